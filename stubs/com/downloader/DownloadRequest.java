/* Stand-in for PRDownloader (com.downloader): downloads over HttpURLConnection on a background thread. */
package com.downloader;

import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class DownloadRequest {
    private final String url, dirPath, fileName;
    private OnStartOrResumeListener onStartOrResumeListener;
    private OnProgressListener onProgressListener;

    DownloadRequest(String url, String dirPath, String fileName) {
        this.url = url;
        this.dirPath = dirPath;
        this.fileName = fileName;
    }

    public DownloadRequest build() {
        return this;
    }

    public DownloadRequest setOnStartOrResumeListener(OnStartOrResumeListener listener) {
        onStartOrResumeListener = listener;
        return this;
    }

    /** Downloads are neither paused nor cancelled here, so these listeners are never called. */
    public DownloadRequest setOnPauseListener(OnPauseListener listener) {
        return this;
    }

    public DownloadRequest setOnCancelListener(OnCancelListener listener) {
        return this;
    }

    public DownloadRequest setOnProgressListener(OnProgressListener listener) {
        onProgressListener = listener;
        return this;
    }

    /**
     * Returns nothing here, whereas PRDownloader's start returns the download id used to pause,
     * resume or cancel it.
     */
    public void start(final OnDownloadListener listener) {
        final Handler main = new Handler(Looper.getMainLooper());
        final PRDownloaderConfig config = PRDownloader.config;
        new Thread(() -> {
            try {
                if (onStartOrResumeListener != null) {
                    main.post(onStartOrResumeListener::onStartOrResume);
                }
                HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
                connection.setConnectTimeout(config.connectTimeout);
                connection.setReadTimeout(config.readTimeout);
                connection.setInstanceFollowRedirects(true);
                int status = connection.getResponseCode();
                if (status / 100 != 2) {
                    throw new Exception("HTTP " + status + " " + connection.getResponseMessage());
                }
                long total = connection.getContentLengthLong();
                File file = new File(dirPath, fileName);
                file.getParentFile().mkdirs();
                // The file is always written from the first byte; PRDownloader can resume a partly
                // downloaded file, but this stub cannot.
                try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(file)) {
                    byte[] buffer = new byte[8192];
                    long current = 0;
                    for (int n; (n = in.read(buffer)) > 0; ) {
                        out.write(buffer, 0, n);
                        current += n;
                        if (total > 0 && onProgressListener != null) {
                            final Progress progress = new Progress(current, total);
                            main.post(() -> onProgressListener.onProgress(progress));
                        }
                    }
                }
                main.post(listener::onDownloadComplete);
            } catch (Exception e) {
                main.post(() -> listener.onError(new Error(String.valueOf(e.getMessage()))));
            }
        }).start();
    }
}
