/*
 * Declares a single inject method taking a PermissionActivity, for components to implement.
 */
package com.mh.tv.main.di.component;

import com.mh.tv.main.mvp.ui.activity.PermissionActivity;

public interface PermissionActivityInjector {
    void inject(PermissionActivity permissionActivity);
}
