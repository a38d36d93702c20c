/*
 * Shows one episode button with its episode number and a flag label, with colors taken from a
 * VideoBean. setBean sets whether the flag shows and what the number text is, then reapplies the
 * colors for the current selection. setSelected stores the selection and reapplies the same colors
 * and background, so both entry points always go through applyState.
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

public class MiddleTextBtnView extends BaseCardView {

    /**
     * Starts as an empty bean so that applyState in the constructor has colors to read before
     * setBean is called.
     */
    private VideoBean bean=new VideoBean();
    private TextView episodeText;
    /**
     * Remembers the last setSelected value so that setBean can reapply the right state.
     */
    private boolean selected;
    private TextView flagText;

    public MiddleTextBtnView(Context context) {
        this(context,null);
    }

    public MiddleTextBtnView(Context context, AttributeSet attrs) {
        super(context, attrs, R.style.TextCardStyle);
        LayoutInflater.from(getContext()).inflate(R.layout.tv_detail_episode, this);
        episodeText = (TextView) findViewById(R.id.tv_episode);
        flagText = (TextView) findViewById(R.id.tv_flag);
        setFocusable(true);
        setFocusableInTouchMode(true);
        applyState(false);
    }

    public void setBean(VideoBean bean) {
        this.bean = bean;
        // A play type of 0 hides the flag label; any other value shows it.
        if(this.bean.getPlayType()==0) {
            flagText.setVisibility(View.GONE);
        }
        else{
            flagText.setVisibility(View.VISIBLE);
        }
        episodeText.setText(bean.getSortNum());
        // Uses the stored selection, so swapping beans on a selected button keeps it selected, now
        // with the new bean's colors.
        applyState(selected);
    }

    /**
     * The color holds only until the next applyState, which runs on every setBean and setSelected.
     */
    public void setColor(int color){
        episodeText.setTextColor(color);
    }
    /**
     * Three cases. Selected gives forcued color with play_episode_selected. Otherwise, a selected
     * color other than -1 gives that color with border_color. Otherwise, the normal color with
     * play_episode_normal. For example, an unselected bean with selected color -1 gets its normal
     * color and the normal background.
     */
    private void applyState(boolean selected){
        int textColor;
        if(selected){
            textColor=bean.getForcuedColor();
        }
        else{
            // a selected color of -1 means the episode is not marked as chosen
            textColor=bean.getSelectedColor()!=-1?bean.getSelectedColor():bean.getNormalColor();
        }
        int bg=selected? R.drawable.play_episode_selected:bean.getSelectedColor()!=-1?R.drawable.border_color:R.drawable.play_episode_normal;
        episodeText.setTextColor(textColor);
        episodeText.setBackgroundResource(bg);
    }

    @Override
    public void setSelected(boolean selected) {
        super.setSelected(selected);
        this.selected=selected;
        applyState(selected);
    }
}
