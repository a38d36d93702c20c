/*
 * Card presenter that creates HistoryItemView cards under a theme-wrapped context and binds each
 * item after casting it to CollectionMovieResponse.
 */
package com.mh.tv.main.mvp.ui.selector.mine;

import android.content.Context;
import android.view.ContextThemeWrapper;

import com.mh.tv.main.mvp.ui.bean.response.CollectionMovieResponse;
import com.mh.tv.main.mvp.ui.selector.CardPresenter;
import com.mh.tv.main.widget.view.HistoryItemView;

public class HistoryItemPresenter extends CardPresenter<HistoryItemView> {
    public HistoryItemPresenter(Context context) {
        // Delegates with theme resource id 0 to the ContextThemeWrapper.
        this(context, 0);
    }

    public HistoryItemPresenter(Context context, int cardThemeResId) {
        super(new ContextThemeWrapper(context, cardThemeResId));
    }

    @Override
    protected HistoryItemView createCardView() {
        return new HistoryItemView(getContext());
    }

    @Override
    public void onBindCardView(Object item, HistoryItemView view) {
        // Items of any other type make this cast throw ClassCastException.
        view.setData((CollectionMovieResponse) item);
    }
}
