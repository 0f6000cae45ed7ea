package com.lanlevio.video.downloader.freevideodownloader.CommonClass_Lite;

import android.app.Application;

/**
 * The manifest's application class. It keeps the running instance so Preference_Lite can reach the
 * app's preferences from anywhere.
 */
public class Application_Lite extends Application {
    private static Application_Lite instance;
    private final Preference_Lite preference_lite = new Preference_Lite();

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
    }

    public static Application_Lite getInstance() {
        return instance;
    }

    public Preference_Lite getPref() {
        return preference_lite;
    }
}
