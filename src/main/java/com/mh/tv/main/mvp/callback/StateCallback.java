package com.mh.tv.main.mvp.callback;

/**
 * Answer of a confirm dialog: onConfirm for the positive button, onCancel for the other one.
 */
public interface StateCallback {
    void onConfirm();

    void onCancel();
}
