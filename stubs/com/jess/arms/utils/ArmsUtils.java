// Stands in for MVPArms' utils.ArmsUtils (com.jess.arms, not served): the app's AppComponent, and
// snackbarText (shown as a toast here).
package com.jess.arms.utils;

import android.content.Context;

import com.jess.arms.di.component.AppComponent;
import com.jess.arms.integration.AppManager;

public final class ArmsUtils {

    public static AppComponent obtainAppComponentFromContext(Context context) {
        return ((com.jess.arms.base.BaseApplication) Preconditions.checkNotNull(context).getApplicationContext()).getAppComponent();
    }

    public static void snackbarText(String text) {
        AppManager.getAppManager().showToast(text);
    }
}
