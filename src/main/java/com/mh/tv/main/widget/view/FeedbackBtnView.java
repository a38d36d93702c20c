/*
 * A feedback list button card that wraps an inflated title button in a shadow wrapper and makes
 * that wrapper the focusable, clickable view. Focus runs the highlight and passes the state to
 * setSelected, which picks the title background. A click runs the highlight, notifies the listener
 * set by setOnClickListener1 with this card, and toggles the VideoBean's selected color.
 * setNavigationFlags can block the left or right arrow, in which case the card shakes instead of
 * letting focus move. bindData stores the row position and sets the title.
 */
package com.mh.tv.main.widget.view;

import android.content.Context;
import android.support.v17.leanback.widget.BaseCardView;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.mh.tv.main.R;
import com.mh.tv.main.mvp.ui.bean.VideoBean;
import com.mh.tv.main.utility.FocusUtils;
import com.open.leanback23.widget.FocusHighlightHelper;
import com.open.leanback23.widget.ShadowOverlayHelper;
import com.open.leanback23.widget.ShadowOverlayWrapper;

/**
 * 反馈列表按钮
 */

public class FeedbackBtnView extends BaseCardView {

    private TextView titleView;
    private View wrapperView;
    private ShadowOverlayHelper shadowHelper;
    private ShadowOverlayWrapper shadowWrapper;
    private FocusHighlightHelper.BrowseItemFocusHighlight focusHighlight;
    /**
     * Created empty in the constructor and not replaced by this class; it only carries the
     * selected-color flag that clicks toggle and setSelected reads.
     */
    private VideoBean videoBean;
    /**
     * Stays -1 until bindData sets a position.
     */
    private int position;
    private OnClickListener clickListener;
    private boolean banLeftKey; //为true时拦截左键
    private boolean banRightKey;//为true时拦截右键

    public FeedbackBtnView(Context context) {
        this(context,null);
    }

    public FeedbackBtnView(Context context, AttributeSet attrs) {
        this(context, attrs,0);
    }

    public FeedbackBtnView(Context context, AttributeSet attrs, int i) {
        super(context, attrs, i);
        this.videoBean = new VideoBean();
        this.position = -1;
        this.focusHighlight = new FocusHighlightHelper.BrowseItemFocusHighlight(2,false);

        // Inflated without a parent because the shadow wrapper becomes its parent in wrap below.
        View view = LayoutInflater.from(context).inflate(R.layout.feedback_btn,null);
        titleView = (TextView) view.findViewById(R.id.btn_title);

        if (shadowHelper == null){
            shadowHelper = new ShadowOverlayHelper.Builder()
                    .needsOverlay(true)
                    .needsShadow(true)
                    .needsRoundedCorner(true)
                    .keepForegroundDrawable(true)
                    .preferZOrder(true)
                    //阴影高度是动态的
                    .options(ShadowOverlayHelper.Options.DEFAULT
                            .dynamicShadowZ(0.0f,16.0f))
                    .build(context);
            this.shadowWrapper = new ShadowOverlayWrapper(shadowHelper);
            // The wrapper is created for this card and then added as its child, so the wrapper,
            // not the card, receives focus, clicks and keys.
            this.wrapperView = shadowWrapper.createWrapper(this);
            shadowWrapper.wrap(wrapperView,view);

            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.WRAP_CONTENT,
                    FrameLayout.LayoutParams.WRAP_CONTENT);
            addView(wrapperView,layoutParams);
        }
        wrapperView.setFocusable(true);
        wrapperView.setFocusableInTouchMode(true);
        wrapperView.setOnFocusChangeListener((v,k)->handleFocusChange(v,k));
        wrapperView.setOnClickListener(v->handleClick(v));
        wrapperView.setOnKeyListener((v,k,e)->handleKey(v,k,e));
    }

    private void handleFocusChange(View view,boolean b){
        focusHighlight.onItemFocused(view,b);
        setSelected(b);
    }

    private void handleClick(View view){
        focusHighlight.onItemClicked(view);
        if (clickListener != null){
            // Passes this card instead of the clicked wrapper, so the listener can call getPostion
            // on it.
            clickListener.onClick(this);
        }

        // Toggle: a color that is set (not -1) is reset through initSelectedColor, and otherwise
        // setSelectedColor sets it. The new value shows on the next setSelected call, not in the
        // current background.
        if (videoBean.getSelectedColor() != -1){
            videoBean.initSelectedColor();
        }else {
            videoBean.setSelectedColor();
        }
    }

    private boolean handleKey(View view,int keyCode,KeyEvent event){
        // Only key-down is filtered; a direction that is not banned breaks out and returns false,
        // so normal focus search moves.
        if (event.getAction() == KeyEvent.ACTION_DOWN){
            switch (keyCode){
                case KeyEvent.KEYCODE_DPAD_RIGHT:
                    if (banRightKey){
                        FocusUtils.getInstance().shakeView(this);
                        return true;
                    }
                    break;

                case KeyEvent.KEYCODE_DPAD_LEFT:
                    if (banLeftKey){
                        // Shakes this card, not the wrapper that owns the key listener.
                        FocusUtils.getInstance().shakeView(this);
                        return true;
                    }
                    break;
            }
        }
        return false;
    }

    public void bindData(int postion,String title){
        this.position = postion;
        this.titleView.setText(title);
    }

    public int getPostion() {
        return position;
    }

    public void setOnClickListener1(OnClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public void setNavigationFlags(boolean banLeftKey,boolean banRightKey){
        this.banLeftKey = banLeftKey;
        this.banRightKey = banRightKey;
    }

    @Override
    public void setSelected(boolean selected) {
        super.setSelected(selected);

        // Focus wins over the toggled color: selected gives play_episode_selected. Otherwise the
        // background is border_color when videoBean has a selected color, and play_episode_normal
        // when it is -1.
        int bdRes = selected ? R.drawable.play_episode_selected :
                videoBean.getSelectedColor() != -1 ? R.drawable.border_color : R.drawable.play_episode_normal;
        titleView.setBackgroundResource(bdRes);
    }
}
