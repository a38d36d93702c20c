package com.mh.tv.main.mvp.ui.selector.presenter;

import android.content.Context;

import com.mh.tv.main.mvp.ui.selector.CardPresenter;
import com.mh.tv.main.widget.view.TopickDetailCardView;

/**
 * Card presenter for related videos. Items are a topic's RelationListBean entries or
 * MainMovieResponse; TopickDetailCardView picks cover and title for either.
 */
public class RelationPresenter extends CardPresenter<TopickDetailCardView> {

    public RelationPresenter(Context context) {
        super(context);
    }

    @Override
    protected TopickDetailCardView createCardView() {
        return new TopickDetailCardView(getContext());
    }

    @Override
    public void onBindCardView(Object item, TopickDetailCardView cardView) {
        cardView.setData(item);
    }
}
