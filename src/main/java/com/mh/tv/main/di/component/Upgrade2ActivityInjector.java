/*
 * Declares a single inject method taking an Upgrade2Activity, for components to implement.
 */
package com.mh.tv.main.di.component;

import com.mh.tv.main.mvp.ui.activity.Upgrade2Activity;

public interface Upgrade2ActivityInjector {
    void inject(Upgrade2Activity upgrade2Activity);
}
