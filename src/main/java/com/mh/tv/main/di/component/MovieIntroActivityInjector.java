/*
 * Declares a single inject method taking a MovieIntroActivity, for components to implement.
 */
package com.mh.tv.main.di.component;

import com.mh.tv.main.mvp.ui.activity.MovieIntroActivity;

public interface MovieIntroActivityInjector {
    void inject(MovieIntroActivity movieIntroActivity);
}
