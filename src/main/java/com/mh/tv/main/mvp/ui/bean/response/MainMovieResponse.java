/*
 * Holds one movie entry with image addresses, episode counts, tag data and nested hot-topic and
 * rank objects, and carries it between Android components through a Parcel. writeToParcel lets
 * BaseMovieBean write its own part first and then writes this class's fields in a fixed order. The
 * protected Parcel constructor calls super(in) and reads the same fields back in that same order,
 * so the two lists must always change together. CREATOR is the hook the platform uses to rebuild
 * instances and arrays, while the plain getters and setters store and return references with no
 * checks.
 */
package com.mh.tv.main.mvp.ui.bean.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.mh.tv.main.mvp.ui.bean.TagDTOBean;

public class MainMovieResponse extends BaseMovieBean implements Parcelable
{


    /**
     * Reads the isSelect flag, which is false on a new instance and travels through the parcel as
     * a single byte.
     */
    public boolean isSelect()
    {
        return isSelect;
    }

    public void setSelect(boolean select)
    {
        isSelect = select;
    }

    public TopicSeeVideoRankResponse getTopicRank()
    {
        return topicRank;
    }

    public void setTopicRank(TopicSeeVideoRankResponse topicRank)
    {
        this.topicRank = topicRank;
    }

    public HotTopicResponse getHotTopic()
    {
        return hotTopic;
    }

    public void setHotTopic(HotTopicResponse hotTopic)
    {
        this.hotTopic = hotTopic;
    }

    public String getCode()
    {
        return code;
    }

    public void setCode(String code)
    {
        this.code = code;
    }

    public String getFocusH()
    {
        return focusH;
    }

    public void setFocusH(String focusH)
    {
        this.focusH = focusH;
    }

    public String getPicUrl()
    {
        return picUrl;
    }

    public void setPicUrl(String picUrl)
    {
        this.picUrl = picUrl;
    }

    public String getTargetUrl()
    {
        return targetUrl;
    }

    public void setTargetUrl(String targetUrl)
    {
        this.targetUrl = targetUrl;
    }

    /**
     * Returns the boxed score, which may be null; unboxing it straight into a double would throw a
     * NullPointerException in that case.
     */
    public Double getDoubanScore()
    {
        return doubanScore;
    }

    public void setDoubanScore(Double doubanScore)
    {
        this.doubanScore = doubanScore;
    }

    public int getEpisodeState()
    {
        return episodeState;
    }

    public void setEpisodeState(int episodeState)
    {
        this.episodeState = episodeState;
    }

    public int getEpisodeTotalCount()
    {
        return episodeTotalCount;
    }

    public void setEpisodeTotalCount(int episodeTotalCount)
    {
        this.episodeTotalCount = episodeTotalCount;
    }

    public int getEpisodeUploadCount()
    {
        return episodeUploadCount;
    }

    public void setEpisodeUploadCount(int episodeUploadCount)
    {
        this.episodeUploadCount = episodeUploadCount;
    }

    public int getPlayCount()
    {
        return playCount;
    }

    public void setPlayCount(int playCount)
    {
        this.playCount = playCount;
    }

    public String getCoverUrl()
    {
        return coverUrl;
    }

    public void setCoverUrl(String coverUrl)
    {
        this.coverUrl = coverUrl;
    }

    public String getCoverHUrl()
    {
        return coverHUrl;
    }

    public void setCoverHUrl(String coverHUrl)
    {
        this.coverHUrl = coverHUrl;
    }

    public String getHighCoverUrl()
    {
        return highCoverUrl;
    }

    public void setHighCoverUrl(String highCoverUrl)
    {
        this.highCoverUrl = highCoverUrl;
    }

    public String getHighCoverHUrl()
    {
        return highCoverHUrl;
    }

    public void setHighCoverHUrl(String highCoverHUrl)
    {
        this.highCoverHUrl = highCoverHUrl;
    }

    public String getCoverGifUrl()
    {
        return coverGifUrl;
    }

    public void setCoverGifUrl(String coverGifUrl)
    {
        this.coverGifUrl = coverGifUrl;
    }

    public String getCoverGifHUrl()
    {
        return coverGifHUrl;
    }

    public void setCoverGifHUrl(String coverGifHUrl)
    {
        this.coverGifHUrl = coverGifHUrl;
    }

    public int getPlayTimeLength()
    {
        return playTimeLength;
    }

    public void setPlayTimeLength(int playTimeLength)
    {
        this.playTimeLength = playTimeLength;
    }

    public int getBasePalyNum()
    {
        return basePalyNum;
    }

    public void setBasePalyNum(int basePalyNum)
    {
        this.basePalyNum = basePalyNum;
    }

    public String getHotPlayNum()
    {
        return hotPlayNum;
    }

    public void setHotPlayNum(String hotPlayNum)
    {
        this.hotPlayNum = hotPlayNum;
    }

    public String getLastPeriod()
    {
        return lastPeriod;
    }

    public void setLastPeriod(String lastPeriod)
    {
        this.lastPeriod = lastPeriod;
    }

    public String getTag()
    {
        return tag;
    }

    public void setTag(String tag)
    {
        this.tag = tag;
    }

    public String getTagName()
    {
        return tagName;
    }

    public void setTagName(String tagName)
    {
        this.tagName = tagName;
    }

    public String getFocus()
    {
        return focus;
    }

    public void setFocus(String focus)
    {
        this.focus = focus;
    }

    public TagDTOBean getTagDTO()
    {
        return tagDTO;
    }

    public void setTagDTO(TagDTOBean tagDTO)
    {
        this.tagDTO = tagDTO;
    }




    /**
     * Every field below starts as null, zero or false after the no-argument constructor until a
     * setter or the Parcel constructor fills it.
     */
    private String picUrl;
    private String targetUrl;
    /**
     * Boxed so an absent score can stay null; the parcel code keeps that null through a round
     * trip.
     */
    private Double doubanScore;
    private int episodeState;// 是否系列剧
    private int episodeTotalCount;// 系列剧 总集数
    private int episodeUploadCount;// 已更新集数
    private int playCount;
    private String coverUrl;
    private String coverHUrl;
    private String highCoverUrl;
    private String highCoverHUrl;
    private String coverGifUrl;
    private String coverGifHUrl;
    private int playTimeLength;
    private int basePalyNum;
    private String hotPlayNum;
    private String lastPeriod;
    private String tag;

    /**
     * Kept explicit because declaring the Parcel constructor removes Java's implicit no-argument
     * one, and empty instances filled by setters need it.
     */
    public MainMovieResponse()
    {

    }

    private String tagName;
    private String focus;
    private String focusH;
    private TagDTOBean tagDTO;
    private String code;
    /**
     * Parceled as one byte, 1 for true and 0 for false.
     */
    private boolean isSelect;
    private HotTopicResponse hotTopic;
    private TopicSeeVideoRankResponse topicRank;





    /**
     * A Parcel stores values without names, so the write order here is the only key the reader has
     * to match values to fields.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags)
    {
        // Must stay first because the Parcel constructor calls super(in) before it reads any field
        // of this class.
        super.writeToParcel(dest, flags);
        dest.writeString(this.picUrl);
        dest.writeString(this.targetUrl);
        // writeValue puts a type tag ahead of the number, so a null doubanScore is written as a
        // null marker and read back as null, which writeDouble could not carry.
        dest.writeValue(this.doubanScore);
        dest.writeInt(this.episodeState);
        dest.writeInt(this.episodeTotalCount);
        dest.writeInt(this.episodeUploadCount);
        dest.writeInt(this.playCount);
        dest.writeString(this.coverUrl);
        dest.writeString(this.coverHUrl);
        dest.writeString(this.highCoverUrl);
        dest.writeString(this.highCoverHUrl);
        dest.writeString(this.coverGifUrl);
        dest.writeString(this.coverGifHUrl);
        dest.writeInt(this.playTimeLength);
        dest.writeInt(this.basePalyNum);
        dest.writeString(this.hotPlayNum);
        dest.writeString(this.lastPeriod);
        dest.writeString(this.tag);
        dest.writeString(this.tagName);
        dest.writeString(this.focus);
        dest.writeString(this.focusH);
        // writeParcelable records the object's class name before its data and writes a null marker
        // for a null tagDTO; flags are passed on so nested objects see the same write context.
        dest.writeParcelable(this.tagDTO, flags);
        dest.writeString(this.code);
        // true becomes 1 and false becomes 0; the reader treats any non-zero byte as true.
        dest.writeByte(this.isSelect ? (byte) 1 : (byte) 0);
        // hotTopic and topicRank close the record, and the constructor must also read them last
        // and in this order.
        dest.writeParcelable(this.hotTopic, flags);
        dest.writeParcelable(this.topicRank, flags);
    }

    /**
     * Reading one field out of place shifts every later read onto the wrong bytes, so this
     * sequence mirrors writeToParcel step for step; it is protected so subclasses can chain to it.
     */
    protected MainMovieResponse(Parcel in)
    {
        super(in);
        this.picUrl = in.readString();
        this.targetUrl = in.readString();
        // The class loader lets readValue resolve the type tag, and the cast yields null when a
        // null was written.
        this.doubanScore = (Double) in.readValue(Double.class.getClassLoader());
        this.episodeState = in.readInt();
        this.episodeTotalCount = in.readInt();
        this.episodeUploadCount = in.readInt();
        this.playCount = in.readInt();
        this.coverUrl = in.readString();
        this.coverHUrl = in.readString();
        this.highCoverUrl = in.readString();
        this.highCoverHUrl = in.readString();
        this.coverGifUrl = in.readString();
        this.coverGifHUrl = in.readString();
        this.playTimeLength = in.readInt();
        this.basePalyNum = in.readInt();
        this.hotPlayNum = in.readString();
        this.lastPeriod = in.readString();
        this.tag = in.readString();
        this.tagName = in.readString();
        this.focus = in.readString();
        this.focusH = in.readString();
        // Each nested object is read with its own class's loader so the class name stored by
        // writeParcelable can be resolved.
        this.tagDTO = in.readParcelable(TagDTOBean.class.getClassLoader());
        this.code = in.readString();
        this.isSelect = in.readByte() != 0;
        this.hotTopic = in.readParcelable(HotTopicResponse.class.getClassLoader());
        this.topicRank = in.readParcelable(TopicSeeVideoRankResponse.class.getClassLoader());
    }


    /**
     * Returns 0, declaring no special contents such as file descriptors in the flattened object.
     */
    @Override
    public int describeContents()
    {
        return 0;
    }

    /**
     * The platform looks up this public static field by the name CREATOR to turn parcels back into
     * MainMovieResponse objects.
     */
    public static final Creator<MainMovieResponse> CREATOR = new Creator<MainMovieResponse>()
    {


        @Override
        public MainMovieResponse createFromParcel(Parcel source)
        {
            return new MainMovieResponse(source);
        }

        @Override
        public MainMovieResponse[] newArray(int size)
        {
            // Every slot of the returned array starts as null.
            return new MainMovieResponse[size];
        }
    };
}
