/*
 * Posts a single notification with the caller's title, text and small icon, which opens the given
 * activity when tapped. The builder and the created channel share the channel id "start_download",
 * so the two strings must stay equal or the notification is dropped on newer systems.
 */
package AlnoFen;

import android.app.Activity;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import androidx.core.app.NotificationCompat;

// 这个类提供消息提醒功能
public class Func_notifications_Lite {

    public static void notify(String title, String text,
                              int DrawableId, // 设置通知的小图标。
                              Activity MainActivity,
                              Class AimActivity){ // 点击通知后要进入的Activity

        // Request code 0 and the same target class make repeated calls match one pending intent,
        // which FLAG_UPDATE_CURRENT refreshes instead of adding another.
        PendingIntent pendingIntent = PendingIntent.getActivity(
                MainActivity,
                0, // 请求码（request code）
                new Intent(MainActivity, AimActivity),// 点击后进入目标Activity
                PendingIntent.FLAG_UPDATE_CURRENT); // 处理挂起意图

        NotificationCompat.Builder builder = new NotificationCompat.Builder(MainActivity, "start_download");

// 添加通知的内容和意图：
        builder.setSmallIcon(DrawableId)
                .setContentTitle(title) // 设置通知的标题。
                .setContentText(text) // 设置通知的内容。
                .setContentIntent(pendingIntent);
        NotificationManager notificationManager = (NotificationManager) MainActivity.getSystemService(Context.NOTIFICATION_SERVICE);
        // Android O and later drop a notification whose channel does not exist.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            notificationManager.createNotificationChannel(new NotificationChannel("start_download", "Start download", NotificationManager.IMPORTANCE_DEFAULT));
        }
        // The fixed id 8 makes each call replace the earlier notification rather than stack a new
        // one.
        notificationManager.notify(8, builder.build());
    }
}
