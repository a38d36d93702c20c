/*
 * Shows a focusable "more" tile at the end of an image row. Focus brings the tile to the front,
 * runs the highlight animation and ties selection to focus, and selection swaps the text colour
 * and icon. A right D-pad press is always consumed: it reports a boundary on the second frame to
 * FocusUtils and, when auto slide is on, also passes the key to AppConfig. Clicks go to an
 * optional listener.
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
 * 图片更多
 */
public class VerticalMoreView extends BaseCardView {

    private Context context;
    private TextView textView;
    private ViewGroup container;
    private ViewGroup secondContainer;
    private FocusHighlightHelper.BrowseItemFocusHighlight highlightHelper;
    private OnClickListener clickListener;
    private boolean autoSlide;

    public VerticalMoreView(Context context) {
        this(context, null);
    }

    public VerticalMoreView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VerticalMoreView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        highlightHelper = new FocusHighlightHelper.BrowseItemFocusHighlight(
                2, false);
        // Attached to this card, so mainView is the card and the lookups search its children.
        View mainView = LayoutInflater.from(context).inflate(R.layout.item_more, this);

        textView = mainView.findViewById(R.id.tv_more);
        container = mainView.findViewById(R.id.fl_more);
        secondContainer = mainView.findViewById(R.id.fl_more2);
        setFocusable(true);
        setFocusableInTouchMode(true);
        // Listeners sit on the card itself, which is the view that takes focus.
        setOnFocusChangeListener((view, b) -> onItemFocusChanged(view, b));
        setOnClickListener(view -> onItemClicked(view));
        setOnKeyListener((view, keyCode, keyEvent) -> onItemKey(view, keyCode, keyEvent));
    }

    private void onItemFocusChanged(View view, boolean hasFocus) {
        // Moves the tile to the end of its parent's child order so it is drawn over neighbouring
        // views while highlighted.
        bringToFront();
        highlightHelper.onItemFocused(view, hasFocus);
        // Selection follows focus, so losing focus also clears the selected look.
        setSelected(hasFocus);
    }

    private void onItemClicked(View view) {
        // The highlight animates this card, while the listener receives the view that was clicked.
        highlightHelper.onItemClicked(this);
        if (null != clickListener) {
            this.clickListener.onClick(view);
        }
    }

    /**
     * Only key-down right presses are handled and they always return true, so focus never moves
     * right from here through normal search; every other key returns false.
     */
    private boolean onItemKey(View view, int keyCode, KeyEvent keyEvent) {
        boolean result = false;
        if (keyEvent.getAction() == KeyEvent.ACTION_DOWN) {
            switch (keyCode) {
                case KeyEvent.KEYCODE_DPAD_RIGHT:
                    FocusUtils.getInstance().onBoundaryReached(secondContainer);
                    if (autoSlide) {
                        AppConfig.handleSlideKeyB(this, keyEvent);
                    }
                    result = true;
                    break;
            }
        }
        return result;
    }

    public void setAutoSlide(boolean autoSlide) {
        this.autoSlide = autoSlide;
    }

    /**
     * Kept apart from the standard click listener, which is already used to run the highlight
     * first.
     */
    public void setOnClickListener1(OnClickListener listener) {
        this.clickListener = listener;
    }

    @Override
    public void setSelected(boolean selected) {
        super.setSelected(selected);
        // The inner frame mirrors the state, then text colour and icon switch between the
        // highlight and normal versions.
        container.setSelected(selected);
        if (selected) {
            textView.setTextColor(ContextCompat.getColor(context, R.color.title_text));
            AppExitUtils.setTextDrawable(context, textView, R.mipmap.icon_home_more_highlight);
        } else {
            textView.setTextColor(ContextCompat.getColor(context, R.color.color_more));
            AppExitUtils.setTextDrawable(context, textView, R.mipmap.icon_home_more);
        }
    }
}
