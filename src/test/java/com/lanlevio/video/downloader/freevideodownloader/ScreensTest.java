/*
 * Robolectric tests for the WhatsApp status list, settings, the guide and the saved photo and
 * video lists. Fixture files are written under Robolectric's external storage directory before the
 * screens open. openFromHome reproduces navigation by clicking a Home icon and building the target
 * with the intent Home started. row lays out a RecyclerView so its holders exist before a row's
 * text is read. downloads is the app's save folder, named by R.string.pref_appname; it is seeded
 * for the list tests and checked after a status is saved.
 */
package com.lanlevio.video.downloader.freevideodownloader;

import android.app.Application;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.lanlevio.video.downloader.freevideodownloader.Screen_Lite.GuideScreen_Lite;
import com.lanlevio.video.downloader.freevideodownloader.Screen_Lite.HomeScreen_Lite;
import com.lanlevio.video.downloader.freevideodownloader.Screen_Lite.RecyclerviewScreen_Lite;
import com.lanlevio.video.downloader.freevideodownloader.Screen_Lite.SettingsScreen_Lite;
import com.lanlevio.video.downloader.freevideodownloader.Screen_Lite.WhatsappScreen_Lite;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.file.Files;

import static com.lanlevio.video.downloader.freevideodownloader.TestSupport.started;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** WhatsApp statuses, settings, the guide and the saved photos and videos. */
@RunWith(RobolectricTestRunner.class)
public class ScreensTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final File storage = Environment.getExternalStorageDirectory();
    private final File downloads = new File(storage, app.getString(R.string.pref_appname));

    /**
     * Creates any missing parent folders so a nested path such as "Videos/.thumb/IMG_2.jpg" can be
     * written directly, and returns the same file.
     */
    private static File write(File file, String text) throws IOException {
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(text.getBytes());
        }
        return file;
    }

    /** Opens the screen Home's icon starts, with Home's intent. */
    private <T extends android.app.Activity> T openFromHome(int icon, Class<T> type) {
        HomeScreen_Lite home = Robolectric.buildActivity(HomeScreen_Lite.class).setup().get();
        home.findViewById(icon).performClick();
        T screen = Robolectric.buildActivity(type, started(type)).setup().get();
        // Runs work posted during setup, such as loading a list, before the test reads the screen.
        ShadowLooper.idleMainLooper();
        return screen;
    }

    private static String row(RecyclerView list, int position) {
        // findViewHolderForAdapterPosition returns null until the list has been measured and laid
        // out. The 1000 by 2000 bounds leave room for the few rows these tests use. The cast
        // assumes each row's itemView is a TextView.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        return ((TextView) list.findViewHolderForAdapterPosition(position).itemView).getText().toString();
    }

    @Test
    public void whatsappListsTheStatusesAndSavesATappedOne() throws IOException {
        File statuses = new File(storage, "WhatsApp/Media/.Statuses");
        write(new File(statuses, "a.jpg"), "image");
        write(new File(statuses, "b.mp4"), "video");
        // Three files are written but a count of two is expected, so the .nomedia file must be
        // left out of the list.
        write(new File(statuses, ".nomedia"), "");
        WhatsappScreen_Lite screen = openFromHome(R.id.img_whatsapp, WhatsappScreen_Lite.class);
        RecyclerView list = screen.findViewById(R.id.recyclerView);
        assertEquals(2, list.getAdapter().getItemCount());

        // The row order is not assumed, so the image row is found by its text before it is tapped.
        int image = row(list, 0).equals("a.jpg") ? 0 : 1;
        list.findViewHolderForAdapterPosition(image).itemView.performClick();
        // Tapping a status copies it into downloads under the same name and toasts the folder
        // path.
        assertEquals("image", new String(Files.readAllBytes(new File(downloads, "a.jpg").toPath())));
        assertEquals("Saved to " + downloads.getPath(), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void settingsSwitchIsObeyedByHomeAndHelpOpensTheGuide() {
        SettingsScreen_Lite settings = openFromHome(R.id.img_setting, SettingsScreen_Lite.class);
        assertEquals("Settings", settings.getTitle());
        SwitchCompat notification = settings.findViewById(R.id.switchNotification);
        // The notification switch starts checked; one click turns it off.
        assertTrue(notification.isChecked());
        notification.performClick();

        NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // Notifications are cleared first, so a notification found afterwards could only come from
        // the Home launch below, which must post none with this id while the switch is off.
        notifications.cancelAll();
        Robolectric.buildActivity(HomeScreen_Lite.class).setup();
        assertNull(shadowOf(notifications).getNotification(8));

        settings.findViewById(R.id.tvHelp).performClick();
        // started fails unless the next started activity is the guide, so this line is the
        // assertion for Help.
        started(GuideScreen_Lite.class);
    }

    @Test
    public void guideShowsHowToUseItWithItsBannerSlotAndTheUpArrowCloses() {
        GuideScreen_Lite guide = Robolectric.buildActivity(GuideScreen_Lite.class).setup().get();
        ShadowLooper.idleMainLooper();
        assertEquals("How to use it", guide.getTitle());
        assertEquals(View.VISIBLE, guide.findViewById(R.id.tvAdsLoadMsg).getVisibility());
        // A menu item with android.R.id.home stands for the toolbar's up arrow; handling it must
        // return true and finish the guide.
        MenuItem up = new RoboMenuItem(android.R.id.home);
        assertTrue(guide.onOptionsItemSelected(up));
        assertTrue(guide.isFinishing());
    }

    @Test
    public void photosAndVideosListTheSavedFilesOfTheirKindAndOpenAViewer() throws IOException {
        write(new File(downloads, "IMG_1.jpg"), "photo");
        write(new File(downloads, "Videos/VIDEO_1.mp4"), "video");
        // A thumbnail named IMG_2.jpg sits under Videos/.thumb, and the photo list is expected to
        // hold one row, so files under Videos must not appear among the photos.
        write(new File(downloads, "Videos/.thumb/IMG_2.jpg"), "thumb");

        RecyclerviewScreen_Lite photos = openFromHome(R.id.ll_photos, RecyclerviewScreen_Lite.class);
        RecyclerView list = photos.findViewById(R.id.recyclerView);
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals("IMG_1.jpg", row(list, 0));
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent viewer = shadowOf(photos).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, viewer.getAction());
        assertEquals("image/*", viewer.getType());
        assertTrue(viewer.getData().toString().endsWith("IMG_1.jpg"));

        // The same activity class is opened from a different Home icon, and this time it must list
        // the video instead.
        RecyclerviewScreen_Lite videos = openFromHome(R.id.ll_videos, RecyclerviewScreen_Lite.class);
        list = videos.findViewById(R.id.recyclerView);
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals("VIDEO_1.mp4", row(list, 0));
    }
}
