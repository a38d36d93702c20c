// Stands in for ListRowPresenter of the private leanback fork com.open.leanback23 (not served): shows
// a ListRow's items in a HorizontalGridView, each made by its own presenter, wrapped in a
// ShadowOverlayContainer and zoomed while focused.
package com.open.leanback23.widget;

import android.view.ViewGroup;

public class ListRowPresenter extends RowPresenter {

    public static class ViewHolder extends RowPresenter.ViewHolder {
        final HorizontalGridView mGridView;
        final ItemBridgeAdapter mItemBridgeAdapter = new ItemBridgeAdapter();

        public ViewHolder(ListRowView rootView, HorizontalGridView gridView) {
            super(rootView);
            mGridView = gridView;
        }

        public final HorizontalGridView getGridView() {
            return mGridView;
        }

        public final ItemBridgeAdapter getBridgeAdapter() {
            return mItemBridgeAdapter;
        }
    }

    private int mNumRows = 1;
    private final int mZoomFactor;

    public ListRowPresenter() {
        this(2);
    }

    public ListRowPresenter(int focusZoomFactor) {
        mZoomFactor = focusZoomFactor;
    }

    public void setNumRows(int numRows) {
        mNumRows = numRows;
    }

    @Override
    protected RowPresenter.ViewHolder createRowViewHolder(ViewGroup parent) {
        ListRowView rowView = new ListRowView(parent.getContext());
        return new ViewHolder(rowView, rowView.getGridView());
    }

    @Override
    protected void initializeRowViewHolder(RowPresenter.ViewHolder holder) {
        super.initializeRowViewHolder(holder);
        ViewHolder vh = (ViewHolder) holder;
        vh.mGridView.setNumRows(mNumRows);
        vh.mItemBridgeAdapter.setWrapper(new ShadowOverlayWrapper(null));
        vh.mItemBridgeAdapter.setFocusHighlight(new FocusHighlightHelper.BrowseItemFocusHighlight(mZoomFactor, false));
    }

    @Override
    protected void onBindRowViewHolder(RowPresenter.ViewHolder holder, Object item) {
        super.onBindRowViewHolder(holder, item);
        ViewHolder vh = (ViewHolder) holder;
        vh.mItemBridgeAdapter.setAdapter(((ListRow) item).getAdapter());
        vh.mGridView.setAdapter(vh.mItemBridgeAdapter);
    }

    @Override
    protected void onUnbindRowViewHolder(RowPresenter.ViewHolder holder) {
        ViewHolder vh = (ViewHolder) holder;
        vh.mGridView.setAdapter(null);
        vh.mItemBridgeAdapter.setAdapter(null);
        super.onUnbindRowViewHolder(holder);
    }
}
