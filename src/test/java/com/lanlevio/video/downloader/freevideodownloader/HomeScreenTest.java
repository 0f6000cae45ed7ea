/*
 * Robolectric tests that drive the start page, HomeScreen_Lite and RateUsActivity_Lite through
 * clicks and check the intents they start, the notification and folder they create, and the values
 * they leave in the preferences file named by R.string.pref_appname. Each test builds fresh
 * activities with setup(), which runs them through create, start and resume. The click helper
 * reads the application's next started intent without removing it from the queue.
 */
package com.lanlevio.video.downloader.freevideodownloader;

import android.Manifest;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Environment;
import android.view.View;
import android.widget.RatingBar;

import com.lanlevio.video.downloader.freevideodownloader.Screen_Lite.FacebookScreen_Lite;
import com.lanlevio.video.downloader.freevideodownloader.Screen_Lite.HomeScreen_Lite;
import com.lanlevio.video.downloader.freevideodownloader.Screen_Lite.InstagramScreen_Lite;
import com.lanlevio.video.downloader.freevideodownloader.Screen_Lite.RateUsActivity_Lite;
import com.lanlevio.video.downloader.freevideodownloader.Screen_Lite.RecyclerviewScreen_Lite;
import com.lanlevio.video.downloader.freevideodownloader.Screen_Lite.SettingsScreen_Lite;
import com.lanlevio.video.downloader.freevideodownloader.Screen_Lite.StartActivity;
import com.lanlevio.video.downloader.freevideodownloader.Screen_Lite.WhatsappScreen_Lite;
import com.lanlevio.video.downloader.freevideodownloader.TikTok_Lite.Screen_Lite.TikTokScreen_Lite;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

import static com.lanlevio.video.downloader.freevideodownloader.TestSupport.started;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The start page, the home menu, share, contact and rate. */
@RunWith(RobolectricTestRunner.class)
public class HomeScreenTest {
    /**
     * This is the application the activities run in, so prefs reads the same file they write to.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    private final SharedPreferences prefs = app.getSharedPreferences(app.getString(R.string.pref_appname), Context.MODE_PRIVATE);

    private HomeScreen_Lite home() {
        return Robolectric.buildActivity(HomeScreen_Lite.class).setup().get();
    }

    /**
     * peekNextStartedActivity leaves the intent in the queue; the contact test clears that queue
     * before its second click so the second check sees the new intent.
     */
    private Intent click(android.app.Activity activity, int id) {
        activity.findViewById(id).performClick();
        return shadowOf(app).peekNextStartedActivity();
    }

    @Test
    public void startButtonOpensHome() {
        StartActivity start = Robolectric.buildActivity(StartActivity.class).setup().get();
        start.findViewById(R.id.btnStart).performClick();
        started(HomeScreen_Lite.class);
    }

    /**
     * Without prior permission, HomeScreen_Lite must ask for storage access at launch. The test
     * grants it and replays the callback with the results {0, 0}, which is PERMISSION_GRANTED for
     * both entries. Before that, the notification under id 8 must already exist with the app name
     * as its title and a registered channel, and the ad slot must still be hidden behind its
     * loading message.
     */
    @Test
    public void grantMakesTheFolderAndDefaultsOnceAndTheNotificationAndAdSlotShow() {
        HomeScreen_Lite home = home();
        NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification start = shadowOf(notifications).getNotification(8);
        assertEquals(app.getString(R.string.app_name), start.extras.getString("android.title"));
        assertNotNull(notifications.getNotificationChannel(start.getChannelId()));
        assertEquals(View.VISIBLE, home.findViewById(R.id.tvAdsLoadMsg).getVisibility());
        assertEquals(View.GONE, home.findViewById(R.id.banner).getVisibility());

        ShadowActivity.PermissionsRequest request = shadowOf(home).getLastRequestedPermission();
        assertTrue(java.util.Arrays.asList(request.requestedPermissions).contains(Manifest.permission.WRITE_EXTERNAL_STORAGE));
        shadowOf(app).grantPermissions(request.requestedPermissions);
        home.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[]{0, 0});

        // The folder is pref_appname under external storage, the same folder
        // Preference_Lite.getPath uses as its default, and the stored path must end with a
        // separator.
        File folder = new File(Environment.getExternalStorageDirectory(), app.getString(R.string.pref_appname));
        assertTrue(folder.isDirectory());
        assertEquals(folder.getPath() + File.separator, prefs.getString("path", null));
        // Each check reads with the opposite value as fallback ("isFistTime" with true,
        // pref_hidenotification with false), so it can pass only if the key was written.
        assertFalse(prefs.getBoolean("isFistTime", true));
        assertTrue(prefs.getBoolean(app.getString(R.string.pref_hidenotification), false));
    }

    @Test
    public void permissionsGrantedBeforeLaunchStillMakeTheFolderAndDefaults() {
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        home();
        assertTrue(new File(Environment.getExternalStorageDirectory(), app.getString(R.string.pref_appname)).isDirectory());
        assertNotNull(prefs.getString("path", null));
    }

    @Test
    public void deniedPermissionsToastAndMakeNoFolder() {
        HomeScreen_Lite home = home();
        ShadowActivity.PermissionsRequest request = shadowOf(home).getLastRequestedPermission();
        for (String permission : request.requestedPermissions) {
            shadowOf(app.getPackageManager()).setShouldShowRequestPermissionRationale(permission, true);
        }
        home.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[]{-1, -1});
        assertEquals("Permissions Denied.", ShadowToast.getTextOfLatestToast());
        assertNull(prefs.getString("path", null));
    }

    @Test
    public void eachIconOpensItsScreen() {
        HomeScreen_Lite home = home();
        Object[][] screens = {{R.id.img_whatsapp, WhatsappScreen_Lite.class}, {R.id.img_facebook, FacebookScreen_Lite.class},
                {R.id.img_instagram, InstagramScreen_Lite.class}, {R.id.img_tiktok, TikTokScreen_Lite.class},
                {R.id.img_setting, SettingsScreen_Lite.class}, {R.id.img_rate_us, RateUsActivity_Lite.class},
                {R.id.ll_photos, RecyclerviewScreen_Lite.class}, {R.id.iv_videos, RecyclerviewScreen_Lite.class}};
        for (Object[] screen : screens) {
            home.findViewById((Integer) screen[0]).performClick();
            started((Class) screen[1]);
        }
    }

    @Test
    public void shareSendsTheStoreLinkOfThePackage() {
        Intent chooser = click(home(), R.id.img_share);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains("https://play.google.com/store/apps/details?id=" + app.getPackageName()));
    }

    @Test
    public void contactSendsToTheEmailIdPreferringGmail() {
        Intent plain = click(home(), R.id.img_contact_us);
        assertEquals(Intent.ACTION_SEND, plain.getAction());
        assertArrayEquals(new String[]{app.getString(R.string.emailid)}, plain.getStringArrayExtra(Intent.EXTRA_EMAIL));
        assertNull(plain.getComponent());

        installSendHandler("com.other.mail", "com.other.mail.Compose");
        installSendHandler("com.google.android.gm", "com.google.android.gm.ComposeActivityGmail");
        shadowOf(app).clearNextStartedActivities();
        Intent gmail = click(home(), R.id.img_contact_us);
        assertEquals("com.google.android.gm", gmail.getComponent().getPackageName());
    }

    /**
     * Registers a fake activity for a text/plain ACTION_SEND, so package manager queries for that
     * intent return it; the second contact click sees both handlers.
     */
    private void installSendHandler(String packageName, String activityName) {
        ResolveInfo info = new ResolveInfo();
        info.activityInfo = new ActivityInfo();
        info.activityInfo.packageName = packageName;
        info.activityInfo.name = activityName;
        info.filter = new IntentFilter(Intent.ACTION_SEND);
        Intent send = new Intent(Intent.ACTION_SEND).setType("text/plain");
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(send, info);
    }

    /**
     * setRating already notifies the listener with fromUser false; when a user rating is wanted,
     * the listener is called again directly with true, as a tap would do.
     */
    private void rate(RateUsActivity_Lite activity, int stars, boolean fromUser) {
        RatingBar bar = activity.findViewById(R.id.ratingBar);
        bar.setRating(stars);
        if (fromUser) {
            bar.getOnRatingBarChangeListener().onRatingChanged(bar, stars, true);
        }
    }

    @Test
    public void lowRatingShowsTheFeedbackPanelWhoseButtonMailsFeedback() {
        openRateUsFromHome();
        // The earlier step only checks that the home tap reaches RateUsActivity_Lite; Robolectric
        // does not launch a started intent, so the activity under test is built here on its own.
        RateUsActivity_Lite activity = Robolectric.buildActivity(RateUsActivity_Lite.class).setup().get();
        rate(activity, 3, true);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.Feedback_Rating).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.Give_Rating).getVisibility());
        activity.findViewById(R.id.btn_Give_Feedback).performClick();
        Intent mail = shadowOf(activity).getNextStartedActivity();
        assertEquals("Feedback", mail.getStringExtra(Intent.EXTRA_SUBJECT));
        assertFalse(activity.isFinishing());
    }

    private void openRateUsFromHome() {
        click(home(), R.id.img_rate_us);
        started(RateUsActivity_Lite.class);
    }

    @Test
    public void fiveStarsOpenTheStorePageAndClose() {
        RateUsActivity_Lite activity = Robolectric.buildActivity(RateUsActivity_Lite.class).setup().get();
        rate(activity, 5, false);
        Intent store = shadowOf(activity).getNextStartedActivity();
        assertEquals(Uri.parse("https://play.google.com/store/apps/details?id=" + app.getPackageName()), store.getData());
        assertEquals("rate_us", prefs.getString("Rate_popup_show", null));
        assertTrue(activity.isFinishing());
    }
}
