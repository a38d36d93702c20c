/*
 * The closing "更多历史" card of the history row, a focusable card whose own focus, click and key
 * listeners drive its look and behavior. Gaining focus brings it to the front, runs the focus
 * highlight and calls setSelected. setSelected switches the frame state, the text color and the
 * icon beside the text. Right presses are swallowed here and, when autoSlide is on, also handed to
 * AppConfig.handleSlideKeyB; clicks reach the listener given to setOnClickListener1.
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
import android.widget.TextView;

import com.mh.tv.main.R;
import com.mh.tv.main.mvp.AppConfig;
import com.mh.tv.main.utility.AppExitUtils;
import com.mh.tv.main.utility.FocusUtils;
import com.open.leanback23.widget.FocusHighlightHelper;

/**
 * 历史记录最后的"更多历史"一节
 */
public class HistoryMoreView extends BaseCardView {

    private Context context;
    private TextView textView;
    private ViewGroup moreFrame;
    private ViewGroup moreFrame2;
    private boolean autoSlide;
    private View.OnClickListener clickListener;
    private FocusHighlightHelper.BrowseItemFocusHighlight focusHighlight;

    public HistoryMoreView(Context context) {
        this(context, null);
    }

    public HistoryMoreView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HistoryMoreView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        focusHighlight = new FocusHighlightHelper.BrowseItemFocusHighlight(2, false);
        initViews(context);
    }

    private void initViews(Context context) {
        // Inflated with this card as root, so the layout's views become children of the card and
        // the lookups search them.
        View view = LayoutInflater.from(context).inflate(R.layout.item_more, this);
        textView = view.findViewById(R.id.tv_more);
        textView.setText("更多历史");
        moreFrame = (ViewGroup) view.findViewById(R.id.fl_more);
        moreFrame2 = (ViewGroup) view.findViewById(R.id.fl_more2);

        setFocusable(true);
        setFocusableInTouchMode(true);

        setOnFocusChangeListener((view1, hasFocus) -> onFocusChanged(view1, hasFocus));
        setOnClickListener((view1) -> onItemClick(view1));
        setOnKeyListener((view1, i, keyEvent) -> onKey(view1, i, keyEvent));
        // Applies the unselected color and icon up front, since no focus event has arrived yet.
        setSelected(false);
    }

    private void onFocusChanged(View view, boolean hasFocus) {
        // Reorders the card among its siblings so a highlighted card draws over its neighbours.
        bringToFront();
        focusHighlight.onItemFocused(view, hasFocus);
        setSelected(hasFocus);

    }

    private void onItemClick(View view) {
        focusHighlight.onItemClicked(this);
        if(clickListener != null) {
            clickListener.onClick(view);
        }
    }

    private boolean onKey(View view, int i, KeyEvent keyEvent) {
        // Only the press of the right key is consumed; its release and every other key fall
        // through to default handling.
        if (keyEvent.getAction() == KeyEvent.ACTION_DOWN) {
            if (i == KeyEvent.KEYCODE_DPAD_RIGHT) {
                //屏蔽向右键
                FocusUtils.getInstance().onFocusBlocked(moreFrame2);
                // With autoSlide off the right press is only blocked; with it on, AppConfig also
                // receives the event.
                if(autoSlide) {
                    AppConfig.handleSlideKeyB(this, keyEvent);
                }
                return true;
            }
        }
        return false;
    }

    public void setAutoSlide(boolean autoSlide) {
        this.autoSlide = autoSlide;
    }

    public void setOnClickListener1(View.OnClickListener listener) {
        this.clickListener = listener;
    }

    @Override
    public void setSelected(boolean selected) {
        super.setSelected(selected);
        // The frame's selected state lets its drawable switch with focus, in step with the text
        // color and icon below.
        moreFrame.setSelected(selected);
        if(selected) {
            textView.setTextColor(ContextCompat.getColor(context, R.color.title_text));
            AppExitUtils.setTextIcon(context, textView, R.mipmap.icon_mine_histroy_highlight);
        } else {
            textView.setTextColor(ContextCompat.getColor(context, R.color.color_more));
            AppExitUtils.setTextIcon(context, textView, R.mipmap.icon_mine_histroy);
        }
    }
}
