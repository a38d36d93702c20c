package com.mh.tv.main.mvp.ui.selector2;

/**
 * DetailSelector implements this and also forwards each call to VideoDetailPresenter.
 */
public interface DetailFocusListener {
    void onFocusLost();

    void onFocusGained();
}
