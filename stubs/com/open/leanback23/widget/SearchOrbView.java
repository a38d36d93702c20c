// Stands in for SearchOrbView of the private leanback fork com.open.leanback23 (not served): the
// search button of a TitleView, here a plain focusable frame.
package com.open.leanback23.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class SearchOrbView extends FrameLayout {

    public SearchOrbView(Context context) {
        this(context, null);
    }

    public SearchOrbView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SearchOrbView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setFocusable(true);
    }
}
