// Stands in for BaseGridView of the private leanback fork com.open.leanback23 (not served): a
// RecyclerView laid out in a grid that moves focus with the D-pad, keeps a selected position in step
// with focus (and focus with a selected position set in code), tells its listeners, gives focus
// entering it to the selected item, and spaces its items by the given margins.
package com.open.leanback23.widget;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewParent;

import java.util.ArrayList;

public abstract class BaseGridView extends RecyclerView {

    public interface OnKeyInterceptListener {
        boolean onInterceptKeyEvent(KeyEvent event);
    }

    final GridLayoutManager mLayoutManager;
    private int mSelectedPosition = NO_POSITION;
    private boolean mSelectionPending;
    private int mHorizontalMargin;
    private int mVerticalMargin;
    private OnChildSelectedListener mChildSelectedListener;
    private OnChildViewHolderSelectedListener mChildViewHolderSelectedListener;
    private OnKeyInterceptListener mOnKeyInterceptListener;
    private boolean mHasOverlappingRendering = true;

    BaseGridView(Context context, AttributeSet attrs, int defStyle, int orientation) {
        super(context, attrs, defStyle);
        mLayoutManager = new GridLayoutManager(this, orientation);
        setLayoutManager(mLayoutManager);
        setDescendantFocusability(FOCUS_AFTER_DESCENDANTS);
        setChildrenDrawingOrderEnabled(true);
        addItemDecoration(new ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, State state) {
                int position = parent.getChildLayoutPosition(view);
                int span = mLayoutManager.getSpanCount();
                boolean vertical = mLayoutManager.getOrientation() == VERTICAL;
                int along = position >= span ? (vertical ? mVerticalMargin : mHorizontalMargin) : 0;
                int across = position % span != 0 ? (vertical ? mHorizontalMargin : mVerticalMargin) : 0;
                if (vertical) {
                    outRect.set(across, along, 0, 0);
                } else {
                    outRect.set(along, across, 0, 0);
                }
            }
        });
        addOnScrollListener(new OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                if (newState == SCROLL_STATE_IDLE) {
                    applySelection();
                }
            }
        });
    }

    public GridLayoutManager getBaseGridViewLayoutManager() {
        return mLayoutManager;
    }

    public void setOnChildSelectedListener(OnChildSelectedListener listener) {
        mChildSelectedListener = listener;
    }

    public void setOnChildViewHolderSelectedListener(OnChildViewHolderSelectedListener listener) {
        mChildViewHolderSelectedListener = listener;
    }

    public void setOnKeyInterceptListener(OnKeyInterceptListener listener) {
        mOnKeyInterceptListener = listener;
    }

    public void setHorizontalMargin(int margin) {
        mHorizontalMargin = margin;
        invalidateItemDecorations();
    }

    public void setVerticalMargin(int margin) {
        mVerticalMargin = margin;
        invalidateItemDecorations();
    }

    public void setHasOverlappingRendering(boolean hasOverlapping) {
        mHasOverlappingRendering = hasOverlapping;
    }

    @Override
    public boolean hasOverlappingRendering() {
        return mHasOverlappingRendering;
    }

    /** Only the plain strategy (scroll just enough to show the focused item) is done here. */
    public void setFocusScrollStrategy(int scrollStrategy) {
    }

    public int getSelectedPosition() {
        return mSelectedPosition;
    }

    public void setSelectedPosition(int position) {
        mSelectedPosition = position;
        mSelectionPending = true;
        scrollToPosition(position);
    }

    /** As in the leanback grid, scrolling to a position in code selects it too. */
    @Override
    public void scrollToPosition(int position) {
        mSelectedPosition = position;
        mSelectionPending = true;
        super.scrollToPosition(position);
    }

    public void setSelectedPositionSmooth(int position) {
        mSelectedPosition = position;
        mSelectionPending = true;
        smoothScrollToPosition(position);
    }

    /** Whether an item before the given one lies in the same line along the scrolling axis. */
    public boolean hasPreviousViewInSameRow(int position) {
        return position != NO_POSITION && position >= mLayoutManager.getSpanCount();
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        applySelection();
    }

    /** Settles the selection after a layout or scroll: the first item at the start, focus on the
     * position set in code, and the listeners told. */
    private void applySelection() {
        int count = getAdapter() == null ? 0 : getAdapter().getItemCount();
        if (count == 0) {
            return;
        }
        if (mSelectedPosition == NO_POSITION || mSelectedPosition >= count) {
            mSelectedPosition = mSelectedPosition == NO_POSITION ? 0 : count - 1;
            mSelectionPending = true;
        }
        View view = mLayoutManager.findViewByPosition(mSelectedPosition);
        if (!mSelectionPending || view == null) {
            return;
        }
        mSelectionPending = false;
        if (hasFocus() && !view.hasFocus()) {
            view.requestFocus();
        }
        dispatchChildSelected(view, mSelectedPosition);
    }

    @Override
    public void requestChildFocus(View child, View focused) {
        super.requestChildFocus(child, focused);
        // While a position set in code waits for its laid-out item, focus given to another item
        // leaves the selection alone; applySelection then moves the focus to it.
        View selected = mSelectionPending ? mLayoutManager.findViewByPosition(mSelectedPosition) : null;
        if (selected != null && selected != child) {
            return;
        }
        int position = getChildAdapterPosition(child);
        if (position != NO_POSITION && (position != mSelectedPosition || mSelectionPending)) {
            mSelectedPosition = position;
            mSelectionPending = false;
            dispatchChildSelected(child, position);
        }
    }

    void dispatchChildSelected(View view, int position) {
        if (mChildSelectedListener != null) {
            mChildSelectedListener.onChildSelected(this, view, position, getChildItemId(view));
        }
        if (mChildViewHolderSelectedListener != null) {
            mChildViewHolderSelectedListener.onChildViewHolderSelected(this, getChildViewHolder(view), position, 0);
        }
    }

    /** Focus coming from outside goes to the selected item. */
    @Override
    public void addFocusables(ArrayList<View> views, int direction, int focusableMode) {
        View selected = mSelectedPosition == NO_POSITION ? null : mLayoutManager.findViewByPosition(mSelectedPosition);
        if (hasFocus() || selected == null || !selected.hasFocusable()) {
            super.addFocusables(views, direction, focusableMode);
        } else {
            selected.addFocusables(views, direction, focusableMode);
        }
    }

    @Override
    protected boolean onRequestFocusInDescendants(int direction, Rect previouslyFocusedRect) {
        View selected = mSelectedPosition == NO_POSITION ? null : mLayoutManager.findViewByPosition(mSelectedPosition);
        return selected != null && selected.requestFocus(direction, previouslyFocusedRect)
                || super.onRequestFocusInDescendants(direction, previouslyFocusedRect);
    }

    /** Keeps focus inside where the layout manager does not let it leave. */
    @Override
    public View focusSearch(View focused, int direction) {
        View result = super.focusSearch(focused, direction);
        if (result == null || result == focused || isDescendant(result)) {
            return result;
        }
        return mLayoutManager.canFocusOut(direction) ? result : focused;
    }

    private boolean isDescendant(View view) {
        for (ViewParent parent = view.getParent(); parent != null; parent = parent.getParent()) {
            if (parent == this) {
                return true;
            }
        }
        return false;
    }

    /** The D-pad keys that nothing inside consumed move focus to the next item. */
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        if (mOnKeyInterceptListener != null && mOnKeyInterceptListener.onInterceptKeyEvent(event)) {
            return true;
        }
        if (super.dispatchKeyEvent(event)) {
            return true;
        }
        int direction = focusDirection(event.getKeyCode());
        View focused = findFocus();
        if (direction == 0 || event.getAction() != KeyEvent.ACTION_DOWN || focused == null || focused == this) {
            return false;
        }
        // As the window does, the activity's onKeyDown hears the key first; focus then moves from where it is.
        Context c = getContext();
        while (!(c instanceof Activity) && c instanceof ContextWrapper) {
            c = ((ContextWrapper) c).getBaseContext();
        }
        if (c instanceof Activity && ((Activity) c).getWindow().getDecorView() == getRootView()
                && ((Activity) c).onKeyDown(event.getKeyCode(), event)) {
            return true;
        }
        focused = getRootView().findFocus();
        View next = focused == null ? null : focused.focusSearch(direction);
        return next != null && (next == focused || next.requestFocus(direction));
    }

    private static int focusDirection(int keyCode) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_DPAD_UP:
                return FOCUS_UP;
            case KeyEvent.KEYCODE_DPAD_DOWN:
                return FOCUS_DOWN;
            case KeyEvent.KEYCODE_DPAD_LEFT:
                return FOCUS_LEFT;
            case KeyEvent.KEYCODE_DPAD_RIGHT:
                return FOCUS_RIGHT;
            default:
                return 0;
        }
    }

    /** The focused item is drawn last, so that its zoom covers its neighbours. */
    @Override
    protected int getChildDrawingOrder(int childCount, int i) {
        View focused = getFocusedChild();
        int last = focused == null ? -1 : indexOfChild(focused);
        if (last < 0 || i < last) {
            return i;
        }
        return i == childCount - 1 ? last : i + 1;
    }
}
