package com.mh.tv.main.mvp.callback;

/**
 * Hooks of the filter list: focus change of a row with its state, up on a head row (with flag),
 * right on a head row.
 */
public interface PageCallback {
    void onFilterFocusChange(int position, int state);
    void onMoveUp(boolean flag);

    void onHeadMoveRight();
}
