package com.mh.tv.main.mvp.callback;

import com.open.leanback23.widget.VerticalGridView;

/**
 * Reports a selection within a VerticalGridView together with its sub-position.
 */
public interface  GridSelectListener {
    void onSelected(VerticalGridView rowGridView, int subPosition);
}
