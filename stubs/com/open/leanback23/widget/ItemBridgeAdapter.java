// Stands in for ItemBridgeAdapter of the private leanback fork com.open.leanback23 (not served): a
// RecyclerView adapter over an ObjectAdapter that makes and binds each item's view through the
// presenter chosen for it, optionally wraps the view, and zooms it on focus through a
// FocusHighlightHandler.
package com.open.leanback23.widget;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;

public class ItemBridgeAdapter extends RecyclerView.Adapter<ItemBridgeAdapter.ViewHolder> {

    /** Hooks for the users of the adapter; the fork passes the adapter position to onBind. */
    public static class AdapterListener {
        public void onCreate(ViewHolder viewHolder) {
        }

        public void onBind(ViewHolder viewHolder, int position) {
        }

        public void onUnbind(ViewHolder viewHolder) {
        }

        public void onAttachedToWindow(ViewHolder viewHolder) {
        }

        public void onDetachedFromWindow(ViewHolder viewHolder) {
        }
    }

    /** Puts each presenter view into a wrapper view, which becomes the item view. */
    public static abstract class Wrapper {
        public abstract View createWrapper(View parent);

        public abstract void wrap(View wrapper, View wrapped);
    }

    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnFocusChangeListener {
        final Presenter mPresenter;
        final Presenter.ViewHolder mHolder;
        private final View.OnFocusChangeListener mChainedListener;
        Object mItem;

        ViewHolder(Presenter presenter, View view, Presenter.ViewHolder holder) {
            super(view);
            mPresenter = presenter;
            mHolder = holder;
            mChainedListener = holder.view.getOnFocusChangeListener();
            holder.view.setOnFocusChangeListener(this);
        }

        public final Presenter getPresenter() {
            return mPresenter;
        }

        public final Presenter.ViewHolder getViewHolder() {
            return mHolder;
        }

        public final Object getItem() {
            return mItem;
        }

        @Override
        public void onFocusChange(View view, boolean hasFocus) {
            if (mFocusHighlight != null) {
                mFocusHighlight.onItemFocused(itemView, hasFocus);
            }
            if (mChainedListener != null) {
                mChainedListener.onFocusChange(view, hasFocus);
            }
        }
    }

    private final RecyclerView.AdapterDataObserver mDataObserver = new RecyclerView.AdapterDataObserver() {
        @Override
        public void onItemRangeChanged(int positionStart, int itemCount) {
            notifyItemRangeChanged(positionStart, itemCount);
        }

        @Override
        public void onItemRangeInserted(int positionStart, int itemCount) {
            notifyItemRangeInserted(positionStart, itemCount);
        }

        @Override
        public void onItemRangeRemoved(int positionStart, int itemCount) {
            notifyItemRangeRemoved(positionStart, itemCount);
        }
    };

    private final List<Presenter> mPresenters = new ArrayList<>();
    /** Presenter of each bound item: as in the fork's relayout, an item on show keeps its view. */
    private final Map<Object, Presenter> mBound = new IdentityHashMap<>();
    private ObjectAdapter mAdapter;
    private Wrapper mWrapper;
    private FocusHighlightHandler mFocusHighlight;
    private AdapterListener mAdapterListener;

    public ItemBridgeAdapter(ObjectAdapter adapter) {
        setAdapter(adapter);
    }

    public ItemBridgeAdapter() {
    }

    public void setAdapter(ObjectAdapter adapter) {
        if (adapter == mAdapter) {
            return;
        }
        if (mAdapter != null) {
            mAdapter.unregisterObserver(mDataObserver);
        }
        mAdapter = adapter;
        if (adapter != null) {
            adapter.registerObserver(mDataObserver);
        }
        notifyDataSetChanged();
    }

    public void setAdapterListener(AdapterListener listener) {
        mAdapterListener = listener;
    }

    public void setFocusHighlight(FocusHighlightHandler focusHighlight) {
        mFocusHighlight = focusHighlight;
    }

    void setWrapper(Wrapper wrapper) {
        mWrapper = wrapper;
    }

    @Override
    public int getItemCount() {
        return mAdapter == null ? 0 : mAdapter.size();
    }

    @Override
    public int getItemViewType(int position) {
        Object item = mAdapter.get(position);
        Presenter presenter = mBound.containsKey(item) ? mBound.get(item) : mAdapter.getPresenter(item);
        int type = mPresenters.indexOf(presenter);
        if (type < 0) {
            mPresenters.add(presenter);
            type = mPresenters.size() - 1;
        }
        return type;
    }

    @Override
    public final ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Presenter presenter = mPresenters.get(viewType);
        Presenter.ViewHolder holder = presenter.onCreateViewHolder(parent);
        View view = holder.view;
        if (mWrapper != null) {
            view = mWrapper.createWrapper(parent);
            mWrapper.wrap(view, holder.view);
        }
        ViewHolder viewHolder = new ViewHolder(presenter, view, holder);
        onCreate(viewHolder);
        if (mAdapterListener != null) {
            mAdapterListener.onCreate(viewHolder);
        }
        if (mFocusHighlight != null) {
            mFocusHighlight.onInitializeView(view);
        }
        return viewHolder;
    }

    @Override
    public final void onBindViewHolder(ViewHolder holder, int position) {
        mBound.remove(holder.mItem);
        holder.mItem = mAdapter.get(position);
        mBound.put(holder.mItem, holder.mPresenter);
        holder.mPresenter.onBindViewHolder(holder.mHolder, holder.mItem);
        onBind(holder);
        if (mAdapterListener != null) {
            mAdapterListener.onBind(holder, position);
        }
    }

    @Override
    public final void onViewRecycled(ViewHolder holder) {
        mBound.remove(holder.mItem);
        holder.mPresenter.onUnbindViewHolder(holder.mHolder);
        if (mAdapterListener != null) {
            mAdapterListener.onUnbind(holder);
        }
        holder.mItem = null;
    }

    @Override
    public final void onViewAttachedToWindow(ViewHolder holder) {
        if (mAdapterListener != null) {
            mAdapterListener.onAttachedToWindow(holder);
        }
    }

    @Override
    public final void onViewDetachedFromWindow(ViewHolder holder) {
        if (mAdapterListener != null) {
            mAdapterListener.onDetachedFromWindow(holder);
        }
    }

    /** Called for each new view holder, before the AdapterListener. */
    protected void onCreate(ViewHolder viewHolder) {
    }

    /** Called for each bind, before the AdapterListener. */
    protected void onBind(ViewHolder viewHolder) {
    }
}
