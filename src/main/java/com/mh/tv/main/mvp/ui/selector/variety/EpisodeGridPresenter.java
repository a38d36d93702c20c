package com.mh.tv.main.mvp.ui.selector.variety;

import android.content.Context;

import com.mh.tv.main.mvp.ui.bean.VideoBean;
import com.mh.tv.main.mvp.ui.selector.CardPresenter;
import com.mh.tv.main.widget.view.VarietyTvView;

/**
 * Card presenter for the periods of a variety show. Items must be VideoBean; each card is a
 * VarietyTvView showing the period.
 */
public class EpisodeGridPresenter extends CardPresenter<VarietyTvView> {

    public EpisodeGridPresenter(Context context) {
        super(context);
    }

    @Override
    protected VarietyTvView createCardView() {
        return new VarietyTvView(getContext());
    }

    @Override
    public void onBindCardView(Object item, VarietyTvView cardView) {
        cardView.setBean((VideoBean) item);
    }
}
