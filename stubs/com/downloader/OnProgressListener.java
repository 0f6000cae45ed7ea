/* Stand-in for PRDownloader (com.downloader): downloads over HttpURLConnection on a background thread. */
package com.downloader;

public interface OnProgressListener {
    void onProgress(Progress progress);
}
