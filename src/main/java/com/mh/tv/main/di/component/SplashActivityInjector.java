/*
 * Declares a single inject method taking a SplashActivity, for components to implement.
 */
package com.mh.tv.main.di.component;

import com.mh.tv.main.mvp.ui.activity.SplashActivity;

public interface SplashActivityInjector {
    void inject(SplashActivity splashActivity);
}
