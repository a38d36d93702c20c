/*
 * Builds a focusable text button card with a shadow and rounded corners whose text color and
 * background follow its focus or selected state. The constructor wraps the inflated
 * common_title_btn view in a ShadowOverlayWrapper container and attaches the focus, key and click
 * listeners to that container. Callers therefore register their own handlers through the
 * setOn...Listener1 setters, and those handlers run after the card's own handling. Colors come
 * from the tvDetail bean, which is read on every updateState call.
 */
package com.mh.tv.main.widget.view;

import android.content.Context;
import android.support.v17.leanback.widget.BaseCardView;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mh.tv.main.R;
import com.mh.tv.main.mvp.ui.bean.TvDetailBean;
import com.open.leanback23.widget.FocusHighlightHelper;
import com.open.leanback23.widget.ShadowOverlayHelper;
import com.open.leanback23.widget.ShadowOverlayWrapper;

public class TitleHeaderBtn extends BaseCardView {

    View container;
    private FocusHighlightHelper.BrowseItemFocusHighlight focusHighlight;
    private ShadowOverlayHelper shadowHelper;
    private ShadowOverlayWrapper shadowWrapper;
    /**
     * Source of the focused, selected and normal text colors that updateState picks from.
     */
    TvDetailBean tvDetail = new TvDetailBean();
    private TextView descView;

    private ImageView markView;
    private LinearLayout wrapperLayout;

    private View.OnFocusChangeListener focusChangeListener;
    private View.OnKeyListener keyListener;
    private View.OnClickListener clickListener;


    public TitleHeaderBtn(Context context) {
        this(context, null);
    }

    public TitleHeaderBtn(Context context, AttributeSet attrs) {
        super(context, attrs, R.style.TextCardStyle);
        focusHighlight = new FocusHighlightHelper.BrowseItemFocusHighlight(2,
                false);
        // Passing this as root makes inflate return this card, so contentLayout is the card itself
        // and the shadow wrapper is added directly to it.
        FrameLayout contentLayout = (FrameLayout) LayoutInflater.from(getContext()).inflate(R.layout.shadow_container, this);
        // Inflated without attaching so it can be placed inside the shadow wrapper instead of
        // directly in the card.
        View myView = LayoutInflater.from(getContext())
                .inflate(R.layout.common_title_btn, this, false);

        descView = (TextView) myView.findViewById(R.id.tv_desc);
        markView = (ImageView) myView.findViewById(R.id.iv_mark);
        wrapperLayout = (LinearLayout) myView.findViewById(R.id.ll_wrapper);
        // shadowHelper has no initializer, so this block runs on each construction and creates
        // container before the lines below use it.
        if (shadowHelper == null) {
            shadowHelper = new ShadowOverlayHelper.Builder()
                    .needsOverlay(true)
                    .needsShadow(true)
                    .needsRoundedCorner(true)
                    .keepForegroundDrawable(true)
                    .preferZOrder(true)
                    .options(ShadowOverlayHelper.Options.DEFAULT
                            .dynamicShadowZ(0, 16))
                    .build(context);

            shadowWrapper = new ShadowOverlayWrapper(shadowHelper);

            container = shadowWrapper.createWrapper(this);
            shadowWrapper.wrap(container, myView);
            FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
            contentLayout.addView(container, lp);
            container.setFocusable(true);
            container.setFocusableInTouchMode(true);
        }
        container.setFocusable(true);
        container.setFocusableInTouchMode(true);
        updateState(false);
        container.setOnFocusChangeListener((view, isContain) -> onItemFocusChanged(view, isContain));
        container.setOnKeyListener(new OnKeyListener() {
            @Override
            public boolean onKey(View view, int i, KeyEvent keyEvent) {
                // Action 0 is KeyEvent.ACTION_DOWN, so only presses of DPAD_RIGHT are consumed
                // while banRightKey is set, not releases.
                boolean isActionPowDown = keyEvent.getAction()==0 ? true : false;
                // consume DPAD_RIGHT presses while the right key is banned
                if(isActionPowDown){
                    if(i == KeyEvent.KEYCODE_DPAD_RIGHT){
                        if(banRightKey){
                            return true;
                        }
                    }
                }
                if (keyListener != null){
                    keyListener.onKey(view,i,keyEvent);
                }
                // After forwarding to the registered listener, the event is reported as unhandled,
                // so default focus navigation still runs whatever the delegate returned.
                return false;
            }
        });

        container.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                focusHighlight.onItemClicked(v);
                if(clickListener != null){
                    clickListener.onClick(v);
                }

            }
        });

    }

    /**
     * Set through setBanRightKey. When true, the key listener swallows right-arrow presses before
     * default navigation can move focus to the right.
     */
    private boolean banRightKey;

    public void setOnKeyListener1(View.OnKeyListener listener){
        keyListener = listener;
    }
    public void setOnFocusChangeListener1(View.OnFocusChangeListener listener){
        focusChangeListener = listener;
    }
    public void setOnClickListener1(View.OnClickListener listener){
        clickListener = listener;
    }
    public void setBanRightKey(boolean banRightKey){
        this.banRightKey = banRightKey;
    }

    private void onItemFocusChanged(View view, boolean hasFocus) {
        focusHighlight.onItemFocused(view, hasFocus);
        updateState(hasFocus);
        if (focusChangeListener != null){
            focusChangeListener.onFocusChange(view,hasFocus);
        }
    }

    public View getContainer() {
        return container;
    }


    private void updateState(boolean isFocused) {
        int backgroundId = isFocused ? R.drawable.clarity_ground_forced : R.drawable.brief_btn_normal;

        // When focused, the focused color is used. Otherwise the selected color wins unless it
        // equals -1, in which case the normal color is used. For example, an unfocused button with
        // selected color -1 gets the normal color.
        int textColor = isFocused ? tvDetail.getForcuedColor() : (tvDetail.getSelectedColor()  != -1 ? tvDetail.getSelectedColor() : tvDetail.getNormalColor());

        descView.setTextColor(textColor);
        wrapperLayout.setBackgroundResource(backgroundId);
    }

    @Override
    public void setSelected(boolean isNormal) {
        super.setSelected(isNormal);
        updateState(isNormal);

    }
}
