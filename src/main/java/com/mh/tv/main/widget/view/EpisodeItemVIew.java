/*
 * An episode card for the detail page that places an inflated episode layout inside a shadow
 * wrapper with an overlay, rounded corners and a shadow whose height varies from 0 to 16. The
 * wrapper, not the card, is the focusable view. Its focus change sets the selected state of the
 * wrapper and of the description text before the focus highlight runs. No click or key handling is
 * set up here.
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
import com.open.leanback23.widget.FocusHighlightHelper;
import com.open.leanback23.widget.ShadowOverlayHelper;
import com.open.leanback23.widget.ShadowOverlayWrapper;

/**
 * 详情页 剧集项
 */
public class EpisodeItemVIew extends BaseCardView {

    View wrapperView;
    FrameLayout container;
    View detailView;
    private ShadowOverlayHelper shadowHelper;
    private ShadowOverlayWrapper shadowWrapper;

    private TextView descView;
    private FocusHighlightHelper.BrowseItemFocusHighlight focusHighlight;

    public EpisodeItemVIew(Context context) {
        this(context,null);
    }

    public EpisodeItemVIew(Context context, AttributeSet attrs) {
        super(context, attrs, R.style.TextCardStyle);
        focusHighlight = new FocusHighlightHelper.BrowseItemFocusHighlight(2,false);

        // Because this inflate attaches to the card, it returns the card itself, so container
        // refers to this card as a FrameLayout and the wrapper is added to it.
        container = (FrameLayout)LayoutInflater.from(getContext())
                .inflate(R.layout.shadow_container,this);

        // Inflated without a parent so it can be handed to the shadow wrapper, which becomes its
        // parent.
        detailView = LayoutInflater.from(getContext())
                .inflate(R.layout.tv_detail_episode2, null, false);

        descView = (TextView) detailView.findViewById(R.id.tv_desc);

        if (shadowHelper == null) {
            shadowHelper = new ShadowOverlayHelper.Builder()
                    .needsOverlay(true)
                    .needsShadow(true)
                    .needsRoundedCorner(true)
                    .keepForegroundDrawable(true)
                    .preferZOrder(true)
                    //阴影高度是动态的
                    .options(ShadowOverlayHelper.Options.DEFAULT.dynamicShadowZ(0.0f, 16.0f))
                    .build(context);
        shadowWrapper = new ShadowOverlayWrapper(shadowHelper);
        // The wrapper must be created from this card before wrap places detailView inside it.
        wrapperView = shadowWrapper.createWrapper(this);
        shadowWrapper.wrap(wrapperView, detailView);

            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.WRAP_CONTENT,FrameLayout.LayoutParams.WRAP_CONTENT);
            container.addView(wrapperView,layoutParams);
            wrapperView.setFocusable(true);
            wrapperView.setFocusableInTouchMode(true);
        }
        // wrapperView is assigned inside the block above, so this listener relies on that block
        // having run.
        wrapperView.setOnFocusChangeListener((view, b) -> handleFocusChange(view,b));
    }

    private void handleFocusChange(View view,boolean b){
        // The selected state is set first so the description's selected styling is in place when
        // the highlight starts.
        setSelectedState(b);
        focusHighlight.onItemFocused(view,b);
    }

    private void setSelectedState(boolean selected) {
        wrapperView.setSelected(selected);
        descView.setSelected(selected);
    }
}
