/*
 * Holds one search result entry, extending BaseMovieBean with covers, ratings, episode counts, tag
 * data and a list of classification strings, and lets it travel between Android components as a
 * Parcel. Values arrive through the setters. writeToParcel lets the superclass write its part
 * first and then appends this class's fields in a fixed sequence. The protected Parcel constructor
 * calls super(in) and then reads the fields back in exactly that sequence. CREATOR passes an
 * incoming Parcel to that constructor, so the write and read orders must always stay in step.
 */
package com.mh.tv.main.mvp.ui.bean.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.mh.tv.main.mvp.ui.bean.TagDTOBean;

import java.util.List;

/**
 * Relies on BaseMovieBean offering writeToParcel and a Parcel constructor, since both are called
 * through super here.
 */
public class SearchInfoResponse extends BaseMovieBean implements Parcelable {

    /**
     * Name kept as spelled; the getter and setter use the same spelling.
     */
    private int basePalyNum;
    private String classifyType;
    private String code;
    private String coverHUrl;
    private int coverTime;
    private String coverUrl;
    private String director;
    /**
     * Stored as a double and written with writeDouble, so fractional ratings such as 7.8 survive
     * the parcel round trip.
     */
    private double doubanScore;
    private int downloadScore;
    private int episodeState;
    private int episodeTotalCount;
    private int episodeUploadCount;
    private String focus;
    private String highCoverHUrl;
    private String highCoverUrl;
    private int hotPlayNum;
    private double imdbScore;
    private String intro;
    private String lastPeriod;
    private int playCount;
    private int playScore;
    private int playTimeLength;
    private String staring;
    private int tag;

    /**
     * Nested Parcelable; it is written with its class name so the reader can rebuild it, and a
     * null value comes back as null.
     */
    private TagDTOBean tagDTO;
    private String tagName;
    private String tagSource;
    private int vipFlag;

    /**
     * May be null: writeStringList records a null list as a length of -1, and
     * createStringArrayList turns that back into null instead of an empty list.
     */
    private List<String> videoClassifyList;


    public int getBasePalyNum() {
        return basePalyNum;
    }

    public void setBasePalyNum(int basePalyNum) {
        this.basePalyNum = basePalyNum;
    }

    public String getClassifyType() {
        return classifyType;
    }

    public void setClassifyType(String classifyType) {
        this.classifyType = classifyType;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getCoverHUrl() {
        return coverHUrl;
    }

    public void setCoverHUrl(String coverHUrl) {
        this.coverHUrl = coverHUrl;
    }

    public int getCoverTime() {
        return coverTime;
    }

    public void setCoverTime(int coverTime) {
        this.coverTime = coverTime;
    }

    public String getCoverUrl() {
        return coverUrl;
    }

    public void setCoverUrl(String coverUrl) {
        this.coverUrl = coverUrl;
    }

    public String getDirector() {
        return director;
    }

    public void setDirector(String director) {
        this.director = director;
    }

    public double getDoubanScore() {
        return doubanScore;
    }

    public void setDoubanScore(double doubanScore) {
        this.doubanScore = doubanScore;
    }

    public int getDownloadScore() {
        return downloadScore;
    }

    public void setDownloadScore(int downloadScore) {
        this.downloadScore = downloadScore;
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

    public String getFocus() {
        return focus;
    }

    public void setFocus(String focus) {
        this.focus = focus;
    }

    public String getHighCoverHUrl() {
        return highCoverHUrl;
    }

    public void setHighCoverHUrl(String highCoverHUrl) {
        this.highCoverHUrl = highCoverHUrl;
    }

    public String getHighCoverUrl() {
        return highCoverUrl;
    }

    public void setHighCoverUrl(String highCoverUrl) {
        this.highCoverUrl = highCoverUrl;
    }

    public int getHotPlayNum() {
        return hotPlayNum;
    }

    public void setHotPlayNum(int hotPlayNum) {
        this.hotPlayNum = hotPlayNum;
    }

    public double getImdbScore() {
        return imdbScore;
    }

    public void setImdbScore(double imdbScore) {
        this.imdbScore = imdbScore;
    }

    public String getIntro() {
        return intro;
    }

    public void setIntro(String intro) {
        this.intro = intro;
    }

    public String getLastPeriod() {
        return lastPeriod;
    }

    public void setLastPeriod(String lastPeriod) {
        this.lastPeriod = lastPeriod;
    }

    public int getPlayCount() {
        return playCount;
    }

    public void setPlayCount(int playCount) {
        this.playCount = playCount;
    }

    public int getPlayScore() {
        return playScore;
    }

    public void setPlayScore(int playScore) {
        this.playScore = playScore;
    }

    public int getPlayTimeLength() {
        return playTimeLength;
    }

    public void setPlayTimeLength(int playTimeLength) {
        this.playTimeLength = playTimeLength;
    }

    public String getStaring() {
        return staring;
    }

    public void setStaring(String staring) {
        this.staring = staring;
    }

    public int getTag() {
        return tag;
    }

    public void setTag(int tag) {
        this.tag = tag;
    }

    public TagDTOBean getTagDTO() {
        return tagDTO;
    }

    public void setTagDTO(TagDTOBean tagDTO) {
        this.tagDTO = tagDTO;
    }

    public String getTagName() {
        return tagName;
    }

    public void setTagName(String tagName) {
        this.tagName = tagName;
    }

    public String getTagSource() {
        return tagSource;
    }

    public void setTagSource(String tagSource) {
        this.tagSource = tagSource;
    }

    public int getVipFlag() {
        return vipFlag;
    }

    public void setVipFlag(int vipFlag) {
        this.vipFlag = vipFlag;
    }

    /**
     * Returns the stored reference without copying, so edits by the caller change this object.
     */
    public List<String> getVideoClassifyList() {
        return videoClassifyList;
    }

    public void setVideoClassifyList(List<String> videoClassifyList) {
        this.videoClassifyList = videoClassifyList;
    }


    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The superclass block must come first because the Parcel constructor reads super(in)
        // before any field of this class.
        super.writeToParcel(dest, flags);
        dest.writeInt(this.basePalyNum);
        dest.writeString(this.classifyType);
        dest.writeString(this.code);
        dest.writeString(this.coverHUrl);
        dest.writeInt(this.coverTime);
        dest.writeString(this.coverUrl);
        dest.writeString(this.director);
        // Written as 8 bytes; the reader must call readDouble at the same position or every later
        // value shifts.
        dest.writeDouble(this.doubanScore);
        dest.writeInt(this.downloadScore);
        dest.writeInt(this.episodeState);
        dest.writeInt(this.episodeTotalCount);
        dest.writeInt(this.episodeUploadCount);
        dest.writeString(this.focus);
        dest.writeString(this.highCoverHUrl);
        dest.writeString(this.highCoverUrl);
        dest.writeInt(this.hotPlayNum);
        dest.writeDouble(this.imdbScore);
        dest.writeString(this.intro);
        dest.writeString(this.lastPeriod);
        dest.writeInt(this.playCount);
        dest.writeInt(this.playScore);
        dest.writeInt(this.playTimeLength);
        dest.writeString(this.staring);
        dest.writeInt(this.tag);
        // Passes the same flags on so the nested bean is written under the same conditions as this
        // one.
        dest.writeParcelable(this.tagDTO, flags);
        dest.writeString(this.tagName);
        dest.writeString(this.tagSource);
        dest.writeInt(this.vipFlag);
        // Last item in the stream: a count followed by each string, or -1 when the list is null.
        dest.writeStringList(this.videoClassifyList);
    }

    /**
     * Leaves every field at the Java defaults (0, 0.0 or null) until the setters fill it.
     */
    public SearchInfoResponse() {
    }

    /**
     * Reads in the same order writeToParcel writes. A field added to one method must be added at
     * the same position in the other. Otherwise, for example, readInt for coverTime would consume
     * bytes that belong to a string and misalign every value after it.
     */
    protected SearchInfoResponse(Parcel in) {
        super(in);
        this.basePalyNum = in.readInt();
        this.classifyType = in.readString();
        this.code = in.readString();
        this.coverHUrl = in.readString();
        this.coverTime = in.readInt();
        this.coverUrl = in.readString();
        this.director = in.readString();
        this.doubanScore = in.readDouble();
        this.downloadScore = in.readInt();
        this.episodeState = in.readInt();
        this.episodeTotalCount = in.readInt();
        this.episodeUploadCount = in.readInt();
        this.focus = in.readString();
        this.highCoverHUrl = in.readString();
        this.highCoverUrl = in.readString();
        this.hotPlayNum = in.readInt();
        this.imdbScore = in.readDouble();
        this.intro = in.readString();
        this.lastPeriod = in.readString();
        this.playCount = in.readInt();
        this.playScore = in.readInt();
        this.playTimeLength = in.readInt();
        this.staring = in.readString();
        this.tag = in.readInt();
        // The class loader of TagDTOBean is used to resolve the class name stored by
        // writeParcelable; without a suitable loader the nested bean cannot be created.
        this.tagDTO = in.readParcelable(TagDTOBean.class.getClassLoader());
        this.tagName = in.readString();
        this.tagSource = in.readString();
        this.vipFlag = in.readInt();
        // Builds a fresh ArrayList, so the rebuilt object never shares a list with the one that
        // was written.
        this.videoClassifyList = in.createStringArrayList();
    }


    @Override
    public int describeContents() {
        // Zero means no file descriptors are among the parcelled contents.
        return 0;
    }


    /**
     * Android finds this field by its exact name CREATOR to rebuild instances and arrays of this
     * class from a Parcel.
     */
    public static final Creator<SearchInfoResponse> CREATOR = new Creator<SearchInfoResponse>() {
        /**
         * 从Parcel中读取数据创建对象
         */
        @Override
        public SearchInfoResponse createFromParcel(Parcel source) {
            // Hands the Parcel to the protected constructor, which reads the superclass part and
            // then this class's fields.
            return new SearchInfoResponse(source);
        }

        /**
         * 创建一个类型为T，长度为size的数组
         */
        @Override
        public SearchInfoResponse[] newArray(int size) {
            // Returns an array of nulls with the requested size; elements are filled later by the
            // caller.
            return new SearchInfoResponse[size];
        }
    };
}
