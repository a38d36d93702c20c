/*
 * Builds a focusable permission button card whose inflated layout is wrapped in a shadow,
 * rounded-corner container that is then added to this card. Focus runs the focus highlight and
 * switches the background and text color, and setSelected applies the same style. Clicks play the
 * highlight's click effect and then reach the listener set with setOnClickListener1. D-pad down
 * presses, and right presses when they are not banned, can go to the listener set with
 * setOnkeyListener1. With setBanRightKey(true), a right press is consumed after its animation.
 */
package com.mh.tv.main.widget.view;

import android.content.Context;
import android.support.v17.leanback.widget.BaseCardView;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.mh.tv.main.R;
import com.mh.tv.main.utility.FocusUtils;
import com.open.leanback23.widget.FocusHighlightHelper;
import com.open.leanback23.widget.ShadowOverlayContainer;
import com.open.leanback23.widget.ShadowOverlayHelper;
import com.open.leanback23.widget.ShadowOverlayWrapper;

public class PermissionBtnView extends BaseCardView {

    private boolean banRightKey;//禁止右键冒泡

    private View.OnClickListener clickListener;

    public void setOnClickListener1(OnClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public void setBanRightKey(boolean banRightKey) {
        this.banRightKey = banRightKey;
    }

    public PermissionBtnView(Context context) {
        this(context, null);
    }

    private TextView descText;

    private FrameLayout wrapperFrame;

    public PermissionBtnView(Context context, AttributeSet attrs) {
        // The one-argument constructor also ends here, so this constructor is the one that builds
        // every instance.
        super(context, attrs, R.style.TextCardStyle);
        LayoutInflater inflater = LayoutInflater.from(context);
        // Inflated without attaching because the shadow container must become the layout's parent;
        // the container is then added to this card at wrap-content size.
        View root = inflater.inflate(R.layout.btn_permission, this, false);
        descText = root.findViewById(R.id.tv_desc);
        wrapperFrame = root.findViewById(R.id.ll_wrapper);

        if (shadowHelper == null) {
            shadowHelper = new ShadowOverlayHelper.Builder()
                    .needsOverlay(true)
                    .needsShadow(true)
                    .needsRoundedCorner(true)
                    .keepForegroundDrawable(true)
                    .preferZOrder(true)
                    .options(
                            new ShadowOverlayHelper.Options().dynamicShadowZ(0f, 16f).roundedCornerRadius(16))
                    .build(context);
            shadowWrapper = new ShadowOverlayWrapper(shadowHelper);
            shadowContainer = (ShadowOverlayContainer) shadowWrapper.createWrapper(this);
            shadowWrapper.wrap(shadowContainer, root);
            FrameLayout.LayoutParams param = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            addView(shadowContainer, param);
        }
        setFocusable(true);
        setFocusableInTouchMode(true);
        // Applies the unfocused look immediately, so the button starts in its normal colors.
        updateStyle(false);
        setOnFocusChangeListener((View focused, boolean hasFocus) -> {
            handleFocusChange(focused, hasFocus);
        });

        setOnKeyListener(new OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                boolean actionDown = event.getAction() == KeyEvent.ACTION_DOWN;
                if (actionDown) {
                    switch (keyCode) {
                        case KeyEvent.KEYCODE_DPAD_RIGHT: {
                            FocusUtils.getInstance().animateView(shadowContainer);
                            if (banRightKey)
                                return true;
                        }
                        // Reached by down presses and, when right is not banned, by right presses
                        // falling through from above. The event is consumed only if a key listener
                        // is set; otherwise it returns false.
                        case KeyEvent.KEYCODE_DPAD_DOWN:
                            if (keyListener != null) {
                                keyListener.onKey(v, keyCode, event);
                                return true;
                            }
                            break;
                    }
                }
                return false;
            }
        });
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The highlight's click effect runs before the outside listener, and it runs even
                // when no listener is set.
                focusHighlight.onItemClicked(v);
                if (clickListener != null)
                    clickListener.onClick(v);
            }
        });
    }

    private FocusHighlightHelper.BrowseItemFocusHighlight focusHighlight = new FocusHighlightHelper.BrowseItemFocusHighlight(4, false);

    private void handleFocusChange(View v, boolean hasFocus) {
        focusHighlight.onItemFocused(v, hasFocus);
        updateStyle(hasFocus);
    }

    private View.OnKeyListener keyListener;

    public void setOnkeyListener1(View.OnKeyListener keyListener) {
        this.keyListener = keyListener;
    }


    private ShadowOverlayHelper shadowHelper;
    private ShadowOverlayWrapper shadowWrapper;
    /**
     * Target of the right-key animation and the view that carries the shadow.
     */
    ShadowOverlayContainer shadowContainer;

    private void updateStyle(boolean isSelect) {
        int bgId = isSelect ? R.drawable.clarity_ground_forced : R.drawable.brief_btn_normal;
        int colorId = isSelect ? R.color.title_text : R.color.title_text_nomal;

        descText.setTextColor(ContextCompat.getColor(getContext(), colorId));
        wrapperFrame.setBackgroundResource(bgId);

    }

    public void setText(String text) {
        descText.setText(text);
    }

    @Override
    public void setSelected(boolean selected) {
        super.setSelected(selected);
        updateStyle(selected);
    }
}
