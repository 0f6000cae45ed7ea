/* Stand-in for PRDownloader (com.downloader): downloads over HttpURLConnection on a background thread. */
package com.downloader;

public class PRDownloaderConfig {
    int readTimeout = 20_000;
    int connectTimeout = 20_000;

    public static PRDownloaderConfig newBuilder() {
        return new PRDownloaderConfig();
    }

    public PRDownloaderConfig setReadTimeout(int readTimeout) {
        this.readTimeout = readTimeout;
        return this;
    }

    public PRDownloaderConfig setConnectTimeout(int connectTimeout) {
        this.connectTimeout = connectTimeout;
        return this;
    }

    /**
     * Returns this same object; PRDownloader's separate Builder makes a new config instead.
     */
    public PRDownloaderConfig build() {
        return this;
    }
}
