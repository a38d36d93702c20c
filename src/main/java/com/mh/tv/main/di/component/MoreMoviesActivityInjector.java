/*
 * Declares a single inject method taking a MoreMoviesActivity, for components to implement.
 */
package com.mh.tv.main.di.component;

import com.mh.tv.main.mvp.activity.MoreMoviesActivity;

public interface MoreMoviesActivityInjector {
    void inject(MoreMoviesActivity moreMoviesActivity);
}
