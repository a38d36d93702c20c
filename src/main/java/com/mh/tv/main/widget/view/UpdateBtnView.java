/*
 * Builds a focusable upgrade button card with rounded corners and an overlay, where focus, click
 * and D-pad handling all live on an inner wrapper view rather than on the card itself. Focus
 * changes drive the highlight animation and a background swap, then go to an optional listener.
 * Per-direction flags decide which D-pad presses report a boundary to FocusUtils and, for down and
 * right, consume the key. Callers that need to focus or query the button should use getContainer.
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
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jess.arms.utils.DeviceUtils;
import com.mh.tv.main.R;
import com.mh.tv.main.utility.FocusUtils;
import com.open.leanback23.widget.FocusHighlightHelper;
import com.open.leanback23.widget.ShadowOverlayHelper;
import com.open.leanback23.widget.ShadowOverlayWrapper;

public class UpdateBtnView extends BaseCardView {

    private TextView upgradeText;
    private LinearLayout wrapperLayout;
    private ShadowOverlayHelper shadowHelper;
    private ShadowOverlayWrapper shadowWrapper;
    private OnFocusChangeListener focusChangeListener;
    private OnClickListener clickListener;
    private boolean upEnabled = false;
    private boolean downEnabled = false;
    private boolean leftEnabled = false;
    private boolean rightEnabled = false;
    /**
     * Shared by focus and click handling to animate the container.
     */
    private FocusHighlightHelper.BrowseItemFocusHighlight highlightHelper = new FocusHighlightHelper.BrowseItemFocusHighlight(
            2, false);
    /**
     * The wrapper that actually takes focus; it is created in the constructor and returned by
     * getContainer.
     */
    View container;

    /**
     * Separate from the standard setter because that one would attach to the card, which does not
     * take focus; this listener is called from the container's focus handler.
     */
    public void setOnFocusChangeListener1(OnFocusChangeListener listener) {
        this.focusChangeListener = listener;
    }

    /**
     * Called after the click highlight, when the container is clicked.
     */
    public void setOnclickListener1(OnClickListener listener) {
        this.clickListener = listener;
    }

    public UpdateBtnView(Context context) {
        this(context, null);
    }

    public UpdateBtnView(Context context, AttributeSet attrs) {
        super(context, attrs, R.style.TextCardStyle);
        // With a root and attach set, inflate returns the root, so cardContainer is this card
        // itself viewed as a FrameLayout.
        FrameLayout cardContainer = (FrameLayout) LayoutInflater.from(getContext()).inflate(R.layout.shadow_container, this);

        // Inflated without attaching, because the shadow wrapper becomes its parent below.
        View shadowContent = LayoutInflater.from(getContext()).inflate(R.layout.item_update_view, this, false);

        upgradeText = shadowContent.findViewById(R.id.tv_upgrade);
        wrapperLayout = shadowContent.findViewById(R.id.ll_wrapper);

        if (shadowHelper == null) {
            // Overlay and rounded corners of 14dp are on, the shadow is off, and the foreground
            // drawable is kept.
            shadowHelper = new ShadowOverlayHelper.Builder().
                    needsOverlay(true).
                    needsShadow(false).
                    needsRoundedCorner(true).
                    keepForegroundDrawable(true).
                            preferZOrder(true).
                            options(new ShadowOverlayHelper.Options()
                                    .dynamicShadowZ(0, 4)
                                    .roundedCornerRadius((int) DeviceUtils.dpToPixel(context, 14)))
                    .build(context);
            shadowWrapper = new ShadowOverlayWrapper(shadowHelper);
            container = shadowWrapper.createWrapper(this);
            // The content is placed inside the wrapper, which is then added to the card sized to
            // its content.
            shadowWrapper.wrap(container, shadowContent);
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
            cardContainer.addView(container, params);
        }

        container.setFocusable(true);
        container.setFocusableInTouchMode(true);

        // Starts with the unfocused background.
        setUpgradeBackground(false);
        // 焦点选择
        container.setOnFocusChangeListener((v, hasFocus) -> onItemFocusChanged(v, hasFocus));

        container.setOnClickListener(v->onItemClicked(v));

        // Only key-down events are handled. An enabled up or left press reports the boundary but
        // still returns false, so normal focus search goes on; an enabled down or right press
        // reports it and consumes the key. Disabled directions, which is every direction by
        // default, pass straight through.
        container.setOnKeyListener(new OnKeyListener() {
            @Override
            public boolean onKey(View v, int keycode, KeyEvent event) {
                if (event.getAction() == KeyEvent.ACTION_DOWN) {
                    switch (keycode) {
                        case KeyEvent.KEYCODE_DPAD_UP:
                            if (upEnabled) {
                                FocusUtils.getInstance().onBoundaryReached(container);
                            }
                            break;

                        case KeyEvent.KEYCODE_DPAD_DOWN:
                            if (downEnabled) {
                                FocusUtils.getInstance().onBoundaryReached(container);
                                return true;
                            }
                            break;

                        case KeyEvent.KEYCODE_DPAD_RIGHT:
                            if (rightEnabled) {
                                FocusUtils.getInstance().onBoundaryReached(container);
                                return true;
                            }
                            break;

                        case KeyEvent.KEYCODE_DPAD_LEFT:
                            if (leftEnabled) {
                                FocusUtils.getInstance().onBoundaryReached(container);
                            }
                            break;
                    }
                }
                return false;
            }
        });
    }

    /**
     * The highlight runs first and the background swap second, then the caller's listener is told.
     */
    private void onItemFocusChanged(View view, boolean hasFocus) {
        highlightHelper.onItemFocused(view, hasFocus);
        setUpgradeBackground(hasFocus);
        if (null != focusChangeListener) {
            this.focusChangeListener.onFocusChange(view, hasFocus);
        }
    }

    private void onItemClicked(View view) {
        highlightHelper.onItemClicked(view);
        if (null != clickListener) {
            this.clickListener.onClick(view);
        }
    }

    /**
     * Note the argument order is up, left, down, right.
     */
    public void setDirectionEnabled(boolean up, boolean left, boolean down, boolean right) {
        this.upEnabled = up;
        this.leftEnabled = left;
        this.downEnabled = down;
        this.rightEnabled = right;
    }

    /**
     * A null or empty string keeps the current text.
     */
    public void setText(String text) {
        if (!TextUtils.isEmpty(text))
            upgradeText.setText(text);
    }

    /**
     * Takes a colour resource id, which is resolved against the context, not a packed colour
     * value.
     */
    public void setTextColor(int color) {
        upgradeText.setTextColor(ContextCompat.getColor(getContext(), color));
    }

    public View getContainer() {
        return container;
    }

    public void setUpgradeBackground(boolean hasFocus) {
        wrapperLayout.setBackgroundResource(hasFocus ? R.drawable.shape_upgrade_select : R.drawable.shape_upgrade_nomal);
    }

    @Override
    public void setSelected(boolean selected) {
        super.setSelected(selected);
        setUpgradeBackground(selected);
    }
}
