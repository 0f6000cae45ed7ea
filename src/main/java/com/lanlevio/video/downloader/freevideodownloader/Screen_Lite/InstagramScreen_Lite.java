/*
 * Takes a link from the launching intent, the clipboard or the text field, fetches that page with
 * an asynchronous HTTP GET and, for pages whose url contains site(), reads the og:video, og:image
 * and og:description meta values and passes them to a save dialog fragment. showContent_lite is
 * the single entry point: it cleans and checks the link, clears the previous results, rewrites
 * Vimeo links to the player page and sends the request. Its success callback stores the body in
 * html and calls instagram_lite, which fills the shared fields and then calls mDialog_lite. A
 * non-cancelable progress dialog stays open from the start to the end of each request. The screen
 * also loads a native banner ad and, when preferences allow, an interstitial ad, and destroys both
 * in onDestroy.
 */
package com.lanlevio.video.downloader.freevideodownloader.Screen_Lite;

import Dialog_Lite.Fragment_SaveDialog_Lite;

import AlnoFen.Func_reg_Lite;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.StrictMode;
import android.os.SystemClock;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;

import com.lanlevio.video.downloader.freevideodownloader.CommonClass_Lite.Preference_Lite;
import com.lanlevio.video.downloader.freevideodownloader.CommonClass_Lite.Utils_Lite;
import com.lanlevio.video.downloader.freevideodownloader.R;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdIconView;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.facebook.ads.NativeAdListener;
import com.facebook.ads.NativeBannerAd;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.TextHttpResponseHandler;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.List;

/**
 * The fetched page and the values taken from it live in fields shared by the request callback and
 * the dialog builder, so only one result set exists at a time.
 */
public class InstagramScreen_Lite extends AppCompatActivity {

    /**
     * Set to this instance in onCreate.
     */
    public Activity context;
    EditText edt_url_lite;
    Button btn_paste_lite, btn_showcontent_lite;
    TextView tvAdsLoadMsg_lite;
    /**
     * Not cancelable, so the user cannot close it with back while a request runs; it closes when
     * the request finishes.
     */
    ProgressDialog progressDialog_lite;
    /**
     * Results of the last fetch. showContent_lite clears video, image, desc and videoArray
     * before each request, so mDialog_lite never sees values from an earlier link.
     */
    private String html = "", desc = "", image = "", url = "", video = "", videoArray = "";
    /**
     * Time of the last tap on either button, accepted or dropped, in elapsedRealtime milliseconds;
     * starting at 0 lets the first tap through.
     */
    private long mLastClickTime = 0;
    LinearLayout banner_lite;
    public static LinearLayout linearlayout;
    InterstitialAd interstitialAd_lite;
    /**
     * The current banner ad; onAdLoaded compares against it to ignore callbacks from an ad that
     * has been replaced.
     */
    private NativeBannerAd nativeBannerAd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_instagram_lite);

        context = InstagramScreen_Lite.this;

        banner_lite = findViewById(R.id.banner);
        tvAdsLoadMsg_lite = findViewById(R.id.tvAdsLoadMsg);
        Preference_Lite.setSaveExtension("");

        FbBannerNative_lite(banner_lite, InstagramScreen_Lite.this, tvAdsLoadMsg_lite);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.insta)));

        setTitle(getIntent().getStringExtra("title"));

        edt_url_lite = findViewById(R.id.editexturl);
        btn_paste_lite = findViewById(R.id.paste);
        btn_showcontent_lite = findViewById(R.id.showcontentButton);
        progressDialog_lite = new ProgressDialog(this);
        progressDialog_lite.setCancelable(false);

        StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
        StrictMode.setThreadPolicy(policy);

        Intent mainIntent = getIntent();

        // Preferences hold flags as strings, so only the exact value "true" enables ads; the
        // interstitial also needs getShowAd() to return "true".
        if (Preference_Lite.getFBAdsShow().equals("true")) {
            FBFullScreenCall_lite();
        }

        // A link shared from another app arrives as the "url" extra; it is narrowed to its link
        // part and fetched at once. Removing the extra from this same intent stops onResume, which
        // runs right after, from fetching it a second time.
        if (mainIntent.hasExtra("url")) {
            edt_url_lite.setText(Func_reg_Lite.getBack(mainIntent.getStringExtra("url"), "(http(s)?:\\/\\/(.+?\\.)?[^\\s\\.]+\\.[^\\s\\/]{1,9}(\\/[^\\s]+)?)"));
            showContent_lite(edt_url_lite);
            getIntent().removeExtra("url");
        }

        // Any keyboard editor action fetches the field's link without the one-second guard the
        // buttons use; an empty field is ignored with no toast, and returning false also leaves
        // the key to its default handling.
        edt_url_lite.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
                if (!view.getText().toString().isEmpty()) {
                    showContent_lite(edt_url_lite);
                }
                return false;
            }
        });

        btn_paste_lite.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ClipboardManager clipboard = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
                // getPrimaryClip returns null for an empty clipboard, and a non-text item (an image
                // or a URI) has no text, which counts as empty too. Only the first item is read,
                // and it is cut down to its first link.
                ClipData clip = clipboard.getPrimaryClip();
                if (clip != null && clip.getItemAt(0).getText() != null) {
                    ClipData.Item item = clip.getItemAt(0);
                    edt_url_lite.setText(Func_reg_Lite.getBack(item.getText().toString(), "(http(s)?:\\/\\/(.+?\\.)?[^\\s\\.]+\\.[^\\s\\/]{1,9}(\\/[^\\s]+)?)"));
                } else {
                    Toast.makeText(InstagramScreen_Lite.this, "Empty clipboard!", Toast.LENGTH_LONG).show();
                }
                // The fetch runs even after the empty-clipboard toast, using whatever the field
                // already holds. Taps less than 1000 ms after the previous one are dropped, and
                // every tap restarts the window: taps at 5000, 5600 and 6400 ms fetch only on the
                // first, since the gaps of 600 and 800 are under 1000.
                if (SystemClock.elapsedRealtime() - mLastClickTime >= 1000) {
                    showContent_lite(edt_url_lite);
                }
                mLastClickTime = SystemClock.elapsedRealtime();
            }
        });

        btn_showcontent_lite.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Uses the same guard and the same mLastClickTime as the paste button, so a quick
                // paste followed by this button also counts as a double tap.
                if (SystemClock.elapsedRealtime() - mLastClickTime >= 1000) {
                    showContent_lite(edt_url_lite);
                }
                mLastClickTime = SystemClock.elapsedRealtime();
            }
        });

    }

    /**
     * Validates, normalises and fetches the link in the field. Only pages whose URL contains
     * site() are parsed; other responses are only stored in html.
     */
    private void showContent_lite(EditText editTextPath) {
        url = editTextPath.getText().toString();
        url = url.replaceAll(" ", "");
        // When the pattern finds no link, the method returns before anything is reset, so the
        // earlier results and html stay as they were.
        if (Func_reg_Lite.getBack(url, "(http(s)?:\\/\\/(.+?\\.)?[^\\s\\.]+\\.[^\\s\\/]{1,9}(\\/[^\\s]+)?)").isEmpty()) {
            Toast.makeText(InstagramScreen_Lite.this, "Please Check Url. if correct!", Toast.LENGTH_LONG).show();
            return;
        }
        video = "";
        image = "";
        desc = "";
        videoArray = "";
        if (url.contains("vimeo.com")) {
            String lastUrl = Func_reg_Lite.getBack(url, "(((?!/).)+)$");
            if (lastUrl.contains("?")) {
                String[] t1 = lastUrl.split("\\?");
                lastUrl = t1[0];
            }
            url = "https://player.vimeo.com/video/" + lastUrl + "?title=0&byline=0&portrait=0";
        }
        // Applied again after the rewrite so that only the link part is requested.
        url = Func_reg_Lite.getBack(url, "(http(s)?:\\/\\/(.+?\\.)?[^\\s\\.]+\\.[^\\s\\/]{1,9}(\\/[^\\s]+)?)");
        // A new client is built for each request, and each one sends this fixed desktop-browser
        // User-Agent header.
        AsyncHttpClient client = new AsyncHttpClient();
        client.setUserAgent("Mozilla/5.0 (Macintosh; Intel Mac OS X 10_11_3) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/48.0.2564.109 Safari/537.36");
        client.get(url, new TextHttpResponseHandler() {

            @Override
            public void onStart() {
                // The message is set again each time because the single dialog object is reused
                // across requests.
                progressDialog_lite.setMessage("Loading...");
                progressDialog_lite.show();
            }

            @Override
            public void onFinish() {
                // This library calls onFinish after both success and failure. The same dialog
                // object is shown again for the next request.
                progressDialog_lite.dismiss();
            }

            // Reached on network errors and on non-2xx statuses; html keeps its previous response
            // and no save dialog opens.
            @Override
            public void onFailure(int i, Header[] header, String res, Throwable error) {
                progressDialog_lite.hide();
                Toast.makeText(InstagramScreen_Lite.this, "Conexion Faild!", Toast.LENGTH_LONG).show();
            }

            @Override
            public void onSuccess(int i, Header[] header, String res) {
                html = res;
                for (Header header2 : header) {
                    Log.e("header : ", header2.getValue());
                }
                // url is the field, read when the response arrives. A body from any other site
                // stays in html and is not parsed here.
                if (url.contains(site())) {
                    instagram_lite();
                }
            }
        });
    }

    /**
     * The site whose pages this screen parses.
     */
    protected String site() {
        // Matched as a plain substring of the request url, so subdomains also qualify, as does any
        // url that only contains this text in its path or query.
        return "instagram.com";
    }

    @Override
    public void onResume() {
        super.onResume();
        Intent mainIntent = getIntent();
        // Handles a "url" extra that is still present on resume; once onCreate has consumed it,
        // this branch does nothing. The extra is removed before the fetch so that a later resume
        // does not repeat it.
        if (mainIntent.hasExtra("url")) {
            edt_url_lite.setText(Func_reg_Lite.getBack(mainIntent.getStringExtra("url"), "(http(s)?:\\/\\/(.+?\\.)?[^\\s\\.]+\\.[^\\s\\/]{1,9}(\\/[^\\s]+)?)"));
            mainIntent.removeExtra("url");
            showContent_lite(edt_url_lite);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    public void mDialog_lite() {
        // desc alone does not count as a result: a page with only og:description gets the toast.
        if (video.isEmpty() && image.isEmpty() && videoArray.isEmpty()) {
            Toast.makeText(InstagramScreen_Lite.this, "There is No results try again with new Link!", Toast.LENGTH_LONG).show();
        } else {
            FragmentManager fragmentManager = getSupportFragmentManager();
            Fragment_SaveDialog_Lite saveDialogFragment = new Fragment_SaveDialog_Lite();
            Bundle bundle = new Bundle();
            bundle.putString("videoArray", videoArray);
            bundle.putString("video", video);
            bundle.putString("image", image);
            // The description is capped at 300 characters and the field itself is shortened, so a
            // 450-character text keeps only its first 300.
            if (desc.length() > 300) {
                desc = desc.substring(0, 300);
            }
            bundle.putString("desc", desc);
            saveDialogFragment.setArguments(bundle);
            // The result may arrive after the screen saved its state (the user left while it
            // loaded), when show() would throw; the dialog then appears on return.
            fragmentManager.beginTransaction().add(saveDialogFragment, "fragment_info").commitAllowingStateLoss();
        }
    }

    public void instagram_lite() {
        // Each pattern needs the property attribute before content, both in double quotes, in one
        // meta tag; a tag with the attributes reversed or in single quotes gives an empty value,
        // which mDialog_lite treats as missing.
        video = Func_reg_Lite.getBack(html, "property=\"og:video\" content=\"([^\"]+)\"");
        image = Func_reg_Lite.getBack(html, "property=\"og:image\" content=\"([^\"]+)\"");
        desc = Func_reg_Lite.getBack(html, "property=\"og:description\" content=\"([^\"]+)\"");
        mDialog_lite();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Only the action-bar home arrow is handled, by closing the screen; any other item shows a
        // toast and then goes to the default handling.
        final int id = item.getItemId();
        if (id == android.R.id.home) {
            finish();
            return true;
        }
        Toast.makeText(InstagramScreen_Lite.this, "Sorry some Error block app", Toast.LENGTH_LONG).show();
        return super.onOptionsItemSelected(item);
    }

    /**
     * Loads an interstitial only when getShowAd() returns "true", with the Utils_Lite progress
     * dialog open until the ad is displayed or fails.
     */
    public void FBFullScreenCall_lite() {
        if (Preference_Lite.getShowAd().equals("true")) {
            Utils_Lite.pdialog(this);
            try {
                interstitialAd_lite = new InterstitialAd(this, Preference_Lite.getInsta_full());
                interstitialAd_lite.setAdListener(new InterstitialAdListener() {
                    @Override
                    public void onInterstitialDisplayed(Ad ad) {
                        Utils_Lite.pdialog_dismiss();
                    }

                    @Override
                    public void onInterstitialDismissed(Ad ad) {
                        Utils_Lite.handler15Sec();
                    }

                    @Override
                    public void onError(Ad ad, AdError adError) {
                        Utils_Lite.pdialog_dismiss();
                    }

                    @Override
                    public void onAdLoaded(Ad ad) {
                        // The ad is shown one second after loading, and only if it is still loaded
                        // then; setting the preference to "false" makes later calls of this method
                        // skip loading until it is set to "true" again.
                        new Handler().postDelayed(new Runnable() {
                            @Override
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
                        Utils_Lite.FBAdCount();
                    }

                    @Override
                    public void onLoggingImpression(Ad ad) {

                    }
                });
                interstitialAd_lite.loadAd();
            } catch (NullPointerException n) {
                n.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Clears the container and starts loading a native banner for the placement id from
     * preferences; once an ad arrives, the text view is hidden and the container shown. Load
     * errors are only logged, so the text view stays visible.
     */
    public void FbBannerNative_lite(final LinearLayout linearLayout, final Context activity, final TextView textView) {
        try {

            linearLayout.removeAllViews();
            nativeBannerAd = new NativeBannerAd(activity, "" + Preference_Lite.getInsta_banner());
            nativeBannerAd.loadAd();
            nativeBannerAd.setAdListener(new NativeAdListener() {
                @Override
                public void onError(Ad ad, AdError adError) {
                    Log.d("CheckError", "" + adError.getErrorMessage());
                }

                @Override
                public void onAdLoaded(Ad ad) {
                    textView.setVisibility(View.GONE);
                    linearLayout.setVisibility(View.VISIBLE);
                    // Ignores callbacks for an ad that is no longer the current nativeBannerAd,
                    // such as one replaced by a later call of this method.
                    if (nativeBannerAd == null || nativeBannerAd != ad) {
                        return;
                    }
                    inflateAd(nativeBannerAd, linearLayout, activity);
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
     * Builds the banner from native_banner_lite inside adView, replacing whatever adView held,
     * fills it from the ad and registers it; only the title and the call-to-action button are
     * clickable.
     */
    public static void inflateAd(NativeBannerAd nativeBannerAd, LinearLayout adView, Context activity) {
        // Releases any view the ad was registered with before, so the ad is bound only to the new
        // layout.
        nativeBannerAd.unregisterView();

        LayoutInflater inflater = LayoutInflater.from(activity);
        // Inflated without attaching, so its layout params come from adView while addView below
        // adds it exactly once.
        LinearLayout adView1 = (LinearLayout) inflater.inflate(R.layout.native_banner_lite, adView, false);
        adView.removeAllViews();
        adView.addView(adView1);

        RelativeLayout adChoicesContainer = adView1.findViewById(R.id.ad_choices_container);
        adChoicesContainer.removeAllViews();

        TextView nativeAdTitle = adView1.findViewById(R.id.native_ad_title);
        TextView nativeAdSocialContext = adView1.findViewById(R.id.native_ad_social_context);
        TextView sponsoredLabel = adView1.findViewById(R.id.native_ad_sponsored_label);
        AdIconView nativeIconView = adView1.findViewById(R.id.native_icon_view);
        Button nativeAdCallToAction = adView1.findViewById(R.id.native_ad_call_to_action);

        nativeAdCallToAction.setText(nativeBannerAd.getAdCallToAction());
        // INVISIBLE rather than GONE keeps the button's space, so the layout does not shift when
        // an ad has no call to action.
        nativeAdCallToAction.setVisibility(
                nativeBannerAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
        nativeAdTitle.setText(nativeBannerAd.getAdvertiserName());
        nativeAdSocialContext.setText(nativeBannerAd.getAdSocialContext());
        sponsoredLabel.setText(nativeBannerAd.getSponsoredTranslation());
        List<View> clickableViews = new ArrayList<>();
        clickableViews.add(nativeAdTitle);
        clickableViews.add(nativeAdCallToAction);

        nativeBannerAd.registerViewForInteraction(adView1, nativeIconView, clickableViews);

    }

    @Override
    protected void onDestroy() {
        // Each ad is destroyed before the activity itself; either may be null if its loading never
        // started or threw.
        if (interstitialAd_lite != null) {
            interstitialAd_lite.destroy();
        }
        if (nativeBannerAd != null) {
            nativeBannerAd.destroy();
        }
        super.onDestroy();
    }
}
