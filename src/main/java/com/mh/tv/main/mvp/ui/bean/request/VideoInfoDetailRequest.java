/*
 * Carries four int identifiers for a video detail request (origin, poster video id, episode id and
 * zone id) and implements Parcelable so it can be written to and rebuilt from an Android Parcel.
 * writeToParcel writes the fields in declaration order, and the protected constructor reads them
 * back in that same order.
 */
package com.mh.tv.main.mvp.ui.bean.request;

import android.os.Parcel;
import android.os.Parcelable;

public class VideoInfoDetailRequest implements Parcelable {
    private int from;
    /**
     * 视频海报图id 标识视频海报id
     */
    private int videoId;
    /**
     * 视频海报图id 标识哪一集
     */
    private int videoInfoId;
    /**
     * 专区id
     */
    private int columnId;

    public int getFrom() {
        return from;
    }

    public void setFrom(int from) {
        this.from = from;
    }

    public int getVideoId() {
        return videoId;
    }

    public void setVideoId(int videoId) {
        this.videoId = videoId;
    }

    public int getVideoInfoId() {
        return videoInfoId;
    }

    public void setVideoInfoId(int videoInfoId) {
        this.videoInfoId = videoInfoId;
    }

    public int getColumnId() {
        return columnId;
    }

    public void setColumnId(int columnId) {
        this.columnId = columnId;
    }

    /**
     * The Parcelable mechanism looks up this static CREATOR to rebuild instances; createFromParcel
     * delegates to the Parcel constructor.
     */
    public static final Creator<VideoInfoDetailRequest> CREATOR = new Creator<VideoInfoDetailRequest>() {
        @Override
        public VideoInfoDetailRequest createFromParcel(Parcel source) {
            return new VideoInfoDetailRequest(source);
        }

        @Override
        public VideoInfoDetailRequest[] newArray(int size) {
            return new VideoInfoDetailRequest[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // A Parcel is read by position, not by name, so this order must match the reads in the
        // constructor. Swapping two writes would silently swap their values, for example videoId
        // and videoInfoId.
        dest.writeInt(this.from);
        dest.writeInt(this.videoId);
        dest.writeInt(this.videoInfoId);
        dest.writeInt(this.columnId);
    }

    public VideoInfoDetailRequest() {
    }

    protected VideoInfoDetailRequest(Parcel in) {
        this.from = in.readInt();
        this.videoId = in.readInt();
        this.videoInfoId = in.readInt();
        this.columnId = in.readInt();
    }
}
