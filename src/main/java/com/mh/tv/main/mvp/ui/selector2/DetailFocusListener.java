package com.mh.tv.main.mvp.ui.selector2;

/**
 * DetailSelector implements this and also forwards each focus call to VideoDetailPresenter. The
 * player tells its listener when it enters or leaves full screen; unless overridden, entering is
 * onFocusLost (the page gives the player its room) and leaving is onFocusGained.
 */
public interface DetailFocusListener {
    default void onFocusLost() {
    }

    void onFocusGained();

    default void enterFullScreen() {
        onFocusLost();
    }

    default void exitFullScreen() {
        onFocusGained();
    }
}
