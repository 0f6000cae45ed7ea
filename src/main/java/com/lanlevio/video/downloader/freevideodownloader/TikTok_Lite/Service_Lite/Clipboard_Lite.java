/*
 * Runs as a started foreground service that watches the system clipboard. Whenever the copied text
 * contains a vm.tiktok.com/ short link, it hands that text to DownloadVideoFromService_Lite to
 * fetch the video. onCreate registers the clipboard listener and onDestroy removes it, so the
 * watch lasts exactly as long as the service. Each start command shows the foreground notification
 * through playAlarmNotification, whose Stop button targets NotificationReceiver_Lite on Android O
 * and later. A start command whose action is "Stop" ends the service, and START_STICKY lets the
 * system restart it with a null intent.
 */
package com.lanlevio.video.downloader.freevideodownloader.TikTok_Lite.Service_Lite;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.IBinder;
import android.util.Log;

import androidx.core.app.NotificationCompat;

import com.lanlevio.video.downloader.freevideodownloader.R;
import com.lanlevio.video.downloader.freevideodownloader.TikTok_Lite.Screen_Lite.TikTokScreen_Lite;
import com.lanlevio.video.downloader.freevideodownloader.TikTok_Lite.Utils_Lite.DownloadVideoFromService_Lite;

public class Clipboard_Lite extends Service {
    private static final String TAG = "Clipboard";
    /**
     * Assigned in onCreate; the listener reads it, so the listener must not fire before onCreate
     * has run, which registering it there guarantees.
     */
    public ClipboardManager clipboardManager;
    /**
     * Replaced by a fresh instance for every matching clip, so it only ever holds the most recent
     * download request.
     */
    DownloadVideoFromService_Lite downloadVideoFromService;
    /**
     * The service itself, set in onCreate and passed to the downloader, which uses it for toasts,
     * notifications, storage paths and the database.
     */
    Context context;
    /**
     * Overwritten on each clipboard change that carries text.
     */
    String newClip;
    /**
     * Shared by the foreground notification and createNotification, so posting either replaces the
     * other.
     */
    final int ID_NOTIFICATION = 11;
    /**
     * The listener exists only while this service is alive: onCreate registers it once and
     * onDestroy removes it.
     */
    ClipboardManager.OnPrimaryClipChangedListener clipChangedListener = new ClipboardManager.OnPrimaryClipChangedListener() {
        public void onPrimaryClipChanged() {
            // A non-text clip (an image or a URI) or a cleared clipboard has no text.
            CharSequence clipText = clipboardManager.getText();
            if (clipText == null) {
                return;
            }
            newClip = clipText.toString();
            // The whole clip is passed on, not just the link, so any words around it reach the
            // downloader too; the downloader repeats this same contains check before doing any
            // work.
            if (newClip.contains("vm.tiktok.com/")) {
                downloadVideoFromService = new DownloadVideoFromService_Lite();
                // The third argument is isVideo; true sends the file to the Videos folder and also
                // fetches a thumbnail, through requestVideoDetail and DownBackTask_Lite.
                downloadVideoFromService.DownLoadMainTask(context, newClip, true);
            }
        }
    };

    @Override
    public IBinder onBind(Intent intent) {
        // Binding is not supported; the service can only be started, and it is controlled through
        // start commands.
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Runs before the stop check on every start command, including a Stop command, so the
        // notification and channel are rebuilt each time.
        playAlarmNotification("VidBooster - On", "Copy Link to Instant Download");
        // Stop arrives as an ordinary start command carrying the "Stop" action. A sticky restart
        // after the system killed the service brings no intent.
        if (intent != null && "Stop".equals(intent.getAction())) {
            stopForeground(true);
            Log.d(TAG, "stop: ");
            stopSelf();
        }
        // Also returned after stopSelf; it only matters if the system kills a running service,
        // which is the case the null check above handles.
        return START_STICKY;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        context = this;
        clipboardManager = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
        // Registering here rather than in onStartCommand keeps a single listener no matter how
        // many start commands arrive.
        clipboardManager.addPrimaryClipChangedListener(clipChangedListener);
    }

    @Override
    public void onDestroy() {
        // Pairs with the registration in onCreate; without it the clipboard manager would keep
        // calling into a destroyed service.
        clipboardManager.removePrimaryClipChangedListener(clipChangedListener);
        super.onDestroy();
    }

    /**
     * Posts under ID_NOTIFICATION, so if called it replaces the foreground notification shown by
     * playAlarmNotification.
     */
    private void createNotification(String data) {
        Intent intent = new Intent(this, TikTokScreen_Lite.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);

        NotificationManager notificationManager = (NotificationManager) getApplicationContext().getSystemService(Context.NOTIFICATION_SERVICE);
        Notification mNotification = new NotificationCompat.Builder(this)
                .setSmallIcon(R.mipmap.ic_launcher)
                .setContentTitle("Start Launcher")
                .setContentText(data)
                .setAutoCancel(true)
                .setOngoing(true)
                .setWhen(System.currentTimeMillis())
                .setContentIntent(PendingIntent.getService(this, 0, intent, 0))
                .build();
        // Show Notification with unique id
        notificationManager.notify(ID_NOTIFICATION, mNotification);
    }

    /**
     * Builds the notification on "channel_id" before the channel is created. This works because
     * the channel only has to exist when startForeground posts it at the end.
     */
    public void playAlarmNotification(String title, String message) {

        Intent screenIntent = new Intent(this, TikTokScreen_Lite.class);
        // FLAG_UPDATE_CURRENT with request code 0 reuses one PendingIntent and refreshes its
        // extras on every call instead of creating another.
        PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, screenIntent, PendingIntent.FLAG_UPDATE_CURRENT);

        Intent stopIntent = new Intent(this, Service.class);
        stopIntent.setAction("Stop");
        PendingIntent stopPendingIntent = PendingIntent.getService(this, 0, stopIntent, PendingIntent.FLAG_UPDATE_CURRENT);

        PendingIntent butPendingIntent;

        // On O and later the Stop broadcast names NotificationReceiver_Lite by class. Older
        // versions send a broadcast that carries only the "Stop" action, so it reaches whatever
        // receivers are registered for that action.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            Intent notificationIntent = new Intent(this, NotificationReceiver_Lite.class);
            notificationIntent.setAction("Stop");
            butPendingIntent = PendingIntent.getBroadcast(getApplicationContext(), 0, notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        } else {
            Intent notificationIntent = new Intent();
            notificationIntent.setAction("Stop");
            butPendingIntent = PendingIntent.getBroadcast(this, 0, notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        }


        // Tapping the notification, or the full-screen intent, opens TikTokScreen_Lite; the Stop
        // action fires the broadcast chosen above.
        Notification noti = new NotificationCompat.Builder(this, "channel_id")
                .setSmallIcon(R.drawable.notification_tiktok)
                .setContentTitle(title)
                .setContentText(message)
                .setPriority(NotificationCompat.PRIORITY_HIGH)
                .setColor(Color.BLACK)
                .setDefaults(Notification.DEFAULT_ALL)
                .setFullScreenIntent(pendingIntent, true)
                .setAutoCancel(true)
                .setContentIntent(pendingIntent)
                .addAction(android.R.drawable.ic_media_pause, "Stop", butPendingIntent)
                .build();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            int importance = NotificationManager.IMPORTANCE_DEFAULT;
            // Creating the channel on every call does not reset it: an existing channel with this
            // ID keeps its importance and only takes the new name and description.
            NotificationChannel notificationChannel = new NotificationChannel("channel_id", "background_service", importance);
            notificationChannel.setDescription("hello");
            NotificationManager notificationManager = (NotificationManager) this.getSystemService(Context.NOTIFICATION_SERVICE);
            notificationManager.createNotificationChannel(notificationChannel);
        }
        // Makes this a foreground service under ID 11, replacing any earlier notification with
        // that ID.
        startForeground(ID_NOTIFICATION, noti);

    }

    /**
     * Repeats the steps of the Stop branch in onStartCommand: remove the notification, then end
     * the service.
     */
    private void stopForegroundService() {

        // Stop foreground service and remove the notification.
        stopForeground(true);

        // Stop the foreground service.
        stopSelf();
    }
}
