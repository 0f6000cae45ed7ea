package com.lanlevio.video.downloader.freevideodownloader.Api;

import com.lanlevio.video.downloader.freevideodownloader.Add_Video_Download_Fcm;
import com.lanlevio.video.downloader.freevideodownloader.InstallResponse;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;
import retrofit2.http.Url;

/**
 * The install report and the token registration. Each path comes from the remote settings and is
 * relative to the base url given to ApiUtils.getAPIService.
 */
public interface APIService {
    @FormUrlEncoded
    @POST
    Call<InstallResponse> ApiInstall(@Url String installPath, @Field("package_name") String packageName);

    @FormUrlEncoded
    @POST
    Call<Add_Video_Download_Fcm> Add_Video_Download_Fcm(@Url String fcmPath, @Field("token") String token);
}
