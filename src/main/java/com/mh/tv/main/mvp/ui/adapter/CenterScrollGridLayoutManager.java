/*
 * Grid layout manager that keeps the focused item in the middle of the RecyclerView. Focus
 * requests, explicit smooth scrolls and layouts all go through scrollToCenter, whose scroller
 * aligns the target's centre with the parent's centre. inLayout and smoothScrolling stop a focus
 * request made during layout, or while a scroll is being started, from triggering another scroll.
 */
package com.mh.tv.main.mvp.ui.adapter;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearSmoothScroller;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.View;

public class CenterScrollGridLayoutManager extends GridLayoutManager {
    private boolean smoothScrolling;
    private boolean inLayout;
    private Context context;

    public CenterScrollGridLayoutManager(Context context, int spanCount) {
        super(context, spanCount);
        this.context = context;
    }

    /**
     * smoothScrolling is true only while startSmoothScroll runs, so it blocks re-entrant focus
     * scrolls during that call, not for the whole animation.
     */
    public void scrollToCenter(int position) {
        smoothScrolling = true;
        RecyclerView.SmoothScroller smoothScroller = new CenterSmoothScroller(context);
        smoothScroller.setTargetPosition(position);
        startSmoothScroll(smoothScroller);
        smoothScrolling = false;
    }

    @Override
    public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {
        scrollToCenter(position);
    }

    @Override
    public boolean onRequestChildFocus(RecyclerView parent, View child, View focused) {
        if (!inLayout && !smoothScrolling) {
            scrollToCenter(getPosition(child));
        }

        return true;
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        inLayout = true;
        try {
            super.onLayoutChildren(recycler, state);
            // Example with span count 4 and 20 attached children: a focused child at position 10
            // gives 10 >= 4 and is recentred, while one at position 18 gives 2 and is left alone.
            if (getFocusedChild() != null && !smoothScrolling
                    && getChildCount() - getPosition(getFocusedChild()) >= getSpanCount()) {
                scrollToCenter(getPosition(getFocusedChild()));
            }
        } catch (IndexOutOfBoundsException e) {
            // 布局时数据变化导致的越界直接忽略
        }
        // Reset after the catch, so a swallowed index error still clears the flag.
        inLayout = false;
    }

    private class CenterSmoothScroller extends LinearSmoothScroller {

        public CenterSmoothScroller(Context context) {
            super(context);
        }

        @Override
        public int calculateDtToFit(int viewStart, int viewEnd, int boxStart, int boxEnd, int snapPreference) {

            // Example: a box of 0..1000 has its centre at 500 and a view at 800..1000 has its
            // centre at 900, so dt is -400 and the view ends at 400..600; snapPreference is
            // ignored.
            return (boxStart + (boxEnd - boxStart) / 2) - (viewStart + (viewEnd - viewStart) / 2);

        }

        @Override
        protected float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
            // Milliseconds per pixel: at 320 dpi this is about 0.078 ms, so a 1000 px scroll takes
            // about 78 ms.
            return 25f / displayMetrics.densityDpi;
        }
    }
}
