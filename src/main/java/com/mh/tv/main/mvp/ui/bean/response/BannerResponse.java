/*
 * Describes one banner item and a nested video summary, and both are Parcelable. BannerResponse
 * holds the banner's ids, URLs, titles, a list of link URLs and a selection flag. Its
 * BannerVideoVoBean field carries the video's title, type, score, episode counts and period
 * labels. When the outer class parcels itself, it writes its own scalar fields first, then the
 * nested bean through writeParcelable, then the string list, and the flag last. The Parcel
 * constructor reads everything back in that exact order.
 */
package com.mh.tv.main.mvp.ui.bean.response;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class BannerResponse implements Parcelable {

    private int id;
    private String thumbnailUrl;
    private String linkUrl;
    private int targetType;
    private int showType;
    private String title;
    private int videoInfoId;
    private String slaveTitle;
    /**
     * May be null; writeParcelable and readParcelable carry a null through as null.
     */
    private BannerVideoVoBean bannerVideoVo;
    /**
     * writeStringList writes a length prefix, and createStringArrayList builds a new ArrayList
     * from it, so after unparceling this is an ArrayList even if another List type was set. A null
     * list round-trips as null.
     */
    private List<String> linkUrlList;
    /**
     * Selection flag; it stays false unless setSelect is called or a parcel carries a nonzero byte
     * for it.
     */
    private boolean isSelect;
    public boolean isSelect() {
        return isSelect;
    }

    public void setSelect(boolean isSelect) {
        this.isSelect = isSelect;
    }
    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getThumbnailUrl() {
        return thumbnailUrl;
    }

    public void setThumbnailUrl(String thumbnailUrl) {
        this.thumbnailUrl = thumbnailUrl;
    }

    public String getLinkUrl() {
        return linkUrl;
    }

    public void setLinkUrl(String linkUrl) {
        this.linkUrl = linkUrl;
    }

    public int getTargetType() {
        return targetType;
    }

    public void setTargetType(int targetType) {
        this.targetType = targetType;
    }

    public int getShowType() {
        return showType;
    }

    public void setShowType(int showType) {
        this.showType = showType;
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

    public String getSlaveTitle() {
        return slaveTitle;
    }

    public void setSlaveTitle(String slaveTitle) {
        this.slaveTitle = slaveTitle;
    }

    public BannerVideoVoBean getBannerVideoVo() {
        return bannerVideoVo;
    }

    public void setBannerVideoVo(BannerVideoVoBean bannerVideoVoBean) {
        this.bannerVideoVo = bannerVideoVoBean;
    }

    public List<String> getLinkUrlList() {
        return linkUrlList;
    }

    public void setLinkUrlList(List<String> linkUrlList) {
        this.linkUrlList = linkUrlList;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order is id, thumbnailUrl, linkUrl, targetType, showType, title, videoInfoId,
        // slaveTitle, nested bean, link list, flag. The constructor reads in this same order, so a
        // new field must go at the same position in both.
        dest.writeInt(this.id);
        dest.writeString(this.thumbnailUrl);
        dest.writeString(this.linkUrl);
        dest.writeInt(this.targetType);
        dest.writeInt(this.showType);
        dest.writeString(this.title);
        dest.writeInt(this.videoInfoId);
        dest.writeString(this.slaveTitle);
        // The nested bean is written through its own writeToParcel, so its field order is governed
        // by BannerVideoVoBean and not by this method.
        dest.writeParcelable(this.bannerVideoVo, flags);
        dest.writeStringList(this.linkUrlList);
        // The flag goes out as one byte, 1 for true and 0 for false; the reader treats any nonzero
        // byte as true.
        dest.writeByte(this.isSelect ? (byte) 1 : (byte) 0);
    }

    public BannerResponse() {
    }

    protected BannerResponse(Parcel in) {
        this.id = in.readInt();
        this.thumbnailUrl = in.readString();
        this.linkUrl = in.readString();
        this.targetType = in.readInt();
        this.showType = in.readInt();
        this.title = in.readString();
        this.videoInfoId = in.readInt();
        this.slaveTitle = in.readString();
        // readParcelable needs a class loader that can find BannerVideoVoBean, so that class's own
        // loader is passed.
        this.bannerVideoVo = in.readParcelable(BannerVideoVoBean.class.getClassLoader());
        this.linkUrlList = in.createStringArrayList();
        this.isSelect = in.readByte() != 0;
    }

    /**
     * Rebuilds banners through the Parcel constructor, which in turn rebuilds the nested bean
     * through BannerVideoVoBean's CREATOR.
     */
    public static final Parcelable.Creator<BannerResponse> CREATOR = new Parcelable.Creator<BannerResponse>() {
        @Override
        public BannerResponse createFromParcel(Parcel source) {
            return new BannerResponse(source);
        }

        @Override
        public BannerResponse[] newArray(int size) {
            return new BannerResponse[size];
        }
    };

    /**
     * Video summary attached to a banner. Every field is a String except type, which is a nullable
     * Integer, so each may be absent.
     */
    public static class BannerVideoVoBean implements Parcelable {

        private String title;
        private Integer type;// 1、电影 2、电视剧 3、动漫 4、综艺
        private String doubanScore;
        private String episodeState;
        /**
         * The episode counts are Strings here, whereas CollectionMovieResponse stores the
         * same-named counts as ints.
         */
        private String episodeTotalCount;
        private String episodeUploadCount;
        private String playCount;
        private String playTimeLength;
        private String tag;
        private String tagName;
        private String lastPeriod;
        private String lastShortTitle;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public Integer getType() {
            return type;
        }

        public void setType(Integer type) {
            this.type = type;
        }

        public String getDoubanScore() {
            return doubanScore;
        }

        public void setDoubanScore(String doubanScore) {
            this.doubanScore = doubanScore;
        }

        public String getEpisodeState() {
            return episodeState;
        }

        public void setEpisodeState(String episodeState) {
            this.episodeState = episodeState;
        }

        public String getEpisodeTotalCount() {
            return episodeTotalCount;
        }

        public void setEpisodeTotalCount(String episodeTotalCount) {
            this.episodeTotalCount = episodeTotalCount;
        }

        public String getEpisodeUploadCount() {
            return episodeUploadCount;
        }

        public void setEpisodeUploadCount(String episodeUploadCount) {
            this.episodeUploadCount = episodeUploadCount;
        }

        public String getPlayCount() {
            return playCount;
        }

        public void setPlayCount(String playCount) {
            this.playCount = playCount;
        }

        public String getPlayTimeLength() {
            return playTimeLength;
        }

        public void setPlayTimeLength(String playTimeLength) {
            this.playTimeLength = playTimeLength;
        }

        public String getTag() {
            return tag;
        }

        public void setTag(String tag) {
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

        public String getLastShortTitle() {
            return lastShortTitle;
        }

        public void setLastShortTitle(String lastShortTitle) {
            this.lastShortTitle = lastShortTitle;
        }

        public BannerVideoVoBean() {
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.title);
            // Because type is a nullable Integer it goes through writeValue, which tags the value
            // with its kind and also accepts null.
            dest.writeValue(this.type);
            dest.writeString(this.doubanScore);
            dest.writeString(this.episodeState);
            dest.writeString(this.episodeTotalCount);
            dest.writeString(this.episodeUploadCount);
            dest.writeString(this.playCount);
            dest.writeString(this.playTimeLength);
            dest.writeString(this.tag);
            dest.writeString(this.tagName);
            dest.writeString(this.lastPeriod);
            dest.writeString(this.lastShortTitle);
        }

        protected BannerVideoVoBean(Parcel in) {
            this.title = in.readString();
            // The cast is needed because readValue returns Object; a null written above comes back
            // as null.
            this.type = (Integer) in.readValue(Integer.class.getClassLoader());
            this.doubanScore = in.readString();
            this.episodeState = in.readString();
            this.episodeTotalCount = in.readString();
            this.episodeUploadCount = in.readString();
            this.playCount = in.readString();
            this.playTimeLength = in.readString();
            this.tag = in.readString();
            this.tagName = in.readString();
            this.lastPeriod = in.readString();
            this.lastShortTitle = in.readString();
        }

        /**
         * The outer constructor's readParcelable locates this CREATOR to rebuild the nested bean.
         */
        public static final Parcelable.Creator<BannerVideoVoBean> CREATOR = new Parcelable.Creator<BannerVideoVoBean>() {
            @Override
            public BannerVideoVoBean createFromParcel(Parcel source) {
                return new BannerVideoVoBean(source);
            }

            @Override
            public BannerVideoVoBean[] newArray(int size) {
                return new BannerVideoVoBean[size];
            }
        };
    }
}
