package com.lanlevio.video.downloader.freevideodownloader.Screen_Lite;

/**
 * The link downloader of InstagramScreen_Lite, for Facebook pages.
 */
public class FacebookScreen_Lite extends InstagramScreen_Lite {

    @Override
    protected String site() {
        return "facebook.com";
    }
}
