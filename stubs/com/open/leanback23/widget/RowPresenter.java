// Stands in for RowPresenter of the private leanback fork com.open.leanback23 (not served): the
// presenter of a Row. Subclasses make and bind the row view; the header, when there is a header
// presenter, is shown above it in a RowContainerView.
package com.open.leanback23.widget;

import android.view.View;
import android.view.ViewGroup;

public abstract class RowPresenter extends Presenter {

    public static class ViewHolder extends Presenter.ViewHolder {
        Presenter.ViewHolder mHeaderViewHolder;
        Row mRow;
        Object mRowObject;

        public ViewHolder(View view) {
            super(view);
        }

        public final Row getRow() {
            return mRow;
        }

        public final Object getRowObject() {
            return mRowObject;
        }
    }

    /** The holder of the container view, pointing at the row's own holder. */
    private static class ContainerViewHolder extends Presenter.ViewHolder {
        final ViewHolder mRowViewHolder;

        ContainerViewHolder(View view, ViewHolder rowViewHolder) {
            super(view);
            mRowViewHolder = rowViewHolder;
        }
    }

    private RowHeaderPresenter mHeaderPresenter = new RowHeaderPresenter();

    public final void setHeaderPresenter(RowHeaderPresenter headerPresenter) {
        mHeaderPresenter = headerPresenter;
    }

    public final RowHeaderPresenter getHeaderPresenter() {
        return mHeaderPresenter;
    }

    public final ViewHolder getRowViewHolder(Presenter.ViewHolder holder) {
        return holder instanceof ContainerViewHolder ? ((ContainerViewHolder) holder).mRowViewHolder : (ViewHolder) holder;
    }

    @Override
    public final Presenter.ViewHolder onCreateViewHolder(ViewGroup parent) {
        ViewHolder vh = createRowViewHolder(parent);
        initializeRowViewHolder(vh);
        if (mHeaderPresenter == null) {
            return vh;
        }
        vh.mHeaderViewHolder = mHeaderPresenter.onCreateViewHolder(parent);
        return new ContainerViewHolder(new RowContainerView(parent.getContext(), vh.mHeaderViewHolder.view, vh.view), vh);
    }

    protected abstract ViewHolder createRowViewHolder(ViewGroup parent);

    protected void initializeRowViewHolder(ViewHolder vh) {
    }

    @Override
    public final void onBindViewHolder(Presenter.ViewHolder viewHolder, Object item) {
        ViewHolder vh = getRowViewHolder(viewHolder);
        if (vh.mHeaderViewHolder != null) {
            mHeaderPresenter.onBindViewHolder(vh.mHeaderViewHolder, item);
        }
        onBindRowViewHolder(vh, item);
    }

    protected void onBindRowViewHolder(ViewHolder vh, Object item) {
        vh.mRowObject = item;
        vh.mRow = item instanceof Row ? (Row) item : null;
    }

    @Override
    public final void onUnbindViewHolder(Presenter.ViewHolder viewHolder) {
        ViewHolder vh = getRowViewHolder(viewHolder);
        if (vh.mHeaderViewHolder != null) {
            mHeaderPresenter.onUnbindViewHolder(vh.mHeaderViewHolder);
        }
        onUnbindRowViewHolder(vh);
    }

    protected void onUnbindRowViewHolder(ViewHolder vh) {
        vh.mRowObject = null;
        vh.mRow = null;
    }
}
