/*
 * Holds one advertisement entry (id, link URL, show type, thumbnail URL, title and target type)
 * and implements Parcelable. writeToParcel writes the six fields in declaration order, and the
 * Parcel constructor reads them back in that same order. The CREATOR field rebuilds instances
 * through that constructor.
 */
package com.mh.tv.main.mvp.ui.bean.response;

import android.os.Parcel;
import android.os.Parcelable;

public class AdsResponse implements Parcelable {

    private int id;
    private String linkUrl;
    private int showType;
    private String thumbnailUrl;
    private String title;
    private int targetType;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getLinkUrl() {
        return linkUrl;
    }

    public void setLinkUrl(String linkUrl) {
        this.linkUrl = linkUrl;
    }

    public int getShowType() {
        return showType;
    }

    public void setShowType(int showType) {
        this.showType = showType;
    }

    public String getThumbnailUrl() {
        return thumbnailUrl;
    }

    public void setThumbnailUrl(String thumbnailUrl) {
        this.thumbnailUrl = thumbnailUrl;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getTargetType() {
        return targetType;
    }

    public void setTargetType(int targetType) {
        this.targetType = targetType;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Ints and strings are interleaved here, so the constructor's reads must follow exactly
        // this sequence. A null string passes through writeString and readString and comes back as
        // null.
        dest.writeInt(this.id);
        dest.writeString(this.linkUrl);
        dest.writeInt(this.showType);
        dest.writeString(this.thumbnailUrl);
        dest.writeString(this.title);
        dest.writeInt(this.targetType);
    }

    public AdsResponse() {
    }

    protected AdsResponse(Parcel in) {
        // Mirrors writeToParcel field for field; adding a field means adding it at the same
        // position in both methods.
        this.id = in.readInt();
        this.linkUrl = in.readString();
        this.showType = in.readInt();
        this.thumbnailUrl = in.readString();
        this.title = in.readString();
        this.targetType = in.readInt();
    }

    public static final Parcelable.Creator<AdsResponse> CREATOR = new Parcelable.Creator<AdsResponse>() {
        @Override
        public AdsResponse createFromParcel(Parcel source) {
            return new AdsResponse(source);
        }

        @Override
        public AdsResponse[] newArray(int size) {
            return new AdsResponse[size];
        }
    };
}
