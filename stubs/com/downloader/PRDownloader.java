/* Stand-in for PRDownloader (com.downloader): downloads over HttpURLConnection on a background thread. */
package com.downloader;

import android.content.Context;

public class PRDownloader {
    static PRDownloaderConfig config = new PRDownloaderConfig();

    public static void initialize(Context context) {
        initialize(context, new PRDownloaderConfig());
    }

    /**
     * The context is ignored here; PRDownloader uses it for its own setup.
     */
    public static void initialize(Context context, PRDownloaderConfig downloaderConfig) {
        config = downloaderConfig;
    }

    public static DownloadRequest download(String url, String dirPath, String fileName) {
        return new DownloadRequest(url, dirPath, fileName);
    }
}
