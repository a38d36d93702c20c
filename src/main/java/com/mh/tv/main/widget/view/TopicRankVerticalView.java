/*
 * Shows a ranked topic entry as a vertical poster card, reading title and cover from the movie's
 * topic-rank object rather than from the movie itself. Clicking the card opens that topic's video.
 * The bottom badge is dropped whenever text or a score would be set. The top badge shows "No."
 * plus the rank, taken from the view tag, with one colour each for ranks 1 to 3 and a shared
 * colour for all other ranks.
 */
package com.mh.tv.main.widget.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import com.mh.tv.main.R;
import com.mh.tv.main.mvp.ui.bean.TagDTOBean;
import com.mh.tv.main.mvp.ui.bean.response.MainMovieResponse;
import com.mh.tv.main.mvp.ui.bean.response.TopicSeeVideoRankResponse;
import com.mh.tv.main.utility.LoginNavigator;

public class TopicRankVerticalView extends VerticalCardView {


    public TopicRankVerticalView(Context context) {
        this(context, null);
    }

    public TopicRankVerticalView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TopicRankVerticalView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The click reads the topic rank at click time, so it always opens whatever movie is bound
        // at that moment, passing the current videoType along.
        setOnClickListener1(new OnClickListener() {
            @Override
            public void onClick(View v) {
                TopicSeeVideoRankResponse data = movie.getTopicRank();
                LoginNavigator.openVideo(TopicRankVerticalView.this.context, data.getVideoInfoId(), videoType, data.getTitle());
            }
        });
    }

    @Override
    protected void setBottomBadgeText(String text) {
        // The text is ignored: instead of filling the badge, the badge is taken out of infoField,
        // and any exception from the removal is only printed.
        try {
            infoField.removeView(bottomBadge);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void setScoreText(Double score) {
        // The score is ignored in the same way, so a rank card never shows a bottom badge
        // whichever setter runs first.
        try {
            infoField.removeView(bottomBadge);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected String getFocus() {
        // An empty string means no focus line is shown for rank cards.
        return "";
    }

    @Override
    protected String getTitle() {
        if (null == movie) {
            return "";
        }

        return !TextUtils.isEmpty(movie.getTopicRank().getTitle()) ? movie.getTopicRank().getTitle() : "";
    }

    @Override
    protected String pickCoverUrl(MainMovieResponse movie) {
        if (null == movie) {
            return "";
        }
        return TextUtils.isEmpty(this.movie.getTopicRank().getCoverUrl()) ? this.movie.getTopicRank().getCoverHUrl() : this.movie.getTopicRank().getCoverUrl();
    }

    @Override
    protected void setTopBadge(TagDTOBean tag) {
        if (null == movie) {
            topBadge.setVisibility(View.GONE);
        } else {
            topBadge.setVisibility(View.VISIBLE);
            String colorString;
            // The rank comes from the view tag, not from the tag argument, so the tag must have
            // been set to something whose string form parses as an int; for example a tag of 2
            // yields "No.2" with the second-place colour.
            int index = Integer.valueOf(getTag() + "");
            switch (index) {
                case 1:
                    colorString = "#FF0022";
                    break;
                case 2:
                    colorString = "#FE7617";
                    break;
                case 3:
                    colorString = "#FFB218";
                    break;
                default:
                    colorString = "#999999";
                    break;
            }
            topBadge.setText("No." + index);
            //根据排名设置背景
            topBadge.setTextColor(getResources().getColor(R.color.pure_white));
            // The background colour is chosen by rank, with the text forced to white.
            setTopBadgeBackground(colorString, 2);
        }
    }
}
