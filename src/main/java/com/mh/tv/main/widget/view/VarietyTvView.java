/*
 * Shows one episode of a variety show as a focusable text tile. The episode label comes from a
 * VideoBean, a flag is shown for any play type other than 0, and text colour and background are
 * picked from the bean's colours and the current selection state. The selection flag is remembered
 * so that binding a new bean keeps the current look.
 */
package com.mh.tv.main.widget.view;

import android.content.Context;
import android.support.v17.leanback.widget.BaseCardView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.mh.tv.main.R;
import com.mh.tv.main.mvp.ui.bean.VideoBean;

/**
 * 综艺详情分集
 */

public class VarietyTvView extends BaseCardView {

    private boolean selected;
    private TextView episodeView;
    private TextView flagView;
    /**
     * Starts as an empty bean so updateColors can run in the constructor before any data is bound.
     */
    private VideoBean bean = new VideoBean();

    public VarietyTvView(Context context) {
        this(context, null);
    }

    public VarietyTvView(Context context, AttributeSet attrs) {
        super(context, attrs, R.style.TextCardStyle);
        LayoutInflater.from(getContext()).inflate(R.layout.variety_tv_view, this);

        episodeView = (TextView)findViewById(R.id.tv_episode);
        flagView = (TextView)findViewById(R.id.tv_flag);

        setFocusable(true);
        setFocusableInTouchMode(true);

        updateColors(false);
    }

    public void setBean(VideoBean bean) {
        this.bean = bean;
        if (bean.getPlayType() == 0) {
            flagView.setVisibility(View.GONE);
        } else {
            flagView.setVisibility(View.VISIBLE);
        }
        episodeView.setText(bean.getPeriod());

        // Reapplies colours for the stored selection state, because the new bean may carry
        // different colours.
        updateColors(selected);
    }

    /**
     * Overrides the text colour only until the next updateColors call.
     */
    public void setColor(int color) {
        episodeView.setTextColor(color);
    }

    /**
     * Selected uses the focused colour with the selected background; otherwise a selected colour
     * other than -1 gives that colour with a border background; otherwise the normal colour with
     * the normal background.
     */
    private void updateColors(boolean selected) {
        int color = selected ? bean.getForcuedColor() : bean.getSelectedColor() != -1 ?
                bean.getSelectedColor() : bean.getNormalColor();
        int backType = selected ? R.drawable.play_episode_selected : bean.getSelectedColor() != -1 ? R.drawable.border_color : R.drawable.play_episode_normal;
        episodeView.setTextColor(color);

        episodeView.setBackgroundResource(backType);
    }

    @Override
    public void setSelected(boolean selected) {
        super.setSelected(selected);
        this.selected = selected;
        updateColors(selected);
    }
}
