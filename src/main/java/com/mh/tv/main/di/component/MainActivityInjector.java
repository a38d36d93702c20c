/*
 * Declares a single inject method taking a MainActivity, for components to implement.
 */
package com.mh.tv.main.di.component;

import com.mh.tv.main.mvp.ui.activity.MainActivity;

public interface MainActivityInjector {
    void inject(MainActivity mainActivity);
}
