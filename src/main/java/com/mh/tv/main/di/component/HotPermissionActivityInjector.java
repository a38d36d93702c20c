/*
 * Declares a single inject method taking a HotPermissionActivity, for components to implement.
 */
package com.mh.tv.main.di.component;

import com.mh.tv.main.mvp.ui.activity.HotPermissionActivity;

public interface HotPermissionActivityInjector {
    void inject(HotPermissionActivity hotPermissionActivity);
}
