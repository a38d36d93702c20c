/*
 * Holds one title's detail record as an Android Parcelable so it can be passed between components
 * and rebuilt. Values arrive either through the setters or through the parcel constructor, which
 * reads them in exactly the order writeToParcel writes them. The two nested config beans are kept
 * only in memory and are not parcelled. getDownloadBean copies the id, type and cover URL into a
 * small VideoDownloadBean, and the three nested classes are plain holders with one to three fields
 * each.
 */
package com.mh.tv.main.mvp.ui.bean.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.mh.tv.main.mvp.ui.bean.TagDTOBean;
import com.mh.tv.main.mvp.ui.bean.VideoBean;
import com.mh.tv.main.mvp.ui.bean.VideoPageBean;

import java.util.List;

/**
 * TV Json数据
 */
public class TvDetailBean implements Parcelable {

    /**
     * Copied into videoInfoId by getDownloadBean; it is also the first value in the parcel, so the
     * reading constructor must read it first too.
     */
    private int id;
    private int type;
    private String title;
    private String director;
    private String staring;
    /**
     * Both scores are doubles and go through writeDouble and readDouble; changing either type
     * means changing both parcel methods together.
     */
    private double doubanScore;
    private double imdbScore;
    private String intro;
    private int episodeState;
    //  总集数
    private int episodeTotalCount;
    private int episodeUploadCount;
    private int playCount;
    private int coverTime;
    /**
     * Passed on as the previewUrl of the bean that getDownloadBean builds.
     */
    private String coverUrl;
    private String coverHUrl;
    private String createUser;
    private String gmtCreateStr;
    private int playScore;
    private int downloadScore;
    private int isLike;
    // 不喜欢
    private int unlike;
    // 添加的喜欢数字
    private int likeNum = 0;
    // 添加不喜欢数据
    private int unlikeNum = 0;
    // 是否收藏
    private int favorited;
    private String shareHtmlAddr;
    private int years;
    private String keywords;
    private int reviewNum;
    private String tagSource;
    private int vipFlag;
    private String lastPeriod;
    // 更新总期数
    private int maxSortNum;
    private TagDTOBean tagDTO;
    /**
     * Neither this field nor userGoodsConfig is written by writeToParcel or read by the parcel
     * constructor, so an instance rebuilt from a parcel holds null here and callers of the getter
     * must allow for that.
     */
    private VideoInfoConfigBean videoInfoConfig;
    private UserGoodsConfigBean userGoodsConfig;
    /**
     * These three lists may be null; the parcel methods store a null list as a -1 length and read
     * it back as null, not as an empty list.
     */
    private List<String> classifyTypeList;
    private List<VideoBean> videoList;
    private List<VideoPageBean> videoPageList;
    /**
     * Parcelled last, as a long; any new parcelled field must be added at the same position in
     * writeToParcel and in the parcel constructor.
     */
    private long serverTime;

    /**
     * Leaves every field at its Java default, with likeNum and unlikeNum set to 0, until setters
     * fill it.
     */
    public TvDetailBean() {
    }

    public long getServerTime() {
        return serverTime;
    }

    public void setServerTime(long serverTime) {
        this.serverTime = serverTime;
    }

    /**
     * Reads the same field as getUnLike; the two spellings are interchangeable.
     */
    public int getUnlike() {
        return unlike;
    }

    public void setUnlike(int unlike) {
        this.unlike = unlike;
    }

    public int getMaxSortNum() {
        return maxSortNum;
    }

    public void setMaxSortNum(int maxSortNum) {
        this.maxSortNum = maxSortNum;
    }

    public TagDTOBean getTagDTO() {
        return tagDTO;
    }

    public void setTagDTO(TagDTOBean tagDTO) {
        this.tagDTO = tagDTO;
    }

    public String getLastPeriod() {
        return lastPeriod;
    }

    public void setLastPeriod(String lastPeriod) {
        this.lastPeriod = lastPeriod;
    }

    /**
     * 解析parcel
     * @param in
     */
    protected TvDetailBean(Parcel in) {
        // Parcel keeps no field names, so each read must match writeToParcel in type and order;
        // reading one value out of place shifts every later one, e.g. swapping the likeNum and
        // unlike reads would give each field the other's value.
        id = in.readInt();
        type = in.readInt();
        title = in.readString();
        director = in.readString();
        staring = in.readString();
        doubanScore = in.readDouble();
        imdbScore = in.readDouble();
        intro = in.readString();
        episodeState = in.readInt();
        episodeTotalCount = in.readInt();
        episodeUploadCount = in.readInt();
        playCount = in.readInt();
        coverTime = in.readInt();
        coverUrl = in.readString();
        coverHUrl = in.readString();
        createUser = in.readString();
        gmtCreateStr = in.readString();
        playScore = in.readInt();
        downloadScore = in.readInt();
        isLike = in.readInt();
        // likeNum is read before unlike even though unlike is declared first: the parcel order
        // follows writeToParcel, not the order of the declarations.
        likeNum = in.readInt();
        unlike = in.readInt();
        unlikeNum = in.readInt();
        favorited = in.readInt();
        shareHtmlAddr = in.readString();
        years = in.readInt();
        keywords = in.readString();
        reviewNum = in.readInt();
        tagSource = in.readString();
        vipFlag = in.readInt();
        lastPeriod = in.readString();
        maxSortNum = in.readInt();
        // createStringArrayList and createTypedArrayList return null when the writer stored a null
        // list, so these fields can still be null afterwards.
        classifyTypeList = in.createStringArrayList();
        // Each element is rebuilt through the element type's CREATOR, which has to match the type
        // given to writeTypedList.
        videoList = in.createTypedArrayList(VideoBean.CREATOR);
        videoPageList = in.createTypedArrayList(VideoPageBean.CREATOR);
        // Uses TagDTOBean's class loader to resolve the class name that writeParcelable stored; a
        // null tagDTO reads back as null.
        tagDTO = in.readParcelable(TagDTOBean.class.getClassLoader());
        serverTime = in.readLong();
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDirector() {
        return director;
    }

    public void setDirector(String director) {
        this.director = director;
    }

    public String getStaring() {
        return staring;
    }

    public void setStaring(String staring) {
        this.staring = staring;
    }

    public double getDoubanScore() {
        return doubanScore;
    }

    public void setDoubanScore(double doubanScore) {
        this.doubanScore = doubanScore;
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

    public String getCoverHUrl() {
        return coverHUrl;
    }

    public void setCoverHUrl(String coverHUrl) {
        this.coverHUrl = coverHUrl;
    }

    public String getCreateUser() {
        return createUser;
    }

    public void setCreateUser(String createUser) {
        this.createUser = createUser;
    }

    public String getGmtCreateStr() {
        return gmtCreateStr;
    }

    public void setGmtCreateStr(String gmtCreateStr) {
        this.gmtCreateStr = gmtCreateStr;
    }

    public int getPlayScore() {
        return playScore;
    }

    public void setPlayScore(int playScore) {
        this.playScore = playScore;
    }

    public int getDownloadScore() {
        return downloadScore;
    }

    public void setDownloadScore(int downloadScore) {
        this.downloadScore = downloadScore;
    }

    public int getIsLike() {
        return isLike;
    }

    public void setIsLike(int isLike) {
        this.isLike = isLike;
    }

    // 不喜欢
    public int getUnLike() {
        return unlike;
    }

    // 不喜欢
    public void setUnLike(int unlike) {
        this.unlike = unlike;
    }

    public int getLikeNum() {
        return likeNum;
    }

    public void setLikeNum(int likeNum) {
        this.likeNum = likeNum;
    }

    public int getUnlikeNum() {
        return unlikeNum;
    }

    public void setUnlikeNum(int unlikeNum) {
        this.unlikeNum = unlikeNum;
    }

    public int getFavorited() {
        return favorited;
    }

    public void setFavorited(int favorited) {
        this.favorited = favorited;
    }

    public String getShareHtmlAddr() {
        return shareHtmlAddr;
    }

    public void setShareHtmlAddr(String shareHtmlAddr) {
        this.shareHtmlAddr = shareHtmlAddr;
    }

    public int getYears() {
        return years;
    }

    public void setYears(int years) {
        this.years = years;
    }

    public String getKeywords() {
        return keywords;
    }

    public void setKeywords(String keywords) {
        this.keywords = keywords;
    }

    public int getReviewNum() {
        return reviewNum;
    }

    public void setReviewNum(int reviewNum) {
        this.reviewNum = reviewNum;
    }

    public int getVipFlag() {
        return vipFlag;
    }

    public void setVipFlag(int vipFlag) {
        this.vipFlag = vipFlag;
    }

    public String getTagSource() {
        return tagSource;
    }

    public void setTagSource(String tagSource) {
        this.tagSource = tagSource;
    }

    public VideoInfoConfigBean getVideoInfoConfig() {
        return videoInfoConfig;
    }

    public void setVideoInfoConfig(VideoInfoConfigBean videoInfoConfig) {
        this.videoInfoConfig = videoInfoConfig;
    }

    public UserGoodsConfigBean getUserGoodsConfig() {
        return userGoodsConfig;
    }

    public void setUserGoodsConfig(UserGoodsConfigBean userGoodsConfig) {
        this.userGoodsConfig = userGoodsConfig;
    }

    public List<String> getClassifyTypeList() {
        return classifyTypeList;
    }

    public void setClassifyTypeList(List<String> classifyTypeList) {
        this.classifyTypeList = classifyTypeList;
    }

    public List<VideoBean> getVideoList() {
        return videoList;
    }

    public void setVideoList(List<VideoBean> videoList) {
        this.videoList = videoList;
    }

    public List<VideoPageBean> getVideoPageList() {
        return videoPageList;
    }

    public void setVideoPageList(List<VideoPageBean> videoPageList) {
        this.videoPageList = videoPageList;
    }

    /**
     * Builds a new VideoDownloadBean on every call from id, type and coverUrl only, so later
     * changes to this bean do not reach a copy already returned. For example, id 42, type 1 and
     * coverUrl "c" give videoInfoId 42, type 1 and previewUrl "c".
     */
    public VideoDownloadBean getDownloadBean(){
        VideoDownloadBean bean = new VideoDownloadBean();
        bean.setVideoInfoId(getId());
        bean.setType(getType());
        bean.setPreviewUrl(getCoverUrl());
        return bean;
    }


    @Override
    public int describeContents() {
        // Zero means the flattened data contains no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // This sequence of writes is the parcel format; the protected parcel constructor must read
        // the same types in the same order.
        parcel.writeInt(id);
        parcel.writeInt(type);
        parcel.writeString(title);
        parcel.writeString(director);
        parcel.writeString(staring);
        parcel.writeDouble(doubanScore);
        parcel.writeDouble(imdbScore);
        parcel.writeString(intro);
        parcel.writeInt(episodeState);
        parcel.writeInt(episodeTotalCount);
        parcel.writeInt(episodeUploadCount);
        parcel.writeInt(playCount);
        parcel.writeInt(coverTime);
        parcel.writeString(coverUrl);
        parcel.writeString(coverHUrl);
        parcel.writeString(createUser);
        parcel.writeString(gmtCreateStr);
        parcel.writeInt(playScore);
        parcel.writeInt(downloadScore);
        parcel.writeInt(isLike);
        parcel.writeInt(likeNum);
        parcel.writeInt(unlike);
        parcel.writeInt(unlikeNum);
        parcel.writeInt(favorited);
        parcel.writeString(shareHtmlAddr);
        parcel.writeInt(years);
        parcel.writeString(keywords);
        parcel.writeInt(reviewNum);
        parcel.writeString(tagSource);
        parcel.writeInt(vipFlag);
        parcel.writeString(lastPeriod);
        parcel.writeInt(maxSortNum);
        // Null lists are allowed: writeStringList and writeTypedList store -1 for null, and the
        // read side turns that back into null.
        parcel.writeStringList(classifyTypeList);
        parcel.writeTypedList(videoList);
        parcel.writeTypedList(videoPageList);
        // writeParcelable writes the class name before the data, so a null tagDTO is accepted; the
        // flags argument is passed through unchanged.
        parcel.writeParcelable(tagDTO,i);
        parcel.writeLong(serverTime);
    }

    /**
     * Parcel uses this to rebuild instances through the protected constructor; newArray only
     * allocates an array of nulls for typed-array reads.
     */
    public static final Creator<TvDetailBean> CREATOR = new Creator<TvDetailBean>() {
        @Override
        public TvDetailBean createFromParcel(Parcel in) {
            return new TvDetailBean(in);
        }

        @Override
        public TvDetailBean[] newArray(int size) {
            return new TvDetailBean[size];
        }
    };

    /**
     * 视频下载bean
     */
    public static class VideoDownloadBean{

        /**
         * Filled only by getDownloadBean here; unlike the outer class it has no parcel support.
         */
        private int videoInfoId;
        private int type;
        private String previewUrl;

        public int getVideoInfoId() {
            return videoInfoId;
        }

        public void setVideoInfoId(int videoInfoId) {
            this.videoInfoId = videoInfoId;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public String getPreviewUrl() {
            return previewUrl;
        }

        public void setPreviewUrl(String previewUrl) {
            this.previewUrl = previewUrl;
        }
    }

    /**
     * 视频信息配置bean
     */
    public static class VideoInfoConfigBean{
        /**
         * Defaults to false until set, and is not carried through a parcel with the outer bean.
         */
        private boolean videoCanDown;

        public boolean isVideoCanDown() {
            return videoCanDown;
        }

        public void setVideoCanDown(boolean videoCanDown) {
            this.videoCanDown = videoCanDown;
        }
    }

    public static class UserGoodsConfigBean{
        /**
         * Defaults to false until set; like VideoInfoConfigBean, it is held by reference and not
         * parcelled.
         */
        private boolean hotVideoCanPlay;

        public boolean isHotVideoCanPlay() {
            return hotVideoCanPlay;
        }

        public void setHotVideoCanPlay(boolean hotVideoCanPlay) {
            this.hotVideoCanPlay = hotVideoCanPlay;
        }
    }
}
