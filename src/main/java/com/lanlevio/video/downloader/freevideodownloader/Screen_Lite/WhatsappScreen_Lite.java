/*
 * Reuses the parent's list and banner, but fills files_lite from the WhatsApp .Statuses folder
 * without entering any subfolder, and replaces opening a viewer with copying the tapped file byte
 * for byte into the download folder.
 */
package com.lanlevio.video.downloader.freevideodownloader.Screen_Lite;

import android.os.Environment;
import android.widget.Toast;

import com.lanlevio.video.downloader.freevideodownloader.CommonClass_Lite.Preference_Lite;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Lists the image and video statuses WhatsApp keeps on external storage. A tapped one is copied
 * into the download folder.
 */
public class WhatsappScreen_Lite extends RecyclerviewScreen_Lite {

    @Override
    protected String bannerId() {
        return Preference_Lite.getWhatsapp_banner();
    }

    @Override
    protected void loadFiles() {
        File[] statuses = new File(Environment.getExternalStorageDirectory(), "WhatsApp/Media/.Statuses").listFiles();
        // listFiles returns null when the folder is missing or unreadable, which leaves the list
        // empty instead of failing.
        if (statuses != null) {
            for (File status : statuses) {
                if (isImage(status) || status.getName().endsWith(".mp4")) {
                    files_lite.add(status);
                }
            }
        }
    }

    @Override
    protected void onFileClick(File file) {
        // The copy keeps the status's own name, so saving the same status twice overwrites the
        // earlier copy.
        File target = new File(Preference_Lite.getPath(), file.getName());
        // The result of mkdirs is ignored; if the folder can't be made, opening the output throws
        // an IOException and the failure toast is shown.
        target.getParentFile().mkdirs();
        try (InputStream in = new FileInputStream(file); OutputStream out = new FileOutputStream(target)) {
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
            Toast.makeText(this, "Saved to " + target.getParent(), Toast.LENGTH_SHORT).show();
        } catch (IOException e) {
            Toast.makeText(this, "Could not save the status!", Toast.LENGTH_SHORT).show();
        }
    }
}
