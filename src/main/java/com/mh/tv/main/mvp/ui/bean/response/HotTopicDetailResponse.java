/*
 * Read-only detail of one hot topic: its text, background image, modified-time string, like,
 * dislike and review counts, and the videos linked to it as RelationListBean cards.
 */
package com.mh.tv.main.mvp.ui.bean.response;

import java.util.List;

/**
 * Detail of a hot topic with the movies related to it.
 */
public class HotTopicDetailResponse {
    private String title;
    private String content;
    private String bgImg;
    /**
     * Kept as the text the server sends; no date parsing happens here.
     */
    private String gmtModifiedStr;
    private int likeNum;
    private int noLikeNum;
    private int reviewNum;
    private List<RelationListBean> relationList;

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getBgImg() {
        return bgImg;
    }

    public String getGmtModifiedStr() {
        return gmtModifiedStr;
    }

    public int getLikeNum() {
        return likeNum;
    }

    public int getNoLikeNum() {
        return noLikeNum;
    }

    public int getReviewNum() {
        return reviewNum;
    }

    public List<RelationListBean> getRelationList() {
        return relationList;
    }

    /**
     * A movie related to the topic, shown as a card.
     */
    public static class RelationListBean {
        /**
         * Together with type and title, this is what a click in TopicPresenter hands to
         * LoginNavigator to open the video.
         */
        private int videoInfoId;
        private int type;
        private String title;
        private String coverUrl;
        private String coverHUrl;

        public int getVideoInfoId() {
            return videoInfoId;
        }

        public int getType() {
            return type;
        }

        public String getTitle() {
            return title;
        }

        public String getCoverUrl() {
            return coverUrl;
        }

        public String getCoverHUrl() {
            return coverHUrl;
        }
    }
}
