/*
 * Focusable card that shows one clarity label, with a text background that reflects the selected
 * state and the bean's selected color. Both setBean and setSelected re-run refreshBackground using
 * the stored selected flag, so the background follows whichever of them changed last.
 */
package com.mh.tv.main.mvp.ui.selector.clarity;

import android.content.Context;
import android.support.v17.leanback.widget.BaseCardView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.TextView;

import com.mh.tv.main.R;
import com.mh.tv.main.mvp.ui.bean.ClarityBean;

public class TvClarityItemVIew extends BaseCardView {
    /**
     * Starts with an empty bean so the refreshBackground call in the constructor has a bean to
     * read.
     */
    private ClarityBean bean = new ClarityBean();
    private TextView episodeText;
    private boolean selected;

    public TvClarityItemVIew(Context context) {
        this(context, null);
    }

    public TvClarityItemVIew(Context context, AttributeSet attrs) {
        super(context, attrs, R.style.TextCardStyle);
        LayoutInflater.from(getContext()).inflate(R.layout.tvclarity_item_view, this);
        episodeText = (TextView) findViewById(R.id.tv_episode);

        setFocusable(true);
        setFocusableInTouchMode(true);
        refreshBackground(false);
    }


    public void setBean(ClarityBean bean) {
        this.bean = bean;
        episodeText.setText(bean.getDefault_type());

        refreshBackground(selected);
    }


    /**
     * The selected state wins. Otherwise, a selected color other than -1 gives border_color, else
     * play_episode_normal; for example, an unselected card with color -1 uses play_episode_normal.
     */
    private void refreshBackground(boolean selected) {
        final int resId = selected ? R.drawable.play_episode_selected :
                bean.getSelectedColor() != -1 ? R.drawable.border_color : R.drawable.play_episode_normal;

        episodeText.setBackgroundResource(resId);
    }

    @Override
    public void setSelected(boolean selected) {
        super.setSelected(selected);
        this.selected = selected;
        refreshBackground(selected);
    }
}
