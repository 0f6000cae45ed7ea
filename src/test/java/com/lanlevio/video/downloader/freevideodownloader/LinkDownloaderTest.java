/*
 * Robolectric tests that drive the link screens against a loopback TestSupport.Server. The server
 * serves small pages whose og:video, og:image and og:description meta tags point back at its own
 * media routes. Each test builds the screens, enters a link by paste, typing, a keyboard action or
 * a share intent, and then polls with until while the app fetches in the background. It then
 * checks the save dialog found under the tag "fragment_info", the files written to the app folder
 * on external storage, and the toasts shown. The server is created in the constructor, so each
 * test gets a fresh one, and it is closed after each test.
 */
package com.lanlevio.video.downloader.freevideodownloader;

import android.app.Application;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.lanlevio.video.downloader.freevideodownloader.Screen_Lite.FacebookScreen_Lite;
import com.lanlevio.video.downloader.freevideodownloader.Screen_Lite.HomeScreen_Lite;
import com.lanlevio.video.downloader.freevideodownloader.Screen_Lite.InstagramScreen_Lite;
import com.lanlevio.video.downloader.freevideodownloader.Screen_Lite.SharedFileScreen_Lite;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;

import Dialog_Lite.Fragment_SaveDialog_Lite;

import static com.lanlevio.video.downloader.freevideodownloader.TestSupport.started;
import static com.lanlevio.video.downloader.freevideodownloader.TestSupport.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The link downloaders, the save dialog and a link shared into the app. */
@RunWith(RobolectricTestRunner.class)
public class LinkDownloaderTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final TestSupport.Server server;

    public LinkDownloaderTest() throws Exception {
        // Page template with two %s slots, filled with the video URL and then the image URL. The
        // Facebook route fills the image slot with "", and facebookLinkOffersItsVideo expects no
        // image button for that page.
        String page = "<meta property=\"og:video\" content=\"%s\"><meta property=\"og:image\" content=\"%s\">"
                + "<meta property=\"og:description\" content=\"A cat\">";
        server = new TestSupport.Server();
        // The route paths begin with host-like segments, so each URL contains text such as
        // instagram.com/p/1 while still pointing at 127.0.0.1. HttpServer matches contexts by path
        // prefix, so "/media/v.mp4" and "/media/i.jpg" each answer one file.
        server.route("/instagram.com/p/1", 200, String.format(page, server.url("/media/v.mp4"), server.url("/media/i.jpg")))
                .route("/facebook.com/watch", 200, String.format(page, server.url("/media/v.mp4"), ""))
                .route("/instagram.com/empty", 200, "<html></html>")
                .route("/media/v.mp4", 200, "movie")
                .route("/media/i.jpg", 200, "picture");
    }

    @After
    public void stop() {
        server.close();
    }

    /**
     * Returns null until the fragment has been added, so the polling conditions check for null
     * before calling getView on the result.
     */
    private static Fragment_SaveDialog_Lite dialog(InstagramScreen_Lite screen) {
        Fragment fragment = screen.getSupportFragmentManager().findFragmentByTag("fragment_info");
        return fragment == null ? null : (Fragment_SaveDialog_Lite) fragment;
    }

    /** The screen skips a click within a second of the last one, the first click included. */
    private static void click(InstagramScreen_Lite screen, int id) {
        // Advancing the main looper clock also runs any work the screen posted while it was being
        // set up.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        screen.findViewById(id).performClick();
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    @Test
    public void pastedInstagramLinkOpensTheSaveDialogWhichSavesVideoAndImage() throws Exception {
        ClipboardManager clipboard = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
        // The link sits between other words, so the assertion after the paste checks that only the
        // URL lands in the field.
        clipboard.setPrimaryClip(ClipData.newPlainText("link", "look " + server.url("/instagram.com/p/1") + " now"));
        HomeScreen_Lite home = Robolectric.buildActivity(HomeScreen_Lite.class).setup().get();
        // Home's click records a start request without running it; started pops that intent and
        // checks its class, and the screen is then built with the same extras Home sent.
        home.findViewById(R.id.img_instagram).performClick();
        InstagramScreen_Lite screen = Robolectric.buildActivity(InstagramScreen_Lite.class, started(InstagramScreen_Lite.class)).setup().get();
        click(screen, R.id.paste);
        assertEquals(server.url("/instagram.com/p/1"), text(screen.getWindow().getDecorView(), R.id.editexturl));
        // The dialog appears only after the background fetch, and its view exists only after the
        // fragment is created, so the test waits for both.
        until(() -> dialog(screen) != null && dialog(screen).getView() != null);

        View view = dialog(screen).getView();
        assertEquals("A cat", text(view, R.id.tvDesc));
        view.findViewById(R.id.btnSaveVideo).performClick();
        view.findViewById(R.id.btnSaveImage).performClick();
        File folder = new File(Environment.getExternalStorageDirectory(), app.getString(R.string.pref_appname));
        // Both saves run in the background, so the test waits until the folder holds two files and
        // at least two toasts, one per save, have been shown.
        until(() -> folder.list() != null && folder.list().length == 2 && ShadowToast.shownToastCount() >= 2);
        for (File saved : folder.listFiles()) {
            // Files are told apart by the .mp4 suffix; any other saved file must hold the image
            // bytes served by "/media/i.jpg".
            String expected = saved.getName().endsWith(".mp4") ? "movie" : "picture";
            assertEquals(expected, new String(Files.readAllBytes(saved.toPath())));
        }
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Saved to " + folder.getPath()));
    }

    @Test
    public void resultArrivingAfterTheScreenWasLeftShowsOnReturn() throws Exception {
        ActivityController<InstagramScreen_Lite> controller = Robolectric.buildActivity(InstagramScreen_Lite.class).setup();
        InstagramScreen_Lite screen = controller.get();
        ((TextView) screen.findViewById(R.id.editexturl)).setText(server.url("/instagram.com/p/1"));
        click(screen, R.id.showcontentButton);
        // The screen is stopped and its state saved before the fetch can finish. The dialog is
        // then added while the screen is stopped, and it must be showing after restart and resume.
        controller.pause().stop().saveInstanceState(new Bundle());
        until(() -> dialog(screen) != null);
        controller.restart().resume();
        assertTrue(dialog(screen).getDialog().isShowing());
    }

    @Test
    public void facebookLinkOffersItsVideo() throws Exception {
        HomeScreen_Lite home = Robolectric.buildActivity(HomeScreen_Lite.class).setup().get();
        home.findViewById(R.id.img_facebook).performClick();
        FacebookScreen_Lite screen = Robolectric.buildActivity(FacebookScreen_Lite.class, started(FacebookScreen_Lite.class)).setup().get();
        ((TextView) screen.findViewById(R.id.editexturl)).setText(server.url("/facebook.com/watch"));
        click(screen, R.id.showcontentButton);
        until(() -> dialog(screen) != null && dialog(screen).getView() != null);
        // The Facebook page has a video but an empty image URL, so only the video button should be
        // visible.
        assertEquals(View.VISIBLE, dialog(screen).getView().findViewById(R.id.btnSaveVideo).getVisibility());
        assertEquals(View.GONE, dialog(screen).getView().findViewById(R.id.btnSaveImage).getVisibility());
    }

    @Test
    public void sharedLinkReachesTheScreenThatFetchesIt() throws Exception {
        Intent share = new Intent(Intent.ACTION_SEND).setType("text/plain")
                .putExtra(Intent.EXTRA_TEXT, "see " + server.url("/instagram.com/p/1"));
        // Resolving through the package manager checks that the manifest routes a plain-text share
        // to SharedFileScreen_Lite.
        assertEquals(SharedFileScreen_Lite.class.getName(), app.getPackageManager().resolveActivity(share, 0).activityInfo.name);
        Robolectric.buildActivity(SharedFileScreen_Lite.class, share).setup();
        // SharedFileScreen_Lite forwards the link by starting InstagramScreen_Lite; replaying that
        // intent must lead to the fetch.
        Intent forwarded = started(InstagramScreen_Lite.class);
        InstagramScreen_Lite screen = Robolectric.buildActivity(InstagramScreen_Lite.class, forwarded).setup().get();
        until(() -> dialog(screen) != null);
        // Exactly one request shows that the page is fetched once across the share screen and the
        // forwarded screen.
        assertEquals(1, server.count("/instagram.com/p/1"));
    }

    @Test
    public void nonTextClipBadLinkAndPageWithoutMediaToast() throws Exception {
        ClipboardManager clipboard = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
        // A raw URI clip carries no text, so pasting it must toast "Empty clipboard!" instead of
        // filling the field.
        clipboard.setPrimaryClip(ClipData.newRawUri("image", Uri.parse("content://media/external/images/1")));
        InstagramScreen_Lite screen = Robolectric.buildActivity(InstagramScreen_Lite.class).setup().get();
        click(screen, R.id.paste);
        assertTrue(ShadowToast.showedToast("Empty clipboard!"));

        TextView field = screen.findViewById(R.id.editexturl);
        field.setText("not a link");
        click(screen, R.id.showcontentButton);
        assertEquals("Please Check Url. if correct!", ShadowToast.getTextOfLatestToast());

        field.setText(server.url("/instagram.com/empty"));
        // onEditorAction starts the fetch from the keyboard action, the path other than the
        // show-content button.
        field.onEditorAction(0);
        until(() -> "There is No results try again with new Link!".equals(ShadowToast.getTextOfLatestToast()));
        // A page without media must produce the no-results toast and no dialog.
        assertNull(dialog(screen));
    }
}
