/*
 * Renders one focusable text button for a movie sub-category and turns focus, clicks and D-pad
 * keys into navigation. A caller fills it through bind, then calls setMovieType and
 * setSideKeysEnabled. Until the category has a non-zero id and the type list is set, a click posts
 * a refresh request on the EventBus and shows a wait toast instead of opening FiltrateActivity.
 * Focus drives the selected state, and setSelected restyles the title, so focus and highlight stay
 * in step.
 */
package com.mh.tv.main.widget.view;

import android.content.Context;
import android.content.Intent;
import android.support.v17.leanback.widget.BaseCardView;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.jakewharton.rxbinding.view.RxView;
import com.mh.tv.main.R;
import com.mh.tv.main.mvp.AppConfig;
import com.mh.tv.main.mvp.ui.activity.FiltrateActivity;
import com.mh.tv.main.mvp.ui.bean.response.MovieChildResponse;
import com.mh.tv.main.mvp.ui.bean.response.MovieTypeResponse;
import com.mh.tv.main.utility.FocusUtils;
import com.mh.tv.main.utility.StringUtils;
import com.mh.tv.main.utility.ToastUtils;
import com.open.leanback23.widget.FocusHighlightHelper;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import org.simple.eventbus.EventBus;

/**
 * 电影二级栏目
 */

public class MovieMainHeadView extends BaseCardView {

    private TextView titleView;

    /**
     * Set through setSideKeysEnabled; when a flag is false that arrow key is left unconsumed, so
     * normal focus search moves on.
     */
    private boolean hasLeftNeighbor;
    private boolean hasRightNeighbor;

    private ArrayList<MovieTypeResponse> movieTypes;

    /**
     * Used as the EventBus payload for both refresh tags and as an Intent extra, so listeners and
     * FiltrateActivity receive the same value.
     */
    private int status;

    private MovieChildResponse movieChild;//栏目信息


    private int position;

    public MovieMainHeadView(Context context) {
        this(context, null);
    }

    public MovieMainHeadView(Context context, AttributeSet attrs) {
        // Passes R.style.TextCardStyle as the third argument, so every instance created with
        // attributes, such as from XML, gets it.
        this(context, attrs, R.style.TextCardStyle);
    }

    public MovieMainHeadView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater inflater = LayoutInflater.from(context);
        // Attaching to this puts the inflated button inside the card; titleView is then looked up
        // in that tree.
        View root = inflater.inflate(R.layout.item_button, this, true);
        titleView = root.findViewById(R.id.btn_title);

        // Both flags let D-pad focus and touch-mode focus reach the card, so the focus and key
        // listeners registered below can fire.
        setFocusable(true);
        setFocusableInTouchMode(true);

        //焦点事件
        setOnFocusChangeListener((View v, boolean hasFocus) -> handleFocusChange(v, hasFocus));

        //防抖 点击事件
        RxView.clicks(this).throttleFirst(500, TimeUnit.MILLISECONDS).subscribe((Void v) -> handleClick(context, v));

        //键盘事件
        setOnKeyListener((v, keyCode, event) -> handleKey(v, keyCode, event));

    }

    /**
     * Field initializers run before the constructor body, so this exists before the focus listener
     * above can first call it.
     */
    private FocusHighlightHelper.BrowseItemFocusHighlight focusHighlight = new FocusHighlightHelper.BrowseItemFocusHighlight(2, false);

    private void handleFocusChange(View v, boolean hasFocus) {
        focusHighlight.onItemFocused(v, hasFocus);
        // Routing focus through setSelected makes the overridden setSelected restyle the title on
        // every focus change.
        setSelected(hasFocus);
    }

    private void handleClick(Context context, Void v) {
        // Not ready means no bound category, a category with id 0, or no setMovieType call yet;
        // the click then only asks for a reload.
        if (movieChild == null || movieChild.getId() == 0 || movieTypes == null) {
            //刷新
            EventBus.getDefault().post(status, "api_refresh");
            ToastUtils.show(context, "数据正在加载中,请稍后再试...");
            return;
        }
        focusHighlight.onItemClicked(this);
        Intent intent = new Intent(context, FiltrateActivity.class);
        intent.putExtra("position", position);
        // The opened screen receives the full type list together with this card's index under
        // "position" and the status value.
        intent.putParcelableArrayListExtra("data", movieTypes);
        intent.putExtra("status", status);
        context.startActivity(intent);
    }

    private boolean handleKey(View v, int keyCode, KeyEvent event) {
        // Only ACTION_DOWN is examined; key-up events always reach the final return false.
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            switch (keyCode) {
                case KeyEvent.KEYCODE_DPAD_LEFT: {
                    if (hasLeftNeighbor) {
                        FocusUtils.getInstance().animateView(titleView);
                        // Returning true stops the default focus move for this key, leaving
                        // movement to the slide handler.
                        AppConfig.handleSlideKeyA(this, event);
                        return true;
                    }
                }
                break;
                case KeyEvent.KEYCODE_DPAD_RIGHT: {
                    if (hasRightNeighbor) {
                        FocusUtils.getInstance().animateView(titleView);
                        AppConfig.handleSlideKeyB(this, event);
                        return true;
                    }
                }
                break;
                case KeyEvent.KEYCODE_DPAD_DOWN: {//刷新
                    // Posts a refresh request tagged "moive_refresh" but still returns false, so
                    // the down key also performs normal focus movement.
                    EventBus.getDefault().post(status, "moive_refresh");
                }
                break;
            }
        }
        return false;
    }

    public void setSideKeysEnabled(boolean left, boolean right) {
        this.hasLeftNeighbor = left;
        this.hasRightNeighbor = right;
    }

    public void setText(String text) {
        // Null or empty text is ignored, leaving the previous title in place.
        if (!TextUtils.isEmpty(text)) {
            titleView.setText(text);
        }
    }


    private void updateTextStyle(boolean isSelect) {
        int textColor = isSelect ? ContextCompat.getColor(getContext(), R.color.title_text) : ContextCompat.getColor(getContext(), R.color.title_text_nomal);
        int bgId = isSelect ? R.drawable.shape_title_button_select : R.drawable.shape_title_button_nomal;

        titleView.setTextColor(textColor);
        titleView.setBackgroundResource(bgId);
    }

    /**
     * movieChild must be non-null because its name is read at once; the type list comes separately
     * through setMovieType.
     */
    public void bind(MovieChildResponse movieChild, int status, int position) {
        this.movieChild = movieChild;
        this.status = status;
        this.position = position;
        setText(StringUtils.format(movieChild.getClassifyName()));
    }

    @Override
    public void setSelected(boolean selected) {
        super.setSelected(selected);
        // Restyling here covers selection set by callers or the framework as well as by focus.
        updateTextStyle(selected);
    }


    public void setMovieType(ArrayList<MovieTypeResponse> movieTypes) {
        this.movieTypes = movieTypes;
    }
}
