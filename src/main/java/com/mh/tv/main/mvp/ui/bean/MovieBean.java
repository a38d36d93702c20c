/*
 * Carries display flags, a status code and the parent layout Type for one entry, and can be passed
 * through a Parcel. writeToParcel and the Parcel constructor must handle the fields in the same
 * order, because a Parcel is read back by position and has no field names.
 */
package com.mh.tv.main.mvp.ui.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class MovieBean implements Parcelable {
    private boolean isShow;
    private boolean showMore = false;
    private boolean isHistory;
    private int status;
    private boolean isFirst;
    private Type parentType;
    private boolean isDown;

    public MovieBean() {
    }

    public boolean isDown() {
        return isDown;
    }

    public void setDown(boolean down) {
        isDown = down;
    }

    public boolean isFirst() {
        return isFirst;
    }

    public void setFirst(boolean first) {
        isFirst = first;
    }

    public boolean isShow() {
        return isShow;
    }

    public void setShow(boolean isShow) {
        this.isShow = isShow;
    }

    public boolean isShowMore() {
        return showMore;
    }

    public void setShowMore(boolean showMore) {
        this.showMore = showMore;
    }

    public boolean isHistory() {
        return isHistory;
    }

    public void setHistory(boolean history) {
        isHistory = history;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public Type getParentType() {
        return parentType;
    }

    public void setParentType(Type parentType) {
        this.parentType = parentType;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Each boolean goes out as one byte, 1 or 0, and any non-zero byte reads back as true.
        dest.writeByte(this.isShow ? (byte) 1 : (byte) 0);
        dest.writeByte(this.showMore ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isHistory ? (byte) 1 : (byte) 0);
        dest.writeInt(this.status);
        dest.writeByte(this.isFirst ? (byte) 1 : (byte) 0);
        // The enum is stored by its ordinal, with -1 for null; the reader indexes Type.values(),
        // so the int must be a valid ordinal of Type.
        dest.writeInt(this.parentType == null ? -1 : this.parentType.ordinal());
        dest.writeByte(this.isDown ? (byte) 1 : (byte) 0);
    }

    protected MovieBean(Parcel in) {
        this.isShow = in.readByte() != 0;
        this.showMore = in.readByte() != 0;
        this.isHistory = in.readByte() != 0;
        this.status = in.readInt();
        this.isFirst = in.readByte() != 0;
        int tmpParentType = in.readInt();
        // -1 restores null, and any other value picks the constant at that ordinal; for example, 3
        // gives ICON.
        this.parentType = tmpParentType == -1 ? null : Type.values()[tmpParentType];
        this.isDown = in.readByte() != 0;
    }

    /**
     * Android builds instances from a Parcel through this field; newArray only allocates an empty
     * array.
     */
    public static final Creator<MovieBean> CREATOR = new Creator<MovieBean>() {
        @Override
        public MovieBean createFromParcel(Parcel source) {
            return new MovieBean(source);
        }

        @Override
        public MovieBean[] newArray(int size) {
            return new MovieBean[size];
        }
    };

    /**
     * Order matters because parcels carry the ordinal: inserting or moving a constant changes
     * which type an already written int reads back as.
     */
    public enum Type {
        MOVIE_COMPLETE,
        MOVIE,
        MOVIE_BASE,
        ICON,
        HISTORY_ICON,
        SQUARE_BIG,
        SINGLE_LINE,
        GAME,
        SQUARE_SMALL,
        DEFAULT,
        SIDE_INFO,
        SIDE_INFO_TEST_1,
        TEXT,
        CHARACTER,
        GRID_SQUARE,
        VIDEO_GRID
    }
}
