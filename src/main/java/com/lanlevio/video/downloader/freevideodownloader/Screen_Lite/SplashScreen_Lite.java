/*
 * Shows a full-screen splash screen, decides whether to fetch remote configuration, then hands off
 * to StartActivity. onCreate resets the daily ad state and checks connectivity. It then either
 * goes straight on or calls FireBaseData_lite, which reads one Firebase Realtime Database node
 * once, copies its values into Preference_Lite, sends the install and FCM-token registration
 * requests through Retrofit, and navigates. The Retrofit calls are enqueued and not awaited, so
 * navigation happens before their callbacks run. The isShow field records that GONextPage_lite has
 * run, so the delayed retry after a cancelled read does not launch StartActivity a second time.
 */
package com.lanlevio.video.downloader.freevideodownloader.Screen_Lite;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.lanlevio.video.downloader.freevideodownloader.Add_Video_Download_Fcm;
import com.lanlevio.video.downloader.freevideodownloader.Api.ApiUtils;
import com.lanlevio.video.downloader.freevideodownloader.CommonClass_Lite.Preference_Lite;
import com.lanlevio.video.downloader.freevideodownloader.InstallResponse;
import com.lanlevio.video.downloader.freevideodownloader.R;
import com.facebook.ads.AudienceNetworkAds;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.google.firebase.iid.FirebaseInstanceId;

import java.util.Calendar;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SplashScreen_Lite extends AppCompatActivity {
    public Runnable runnable_lite;

    /**
     * Taken once in onCreate and compared with the saved ad-block date. Because it is static,
     * other classes that read it see the value from the latest splash launch.
     */
    public static long currentMillis;

    /**
     * Static copy of the stored Facebook ad click count, set in onCreate.
     */
    public static int FBAdsCount = 0;
    public static int AdMobAdsCount = 0;

    /**
     * Result of the latest isInternetAvailable_lite call. It starts false, so if no
     * ConnectivityManager is returned, the check reports no connection.
     */
    private boolean isInternetAvailable = false;

    /**
     * Empty until GONextPage_lite sets it to "notShow". The fallback after a cancelled read checks
     * it to avoid starting StartActivity twice.
     */
    String isShow = "";
    public Handler handler_lite = new Handler();
    /**
     * May be null before the token is ready, which is why the FCM push is guarded and the token is
     * read again after the database read.
     */
    String strToken="";


    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_splashscreen_lite);
        AudienceNetworkAds.initialize(this);

        // The show-ad preference is reset to "true" on every launch.
        Preference_Lite.setShowAd("true");

        FBAdsCount = Preference_Lite.getFBAdsClickCount();

        currentMillis = Calendar.getInstance().getTimeInMillis();

        strToken = FirebaseInstanceId.getInstance().getToken();


        // Fb iBlock Logic Save
        if (Long.parseLong(Preference_Lite.getFBDateSave()) < currentMillis) {
            // The saved date is parsed as epoch milliseconds, so it must be a numeric string. Once
            // that date is in the past (for example, saved 1000 and now 2000), Facebook ads are
            // enabled again and the click count restarts at 0.
            Preference_Lite.setFBAdsShow("true");
            Preference_Lite.setFBAdsClickCount(0);
        }

        // On the first launch the app waits for remote config only when online. When offline,
        // isInternetAvailable_lite("NormalInternet") itself schedules the move on after 2.5 s, so
        // nothing more is needed here. Later launches go on immediately when offline, because
        // config from an earlier launch is already stored.
        if (Preference_Lite.getFirst_time().equals("")) { // if First time
            if (isInternetAvailable_lite("NormalInternet")) {  // check Internet
                FireBaseData_lite(); // check data from firebase
            }
        } else {  // if Second time
            if (!isInternetAvailable_lite("")) { // check internet
                GONextPage_lite(); // go next page
            } else {
                FireBaseData_lite(); // go firebase Logic
            }
        }
    }

    /**
     * Fetches the remote config node, stores it, starts the background registrations and then
     * always navigates, either directly or after a cancelled read.
     */
    private void FireBaseData_lite() {
        FirebaseDatabase database = FirebaseDatabase.getInstance();
        DatabaseReference myRef = database.getReference();
        // A single-value listener delivers one snapshot and then detaches, so the splash navigates
        // once rather than on every later remote change.
        myRef.child("Video_Downloader_Sep").addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                // api and fcm_api are not saved to preferences; they are only passed to PushFcmId.
                // Any missing child comes back as null.
                String api = dataSnapshot.child("api").getValue(String.class);
                String fcm_api = dataSnapshot.child("fcm_api").getValue(String.class);

                String event_url = dataSnapshot.child("event_url").getValue(String.class);
                String install = dataSnapshot.child("install").getValue(String.class);
                String back_full = dataSnapshot.child("back_full").getValue(String.class);
                String menu_banner = dataSnapshot.child("menu_banner").getValue(String.class);
                String home_native = dataSnapshot.child("home_native").getValue(String.class);
                String home_full = dataSnapshot.child("home_full").getValue(String.class);
                String whatsapp_full = dataSnapshot.child("whatsapp_full").getValue(String.class);
                String whatsapp_banner = dataSnapshot.child("whatsapp_banner").getValue(String.class);
                String insta_full = dataSnapshot.child("insta_full").getValue(String.class);
                String insta_banner = dataSnapshot.child("insta_banner").getValue(String.class);
                String tiktok_full = dataSnapshot.child("tiktok_full").getValue(String.class);
                String tiktok_native = dataSnapshot.child("tiktok_native").getValue(String.class);
                String photo_full = dataSnapshot.child("photo_full").getValue(String.class);
                String photo_banner = dataSnapshot.child("photo_banner").getValue(String.class);
                String video_full = dataSnapshot.child("video_full").getValue(String.class);
                String video_banner = dataSnapshot.child("video_banner").getValue(String.class);
                String setting_full = dataSnapshot.child("setting_full").getValue(String.class);
                String setting_help_banner = dataSnapshot.child("setting_help_banner").getValue(String.class);
                String back = dataSnapshot.child("back").getValue(String.class);
                String Tiktok_Video_Watch = dataSnapshot.child("Tiktok_Video_Watch").getValue(String.class);
                String sec = dataSnapshot.child("sec").getValue(String.class);
                String f_tap = dataSnapshot.child("f_tap").getValue(String.class);
                String more_app = dataSnapshot.child("more_app").getValue(String.class);
                String policy = dataSnapshot.child("policy").getValue(String.class);


                Preference_Lite.setEvent_url(event_url);
                Preference_Lite.setInstall(install);
                Preference_Lite.setBack_full(back_full);
                Preference_Lite.setHome_native(home_native);
                Preference_Lite.setHome_full(home_full);
                Preference_Lite.setMenu_banner(menu_banner);

                Preference_Lite.setWhatsapp_full(whatsapp_full);
                Preference_Lite.setWhatsapp_banner(whatsapp_banner);

                Preference_Lite.setInsta_full(insta_full);
                Preference_Lite.setInsta_banner(insta_banner);

                Preference_Lite.setTiktok_full(tiktok_full);
                Preference_Lite.setTiktok_native(tiktok_native);

                Preference_Lite.setPhoto_full(photo_full);
                Preference_Lite.setPhoto_banner(photo_banner);

                Preference_Lite.setVideo_full(video_full);
                Preference_Lite.setVideo_banner(video_banner);

                Preference_Lite.setSetting_full(setting_full);
                Preference_Lite.setSetting_help_banner(setting_help_banner);

                Preference_Lite.setBack(back);
                Preference_Lite.setTiktok_Video_Watch(Tiktok_Video_Watch);

                Preference_Lite.setMore_app(more_app);
                Preference_Lite.setPolicy(policy);

                // f_tap is stored as an int, so it is parsed only when the node exists; the other
                // values are stored as raw strings.
                if (f_tap != null) {
                    Preference_Lite.setF_tap(Integer.parseInt(f_tap));
                }
                // Marks config as fetched, so later launches take the offline-tolerant branch in
                // onCreate.
                Preference_Lite.setFirst_time("Not_First");
                Preference_Lite.setSec(sec);


                // The install report is retried on every online launch until a response with flag
                // "true" stores "1".
                if (Preference_Lite.getInstallFlag().equals("")) {
                    AttemptInstall();//Call  api INstall
                }
                // Read again because the token may have become available since onCreate.
                strToken = FirebaseInstanceId.getInstance().getToken();
                // Registration is sent only while no token has been saved; once one is saved, this
                // step is skipped.
                if (Preference_Lite.getFCMTokenID().equals("")) {
                    if (strToken != null && !strToken.equals("")) {
                        //Call  api fcm_api
                        PushFcmId(strToken,api,fcm_api);
                    }
                }


                // Called without waiting for the enqueued requests, whose callbacks still run
                // after finish.
                GONextPage_lite(); //Go Next Page
            }

            @Override
            public void onCancelled(DatabaseError error) {
                // On a failed or denied read, shows a toast and moves on after 1 s with whatever
                // config is already stored.
                Toast.makeText(SplashScreen_Lite.this, "Something went wrong please try again.!", Toast.LENGTH_SHORT).show();
                Handler mHandler = new Handler();
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Skips navigation if GONextPage_lite has already run and set isShow.
                        if (isShow.equals("")) {
                            GONextPage_lite(); //Go Next Page
                        }
                    }
                }, 1000);
            }
        });
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Returns true only when mobile or Wi-Fi is both available and connected, and caches the
     * result in isInternetAvailable. When offline, type selects a side effect: "FireInternet"
     * shows a blocking dialog, "NormalInternet" schedules navigation after 2500 ms, and any other
     * value, such as "", does nothing.
     */
    private boolean isInternetAvailable_lite(String type) {
        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm != null) {
            NetworkInfo netInfo = cm.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
            NetworkInfo activeNetInfo = cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
            boolean isMobileAvailable = false;
            boolean isMobileConnect = false;
            boolean isWifiConnect = false;

            if (netInfo != null) {
                isMobileAvailable = netInfo.isAvailable();
            }
            // Example: mobile available but not connected, and Wi-Fi info null. This branch is
            // skipped because mobile is available, so the flag is first set true, then set back to
            // false below because neither network is connected.
            if ((activeNetInfo == null || !activeNetInfo.isAvailable()) && !isMobileAvailable) {
                isInternetAvailable = false;
            } else {
                isInternetAvailable = true;

                if (netInfo != null) {
                    isMobileConnect = netInfo.isConnected();
                }

                if (activeNetInfo != null) {
                    isWifiConnect = activeNetInfo.isConnected();
                }

                if (!isMobileConnect && !isWifiConnect) {
                    isInternetAvailable = false;
                }
            }
        }
        if (!isInternetAvailable) {
            if (type.equals("FireInternet")) {
                final AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder.setMessage(getString(R.string.NoInternet))
                        .setCancelable(false).setTitle(getString(R.string.app_name))
                        .setPositiveButton("ok", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int id) {
                                // recreate runs onCreate again, which repeats the whole check.
                                recreate();
                            }
                        });
                AlertDialog dialog = builder.create();
                dialog.show();
            } else if (type.equals("NormalInternet")) {
                Handler mHandler = new Handler();
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        GONextPage_lite(); //Go Next Page
                    }
                }, 2500);
            }
        }
        return isInternetAvailable;
    }


    /**
     * Sets isShow first so a pending fallback sees it, and finishes the splash so that Back does
     * not return here.
     */
    void GONextPage_lite() {
        isShow = "notShow";
        startActivity(new Intent(SplashScreen_Lite.this, StartActivity.class));
        finish();
    }


    /**
     * Reports the install to the stored event URL, using the stored install endpoint and the
     * package name. The call is asynchronous, and any exception while building it is printed and
     * ignored.
     */
    void AttemptInstall() {
        try {
            Call<InstallResponse> call = ApiUtils.getAPIService(Preference_Lite.getEvent_url()).
                    ApiInstall(Preference_Lite.getInstall(), getPackageName());
            call.enqueue(new Callback<InstallResponse>() {
                @Override
                public void onResponse(Call<InstallResponse> call, Response<InstallResponse> response) {
                    if (response != null && response.body() != null) {
                        // Any flag other than "true" leaves the install flag empty, so the report
                        // is retried on the next launch.
                        if (response.body().getFlag().equals("true")) {
                            Preference_Lite.setInstallFlag("1");
                        }
                    }
                }
                @Override
                public void onFailure(Call<InstallResponse> call, Throwable t) {
                    Log.d("SucessApi", "" + t.getMessage());
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends the token to the Fcm_api endpoint on the Api base URL. Exceptions while building the
     * call are printed and ignored.
     */
    void PushFcmId(final String Token, String Api, String Fcm_api) {
        try {
            Call<Add_Video_Download_Fcm> call = ApiUtils.getAPIService(Api).
                    Add_Video_Download_Fcm(Fcm_api, Token);
            call.enqueue(new Callback<Add_Video_Download_Fcm>() {
                @Override
                public void onResponse(Call<Add_Video_Download_Fcm> call, Response<Add_Video_Download_Fcm> response) {
                    // Retrofit calls onResponse for any HTTP reply, including error statuses, so
                    // every reply saves the strToken field (not the Token argument) as registered.
                    // Only a network failure leaves it to be retried.
                    Preference_Lite.setFCMTokenID(strToken);
                }

                @Override
                public void onFailure(Call<Add_Video_Download_Fcm> call, Throwable t) {
                    Log.d("SucessApi", "" + t.getMessage());
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
