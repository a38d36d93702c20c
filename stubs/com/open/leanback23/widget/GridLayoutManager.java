// Stands in for the GridLayoutManager of the private leanback fork com.open.leanback23 (not served),
// on recyclerview-v7's GridLayoutManager: lays out a BaseGridView and says whether focus may leave
// it at its ends (front/end of the scrolling axis, start/end of the other axis).
package com.open.leanback23.widget;

import android.view.View;

public class GridLayoutManager extends android.support.v7.widget.GridLayoutManager {

    private final BaseGridView mGrid;
    private boolean mFocusOutFront;
    private boolean mFocusOutEnd;
    private boolean mFocusOutSideStart = true;
    private boolean mFocusOutSideEnd = true;

    GridLayoutManager(BaseGridView grid, int orientation) {
        super(grid.getContext(), 1, orientation, false);
        mGrid = grid;
    }

    public void setFocusOutAllowed(boolean throughFront, boolean throughEnd) {
        mFocusOutFront = throughFront;
        mFocusOutEnd = throughEnd;
    }

    public void setFocusOutSideAllowed(boolean throughStart, boolean throughEnd) {
        mFocusOutSideStart = throughStart;
        mFocusOutSideEnd = throughEnd;
    }

    public void setOnChildSelectedListener(OnChildSelectedListener listener) {
        mGrid.setOnChildSelectedListener(listener);
    }

    /** As the fork does, the grid moves to an item at once when it takes focus, not over frames. */
    @Override
    public boolean requestChildRectangleOnScreen(android.support.v7.widget.RecyclerView parent, View child,
            android.graphics.Rect rect, boolean immediate, boolean focusedChildVisible) {
        return super.requestChildRectangleOnScreen(parent, child, rect, true, focusedChildVisible);
    }

    boolean canFocusOut(int direction) {
        boolean vertical = getOrientation() == VERTICAL;
        switch (direction) {
            case View.FOCUS_UP:
                return vertical ? mFocusOutFront : mFocusOutSideStart;
            case View.FOCUS_DOWN:
                return vertical ? mFocusOutEnd : mFocusOutSideEnd;
            case View.FOCUS_LEFT:
                return vertical ? mFocusOutSideStart : mFocusOutFront;
            case View.FOCUS_RIGHT:
                return vertical ? mFocusOutSideEnd : mFocusOutEnd;
            default:
                return true;
        }
    }
}
