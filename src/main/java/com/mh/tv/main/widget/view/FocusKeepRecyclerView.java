package com.mh.tv.main.widget.view;

import android.content.Context;
import android.graphics.Rect;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;

/**
 * A RecyclerView that keeps the adapter position of its focused item (or the one given to
 * setCurrentFocusPosition); focus coming into the list goes back to that item while it is laid out.
 */
public class FocusKeepRecyclerView extends RecyclerView {

    private int currentFocusPosition = 0;

    public FocusKeepRecyclerView(Context context) {
        super(context);
    }

    public FocusKeepRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public FocusKeepRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public int getCurrentFocusPosition() {
        return currentFocusPosition;
    }

    public void setCurrentFocusPosition(int position) {
        currentFocusPosition = position;
    }

    @Override
    public void requestChildFocus(View child, View focused) {
        int position = getChildAdapterPosition(child);
        if (position != NO_POSITION) {
            currentFocusPosition = position;
        }
        super.requestChildFocus(child, focused);
    }

    @Override
    public void addFocusables(ArrayList<View> views, int direction, int focusableMode) {
        // From outside, only the kept item is offered to the focus search.
        View kept = hasFocus() ? null : keptView();
        int count = views.size();
        if (kept != null) {
            kept.addFocusables(views, direction, focusableMode);
        }
        if (views.size() == count) {
            super.addFocusables(views, direction, focusableMode);
        }
    }

    @Override
    protected boolean onRequestFocusInDescendants(int direction, Rect previouslyFocusedRect) {
        View kept = keptView();
        if (kept != null && kept.requestFocus(direction, previouslyFocusedRect)) {
            return true;
        }
        return super.onRequestFocusInDescendants(direction, previouslyFocusedRect);
    }

    private View keptView() {
        return getLayoutManager() == null ? null : getLayoutManager().findViewByPosition(currentFocusPosition);
    }
}
