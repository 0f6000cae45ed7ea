/* Stand-in for PRDownloader (com.downloader): downloads over HttpURLConnection on a background thread. */
package com.downloader;

public interface OnDownloadListener {
    void onDownloadComplete();

    void onError(Error error);
}
