// Stands in for OnItemViewClickedListener of the private leanback fork com.open.leanback23 (not
// served): told when an item is clicked, with its row (null in a plain grid).
package com.open.leanback23.widget;

public interface OnItemViewClickedListener {
    void onItemClicked(Presenter.ViewHolder itemViewHolder, Object item, RowPresenter.ViewHolder rowViewHolder, Object row);
}
