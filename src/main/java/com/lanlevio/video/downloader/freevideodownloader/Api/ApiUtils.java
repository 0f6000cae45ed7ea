/*
 * Builds a Retrofit client for APIService on the given base URL, with Gson parsing the responses;
 * each call creates a fresh instance.
 */
package com.lanlevio.video.downloader.freevideodownloader.Api;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class ApiUtils {
    public static APIService getAPIService(String baseUrl) {
        return new Retrofit.Builder()
                .baseUrl(baseUrl)
                .addConverterFactory(GsonConverterFactory.create())
                .build()
                .create(APIService.class);
    }
}
