/*
 * Parcelable card of one hot topic: id, title, cover image, modified-time string and a top-status
 * flag. writeToParcel, the Parcel constructor and CREATOR together make the round trip.
 */
package com.mh.tv.main.mvp.ui.bean.response;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Hot topic card; parceled inside MainMovieResponse. topStatus 1 marks a pinned topic.
 */
public class HotTopicResponse implements Parcelable {
    private int id;
    private String title;
    private String coverImg;
    private String gmtModifiedStr;
    private int topStatus;

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getCoverImg() {
        return coverImg;
    }

    public String getGmtModifiedStr() {
        return gmtModifiedStr;
    }

    public int getTopStatus() {
        return topStatus;
    }

    public HotTopicResponse() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order here (int, three strings, int) must match the Parcel constructor exactly,
        // since the parcel holds only values in sequence.
        dest.writeInt(this.id);
        dest.writeString(this.title);
        dest.writeString(this.coverImg);
        dest.writeString(this.gmtModifiedStr);
        dest.writeInt(this.topStatus);
    }

    /**
     * Protected, so outside code rebuilds a topic through CREATOR rather than calling this
     * directly.
     */
    protected HotTopicResponse(Parcel in) {
        this.id = in.readInt();
        this.title = in.readString();
        this.coverImg = in.readString();
        this.gmtModifiedStr = in.readString();
        this.topStatus = in.readInt();
    }

    /**
     * createFromParcel rebuilds an instance through the protected constructor; newArray only
     * allocates an empty array of the given size.
     */
    public static final Creator<HotTopicResponse> CREATOR = new Creator<HotTopicResponse>() {
        @Override
        public HotTopicResponse createFromParcel(Parcel source) {
            return new HotTopicResponse(source);
        }

        @Override
        public HotTopicResponse[] newArray(int size) {
            return new HotTopicResponse[size];
        }
    };
}
