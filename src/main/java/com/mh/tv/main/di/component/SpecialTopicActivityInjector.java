/*
 * Declares a single inject method taking a SpecialTopickActivity, for components to implement.
 */
package com.mh.tv.main.di.component;

import com.mh.tv.main.mvp.ui.activity.SpecialTopickActivity;

public interface SpecialTopicActivityInjector {
    void inject(SpecialTopickActivity specialTopickActivity);
}
