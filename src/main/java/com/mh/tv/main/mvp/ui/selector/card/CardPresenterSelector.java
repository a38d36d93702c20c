package com.mh.tv.main.mvp.ui.selector.card;

import android.content.Context;

import com.mh.tv.main.mvp.ui.bean.MovieBean;
import com.mh.tv.main.mvp.ui.bean.response.BaseMovieBean;
import com.mh.tv.main.mvp.ui.selector.banner.VerticalCardPresenter;
import com.mh.tv.main.mvp.ui.selector.mine.HistoryItemPresenter;
import com.open.leanback23.widget.Presenter;
import com.open.leanback23.widget.PresenterSelector;

/**
 * Picks the card by the parent type each screen stamps on its items: HISTORY_ICON entries (play
 * history and collection) get history cards, every other movie a vertical poster card.
 */
public class CardPresenterSelector extends PresenterSelector {
    private HistoryItemPresenter historyPresenter;
    private VerticalCardPresenter cardPresenter;

    public CardPresenterSelector(Context context) {
        historyPresenter = new HistoryItemPresenter(context);
        cardPresenter = new VerticalCardPresenter(context);
    }

    @Override
    public Presenter getPresenter(Object item) {
        if (((BaseMovieBean) item).getParentType() == MovieBean.Type.HISTORY_ICON) {
            return historyPresenter;
        }
        return cardPresenter;
    }

    @Override
    public Presenter[] getPresenters() {
        return new Presenter[]{historyPresenter, cardPresenter};
    }
}
