/*
 * Turns a TikTok short link into a download in two stages. DownLoadMainTask follows the link's
 * redirects on a background thread with Jsoup, takes the numeric last path segment of the final
 * URL as the video ID, and calls requestVideoDetail. That method posts to the detail endpoint with
 * Volley, walks the reply from aweme_detail to video, takes the first cover URL and the first play
 * URL, and starts DownBackTask_Lite with them. Network and parse failures end in a "Something went
 * wrong" toast.
 */
package com.lanlevio.video.downloader.freevideodownloader.TikTok_Lite.Utils_Lite;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.widget.Toast;

import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;

import java.io.IOException;
import java.net.URI;
import java.net.URISyntaxException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.jsoup.Connection;
import org.jsoup.Jsoup;

public class DownloadVideoFromService_Lite {
    private static final String TAG = "DownloadVideoFromServic";
    long refid2, refid;
    String fileName, thumb_file_name, thumb_share_name, share_uri_for_social;
    Context context;


    /**
     * The video ID is appended straight after aweme_id=, and the remaining query parameters follow
     * it.
     */
    public static String BASE_URL = "https://api-m.tiktok.com/" + "aweme/v1/aweme/detail/?aweme_id=";

    /**
     * Returns at once: the outer thread only checks the text and starts the inner thread, which
     * does all the network work.
     */
    public void DownLoadMainTask(Context _ctx, String shortURL, boolean isVideo) {
        Thread thread = new Thread(new Runnable() {
            public void run() {
                // Text without the short link ends here with no message to the user.
                if (shortURL != null && !shortURL.equals("") && shortURL.contains("vm.tiktok.com/")) {
                    Thread thread2 = new Thread(new Runnable() {
                        public void run() {


                            try {
                                Log.e("DownloadFromService", "shortURL = " + shortURL);
                                // expandUrl does blocking network I/O, which Android forbids on
                                // the main thread; that is why this runs on its own thread.
                                String expandUrl = expandUrl(shortURL);
                                // For example, a final path "/a/video/123" splits into "", "a",
                                // "video", "123", and the last element, 123, becomes the ID; a
                                // path of just "/" gives an empty array, and the index below
                                // throws.
                                String[] split = new URI(expandUrl).getPath().split("/");
                                Log.e("DownloadFromService", "split[] = " + split);
                                // A non-numeric segment throws NumberFormatException, which is an
                                // IllegalArgumentException and is handled by the catch below.
                                long vid_id = Long.parseLong(split[split.length - 1]);
                                Log.e(shortURL, "vid_id " + vid_id);
                                // Going through long drops leading zeros, so "007" would become
                                // "7".
                                String videoId = String.valueOf(vid_id);

                                if (videoId != null && !videoId.equals("")) {

                                    requestVideoDetail(_ctx, videoId, isVideo);
                                }

                            } catch (URISyntaxException | IOException | IllegalArgumentException | ArrayIndexOutOfBoundsException e) {
                                // A page that is no video has no numeric last segment, and text
                                // around the link is no URL.
                                try {
                                    e.printStackTrace();
                                    // This thread has no Looper, so the toast is shown from the
                                    // main one.
                                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                                        @Override
                                        public void run() {
                                            Toast.makeText(_ctx, "Something went wrong, Try again!", Toast.LENGTH_SHORT).show();
                                        }
                                    });
                                } catch (Exception e1) {
                                    e1.printStackTrace();
                                }
                            }
                        }
                    });
                    thread2.start();
                    Log.d(TAG, "Short URL:+ shortURL: " + shortURL);
                }
            }
        });
        thread.start();
    }


    /**
     * Volley delivers both listeners on the main thread, so the toasts here can be shown directly,
     * while the download task is started from a separate thread.
     */
    public void requestVideoDetail(final Context context, final String videoId, final boolean isVideo) {

        Log.e("DownloadFromService", "requestVideoDetail called ");

        Log.e("DownloadFromService", "videoId = " + videoId);

        String url = BASE_URL + videoId + "&device_id=YOUR_DEVICE_ID&device_type=Redmi+5&channel=googleplay&os_version=8.1.0&version_code=603&device_platform=android&app_name=trill";

        StringRequest jsObjRequest = new StringRequest(Request.Method.POST, url,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        Log.e("Check", "onresponse called");
                        String s = "onResponse: " + response;
                        Log.e("Check", s);

                        try {
                            // Wraps the body into an object under the unquoted key onResponse,
                            // which org.json accepts: a body {"aweme_detail":{...}} becomes
                            // {onResponse: {"aweme_detail":{...}}}. A body that is not a JSON
                            // object fails the cast and lands in the catch.
                            JSONObject root = new JSONObject("{" + s + "}");
                            JSONObject baseJsonResponse = (JSONObject) root.get("onResponse");
                            // Get aweme_detail object
                            if (baseJsonResponse != null) {
                                // JSONObject.get throws JSONException for a missing key, so a
                                // reply without aweme_detail, video, cover or play_addr goes to
                                // the catch below.
                                JSONObject aweme_detail = (JSONObject) baseJsonResponse.get("aweme_detail");
                                if (aweme_detail != null) {
                                    // Get video object
                                    JSONObject video = (JSONObject) aweme_detail.get("video");
                                    if (video != null) {
                                        // getting cover object from video object
                                        JSONObject cover = (JSONObject) video.get("cover");
                                        // Stays null when the cover list is empty;
                                        // DownBackTask_Lite then receives a null thumbnail URL.
                                        String thumb_url = null;
                                        if (cover != null) {
                                            // getting the thumb's url from url_list array in cover object
                                            JSONArray url_list_cover = (JSONArray) cover.get("url_list");
                                            if (url_list_cover != null && url_list_cover.length() > 0) {
                                                thumb_url = url_list_cover.get(0).toString();
                                            }
                                        }
                                        // getting play_addr object from video object
                                        JSONObject play_addr = (JSONObject) video.get("play_addr");
                                        if (play_addr != null) {
                                            // getting the play_url from url_list array in play_addr object
                                            JSONArray url_list_play = (JSONArray) play_addr.get("url_list");
                                            // An empty play list ends silently, with no toast.
                                            if (url_list_play != null && url_list_play.length() > 0) {
                                                final String videourl = url_list_play.get(0).toString();
                                                final String finalThumburl = thumb_url;
                                                // DownBackTask_Lite is constructed and executed from
                                                // this new thread rather than from the listener's
                                                // thread.
                                                new Thread(new Runnable() {
                                                    @Override
                                                    public void run() {

                                                        new DownBackTask_Lite(context, videourl, finalThumburl, isVideo).execute();

                                                    }
                                                }).start();
                                            }
                                        }
                                    }
                                }
                            }
                        } catch (JSONException | ClassCastException e) {
                            // If an error occurred, log the message and tell the user
                            Log.e("JSON Parser", "Error parsing data [" + e.getMessage() + "] " + s);
                            Toast.makeText(context, "Something went wrong, Try again!", Toast.LENGTH_SHORT).show();
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.e("Check", "onErrorResponse called");
                error.printStackTrace();
                Log.d(TAG, "onErrorResponse: " + error.getMessage());
                Log.d(TAG, "onErrorResponse: " + error.getLocalizedMessage());
                Log.d(TAG, "onErrorResponse: " + error.getNetworkTimeMs());
                Toast.makeText(context, "Something went wrong, Try again!", Toast.LENGTH_SHORT).show();
            }
        }) {
            @Override
            protected Response<String> parseNetworkResponse(NetworkResponse response) {
                // Only delegates; parsing is the same as in a plain StringRequest.
                return super.parseNetworkResponse(response);
            }
        };
        // Each call creates a new request queue, stopped once its request has finished so that its
        // threads end.
        RequestQueue queue = Volley.newRequestQueue(context);
        queue.addRequestFinishedListener(request -> queue.stop());
        queue.add(jsObjRequest);
    }

    /**
     * Follows every redirect and returns the final URL as text. Jsoup reports a non-success status
     * or a non-HTML page as an IOException, which DownLoadMainTask catches.
     */
    static String expandUrl(String shortUrl) throws IOException {
        Connection conn = Jsoup.connect(shortUrl).followRedirects(true);
        Connection.Response resp = conn.execute();

        Log.d(TAG, "expandUrl: " + resp.url());
        return String.valueOf(resp.url());
    }

}
