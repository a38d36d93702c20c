/*
 * Shows one entry of a topic video ranking as a horizontal card built on Horizontal262CardView. It
 * takes the title and cover from the movie's TopicSeeVideoRankResponse and the rank from the view
 * tag. Clicking opens the video's detail page through LoginNavigator with the inherited videoType.
 * The bottom badge is removed, and the focus text is always empty.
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
import com.open.leanback23.widget.FocusHighlightHelper;

public class TopicRankHorizontalView extends Horizontal262CardView {

    public TopicRankHorizontalView(Context context) {
        this(context, null);
    }

    public TopicRankHorizontalView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TopicRankHorizontalView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        focusHighlight = new FocusHighlightHelper.BrowseItemFocusHighlight(4,
                false);

        setOnClickListener1(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // Needs a movie with a topic rank bound before the first click, because the field
                // is read at click time.
                TopicSeeVideoRankResponse movie = TopicRankHorizontalView.this.movie.getTopicRank();
                LoginNavigator.openVideoDetail(TopicRankHorizontalView.this.context, movie.getVideoInfoId(), videoType, movie.getTitle());
            }
        });
    }




    @Override
    protected void setBottomBadgeText(String text) {
        try{
            infoField.removeView(bottomBadge);
        }catch (Exception e){e.printStackTrace();}
    }

    @Override
    protected void setScoreText(Double text) {
        try{
            infoField.removeView(bottomBadge);
        }catch (Exception e){e.printStackTrace();}

    }

    @Override
    protected String getTitle() {
        if(movie == null) return "";

        return !TextUtils.isEmpty(movie.getTopicRank().getTitle()) ?  movie.getTopicRank().getTitle() : "";
    }

    @Override
    protected String pickCoverUrl(MainMovieResponse movie) {

        String url = "";
        if(movie == null) return url;

        // Prefers getCoverHUrl and otherwise returns getCoverUrl, even if that is empty. It reads
        // the bound field this.movie and uses the parameter only for the null check.
        return !TextUtils.isEmpty(this.movie.getTopicRank().getCoverHUrl()) ? this.movie.getTopicRank().getCoverHUrl() :  this.movie.getTopicRank().getCoverUrl();
    }

    @Override
    protected void setTopBadge(TagDTOBean badge) {
        if (movie == null) {
            topBadge.setVisibility(View.GONE);
        } else {
            topBadge.setVisibility(View.VISIBLE);

            // The tag must print as an integer, or Integer.valueOf throws NumberFormatException. A
            // null tag becomes the text "null" and throws as well.
            int index = Integer.valueOf(""+getTag());
            String color;
            // Ranks 1 to 3 get their own colors and every other rank gets #999999. For example,
            // tag 5 gives a "No.5" badge on #999999.
            switch (index){
                case 1:
                    color = "#FF0022";
                    break;
                case 2:
                    color = "#FE7617";
                    break;
                case 3:
                    color = "#FFB218";
                    break;
                default:
                    color = "#999999";
                    break;
            }
            topBadge.setText("No."+ index);
            topBadge.setTextColor(getResources().getColor(R.color.pure_white));
            setTopBadgeBackground(color, 2);
        }
    }
    @Override
    protected String getFocus() {

        return "";
    }


}
