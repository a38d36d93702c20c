/*
 * Extends BaseMovieBean with play-record and favorites details (times, episode counts, period
 * labels, sort number, score) and turns them into a progress label through getWatchSize. The
 * view-type constant picks which length progress is measured against: videoDuration for the
 * play-record view and duration for the collection view. Parceling writes the superclass fields
 * first through super.writeToParcel and reads them first through super(in), then handles the
 * fields declared here in one fixed order.
 */
package com.mh.tv.main.mvp.ui.bean.response;

import android.os.Parcel;
import android.os.Parcelable;

public class CollectionMovieResponse extends BaseMovieBean implements Parcelable {
    /**
     * View-type codes passed to getWatchSize; any other value leaves the length at 0, which is
     * then treated as 1, and leaves the percentage text empty.
     */
    public static final int PLAY_RECORD_VIEW = 0x01;
    public static final int COLLECTION_VIEW = 0x02;

    private int addTime;
    private int duration;
    private int episodeState;
    private int episodeTotalCount;
    private int episodeUploadCount;
    private String lastPeriod;
    private String period;
    private int playTime;
    private int sortNum;
    private int videoId;
    private String videoPreviewUrl;
    private int score;
    private int videoDuration;
    private String focus;

    public int getScore() {
        return score;
    }

    public void setScore(int score) {
        this.score = score;
    }

    public String getFocus() {
        return focus;
    }

    public void setFocus(String focus) {
        this.focus = focus;
    }

    public int getVideoDuration() {
        return videoDuration;
    }

    public void setVideoDuration(int videoDuration) {
        this.videoDuration = videoDuration;
    }

    public int getAddTime() {
        return addTime;
    }

    public void setAddTime(int addTime) {
        this.addTime = addTime;
    }

    public int getDuration() {
        return duration;
    }

    public void setDuration(int duration) {
        this.duration = duration;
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

    public String getLastPeriod() {
        return lastPeriod;
    }

    public void setLastPeriod(String lastPeriod) {
        this.lastPeriod = lastPeriod;
    }

    public String getPeriod() {
        return period;
    }

    public void setPeriod(String period) {
        this.period = period;
    }

    public int getPlayTime() {
        return playTime;
    }

    public void setPlayTime(int playTime) {
        this.playTime = playTime;
    }

    public int getSortNum() {
        return sortNum;
    }

    public void setSortNum(int sortNum) {
        this.sortNum = sortNum;
    }

    public int getVideoId() {
        return videoId;
    }

    public void setVideoId(int videoId) {
        this.videoId = videoId;
    }

    public String getVideoPreviewUrl() {
        return videoPreviewUrl;
    }

    public void setVideoPreviewUrl(String videoPreviewUrl) {
        this.videoPreviewUrl = videoPreviewUrl;
    }

    /**
     * Builds the label in two steps: first a percentage string from playTime over the chosen
     * length, then a type-specific text that may embed it. For a type with no matching case, or
     * for type 1 in the collection view, the result is the empty string.
     */
    public String getWatchSize(int viewType) {
        String watchSize = "";
        int videoTime = 0;
        if (viewType == PLAY_RECORD_VIEW) {
            videoTime = videoDuration;
        } else if (viewType == COLLECTION_VIEW) {
            videoTime = duration;
        }
        // 总时长
        videoTime = videoTime > 0 ? videoTime : 1;
        // 获取总时长与播放时长计算进度
        int watchSizeNum = playTime * 100 / videoTime;
        // The percentage uses integer division and so truncates: playTime 450 of length 1000 gives
        // 45, shown as "45%". A zero or negative length is replaced by 1, so the division never
        // fails.
        String watchSizeLv = "";
        // Values 0 and 1 share this branch. The play-record view always shows "1%", while the
        // collection view shows 未观看 only for exactly 0.
        if (watchSizeNum <= 1) {
            if (viewType == PLAY_RECORD_VIEW) {
                watchSizeLv = "1%";
            } else if (viewType == COLLECTION_VIEW) {
                if (watchSizeNum == 0) {
                    watchSizeLv = "未观看";
                } else {
                    watchSizeLv = "1%";
                }
            }
        } else if (watchSizeNum > 100) {
            watchSizeLv = "100%";
        } else {
            watchSizeLv = watchSizeNum + "%";
        }
        // type类型 1、电影 2、电视剧 3、动漫 4、综艺
        switch (getType()) {
            case 1:
                if (viewType == PLAY_RECORD_VIEW) {
                    watchSize = "观看至 " + watchSizeLv;
                }
                break;
            // Types 2 and 3 share one format: the play-record view uses sortNum as the episode
            // number. In the collection view, episodeState 1 shows the total count, as in 全40集,
            // and any other state shows the uploaded count.
            case 2:
            case 3:
                if (viewType == PLAY_RECORD_VIEW) {
                    watchSize = "观看至 第" + getSortNum() + "集 " + watchSizeLv;
                } else {
                    if (getEpisodeState() == 1) {
                        watchSize = "全" + getEpisodeTotalCount() + "集";
                    } else {
                        watchSize = "更新至 第" + getEpisodeUploadCount() + "集";
                    }
                }
                break;
            // Type 4 counts 期 instead of 集 and prefers the String period or lastPeriod when
            // present. When that value is null, it falls back to the int sortNum or
            // episodeUploadCount.
            case 4:
                if (viewType == PLAY_RECORD_VIEW) {
                    if (getPeriod() != null) {
                        watchSize = "观看至 " + getPeriod() + "期 " + watchSizeLv;
                    } else {
                        watchSize = "观看至 " + getSortNum() + "期 " + watchSizeLv;
                    }
                } else {
                    if (getEpisodeState() == 1) {
                        watchSize = "共" + getEpisodeTotalCount() + "期";
                    } else {
                        if (getLastPeriod() != null) {
                            watchSize = "更新至 " + getLastPeriod() + "期";
                        } else {
                            watchSize = "更新至 " + getEpisodeUploadCount() + "期";
                        }
                    }
                }
                break;
        }
        return watchSize;
    }


    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // super.writeToParcel must come first to match super(in) at the start of the Parcel
        // constructor; the fields declared here follow in a fixed order.
        super.writeToParcel(dest, flags);
        dest.writeInt(this.addTime);
        dest.writeInt(this.duration);
        dest.writeInt(this.episodeState);
        dest.writeInt(this.episodeTotalCount);
        dest.writeInt(this.episodeUploadCount);
        dest.writeString(this.lastPeriod);
        dest.writeString(this.period);
        dest.writeInt(this.playTime);
        dest.writeInt(this.sortNum);
        dest.writeInt(this.videoId);
        dest.writeString(this.videoPreviewUrl);
        dest.writeInt(this.score);
        dest.writeInt(this.videoDuration);
        dest.writeString(this.focus);
    }

    public CollectionMovieResponse() {
    }

    /**
     * Reads the superclass state first, then this class's fields in exactly the order
     * writeToParcel wrote them.
     */
    protected CollectionMovieResponse(Parcel in) {
        super(in);
        this.addTime = in.readInt();
        this.duration = in.readInt();
        this.episodeState = in.readInt();
        this.episodeTotalCount = in.readInt();
        this.episodeUploadCount = in.readInt();
        this.lastPeriod = in.readString();
        this.period = in.readString();
        this.playTime = in.readInt();
        this.sortNum = in.readInt();
        this.videoId = in.readInt();
        this.videoPreviewUrl = in.readString();
        this.score = in.readInt();
        this.videoDuration = in.readInt();
        this.focus = in.readString();
    }

    /**
     * Rebuilds instances through the Parcel constructor, so superclass and subclass fields are
     * restored together.
     */
    public static final Creator<CollectionMovieResponse> CREATOR = new Creator<CollectionMovieResponse>() {
        @Override
        public CollectionMovieResponse createFromParcel(Parcel source) {
            return new CollectionMovieResponse(source);
        }

        @Override
        public CollectionMovieResponse[] newArray(int size) {
            return new CollectionMovieResponse[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }
}
