/*
 * Downloads one media file with PRDownloader into a folder named after the app under public
 * external storage, keeping a progress notification up to date. When the download completes, it
 * records the saved path in AppDatabase and asks the media scanner to index the file. The
 * constructor creates the channel and posts the first notification. doInBackground calls
 * saveVideoAndMp3, which only starts the downloads; all later work happens in PRDownloader's
 * listeners. Videos also get a cover thumbnail in a .thumb folder, and audio goes to Sound as
 * .mp3. The fields fileName and thumbPhotoName carry the names from saveVideoAndMp3 into the
 * completion listener.
 */
package com.lanlevio.video.downloader.freevideodownloader.TikTok_Lite.Utils_Lite;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Environment;
import android.util.Log;
import android.widget.Toast;

import androidx.core.app.NotificationCompat;

import com.lanlevio.video.downloader.freevideodownloader.R;
import com.lanlevio.video.downloader.freevideodownloader.TikTok_Lite.database.AppDatabase;
import com.lanlevio.video.downloader.freevideodownloader.TikTok_Lite.database.table.MyDataTypeMp3;
import com.lanlevio.video.downloader.freevideodownloader.TikTok_Lite.database.table.MyDataTypeVideo;
import com.downloader.OnCancelListener;
import com.downloader.OnDownloadListener;
import com.downloader.OnPauseListener;
import com.downloader.OnProgressListener;
import com.downloader.OnStartOrResumeListener;
import com.downloader.PRDownloader;
import com.downloader.Progress;

import java.io.File;

public class DownBackTask_Lite extends AsyncTask<Void, Integer, Void> {

    private final String channel_id = "chID";
    private final CharSequence channel_name = "chName";
    public String fileName;
    /**
     * Rebuilt on every progress callback from the shared builder.
     */
    public Notification notification = null;
    /**
     * Built once in the constructor and mutated by each progress update, so the title and progress
     * accumulate on one builder.
     */
    public NotificationCompat.Builder notificationBuilder;
    public NotificationManager notificationManager;
    String thumbPhotoName, strThumbPhotoPath, strVideoAndMp3PathUrl;
    /**
     * Every task posts under this one ID, so with two downloads running the notification shows
     * whichever reported progress last, and the first to complete cancels it for both.
     */
    private final int notificationID = 100;
    /**
     * The channel that both setupChannels and the builder use; they must match, or on Android O
     * and later the notification is not shown.
     */
    private final String ADMIN_CHANNEL_ID = "Custom_Notification";
    Context context;
    private String uri, thumb_url;
    private boolean isVideo;

    /**
     * Posts the initial notification here, before execute, so it appears even before the download
     * is queued.
     */
    public DownBackTask_Lite(Context mc, String _uri, String thumb_url, boolean isVideos) {
        context = mc;
        uri = _uri;
        isVideo = isVideos;
        this.thumb_url = thumb_url;

        notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // On O and later the channel must exist before the first notify call below.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            setupChannels(notificationManager);
        }
        // setSound(null) and the silent channel keep the frequent progress updates quiet.
        notificationBuilder = new NotificationCompat.Builder(context, ADMIN_CHANNEL_ID)
                .setSmallIcon(R.mipmap.ic_launcher)
                .setLargeIcon(BitmapFactory.decodeResource(context.getResources(), R.drawable.back_tool))
                .setContentTitle("downloading....")
                .setContentText("")
                .setSound(null)
                .setAutoCancel(true);

        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP)
            notificationBuilder.setColor(context.getResources().getColor(R.color.colorPrimaryDark));


        // The first notification has no progress bar; one appears with the first onProgress call.
        notificationManager.notify(notificationID, notificationBuilder.build());

    }

    /**
     * IMPORTANCE_LOW together with a null channel sound keeps repeated updates from alerting the
     * user each time.
     */
    private void setupChannels(NotificationManager notificationManager) {

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel notificationChannel = new NotificationChannel(ADMIN_CHANNEL_ID, "New notification", NotificationManager.IMPORTANCE_LOW);
            notificationChannel.setDescription("Device to devie notification");
            notificationChannel.enableLights(true);
            notificationChannel.setLightColor(Color.RED);

            notificationChannel.setSound(null, null);
            if (notificationManager != null) {
                notificationManager.createNotificationChannel(notificationChannel);
            }
        }
    }

    @Override
    protected Void doInBackground(Void... voids) {
        saveVideoAndMp3(context, uri, thumb_url, isVideo);
        return null;
    }

    @Override
    protected void onPostExecute(Void aVoid) {
        super.onPostExecute(aVoid);

        // Says "Start" because by this point the download has only been queued.
        Toast.makeText(context, "Downloading Start", Toast.LENGTH_SHORT).show();

    }


    /**
     * Names come from the current time t: a video becomes VIDEO_t.mp4 with thumbnail /IMG_t.jpg,
     * and audio becomes MP3_t.mp3.
     */
    public void saveVideoAndMp3(final Context context, final String uri, String thumb_url, boolean isVideo) {
        File directoryVideoandMp3 = null;
        File dirThumb = null;
        fileName = "" + System.currentTimeMillis();
        // The two timestamps may differ; for a video, thumbPhotoName is reset from fileName below
        // so the two names share one t.
        thumbPhotoName = "" + System.currentTimeMillis();

        if (isVideo) {
            // The path is rooted at the public storage directory, for example
            // <storage>/<app_name>/Videos; the folder is created on first use.
            directoryVideoandMp3 = Environment.getExternalStoragePublicDirectory("/" + context.getResources().getString(R.string.app_name) + "/Videos");
            if (!directoryVideoandMp3.isDirectory()) {
                directoryVideoandMp3.mkdirs();
            }


            dirThumb = Environment.getExternalStoragePublicDirectory("/" + context.getResources().getString(R.string.app_name) + "/Videos" + "/.thumb");
            if (!dirThumb.isDirectory()) {
                dirThumb.mkdirs();
            }

            thumbPhotoName = fileName;
            fileName = "VIDEO_" + fileName + ".mp4";
            // The leading slash doubles the separator when the path is joined on completion;
            // java.io.File collapses it, so the stored path stays the same.
            thumbPhotoName = "/IMG_" + thumbPhotoName + ".jpg";


        } else {
            directoryVideoandMp3 = Environment.getExternalStoragePublicDirectory("/" + context.getResources().getString(R.string.app_name) + "/Sound/");
            if (!directoryVideoandMp3.isDirectory()) {
                directoryVideoandMp3.mkdirs();
            }
            fileName = "MP3_" + fileName + ".mp3";


        }
        if (isVideo) {
            // Runs alongside the main download with empty listeners; the main download's
            // completion does not wait for it, so the thumbnail path may be recorded before the
            // file exists.
            PRDownloader.download(thumb_url, dirThumb.getAbsolutePath(), thumbPhotoName).build()
                    .start(new OnDownloadListener() {
                        @Override
                        public void onDownloadComplete() {

                        }

                        @Override
                        public void onError(com.downloader.Error error) {

                        }
                    });

        }
        // Only this download drives the notification, the database record and the completion
        // toast.
        PRDownloader.download(uri, directoryVideoandMp3.getAbsolutePath(), fileName).build()
                .setOnStartOrResumeListener(new OnStartOrResumeListener() {
                    @Override
                    public void onStartOrResume() {

                    }
                })
                .setOnProgressListener(new OnProgressListener() {
                    @Override
                    public void onProgress(Progress progress) {
                        // Percentage as an integer. For example, 2500000 of 10000000 bytes gives
                        // 25. An unknown total (no content length) shows 0.
                        int per = progress.totalBytes > 0 ? (int) ((progress.currentBytes * 100) / progress.totalBytes) : 0;
                        Log.e("per-->>", per + "____");
                        // Maximum 100 matches the percentage above; false makes the bar
                        // determinate.
                        notificationBuilder.setProgress(100, per, false);
                        notificationBuilder.setContentTitle("Downloading...." + per + " %");
                        notification = notificationBuilder.build();
                        notificationManager.notify(notificationID, notification);
                        Log.e("persantage-->>", progress.currentBytes + "____");
                    }
                })
                .setOnPauseListener(new OnPauseListener() {
                    @Override
                    public void onPause() {

                    }
                })
                .setOnCancelListener(new OnCancelListener() {
                    @Override
                    public void onCancel() {

                    }
                })
                .start(new OnDownloadListener() {
                    @Override
                    public void onDownloadComplete() {

                        if (isVideo) {

                            // The path is rebuilt from the storage root and resolves to the same
                            // folder and name used to start the download, because fileName and
                            // thumbPhotoName are fields set earlier.
                            strVideoAndMp3PathUrl = "" + new File(Environment.getExternalStoragePublicDirectory("/" + context.getResources().getString(R.string.app_name) + "/") + "/Videos/" + fileName);
                            strThumbPhotoPath = "" + new File(Environment.getExternalStoragePublicDirectory("/" + context.getResources().getString(R.string.app_name) + "/") + "/Videos/.thumb/" + thumbPhotoName);
                        } else {
                            strVideoAndMp3PathUrl = "" + new File(Environment.getExternalStoragePublicDirectory("/" + context.getResources().getString(R.string.app_name) + "/") + "/Sound/" + fileName);
                        }


                        // The insert runs on its own thread, so the listener continues to the scan
                        // and toast without waiting for the database.
                        new Thread(new Runnable() {
                            @Override
                            public void run() {
                                if (isVideo) {

                                    MyDataTypeVideo dataTypeVideo = new MyDataTypeVideo();
                                    // The local file path goes into the share URL field; the
                                    // thumbnail path is null-free only for videos, the only branch
                                    // that sets it.
                                    dataTypeVideo.setVideo_share_url(strVideoAndMp3PathUrl);
                                    dataTypeVideo.setVideo_thumb_url(strThumbPhotoPath);

                                    AppDatabase.getInstance(context).MyDataTypeVideo().insert(dataTypeVideo);

                                } else {
                                    MyDataTypeMp3 dataTypeMp3 = new MyDataTypeMp3();
                                    dataTypeMp3.setSound_share_url(strVideoAndMp3PathUrl);

                                    AppDatabase.getInstance(context).getMp3DataList().insert(dataTypeMp3);
                                }
                            }
                        }).start();
                        // The file is handed to the media scanner twice, once through a direct
                        // scanner connection and once through the scan broadcast.
                        final File file = new File(strVideoAndMp3PathUrl);
                        MediaScannerConnection.scanFile(context, new String[]{file.getPath()}, null,
                                new MediaScannerConnection.OnScanCompletedListener() {
                                    @Override
                                    public void onScanCompleted(String s, Uri uri) {

                                    }
                                });
                        Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                        Uri contentUri = Uri.fromFile(file);
                        mediaScanIntent.setData(contentUri);
                        context.sendBroadcast(mediaScanIntent);


                        Toast.makeText(context, "Download Completed", Toast.LENGTH_SHORT).show();
                        // Removes the progress notification; setAutoCancel only covers a tap, so
                        // without this it would stay up.
                        notificationManager.cancel(notificationID);


                    }

                    @Override
                    public void onError(com.downloader.Error error) {

                        // Only a toast is shown; the progress notification is not cancelled on
                        // error.
                        Toast.makeText(context, error.getServerErrorMessage(), Toast.LENGTH_SHORT).show();

                    }
                });
    }


}
