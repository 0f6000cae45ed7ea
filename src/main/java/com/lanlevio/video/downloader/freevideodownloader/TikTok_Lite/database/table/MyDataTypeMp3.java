/*
 * Each public field holds one column value, and only the share url also has a setter.
 */
package com.lanlevio.video.downloader.freevideodownloader.TikTok_Lite.database.table;

/**
 * One row of the MyDataTypeMp3 table.
 */
public class MyDataTypeMp3 {
    public int id;

    public String post_id;

    public String sound_share_url;

    public void setSound_share_url(String sound_share_url) {
        this.sound_share_url = sound_share_url;
    }
}
