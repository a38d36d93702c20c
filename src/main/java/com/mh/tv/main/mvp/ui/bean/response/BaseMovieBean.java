/*
 * Base for movie entries that can be passed between screens in a Parcel. It carries the ids, type
 * and titles plus display state. writeToParcel and the Parcel constructor must keep the same field
 * order.
 */
package com.mh.tv.main.mvp.ui.bean.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.mh.tv.main.mvp.ui.bean.MovieBean;

/**
 * Fields shared by every movie entry. The first seven come from the JSON; status, showMore, isDown
 * and parentType are display state set by the screens. Subclasses parcel these first.
 */
public class BaseMovieBean implements Parcelable {
    private int id;
    private int videoInfoId;
    private int videoNewId;
    private int type;
    private String title;
    private String titleH;
    private String videoTitle;
    private int status;
    private boolean showMore;
    private boolean isDown;
    /**
     * Parcelled as its ordinal, so reordering or inserting MovieBean.Type constants changes which
     * constant an already written parcel restores to.
     */
    private MovieBean.Type parentType;

    public BaseMovieBean() {
    }

    public int getId() {
        return id;
    }

    public int getVideoInfoId() {
        return videoInfoId;
    }

    public void setVideoInfoId(int videoInfoId) {
        this.videoInfoId = videoInfoId;
    }

    public int getVideoNewId() {
        return videoNewId;
    }

    public int getType() {
        return type;
    }

    public String getTitle() {
        return title;
    }

    public String getTitleH() {
        return titleH;
    }

    public String getVideoTitle() {
        return videoTitle;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public boolean isShowMore() {
        return showMore;
    }

    public void setShowMore(boolean showMore) {
        this.showMore = showMore;
    }

    public boolean isDown() {
        return isDown;
    }

    public void setDown(boolean down) {
        isDown = down;
    }

    public MovieBean.Type getParentType() {
        return parentType;
    }

    public void setParentType(MovieBean.Type parentType) {
        this.parentType = parentType;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Parcel has no field names: any field added here must be written and read at the same
     * position in both methods.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.id);
        dest.writeInt(this.videoInfoId);
        dest.writeInt(this.videoNewId);
        dest.writeInt(this.type);
        dest.writeString(this.title);
        dest.writeString(this.titleH);
        dest.writeString(this.videoTitle);
        dest.writeInt(this.status);
        // Each boolean goes as one byte, 1 or 0; the reader treats any non-zero byte as true.
        dest.writeByte(this.showMore ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isDown ? (byte) 1 : (byte) 0);
        // -1 stands for no parent type. For example, a null parentType writes -1 and reads back as
        // null, while ordinal 2 reads back as Type.values()[2].
        dest.writeInt(this.parentType == null ? -1 : this.parentType.ordinal());
    }

    /**
     * Protected and with no CREATOR here, so only a subclass can read the base fields, before its
     * own, from the same Parcel.
     */
    protected BaseMovieBean(Parcel in) {
        this.id = in.readInt();
        this.videoInfoId = in.readInt();
        this.videoNewId = in.readInt();
        this.type = in.readInt();
        this.title = in.readString();
        this.titleH = in.readString();
        this.videoTitle = in.readString();
        this.status = in.readInt();
        this.showMore = in.readByte() != 0;
        this.isDown = in.readByte() != 0;
        int tmpParentType = in.readInt();
        this.parentType = tmpParentType == -1 ? null : MovieBean.Type.values()[tmpParentType];
    }
}
