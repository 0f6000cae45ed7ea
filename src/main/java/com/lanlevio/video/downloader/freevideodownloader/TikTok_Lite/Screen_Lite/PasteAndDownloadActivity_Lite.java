/*
 * Takes a short video link from the clipboard or the text field and saves the video, or its sound,
 * to public external storage, then records the saved path in the app database. A click checks
 * connectivity and input, and downloadVideoOrMp3 accepts only links containing vm.tiktok.com/.
 * DownloadProcessDialog then follows redirects to get a numeric id, requestVideoDetail fetches the
 * play and cover URLs, and saveVideoAndMp3 downloads them with PRDownloader. Dialog views, file
 * names and saved paths are fields shared across these steps, so the dialog must exist before
 * progress arrives.
 */
package com.lanlevio.video.downloader.freevideodownloader.TikTok_Lite.Screen_Lite;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.lanlevio.video.downloader.freevideodownloader.R;
import com.lanlevio.video.downloader.freevideodownloader.TikTok_Lite.Utils_Lite.Constant_Lite;
import com.lanlevio.video.downloader.freevideodownloader.TikTok_Lite.database.AppDatabase;
import com.lanlevio.video.downloader.freevideodownloader.TikTok_Lite.database.table.MyDataTypeMp3;
import com.lanlevio.video.downloader.freevideodownloader.TikTok_Lite.database.table.MyDataTypeVideo;
import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.downloader.OnCancelListener;
import com.downloader.OnDownloadListener;
import com.downloader.OnPauseListener;
import com.downloader.OnProgressListener;
import com.downloader.OnStartOrResumeListener;
import com.downloader.PRDownloader;
import com.downloader.PRDownloaderConfig;
import com.downloader.Progress;

import java.io.File;
import java.io.IOException;
import java.net.URI;
import java.net.URISyntaxException;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.jsoup.Connection;
import org.jsoup.Jsoup;

public class PasteAndDownloadActivity_Lite extends AppCompatActivity {

    private static final String TAG = "PasteAndDownloadActivit";
    ImageButton imgBtnPaste_lite;
    EditText etVideoLink;
    Button btnVideoDownload_lite,btnDownloadMp3_lite;
    ImageView imgTikTok_lite;
    LinearLayout layAds;
    RelativeLayout layProgress;
    /**
     * Set to true by the video path and false by the sound path just before downloadVideoOrMp3,
     * which receives it as asVideo; later steps read that parameter rather than this field.
     */
    boolean isVideo;
    boolean isVideos = false;

    /**
     * Set by saveVideoAndMp3 from the current time and read again in its completion callback to
     * rebuild the saved paths, so a second download started before the first completes replaces
     * them.
     */
    String fileName, thumbPhotoName;
    /**
     * Absolute paths written when a download completes and stored in the database row;
     * strThumbPhotoPath is only updated for videos.
     */
    String strThumbPhotoPath;
    String strVideoAndMp3PathUrl;
    /**
     * Views inside the progress dialog, reassigned each time DownloadProcessDialog inflates it and
     * updated from the download progress callback.
     */
    public TextView tvCountDownDisplay_lite, tvDownloading_lite;
    public ProgressBar progressCountDown;

    /**
     * The numeric video id is appended to this value, which ends in the aweme_id= query parameter.
     */
    public static String BASE_URL = "https://api-m.tiktok.com/aweme/v1/aweme/detail/?aweme_id=";
    /**
     * The progress dialog of the current download, dismissed on completion or on any failure path.
     */
    AlertDialog alertDialog;
    LinearLayout banner_lite;
    TextView tvAdsLoadMsg_lite;

      @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_paste_and_dwonload);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);

        setTitle("My Video");

        // findId must run before the listeners below are set, since it assigns the views and the
        // clipboard they use.
        findId();

        layAds = findViewById(R.id.layAds);
        layProgress = findViewById(R.id.layProgress);

        banner_lite = findViewById(R.id.banner);
        tvAdsLoadMsg_lite = findViewById(R.id.tvAdsLoadMsg);

        PRDownloader.initialize(getApplicationContext());

        // Timeouts are in milliseconds, so 30_000 gives 30 seconds for connecting and for reading;
        // the second initialize call passes this config to the downloader.
        PRDownloaderConfig config = PRDownloaderConfig.newBuilder()
                .setReadTimeout(30_000)
                .setConnectTimeout(30_000)
                .build();
        PRDownloader.initialize(getApplicationContext(), config);

        btnVideoDownload_lite.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isVideos = true;
                startVideoDownload_lite();
            }
        });

        imgTikTok_lite.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isVideos = false;
                openTikTok();
            }
        });

        btnDownloadMp3_lite.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Repeats the checks of startVideoDownload_lite, differing only in passing false
                // so the sound folder and sound table are used.
                if (!Constant_Lite.isNetworkConnected(PasteAndDownloadActivity_Lite.this)) {
                    Toast.makeText(PasteAndDownloadActivity_Lite.this, "Please, Check Your Internet Connection!", Toast.LENGTH_SHORT).show();
                } else {
                    if (etVideoLink.getText() == null || etVideoLink.getText().toString().equals("")) {
                        Toast.makeText(PasteAndDownloadActivity_Lite.this, "Please Insert link", Toast.LENGTH_SHORT).show();
                    } else {
                        try {
                            InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                            // When no view has focus, getCurrentFocus() returns null and the
                            // resulting exception is caught, so hiding the keyboard is best effort
                            // and the download still starts.
                            imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        isVideo = false;
                        downloadVideoOrMp3(isVideo);
                    }
                }
            }
        });

        imgBtnPaste_lite.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                pasteClip();
            }
        });
    }

    /**
     * Guards the video path: no network or an empty field ends with a toast and nothing else;
     * otherwise the keyboard is hidden and downloadVideoOrMp3 runs with true.
     */
    public void startVideoDownload_lite(){
        Log.e("Check","startVideoDownload_lite() called");
        if (!Constant_Lite.isNetworkConnected(PasteAndDownloadActivity_Lite.this)) {
            Toast.makeText(PasteAndDownloadActivity_Lite.this, "Please, Check Your Internet Connection!", Toast.LENGTH_SHORT).show();
        } else {
            if (etVideoLink.getText() == null || etVideoLink.getText().toString().equals("")) {
                Toast.makeText(PasteAndDownloadActivity_Lite.this, "Please Insert link", Toast.LENGTH_SHORT).show();
            } else {
                try {
                    InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                isVideo = true;
                downloadVideoOrMp3(isVideo);
            }
        }
    }

    /**
     * Hides the keyboard on a best-effort basis, then hands the fixed package name to
     * openTikTokApp, which launches the app or explains by toast why it cannot.
     */
    public void openTikTok() {
        try {
            InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
        } catch (Exception e) {
            e.printStackTrace();
        }
        openTikTokApp(this, "TikTok", "com.zhiliaoapp.musically");
    }

    /**
     * Looks up the views of activity_paste_and_dwonload and the system clipboard; views not
     * assigned here, such as layAds, are set in onCreate.
     */
    private void findId() {
        etVideoLink = findViewById(R.id.etVideoLink);
        imgBtnPaste_lite = findViewById(R.id.imgBtnPaste);
        btnVideoDownload_lite = findViewById(R.id.btnVideoDownload);
        btnDownloadMp3_lite = findViewById(R.id.btnDownloadMp3);
        imgTikTok_lite = findViewById(R.id.imgTikTok);
        clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
    }

    /**
     * Null only if the service lookup in findId returned null, in which case pasteClip does
     * nothing.
     */
    private ClipboardManager clipboard;

    @Override
    public void onResume() {
        super.onResume();
        pasteClip();
    }

    public void pasteClip() {
        Log.d(TAG, "pasteClip: ");
        if (clipboard != null) {
            ClipData clip = clipboard.getPrimaryClip();
            if (clip != null) {
                if (clip.getItemCount() > 0) {
                    // Non-text clips (e.g. images or URIs) have no text
                    CharSequence clipText = clip.getItemAt(0).getText();
                    if (clipText == null) {
                        return;
                    }
                    String pasteData = clipText.toString();
                    ArrayList<String> arrayLink = Constant_Lite.getLinks(pasteData);
                    if (arrayLink.size() > 0) {
                        pasteData = arrayLink.get(0);
                    }
                    if (pasteData.startsWith("http://") || pasteData.startsWith("https://")) {
                        etVideoLink.setText(pasteData);
                        Log.d(TAG, "pasteClip: settext");
                    }
                }
            }
        }
    }

    /**
     * Asks the detail API for the given numeric id and, on a parsable reply, starts
     * saveVideoAndMp3 on a new thread with the first play URL and the first cover URL. Network and
     * parse failures close the dialog with a toast.
     */
    public void requestVideoDetail(String videoId,boolean asVideo) {
        Log.e("Check","requestVideoDetail called ");
        Log.e("Check","videoId = "+videoId);
        // The id goes straight after aweme_id=, and the same fixed block of query parameters
        // follows it on every request.
        String url = BASE_URL + videoId + "&device_id=7654257751717273197&device_type=Redmi+5&channel=googleplay&os_version=8.1.0&version_code=603&device_platform=android&app_name=trill";
        StringRequest st = new StringRequest(Request.Method.POST, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                Log.e("Check","onresponse called");
                // Prefixing the body with the key text lets the next step build an object around
                // it: a body {"aweme_detail":{...}} becomes {onResponse: {"aweme_detail":{...}}},
                // and org.json accepts the unquoted key.
                response = "onResponse: " + response;
                Log.e("Check",response);
                String thumbUrl = null;
                try {
                    // Wrap the prefixed body so the whole response sits under the "onResponse" key
                    JSONObject jsonObject = new JSONObject("{" + response + "}");
                    // JSONObject.get() throws JSONException for an absent key rather than
                    // returning null. A response missing any level of
                    // aweme_detail/video/cover/play_addr therefore ends in the catch, which closes
                    // the dialog with a toast.
                    JSONObject baseJsonResponse = (JSONObject) jsonObject.get("onResponse");

                    if (baseJsonResponse != null) {
                        // Each cast throws ClassCastException when a field holds another JSON
                        // type, such as a string where an object is expected; that is caught
                        // together with the parse errors below.
                        JSONObject aweme_detail = (JSONObject) baseJsonResponse.get("aweme_detail");
                        if (aweme_detail != null) {
                            JSONObject video = (JSONObject) aweme_detail.get("video");
                            if (video != null) {
                                JSONObject cover = (JSONObject) video.get("cover");
                                if (cover != null) {
                                    JSONArray url_list = ((JSONArray) cover.get("url_list"));
                                    if (url_list != null && url_list.length() > 0) {
                                        // The first cover URL becomes the thumbnail source. With
                                        // no cover URL, thumbUrl stays null and is handed on as
                                        // finalThumbUrl.
                                        thumbUrl = url_list.get(0).toString();
                                    }
                                }
                                // The play address is read whether or not a cover was found, so a
                                // video without a cover URL still downloads, with a null thumbnail
                                // URL.
                                JSONObject playUrl = (JSONObject) video.get("play_addr");

                                if (playUrl != null) {
                                    JSONArray playUrl_list = ((JSONArray) playUrl.get("url_list"));
                                    // With an empty play URL list no download starts and this
                                    // callback does nothing more.
                                    if (playUrl_list != null && playUrl_list.length() > 0) {
                                        String finalVideourl = playUrl_list.get(0).toString();
                                        // Copied into effectively final locals so the anonymous
                                        // Runnable can capture them.
                                        String finalThumbUrl = thumbUrl;
                                        // saveVideoAndMp3 creates directories on external storage
                                        // before starting the downloads, and that file work runs
                                        // on this new thread instead of the thread delivering the
                                        // response.
                                        new Thread(new Runnable() {
                                            @Override
                                            public void run() {
                                               saveVideoAndMp3(finalVideourl, finalThumbUrl, asVideo);
                                            }
                                        }).start();

                                    }
                                }
                            }
                        }
                    }
                } catch (JSONException | ClassCastException e) {
                    // The logged text carries the onResponse: prefix added above.
                    Log.e("JSON Parser", "Error parsing data [" + e.getMessage() + "] " + response);
                    alertDialog.dismiss();
                    Toast.makeText(PasteAndDownloadActivity_Lite.this, "Something went wrong, Try again!", Toast.LENGTH_SHORT).show();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.e("Check","onErrorResponse called");
                error.printStackTrace();
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        alertDialog.dismiss();
                        // Unlike a parse failure, a network or HTTP error also clears the link
                        // field.
                        etVideoLink.setText("");
                        Toast.makeText(PasteAndDownloadActivity_Lite.this, "Something went wrong, Try again!", Toast.LENGTH_SHORT).show();

                    }
                });
            }
        }) {
            // Overrides parsing only to call the default, so the body is decoded exactly as
            // StringRequest does it.
            @Override
            protected Response<String> parseNetworkResponse(NetworkResponse response) {
                return super.parseNetworkResponse(response);
            }
        };
        // A new request queue is created for each lookup, stopped once its request has finished so
        // that its threads end.
        RequestQueue queue = Volley.newRequestQueue(this);
        // The finished listener fires for success and error alike, so the queue stops after this
        // one request either way.
        queue.addRequestFinishedListener(request -> queue.stop());
        queue.add(st);
    }

    /**
     * Reads the link on a new thread and accepts it only when it contains vm.tiktok.com/; a full
     * page URL without that text gets the invalid-link toast. An accepted link opens the progress
     * dialog on the UI thread, and the dialog drives the rest of the download.
     */
    public void downloadVideoOrMp3(boolean asVideo) {
        Log.e("Check","downloadVideoOrMp3() called");
        new Thread(new Runnable() {
            @Override
            public void run() {
                String link = etVideoLink.getText().toString();
                Log.e("Check","link = "+link);
                // An empty field ends here without a toast; both callers reject an empty field
                // before calling.
                if (link != null && !link.equals("")) {
                    if (link.contains("vm.tiktok.com/")) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                btnVideoDownload_lite.setFocusable(false);
                                btnDownloadMp3_lite.setFocusable(true);
                                DownloadProcessDialog(link, "",asVideo);
                            }
                        });
                    } else {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                Toast.makeText(PasteAndDownloadActivity_Lite.this, "Please Insert Valid Link", Toast.LENGTH_SHORT).show();

                            }
                        });
                    }

                }
            }
        }).start();
    }


     /**
      * Opens the link with Jsoup, follows redirects and returns the final URL reached. Jsoup
      * throws an IOException subclass for a non-success status or an unsupported content type,
      * which the caller catches. The try block only logs the path segments and never changes the
      * result.
      */
     static String urlExpand(String url) throws IOException {
        Connection.Response res = Jsoup.connect(url).followRedirects(true).execute();
        String expandedUrl=String.valueOf(res.url());
        try {

            Log.e("Check","expandedurl="+expandedUrl);
            URI uri = new URI(expandedUrl);
            Log.e("Check","uri="+uri);
            Log.e("Check","uri.getpath = ="+uri.getPath());
            String[] strings = uri.getPath().split("/");
            for (int i=0;i<strings.length;i++){
                Log.e("Check","strings["+i+"] = "+strings[i]);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        return String.valueOf(res.url());
    }

    /**
     * Downloads the media and, for a video, its thumbnail. asVideo chooses between the video and
     * sound folders and the matching database table.
     */
    public void saveVideoAndMp3(String mediaUrl, String thumbUrl,boolean asVideo) {
        Log.e("Check","saveVideoAndMp3 called");
        Log.e("Check","mediaUrl = "+mediaUrl);
        Log.e("Check","thumbUrl = "+thumbUrl);

        File file,file2;
        // Both names come from the current time in milliseconds, read twice, so the video and
        // thumbnail numbers can differ. For a reading of 1234, a video gets VIDEO_1234.mp4 and
        // /IMG_1234.jpg, and a sound gets MP3_1234.mp3.
        fileName = "" + System.currentTimeMillis();
        thumbPhotoName = "" + System.currentTimeMillis();
        if (asVideo) {
            // getExternalStoragePublicDirectory resolves this path under the shared external
            // storage root, and mkdirs creates any missing parents; its result is not checked.
            file = Environment.getExternalStoragePublicDirectory("/" + getResources().getString(R.string.app_name) + "/Videos");
            if (!file.isDirectory()) {
                file.mkdirs();
            }
            file2 = Environment.getExternalStoragePublicDirectory("/" + getResources().getString(R.string.app_name) + "/Videos/.thumb");
            if (!file2.isDirectory()) {
                file2.mkdirs();
            }
            fileName = "VIDEO_" + fileName + ".mp4";
            // The leading slash is kept in the stored thumbnail path; java.io.File collapses the
            // doubled separator, so .thumb//IMG_1234.jpg names .thumb/IMG_1234.jpg.
            thumbPhotoName = "/IMG_" + thumbPhotoName + ".jpg";
        } else {
            file = Environment.getExternalStoragePublicDirectory("/" + getResources().getString(R.string.app_name) + "/Sound/");
            if (!file.isDirectory()) {
                file.mkdirs();
            }
            fileName = "MP3_" + fileName + ".mp3";
            // Sound downloads have no thumbnail folder; file2 is only read when asVideo is true.
            file2 = null;
        }
        if (asVideo) {
            // The thumbnail download runs apart from the media download: its success or failure is
            // only logged, and the media download starts right after without waiting for it.
            PRDownloader.download(thumbUrl, file2.getAbsolutePath(), thumbPhotoName).build().start(new OnDownloadListener() {
                @Override
                public void onDownloadComplete() {
                    Log.e("Check","onDownloadComplete called= ");
                }

                @Override
                public void onError(com.downloader.Error error) {
                    Log.e("Check","onError called= "+error.getServerErrorMessage());
                }
            });
        }
        // The start, pause and cancel listeners are empty; only progress, completion and error
        // change the UI.
        PRDownloader.download(mediaUrl, file.getAbsolutePath(), fileName).build()
                .setOnStartOrResumeListener(new OnStartOrResumeListener() {
                    @Override
                    public void onStartOrResume() {

                    }
                }).setOnPauseListener(new OnPauseListener() {
            @Override
            public void onPause() {

            }
        })
                .setOnCancelListener(new OnCancelListener() {
                    @Override
                    public void onCancel() {
                    }
                })
                .setOnProgressListener(new OnProgressListener() {
                    @Override
                    public void onProgress(Progress progress) {
                        // Multiplying before dividing keeps integer division from truncating. 512
                        // of 2048 bytes gives 51200 / 2048 = 25, while 512 / 2048 * 100 would give
                        // 0.
                        // An unknown total (no content length) shows 0.
                        long percent = progress.totalBytes > 0 ? (progress.currentBytes * 100) / progress.totalBytes : 0;
                        // These views belong to the dialog built in DownloadProcessDialog, so that
                        // method must run before any download reports progress.
                        tvDownloading_lite.setText("Downloading...");
                        progressCountDown.setProgress((int) percent);
                        tvCountDownDisplay_lite.setText((int) percent + "%");

                    }
                })
                .start(new OnDownloadListener() {
                    @Override
                    public void onDownloadComplete() {
                        // The stored paths are rebuilt here from siteDir; they name the
                        // directories passed to PRDownloader.download above.
                        final String siteDir = "/" + getResources().getString(R.string.app_name) + "/";
                        File file1;
                        if (asVideo){
                            // For a video, strVideoAndMp3PathUrl becomes the storage root followed
                            // by the app name, Videos and VIDEO_1234.mp4, and strThumbPhotoPath
                            // the matching .thumb path.
                            file1 = new File(Environment.getExternalStoragePublicDirectory(siteDir) + "/Videos/" + fileName);
                            strVideoAndMp3PathUrl = String.valueOf(file1);
                            File file2 = new File(Environment.getExternalStoragePublicDirectory(siteDir) + "/Videos/.thumb/" + thumbPhotoName);
                            strThumbPhotoPath = String.valueOf(file2);
                        }else {
                            file1 = new File(Environment.getExternalStoragePublicDirectory(siteDir) + "/Sound/" + fileName);
                            strVideoAndMp3PathUrl = String.valueOf(file1);
                        }

                     // The database insert runs on its own thread, apart from the thread running
                     // this callback, and reads the path fields when it runs, so it records
                     // whatever they hold at that moment.
                     new Thread(new Runnable() {
                         @Override
                         public void run() {

                             if (asVideo) {
                                 Log.e("Check","insert in db strThumbPhotoPath = "+strThumbPhotoPath);
                                 Log.e("Check","insert in db  strVideoAndMp3PathUrl = "+strVideoAndMp3PathUrl);

                                 MyDataTypeVideo myDataTypeVideo = new MyDataTypeVideo();
                                 myDataTypeVideo.setVideo_share_url(strVideoAndMp3PathUrl);
                                 myDataTypeVideo.setVideo_thumb_url(strThumbPhotoPath);
                                 // Each completed download adds one row, so the same link
                                 // downloaded twice gives two rows with different file names.
                                 AppDatabase.getInstance(getApplicationContext()).MyDataTypeVideo().insert(myDataTypeVideo);
                             } else {
                                 MyDataTypeMp3 myDataTypeMp3 = new MyDataTypeMp3();
                                 myDataTypeMp3.setSound_share_url(strVideoAndMp3PathUrl);
                                 AppDatabase.getInstance(getApplicationContext()).getMp3DataList().insert(myDataTypeMp3);
                             }
                         }
                     }).start();

                        // Scanning, the toast and clearing the field happen only while the dialog
                        // is showing; the database insert above runs regardless.
                        if (alertDialog.isShowing() && alertDialog != null) {
                            alertDialog.dismiss();
                            File mediaFile = new File(strVideoAndMp3PathUrl);
                            // The scanner call and the scan broadcast both ask the system to index
                            // the new file so gallery and music apps can list it; the scan
                            // callback does nothing.
                            MediaScannerConnection.scanFile(PasteAndDownloadActivity_Lite.this, new String[]{mediaFile.getPath()}, null,
                                    new MediaScannerConnection.OnScanCompletedListener() {
                                        @Override
                                        public void onScanCompleted(String path, Uri uri) {
                                        }
                                    });
                            Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                            intent.setData(Uri.fromFile(mediaFile));
                            PasteAndDownloadActivity_Lite.this.sendBroadcast(intent);
                            Toast.makeText(PasteAndDownloadActivity_Lite.this, "Downloading Completed", Toast.LENGTH_SHORT).show();
                            // Clearing the field lets a later onResume paste fill it again from
                            // the clipboard.
                            etVideoLink.setText("");
                        }
                    }
                    @Override
                    public void onError(com.downloader.Error error) {
                        // A media download error closes the dialog and shows the downloader's
                        // server message as the toast text.
                        alertDialog.dismiss();
                        Toast.makeText(PasteAndDownloadActivity_Lite.this, error.getServerErrorMessage(), Toast.LENGTH_SHORT).show();
                    }
                });
    }

    /**
     * Builds and shows the progress dialog, then on a new thread expands the short link, takes the
     * last path segment as the numeric video id and, back on the UI thread, calls
     * requestVideoDetail with it.
     */
    public void DownloadProcessDialog(String url, String str,boolean asVideo) {
        Log.e("Check","DownloadProcessDialog called");
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        // The dialog cannot be dismissed by the user. It closes when the download completes or
        // any step fails.
        builder.setCancelable(false);
        View dialogView = getLayoutInflater().inflate(R.layout.lay_download_dialog, null);
        // These assignments replace the previous dialog's views, so progress from now on goes to
        // this new dialog.
        progressCountDown = dialogView.findViewById(R.id.progressCountDown);
        tvCountDownDisplay_lite = dialogView.findViewById(R.id.tvCountDownDisplay);
        tvDownloading_lite = dialogView.findViewById(R.id.tvDownloading);
        builder.setView(dialogView);
        alertDialog = builder.create();
        alertDialog.setCancelable(false);
        alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        tvDownloading_lite.setText("Checking Urls...");
        // Showing is skipped when the activity is finishing, since a dialog cannot be attached to
        // a window that is going away.
        if (!alertDialog.isShowing() && !isFinishing()) {
            alertDialog.show();
        }
        // Following redirects is network work, which Android does not allow on the main thread, so
        // it runs here.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    Log.e("Check","url = "+url);
                    String expandUrl=urlExpand(url);
                    URI uri = new URI(expandUrl);
                    // The video id is the last segment of the expanded path
                    String[] split = uri.getPath().split("/");
                    Log.e("Check","split[] = "+split);

                    // For a path /@name/video/123, split gives "", "@name", "video", "123" and the
                    // id is 123. Split drops trailing empty strings, so /@name/video/ ends in
                    // "video" and parseLong throws NumberFormatException, an
                    // IllegalArgumentException caught below; a path of just / splits to nothing
                    // and indexing throws ArrayIndexOutOfBoundsException.
                    long vid_id = Long.parseLong(split[split.length - 1]);
                    Log.d(TAG, "vid_id " + vid_id);
                    // Parsing and printing back normalizes the id, so 00123 is sent as 123.
                    String videoId = String.valueOf(vid_id);
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (videoId != null && !videoId.equals("")) {
                                requestVideoDetail(videoId,asVideo);
                            }
                        }
                    });
                } catch (URISyntaxException | IOException | IllegalArgumentException | ArrayIndexOutOfBoundsException e) {
                    // A page that is no video has no numeric last segment, and text around the
                    // link is no URL.
                    try {
                        e.printStackTrace();
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                alertDialog.dismiss();
                                Toast.makeText(PasteAndDownloadActivity_Lite.this, "Something went wrong, Try again!", Toast.LENGTH_SHORT).show();
                            }
                        });
                    }catch (Exception e1){
                        e1.printStackTrace();
                    }

                }
            }
        }).start();
    }

    /**
     * Launches the package's main activity when it is installed and enabled; otherwise a toast
     * names appName and says which check failed.
     */
    public static void openTikTokApp(Context context, String appName, String packageName) {
        if (!isAppInstalled(context, packageName)) {
            Toast.makeText(context, appName + " tiktokvideo is not installed.", Toast.LENGTH_SHORT).show();
        } else if (isAppEnabled(context, packageName)) {
            context.startActivity(context.getPackageManager().getLaunchIntentForPackage(packageName));
        } else {
            Toast.makeText(context, appName + " tiktokvideo is not enabled.", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * A package counts as installed when the package manager can describe it; a lookup failure
     * means it is not installed.
     */
    private static boolean isAppInstalled(Context context, String packageName) {
        try {
            context.getPackageManager().getPackageInfo(packageName, PackageManager.GET_ACTIVITIES);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * Reports the enabled flag from the application info; a package that vanished since the
     * install check counts as disabled.
     */
    private static boolean isAppEnabled(Context context, String packageName) {
        try {
            ApplicationInfo applicationInfo = context.getPackageManager().getApplicationInfo(packageName, 0);
            if (applicationInfo != null) {
                return applicationInfo.enabled;
            }
            return false;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return false;
        }
    }

    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }
}
