/*
 * Card presenter that creates a MiddleTextBtnView for each item and binds a VideoBean to it.
 * onBindCardView casts the card view and bindMovie casts the item, so both must be of these types.
 */
package com.mh.tv.main.mvp.ui.selector2;

import android.content.Context;
import android.support.v17.leanback.widget.BaseCardView;

import com.mh.tv.main.mvp.ui.bean.VideoBean;
import com.mh.tv.main.mvp.ui.selector.CardPresenter;
import com.mh.tv.main.widget.view.MiddleTextBtnView;

public class MovieCardPresenter extends CardPresenter {

    @Override
    public void onBindCardView(Object item, BaseCardView cardView) {
        bindMovie(item, (MiddleTextBtnView) cardView);
    }

    @Override
    protected BaseCardView createCardView() {
        return createCard();
    }

    public MovieCardPresenter(Context context){
        super(context);
    }

    /**
     * Protected factory, so a subclass can change the view type while createCardView stays the
     * same.
     */
    protected MiddleTextBtnView createCard() {
        return new MiddleTextBtnView(getContext());
    }

    public void bindMovie(Object item, MiddleTextBtnView card) {
        card.setBean((VideoBean) item);
    }
}
