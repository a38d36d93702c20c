package com.mh.tv.main.mvp.callback;

import android.view.KeyEvent;
import android.view.View;

/**
 * Key handling callbacks of a banner list. onHorizontalMove receives the raw KeyEvent with its view.
 */
public interface KeyListener {
    void onBottomReached();
    void onItemFocusChange(int position, boolean hasFocus);
    void onHorizontalMove(boolean isLeft, View view, KeyEvent keyEvent);
}
