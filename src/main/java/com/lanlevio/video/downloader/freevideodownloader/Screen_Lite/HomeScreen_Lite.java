/*
 * Acts as the app's main menu: it asks for storage access, posts a start notification when that
 * setting is on, routes twelve views to one click handler and shows a native banner ad. The first
 * storage grant creates the app folder under external storage and saves its path, together with
 * default notification settings, in the private preferences file. onClick either opens a
 * downloader, settings or media list screen with a title extra, or starts the rate, share or
 * contact action. The ad is loaded by FbBannerNative, drawn by inflateAd from the load listener,
 * and released in onDestroy.
 */
package com.lanlevio.video.downloader.freevideodownloader.Screen_Lite;

import Config_Lite.App_Rater_Lite;

import AlnoFen.Func_notifications_Lite;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ResolveInfo;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.lanlevio.video.downloader.freevideodownloader.CommonClass_Lite.Preference_Lite;
import com.lanlevio.video.downloader.freevideodownloader.CommonClass_Lite.Utils_Lite;
import com.lanlevio.video.downloader.freevideodownloader.R;
import com.lanlevio.video.downloader.freevideodownloader.TikTok_Lite.Screen_Lite.TikTokScreen_Lite;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdIconView;
import com.facebook.ads.NativeAdListener;
import com.facebook.ads.NativeBannerAd;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import permission.auron.com.marshmallowpermissionhelper.ActivityManagePermission;
import permission.auron.com.marshmallowpermissionhelper.PermissionResult;

public class HomeScreen_Lite extends ActivityManagePermission implements View.OnClickListener {
    ImageView img_whatsapp_lite, img_facebook_lite, img_tiktok, img_instagram_lite, img_setting_lite, img_rate_us_lite, img_contact_us_lite, img_share_lite;
    LinearLayout ll_photos_lite, ll_videos_lite;
    ImageView iv_photos_lite, iv_videos_lite;
    LinearLayout banner_lite;
    TextView tvAdsLoadMsg_lite;

    SharedPreferences sharedPreferences;
    public Activity activity;
    public static String filepath = "";
    public static LinearLayout linearlayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home_lite);

        App_Rater_Lite.setAPP_PNAME(this);
        activity = HomeScreen_Lite.this;
        // Assigned before the permission request and the notification check, because both of them
        // read it.
        sharedPreferences = getSharedPreferences(getResources().getString(R.string.pref_appname), MODE_PRIVATE);

        // askCompactPermissions asks only when either permission is missing and reports an
        // already granted pair at once. The folder and the default settings are written only in
        // permissionGranted, so a user who denies never gets them.
        reqPermission_lite();
        // The notification flag defaults to true when no value is stored, so a first launch posts
        // the notification even before permission is granted and the defaults are saved.
        if (sharedPreferences.getBoolean(getResources().getString(R.string.pref_notification), true)) {
            Func_notifications_Lite.notify(getResources().getString(R.string.app_name),
                    "Click here to start download video!",
                    R.mipmap.ic_launcher,
                    HomeScreen_Lite.this, HomeScreen_Lite.class);
        }

        banner_lite = findViewById(R.id.banner);
        tvAdsLoadMsg_lite = findViewById(R.id.tvAdsLoadMsg);
        img_whatsapp_lite = findViewById(R.id.img_whatsapp);
        img_facebook_lite = findViewById(R.id.img_facebook);
        img_instagram_lite = findViewById(R.id.img_instagram);
        img_tiktok = findViewById(R.id.img_tiktok);
        img_setting_lite = findViewById(R.id.img_setting);
        img_rate_us_lite = findViewById(R.id.img_rate_us);
        img_share_lite = findViewById(R.id.img_share);
        img_contact_us_lite = findViewById(R.id.img_contact_us);
        ll_photos_lite = findViewById(R.id.ll_photos);
        ll_videos_lite = findViewById(R.id.ll_videos);
        iv_photos_lite = findViewById(R.id.iv_photos);
        iv_videos_lite = findViewById(R.id.iv_videos);

        // All twelve views share onClick, which tells them apart by view id.
        img_whatsapp_lite.setOnClickListener(this);
        img_facebook_lite.setOnClickListener(this);
        img_instagram_lite.setOnClickListener(this);
        img_tiktok.setOnClickListener(this);
        img_setting_lite.setOnClickListener(this);
        img_rate_us_lite.setOnClickListener(this);
        img_share_lite.setOnClickListener(this);
        img_contact_us_lite.setOnClickListener(this);
        ll_photos_lite.setOnClickListener(this);
        ll_videos_lite.setOnClickListener(this);
        iv_photos_lite.setOnClickListener(this);
        iv_videos_lite.setOnClickListener(this);


        // Passes this activity as the ad's Context; the loading message stays visible until an ad
        // arrives.
        FbBannerNative(banner_lite, this, tvAdsLoadMsg_lite);

    }


    /**
     * Requests read and write external storage together; on a grant, the one-time setup runs only
     * while the isFistTime flag is still true, so later grants change nothing.
     */
    private void reqPermission_lite() {
        askCompactPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, new PermissionResult() {
            @Override
            public void permissionGranted() {
                boolean isFirstTime = sharedPreferences.getBoolean("isFistTime", true);

                if (isFirstTime) {
                    String appName = getResources().getString(R.string.pref_appname);
                    // The path ends with a separator and sits directly under the external storage
                    // root, so mkdir, which creates only the last level, is enough here.
                    String path = Environment.getExternalStorageDirectory() + File.separator + appName + File.separator;
                    if (!new File(path).exists()) new File(path).mkdir();

                    // commit writes synchronously, so the flag is cleared, both notification
                    // settings are set to true and the folder path is stored before the callback
                    // returns.
                    SharedPreferences.Editor editor = sharedPreferences.edit();
                    editor.putBoolean("isFistTime", false);
                    editor.putBoolean(getResources().getString(R.string.pref_notification), true);
                    editor.putBoolean(getResources().getString(R.string.pref_hidenotification), true);
                    editor.putString("path", path);
                    editor.commit();
                }

            }

            @Override
            public void permissionDenied() {
                // Only a plain denial shows a message; permissionForeverDenied below does nothing.
                Toast.makeText(HomeScreen_Lite.this, "Permissions Denied.", Toast.LENGTH_LONG).show();
            }

            @Override
            public void permissionForeverDenied() {

            }
        });
    }


    @Override
    public void onBackPressed() {
        // finishAffinity closes this activity and every activity below it in the task that shares
        // its affinity, so Back leaves the app instead of returning to an earlier screen.
        finishAffinity();
    }


    @Override
    public void onClick(View v) {
        Intent intent;
        // Each screen is started with request code 1 and a "title" extra, while rate, share and
        // contact hand off to other code or apps.
        switch (v.getId()) {

            case R.id.img_whatsapp:
                intent = new Intent(getApplicationContext(), WhatsappScreen_Lite.class);
                intent.putExtra("title", "Whatsapp Downloader");
                startActivityForResult(intent, 1);
                break;
            case R.id.img_facebook:
                intent = new Intent(getApplicationContext(), FacebookScreen_Lite.class);
                intent.putExtra("title", "Facebook Downloader");
                startActivityForResult(intent, 1);
                break;
            case R.id.img_instagram:
                intent = new Intent(getApplicationContext(), InstagramScreen_Lite.class);
                intent.putExtra("title", "Instagram Downloader");
                startActivityForResult(intent, 1);
                break;

            case R.id.img_tiktok:
                intent = new Intent(getApplicationContext(), TikTokScreen_Lite.class);
                intent.putExtra("title", "Instagram Downloader");
                startActivityForResult(intent, 1);

                break;
            case R.id.img_setting:
                intent = new Intent(getApplicationContext(), SettingsScreen_Lite.class);
                intent.putExtra("title", "Settings");
                startActivityForResult(intent, 1);
                break;

            case R.id.img_rate_us:
                App_Rater_Lite.rateLink_lite(this);
                break;

            case R.id.img_share:
                // Shares a plain-text message through a chooser; the store link in it is built
                // from this app's package name, so it follows whatever id the build uses.
                intent = new Intent(Intent.ACTION_SEND);
                intent.setType("text/plain");
                String shareBody = "Download all video from instagram, facebook and whatsapp faster. " + "Download this application, it is very easy to use.\n" + " https://play.google.com/store/apps/details?id=" + getPackageName() + " \n";
                intent.putExtra(Intent.EXTRA_SUBJECT, getResources().getString(R.string.app_name));
                intent.putExtra(Intent.EXTRA_TEXT, shareBody);
                startActivity(Intent.createChooser(intent, "Share via"));

                break;


            case R.id.img_contact_us:
                Intent msg = new Intent(Intent.ACTION_SEND);
                msg.putExtra(Intent.EXTRA_EMAIL, new String[]{getResources().getString(R.string.emailid)});
                msg.putExtra(Intent.EXTRA_SUBJECT, "Contact us");
                msg.setType("text/plain");
                msg.putExtra(Intent.EXTRA_TEXT, "");
                // Lists every activity that can take this send intent; if none matches the check
                // below, the intent stays implicit and the system resolves the handler.
                List<ResolveInfo> activities = this.getPackageManager().queryIntentActivities(msg, 0);
                ResolveInfo best = null;
                // Prefer the Gmail app when it is installed
                for (ResolveInfo info : activities) {
                    // The loop does not stop at a match, so when several activities match, the
                    // last one listed is chosen.
                    if (info.activityInfo.packageName.endsWith(".gm") || info.activityInfo.name.toLowerCase().contains("gmail")) {
                        best = info;
                    }
                }
                if (best != null) {
                    msg.setClassName(best.activityInfo.packageName, best.activityInfo.name);

                }
                startActivity(msg);

                break;

            // The photos row and its icon open the same list, and the videos row and its icon do
            // the same.
            case R.id.ll_photos:
                photosIntentRedirect();
                break;


            case R.id.ll_videos:
                videosIntentRedirect();

                break;
            case R.id.iv_photos:
                photosIntentRedirect();
                break;


            case R.id.iv_videos:
                videosIntentRedirect();

                break;


        }
    }

    private void videosIntentRedirect() {
        Intent intent = new Intent(getApplicationContext(), RecyclerviewScreen_Lite.class);
        intent.putExtra("title", "Videos");
        // "type" is 0 for the Videos title, while photosIntentRedirect sends 1 for Photos.
        intent.putExtra("type", 0);
        startActivityForResult(intent, 1);
    }

    private void photosIntentRedirect() {
        Intent intent = new Intent(getApplicationContext(), RecyclerviewScreen_Lite.class);
        intent.putExtra("title", "Photos");
        intent.putExtra("type", 1);
        startActivityForResult(intent, 1);
    }


    /**
     * Held in a field so onDestroy can release it and the load listener can tell the current ad
     * from an older one.
     */
    private NativeBannerAd nativeBannerAd;

    @Override
    protected void onDestroy() {
        if (nativeBannerAd != null) {
            nativeBannerAd.destroy();
        }
        super.onDestroy();
    }

    /**
     * Clears the container, creates the ad from the menu banner setting and starts loading; errors
     * are only logged under the CheckErrorrr tag, which leaves the loading message visible. Any
     * exception during setup is printed and no ad is shown.
     */
    public void FbBannerNative(final LinearLayout linearLayout, final Context context, final TextView textView) {

        try {
            linearLayout.removeAllViews();
            // The empty-string prefix turns a null setting into the text "null".
            String menu_banner = "" + Preference_Lite.getMenu_banner();
            nativeBannerAd = new NativeBannerAd(context, menu_banner);

            nativeBannerAd.loadAd();
            nativeBannerAd.setAdListener(new NativeAdListener() {
                @Override
                public void onError(Ad ad, AdError adError) {
                    Log.d("CheckErrorrr", "" + adError.getErrorMessage());
                }

                @Override
                public void onAdLoaded(Ad ad) {
                    textView.setVisibility(View.GONE);
                    linearLayout.setVisibility(View.VISIBLE);

                    // The container is made visible for any loaded ad, but only the ad still held
                    // in the field is inflated, so a stale callback after a newer FbBannerNative
                    // call is ignored.
                    if (nativeBannerAd == null || nativeBannerAd != ad) {
                        return;
                    }

                    // Inflate Native Banner Ad into Container
                    inflateAd(nativeBannerAd, linearLayout, context);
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
     * Builds one native_banner_lite row in the container from the ad; unregisterView first
     * releases views bound earlier, so the same ad can be bound again.
     */
    public static void inflateAd(NativeBannerAd nativeBannerAd, LinearLayout linearLayout, Context context) {


        nativeBannerAd.unregisterView();

        // Add the Ad view into the ad container.
        LayoutInflater inflater = LayoutInflater.from(context);
        // Inflated without attaching so the container's layout params apply; the old children are
        // cleared just before the row is added, so the container holds only this row.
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
        // INVISIBLE keeps the button's space when the ad has no call to action, so the row layout
        // does not shift.
        nativeAdCallToAction.setVisibility(
                nativeBannerAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
        nativeAdTitle.setText(nativeBannerAd.getAdvertiserName());
        nativeAdSocialContext.setText(nativeBannerAd.getAdSocialContext());
        sponsoredLabel.setText(nativeBannerAd.getSponsoredTranslation());


        // Register the Title and CTA button to listen for clicks.
        List<View> clickableViews = new ArrayList<>();
        // Only the title and the button take taps; the icon view is passed as its own argument.
        clickableViews.add(nativeAdTitle);
        clickableViews.add(nativeAdCallToAction);
        nativeBannerAd.registerViewForInteraction(
                adView, nativeAdIconView, clickableViews);

    }
}
