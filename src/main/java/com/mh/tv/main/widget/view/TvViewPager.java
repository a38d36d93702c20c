package com.mh.tv.main.widget.view;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewParent;

/**
 * Pager of the home tabs. Left and right move the focus inside the current page only; at a page's
 * edge the focus stays, since the tabs change through the category row (the edge views post
 * "auto_slide"), never by the pager itself.
 */
public class TvViewPager extends ViewPager {

    public TvViewPager(Context context) {
        super(context);
    }

    public TvViewPager(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean arrowScroll(int direction) {
        if (direction != FOCUS_LEFT && direction != FOCUS_RIGHT) {
            return super.arrowScroll(direction);
        }
        // The search goes through the page's own views (grids scroll to their next item), as the
        // window would do; a result outside this pager is dropped.
        View focused = findFocus();
        View next = focused == null ? null : focused.focusSearch(direction);
        for (ViewParent p = next == null ? null : next.getParent(); p != null; p = p.getParent()) {
            if (p == this) {
                next.requestFocus(direction);
                break;
            }
        }
        return true;
    }
}
