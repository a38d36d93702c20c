/*
 * Holds one movie entry's display data on top of the fields of BaseMovieBean: image and target
 * URLs, a score, episode counts, play counts and tag info. It lets that data cross Android
 * component or process boundaries as a Parcelable. writeToParcel writes the base fields first and
 * then this class's fields in a fixed order. The Parcel constructor reads them back in exactly
 * that order, and CREATOR sends all unparceling to that constructor. A field added to one side
 * must be added at the same position on the other.
 */
package com.mh.tv.main.mvp.ui.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.mh.tv.main.mvp.ui.bean.response.BaseMovieBean;

public class SimpleMovieBean extends BaseMovieBean implements Parcelable {
    private String picUrl;

    private String targetUrl;

    /**
     * Kept as a double, and parceled with writeDouble and readDouble, so the value crosses a
     * Parcel without narrowing.
     */
    private double doubanScore;

    private int episodeState;

    private int episodeTotalCount;

    private int episodeUploadCount;

    private int playCount;

    private String coverUrl;
    private String coverHUrl;
    private String highCoverUrl;
    private String highCoverHUrl;
    private int playTimeLength;
    private int basePalyNum;
    private int hotPlayNum;

    private int tag;
    private String tagName;

    private String lastPeriod;
    private String focus;

    public String getPicUrl() {
        return picUrl;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }

    public String getTargetUrl() {
        return targetUrl;
    }

    public void setTargetUrl(String targetUrl) {
        this.targetUrl = targetUrl;
    }

    public double getDoubanScore() {
        return doubanScore;
    }

    public void setDoubanScore(double doubanScore) {
        this.doubanScore = doubanScore;
    }

    public int getEpisodeState() {
        return episodeState;
    }

    public void setEpisodeState(int episodeState) {
        this.episodeState = episodeState;
    }

    public int getEpisodeTotalCount() {
        return episodeTotalCount;
    }

    public void setEpisodeTotalCount(int episodeTotalCount) {
        this.episodeTotalCount = episodeTotalCount;
    }

    public int getEpisodeUploadCount() {
        return episodeUploadCount;
    }

    public void setEpisodeUploadCount(int episodeUploadCount) {
        this.episodeUploadCount = episodeUploadCount;
    }

    public int getPlayCount() {
        return playCount;
    }

    public void setPlayCount(int playCount) {
        this.playCount = playCount;
    }

    public String getCoverUrl() {
        return coverUrl;
    }

    public void setCoverUrl(String coverUrl) {
        this.coverUrl = coverUrl;
    }

    public String getCoverHUrl() {
        return coverHUrl;
    }

    public void setCoverHUrl(String coverHUrl) {
        this.coverHUrl = coverHUrl;
    }

    public String getHighCoverUrl() {
        return highCoverUrl;
    }

    public void setHighCoverUrl(String highCoverUrl) {
        this.highCoverUrl = highCoverUrl;
    }

    public String getHighCoverHUrl() {
        return highCoverHUrl;
    }

    public void setHighCoverHUrl(String highCoverHUrl) {
        this.highCoverHUrl = highCoverHUrl;
    }

    public int getPlayTimeLength() {
        return playTimeLength;
    }

    public void setPlayTimeLength(int playTimeLength) {
        this.playTimeLength = playTimeLength;
    }

    public int getBasePalyNum() {
        return basePalyNum;
    }

    public void setBasePalyNum(int basePalyNum) {
        this.basePalyNum = basePalyNum;
    }

    public int getHotPlayNum() {
        return hotPlayNum;
    }

    public void setHotPlayNum(int hotPlayNum) {
        this.hotPlayNum = hotPlayNum;
    }

    public int getTag() {
        return tag;
    }

    public void setTag(int tag) {
        this.tag = tag;
    }

    public String getTagName() {
        return tagName;
    }

    public void setTagName(String tagName) {
        this.tagName = tagName;
    }

    public String getLastPeriod() {
        return lastPeriod;
    }

    public void setLastPeriod(String lastPeriod) {
        this.lastPeriod = lastPeriod;
    }

    public String getFocus() {
        return focus;
    }

    public void setFocus(String focus) {
        this.focus = focus;
    }

    /**
     * Declared after the accessors but parceled last, both in writeToParcel and in the Parcel
     * constructor. It may be null, and writeParcelable and readParcelable carry a null through as
     * null.
     */
    private TagDTOBean tagDTO;

    public TagDTOBean getTagDTO() {
        return tagDTO;
    }

    public void setTagDTO(TagDTOBean tagDTO) {
        this.tagDTO = tagDTO;
    }

    /**
     * No-arg constructor for callers that build the bean with setters; every field here keeps its
     * Java default (null, 0 or 0.0) until set.
     */
    public SimpleMovieBean() {

    }

    /**
     * Static field that Parcelable requires; the framework uses it to rebuild instances.
     * createFromParcel goes through createSimpleMovie to the protected Parcel constructor, and
     * newArray returns an array of i nulls.
     */
    public static final Creator<SimpleMovieBean> CREATOR =
            new Creator<SimpleMovieBean>() {
                @Override
                public SimpleMovieBean createFromParcel(Parcel parcel) {
                    return createSimpleMovie(parcel);
                }

                @Override
                public SimpleMovieBean[] newArray(int i) {
                    return createSimpleMovieArray(i);
                }

                public SimpleMovieBean createSimpleMovie(Parcel parcel) {
                    return new SimpleMovieBean(parcel);
                }

                public SimpleMovieBean[] createSimpleMovieArray(int i) {
                    return new SimpleMovieBean[i];
                }
            };

    /**
     * Returns 0 because no field holds a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // The base fields go first because super(parcel), which runs first in the Parcel
        // constructor, reads them from the same position.
        super.writeToParcel(parcel, flags);
        // Strings may be null; Parcel.writeString records a null and readString returns it as
        // null.
        parcel.writeString(picUrl);
        parcel.writeString(targetUrl);
        // From here on, the sequence must mirror the reads in the Parcel constructor. Swapping
        // coverUrl and coverHUrl on one side only would swap the two URLs after unparceling.
        // Mixing an int slot with a string slot would misread every later field.
        parcel.writeDouble(this.doubanScore);
        parcel.writeInt(this.episodeState);
        parcel.writeInt(this.episodeTotalCount);
        parcel.writeInt(this.episodeUploadCount);
        parcel.writeInt(this.playCount);
        parcel.writeString(this.coverUrl);
        parcel.writeString(this.coverHUrl);
        parcel.writeString(this.highCoverUrl);
        parcel.writeString(this.highCoverHUrl);
        parcel.writeInt(this.playTimeLength);
        parcel.writeInt(this.basePalyNum);
        parcel.writeInt(this.hotPlayNum);
        parcel.writeInt(this.tag);
        parcel.writeString(this.tagName);
        parcel.writeString(this.lastPeriod);
        parcel.writeString(this.focus);
        // flags is passed through so the nested TagDTOBean is written with the same write flags as
        // this bean.
        parcel.writeParcelable(this.tagDTO, flags);
    }

    /**
     * Reads in the order writeToParcel writes. It is protected, so it is reached through CREATOR
     * or from subclasses.
     */
    protected SimpleMovieBean(Parcel parcel) {
        super(parcel);
        this.picUrl = parcel.readString();
        this.targetUrl = parcel.readString();
        this.doubanScore = parcel.readDouble();
        this.episodeState = parcel.readInt();
        this.episodeTotalCount = parcel.readInt();
        this.episodeUploadCount = parcel.readInt();
        this.playCount = parcel.readInt();
        this.coverUrl = parcel.readString();
        this.coverHUrl = parcel.readString();
        this.highCoverUrl = parcel.readString();
        this.highCoverHUrl = parcel.readString();
        this.playTimeLength = parcel.readInt();
        this.basePalyNum = parcel.readInt();
        this.hotPlayNum = parcel.readInt();
        this.tag = parcel.readInt();
        this.tagName = parcel.readString();
        this.lastPeriod = parcel.readString();
        this.focus = parcel.readString();
        // TagDTOBean's class loader is supplied so the nested object can be instantiated; the
        // result is null when null was written.
        this.tagDTO = parcel.readParcelable(TagDTOBean.class.getClassLoader());
    }
}
