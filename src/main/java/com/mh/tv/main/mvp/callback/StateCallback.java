package com.mh.tv.main.mvp.callback;

/**
 * Two-step notification: onStart when work begins, onFinish when it ends.
 */
public interface StateCallback {
    void onStart();

    void onFinish();
}
