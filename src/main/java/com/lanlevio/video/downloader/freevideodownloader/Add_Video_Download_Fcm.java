/*
 * Holds one string that Gson fills from the JSON key "flag", read and written through the plain
 * getter and setter.
 */
package com.lanlevio.video.downloader.freevideodownloader;

import com.google.gson.annotations.SerializedName;

public class Add_Video_Download_Fcm {

    @SerializedName("flag")
    public String flag;

    public String getFlag() {
        return this.flag;
    }

    public void setFlag(String flag) {
        this.flag = flag;
    }
}
