// Stands in for VerticalGridPresenter of the private leanback fork com.open.leanback23 (not served):
// shows an ObjectAdapter in a VerticalGridView of the given number of columns, zooms the focused
// item (raised too when needsDefaultShadow), and tells the item listeners of clicks and selection.
package com.open.leanback23.widget;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

/**
 * Builds a VerticalGridView for each bound ObjectAdapter, needing setNumberOfColumns before
 * onCreateViewHolder; it zooms focused items and passes clicks and selections to the listeners.
 */
public class VerticalGridPresenter extends Presenter {

    public static class ViewHolder extends Presenter.ViewHolder {
        final VerticalGridView mGridView;
        final ItemBridgeAdapter mItemBridgeAdapter;

        ViewHolder(VerticalGridView view, ItemBridgeAdapter adapter) {
            super(view);
            mGridView = view;
            mItemBridgeAdapter = adapter;
        }

        public VerticalGridView getGridView() {
            return mGridView;
        }

        public ItemBridgeAdapter getItemBridgeAdapter() {
            return mItemBridgeAdapter;
        }
    }

    private int mNumColumns = -1;
    private final int mZoomFactor;
    private OnItemViewClickedListener mOnItemViewClickedListener;
    private OnItemViewSelectedListener mOnItemViewSelectedListener;

    public VerticalGridPresenter() {
        this(3, true);
    }

    public VerticalGridPresenter(int focusZoomFactor, boolean useFocusDimmer) {
        // useFocusDimmer is ignored here, so unfocused items are never dimmed, unlike leanback,
        // where true dims them.
        mZoomFactor = focusZoomFactor;
    }

    public void setNumberOfColumns(int numColumns) {
        mNumColumns = numColumns;
    }

    public int getNumberOfColumns() {
        return mNumColumns;
    }

    public final void setOnItemViewClickedListener(OnItemViewClickedListener listener) {
        mOnItemViewClickedListener = listener;
    }

    public final void setOnItemViewSelectedListener(OnItemViewSelectedListener listener) {
        mOnItemViewSelectedListener = listener;
    }

    /** Whether the focused item is raised above the others. */
    public boolean needsDefaultShadow() {
        // Always false here, so focused items never rise; leanback answers true where it uses and
        // supports default shadows.
        return false;
    }

    @Override
    public final ViewHolder onCreateViewHolder(ViewGroup parent) {
        ItemBridgeAdapter adapter = new ItemBridgeAdapter() {
            @Override
            protected void onCreate(final ItemBridgeAdapter.ViewHolder itemHolder) {
                itemHolder.getViewHolder().view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (mOnItemViewClickedListener != null) {
                            mOnItemViewClickedListener.onItemClicked(itemHolder.getViewHolder(), itemHolder.getItem(), null, null);
                        }
                    }
                });
            }
        };
        ViewHolder vh = new ViewHolder(new VerticalGridView(parent.getContext()), adapter);
        initializeGridViewHolder(vh);
        return vh;
    }

    protected void initializeGridViewHolder(final ViewHolder vh) {
        if (mNumColumns <= 0) {
            throw new IllegalStateException("Number of columns must be set");
        }
        vh.mGridView.setNumColumns(mNumColumns);
        final FocusHighlightHandler zoom = new FocusHighlightHelper.BrowseItemFocusHighlight(mZoomFactor, false);
        final float raised = needsDefaultShadow() ? 8 * vh.view.getResources().getDisplayMetrics().density : 0;
        vh.mItemBridgeAdapter.setFocusHighlight(new FocusHighlightHandler() {
            @Override
            public void onItemFocused(View view, boolean hasFocus) {
                zoom.onItemFocused(view, hasFocus);
                view.setTranslationZ(hasFocus ? raised : 0);
            }

            @Override
            public void onInitializeView(View view) {
                zoom.onInitializeView(view);
            }
        });
        vh.mGridView.setOnChildViewHolderSelectedListener(new OnChildViewHolderSelectedListener() {
            @Override
            public void onChildViewHolderSelected(RecyclerView parent, RecyclerView.ViewHolder child, int position, int subposition) {
                // A cleared selection reaches no listener here, while leanback then calls
                // onItemSelected with all nulls.
                if (mOnItemViewSelectedListener != null && child != null) {
                    ItemBridgeAdapter.ViewHolder itemHolder = (ItemBridgeAdapter.ViewHolder) child;
                    mOnItemViewSelectedListener.onItemSelected(itemHolder.getViewHolder(), itemHolder.getItem(), null, null);
                }
            }
        });
    }

    @Override
    public void onBindViewHolder(Presenter.ViewHolder viewHolder, Object item) {
        ViewHolder vh = (ViewHolder) viewHolder;
        vh.mItemBridgeAdapter.setAdapter((ObjectAdapter) item);
        vh.mGridView.setAdapter(vh.mItemBridgeAdapter);
    }

    @Override
    public void onUnbindViewHolder(Presenter.ViewHolder viewHolder) {
        ViewHolder vh = (ViewHolder) viewHolder;
        vh.mItemBridgeAdapter.setAdapter(null);
        vh.mGridView.setAdapter(null);
    }
}
