/*
 * Two stateless helpers: a connectivity check that treats a missing ConnectivityManager or no
 * active network as offline, and a function that pulls web links out of free text.
 */
package com.lanlevio.video.downloader.freevideodownloader.TikTok_Lite.Utils_Lite;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class Constant_Lite {

    public static boolean isNetworkConnected(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = cm == null ? null : cm.getActiveNetworkInfo();
        return networkInfo != null && networkInfo.isConnected();
    }

    /**
     * Every http or https link in the text, in order of appearance.
     */
    public static ArrayList<String> getLinks(String text) {
        ArrayList<String> links = new ArrayList<>();
        // A link runs until the next whitespace, so any punctuation that directly follows it, such
        // as a full stop, stays part of the link.
        Matcher matcher = Pattern.compile("https?://\\S+").matcher(text);
        while (matcher.find()) {
            links.add(matcher.group());
        }
        return links;
    }
}
