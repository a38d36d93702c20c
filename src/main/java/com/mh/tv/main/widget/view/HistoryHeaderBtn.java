/*
 * A focusable text button for the history header. It is built as a card whose inflated text view
 * sits inside a shadow-and-rounded-corner wrapper, and that wrapper container, not the card
 * itself, takes focus, clicks and keys. A focus change runs the focus highlight, restyles the text
 * through updateState and then reaches the listener set with setOnFocusChangeListener1. Clicks
 * likewise run the highlight and then reach the listener from setOnclickListener1. The two consume
 * flags decide which D-pad keys are swallowed at the container, and the look has three states:
 * focused over selected over normal, with selected read from the bean returned by getBean.
 */
package com.mh.tv.main.widget.view;

import android.content.Context;
import android.support.v17.leanback.widget.BaseCardView;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.mh.tv.main.R;
import com.mh.tv.main.mvp.ui.bean.TvDetailBean;
import com.mh.tv.main.utility.FocusUtils;
import com.open.leanback23.widget.FocusHighlightHelper;
import com.open.leanback23.widget.ShadowOverlayHelper;
import com.open.leanback23.widget.ShadowOverlayWrapper;

/**
 * 历史记录头部按钮
 * */
public class HistoryHeaderBtn extends BaseCardView {

    private View container;
    private TextView textView;
    /**
     * Starts as an empty bean and is never replaced; callers change its selected flag through
     * getBean, and that flag is read on every focus change and setSelected call.
     */
    private TvDetailBean bean = new TvDetailBean();
    private ShadowOverlayWrapper shadowWrapper;
    private ShadowOverlayHelper shadowHelper;

    /**
     * When true, only left and right are swallowed at the container, and consumeArrowKeys is not
     * consulted at all.
     */
    private boolean consumeUpKeys = false;
    private boolean consumeArrowKeys;
    private View.OnFocusChangeListener focusChangeListener;
    private View.OnClickListener clickListener;
    private FocusHighlightHelper.BrowseItemFocusHighlight focusHighlight = new FocusHighlightHelper.BrowseItemFocusHighlight(2, false);

    public void setConsumeArrowKeys(boolean consumeArrowKeys) {
        this.consumeArrowKeys = consumeArrowKeys;
    }

    public void setConsumeUpKeys(boolean consumeUpKeys) {
        this.consumeUpKeys = consumeUpKeys;
    }

    public void setOnFocusChangeListener1(View.OnFocusChangeListener focusListener) {
        this.focusChangeListener = focusListener;
    }

    public void setOnclickListener1(View.OnClickListener listener) {
        this.clickListener = listener;
    }

    public HistoryHeaderBtn(Context context) {
        this(context, null);
    }

    public HistoryHeaderBtn(Context context, AttributeSet attrs) {
        super(context, attrs, R.style.TextCardStyle);
        // Inflated without a parent so it can be handed to the shadow wrapper below instead of
        // being added directly to this card.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.history_header_view, null);
        textView = view.findViewById(R.id.tv_btn);

        if(shadowHelper == null) {
            shadowHelper = new ShadowOverlayHelper.Builder().needsOverlay(true)
                    .needsShadow(true)
                    .needsRoundedCorner(true)
                    .keepForegroundDrawable(true)
                    .preferZOrder(true)
                    .options(new ShadowOverlayHelper.Options().dynamicShadowZ(0, 16).roundedCornerRadius(22))
                    .build(context);
            shadowWrapper = new ShadowOverlayWrapper(shadowHelper);
            // The wrapper container is what gets added to the card and what receives every
            // listener below, so focusing the button means focusing this container through
            // requestContainerFocus.
            container = shadowWrapper.createWrapper(this);
            shadowWrapper.wrap(container, view);
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            addView(container, layoutParams);
        }
        container.setFocusable(true);
        container.setFocusableInTouchMode(true);
        // Paints the normal style, unfocused and unselected, before any focus event arrives.
        updateState(false, false);
        container.setOnFocusChangeListener((view1, hasFocus) -> onFocusChanged(view1, hasFocus));
        container.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                focusHighlight.onItemClicked(view);
                if(clickListener != null) {
                    clickListener.onClick(view);
                }
            }
        });

        container.setOnKeyListener(new OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // The key action is not checked, so both the press and the release of a matching
                // key are swallowed, and FocusUtils is told the move was blocked before returning
                // true.
                if(consumeUpKeys) {
                    if(keyCode == KeyEvent.KEYCODE_DPAD_RIGHT || keyCode == KeyEvent.KEYCODE_DPAD_LEFT) {
                        FocusUtils.getInstance().onFocusBlocked(v);
                        return true;
                    }
                } else {
                    // With consumeUpKeys false and consumeArrowKeys true, all four D-pad
                    // directions stay on this button; with both flags false, every key falls
                    // through to normal focus search.
                    boolean directn = keyCode == KeyEvent.KEYCODE_DPAD_UP || keyCode == KeyEvent.KEYCODE_DPAD_DOWN ||
                            keyCode == KeyEvent.KEYCODE_DPAD_RIGHT || keyCode == KeyEvent.KEYCODE_DPAD_LEFT;
                    if(consumeArrowKeys && directn) {
                        FocusUtils.getInstance().onFocusBlocked(v);
                        return true;
                    }
                }
                return false;
            }
        });
    }

    private void onFocusChanged(View view, boolean hasFocus) {
        focusHighlight.onItemFocused(view, hasFocus);
        // Focus wins over the bean's selected flag, so leaving focus drops back to the selected or
        // the normal style depending on the bean.
        updateState(hasFocus, bean.isSelected());
        if(focusChangeListener != null) {
            focusChangeListener.onFocusChange(view, hasFocus);
        }
    }

    public void requestContainerFocus() {
        container.requestFocus();
    }

    /**
     * Up on the grid's top row, which the grid consumes, brings the focus to this button.
     */
    public void handleKeyUp() {
        requestContainerFocus();
    }

    /**
     * Same effect as handleKeyUp; both only move focus to the container.
     */
    public void takeFocus() {
        requestContainerFocus();
    }

    public void setText(String text) {
        // Null or empty text is ignored and the previous label stays.
        if(!TextUtils.isEmpty(text))
            textView.setText(text);
    }

    public void setTextColor(int id) {
        // Takes a color resource id, not a color value, and the next updateState call overwrites
        // this color.
        textView.setTextColor(ContextCompat.getColor(getContext(), id));
    }

    public View getContainer() {
        return container;
    }

    /**
     * Focused beats selected: updateState(true, true) gives white text on the focused background,
     * and only updateState(false, true) shows the selected style.
     */
    public void updateState(boolean focused, boolean selected) {
        int background;
        int colorId;

        if (focused) {
            background = R.drawable.clarity_ground_forced;
            colorId = R.color.pure_white;

        } else if (selected) {
            background = R.drawable.brief_btn_select;
            colorId = R.color.title_bg_select;

        } else {
            background = R.drawable.brief_btn_normal;
            colorId = R.color.gray_color;

        }
        textView.setBackgroundResource(background);
        textView.setTextColor(ContextCompat.getColor(getContext(), colorId));
    }

    public TvDetailBean getBean() {
        return bean;
    }

    @Override
    public void setSelected(boolean selected) {
        super.setSelected(selected);
        // The selected argument is passed as the focused flag, so setSelected(true) shows the
        // focused style even without real focus.
        updateState(selected, bean.isSelected());
    }
}
