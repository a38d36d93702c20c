/*
 * Declares one callback, onChanged, which receives a single boolean flag named isRefreshAll.
 */
package com.mh.tv.main.widget.dialog;

public interface OnLoginChangedListener {
    void onChanged(boolean isRefreshAll);
}
