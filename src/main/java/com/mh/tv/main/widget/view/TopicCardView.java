/*
 * Shows a hot topic from the movie's HotTopicResponse in the card layout of BaseModelCardView1,
 * overriding the hooks that supply its title, cover, date text and badges. Clicking opens
 * SpecialTopickActivity with the topic attached and then records a click analytics event. The
 * bottom badge is removed rather than filled, and a top badge appears only for pinned topics.
 */
package com.mh.tv.main.widget.view;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.mh.tv.main.R;
import com.mh.tv.main.mvp.ui.activity.SpecialTopickActivity;
import com.mh.tv.main.mvp.ui.bean.TagDTOBean;
import com.mh.tv.main.mvp.ui.bean.response.HotTopicResponse;
import com.mh.tv.main.mvp.ui.bean.response.MainMovieResponse;
import com.mh.tv.main.utility.mobclick.AnalysisEventCache;
import com.mh.tv.main.utility.mobclick.eventBean.HotTopicEvent;
import com.open.leanback23.widget.FocusHighlightHelper;

public class TopicCardView extends BaseModelCardView1 {



    public TopicCardView(Context context) {
        this(context, null);
    }

    public TopicCardView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TopicCardView(final Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        focusHighlight = new FocusHighlightHelper.BrowseItemFocusHighlight(1,
                false);

        setOnClickListener1(view -> handleClick(context, view));
    }

    private void handleClick(Context context, View view) {
        // Nothing happens until a movie is bound. Once one is, the topic is passed as an intent
        // extra under TOPIC_EXTRA_KEY.
        if(movie == null){return;}
        HotTopicResponse data = movie.getHotTopic();
        Intent intent = new Intent(getContext(),SpecialTopickActivity.class);
        intent.putExtra(SpecialTopickActivity.TOPIC_EXTRA_KEY,data);
        context.startActivity(intent);


        // The analytics event is recorded only after startActivity returns, tagged with the
        // topic's id.
        reportTopicClick(data.getId());
    }

    private void reportTopicClick(int topicId) {
        HotTopicEvent event = new HotTopicEvent();
        // The type and secondary type mark the event as a hot-topic click before it is handed to
        // AnalysisEventCache.
        event.setType("hotTopic");
        event.setSecondaryType("clickHotTopic");
        event.setTopicId(topicId);
        AnalysisEventCache.addEvent(event);
    }


    @Override
    protected View getLayout() {

        View myView = LayoutInflater.from(context)
                .inflate(R.layout.topick_item_voiew, null);
        return myView;
    }


    @Override
    protected void setMainImage(String url) {
        // The placeholder and the error state show the same default drawable, so a loading image
        // and a failed load look alike. DiskCacheStrategy.ALL caches both the source and the
        // transformed image.
        RequestOptions options = new RequestOptions()
                .centerCrop()
                .placeholder(R.mipmap.movie_big_card_defualt_ground)
                .error(R.mipmap.movie_big_card_defualt_ground)
                .diskCacheStrategy(DiskCacheStrategy.ALL);

        Glide.with(this).asDrawable().load(url).apply(options).into(mainImage);
    }


    @Override
    protected String pickCoverUrl(MainMovieResponse movie) {
        String url = "";
        if(movie == null) return url;

        // Returns an empty string when there is no movie or the topic has no cover image.
        return !TextUtils.isEmpty(movie.getHotTopic().getCoverImg()) ?  movie.getHotTopic().getCoverImg() :  url;
    }

    @Override
    protected String getTitle() {
        if(movie == null) return "";

        return !TextUtils.isEmpty(movie.getHotTopic().getTitle()) ?  movie.getHotTopic().getTitle() : "";
    }

    @Override
    protected String getFocus() {
        if(movie == null) return "";

        // Keeps the first ten characters of the modified-time string, so that string must be at
        // least ten characters long or substring throws StringIndexOutOfBoundsException.
        return !TextUtils.isEmpty(movie.getHotTopic().getGmtModifiedStr()) ? movie.getHotTopic().getGmtModifiedStr().substring(0,10)  : "";
    }

    @Override
    protected void setBottomBadgeText(String text) {
        // Ignores the text and removes the bottom badge from the info row. Any exception from the
        // removal is printed and swallowed.
        try{
            infoField.removeView(bottomBadge);
        }catch (Exception e){e.printStackTrace();}
    }

    @Override
    protected void setScoreText(Double text) {
        // The score is not shown either, because the same removal runs here.
        try{
            infoField.removeView(bottomBadge);
        }catch (Exception e){e.printStackTrace();}

    }

    @Override
    protected void setTopBadge(TagDTOBean badge) {
        if (movie == null) {
            topBadge.setVisibility(View.GONE);
        } else {
            // topStatus 1 marks a pinned topic
            if(movie.getHotTopic().getTopStatus() == 1 ){
                topBadge.setVisibility(View.VISIBLE);
                topBadge.setText("置顶");
                topBadge.setTextColor(getResources().getColor(R.color.pure_white));
                String color= "#DB3B7C";
                setTopBadgeBackground(color, 2);
            }else {
                topBadge.setVisibility(View.GONE);
            }

        }
    }

}
