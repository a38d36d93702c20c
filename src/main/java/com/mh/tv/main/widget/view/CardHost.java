/*
 * Declares what a card host supplies: refresh callback, paging state and its Context.
 */
package com.mh.tv.main.widget.view;

import android.content.Context;

public interface CardHost {
    void onRefresh();

    boolean hasMore();

    int getPageIndex();

    Context getHostContext();
}
