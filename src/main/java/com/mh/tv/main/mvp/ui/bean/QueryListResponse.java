package com.mh.tv.main.mvp.ui.bean;

import android.os.Parcelable;

import com.mh.tv.main.mvp.ui.bean.response.BaseMovieBean;

/**
 * One item from a list query. It adds covers, GIF covers, episode counts, play counts, a score and
 * tag fields to what BaseMovieBean holds.
 */
public class QueryListResponse extends BaseMovieBean implements Parcelable {

    private String coverGifUrl;
    private String coverGifHUrl;
    private String picUrl;
    private String targetUrl;
    private double doubanScore;
    private int episodeState;
    /**
     * episodeTotalCount and episodeUploadCount are stored separately. Neither is derived from the
     * other here.
     */
    private int episodeTotalCount;
    private int episodeUploadCount;
    private int playCount;
    private String coverUrl;
    private String coverHUrl;
    private String highCoverUrl;
    private String highCoverHUrl;
    private int playTimeLength;
    /**
     * The spelling "basePalyNum" is kept as is because getBasePalyNum and setBasePalyNum use it.
     */
    private int basePalyNum;
    private int hotPlayNum;
    private int tag;
    private String tagName;
    private String lastPeriod;
    private String focus;

    /**
     * The nested tag object is kept apart from the flat tag and tagName fields. Setting one does
     * not update the others.
     */
    private TagDTOBean tagDTO;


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
}
