// Stands in for MVPArms' base.delegate.AppLifecycles (com.jess.arms, not served): what a ConfigModule
// adds to the application's attachBaseContext, onCreate and onTerminate.
package com.jess.arms.base.delegate;

import android.app.Application;
import android.content.Context;

public interface AppLifecycles {
    void attachBaseContext(Context base);

    void onCreate(Application application);

    void onTerminate(Application application);
}
