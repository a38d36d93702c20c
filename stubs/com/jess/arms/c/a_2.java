// Stands in for MVPArms' utils.ArmsUtils under its obfuscated name (com.jess.arms, not served):
// a(Context) = obtainAppComponentFromContext, a(String) = snackbarText (shown as a toast here).
package com.jess.arms.c;

import com.jess.arms.di.component.AppComponent;
import android.content.Context;

import com.jess.arms.integration.AppManager;

public final class a_2 {

    public static AppComponent a(Context context) {
        return ((com.jess.arms.a.d) f.a(context).getApplicationContext()).getAppComponent();
    }

    public static void a(String text) {
        AppManager.getAppManager().showToast(text);
    }
}
