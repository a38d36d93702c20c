/*
 * Builds a TV card button with a text label and a mark icon, in which the focusable element is an
 * inner shadow wrapper and not the card itself. The constructor inflates shadow_container into the
 * card and inflates the large_textbtn_view content on its own. It then wraps that content in a
 * ShadowOverlayWrapper view and adds the wrapper to the card. When the wrapper gains or loses
 * focus, onItemFocusChanged marks the wrapper, icon and text selected, runs the focus highlight
 * and passes the state to an optional LoadingListener. Clicks run the highlight and then the
 * listener given to setOnClickListener1.
 */
package com.mh.tv.main.widget.view;

import android.content.Context;
import android.support.v17.leanback.widget.BaseCardView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.mh.tv.main.R;
import com.mh.tv.main.mvp.ui.selector2.LoadingListener;
import com.open.leanback23.widget.FocusHighlightHelper;
import com.open.leanback23.widget.ShadowOverlayHelper;
import com.open.leanback23.widget.ShadowOverlayWrapper;

public class LargeTextBtnView extends BaseCardView {

    private  TextView descText;
    private ImageView markImage;
    FrameLayout shadowContainer;
    View contentView;
    View wrapperView;
    private ShadowOverlayWrapper shadowWrapper;
    private LoadingListener focusCallback;
    private OnClickListener clickListener;
    private ShadowOverlayHelper shadowHelper;
    /**
     * Each card owns its own highlight helper, and both the focus and click handlers below send
     * the wrapper view to it.
     */
    private FocusHighlightHelper.BrowseItemFocusHighlight focusHighlight = new FocusHighlightHelper.BrowseItemFocusHighlight(2, false);
    public LargeTextBtnView(Context context) {
        this(context,null);
    }

    public LargeTextBtnView(Context context, AttributeSet attrs) {
        super(context, attrs, R.style.TextCardStyle);
        // Because the layout is inflated with this card as the attached root, inflate returns the
        // card itself, so shadowContainer and this are the same view.
        shadowContainer=(FrameLayout)LayoutInflater.from(getContext()).inflate(R.layout.shadow_container,this);
        // Inflated with no parent, so the content is not attached yet; it only reaches the screen
        // through the shadow wrapper below.
        contentView=LayoutInflater.from(getContext()).inflate(R.layout.large_textbtn_view,null,false);
        descText= (TextView)contentView.findViewById(R.id.tv_desc);
        markImage=(ImageView)contentView.findViewById(R.id.iv_mark);
        // shadowHelper has no value during construction, so this block always runs and sets
        // shadowHelper, shadowWrapper and wrapperView before they are used below.
        if(shadowHelper==null) {
            shadowHelper = new ShadowOverlayHelper.Builder()
                    .needsOverlay(true)
                    .needsShadow(true)
                    .needsRoundedCorner(true)
                    .keepForegroundDrawable(true)
                    .preferZOrder(true)
                    .options(ShadowOverlayHelper.Options.DEFAULT.dynamicShadowZ(0, 16))
                    .build(context);
            shadowWrapper = new ShadowOverlayWrapper(shadowHelper);
            wrapperView= shadowWrapper.createWrapper(this);
            // Puts contentView inside wrapperView, so the shadow, overlay and rounded corners
            // built above apply to the content.
            shadowWrapper.wrap(wrapperView, contentView);
        }
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // wrapperView is the only child added to the card here, so it carries the content, focus
        // and clicks for the whole card.
        shadowContainer.addView(wrapperView, layoutParams);
        wrapperView.setFocusable(true);
        wrapperView.setFocusableInTouchMode(true);

        // The listener sits on the wrapper, so focus moving onto the wrapper, not onto the card,
        // is what drives the selected state and the highlight.
        wrapperView.setOnFocusChangeListener((v, hasFocus) -> LargeTextBtnView.this.onItemFocusChanged(v,hasFocus));
        wrapperView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The highlight runs before the caller's listener, and it runs even when no
                // listener is set.
                focusHighlight.onItemClicked(v);
                if(clickListener!=null){
                    clickListener.onClick(v);
                }
            }
        });
    }

    /**
     * Applies the selected state first, then the highlight, then notifies focusCallback, if one is
     * set, with the same hasFocus value.
     */
    private void onItemFocusChanged(View v,boolean hasFocus){
        applyFocusState(hasFocus);
        focusHighlight.onItemFocused(v, hasFocus);
        if(focusCallback!=null){
            focusCallback.onLoadingChanged(hasFocus);
        }
    }
    /**
     * The listener is stored and called from the wrapper's click handler; a listener set with the
     * inherited setOnClickListener would sit on the card, not on the focusable wrapper.
     */
    public void setOnClickListener1(OnClickListener listener){
            this.clickListener=listener;
    }

    /**
     * imageId must be a drawable resource id, because it goes straight to setImageResource.
     */
    public void setTextAndIcon(String text,int imageId){
        descText.setText(text);
        markImage.setImageResource(imageId);
    }
    public void setText(String text){
        descText.setText(text);
    }


    /**
     * Marking the wrapper, icon and text selected lets their selector drawables and colors show
     * the focused look.
     */
    private void applyFocusState(boolean hasFocus){
        wrapperView.setSelected(hasFocus);
        markImage.setSelected(hasFocus);
        descText.setSelected(hasFocus);
    }
}
