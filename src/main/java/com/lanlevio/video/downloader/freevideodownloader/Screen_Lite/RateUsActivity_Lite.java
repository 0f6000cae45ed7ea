/*
 * Shows a star rating and routes the user by the whole-star value. One to four stars switch to a
 * feedback panel whose button opens an email to the address in resources, and five stars open the
 * app's store page and close the screen. The rating listener makes all panel changes, and
 * pro_FeedBack builds the email intent, picking a matching mail app when one is installed.
 */
package com.lanlevio.video.downloader.freevideodownloader.Screen_Lite;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.lanlevio.video.downloader.freevideodownloader.CommonClass_Lite.Preference_Lite;
import com.lanlevio.video.downloader.freevideodownloader.R;

import java.util.List;

public class RateUsActivity_Lite extends AppCompatActivity {

    RatingBar ratingBar_lite;
    LinearLayout Feedback_Rating_lite, Give_Rating_lite;
    TextView Feedback_Rating_rate_lite, txtThank_lite;
    ImageView img_found_lite, back_photo_list_lite;
    Button btn_Give_Feedback_lite;
    /**
     * Whole-star rating with the fraction dropped, so 3.5 gives 3.
     */
    int intRate_lite = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rate_us_lite);

        ratingBar_lite = findViewById(R.id.ratingBar);
        Feedback_Rating_lite = findViewById(R.id.Feedback_Rating);
        Give_Rating_lite = findViewById(R.id.Give_Rating);
        Feedback_Rating_rate_lite = findViewById(R.id.Feedback_Rating_rate);
        img_found_lite = findViewById(R.id.img_found);
        btn_Give_Feedback_lite = findViewById(R.id.btn_Give_Feedback);
        back_photo_list_lite = findViewById(R.id.back_photo_list);
        txtThank_lite = findViewById(R.id.txtThank);

        // The thank-you line is the first string in its own colour, a space, then the second
        // string in black, rendered as styled text.
        String name = "<font color='#ED364A'>" + getResources().getString(R.string.thank_tv) + "</font> ";
        String s1 = "<font color='#000000'>" + getResources().getString(R.string.for_) + "</font>";
        txtThank_lite.setText(Html.fromHtml(name + s1));

        // The back image acts as the system back key and closes the screen.
        back_photo_list_lite.setOnClickListener(view -> onBackPressed());
        ratingBar_lite.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
            @Override
            public void onRatingChanged(RatingBar ratingBar, float v, boolean fromuser) {
                // The cast truncates, so 4.5 counts as 4, and any rating below 1 does nothing.
                intRate_lite = (int) ratingBar.getRating();

                if (intRate_lite >= 1) {

                    // Ratings 1 to 4 react only when the user moved the bar. The four branches do
                    // the same work: hide the rating panel, show the number on the feedback panel
                    // and point the feedback button at pro_FeedBack.
                    if (intRate_lite < 2) {
                        if (!fromuser) return;

                        Give_Rating_lite.setVisibility(View.GONE);
                        Feedback_Rating_lite.setVisibility(View.VISIBLE);
                        Feedback_Rating_rate_lite.setText(String.valueOf(intRate_lite));
                        img_found_lite.setImageResource(R.drawable.stard);
                        btn_Give_Feedback_lite.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                pro_FeedBack();
                            }
                        });

                    } else if (intRate_lite < 3) {
                        if (!fromuser) return;

                        Give_Rating_lite.setVisibility(View.GONE);
                        Feedback_Rating_lite.setVisibility(View.VISIBLE);
                        img_found_lite.setImageResource(R.drawable.stard);
                        Feedback_Rating_rate_lite.setText(String.valueOf(intRate_lite));
                        btn_Give_Feedback_lite.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                pro_FeedBack();
                            }
                        });

                    } else if (intRate_lite < 4) {
                        if (!fromuser) return;

                        Give_Rating_lite.setVisibility(View.GONE);
                        Feedback_Rating_lite.setVisibility(View.VISIBLE);
                        img_found_lite.setImageResource(R.drawable.stard);
                        Feedback_Rating_rate_lite.setText(String.valueOf(intRate_lite));
                        btn_Give_Feedback_lite.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                pro_FeedBack();
                            }
                        });

                    } else if (intRate_lite < 5) {
                        if (!fromuser) return;

                        Give_Rating_lite.setVisibility(View.GONE);
                        Feedback_Rating_lite.setVisibility(View.VISIBLE);
                        img_found_lite.setImageResource(R.drawable.stard);
                        Feedback_Rating_rate_lite.setText(String.valueOf(intRate_lite));
                        btn_Give_Feedback_lite.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                pro_FeedBack();
                            }
                        });

                    } else if (intRate_lite == 5) {
                        // Five stars skip the user check, so a rating set from code also opens the
                        // store. The preference records the store visit, and onBackPressed then
                        // closes this screen.
                        Preference_Lite.setRate_popup_show("rate_us");
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + getPackageName())));
                        onBackPressed();
                    }
                }
            }
        });
    }

    public void pro_FeedBack() {
        // Sends a plain-text email with a fixed subject and an empty body to the single address in
        // R.string.emailid.
        Intent emailIntent = new Intent(Intent.ACTION_SEND);
        emailIntent.putExtra(Intent.EXTRA_EMAIL, new String[]{getResources().getString(R.string.emailid)});
        emailIntent.putExtra(Intent.EXTRA_SUBJECT, "Feedback");
        emailIntent.setType("text/plain");
        emailIntent.putExtra(Intent.EXTRA_TEXT, "");
        PackageManager pm = getPackageManager();
        List<ResolveInfo> resolveInfos = pm.queryIntentActivities(emailIntent, 0);
        // Prefer the Gmail app when it is installed
        ResolveInfo best = null;
        // The loop does not stop at a match, so when several activities match, the last one in the
        // list is used; when none match, the intent is left for the system to resolve.
        for (ResolveInfo info : resolveInfos) {
            if (info.activityInfo.packageName.endsWith(".gm") || info.activityInfo.name.toLowerCase().contains("gmail"))
                best = info;
        }
        if (best != null)
            emailIntent.setClassName(best.activityInfo.packageName, best.activityInfo.name);
        startActivity(emailIntent);
    }

}
