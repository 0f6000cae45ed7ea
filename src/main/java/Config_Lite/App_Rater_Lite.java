/*
 * Starts RateUsActivity_Lite from the given activity, and separately keeps the running package
 * name in a static field whenever setAPP_PNAME is called with a context.
 */
package Config_Lite;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.lanlevio.video.downloader.freevideodownloader.Screen_Lite.RateUsActivity_Lite;

/**
 * Opens the rating screen for this package.
 */
public class App_Rater_Lite {
    private static String APP_PNAME = "";

    public static void setAPP_PNAME(Context context) {
        APP_PNAME = context.getPackageName();
    }

    public static void rateLink_lite(Activity activity) {
        activity.startActivity(new Intent(activity, RateUsActivity_Lite.class));
    }
}
