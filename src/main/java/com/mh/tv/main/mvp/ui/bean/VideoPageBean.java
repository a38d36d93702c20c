/*
 * Describes one page or tab of a video list and sends it through a Parcel: tab name, current page
 * number, page size and a show flag. It also carries the normal, focused and selected colors used
 * to draw its tab. The Parcel constructor reads the seven fields in the order writeToParcel writes
 * them, and CREATOR sends unparceling to that constructor.
 */
package com.mh.tv.main.mvp.ui.bean;

import android.graphics.Color;
import android.os.Parcel;
import android.os.Parcelable;

public class VideoPageBean implements Parcelable {
    private int normalColor = Color.parseColor("#FFBEBEBE");
    private int forcuedColor = Color.WHITE;
    private int selectedColor = Color.WHITE;

    public VideoPageBean() {

    }

    /**
     * Restores Color.WHITE, the initial selectedColor; it pairs with the no-argument
     * setSelectedColor.
     */
    public void initSelectedColor() {
        this.selectedColor = Color.WHITE;
    }

    /**
     * Overloaded by setSelectedColor(int). This form takes nothing and assigns one fixed parsed
     * color, while the int form stores whatever value the caller passes.
     */
    public void setSelectedColor() {
        this.selectedColor = Color.parseColor("#FFBEBEBE");
    }

    private String tabName;
    private int currentPage;
    private int pageSize;
    private int isShow;

    public int getNormalColor() {
        return normalColor;
    }

    public void setNormalColor(int normalColor) {
        this.normalColor = normalColor;
    }

    public int getForcuedColor() {
        return forcuedColor;
    }

    public void setForcuedColor(int forcuedColor) {
        this.forcuedColor = forcuedColor;
    }

    public int getSelectedColor() {
        return selectedColor;
    }

    public void setSelectedColor(int selectedColor) {
        this.selectedColor = selectedColor;
    }

    public String getTabName() {
        return tabName;
    }

    public void setTabName(String tabName) {
        this.tabName = tabName;
    }

    public int getCurrentPage() {
        return currentPage;
    }

    public void setCurrentPage(int currentPage) {
        this.currentPage = currentPage;
    }

    public int getPageSize() {
        return pageSize;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public int getIsShow() {
        return isShow;
    }

    public void setIsShow(int isShow) {
        this.isShow = isShow;
    }

    /**
     * The framework's entry point for unparceling. createFromParcel goes through createVideoPage
     * to the protected Parcel constructor, and newArray returns an array of i nulls.
     */
    public static final Creator<VideoPageBean> CREATOR =
            new Creator<VideoPageBean>() {
                @Override
                public VideoPageBean createFromParcel(Parcel parcel) {
                    return createVideoPage(parcel);
                }

                @Override
                public VideoPageBean[] newArray(int i) {
                    return createVideoPageArray(i);
                }

                public VideoPageBean createVideoPage(Parcel parcel) {
                    return new VideoPageBean(parcel);
                }

                public VideoPageBean[] createVideoPageArray(int i) {
                    return new VideoPageBean[i];
                }
            };

    /**
     * Field initializers have already set the color defaults, and each read overwrites them, so
     * colors changed before parceling survive the trip. Reading out of order would shift later
     * values; for example, tabName would be read where an int was written.
     */
    protected VideoPageBean(Parcel parcel) {
        this.normalColor = parcel.readInt();
        this.forcuedColor = parcel.readInt();
        this.selectedColor = parcel.readInt();
        this.tabName = parcel.readString();
        this.currentPage = parcel.readInt();
        this.pageSize = parcel.readInt();
        this.isShow = parcel.readInt();
    }

    /**
     * Returns 0 since none of the fields is a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeInt(this.normalColor);
        parcel.writeInt(this.forcuedColor);
        parcel.writeInt(this.selectedColor);
        parcel.writeString(this.tabName);
        parcel.writeInt(this.currentPage);
        parcel.writeInt(this.pageSize);
        parcel.writeInt(this.isShow);
    }

}
