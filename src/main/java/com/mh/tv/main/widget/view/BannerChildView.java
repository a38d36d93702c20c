/*
 * Card with a title and a text line, inflated from item_banner_child, whose setEnable swaps both
 * text colors between a selected pair and a normal banner pair.
 */
package com.mh.tv.main.widget.view;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v17.leanback.widget.BaseCardView;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.mh.tv.main.R;

public class BannerChildView extends BaseCardView {

    private Context context;
    private TextView titleView;
    private TextView textView;

    public BannerChildView(Context context) {
        // Each constructor chains to the three-argument one, so the layout is inflated once,
        // whichever constructor inflation or code calls.
        this(context, null);
    }

    public BannerChildView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BannerChildView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initViews(context);
    }

    public void initViews(Context context) {
        // The layout is inflated into this card, which keeps the two text views so that setEnable
        // can recolor them.
        View childView = LayoutInflater.from(context).inflate(R.layout.item_banner_child, this);
        titleView = childView.findViewById(R.id.tv_title);
        textView = childView.findViewById(R.id.tv_text);
    }

    /**
     * Only changes colors: true picks the select colors and false the banner defaults, both
     * resolved from the context saved at construction.
     */
    public void setEnable(boolean isSelect) {
        if (isSelect) {
            titleView.setTextColor(ContextCompat.getColor(context, R.color.title_bg_select));
            textView.setTextColor(ContextCompat.getColor(context, R.color.banner_text_40_select));
        } else {
            titleView.setTextColor(ContextCompat.getColor(context, R.color.banner_title));
            textView.setTextColor(ContextCompat.getColor(context, R.color.banner_text));
        }
    }
}
