/*
 * A focusable card that labels one group of episodes with a VideoPageBean's tab name and colors it
 * from that bean. applyColors uses the focus style when selected. Otherwise it uses the bean's
 * selected color with a border when that color is not -1, and the normal color and background when
 * it is. setSelected and setBean both reapply the colors, so a new bean keeps the current
 * selection state.
 */
package com.mh.tv.main.widget.view;

import android.content.Context;
import android.support.v17.leanback.widget.BaseCardView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.TextView;

import com.mh.tv.main.R;
import com.mh.tv.main.mvp.ui.bean.VideoPageBean;

/**
 * 剧集的一组集数
 */

public class EpisodeRangeView extends BaseCardView {

    private VideoPageBean bean;
    private boolean selected;

    private TextView episodeLabel;

    public EpisodeRangeView(Context context,AttributeSet attrs) {
        super(context,attrs, R.style.TextCardStyle);
        // Gives applyColors a bean to read in the constructor, before setBean supplies real data.
        this.bean = new VideoPageBean();

        LayoutInflater.from(getContext()).inflate(R.layout.episode_range_btn,this);

        episodeLabel = (TextView) findViewById(R.id.tv_episode);
        setFocusable(true);
        setFocusableInTouchMode(true);
        applyColors(false);
    }

    public EpisodeRangeView(Context context) {
        this(context,null);
    }

    public void setBean(VideoPageBean bean){
        this.bean = bean;

        episodeLabel.setText(bean.getTabName());

        applyColors(selected);
    }

    /**
     * A getSelectedColor of -1 means no selected color. For example, with z false and -1 returned,
     * the text takes getNormalColor() and the background is play_episode_normal.
     */
    private void applyColors(boolean z) {
        int textColor = z ? bean.getForcuedColor() :
                bean.getSelectedColor() != -1 ? bean.getSelectedColor() :
                        bean.getNormalColor();
        int bgDrawable = z ? R.drawable.play_episode_selected :
                bean.getSelectedColor() != -1 ? R.drawable.border_color :
                        R.drawable.play_episode_normal;
        episodeLabel.setTextColor(textColor);
        episodeLabel.setBackgroundResource(bgDrawable);

    }


    @Override
    public void setSelected(boolean selected) {
        super.setSelected(selected);

        // Stored so that a later setBean restores the same style.
        this.selected = selected;
        applyColors(selected);
    }
}
