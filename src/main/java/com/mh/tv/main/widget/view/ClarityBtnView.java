/*
 * Focusable option button with a rounded overlay and no drop shadow, whose selected state is kept
 * apart from focus. setSelectedAndLoseFocus(true) shows a divider and makes later focus changes be
 * ignored. resetState undoes this, resets the highlight and pulls focus back to the button. While
 * focus is not suppressed, each focus change runs the highlight, switches the text background and
 * passes the focus flag to an optional LoadingListener.
 */
package com.mh.tv.main.widget.view;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v17.leanback.widget.BaseCardView;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.mh.tv.main.R;
import com.mh.tv.main.mvp.ui.bean.TvDetailBean;
import com.mh.tv.main.mvp.ui.selector2.LoadingListener;
import com.open.leanback23.widget.FocusHighlightHelper;
import com.open.leanback23.widget.ShadowOverlayHelper;
import com.open.leanback23.widget.ShadowOverlayWrapper;

public class ClarityBtnView extends BaseCardView {
    View container;
    /**
     * Its selected color is switched by setSelectedAndLoseFocus and resetState.
     */
    private TvDetailBean detail = new TvDetailBean();
    private ShadowOverlayHelper overlayHelper;
    private FocusHighlightHelper.BrowseItemFocusHighlight focusHighlight = new FocusHighlightHelper.BrowseItemFocusHighlight(2, false);
    private ShadowOverlayWrapper overlayWrapper;
    private TextView episodeText;
    /**
     * When true, handleFocusChange returns at once, so the highlight, the background and the
     * listener all miss focus changes.
     */
    private boolean suppressFocus;
    private View divider;
    private LoadingListener loadingListener;

    public ClarityBtnView(@NonNull Context context) {
        this(context, null);
    }

    public ClarityBtnView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs, R.style.TextCardStyle);
        FrameLayout frame = (FrameLayout) LayoutInflater.from(getContext()).inflate(R.layout.shadow_container, this);
        // Inflated with no parent, so layout_ attributes on the layout's root are not applied.
        View text = LayoutInflater.from(getContext()).inflate(R.layout.media_bottom_func_btn, null, false);
        episodeText = text.findViewById(R.id.tv_episode);
        divider = text.findViewById(R.id.divion);
        if (overlayHelper == null) {
            // needsShadow is false, so this button gets the overlay and rounded corners without a
            // drop shadow.
            overlayHelper = new ShadowOverlayHelper.Builder().needsOverlay(true).needsShadow(false).needsRoundedCorner(true)
                    .keepForegroundDrawable(true).preferZOrder(true)
                    .options(new ShadowOverlayHelper.Options().dynamicShadowZ(0, 16).roundedCornerRadius(16)).build(context);
            overlayWrapper = new ShadowOverlayWrapper(overlayHelper);
            container = overlayWrapper.createWrapper(this);
            overlayWrapper.wrap(container, text);
            FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
            frame.addView(container, lp);
            container.setFocusable(true);
            container.setFocusableInTouchMode(true);
        }
        container.setFocusable(true);
        container.setFocusableInTouchMode(true);
        updateBackground(false);
        // No click listener is set on the container; interaction goes through focus and the
        // LoadingListener.
        container.setOnFocusChangeListener((v, hasFocus) -> handleFocusChange(v, hasFocus));

    }

    private void handleFocusChange(View v, boolean hasFocus) {
        if (suppressFocus) return;
        focusHighlight.onItemFocused(v, hasFocus);
        updateBackground(hasFocus);
        // The listener receives true when focus is gained and false when it is lost.
        if (loadingListener != null) loadingListener.onLoadingChanged(hasFocus);
    }

    public void setText(String text) {
        if (!TextUtils.isEmpty(text)) episodeText.setText(text);
    }

    public View getContainer() {
        return container;
    }

    private void updateBackground(boolean hasFocus) {
        int bg = hasFocus ? R.drawable.clarity_ground_forced : R.drawable.clarity_ground_normal;
        episodeText.setBackgroundResource(bg);
    }

    public void setSelectedAndLoseFocus(boolean selected) {
        // Selecting sets suppressFocus, so later focus events are ignored, shows the divider and
        // forces the unfocused background. Both branches leave the background unfocused and the
        // focus highlight as it was.
        if (selected) {
            this.suppressFocus = true;
            detail.setSelectedColor();
            divider.setVisibility(View.VISIBLE);
            updateBackground(false);
        } else {
            this.suppressFocus = false;
            detail.initSelectedColor();
            divider.setVisibility(View.GONE);
            updateBackground(false);
        }
    }

    public void resetState() {
        // suppressFocus is cleared before requestFocus, so the focus event that follows is handled
        // normally. If the container already holds focus, no new focus event fires.
        this.suppressFocus = false;
        focusHighlight.onInitializeView(container);
        detail.initSelectedColor();
        divider.setVisibility(View.GONE);
        container.requestFocus();
    }

    @Override
    public void setSelected(boolean selected) {
        // Unlike setSelectedAndLoseFocus, this only switches the background; it leaves
        // suppressFocus and the divider as they are.
        super.setSelected(selected);
        updateBackground(selected);
    }

    /**
     * Sets the LoadingListener that handleFocusChange calls; View's own focus listener on the
     * container stays in place.
     */
    public void setOnFocusListener(LoadingListener listener) {
        this.loadingListener = listener;
    }

}
