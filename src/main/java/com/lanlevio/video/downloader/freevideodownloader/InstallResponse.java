/*
 * Gson maps a JSON object's "flag" key onto the public field; both accessors read or replace that
 * single value.
 */
package com.lanlevio.video.downloader.freevideodownloader;

import com.google.gson.annotations.SerializedName;

public class InstallResponse {
    @SerializedName("flag")
    public String flag;

    public String getFlag() {
        return this.flag;
    }

    public void setFlag(String flag) {
        this.flag = flag;
    }
}
