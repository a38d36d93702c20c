/*
 * Callbacks from the clarity row for a down press and a selection change.
 */
package com.mh.tv.main.mvp.ui.selector.clarity;

public interface ClarityListener {
    void onDownPressed();
    default void onItemSelected(int from, int to){}
}
