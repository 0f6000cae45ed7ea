/*
 * A dialog fragment that reads "desc", "video" and "image" from its arguments, shows the
 * description, and offers one save button for each non-empty URL. Each button passes its URL to
 * PRDownloader with a timestamped file name in the folder Preference_Lite.getPath returns, and
 * reports the result in a toast. The arguments must be set before the view is created, because
 * onCreateView reads them directly.
 */
package Dialog_Lite;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.DialogFragment;

import com.lanlevio.video.downloader.freevideodownloader.CommonClass_Lite.Preference_Lite;
import com.lanlevio.video.downloader.freevideodownloader.R;
import com.downloader.Error;
import com.downloader.OnDownloadListener;
import com.downloader.PRDownloader;

/**
 * Shows the description found on a page and saves its video and image into the download folder.
 */
public class Fragment_SaveDialog_Lite extends DialogFragment {
    TextView tvDesc_lite;
    Button btnSaveVideo_lite, btnSaveImage_lite;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_save_dialog_lite, container, false);
        final String video = getArguments().getString("video", "");
        final String image = getArguments().getString("image", "");

        tvDesc_lite = view.findViewById(R.id.tvDesc);
        btnSaveVideo_lite = view.findViewById(R.id.btnSaveVideo);
        btnSaveImage_lite = view.findViewById(R.id.btnSaveImage);

        tvDesc_lite.setText(getArguments().getString("desc", ""));
        // A missing key falls back to "", so a dialog given only a video shows only the video
        // button, and save is reached only with a non-empty URL.
        btnSaveVideo_lite.setVisibility(video.isEmpty() ? View.GONE : View.VISIBLE);
        btnSaveImage_lite.setVisibility(image.isEmpty() ? View.GONE : View.VISIBLE);
        // The name is built when the button is clicked, so clicks in different milliseconds
        // produce distinct files, e.g. VIDEO_<millis>.mp4, instead of overwriting each other.
        btnSaveVideo_lite.setOnClickListener(v -> save(video, "VIDEO_" + System.currentTimeMillis() + ".mp4"));
        btnSaveImage_lite.setOnClickListener(v -> save(image, "IMG_" + System.currentTimeMillis() + ".jpg"));
        return view;
    }

    private void save(String url, final String fileName) {
        // The application context is taken before the download starts, so the toasts in the
        // callbacks don't go through the fragment's activity later.
        final Context context = getActivity().getApplicationContext();
        final String path = Preference_Lite.getPath();
        PRDownloader.download(url, path, fileName).build().start(new OnDownloadListener() {
            @Override
            public void onDownloadComplete() {
                // Path and name are joined without a separator; getPath's default already ends
                // with one, so the toast shows a full file path.
                Toast.makeText(context, "Saved to " + path + fileName, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onError(Error error) {
                Toast.makeText(context, error.getServerErrorMessage(), Toast.LENGTH_SHORT).show();
            }
        });
    }
}
