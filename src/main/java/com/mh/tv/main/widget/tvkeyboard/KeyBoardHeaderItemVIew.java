/*
 * Card for a keyboard action button: it inflates an icon-and-label content view, wraps it in a
 * shadow layer, and routes focus, click and key events through that wrapper. Focus toggles the
 * selected state of wrapper, icon and label, runs the zoom highlight and notifies the
 * LoadingListener, if one is set, with the focus flag. Clicks reach the listener stored by the
 * overridden setOnClickListener, not the card itself. D-pad up is consumed, and D-pad right is
 * consumed on a card labelled as the delete key while canRight is false.
 */
package com.mh.tv.main.widget.tvkeyboard;

import android.content.Context;
import android.support.v17.leanback.widget.BaseCardView;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.mh.tv.main.R;
import com.mh.tv.main.mvp.ui.selector2.LoadingListener;
import com.open.leanback23.widget.FocusHighlightHelper;
import com.open.leanback23.widget.ShadowOverlayHelper;
import com.open.leanback23.widget.ShadowOverlayWrapper;

public class KeyBoardHeaderItemVIew extends BaseCardView {
	View wrapperView;
	FrameLayout container;
	View contentView;
	private TextView descView;
	private ImageView markView;
	private FocusHighlightHelper.BrowseItemFocusHighlight focusHighlight = new FocusHighlightHelper.BrowseItemFocusHighlight(2, false);
	private ShadowOverlayHelper shadowHelper;
	private ShadowOverlayWrapper shadowWrapper;
	private View.OnClickListener clickListener;
	private LoadingListener focusListener;
	private boolean canRight;
	public KeyBoardHeaderItemVIew(Context context) {
		this(context, null);
	}

	public KeyBoardHeaderItemVIew(Context context, AttributeSet attrs) {
		super(context, attrs, R.style.TextCardStyle);
		// Inflating with a root attaches the layout to this card and returns that root, so
		// container refers to this card itself.
		container = (FrameLayout) LayoutInflater.from(getContext()).inflate(R.layout.shadow_container, this);
		// Inflated without a parent; it joins the hierarchy only through the shadow wrapper.
		contentView = LayoutInflater.from(getContext()).inflate(R.layout.tv_keyboard_headeritemview, null, false);
		descView = contentView.findViewById(R.id.tv_desc);
		markView = contentView.findViewById(R.id.iv_mark);
		// shadowHelper has no initial value, so this block runs on each construction.
		if (shadowHelper == null) {
			shadowHelper = new ShadowOverlayHelper.Builder()
					.needsOverlay(true)
					.needsShadow(true)
					.needsRoundedCorner(true)
					.keepForegroundDrawable(true)
					.preferZOrder(true)
					.options(ShadowOverlayHelper.Options.DEFAULT.dynamicShadowZ(0f, 16f))
					.build(context);
			shadowWrapper = new ShadowOverlayWrapper(shadowHelper);

			wrapperView = shadowWrapper.createWrapper(this); //创建用于返回的包裹控件实例
			shadowWrapper.wrap(wrapperView, contentView); //为contentView应用阴影效果
			FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
					ViewGroup.LayoutParams.WRAP_CONTENT,
					ViewGroup.LayoutParams.WRAP_CONTENT);
			container.addView(wrapperView, layoutParams);
			wrapperView.setFocusable(true);
			wrapperView.setFocusableInTouchMode(true);
		}
		// Listeners go on the wrapper because it is the focusable view that receives D-pad focus
		// and clicks.
		wrapperView.setOnFocusChangeListener((v, hasFocus) -> {
			updateFocus(v, hasFocus);
		});
		wrapperView.setOnClickListener(v -> handleClick(v));
		wrapperView.setOnKeyListener((v, keyCode, event) -> {
			return handleKey(v, keyCode, event);
		});

	}

	private void updateFocus(View v, boolean hasFocus) {
		updateSelected(hasFocus);
		focusHighlight.onItemFocused(v, hasFocus);
		if (focusListener != null) {
			focusListener.onLoadingChanged(hasFocus);
		}
	}

	private void handleClick(View v) {
		if (clickListener != null) {
			clickListener.onClick(v);
		}
	}

	/**
	 * Only key-down events are examined; returning true consumes the key so focus does not move.
	 * Up is always blocked; right is blocked only while the label equals the delete text set by
	 * TVKeyBoardLayout and canRight is false, otherwise the default focus search runs.
	 */
	private boolean handleKey(View v, int keyCode, KeyEvent event) {
		boolean isDown = event.getAction() == KeyEvent.ACTION_DOWN;
		if (isDown) {
			switch (keyCode) {
				case KeyEvent.KEYCODE_DPAD_UP:
					return true;
				case KeyEvent.KEYCODE_DPAD_RIGHT:
					boolean isDelete = TextUtils.equals(descView.getText(), "删除");
					if (isDelete && !canRight) {
						return true;
					}
					break;
			}
		}
		return false;
	}

	public void setCanRight(boolean canRight) {
		this.canRight = canRight;
	}
	/**
	 * The listener is stored rather than passed to super, so the card view gets no click listener
	 * and handleClick forwards wrapper clicks to it.
	 */
	@Override
	public void setOnClickListener(View.OnClickListener l) {
		this.clickListener = l;
	}

	/**
	 * image is a drawable resource id for the mark icon.
	 */
	public void setItem(String desc, int image) {
		descView.setText(desc);
		markView.setImageResource(image);
	}

	private void updateSelected(boolean sel) {
		wrapperView.setSelected(sel);
		markView.setSelected(sel);
		descView.setSelected(sel);
	}


}
