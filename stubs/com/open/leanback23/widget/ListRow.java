// Stands in for ListRow of the private leanback fork com.open.leanback23 (not served): a row whose
// items are an ObjectAdapter, shown by ListRowPresenter.
package com.open.leanback23.widget;

public class ListRow extends Row {

    private final ObjectAdapter mAdapter;

    public ListRow(HeaderItem header, ObjectAdapter adapter) {
        super(header);
        mAdapter = adapter;
    }

    public ListRow(ObjectAdapter adapter) {
        mAdapter = adapter;
    }

    public final ObjectAdapter getAdapter() {
        return mAdapter;
    }
}
