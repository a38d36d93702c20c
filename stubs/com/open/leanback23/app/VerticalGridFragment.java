// Stands in for VerticalGridFragment of the private leanback fork com.open.leanback23 (not served): a
// framework Fragment (its hosts use getFragmentManager) showing an ObjectAdapter in the
// VerticalGridView of a VerticalGridPresenter, under an optional title that hides once the selection
// leaves the first line. The fork took its layouts from the arguments of onCreateView:
// RESOURCEID_CONTENT names a layout that receives the grid as its first child (-1: an empty frame),
// RESOURCEID_TITLE a title layout (-1: a plain title text; absent: no title). The grid asks the
// fragment's onLoadMore for more items at its end.
package com.open.leanback23.app;

import android.os.Bundle;
import android.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.open.leanback23.widget.ObjectAdapter;
import com.open.leanback23.widget.OnItemViewClickedListener;
import com.open.leanback23.widget.OnItemViewSelectedListener;
import com.open.leanback23.widget.Presenter;
import com.open.leanback23.widget.RowPresenter;
import com.open.leanback23.widget.TitleView;
import com.open.leanback23.widget.VerticalGridPresenter;
import com.open.leanback23.widget.VerticalGridView;

/**
 * Builds a vertical layout with an optional title above a weighted content group, inserts the grid
 * presenter's view as that group's first child, binds any stored adapter, and routes the grid's
 * load-more calls to onLoadMore. setGridPresenter must come before onCreateView;
 * getSelectedPosition and the margin setters need the created view, since getGridView gives null
 * before it and after onDestroyView. Selections reported by the presenter pass through an inner
 * listener that forwards them to the caller's listener. Unless titleHideInterrupt is set, that
 * listener first shows the title only while the selected position is below the span count: with
 * four, position 3 shows it and 4 hides it.
 */
public class VerticalGridFragment extends Fragment implements VerticalGridView.OnLoadMoreListener {

    public static final String RESOURCEID_TITLE = "resourceid_title";
    public static final String RESOURCEID_CONTENT = "resourceid_content";

    private ObjectAdapter mAdapter;
    private VerticalGridPresenter mGridPresenter;
    private VerticalGridPresenter.ViewHolder mGridViewHolder;
    private OnItemViewClickedListener mOnItemViewClickedListener;
    private OnItemViewSelectedListener mOnItemViewSelectedListener;
    private View mRootView;
    private View mContentView;
    private View mTitleView;
    private CharSequence mTitle;
    private boolean mTitleHideInterrupted;
    private boolean mEntrancePending;

    private final OnItemViewSelectedListener mViewSelectedListener = new OnItemViewSelectedListener() {
        @Override
        public void onItemSelected(Presenter.ViewHolder itemViewHolder, Object item, RowPresenter.ViewHolder rowViewHolder, Object row) {
            if (mTitleView != null && !mTitleHideInterrupted) {
                boolean show = !getGridView().hasPreviousViewInSameRow(getSelectedPosition());
                mTitleView.setVisibility(show ? View.VISIBLE : View.GONE);
            }
            if (mOnItemViewSelectedListener != null) {
                mOnItemViewSelectedListener.onItemSelected(itemViewHolder, item, rowViewHolder, row);
            }
        }
    };

    public void setGridPresenter(VerticalGridPresenter gridPresenter) {
        mGridPresenter = gridPresenter;
        gridPresenter.setOnItemViewSelectedListener(mViewSelectedListener);
        gridPresenter.setOnItemViewClickedListener(mOnItemViewClickedListener);
    }

    public void setAdapter(ObjectAdapter adapter) {
        mAdapter = adapter;
        if (mGridViewHolder != null) {
            mGridPresenter.onBindViewHolder(mGridViewHolder, adapter);
        }
    }

    public void setOnItemViewClickedListener(OnItemViewClickedListener listener) {
        mOnItemViewClickedListener = listener;
        if (mGridPresenter != null) {
            mGridPresenter.setOnItemViewClickedListener(listener);
        }
    }

    public void setOnItemViewSelectedListener(OnItemViewSelectedListener listener) {
        mOnItemViewSelectedListener = listener;
    }

    public void setTitle(CharSequence title) {
        mTitle = title;
        showTitleText();
    }

    public void setTitleView(View titleView) {
        mTitleView = titleView;
        showTitleText();
    }

    private void showTitleText() {
        if (mTitleView instanceof TitleView) {
            ((TitleView) mTitleView).setTitle(mTitle);
        } else if (mTitleView instanceof TextView) {
            ((TextView) mTitleView).setText(mTitle);
        }
    }

    /** Keeps the title shown wherever the selection is. */
    public void titleHideInterrupt(boolean interrupt) {
        mTitleHideInterrupted = interrupt;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Bundle args = savedInstanceState == null ? new Bundle() : savedInstanceState;
        LinearLayout root = new LinearLayout(inflater.getContext());
        root.setOrientation(LinearLayout.VERTICAL);
        if (args.containsKey(RESOURCEID_TITLE)) {
            int titleId = args.getInt(RESOURCEID_TITLE);
            View title = titleId == -1 ? newTitleText(inflater) : inflater.inflate(titleId, root, false);
            root.addView(title);
            setTitleView(title);
        }
        int contentId = args.getInt(RESOURCEID_CONTENT, -1);
        ViewGroup content = contentId == -1 ? new FrameLayout(inflater.getContext()) : (ViewGroup) inflater.inflate(contentId, root, false);
        root.addView(content, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        mGridViewHolder = mGridPresenter.onCreateViewHolder(content);
        content.addView(mGridViewHolder.view, 0, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        mGridViewHolder.getGridView().setOnLoadMoreListener(this);
        if (mAdapter != null) {
            mGridPresenter.onBindViewHolder(mGridViewHolder, mAdapter);
        }
        content.setAlpha(mEntrancePending ? 0 : 1);
        mContentView = content;
        mRootView = root;
        return root;
    }

    private TextView newTitleText(LayoutInflater inflater) {
        TextView title = new TextView(inflater.getContext());
        title.setTextSize(28);
        title.setTextColor(0xffffffff);
        return title;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        mGridViewHolder = null;
        mRootView = null;
        mContentView = null;
        mTitleView = null;
    }

    /** Hides the grid until startEntranceTransition. */
    public void prepareEntranceTransition() {
        mEntrancePending = true;
        if (mContentView != null) {
            mContentView.setAlpha(0);
        }
    }

    public void startEntranceTransition() {
        mEntrancePending = false;
        if (mContentView != null) {
            mContentView.animate().alpha(1).setDuration(300);
        }
    }

    public VerticalGridView getGridView() {
        return mGridViewHolder == null ? null : mGridViewHolder.getGridView();
    }

    public View getRootView() {
        return mRootView;
    }

    public int getSelectedPosition() {
        return getGridView().getSelectedPosition();
    }

    public int getItemCount() {
        return mAdapter == null ? 0 : mAdapter.size();
    }

    public void setHorizontalMargin(int margin) {
        getGridView().setHorizontalMargin(margin);
    }

    public void setVerticalMargin(int margin) {
        getGridView().setVerticalMargin(margin);
    }

    /** Called when the grid's selection reaches its end; subclasses load more items. */
    @Override
    public void onLoadMore() {
    }
}
