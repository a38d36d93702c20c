package com.mh.tv.main.mvp.callback;

import android.view.KeyEvent;
import android.view.View;

/**
 * Key handling callbacks. onKey receives the raw KeyEvent with its view.
 */
public interface KeyListener {
    void onReset();
    void onLengthChanged(int len, boolean flag);
    void onKey(boolean isRight, View view, KeyEvent keyEvent);
}
