/*
 * Shows a how-to screen whose up arrow closes it, and fills a banner container with a Facebook
 * native banner ad. onCreate finds the container and a loading message, starts the ad load and
 * sets up the support action bar. The ad listener then swaps the message for the container and
 * hands the ad to inflateAd, which builds the ad row. The ad is kept in a field so onDestroy can
 * release it.
 */
package com.lanlevio.video.downloader.freevideodownloader.Screen_Lite;

import android.app.ActionBar;
import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.lanlevio.video.downloader.freevideodownloader.CommonClass_Lite.Preference_Lite;
import com.lanlevio.video.downloader.freevideodownloader.CommonClass_Lite.Utils_Lite;
import com.lanlevio.video.downloader.freevideodownloader.R;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdIconView;
import com.facebook.ads.NativeAdListener;
import com.facebook.ads.NativeBannerAd;

import java.util.ArrayList;
import java.util.List;

public class GuideScreen_Lite extends AppCompatActivity {
    ActionBar actionBar;

    LinearLayout banner_lite;
    public Activity context;
    public static LinearLayout linearlayout;
    TextView tvAdsLoadMsg_lite;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_guide_lite);
        // The field keeps this activity once onCreate has run. The ad below is loaded with it as
        // its Context.
        context = GuideScreen_Lite.this;


        banner_lite = findViewById(R.id.banner);
        tvAdsLoadMsg_lite = findViewById(R.id.tvAdsLoadMsg);
        // Starts loading as soon as the views are found; the message view stays visible until an
        // ad arrives, and an error callback leaves it as it is.
        FbBannerNative_lite(banner_lite, context, tvAdsLoadMsg_lite);


        actionBar = getActionBar();
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        setTitle("How to use it");


    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Up closes the screen and reports the event as handled; any other item shows a long toast
        // and is then passed to the superclass, whose result is returned.
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                return true;
            default:
                Toast.makeText(GuideScreen_Lite.this, "Sorry some Error block app", Toast.LENGTH_LONG).show();
                break;
        }
        return super.onOptionsItemSelected(item);
    }


    /**
     * Kept for the activity's lifetime so onDestroy can release it; it stays null if setup throws
     * before the constructor runs, for example on a null container.
     */
    private NativeBannerAd lite_nativeBannerAd;

    @Override
    protected void onDestroy() {
        if (lite_nativeBannerAd != null) {
            lite_nativeBannerAd.destroy();
        }
        super.onDestroy();
    }

    /**
     * Clears the container, creates the ad from the help banner setting and starts loading,
     * leaving the rest to the listener. Any exception during this setup is printed, and the screen
     * keeps its loading message.
     */
    public void FbBannerNative_lite(final LinearLayout linearLayout, final Context context, final TextView textView) {

        try {
            linearLayout.removeAllViews();
            // Concatenating with the empty string turns a null setting into the text "null" rather
            // than passing null to the ad constructor.
            String help_banner = "" + Preference_Lite.getSetting_help_banner();
            lite_nativeBannerAd = new NativeBannerAd(context, help_banner);

            lite_nativeBannerAd.loadAd();
            lite_nativeBannerAd.setAdListener(new NativeAdListener() {
                @Override
                public void onError(Ad ad, AdError adError) {

                }

                @Override
                public void onAdLoaded(Ad ad) {
                    textView.setVisibility(View.GONE);
                    linearLayout.setVisibility(View.VISIBLE);

                    // The visibility switch above runs for any loaded ad, but only the ad still
                    // held in the field is inflated, so a callback from an ad replaced by a later
                    // call is dropped.
                    if (lite_nativeBannerAd == null || lite_nativeBannerAd != ad) {
                        return;
                    }

                    // Inflate Native Banner Ad into Container
                    inflateAd(lite_nativeBannerAd, linearLayout, context);
                }

                @Override
                public void onAdClicked(Ad ad) {
                    Utils_Lite.FBAdCount();
                }

                @Override
                public void onLoggingImpression(Ad ad) {

                }

                @Override
                public void onMediaDownloaded(Ad ad) {

                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Replaces the container's content with one inflated native_banner_lite row filled from the
     * ad; unregisterView first drops views the ad was bound to earlier, so the same ad can be
     * bound again.
     */
    public static void inflateAd(NativeBannerAd nativeBannerAd, LinearLayout linearLayout, Context context) {
        nativeBannerAd.unregisterView();

        // Add the Ad view into the ad container.
        LayoutInflater inflater = LayoutInflater.from(context);
        // Inflated without attaching so the container's layout params apply, then added by hand
        // after the old children are removed.
        LinearLayout adView = (LinearLayout) inflater.inflate(R.layout.native_banner_lite, linearLayout, false);
        linearLayout.removeAllViews();
        linearLayout.addView(adView);

        // Clear the AdChoices container
        RelativeLayout adChoicesContainer = adView.findViewById(R.id.ad_choices_container);
        adChoicesContainer.removeAllViews();

        // Create native UI using the ad metadata.
        TextView nativeAdTitle = adView.findViewById(R.id.native_ad_title);
        TextView nativeAdSocialContext = adView.findViewById(R.id.native_ad_social_context);
        TextView sponsoredLabel = adView.findViewById(R.id.native_ad_sponsored_label);
        AdIconView nativeAdIconView = adView.findViewById(R.id.native_icon_view);
        Button nativeAdCallToAction = adView.findViewById(R.id.native_ad_call_to_action);

        // Set the Text.
        nativeAdCallToAction.setText(nativeBannerAd.getAdCallToAction());
        // INVISIBLE rather than GONE keeps the button's space, so the row keeps its layout with or
        // without a call to action.
        nativeAdCallToAction.setVisibility(
                nativeBannerAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
        nativeAdTitle.setText(nativeBannerAd.getAdvertiserName());
        nativeAdSocialContext.setText(nativeBannerAd.getAdSocialContext());
        sponsoredLabel.setText(nativeBannerAd.getSponsoredTranslation());



        // Register the Title and CTA button to listen for clicks.
        List<View> clickableViews = new ArrayList<>();
        // Only the title and the button react to taps; the icon view is passed as its own argument
        // and is not in this list.
        clickableViews.add(nativeAdTitle);
        clickableViews.add(nativeAdCallToAction);
        nativeBannerAd.registerViewForInteraction(
                adView, nativeAdIconView, clickableViews);
    }


}
