/*
 * Adds cover and GIF image urls, a score, episode and play counts, tag data and a nested
 * TagDTOBean to BaseMovieBean, and makes the whole object Parcelable. writeToParcel writes
 * BaseMovieBean's part and then these fields in a fixed sequence. The Parcel constructor reads
 * them back through super(in) and the same sequence. CREATOR is the entry point Android uses to
 * rebuild the object.
 */
package com.mh.tv.main.mvp.ui.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.mh.tv.main.mvp.ui.bean.response.BaseMovieBean;

public class QueryListResponse extends BaseMovieBean implements Parcelable {

    /**
     * Reference fields start as null and numbers as 0 until they are set.
     */
    private String coverGifUrl;
    private String coverGifHUrl;
    private String picUrl;
    private String targetUrl;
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
    /**
     * tag is an int and tagName a string, and both are parcelled apart from tagDTO.
     */
    private int tag;
    private String tagName;
    private String lastPeriod;
    private String focus;

    /**
     * A nested Parcelable, written with writeParcelable and read back with TagDTOBean's class
     * loader.
     */
    private TagDTOBean tagDTO;


    /**
     * Leaves every field at its default; the Parcel constructor is the only other way to build
     * one.
     */
    public QueryListResponse() {
    }

    public String getCoverGifUrl() {
        return coverGifUrl;
    }

    public void setCoverGifUrl(String coverGifUrl) {
        this.coverGifUrl = coverGifUrl;
    }

    public String getCoverGifHUrl() {
        return coverGifHUrl;
    }

    public void setCoverGifHUrl(String coverGifHUrl) {
        this.coverGifHUrl = coverGifHUrl;
    }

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

    public TagDTOBean getTagDTO() {
        return tagDTO;
    }

    public void setTagDTO(TagDTOBean tagDTO) {
        this.tagDTO = tagDTO;
    }

    /**
     * The base fields go first, as the Parcel constructor calls super(in) before reading these in
     * the same order.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        // writeString accepts null and readString returns it as null, so unset strings survive the
        // round trip.
        dest.writeString(this.coverGifUrl);
        dest.writeString(this.coverGifHUrl);
        dest.writeString(this.picUrl);
        dest.writeString(this.targetUrl);
        // Each write has a matching read at the same place in the constructor: a double here, then
        // four ints. Adding, removing or reordering a field on only one side shifts every later
        // read.
        dest.writeDouble(this.doubanScore);
        dest.writeInt(this.episodeState);
        dest.writeInt(this.episodeTotalCount);
        dest.writeInt(this.episodeUploadCount);
        dest.writeInt(this.playCount);
        dest.writeString(this.coverUrl);
        dest.writeString(this.coverHUrl);
        dest.writeString(this.highCoverUrl);
        dest.writeString(this.highCoverHUrl);
        dest.writeInt(this.playTimeLength);
        dest.writeInt(this.basePalyNum);
        dest.writeInt(this.hotPlayNum);
        dest.writeInt(this.tag);
        dest.writeString(this.tagName);
        dest.writeString(this.lastPeriod);
        dest.writeString(this.focus);
        // writeParcelable records the object's class before its contents, and a null tagDTO reads
        // back as null.
        dest.writeParcelable(this.tagDTO, flags);
    }

    /**
     * Protected so that subclasses can chain through it, as this one chains to BaseMovieBean.
     */
    protected QueryListResponse(Parcel in) {
        // Reads BaseMovieBean's fields off the front of the parcel, leaving the read position at
        // coverGifUrl.
        super(in);
        this.coverGifUrl = in.readString();
        this.coverGifHUrl = in.readString();
        this.picUrl = in.readString();
        this.targetUrl = in.readString();
        // The read types must match the write types; reading an int where a double was written
        // would consume the wrong bytes.
        this.doubanScore = in.readDouble();
        this.episodeState = in.readInt();
        this.episodeTotalCount = in.readInt();
        this.episodeUploadCount = in.readInt();
        this.playCount = in.readInt();
        this.coverUrl = in.readString();
        this.coverHUrl = in.readString();
        this.highCoverUrl = in.readString();
        this.highCoverHUrl = in.readString();
        // playTimeLength through tag are four ints, mirroring the same four writes.
        this.playTimeLength = in.readInt();
        this.basePalyNum = in.readInt();
        this.hotPlayNum = in.readInt();
        this.tag = in.readInt();
        this.tagName = in.readString();
        this.lastPeriod = in.readString();
        this.focus = in.readString();
        // The class loader is passed so that the nested class can be found when the parcel is
        // unpacked.
        this.tagDTO = in.readParcelable(TagDTOBean.class.getClassLoader());
    }

    /**
     * A static field that Parcelable requires; createFromParcel hands off to the protected
     * constructor, and newArray only allocates.
     */
    public static final Creator<QueryListResponse> CREATOR = new Creator<QueryListResponse>() {
        @Override
        public QueryListResponse createFromParcel(Parcel source) {
            return new QueryListResponse(source);
        }

        @Override
        public QueryListResponse[] newArray(int size) {
            return new QueryListResponse[size];
        }
    };
}
