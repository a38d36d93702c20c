/*
 * Holds one entry of a ranked video list (covers, intro, status, title, video id and
 * classification strings) and lets it pass between Android components as a Parcel. writeToParcel
 * writes the fields in a fixed order. The protected Parcel constructor reads them back in the same
 * order, and CREATOR routes incoming parcels to it. Unlike SearchInfoResponse it has no
 * superclass, so nothing is written ahead of its own fields.
 */
package com.mh.tv.main.mvp.ui.bean.response;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class TopicSeeVideoRankResponse implements Parcelable {
    /**
     * Exposed through getClassfiy and setClassfiy, whose names lack the List suffix, and returned
     * by reference without copying.
     */
    private List<String> classfiyList;
    private String coverHUrl;
    private String coverUrl;
    private String highCoverHUrl;
    private String highCoverUrl;
    private String intro;
    private String statu;
    private String title;
    private int videoInfoId;

    public List<String> getClassfiy() {
        return classfiyList;
    }

    public void setClassfiy(List<String> classfiy) {
        this.classfiyList = classfiy;
    }

    public String getCoverHUrl() {
        return coverHUrl;
    }

    public void setCoverHUrl(String coverHUrl) {
        this.coverHUrl = coverHUrl;
    }

    public String getCoverUrl() {
        return coverUrl;
    }

    public void setCoverUrl(String coverUrl) {
        this.coverUrl = coverUrl;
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

    public String getIntro() {
        return intro;
    }

    public void setIntro(String intro) {
        this.intro = intro;
    }

    public String getStatu() {
        return statu;
    }

    public void setStatu(String statu) {
        this.statu = statu;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getVideoInfoId() {
        return videoInfoId;
    }

    public void setVideoInfoId(int videoInfoId) {
        this.videoInfoId = videoInfoId;
    }

    @Override
    public int describeContents() {
        // Zero: none of the fields holds a file descriptor.
        return 0;
    }


    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Written first, so createStringArrayList must also be the first read; a null list is
        // stored as -1 and restored as null.
        dest.writeStringList(this.classfiyList);
        dest.writeString(this.coverHUrl);
        dest.writeString(this.coverUrl);
        dest.writeString(this.highCoverHUrl);
        dest.writeString(this.highCoverUrl);
        dest.writeString(this.intro);
        dest.writeString(this.statu);
        dest.writeString(this.title);
        dest.writeInt(this.videoInfoId);
    }

    public TopicSeeVideoRankResponse() {
    }

    /**
     * Must mirror writeToParcel step for step. For example, reading videoInfoId before title would
     * misplace both values.
     */
    protected TopicSeeVideoRankResponse(Parcel in) {
        this.classfiyList = in.createStringArrayList();
        this.coverHUrl = in.readString();
        this.coverUrl = in.readString();
        this.highCoverHUrl = in.readString();
        this.highCoverUrl = in.readString();
        this.intro = in.readString();
        this.statu = in.readString();
        this.title = in.readString();
        this.videoInfoId = in.readInt();
    }

    /**
     * Android looks up this exact field name to rebuild entries, for example when a list of them
     * is read from a Parcel.
     */
    public static final Creator<TopicSeeVideoRankResponse> CREATOR = new Creator<TopicSeeVideoRankResponse>() {
        @Override
        public TopicSeeVideoRankResponse createFromParcel(Parcel source) {
            return new TopicSeeVideoRankResponse(source);
        }

        @Override
        public TopicSeeVideoRankResponse[] newArray(int size) {
            return new TopicSeeVideoRankResponse[size];
        }
    };
}
