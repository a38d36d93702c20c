/*
 * Hooks into Application creation to place a disabled LeakCanary RefWatcher in the app component's
 * extras, where GlobalConfiguration's fragment-destroy callback fetches it. The attach and
 * terminate hooks do nothing.
 */
package com.mh.tv.main.app;

import android.app.Application;
import android.content.Context;
import android.support.annotation.NonNull;

import com.jess.arms.base.delegate.AppLifecycles;
import com.jess.arms.utils.ArmsUtils;
import com.squareup.leakcanary.LeakCanary;
import com.squareup.leakcanary.RefWatcher;

public class LeakCanaryLifecycle implements AppLifecycles {
    @Override
    public void attachBaseContext(@NonNull Context base) {

    }

    @Override
    public void onCreate(@NonNull Application application) {
        //leakCanary 内存泄露检查
        if (LeakCanary.isInAnalyzerProcess(application)) {
            //这里不需要检测
            return;
        }
        // 存入一个已停用的 RefWatcher，不做泄露检测
        ArmsUtils.obtainAppComponentFromContext(application).extras().put("Keep=" + RefWatcher.class.getName(), RefWatcher.DISABLED);
    }

    @Override
    public void onTerminate(@NonNull Application application) {

    }
}
