package com.lanlevio.video.downloader.freevideodownloader.CommonClass_Lite;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Handler;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanlevio.video.downloader.freevideodownloader.Screen_Lite.GuideScreen_Lite;
import com.lanlevio.video.downloader.freevideodownloader.Screen_Lite.SplashScreen_Lite;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.NativeAdListener;
import com.facebook.ads.NativeBannerAd;

/**
 * Ad helpers shared by the screens.
 */
public class Utils_Lite {
    private static ProgressDialog progressDialog;

    /**
     * Counts an ad click. Once the count reaches the remote f_tap, ads stop until a day later,
     * when the splash turns them back on and resets the count.
     */
    public static void FBAdCount() {
        SplashScreen_Lite.FBAdsCount = Preference_Lite.getFBAdsClickCount() + 1;
        Preference_Lite.setFBAdsClickCount(SplashScreen_Lite.FBAdsCount);
        if (SplashScreen_Lite.FBAdsCount >= Preference_Lite.getF_tap()) {
            Preference_Lite.setFBAdsShow("false");
            Preference_Lite.setFBDateSave(String.valueOf(System.currentTimeMillis() + 24 * 60 * 60 * 1000L));
        }
    }

    /** One "loading ad" dialog at a time, shown while an ad loads. */
    public static void pdialog(Activity activity) {
        pdialog_dismiss();
        progressDialog = new ProgressDialog(activity);
        progressDialog.setMessage("Loading Ad...");
        progressDialog.setCancelable(false);
        progressDialog.show();
    }

    public static void pdialog_dismiss() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        progressDialog = null;
    }

    /** After an interstitial closes, the next one may show 15 seconds later. */
    public static void handler15Sec() {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                Preference_Lite.setShowAd("true");
            }
        }, 15000);
    }

    /**
     * Loads a native banner ad into the slot, as the screens' FbBannerNative does: when it loads,
     * the message is hidden and the slot shown.
     */
    public static void FacebookNative(final Activity activity, final FrameLayout frameLayout, final TextView textView, String placementId) {
        final NativeBannerAd nativeBannerAd = new NativeBannerAd(activity, "" + placementId);
        nativeBannerAd.setAdListener(new NativeAdListener() {
            @Override
            public void onError(Ad ad, AdError adError) {
            }

            @Override
            public void onAdLoaded(Ad ad) {
                textView.setVisibility(View.GONE);
                frameLayout.setVisibility(View.VISIBLE);
                LinearLayout container = new LinearLayout(activity);
                frameLayout.removeAllViews();
                frameLayout.addView(container);
                GuideScreen_Lite.inflateAd(nativeBannerAd, container, activity);
            }

            @Override
            public void onAdClicked(Ad ad) {
                FBAdCount();
            }

            @Override
            public void onLoggingImpression(Ad ad) {
            }

            @Override
            public void onMediaDownloaded(Ad ad) {
            }
        });
        nativeBannerAd.loadAd();
    }
}
