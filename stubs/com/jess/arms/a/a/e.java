// Stands in for MVPArms' base.delegate.AppLifecycles under its obfuscated name (com.jess.arms, not
// served): a(Context) = attachBaseContext, a(Application) = onCreate, b(Application) = onTerminate.
package com.jess.arms.a.a;

import android.app.Application;
import android.content.Context;

public interface e {
    void a(Context base);

    void a(Application application);

    void b(Application application);
}
