/*
 * Serves one PreviewRowPresenter, with a TitleHeaderPresenter header, for every row; both branches
 * of getPresenter return it, so the row's class does not change the choice. The load-more listener
 * is passed straight through to that presenter.
 */
package com.mh.tv.main.mvp.ui.selector2;

import android.content.Context;

import com.open.leanback23.widget.Presenter;
import com.open.leanback23.widget.PresenterSelector;

public class PreviewSelector extends PresenterSelector {

    PreviewRowPresenter rowPresenter;

    public PreviewSelector(Context context) {
        rowPresenter = new PreviewRowPresenter(context);
        rowPresenter.setHeaderPresenter(new TitleHeaderPresenter());
    }

    @Override
    public Presenter getPresenter(Object item) {
        if (item instanceof RowTypes.MovieListRow) {
            return rowPresenter;
        } else {
            return rowPresenter;
        }
    }

    @Override
    public Presenter[] getPresenters() {
        return new Presenter[]{
                rowPresenter
        };
    }

    public void setOnLoadMoreListener(PreviewRowPresenter.LoadMoreListener listener) {
        rowPresenter.setOnLoadMoreListener(listener);
    }
}
