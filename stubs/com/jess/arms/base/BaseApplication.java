// Stands in for MVPArms' base.BaseApplication (com.jess.arms, not served): hands its lifecycle to an AppDelegate built from the manifest's ConfigModules.
package com.jess.arms.base;

import com.jess.arms.di.component.AppComponent;
import android.app.Application;
import android.content.Context;

import com.jess.arms.base.delegate.AppDelegate;

public class BaseApplication extends Application {
    private AppDelegate delegate;

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        delegate = new AppDelegate(base, AppDelegate.manifestModules(base));
        delegate.attachBaseContext(base);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        delegate.onCreate(this);
    }

    @Override
    public void onTerminate() {
        super.onTerminate();
        delegate.onTerminate(this);
    }

    public AppComponent getAppComponent() {
        return delegate.getAppComponent();
    }
}
