/*
 * Card presenter that builds an EpisodeRangeView for each item and binds a VideoPageBean to it. An
 * item of any other type fails the cast in bindRange.
 */
package com.mh.tv.main.mvp.ui.selector2;

import android.content.Context;
import android.support.v17.leanback.widget.BaseCardView;

import com.mh.tv.main.mvp.ui.bean.VideoPageBean;
import com.mh.tv.main.mvp.ui.selector.CardPresenter;
import com.mh.tv.main.widget.view.EpisodeRangeView;

public class EpisodeRangePresenter extends CardPresenter {

    public EpisodeRangePresenter(Context context) {
        super(context);
    }

    @Override
    protected BaseCardView createCardView() {
        return createCard();
    }

    /**
     * Protected, so a subclass can supply a different EpisodeRangeView while createCardView stays
     * the same.
     */
    protected EpisodeRangeView createCard() {
        return new EpisodeRangeView(getContext());
    }

    @Override
    public void onBindCardView(Object item, BaseCardView cardView) {
        bindRange(item, (EpisodeRangeView) cardView);
    }

    public void bindRange(Object item, EpisodeRangeView card) {
        card.setBean((VideoPageBean) item);
    }
}
