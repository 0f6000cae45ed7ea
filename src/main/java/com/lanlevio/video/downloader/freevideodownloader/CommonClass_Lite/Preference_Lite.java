/*
 * Static accessors over one private SharedPreferences file named by R.string.pref_appname, which
 * every call reaches through the Application_Lite instance. Getters return a fixed default when a
 * key is absent, and setters write with apply, so later reads see the new value at once while the
 * disk write happens in the background. Because sp() dereferences Application_Lite.getInstance,
 * none of these methods can run before that application's onCreate has stored the instance.
 */
package com.lanlevio.video.downloader.freevideodownloader.CommonClass_Lite;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Environment;

import com.lanlevio.video.downloader.freevideodownloader.R;

import java.io.File;

/**
 * The app's settings, kept in the preferences file that HomeScreen_Lite opens (named by
 * R.string.pref_appname): the remote settings the splash stores, the ad state and the "Auto" flag.
 */
public class Preference_Lite {

    /**
     * The file is looked up on every call rather than cached here; Android hands back the same
     * SharedPreferences object for the same name within a process, so values written here and by
     * screens that open the file by name agree.
     */
    private static SharedPreferences sp() {
        Application_Lite app = Application_Lite.getInstance();
        return app.getSharedPreferences(app.getString(R.string.pref_appname), Context.MODE_PRIVATE);
    }

    /**
     * These two instance methods are reached through Application_Lite.getPref; a key that was
     * never written reads as false.
     */
    public void saveInSp(String key, boolean value) {
        sp().edit().putBoolean(key, value).apply();
    }

    public boolean getFromSP(String key) {
        return sp().getBoolean(key, false);
    }

    /** The download folder HomeScreen_Lite stores under "path"; the same folder before it is stored. */
    public static String getPath() {
        // The folder takes its name from the same string resource that names the preferences file.
        String appName = Application_Lite.getInstance().getString(R.string.pref_appname);
        // The default is rebuilt from external storage on each call, e.g. <external
        // storage>/<pref_appname>/, and it ends with a separator so a file name can be appended
        // directly.
        return sp().getString("path", Environment.getExternalStorageDirectory() + File.separator + appName + File.separator);
    }

    public static int getFBAdsClickCount() {
        // Starts at 0 and is raised by one on each ad click through Utils_Lite.FBAdCount.
        return sp().getInt("FBAdsClickCount", 0);
    }

    public static void setFBAdsClickCount(int value) {
        // Stores the raw count; FBAdCount passes the value it has already incremented, e.g. a
        // stored 2 becomes 3.
        sp().edit().putInt("FBAdsClickCount", value).apply();
    }

    /** With no remote value stored, ad clicks are not limited. */
    public static int getF_tap() {
        return sp().getInt("F_tap", Integer.MAX_VALUE);
    }

    public static void setF_tap(int value) {
        // With F_tap at 3, the third counted click gives a count of 3 >= 3, and FBAdCount turns
        // FBAdsShow off.
        sp().edit().putInt("F_tap", value).apply();
    }

    public static String getShowAd() {
        // Kept as text rather than a boolean, holding "true" or "false"; an absent key reads as
        // "true".
        return sp().getString("ShowAd", "true");
    }

    public static void setShowAd(String value) {
        // Utils_Lite.handler15Sec writes "true" here 15,000 ms after it is called.
        sp().edit().putString("ShowAd", value).apply();
    }

    public static String getFBAdsShow() {
        // Utils_Lite.FBAdCount sets this to "false" once the click count reaches getF_tap; an
        // absent key reads as "true".
        return sp().getString("FBAdsShow", "true");
    }

    public static void setFBAdsShow(String value) {
        sp().edit().putString("FBAdsShow", value).apply();
    }

    public static String getFBDateSave() {
        // A millisecond timestamp kept as text, which FBAdCount writes as the current time plus
        // 86,400,000 ms (24 × 60 × 60 × 1000); "0" when nothing has been stored.
        return sp().getString("FBDateSave", "0");
    }

    public static void setFBDateSave(String value) {
        sp().edit().putString("FBDateSave", value).apply();
    }

    public static String getFirst_time() {
        return sp().getString("First_time", "");
    }

    public static void setFirst_time(String value) {
        sp().edit().putString("First_time", value).apply();
    }

    public static String getInstallFlag() {
        // Reads and writes the key "IntallFlag"; changing that string would leave values already
        // stored under it unread.
        return sp().getString("IntallFlag", "");
    }

    public static void setInstallFlag(String value) {
        sp().edit().putString("IntallFlag", value).apply();
    }

    public static String getFCMTokenID() {
        // An empty string means no token has been stored yet.
        return sp().getString("FCMTokenID", "");
    }

    public static void setFCMTokenID(String value) {
        sp().edit().putString("FCMTokenID", value).apply();
    }

    public static String getEvent_url() {
        return sp().getString("Event_url", "");
    }

    public static void setEvent_url(String value) {
        sp().edit().putString("Event_url", value).apply();
    }

    public static String getInstall() {
        return sp().getString("Install", "");
    }

    public static void setInstall(String value) {
        sp().edit().putString("Install", value).apply();
    }

    public static void setSec(String value) {
        // Like the other setters that have no getter, this only stores the value; nothing in this
        // class reads it back.
        sp().edit().putString("Sec", value).apply();
    }

    public static void setSaveExtension(String value) {
        sp().edit().putString("SaveExtension", value).apply();
    }

    public static void setRate_popup_show(String value) {
        sp().edit().putString("Rate_popup_show", value).apply();
    }

    public static void setBack_full(String value) {
        sp().edit().putString("Back_full", value).apply();
    }

    public static void setBack(String value) {
        sp().edit().putString("Back", value).apply();
    }

    public static void setHome_native(String value) {
        sp().edit().putString("Home_native", value).apply();
    }

    public static void setHome_full(String value) {
        sp().edit().putString("Home_full", value).apply();
    }

    public static String getMenu_banner() {
        // Ad slot getters such as this one return an empty string when no value has been stored.
        return sp().getString("Menu_banner", "");
    }

    public static void setMenu_banner(String value) {
        sp().edit().putString("Menu_banner", value).apply();
    }

    public static void setWhatsapp_full(String value) {
        sp().edit().putString("Whatsapp_full", value).apply();
    }

    public static String getWhatsapp_banner() {
        return sp().getString("Whatsapp_banner", "");
    }

    public static void setWhatsapp_banner(String value) {
        sp().edit().putString("Whatsapp_banner", value).apply();
    }

    public static String getInsta_full() {
        return sp().getString("Insta_full", "");
    }

    public static void setInsta_full(String value) {
        sp().edit().putString("Insta_full", value).apply();
    }

    public static String getInsta_banner() {
        return sp().getString("Insta_banner", "");
    }

    public static void setInsta_banner(String value) {
        sp().edit().putString("Insta_banner", value).apply();
    }

    public static String getTiktok_full() {
        return sp().getString("Tiktok_full", "");
    }

    public static void setTiktok_full(String value) {
        sp().edit().putString("Tiktok_full", value).apply();
    }

    public static String getTiktok_native() {
        return sp().getString("Tiktok_native", "");
    }

    public static void setTiktok_native(String value) {
        sp().edit().putString("Tiktok_native", value).apply();
    }

    public static String getTiktok_Video_Watch() {
        return sp().getString("Tiktok_Video_Watch", "");
    }

    public static void setTiktok_Video_Watch(String value) {
        sp().edit().putString("Tiktok_Video_Watch", value).apply();
    }

    public static void setPhoto_full(String value) {
        sp().edit().putString("Photo_full", value).apply();
    }

    public static String getPhoto_banner() {
        return sp().getString("Photo_banner", "");
    }

    public static void setPhoto_banner(String value) {
        sp().edit().putString("Photo_banner", value).apply();
    }

    public static void setVideo_full(String value) {
        sp().edit().putString("Video_full", value).apply();
    }

    public static String getVideo_banner() {
        return sp().getString("Video_banner", "");
    }

    public static void setVideo_banner(String value) {
        sp().edit().putString("Video_banner", value).apply();
    }

    public static void setSetting_full(String value) {
        sp().edit().putString("Setting_full", value).apply();
    }

    public static String getSetting_help_banner() {
        return sp().getString("Setting_help_banner", "");
    }

    public static void setSetting_help_banner(String value) {
        sp().edit().putString("Setting_help_banner", value).apply();
    }

    public static void setMore_app(String value) {
        sp().edit().putString("More_app", value).apply();
    }

    public static void setPolicy(String value) {
        sp().edit().putString("Policy", value).apply();
    }
}
