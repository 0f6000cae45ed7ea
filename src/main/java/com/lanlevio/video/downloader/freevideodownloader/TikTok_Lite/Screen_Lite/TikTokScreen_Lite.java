/*
 * Runs a screen whose switch starts or stops the Clipboard_Lite service, gated by ads from the
 * com.facebook.ads SDK. Turning the switch on opens a confirm dialog. Its Yes button either loads
 * a rewarded video and starts the service once that video completes or fails, or starts the
 * service at once when ads are off. The "Auto" preference records whether the service was started,
 * and the reward close callback, the static handler and onDestroy read or reset it to keep the
 * switch in step. On creation the screen may show an interstitial and fills a native banner, and
 * other buttons open the paste screen or launch an installed app by package name.
 */
package com.lanlevio.video.downloader.freevideodownloader.TikTok_Lite.Screen_Lite;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SwitchCompat;
import androidx.cardview.widget.CardView;

import com.lanlevio.video.downloader.freevideodownloader.CommonClass_Lite.Application_Lite;
import com.lanlevio.video.downloader.freevideodownloader.CommonClass_Lite.Preference_Lite;
import com.lanlevio.video.downloader.freevideodownloader.CommonClass_Lite.Utils_Lite;
import com.lanlevio.video.downloader.freevideodownloader.R;
import com.lanlevio.video.downloader.freevideodownloader.TikTok_Lite.Service_Lite.Clipboard_Lite;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.facebook.ads.RewardedVideoAd;
import com.facebook.ads.RewardedVideoAdListener;

import java.util.List;
import java.util.Objects;

/**
 * Activity tying the auto-save switch, the ad flows and the service start and stop together; its
 * fields are shared between onCreate and the ad listeners.
 */
public class TikTokScreen_Lite extends AppCompatActivity {
    /**
     * Interstitial built in FBFullScreenCallVideo_lite and read again inside its delayed show
     * runnable.
     */
    InterstitialAd interstitialAd_lite;


    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    private String mParam1;
    private String mParam2;
    private OnFragmentInteractionListener mListener;
    CardView cardLinkDownload_lite;
    ImageView btnOpenTikTok_lite;
    SwitchCompat switchAutoSave_lite;
FrameLayout banner;
/**
 * Built by DownloadProcessDialog and also dismissed from the rewarded ad callbacks, so it spans
 * both the dialog step and the ad step.
 */
private AlertDialog alertDialog;
TextView tvAdsLoadMsg;


    /**
     * Static so code outside this instance can post to it; a message with what 200 makes the
     * switch match the "Auto" preference, and onDestroy clears it.
     */
    public static Handler handler;
    private LinearLayout adView;
    /**
     * Held in a field because the delayed runnable in onAdLoaded checks and shows this same
     * instance.
     */
    private RewardedVideoAd rewardedVideoAd;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tik_tok_screen);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        setTitle("Tik Tok");

        cardLinkDownload_lite = findViewById(R.id.cardLinkDownload);
        btnOpenTikTok_lite = findViewById(R.id.btnOpenRikRok);
        switchAutoSave_lite = findViewById(R.id.switchAutoSave);
        banner = findViewById(R.id.banner);
        tvAdsLoadMsg = findViewById(R.id.tvAdsLoadMsg);


        // The handler is created before any ad or service work starts, so a message sent from then
        // on finds a live callback.
        switchHandler();

        // The preference is compared as the string "true", so any other stored value, including an
        // empty one, skips the interstitial.
        if (Preference_Lite.getFBAdsShow().equals("true")) {
            FBFullScreenCallVideo_lite();
        }

        // Loads a native ad into the banner frame, with tvAdsLoadMsg passed along for load status
        // text and the placement id read from preferences.
        Utils_Lite.FacebookNative(TikTokScreen_Lite.this, banner, tvAdsLoadMsg, Preference_Lite.getTiktok_native());

        cardLinkDownload_lite.setOnClickListener(view -> {
            startActivity(new Intent(TikTokScreen_Lite.this, PasteAndDownloadActivity_Lite.class));
        });

        findViewById(R.id.imgDownload).setOnClickListener(view -> {
            startActivity(new Intent(TikTokScreen_Lite.this, PasteAndDownloadActivity_Lite.class));
        });



        /*  Open Tik Tok Video */
        btnOpenTikTok_lite.setOnClickListener(view -> {
            String appLabel = "TikTok";
            String packageName = "com.zhiliaoapp.musically";
            openApp(TikTokScreen_Lite.this, appLabel, packageName);
        });


        // Set before the listener is attached, so this initial value fires no callback and no
        // dialog appears on entry.
        switchAutoSave_lite.setChecked(false);
        switchAutoSave_lite.setOnCheckedChangeListener((buttonView, isChecked) -> {
            // Turning the switch on asks for a rewarded video first; turning it off stops auto
            // download at once.
            if (isChecked) {
                DownloadProcessDialog(isChecked);
            } else {
                AutoTiktokVideoDownload(isChecked);
            }
        });
    }

    /**
     * Single place that applies the on or off state: true starts the service and stores "Auto"
     * true, false stores "Auto" false, stops the service and then runs autoDownloadStop.
     */
    void AutoTiktokVideoDownload(boolean isChecked) {
        if (isChecked) {
            // From Android O on, a service started while the app may be in the background must go
            // through startForegroundService.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                startForegroundService(new Intent(TikTokScreen_Lite.this, Clipboard_Lite.class));
            } else {
                startService(new Intent(TikTokScreen_Lite.this, Clipboard_Lite.class));
            }

            // This flag is what onRewardedVideoClosed and the handler check to decide whether the
            // switch should stay on.
            Application_Lite.getInstance().getPref().saveInSp("Auto", true);
            System.out.println("Service is started in togglr button");
            Toast.makeText(TikTokScreen_Lite.this, "Download Tiktok video Automatically!", Toast.LENGTH_SHORT).show();
        } else {
            Application_Lite.getInstance().getPref().saveInSp("Auto", false);
            stopService(new Intent(TikTokScreen_Lite.this, Clipboard_Lite.class));
            // Runs after the service is stopped, and also ends background processes as described
            // at autoDownloadStop.
            autoDownloadStop();
            System.out.println("Service is stopped in togglr button");
            Toast.makeText(TikTokScreen_Lite.this, "Automatically video downloading stoped!", Toast.LENGTH_SHORT).show();
        }
    }


    /**
     * Checks in order that the package is installed and then enabled, showing a short toast and
     * returning at the first failed check; only then does it launch the package's launch intent.
     */
    public static void openApp(Context context, String appLabel, String packageName) {
        if (!isAppInstalled(context, packageName)) {
            Toast.makeText(context, appLabel + " tiktokvideo is not installed.", Toast.LENGTH_SHORT).show();
            return;
        }
        if (!isAppEnabled(context, packageName)) {
            Toast.makeText(context, appLabel + " tiktokvideo is not enabled.", Toast.LENGTH_SHORT).show();
            return;
        }
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(packageName);
        context.startActivity(intent);
    }

    /**
     * Any package the PackageManager knows counts as installed; the NameNotFoundException is the
     * only path to false.
     */
    private static boolean isAppInstalled(Context context, String packageName) {
        try {
            PackageManager pm = context.getPackageManager();
            pm.getPackageInfo(packageName, PackageManager.GET_ACTIVITIES);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * Returns the enabled flag from ApplicationInfo, and false when the package is not found or no
     * info comes back.
     */
    private static boolean isAppEnabled(Context context, String packageName) {
        try {
            PackageManager pm = context.getPackageManager();
            ApplicationInfo info = pm.getApplicationInfo(packageName, 0);
            if (info != null) {
                return info.enabled;
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return false;
    }


    /**
     * Shows a progress dialog, then loads a rewarded video whose placement id comes from
     * preferences; isChecked is captured so the callbacks can pass it on to
     * AutoTiktokVideoDownload.
     */
    public void FbRewardVideo(boolean isChecked) {
        Utils_Lite.pdialog(TikTokScreen_Lite.this);
        rewardedVideoAd = new RewardedVideoAd(TikTokScreen_Lite.this, Preference_Lite.getTiktok_Video_Watch());
        RewardedVideoAdListener rewardedVideoAdListener = new RewardedVideoAdListener() {
            @Override
            public void onError(Ad ad, AdError adError) {
                Utils_Lite.pdialog_dismiss();
                if (alertDialog.isShowing() && alertDialog != null) {
                    alertDialog.dismiss();
                }
                // A failed load still turns auto download on, so an ad error never leaves the user
                // stuck behind the dialog.
                AutoTiktokVideoDownload(isChecked);
                Log.e("RewardrdVider_Log", "Rewarded video ad failed to load: " + adError.getErrorMessage());
            }

            @Override
            public void onAdLoaded(Ad ad) {
                // Waits one second before showing and checks isAdLoaded again inside the runnable,
                // so nothing is shown if the ad is no longer loaded by then.
                new Handler().postDelayed(new Runnable() {
                    public void run() {
                        if (rewardedVideoAd.isAdLoaded()) {
                            rewardedVideoAd.show();
                        }
                    }
                }, 1000);
                Log.d("RewardrdVider_Log", "Rewarded video ad is loaded and ready to be displayed!");
            }

            @Override
            public void onAdClicked(Ad ad) {
                Log.d("RewardrdVider_Log", "Rewarded video ad clicked!");
                Utils_Lite.FBAdCount();
            }

            @Override
            public void onLoggingImpression(Ad ad) {
                // The impression means the video is on screen, so the progress dialog and the
                // confirm dialog are both closed here.
                Utils_Lite.pdialog_dismiss();
                if (alertDialog.isShowing() && alertDialog != null) {
                    alertDialog.dismiss();
                }
                Log.d("RewardrdVider_Log", "Rewarded video ad impression logged!");
            }

            @Override
            public void onRewardedVideoCompleted() {
                Log.d("RewardrdVider_Log", "Rewarded video completed!");
                // Only a completed video turns auto download on through this path; closing early
                // is handled by onRewardedVideoClosed.
                AutoTiktokVideoDownload(isChecked);
            }

            @Override
            public void onRewardedVideoClosed() {
                Log.d("RewardrdVider_Log", "Rewarded video ad closed!");
                // Closed before the end: auto download never started, so the switch goes off.
                if (!Application_Lite.getInstance().getPref().getFromSP("Auto")) {
                    switchAutoSave_lite.setChecked(false);
                }

            }
        };
        rewardedVideoAd.setAdListener(rewardedVideoAdListener);
        rewardedVideoAd.loadAd();
    }


    /*Switch off automatically tikt tok video */
    private void switchHandler() {
        // Returning false lets the Handler's default handleMessage run after this callback;
        // messages with any what other than 200 are ignored.
        handler = new Handler(new Handler.Callback() {
            @Override
            public boolean handleMessage(Message message) {
                if (message.what == 200) {
                    if (Application_Lite.getInstance().getPref().getFromSP("Auto")) {
                        switchAutoSave_lite.setChecked(true);
                    } else {
                        switchAutoSave_lite.setChecked(false);
                        // When "Auto" is false the switch is set off and autoDownloadStop runs
                        // directly.
                        autoDownloadStop();
                    }
                }
                return false;
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Leaving the screen always resets "Auto" to false, matching the switch being set off
        // again on the next onCreate.
        Application_Lite.getInstance().getPref().saveInSp("Auto", false);
        if (handler != null) {
            // Drops pending messages and nulls the static field so later posts cannot reach this
            // destroyed activity's views.
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
    }

    /**
     * Walks the running processes and calls killBackgroundProcesses for every package of each
     * process whose name does not start with "com.sec" and whose importance value is above 150 or
     * whose name contains "google". Any exception is printed and ignored.
     */
    public void autoDownloadStop() {
        try {
            ActivityManager mAM = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
            List<ActivityManager.RunningAppProcessInfo> list = mAM.getRunningAppProcesses();
            if (list != null) {
                for (int i = 0; i < list.size(); i++) {
                    ActivityManager.RunningAppProcessInfo apinfo = list.get(i);
                    String[] pkgList = apinfo.pkgList;
                    if (!apinfo.processName.startsWith("com.sec")) {
                        // Higher importance values mean the system ranks the process as less
                        // important.
                        if (apinfo.importance > 150 || apinfo.processName.contains("google")) {
                            for (String aPkgList : pkgList) {

                                mAM.killBackgroundProcesses(aPkgList);
                            }
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    public boolean onSupportNavigateUp() {
        // The action bar's up arrow behaves like the back button.
        onBackPressed();
        return true;
    }



    public void FBFullScreenCallVideo_lite() {
        // Runs only while the ShowAd preference is the string "true"; it is set to "false" once
        // the ad shows, so later calls skip it until something sets it back.
        if (Preference_Lite.getShowAd().equals("true")) {
            try {

                // The progress dialog stays up until the ad is displayed or fails to load.
                Utils_Lite.pdialog(TikTokScreen_Lite.this);
                interstitialAd_lite = new InterstitialAd(TikTokScreen_Lite.this, Preference_Lite.getTiktok_full());
                // Create the interstitial ad with your placement id
                InterstitialAdListener interstitialAdListener = new InterstitialAdListener() {
                    @Override
                    public void onInterstitialDisplayed(Ad ad) {
                        // Interstitial ad displayed callback
                        Utils_Lite.pdialog_dismiss();
                    }

                    @Override
                    public void onInterstitialDismissed(Ad ad) {
                        // Interstitial dismissed callback
                        Utils_Lite.handler15Sec();
                    }

                    @Override
                    public void onError(Ad ad, AdError adError) {
                        Log.d("CheckError", "" + adError.getErrorMessage());
                        Utils_Lite.pdialog_dismiss();
                    }

                    @Override
                    public void onAdLoaded(Ad ad) {
                        // Same one-second delay and isAdLoaded recheck as the rewarded flow before
                        // showing.
                        new Handler().postDelayed(new Runnable() {
                            public void run() {
                                if (interstitialAd_lite.isAdLoaded()) {
                                    interstitialAd_lite.show();
                                    Preference_Lite.setShowAd("false");
                                }

                            }
                        }, 1000);
                    }

                    @Override
                    public void onAdClicked(Ad ad) {
                        // Ad clicked callback
                        Utils_Lite.FBAdCount();
                    }

                    @Override
                    public void onLoggingImpression(Ad ad) {
                        // Ad impression logged callback

                    }
                };
                interstitialAd_lite.setAdListener(interstitialAdListener);
                interstitialAd_lite.loadAd();
            } catch (NullPointerException e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }


    public interface OnFragmentInteractionListener {
        void onFragmentInteraction(Uri uri);
    }


    /**
     * Does nothing unless isChecked is true. It shows a dialog that cannot be cancelled, so the
     * user has to choose No or Yes.
     */
    public void DownloadProcessDialog(boolean isChecked) {
        if (isChecked){
            Log.e("Check","DownloadProcessDialog called");
            AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
            alertDialogBuilder.setCancelable(false);

            LayoutInflater inflater = getLayoutInflater();
            View dialogView = inflater.inflate(R.layout.dialog_watch_video, null);

            Button btnNo = dialogView.findViewById(R.id.btnNo);
            Button btnYes = dialogView.findViewById(R.id.btnYes);
            alertDialogBuilder.setView(dialogView);

            alertDialog = alertDialogBuilder.create();
            alertDialog.setCancelable(false);
            // The transparent window background lets the inflated layout's own shape show without
            // the default dialog frame.
            Objects.requireNonNull(alertDialog.getWindow()).setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            // Showing a dialog on a finishing activity raises a window token error, so it is shown
            // only while the activity is alive.
            if (!alertDialog.isShowing() && !isFinishing()) {
                alertDialog.show();
            }

            btnNo.setOnClickListener(view -> {
                if (alertDialog.isShowing() && alertDialog != null) {
                    alertDialog.dismiss();
                    // Unchecking re-enters the listener with false, which turns auto download off.
                    switchAutoSave_lite.setChecked(false);
                }
            });

            btnYes.setOnClickListener(view -> {
                if (Preference_Lite.getFBAdsShow().equals("true")) {
                    // With ads on, the dialog is left open here and is closed by the rewarded ad's
                    // impression or error callback.
                    FbRewardVideo(isChecked);
                } else {
                    // With ads off there is no video to watch, so auto download starts at once.
                    alertDialog.dismiss();
                    AutoTiktokVideoDownload(isChecked);
                }
            });
        }
    }
}
