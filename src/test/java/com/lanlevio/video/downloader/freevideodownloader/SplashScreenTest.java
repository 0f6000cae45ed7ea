/*
 * Tests SplashScreen_Lite's launch against a loopback server. The server stands in for the remote
 * database: its base URL is passed through the "firebase.database.url" system property before each
 * launch. The splash reads /Video_Downloader_Sep.json, stores its values in Preference_Lite,
 * reports the install and the messaging token once each, and starts StartActivity. Further tests
 * cover the offline paths, a failed read, and the ad click limit that Utils_Lite.FBAdCount sets
 * and the splash lifts. Tests poll with nextStarted, which leaves the start request queued, and
 * then consume it with started.
 */
package com.lanlevio.video.downloader.freevideodownloader;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.os.Looper;

import com.lanlevio.video.downloader.freevideodownloader.CommonClass_Lite.Preference_Lite;
import com.lanlevio.video.downloader.freevideodownloader.CommonClass_Lite.Utils_Lite;
import com.lanlevio.video.downloader.freevideodownloader.Screen_Lite.SplashScreen_Lite;
import com.lanlevio.video.downloader.freevideodownloader.Screen_Lite.StartActivity;
import com.google.firebase.iid.FirebaseInstanceId;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import static com.lanlevio.video.downloader.freevideodownloader.TestSupport.started;
import static com.lanlevio.video.downloader.freevideodownloader.TestSupport.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Launch with remote settings, and the ad click limit the splash resets. */
@RunWith(RobolectricTestRunner.class)
public class SplashScreenTest {
    private final Context app = RuntimeEnvironment.getApplication();
    /**
     * Opens the same preferences file by the app-name string, so a test can write the raw
     * FBDateSave value directly.
     */
    private final SharedPreferences prefs = app.getSharedPreferences(app.getString(R.string.pref_appname), Context.MODE_PRIVATE);
    private TestSupport.Server server;

    @Before
    public void serveSettings() throws Exception {
        server = new TestSupport.Server();
        // Routes added later by a test are served under this base URL; with no routes, any read
        // gets the server's not-found reply.
        System.setProperty("firebase.database.url", server.url(""));
    }

    @After
    public void stop() {
        server.close();
    }

    private void launch() {
        Robolectric.buildActivity(SplashScreen_Lite.class).setup();
    }

    /**
     * peekNextStartedActivity does not remove the intent, so started can still consume and check
     * it afterwards.
     */
    private boolean nextStarted() {
        return shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null;
    }

    private void offline() {
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Clearing both the mobile and the Wi-Fi network info makes the device appear offline to
        // the splash.
        shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_MOBILE, null);
        shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_WIFI, null);
    }

    @Test
    public void storesRemoteSettingsReportsInstallAndTokenOnceAndOpensStart() throws Exception {
        // api and event_url point back at the server, and fcm_api and install are path ends; the
        // requests checked below show "/api/" + "fcm" and "/events/" + "install". f_tap is sent as
        // the string "3" and read back as the int 3.
        server.route("/Video_Downloader_Sep.json", 200, "{\"api\":\"" + server.url("/api/") + "\",\"fcm_api\":\"fcm\","
                + "\"event_url\":\"" + server.url("/events/") + "\",\"install\":\"install\","
                + "\"menu_banner\":\"menu-1\",\"insta_full\":\"insta-2\",\"f_tap\":\"3\"}")
                .route("/events/install", 200, "{\"flag\":\"true\"}")
                .route("/api/fcm", 200, "{\"flag\":\"true\"}");

        launch();
        until(this::nextStarted);
        started(StartActivity.class);
        assertEquals("menu-1", Preference_Lite.getMenu_banner());
        assertEquals("insta-2", Preference_Lite.getInsta_full());
        assertEquals(3, Preference_Lite.getF_tap());
        assertEquals("Not_First", Preference_Lite.getFirst_time());
        String token = FirebaseInstanceId.getInstance().getToken();
        // The install report and the token upload finish in the background, so the test waits
        // until both of their stored results appear.
        until(() -> Preference_Lite.getInstallFlag().equals("1") && Preference_Lite.getFCMTokenID().equals(token));
        // Each recorded request has the form "METHOD path body", so these checks cover the method,
        // the path and the form body.
        assertTrue(server.requests.contains("POST /events/install package_name=" + app.getPackageName()));
        assertTrue(server.requests.contains("POST /api/fcm token=" + token));

        // A second launch must fetch the settings again (two reads) but send neither the install
        // report nor the token a second time.
        launch();
        until(this::nextStarted);
        started(StartActivity.class);
        assertEquals(2, server.count("/Video_Downloader_Sep.json"));
        assertEquals(1, server.count("/events/install"));
        assertEquals(1, server.count("/api/fcm"));
    }

    @Test
    public void offlineFirstLaunchMovesOnAfterTwoAndAHalfSeconds() {
        offline();
        launch();
        // Nothing is started at 2400 ms, but something is by 2600 ms, which bounds the offline
        // first-launch delay. No request may reach the server.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2400));
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        started(StartActivity.class);
        assertEquals(0, server.requests.size());
    }

    @Test
    public void offlineLaterLaunchMovesOnAtOnce() {
        Preference_Lite.setFirst_time("Not_First");
        offline();
        launch();
        // When First_time is already "Not_First", the start happens during setup without idling
        // the looper.
        started(StartActivity.class);
    }

    @Test
    public void cancelledReadToastsAndMovesOn() throws Exception {
        // A 500 reply makes the read fail; the splash toasts, moves on within a second, and leaves
        // First_time empty because no settings were stored.
        server.route("/Video_Downloader_Sep.json", 500, "");
        launch();
        until(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("Something went wrong please try again.!", ShadowToast.getTextOfLatestToast());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        started(StartActivity.class);
        assertEquals("", Preference_Lite.getFirst_time());
    }

    @Test
    public void adClicksStopAdsAtFTapUntilTheSavedDateWhenTheSplashTurnsThemBackOn() {
        Preference_Lite.setFirst_time("Not_First");
        // With a limit of 2, the first click leaves ads on and the second turns them off. It also
        // saves a resume time more than 23 hours ahead.
        Preference_Lite.setF_tap(2);
        offline();
        Utils_Lite.FBAdCount();
        assertEquals("true", Preference_Lite.getFBAdsShow());
        Utils_Lite.FBAdCount();
        assertEquals("false", Preference_Lite.getFBAdsShow());
        long until = Long.parseLong(Preference_Lite.getFBDateSave());
        assertTrue(until > System.currentTimeMillis() + 23 * 3600_000L);

        // A launch before the saved time must leave ads off.
        launch();
        assertEquals("false", Preference_Lite.getFBAdsShow());

        // A resume time one millisecond in the past makes the next launch turn ads back on and
        // reset the click count to 0.
        prefs.edit().putString("FBDateSave", String.valueOf(System.currentTimeMillis() - 1)).commit();
        launch();
        assertEquals("true", Preference_Lite.getFBAdsShow());
        assertEquals(0, Preference_Lite.getFBAdsClickCount());
    }
}
