/*
 * Row of the MyDataTypeVideo table, made of an integer id plus post id, share URL and thumbnail
 * URL, that can also be passed between Android components as a Parcelable. writeToParcel and the
 * Parcel constructor handle the four fields in the same order, and the two must stay in step.
 */
package com.lanlevio.video.downloader.freevideodownloader.TikTok_Lite.database.table;

import android.os.Parcel;
import android.os.Parcelable;

public class MyDataTypeVideo implements Parcelable {
    /**
     * Android looks up this static CREATOR to rebuild objects from a Parcel; it delegates to the
     * protected Parcel constructor.
     */
    public static final Creator<MyDataTypeVideo> CREATOR = new Creator<MyDataTypeVideo>() {
        @Override
        public MyDataTypeVideo createFromParcel(Parcel in) {
            return new MyDataTypeVideo(in);
        }

        @Override
        public MyDataTypeVideo[] newArray(int size) {
            return new MyDataTypeVideo[size];
        }
    };
    /**
     * Primary key, matching the INTEGER PRIMARY KEY AUTOINCREMENT column of the table.
     */
    public int id;

    public String post_id;

    public String video_share_url;


    public String video_thumb_url;


    /**
     * Leaves id at 0 and all strings null.
     */
    public MyDataTypeVideo() {
    }

    /**
     * Reads the fields in exactly the order writeToParcel writes them; a null written by
     * writeString comes back as null.
     */
    protected MyDataTypeVideo(Parcel in) {
        id = in.readInt();
        post_id = in.readString();
        video_share_url = in.readString();
        video_thumb_url = in.readString();
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getPost_id() {
        return post_id;
    }

    public void setPost_id(String post_id) {
        this.post_id = post_id;
    }

    public String getVideo_share_url() {
        return video_share_url;
    }

    public void setVideo_share_url(String video_share_url) {
        this.video_share_url = video_share_url;
    }

    public String getVideo_thumb_url() {
        return video_thumb_url;
    }

    public void setVideo_thumb_url(String video_thumb_url) {
        this.video_thumb_url = video_thumb_url;
    }

    @Override
    public int describeContents() {
        // 0 means none of the written fields is a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(post_id);
        dest.writeString(video_share_url);
        dest.writeString(video_thumb_url);
    }
}
