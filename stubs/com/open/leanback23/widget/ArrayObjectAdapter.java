// Stands in for ArrayObjectAdapter of the private leanback fork com.open.leanback23 (not served):
// an ObjectAdapter over a list.
package com.open.leanback23.widget;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * Keeps items in an ArrayList and tells observers the position and count of each insertion,
 * removal or replacement; removeItems clips the count to the items that are left.
 */
public class ArrayObjectAdapter extends ObjectAdapter {

    private final List<Object> mItems = new ArrayList<>();

    public ArrayObjectAdapter(PresenterSelector presenterSelector) {
        super(presenterSelector);
    }

    public ArrayObjectAdapter(Presenter presenter) {
        super(presenter);
    }

    @Override
    public int size() {
        return mItems.size();
    }

    @Override
    public Object get(int index) {
        return mItems.get(index);
    }

    public int indexOf(Object item) {
        return mItems.indexOf(item);
    }

    public void add(Object item) {
        add(mItems.size(), item);
    }

    public void add(int index, Object item) {
        mItems.add(index, item);
        notifyItemRangeInserted(index, 1);
    }

    public void addAll(int index, Collection items) {
        if (items.isEmpty()) {
            return;
        }
        mItems.addAll(index, items);
        notifyItemRangeInserted(index, items.size());
    }

    public boolean remove(Object item) {
        int index = mItems.indexOf(item);
        if (index >= 0) {
            removeItems(index, 1);
        }
        return index >= 0;
    }

    public int removeItems(int position, int count) {
        int removed = Math.min(count, mItems.size() - position);
        if (removed <= 0) {
            return 0;
        }
        mItems.subList(position, position + removed).clear();
        notifyItemRangeRemoved(position, removed);
        return removed;
    }

    public void replace(int position, Object item) {
        mItems.set(position, item);
        notifyItemRangeChanged(position, 1);
    }

    public void clear() {
        removeItems(0, mItems.size());
    }
}
