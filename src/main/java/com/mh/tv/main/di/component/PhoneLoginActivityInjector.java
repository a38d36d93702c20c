/*
 * Declares a single inject method taking a PhoneLoginActivity, for components to implement.
 */
package com.mh.tv.main.di.component;

import com.mh.tv.main.mvp.ui.activity.PhoneLoginActivity;

public interface PhoneLoginActivityInjector {
    void inject(PhoneLoginActivity loginActivity);
}
