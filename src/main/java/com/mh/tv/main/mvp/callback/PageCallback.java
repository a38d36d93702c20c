package com.mh.tv.main.mvp.callback;

/**
 * Paging hooks for the page index and size, load requests and load completion.
 */
public interface PageCallback {
    void onPage(int pageIndex, int pageSize);
    void onLoad(boolean clear);

    void onLoadDone();
}
