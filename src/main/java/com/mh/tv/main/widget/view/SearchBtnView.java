/*
 * A focusable search button card for TV screens. The inflated button is wrapped in a
 * shadow/overlay container, which is added to the card. Focus changes drive the focus highlight
 * and swap the icon and background between their normal and highlighted resources; setSelected
 * does the same swap. Key and click handling is fixed inside the card and forwards to the
 * listeners given to setOnkeyListener1 and setOnClickListener1.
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

import com.mh.tv.main.R;
import com.mh.tv.main.utility.FocusUtils;
import com.open.leanback23.widget.FocusHighlightHelper;
import com.open.leanback23.widget.ShadowOverlayContainer;
import com.open.leanback23.widget.ShadowOverlayHelper;
import com.open.leanback23.widget.ShadowOverlayWrapper;

public class SearchBtnView extends BaseCardView {
    private FocusHighlightHelper.BrowseItemFocusHighlight focusHighlight = new FocusHighlightHelper.BrowseItemFocusHighlight(2, false);
    private ShadowOverlayHelper shadowHelper;
    private View.OnClickListener clickListener;
    private ShadowOverlayWrapper shadowWrapper;
    private ShadowOverlayContainer shadowContainer;
    private OnKeyListener keyListener;
    private FrameLayout wrapper;
    private ImageView icon;

    public SearchBtnView(Context context) {
        this(context, null);
    }

    public SearchBtnView(Context context, AttributeSet attrs) {
        super(context, attrs, R.style.TextCardStyle);
        // Inflated without a parent so the layout can go inside the shadow container rather than
        // directly into the card.
        View itemView = LayoutInflater.from(getContext()).inflate(R.layout.btn_search, null);
        icon = itemView.findViewById(R.id.iv_mark);
        wrapper = itemView.findViewById(R.id.ll_wrapper);
        if (shadowHelper == null) {
            shadowHelper = new ShadowOverlayHelper.Builder()
                    .needsOverlay(true)
                    .needsShadow(true)
                    .needsRoundedCorner(true)
                    .keepForegroundDrawable(true)
                    .preferZOrder(true)
                    .options(new ShadowOverlayHelper.Options().roundedCornerRadius(16).dynamicShadowZ(0f, 16f))
                    .build(context);
            shadowWrapper = new ShadowOverlayWrapper(shadowHelper);
            // The container is created for this card, the button layout is wrapped into it, and
            // the container is then added to the card at wrap_content size.
            shadowContainer = (ShadowOverlayContainer) shadowWrapper.createWrapper(this);
            shadowWrapper.wrap(shadowContainer, itemView);

            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.WRAP_CONTENT,
                    FrameLayout.LayoutParams.WRAP_CONTENT);
            addView(shadowContainer, params);
        }
        setFocusable(true);
        setFocusableInTouchMode(true);
        // Applies the unfocused look. This must come after the findViewById calls, because it uses
        // icon and wrapper.
        updateFocusState(false);
        setOnFocusChangeListener((v, hasFocus) -> SearchBtnView.this.onFocusChanged(v, hasFocus));
        setOnKeyListener(new OnKeyListener() {
            @Override
            public boolean onKey(View view, int i, KeyEvent keyEvent) {
                boolean b = keyEvent.getAction() == KeyEvent.ACTION_DOWN;
                if (b) {
                    // Only key-down DPAD_DOWN with a listener set is consumed. DPAD_LEFT passes
                    // the shadow container to FocusUtils.animateView but returns false, so normal
                    // focus search still runs; other keys and key-ups also fall through.
                    switch (i) {
                        case KeyEvent.KEYCODE_DPAD_DOWN:
                            if (keyListener != null) {
                                keyListener.onKey(view, i, keyEvent);
                                return true;
                            }
                            break;
                        case KeyEvent.KEYCODE_DPAD_LEFT:
                            FocusUtils.getInstance().animateView(shadowContainer);
                            break;
                    }
                }
                return false;
            }
        });
        // This internal listener stays in place. Callers hook in through setOnClickListener1,
        // whose listener runs after the highlight's click handling.
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                focusHighlight.onItemClicked(view);
                if (clickListener != null) {
                    clickListener.onClick(view);
                }
            }
        });
    }

    public void requestFocusSelf() {
        requestFocus();
    }

    private void onFocusChanged(View v, boolean b) {
        focusHighlight.onItemFocused(v, b);
        updateFocusState(b);
    }

    @Override
    public void setSelected(boolean selected) {
        super.setSelected(selected);
        // Selection and focus both call updateFocusState, so whichever change happens last sets
        // the look.
        updateFocusState(selected);
    }

    private void updateFocusState(boolean b) {
        int iconId = b ? R.mipmap.icon_header_searching_highlight : R.mipmap.icon_header_searching;
        int resource = b ? R.drawable.shape_circler_select : R.drawable.shape_circler;
        icon.setImageResource(iconId);
        wrapper.setBackgroundResource(resource);
    }

    /**
     * Back to the plain look, neither selected nor focused, before the focus arrives from below.
     */
    public void resetToDefault() {
        setSelected(false);
    }

    /**
     * Sets only the icon image; the next focus or selection change replaces it with one of the two
     * search icons.
     */
    public void setTextAndSrc(int icon) {
        this.icon.setImageResource(icon);
    }

    /**
     * Called only for key-down DPAD_DOWN, and calling it consumes the key.
     */
    public void setOnkeyListener1(OnKeyListener listener) {
        this.keyListener = listener;
    }

    public void setOnClickListener1(OnClickListener onClickListener) {
        this.clickListener = onClickListener;
    }
}
