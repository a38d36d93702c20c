/*
 * Declares a single inject method taking a PlayDetailActivity, for components to implement.
 */
package com.mh.tv.main.di.component;

import com.mh.tv.main.mvp.ui.activity.PlayDetailActivity;

public interface PlayDetailActivityInjector {
    void inject(PlayDetailActivity playDetailActivity);
}
