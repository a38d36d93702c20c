/*
 * Focusable card with a rounded shadow overlay and a single text label. Its wrapper layout
 * switches between two backgrounds as focus or selection changes. The constructor wraps the
 * inflated item layout in an overlay container inside the card and routes the container's focus
 * and click events to private handlers. Those handlers run the highlight first and then hand the
 * event to optional listeners set through setOnFocusChangeListener1 and setOnclickListener1.
 */
package com.mh.tv.main.widget.view;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v17.leanback.widget.BaseCardView;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jess.arms.utils.DeviceUtils;
import com.mh.tv.main.R;
import com.open.leanback23.widget.FocusHighlightHelper;
import com.open.leanback23.widget.ShadowOverlayHelper;
import com.open.leanback23.widget.ShadowOverlayWrapper;

public class ChangeLoginView extends BaseCardView {
    View container;
    private ShadowOverlayHelper overlayHelper;
    private FocusHighlightHelper.BrowseItemFocusHighlight focusHighlight = new FocusHighlightHelper.BrowseItemFocusHighlight(2, false);
    private ShadowOverlayWrapper overlayWrapper;
    private TextView upgradeText;
    private LinearLayout wrapperLayout;
    /**
     * Optional listener called on each focus change of the container, after the highlight and the
     * background have been updated.
     */
    private View.OnFocusChangeListener focusListener;
    private View.OnClickListener clickListener;

    /**
     * Stored for handleFocusChange; View's own focus listener on the container stays in place.
     */
    public void setOnFocusChangeListener1(View.OnFocusChangeListener listener) {
        this.focusListener = listener;
    }

    public void setOnclickListener1(OnClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public ChangeLoginView(@NonNull Context context) {
        this(context, null);
    }

    public ChangeLoginView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs, R.style.TextCardStyle);
        // inflate with this attached returns this card itself, so the overlay container is added
        // directly to the card.
        FrameLayout frameLayout = (FrameLayout) LayoutInflater.from(getContext()).inflate(R.layout.shadow_container, this);
        View view = LayoutInflater.from(getContext()).inflate(R.layout.item_change_login, this, false);
        upgradeText = view.findViewById(R.id.tv_upgrade);
        wrapperLayout = view.findViewById(R.id.ll_wrapper);
        if (overlayHelper == null) {
            overlayHelper = new ShadowOverlayHelper.Builder().needsOverlay(true).needsShadow(true).needsRoundedCorner(true)
                    .keepForegroundDrawable(true).preferZOrder(true).options(new ShadowOverlayHelper.Options()
                            .dynamicShadowZ(0, 10).roundedCornerRadius((int) DeviceUtils.dpToPixel(context, 14))).build(context);
            overlayWrapper = new ShadowOverlayWrapper(overlayHelper);
            container = overlayWrapper.createWrapper(this);
            overlayWrapper.wrap(container, view);
            FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
            frameLayout.addView(container, lp);
        }
        container.setFocusable(true);
        container.setFocusableInTouchMode(true);
        // Sets the unfocused background before any focus event arrives.
        updateBackground(false);
        container.setOnFocusChangeListener((v, hasFocus) -> handleFocusChange(v, hasFocus));
        container.setOnClickListener(v -> handleClick(v));
    }

    private void handleFocusChange(View v, boolean hasFocus) {
        focusHighlight.onItemFocused(v, hasFocus);
        updateBackground(hasFocus);
        // The external listener runs last and receives the container, not this card.
        if (focusListener != null) focusListener.onFocusChange(v, hasFocus);
    }

    private void handleClick(View v) {
        focusHighlight.onItemClicked(v);
        // The highlight plays even when no click listener is set.
        if (clickListener != null) clickListener.onClick(v);
    }

    public void setText(String text) {
        // Null or empty text leaves the label unchanged.
        if (!TextUtils.isEmpty(text)) upgradeText.setText(text);
    }

    public void setTextColor(int textColor) {
        // Takes a color resource id, not a color value; ContextCompat resolves it against this
        // view's context.
        upgradeText.setTextColor(ContextCompat.getColor(getContext(), textColor));
    }

    public View getContainer() {
        return container;
    }

    public void updateBackground(boolean hasFocus) {
        // Public so callers can force a look. It changes only the wrapper's background and leaves
        // the text color untouched.
        int bg = hasFocus ? R.drawable.shape_upgrade_select : R.drawable.shape_upgrade_nomal;
        wrapperLayout.setBackgroundResource(bg);
    }

    @Override
    public void setSelected(boolean selected) {
        // Selection reuses the focus background, so a selected card looks focused.
        super.setSelected(selected);
        updateBackground(selected);
    }

}
