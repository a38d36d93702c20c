/*
 * Declares a single inject method taking a SettingActivity, for components to implement.
 */
package com.mh.tv.main.di.component;

import com.mh.tv.main.mvp.ui.activity.SettingActivity;

public interface SettingActivityInjector {
    void inject(SettingActivity settingActivity);
}
