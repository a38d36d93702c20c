// Stands in for RowHeaderPresenter of the private leanback fork com.open.leanback23 (not served):
// shows the name of a row's HeaderItem in a RowHeaderView, which is gone when the row has none.
package com.open.leanback23.widget;

import android.view.View;
import android.view.ViewGroup;

public class RowHeaderPresenter extends Presenter {

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent) {
        return new ViewHolder(new RowHeaderView(parent.getContext()));
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, Object item) {
        HeaderItem header = item == null ? null : ((Row) item).getHeaderItem();
        ((RowHeaderView) viewHolder.view).setText(header == null ? null : header.getName());
        viewHolder.view.setVisibility(header == null ? View.GONE : View.VISIBLE);
    }

    @Override
    public void onUnbindViewHolder(ViewHolder viewHolder) {
        ((RowHeaderView) viewHolder.view).setText(null);
    }
}
