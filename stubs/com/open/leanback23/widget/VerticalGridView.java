// Stands in for VerticalGridView of the private leanback fork com.open.leanback23 (not served): a
// BaseGridView scrolling vertically in columns; the fork asks an OnLoadMoreListener for more items
// when the selection reaches the last line, until told there is no more.
package com.open.leanback23.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class VerticalGridView extends BaseGridView {

    public interface OnLoadMoreListener {
        void onLoadMore();
    }

    private OnLoadMoreListener mLoadMoreListener;
    private boolean mLoadingMore;
    private boolean mNoMoreData;

    public VerticalGridView(Context context) {
        this(context, null);
    }

    public VerticalGridView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VerticalGridView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle, VERTICAL);
    }

    public void setNumColumns(int numColumns) {
        mLayoutManager.setSpanCount(numColumns);
    }

    public void setOnLoadMoreListener(OnLoadMoreListener listener) {
        mLoadMoreListener = listener;
    }

    /** The items asked for have come; the end of the grid may ask again. */
    public void endMoreRefreshComplete() {
        mLoadingMore = false;
    }

    /** There are no more items to ask for. */
    public void endRefreshingWithNoMoreData() {
        mLoadingMore = false;
        mNoMoreData = true;
    }

    /** Whether the selected item is on the last line of the grid. */
    public boolean isLastRow() {
        int columns = mLayoutManager.getSpanCount();
        int count = getAdapter() == null ? 0 : getAdapter().getItemCount();
        return count > 0 && getSelectedPosition() / columns == (count - 1) / columns;
    }

    @Override
    void dispatchChildSelected(View view, int position) {
        super.dispatchChildSelected(view, position);
        if (mLoadMoreListener != null && !mLoadingMore && !mNoMoreData && isLastRow()) {
            mLoadingMore = true;
            mLoadMoreListener.onLoadMore();
        }
    }
}
