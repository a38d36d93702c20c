/*
 * Card showing one text label whose text color and background follow the colors in a TvDetailBean
 * and the selected state. A new bean is created up front so applyColors can run from the
 * constructor. setSelected records the state so that a later setBean redraws with it.
 */
package com.mh.tv.main.widget.tvkeyboard;

import android.content.Context;
import android.support.v17.leanback.widget.BaseCardView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.TextView;

import com.mh.tv.main.R;
import com.mh.tv.main.mvp.ui.bean.TvDetailBean;

public class KeyBoardItemVIew extends BaseCardView {
	private TvDetailBean bean = new TvDetailBean();
	private TextView label;
	private boolean selected;
	public KeyBoardItemVIew(Context context) {
		this(context, null);
	}
	public KeyBoardItemVIew(Context context, AttributeSet attrs){
		super(context, attrs, R.style.TextCardStyle);
		LayoutInflater.from(getContext()).inflate(R.layout.tv_keyboard_itemview, this);
		label = (TextView) findViewById(R.id.tv_key);
		setFocusable(true);
		setFocusableInTouchMode(true);
		applyColors(false);
	}
	public void setBean(TvDetailBean bean) {
		this.bean = bean;
		label.setText(bean.getEpisode());
		applyColors(selected);
	}
	/**
	 * This color holds only until the next setBean or setSelected call, which recomputes it from
	 * the bean.
	 */
	public void setColor(int normalColor) {
		label.setTextColor(normalColor);
	}
	public void setText(String text) {
		label.setText(text);
	}


	private void applyColors(boolean sel) {
		// When selected, the getForcuedColor value and the selected background are used; otherwise
		// a selected color other than -1 gives that color with the border background, and -1 falls
		// back to the normal color and normal background.
		int foregroundColor = sel ? bean.getForcuedColor() : bean.getSelectedColor() != -1 ? bean.getSelectedColor() : bean.getNormalColor();
		int drawable = sel ? R.drawable.play_episode_selected : bean.getSelectedColor() != -1 ? R.drawable.border_color : R.drawable.play_episode_normal;
		label.setTextColor(foregroundColor);
		label.setBackgroundResource(drawable);
	}

	@Override
	public void setSelected(boolean selected) {
		super.setSelected(selected);
		this.selected = selected;
		applyColors(selected);
	}
}
