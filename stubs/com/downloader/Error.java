/* Stand-in for PRDownloader (com.downloader): downloads over HttpURLConnection on a background thread. */
package com.downloader;

public class Error {
    private final String serverErrorMessage;

    Error(String serverErrorMessage) {
        this.serverErrorMessage = serverErrorMessage;
    }

    public String getServerErrorMessage() {
        return serverErrorMessage;
    }
}
