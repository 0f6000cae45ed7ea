/*
 * Handles the Stop button of the clipboard service's notification. It turns the "Auto" preference
 * off, stops Clipboard_Lite, and, when TikTokScreen_Lite's static handler is set, sends that
 * handler a message with what = 200.
 */
package com.lanlevio.video.downloader.freevideodownloader.TikTok_Lite.Service_Lite;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Message;

import com.lanlevio.video.downloader.freevideodownloader.CommonClass_Lite.Application_Lite;
import com.lanlevio.video.downloader.freevideodownloader.TikTok_Lite.Screen_Lite.TikTokScreen_Lite;

public class NotificationReceiver_Lite extends BroadcastReceiver {
    /**
     * Preference key written as false when Stop is pressed.
     */
    String KEY = "Auto";

    String switchActionStop = "Stop";

    @Override
    public void onReceive(Context context, Intent intent) {
        // Handles the notification's Stop action: stops the clipboard service and notifies the screen
        if (switchActionStop.equals(intent.getAction())) {
            // The preference is saved before the service stops, so the screen reads "Auto" as off
            // by the time the message arrives.
            Application_Lite.getInstance().getPref().saveInSp(KEY, false);
            context.stopService(new Intent(context, Clipboard_Lite.class));
            // The handler is a static field that may be null; in that case the service is still
            // stopped, but no message is sent.
            if (TikTokScreen_Lite.handler != null) {
                try {
                    Message message = new Message();
                    message.what = 200;
                    TikTokScreen_Lite.handler.sendMessage(message);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
