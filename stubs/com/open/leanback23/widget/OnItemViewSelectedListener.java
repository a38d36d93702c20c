// Stands in for OnItemViewSelectedListener of the private leanback fork com.open.leanback23 (not
// served): told when an item is selected, with its row (null in a plain grid).
package com.open.leanback23.widget;

public interface OnItemViewSelectedListener {
    void onItemSelected(Presenter.ViewHolder itemViewHolder, Object item, RowPresenter.ViewHolder rowViewHolder, Object row);
}
