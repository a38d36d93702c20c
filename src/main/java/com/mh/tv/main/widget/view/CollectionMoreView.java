/*
 * A focusable leanback card that shows a fixed title with an icon and reports clicks to an
 * optional listener. A focus change brings the card to the front, runs the shared focus highlight
 * and then sets the selected state. setSelected restyles the inner container, the title color and
 * the title drawable to match. A right-arrow key-down is swallowed: it shakes the second container
 * and, when autoSlide is on, passes the event to AppConfig.handleAutoSlide.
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

public class CollectionMoreView extends BaseCardView {

    private ViewGroup moreContainer;
    private ViewGroup moreContainer2;
    private TextView titleView;
    private Context context;
    /**
     * Set through setOnClickListener1 rather than the View listener, because the constructor
     * already registers handleClick as this view's own click listener.
     */
    private View.OnClickListener clickListener;
    /**
     * False until setAutoSlide is called, and read only on a right-arrow key-down.
     */
    private boolean autoSlide;
    private FocusHighlightHelper.BrowseItemFocusHighlight focusHighlight;

    public CollectionMoreView(Context context) {
        this(context, null);
    }

    public CollectionMoreView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);

    }

    public CollectionMoreView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        focusHighlight = new FocusHighlightHelper.BrowseItemFocusHighlight(2, false);

        // Inflates item_more with this card as root, so the layout's children attach directly to
        // the card and the lookups below search inside it.
        View rootView = LayoutInflater.from(context).inflate(R.layout.item_more, this);

        titleView = (TextView) rootView.findViewById(R.id.tv_more);
        titleView.setText("更多收藏");
        moreContainer = (ViewGroup) rootView.findViewById(R.id.fl_more);
        moreContainer2 = (ViewGroup) rootView.findViewById(R.id.fl_more2);

        setFocusable(true);
        setFocusableInTouchMode(true);
        setOnFocusChangeListener(this::handleFocusChange);
        setOnClickListener(this::handleClick);
        setOnKeyListener((v,k,e)-> handleKey(v,k,e));
        // Applies the unfocused color and icon at construction, before any focus event arrives.
        setSelected(false);
    }

    private void handleFocusChange(View view,boolean hasFocus){
        // Raised first so the highlight scaling of the focused card draws over its neighbors.
        bringToFront();
        focusHighlight.onItemFocused(view,hasFocus);
        setSelected(hasFocus);
    }

    private void handleClick(View view){
        // The highlight reacts before the listener runs, and it still runs when no listener was
        // set.
        focusHighlight.onItemClicked(this);
        if (clickListener != null){
            clickListener.onClick(view);
        }
    }

    private boolean  handleKey(View view,int keyCode,KeyEvent event){
        // Only key-down is handled here; key-up and every other key return false and follow the
        // normal path.
        if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_DPAD_RIGHT){
            FocusUtils.getInstance().shakeView(moreContainer2);
            if (autoSlide){
                AppConfig.handleAutoSlide(this,event);
            }
            // Returning true consumes the event, so focus never moves right out of this card,
            // whether or not auto-slide runs.
            return true;
        }
        return false;
    }

    public void setAutoSlide(boolean autoSlide) {
        this.autoSlide = autoSlide;
    }

    public void setOnClickListener1(View.OnClickListener listener) {
        clickListener = listener;
    }

    @Override
    public void setSelected(boolean selected) {
        // Calls the superclass first so the card's own selected state is kept, then copies it to
        // moreContainer only; moreContainer2 is left as it is.
        super.setSelected(selected);
        moreContainer.setSelected(selected);

        if (selected){
            titleView.setTextColor(ContextCompat.getColor(context,R.color.title_text));

            AppExitUtils.setTextDrawable(context,titleView,R.mipmap.icon_mine_collecting_highlight);
        }else {
            titleView.setTextColor(ContextCompat.getColor(context,R.color.color_more));

            AppExitUtils.setTextDrawable(context,titleView,R.mipmap.icon_mine_collecting);
        }
    }
}
