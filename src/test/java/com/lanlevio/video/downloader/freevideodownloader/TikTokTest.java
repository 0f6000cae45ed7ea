/*
 * Tests TikTokScreen_Lite, PasteAndDownloadActivity_Lite and the Clipboard_Lite service against a
 * loopback server. The server answers short links with a 302 to a "/@user/video/..." path, answers
 * lookups at "/detail" with an aweme_detail JSON whose cover and play_addr url_lists point at its
 * media routes, and serves those media. Before each test the Room singleton is reset, and both
 * static BASE_URL fields are pointed at the lookup route. Tests then poll with until for database
 * rows, saved files, toasts and dialog state.
 */
package com.lanlevio.video.downloader.freevideodownloader;

import android.app.Application;
import android.app.Notification;
import android.app.Service;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.ResolveInfo;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import com.lanlevio.video.downloader.freevideodownloader.CommonClass_Lite.Application_Lite;
import com.lanlevio.video.downloader.freevideodownloader.CommonClass_Lite.Preference_Lite;
import com.lanlevio.video.downloader.freevideodownloader.TikTok_Lite.Screen_Lite.PasteAndDownloadActivity_Lite;
import com.lanlevio.video.downloader.freevideodownloader.TikTok_Lite.Screen_Lite.TikTokScreen_Lite;
import com.lanlevio.video.downloader.freevideodownloader.TikTok_Lite.Service_Lite.Clipboard_Lite;
import com.lanlevio.video.downloader.freevideodownloader.TikTok_Lite.Utils_Lite.DownloadVideoFromService_Lite;
import com.lanlevio.video.downloader.freevideodownloader.TikTok_Lite.database.AppDatabase;
import com.lanlevio.video.downloader.freevideodownloader.TikTok_Lite.database.table.MyDataTypeMp3;
import com.lanlevio.video.downloader.freevideodownloader.TikTok_Lite.database.table.MyDataTypeVideo;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.List;

import static com.lanlevio.video.downloader.freevideodownloader.TestSupport.started;
import static com.lanlevio.video.downloader.freevideodownloader.TestSupport.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The TikTok screen, paste and download, and auto download from the clipboard. */
@RunWith(RobolectricTestRunner.class)
public class TikTokTest {
    /**
     * Package name used to fake the app that the open button launches.
     */
    private static final String TIKTOK = "com.zhiliaoapp.musically";
    private final Application app = RuntimeEnvironment.getApplication();
    private TestSupport.Server server;
    private String shortLink, noVideoLink;

    @Before
    public void serveTikTok() throws Exception {
        // The database is a process-wide singleton, so it is reset first to keep rows from earlier
        // tests out of the counts.
        TestSupport.resetDatabase();
        server = new TestSupport.Server();
        shortLink = server.url("/vm.tiktok.com/ZSabc/");
        noVideoLink = server.url("/vm.tiktok.com/home/");
        // The "/vm.tiktok.com/" prefix answers any short link, including "ZSabc/" and "ZSafter/".
        // The longer "/vm.tiktok.com/home/" route redirects to a video path with nothing after
        // "/video/", so it leads to no video.
        server.route("/vm.tiktok.com/", 302, server.url("/@user/video/6800111222333"))
                .route("/vm.tiktok.com/home/", 302, server.url("/@user/video/"))
                .route("/@user/video/", 200, "<html></html>")
                .route("/detail", 200, "{\"aweme_detail\":{\"video\":{\"cover\":{\"url_list\":[\"" + server.url("/media/thumb.jpg")
                        + "\"]},\"play_addr\":{\"url_list\":[\"" + server.url("/media/v.mp4") + "\"]}}}}")
                .route("/media/v.mp4", 200, "movie")
                .route("/media/thumb.jpg", 200, "thumb");
        // The two statics outlive a test, and failedStepsCloseTheDialogWithAToast changes one of
        // them, so both are set again before each test.
        PasteAndDownloadActivity_Lite.BASE_URL = server.url("/detail?aweme_id=");
        DownloadVideoFromService_Lite.BASE_URL = PasteAndDownloadActivity_Lite.BASE_URL;
    }

    @After
    public void stop() {
        server.close();
    }

    private AppDatabase database() {
        return AppDatabase.getInstance(app);
    }

    private static String read(String path) throws IOException {
        return new String(Files.readAllBytes(new File(path).toPath()));
    }

    /**
     * A null clip leaves the clipboard untouched, as the empty-field test needs.
     */
    private PasteAndDownloadActivity_Lite pasteScreenFromTikTok(String clip) {
        if (clip != null) {
            ClipboardManager clipboard = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
            clipboard.setPrimaryClip(ClipData.newPlainText("link", clip));
        }
        TikTokScreen_Lite tikTok = Robolectric.buildActivity(TikTokScreen_Lite.class).setup().get();
        tikTok.findViewById(R.id.cardLinkDownload).performClick();
        return Robolectric.buildActivity(PasteAndDownloadActivity_Lite.class, started(PasteAndDownloadActivity_Lite.class)).setup().get();
    }

    @Test
    public void tikTokScreenOpensPasteAndDownloadAndOpensTikTokOnlyWhenInstalledAndEnabled() {
        TikTokScreen_Lite screen = Robolectric.buildActivity(TikTokScreen_Lite.class).setup().get();
        screen.findViewById(R.id.imgDownload).performClick();
        started(PasteAndDownloadActivity_Lite.class);

        screen.findViewById(R.id.btnOpenRikRok).performClick();
        // With no package installed, the button must toast instead of starting anything.
        assertEquals("TikTok tiktokvideo is not installed.", ShadowToast.getTextOfLatestToast());

        PackageInfo tikTok = new PackageInfo();
        tikTok.packageName = TIKTOK;
        tikTok.applicationInfo = new ApplicationInfo();
        tikTok.applicationInfo.packageName = TIKTOK;
        // The package is first registered as disabled, which must give the not-enabled toast.
        tikTok.applicationInfo.enabled = false;
        shadowOf(app.getPackageManager()).installPackage(tikTok);
        screen.findViewById(R.id.btnOpenRikRok).performClick();
        assertEquals("TikTok tiktokvideo is not enabled.", ShadowToast.getTextOfLatestToast());

        tikTok.applicationInfo.enabled = true;
        shadowOf(app.getPackageManager()).installPackage(tikTok);
        // A launcher entry for the package lets the screen find an activity to start once the
        // package is enabled.
        ResolveInfo launcher = new ResolveInfo();
        launcher.activityInfo = new ActivityInfo();
        launcher.activityInfo.packageName = TIKTOK;
        launcher.activityInfo.name = TIKTOK + ".Main";
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(
                new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(TIKTOK), launcher);
        screen.findViewById(R.id.btnOpenRikRok).performClick();
        assertEquals(TIKTOK, shadowOf(app).getNextStartedActivity().getComponent().getPackageName());
    }

    @Test
    public void pastedShortLinkDownloadsTheVideoWithItsThumbnailWhereItsRowPoints() throws Exception {
        PasteAndDownloadActivity_Lite screen = pasteScreenFromTikTok("Look at " + shortLink);
        // The paste screen reads the clipboard on start and keeps only the link from "Look at
        // ...".
        assertEquals(shortLink, ((TextView) screen.findViewById(R.id.etVideoLink)).getText().toString());
        screen.findViewById(R.id.btnVideoDownload).performClick();

        until(() -> "Downloading Completed".equals(ShadowToast.getTextOfLatestToast()) && database().MyDataTypeVideo().getAllVideo().size() == 1);
        MyDataTypeVideo row = database().MyDataTypeVideo().getAllVideo().get(0);
        // The row's file path must lie under the app_name folder, in Videos, with a VIDEO_ prefix.
        assertTrue(row.getVideo_share_url().contains("/" + app.getString(R.string.app_name) + "/Videos/VIDEO_"));
        assertEquals("movie", read(row.getVideo_share_url()));
        // The thumbnail may finish after the video, so the test waits until its file holds the 5
        // bytes of "thumb".
        until(() -> new File(row.getVideo_thumb_url()).length() == 5);
        assertEquals("thumb", read(row.getVideo_thumb_url()));
        // A media-scanner broadcast must name the saved video file.
        assertTrue(shadowOf(app).getBroadcastIntents().stream().anyMatch(intent ->
                Intent.ACTION_MEDIA_SCANNER_SCAN_FILE.equals(intent.getAction())
                        && Uri.fromFile(new File(row.getVideo_share_url())).equals(intent.getData())));
    }

    @Test
    public void pastedShortLinkDownloadsTheSoundAsMp3() throws Exception {
        PasteAndDownloadActivity_Lite screen = pasteScreenFromTikTok(shortLink);
        screen.findViewById(R.id.btnDownloadMp3).performClick();

        // The MP3 button saves the same play_addr bytes ("movie") under Sound with an MP3_ prefix,
        // and then clears the link field.
        until(() -> database().getMp3DataList().getAllSound().size() == 1);
        MyDataTypeMp3 row = database().getMp3DataList().getAllSound().get(0);
        assertTrue(row.sound_share_url.contains("/" + app.getString(R.string.app_name) + "/Sound/MP3_"));
        assertEquals("movie", read(row.sound_share_url));
        assertEquals("", ((TextView) screen.findViewById(R.id.etVideoLink)).getText().toString());
    }

    @Test
    public void emptyFieldBadLinkAndNoNetworkToast() throws Exception {
        PasteAndDownloadActivity_Lite screen = pasteScreenFromTikTok(null);
        screen.findViewById(R.id.btnVideoDownload).performClick();
        assertEquals("Please Insert link", ShadowToast.getTextOfLatestToast());

        ((TextView) screen.findViewById(R.id.etVideoLink)).setText(server.url("/@user/video/1"));
        screen.findViewById(R.id.btnDownloadMp3).performClick();
        until(() -> "Please Insert Valid Link".equals(ShadowToast.getTextOfLatestToast()));

        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network, the video button must toast at once. No lookup reaches "/detail"
        // anywhere in this test.
        shadowOf(cm).setActiveNetworkInfo(null);
        screen.findViewById(R.id.btnVideoDownload).performClick();
        assertEquals("Please, Check Your Internet Connection!", ShadowToast.getTextOfLatestToast());
        assertEquals(0, server.count("/detail"));
    }

    /** A link to no video, a malformed or failed lookup and a failed download each end the dialog with a toast. */
    @Test
    public void failedStepsCloseTheDialogWithAToast() throws Exception {
        // "/broken" returns empty JSON and "/down" returns 500. "/lost" has an empty cover list
        // and a video URL that matches no route, so HttpServer answers it with 404.
        server.route("/broken", 200, "{}").route("/down", 500, "")
                .route("/lost", 200, "{\"aweme_detail\":{\"video\":{\"cover\":{\"url_list\":[]},\"play_addr\":{\"url_list\":[\""
                        + server.url("/gone.mp4") + "\"]}}}}");
        PasteAndDownloadActivity_Lite screen = pasteScreenFromTikTok(null);
        // Each pair is a link and the lookup route to use for it; the link to no video is tried
        // against the working lookup.
        String[][] cases = {{noVideoLink, "/detail"}, {shortLink, "/broken"}, {shortLink, "/down"}, {shortLink, "/lost"}};
        for (String[] step : cases) {
            PasteAndDownloadActivity_Lite.BASE_URL = server.url(step[1] + "?aweme_id=");
            ((TextView) screen.findViewById(R.id.etVideoLink)).setText(step[0]);
            // The count is taken before the click, so the wait needs a toast from this step and
            // not one left over from the last.
            int toasts = ShadowToast.shownToastCount();
            screen.findViewById(R.id.btnVideoDownload).performClick();
            until(() -> ShadowToast.shownToastCount() > toasts && !ShadowDialog.getLatestDialog().isShowing());
        }
        // None of the failed steps may leave a video row behind.
        assertEquals(0, database().MyDataTypeVideo().getAllVideo().size());
    }

    /** Turns the switch on and answers Yes; the rewarded ad stand-in fails, which turns auto download on. */
    private SwitchCompat autoDownloadOn(TikTokScreen_Lite screen) throws InterruptedException {
        // One click shows the confirm dialog. Yes then starts the rewarded ad step, and its
        // failure sets the "Auto" flag that the wait checks.
        SwitchCompat auto = screen.findViewById(R.id.switchAutoSave);
        auto.performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btnYes).performClick();
        until(() -> Application_Lite.getInstance().getPref().getFromSP("Auto"));
        return auto;
    }

    @Test
    public void autoDownloadSavesCopiedLinksUntilStop() throws Exception {
        TikTokScreen_Lite screen = Robolectric.buildActivity(TikTokScreen_Lite.class).setup().get();
        SwitchCompat auto = autoDownloadOn(screen);
        // Turning auto download on must also close the confirm dialog.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());

        // The service start is only recorded, so the test builds Clipboard_Lite itself from that
        // intent and runs onStartCommand.
        Intent start = shadowOf(app).getNextStartedService();
        assertEquals(Clipboard_Lite.class.getName(), start.getComponent().getClassName());
        ServiceController<Clipboard_Lite> controller = Robolectric.buildService(Clipboard_Lite.class, start).create().startCommand(0, 1);
        Clipboard_Lite service = controller.get();
        ClipboardManager clipboard = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
        clipboard.setPrimaryClip(ClipData.newPlainText("link", shortLink));

        // Copying the short link must download it through the service, store one row and toast
        // "Download Completed".
        until(() -> database().MyDataTypeVideo().getAllVideo().size() == 1 && "Download Completed".equals(ShadowToast.getTextOfLatestToast()));
        List<MyDataTypeVideo> rows = database().MyDataTypeVideo().getAllVideo();
        assertEquals("movie", read(rows.get(0).getVideo_share_url()));

        // Sending the foreground notification's first action must uncheck the switch, clear the
        // "Auto" flag and stop the service.
        Notification foreground = shadowOf(service).getLastForegroundNotification();
        foreground.actions[0].actionIntent.send();
        until(() -> !auto.isChecked());
        assertFalse(Application_Lite.getInstance().getPref().getFromSP("Auto"));
        assertEquals(Clipboard_Lite.class.getName(), shadowOf(app).getNextStoppedService().getComponent().getClassName());

        // Android destroys the stopped service; a link copied after that is not downloaded.
        File videos = new File(rows.get(0).getVideo_share_url()).getParentFile();
        int files = videos.list().length;
        // destroy runs the service's teardown; the one-second sleep gives any clipboard reaction
        // time to reach the server before the counts are checked.
        controller.destroy();
        clipboard.setPrimaryClip(ClipData.newPlainText("link", server.url("/vm.tiktok.com/ZSafter/")));
        Thread.sleep(1000);
        ShadowLooper.idleMainLooper();
        assertEquals(0, server.count("/vm.tiktok.com/ZSafter/"));
        assertEquals(1, database().MyDataTypeVideo().getAllVideo().size());
        assertEquals(files, videos.list().length);
    }

    @Test
    public void clipboardServiceOutlivesAStickyRestartAClearedClipboardAndALinkToNoVideo() throws Exception {
        Clipboard_Lite service = Robolectric.buildService(Clipboard_Lite.class).create().get();
        // onStartCommand with a null intent is how a sticky restart arrives, and it must return
        // START_STICKY.
        assertEquals(Service.START_STICKY, service.onStartCommand(null, 0, 1));
        ClipboardManager clipboard = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
        // Clearing the clip first checks that the service copes with an empty clipboard before a
        // link arrives.
        clipboard.clearPrimaryClip();
        clipboard.setPrimaryClip(ClipData.newPlainText("link", noVideoLink));
        // A link whose redirect carries no video id must toast an error without ever calling
        // "/detail".
        until(() -> "Something went wrong, Try again!".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(0, server.count("/detail"));
    }

    @Test
    public void yesTurnsAutoDownloadOnAtOnceWhenAdsAreOff() {
        // With ads off, Yes must turn auto download on immediately and close the dialog, with no
        // looper idling.
        Preference_Lite.setFBAdsShow("false");
        Robolectric.buildActivity(TikTokScreen_Lite.class).setup().get().findViewById(R.id.switchAutoSave).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btnYes).performClick();
        assertTrue(Application_Lite.getInstance().getPref().getFromSP("Auto"));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void switchingAutoDownloadOffStopsTheService() throws Exception {
        SwitchCompat auto = autoDownloadOn(Robolectric.buildActivity(TikTokScreen_Lite.class).setup().get());
        // A second click on the checked switch must clear the "Auto" flag and stop Clipboard_Lite.
        auto.performClick();
        assertFalse(Application_Lite.getInstance().getPref().getFromSP("Auto"));
        assertEquals(Clipboard_Lite.class.getName(), shadowOf(app).getNextStoppedService().getComponent().getClassName());
    }
}
