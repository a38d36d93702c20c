/*
 * Makes a plain card that inflates shadow_container into itself and adds no content, listeners or
 * focus setup of its own.
 */
package com.mh.tv.main.widget.view;

import android.content.Context;
import android.support.v17.leanback.widget.BaseCardView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import com.mh.tv.main.R;
import com.open.leanback23.widget.FocusHighlightHelper;

public class MainTextView extends BaseCardView {

    private FocusHighlightHelper.BrowseItemFocusHighlight focusHighlight = new FocusHighlightHelper.BrowseItemFocusHighlight(2, false);
    public MainTextView(Context context) {
        this(context,null);
    }

    public MainTextView(Context context, final AttributeSet attrs) {
        super(context, attrs, R.style.TextCardStyle);
        // Inflating with this card as the attached root returns the card itself, so the local
        // variable is the card and is not used further.
        FrameLayout shadowContainer=(FrameLayout)LayoutInflater.from(getContext()).inflate(R.layout.shadow_container,this);
    }
}
