/*
 * Focusable button with a shadow and a rounded-corner overlay. The constructor inflates a shadow
 * frame into the card, wraps the button layout in an overlay container and adds that container to
 * the card. Focus, clicks and selection all act through that container, and updateStyle switches
 * the label's background and text color between the focused and normal looks. Callers add click
 * behavior with setOnClickListener1 and can move focus onto the button with focusButton.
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
import com.open.leanback23.widget.FocusHighlightHelper;
import com.open.leanback23.widget.ShadowOverlayHelper;
import com.open.leanback23.widget.ShadowOverlayWrapper;

/**
 * 简介按钮
 */
public class BriefBtnVIew extends BaseCardView {
    View container;
    /**
     * A fresh TvDetailBean, read only by updateStyle for its text colors.
     */
    private TvDetailBean detail = new TvDetailBean();
    private ShadowOverlayHelper overlayHelper;
    private FocusHighlightHelper.BrowseItemFocusHighlight focusHighlight = new FocusHighlightHelper.BrowseItemFocusHighlight(2, false);
    private ShadowOverlayWrapper overlayWrapper;
    private TextView label;
    private OnClickListener clickListener;

    public BriefBtnVIew(@NonNull Context context) {
        this(context,null);
    }

    public BriefBtnVIew(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs, R.style.TextCardStyle);
        // When a root is given and attached, inflate returns that root, so frameLayout is this
        // card itself (a FrameLayout through BaseCardView), and the container below is added
        // directly to the card.
        FrameLayout frameLayout = (FrameLayout) LayoutInflater.from(getContext()).inflate(R.layout.shadow_container, this);
        // Inflated against this only to get layout params, not attached; wrap places it inside the
        // overlay container.
        View wrapper = LayoutInflater.from(getContext()).inflate(R.layout.media_brief_btn, this, false);
        label = wrapper.findViewById(R.id.tv_brief);
        // In a fresh constructor the helper field is still null, so the overlay is built here.
        if (overlayHelper == null) {
            overlayHelper = new ShadowOverlayHelper.Builder().needsOverlay(true).needsShadow(true)
                    .needsRoundedCorner(true).keepForegroundDrawable(true).preferZOrder(true)
                    .options(new ShadowOverlayHelper.Options().dynamicShadowZ(0, 16).roundedCornerRadius(16)).build(context);
            overlayWrapper = new ShadowOverlayWrapper(overlayHelper);
            container = overlayWrapper.createWrapper(this);
            overlayWrapper.wrap(container, wrapper);
            FrameLayout.LayoutParams fl = new FrameLayout.LayoutParams(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
            frameLayout.addView(container, fl);
            container.setFocusable(true);
            container.setFocusableInTouchMode(true);
        }
        container.setFocusable(true);
        container.setFocusableInTouchMode(true);
        // Applies the unfocused look before any focus event arrives.
        updateStyle(false);
        container.setOnFocusChangeListener((v, hasFocus) -> handleFocusChange(v, hasFocus));
        // Clicks land on the container, not on the card, so a listener must be given through
        // setOnClickListener1.
        container.setOnClickListener(v -> handleClick(v));
    }

    public void setOnClickListener1(OnClickListener clickListener) {
        this.clickListener = clickListener;
    }

    private void handleFocusChange(View v, boolean hasFocus) {
        focusHighlight.onItemFocused(v, hasFocus);
        updateStyle(hasFocus);
    }

    private void handleClick(View v) {
        focusHighlight.onItemClicked(v);
        if (clickListener != null) {
            clickListener.onClick(v);
        }
    }

    public void focusButton() {
        container.requestFocus();
    }

    public void setText(String text) {
        // Null or empty text leaves the current label unchanged.
        if (!TextUtils.isEmpty(text)) label.setText(text);
    }

    public View getContainer() {
        return container;
    }

    private void updateStyle(boolean hasFocus) {
        int bg = hasFocus ? R.drawable.clarity_ground_forced : R.drawable.brief_btn_normal;
        // A focused button uses the focused color. Otherwise it uses the selected color, unless
        // that equals -1, in which case it falls back to the normal color.
        int c = hasFocus ? detail.getForcuedColor() : detail.getSelectedColor() != -1 ? detail.getSelectedColor() : detail.getNormalColor();
        label.setBackgroundResource(bg);
        label.setTextColor(c);
    }

    @Override
    public void setSelected(boolean selected) {
        super.setSelected(selected);
        // Selection reuses the focus look, so a selected button is drawn like a focused one.
        updateStyle(selected);
    }

}
