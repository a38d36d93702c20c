// Stands in for ObjectAdapter of the private leanback fork com.open.leanback23 (not served): items
// with a presenter for each, telling its observers (ItemBridgeAdapter) what changed.
package com.open.leanback23.widget;

import android.support.v7.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

public abstract class ObjectAdapter {

    private final List<RecyclerView.AdapterDataObserver> mObservers = new ArrayList<>();
    private final PresenterSelector mPresenterSelector;

    public ObjectAdapter(PresenterSelector presenterSelector) {
        mPresenterSelector = presenterSelector;
    }

    public ObjectAdapter(final Presenter presenter) {
        this(new PresenterSelector() {
            @Override
            public Presenter getPresenter(Object item) {
                return presenter;
            }
        });
    }

    public final Presenter getPresenter(Object item) {
        return mPresenterSelector.getPresenter(item);
    }

    public abstract int size();

    public abstract Object get(int position);

    void registerObserver(RecyclerView.AdapterDataObserver observer) {
        mObservers.add(observer);
    }

    void unregisterObserver(RecyclerView.AdapterDataObserver observer) {
        mObservers.remove(observer);
    }

    protected final void notifyItemRangeChanged(int start, int count) {
        for (RecyclerView.AdapterDataObserver o : new ArrayList<>(mObservers)) o.onItemRangeChanged(start, count);
    }

    protected final void notifyItemRangeInserted(int start, int count) {
        for (RecyclerView.AdapterDataObserver o : new ArrayList<>(mObservers)) o.onItemRangeInserted(start, count);
    }

    protected final void notifyItemRangeRemoved(int start, int count) {
        for (RecyclerView.AdapterDataObserver o : new ArrayList<>(mObservers)) o.onItemRangeRemoved(start, count);
    }
}
