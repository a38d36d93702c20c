/*
 * Card presenter for the clarity row: it creates one TvClarityItemVIew per card and binds each
 * item to it after casting the item to ClarityBean.
 */
package com.mh.tv.main.mvp.ui.selector.clarity;

import android.content.Context;

import com.mh.tv.main.mvp.ui.bean.ClarityBean;
import com.mh.tv.main.mvp.ui.selector.CardPresenter;

public class ClarityPresenter extends CardPresenter<TvClarityItemVIew> {

    public ClarityPresenter(Context context) {
        super(context);
    }

    @Override
    protected TvClarityItemVIew createCardView() {
        return new TvClarityItemVIew(getContext());
    }

    @Override
    public void onBindCardView(Object item, TvClarityItemVIew view) {
        // Items must be ClarityBean; any other type makes this cast throw ClassCastException.
        view.setBean((ClarityBean) item);
    }
}
