/*
 * Declares a single inject method taking a LoginActivity, for components to implement.
 */
package com.mh.tv.main.di.component;

import com.mh.tv.main.mvp.ui.activity.LoginActivity;

public interface LoginActivityInjector {
    void inject(LoginActivity loginActivity);
}
