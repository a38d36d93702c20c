/*
 * A search-record card whose focusable view is an inner shadow wrapper rather than the card
 * itself. The constructor inflates a container layout into the card, builds the shadow wrapper
 * around the record layout, and adds it. Focus on the wrapper updates the selected states and the
 * highlight and notifies a loading listener if one is set. Clicks on the wrapper are forwarded to
 * the listener given to setOnClickListener.
 */
package com.mh.tv.main.widget.view;

import android.content.Context;
import android.support.v17.leanback.widget.BaseCardView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.mh.tv.main.R;
import com.mh.tv.main.mvp.ui.selector2.LoadingListener;
import com.open.leanback23.widget.FocusHighlightHelper;
import com.open.leanback23.widget.ShadowOverlayHelper;
import com.open.leanback23.widget.ShadowOverlayWrapper;

public class SearchRecordItemView extends BaseCardView {
    private ShadowOverlayWrapper shadowWrapper;
    private View.OnClickListener clickListener;
    private FocusHighlightHelper.BrowseItemFocusHighlight focusHighlight = new FocusHighlightHelper.BrowseItemFocusHighlight(2, false);
    private ShadowOverlayHelper shadowHelper;
    private TextView nameView;
    private TextView numView;
    View shadowView;
    private LoadingListener listener;
    FrameLayout container;
    View itemView;

    public SearchRecordItemView(Context context) {
        this(context, null);
    }

    public SearchRecordItemView(Context context, AttributeSet attrs) {
        super(context, attrs, R.style.TextCardStyle);
        // Inflating with a root attaches the layout and returns that root, so container is this
        // card itself cast to FrameLayout.
        container = (FrameLayout) LayoutInflater.from(getContext()).inflate(R.layout.shadow_container, this);
        // Not attached here; it is wrapped by the shadow wrapper below.
        itemView = LayoutInflater.from(getContext()).inflate(R.layout.searchrecord_itemview, null, false);

        nameView = itemView.findViewById(R.id.tv_name);
        numView = itemView.findViewById(R.id.tv_num);
        if (shadowHelper == null) {
            shadowHelper = new ShadowOverlayHelper.Builder()
                    .needsOverlay(true)
                    .needsShadow(true)
                    .needsRoundedCorner(true)
                    .keepForegroundDrawable(true)
                    .preferZOrder(true)
                    .options(ShadowOverlayHelper.Options.DEFAULT.dynamicShadowZ(0,16))//阴影的尺寸
                    .build(context);
            shadowWrapper = new ShadowOverlayWrapper(shadowHelper);
            shadowView = shadowWrapper.createWrapper(this);
            shadowWrapper.wrap(shadowView, itemView);
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.WRAP_CONTENT,
                    FrameLayout.LayoutParams.WRAP_CONTENT);
            container.addView(shadowView, params);
            // The wrapper holds focus, so the focus and click listeners must be set on it, not on
            // the card.
            shadowView.setFocusable(true);
            shadowView.setFocusableInTouchMode(true);
        }
        shadowView.setOnFocusChangeListener((view, b) -> onItemFocusChanged(view, b));
        shadowView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (clickListener != null) {
                    clickListener.onClick(view);
                }
            }
        });
    }

    @Override
    public void setOnClickListener(View.OnClickListener onClickListener) {
        // Overrides the View method so the listener is only stored and then run from the wrapper's
        // click. The card itself gets no click listener this way.
        this.clickListener = onClickListener;
    }


    private void onItemFocusChanged(View view, boolean b) {
        updateSelected(b);
        focusHighlight.onItemFocused(view, b);
        if (listener != null) {
            listener.onLoadingChanged(b);
        }
    }

    public void setText(String str) {
        nameView.setText(str);
    }

    /**
     * Pushes the selected state to the wrapper and both text views, so their selected-state
     * styling follows focus.
     */
    private void updateSelected(boolean b) {
        shadowView.setSelected(b);
        nameView.setSelected(b);
        numView.setSelected(b);
    }
}
