/*
 * Single callback with no arguments and no result, fired for one action.
 */
package com.mh.tv.main.mvp.callback;

public interface ActionCallback {
    void onAction();
}
