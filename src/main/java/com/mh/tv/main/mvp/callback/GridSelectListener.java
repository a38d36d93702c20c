package com.mh.tv.main.mvp.callback;

import com.open.leanback23.widget.VerticalGridView;

/**
 * Hands a page's VerticalGridView, once set up, to its host together with the page position.
 */
public interface  GridSelectListener {
    void onGridReady(VerticalGridView gridView, int position);
}
