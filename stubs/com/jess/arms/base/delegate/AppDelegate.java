// Stands in for MVPArms' base.delegate.AppDelegate (com.jess.arms, not served): applies the
// ConfigModules, builds the AppComponent, runs their AppLifecycles and registers their activity and
// fragment lifecycle callbacks, and keeps AppManager's activity stack.
package com.jess.arms.base.delegate;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;

import com.google.gson.Gson;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.di.module.AppModule;
import com.jess.arms.di.module.GlobalConfigModule;
import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;
import com.jess.arms.integration.ConfigModule;
import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.integration.RepositoryManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public class AppDelegate implements Application.ActivityLifecycleCallbacks {
    private final GlobalConfigModule.Builder options = new GlobalConfigModule.Builder();
    private final List<AppLifecycles> appLifecycles = new ArrayList<>();
    private final List<Application.ActivityLifecycleCallbacks> activityLifecycles = new ArrayList<>();
    private final List<FragmentManager.FragmentLifecycleCallbacks> fragmentLifecycles = new ArrayList<>();
    private AppComponent component;

    public AppDelegate(Context context, List<ConfigModule> modules) {
        for (ConfigModule module : modules) {
            module.applyOptions(context, options);
            module.injectAppLifecycle(context, appLifecycles);
            module.injectActivityLifecycle(context, activityLifecycles);
            module.injectFragmentLifecycle(context, fragmentLifecycles);
        }
    }

    /** The ConfigModules named by {@code <meta-data android:name="class" android:value="ConfigModule"/>}. */
    public static List<ConfigModule> manifestModules(Context context) {
        List<ConfigModule> modules = new ArrayList<>();
        try {
            Bundle meta = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA).metaData;
            if (meta != null) {
                for (String key : meta.keySet()) {
                    if ("ConfigModule".equals(meta.get(key))) modules.add((ConfigModule) Class.forName(key).newInstance());
                }
            }
        } catch (ReflectiveOperationException | PackageManager.NameNotFoundException ex) {
            throw new IllegalStateException("Unable to load ConfigModule", ex);
        }
        return modules;
    }

    public void attachBaseContext(Context base) {
        for (AppLifecycles lifecycle : appLifecycles) lifecycle.attachBaseContext(base);
    }

    public void onCreate(Application application) {
        GlobalConfigModule module = options.build();
        Gson gson = AppModule.gson(application, module);
        AppManager.getAppManager().init(application);
        // Built by hand from the options; in MVPArms, Dagger builds the AppComponent from the
        // GlobalConfigModule and the framework's own modules.
        component = new Component(application, new RepositoryManager(application, module, gson),
                new RxErrorHandler(application, module.responseErrorListener), new ImageLoader(module.imageLoaderStrategy), gson);
        // Besides the ConfigModules' callbacks, only this delegate's AppManager bookkeeping is
        // registered. MVPArms also registers callbacks of its own that feed each Lifecycleable's
        // lifecycle subject, so that subject sees no lifecycle events here.
        application.registerActivityLifecycleCallbacks(this);
        for (Application.ActivityLifecycleCallbacks callbacks : activityLifecycles) application.registerActivityLifecycleCallbacks(callbacks);
        for (AppLifecycles lifecycle : appLifecycles) lifecycle.onCreate(application);
    }

    public void onTerminate(Application application) {
        application.unregisterActivityLifecycleCallbacks(this);
        for (Application.ActivityLifecycleCallbacks callbacks : activityLifecycles) application.unregisterActivityLifecycleCallbacks(callbacks);
        for (AppLifecycles lifecycle : appLifecycles) lifecycle.onTerminate(application);
    }

    public AppComponent getAppComponent() {
        return component;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        AppManager.getAppManager().addActivity(activity);
        if (activity instanceof FragmentActivity) {
            FragmentManager fm = ((FragmentActivity) activity).getSupportFragmentManager();
            // Only the ConfigModules' fragment callbacks are added. MVPArms adds its own as well,
            // and those set up each BaseFragment's component and EventBus registration, which
            // BaseFragment does itself here.
            for (FragmentManager.FragmentLifecycleCallbacks callbacks : fragmentLifecycles) fm.registerFragmentLifecycleCallbacks(callbacks, true);
        }
    }

    @Override
    public void onActivityResumed(Activity activity) {
        AppManager.getAppManager().setCurrentActivity(activity);
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        AppManager.getAppManager().removeActivity(activity);
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    private static final class Component implements AppComponent {
        private final Application application;
        private final IRepositoryManager repositoryManager;
        private final RxErrorHandler rxErrorHandler;
        private final ImageLoader imageLoader;
        private final Gson gson;
        private final Map<String, Object> extras = Collections.synchronizedMap(new HashMap<>());

        Component(Application application, IRepositoryManager repositoryManager, RxErrorHandler rxErrorHandler, ImageLoader imageLoader, Gson gson) {
            this.application = application;
            this.repositoryManager = repositoryManager;
            this.rxErrorHandler = rxErrorHandler;
            this.imageLoader = imageLoader;
            this.gson = gson;
        }

        @Override
        public Application application() {
            return application;
        }

        @Override
        public AppManager appManager() {
            return AppManager.getAppManager();
        }

        @Override
        public IRepositoryManager repositoryManager() {
            return repositoryManager;
        }

        @Override
        public RxErrorHandler rxErrorHandler() {
            return rxErrorHandler;
        }

        @Override
        public ImageLoader imageLoader() {
            return imageLoader;
        }

        @Override
        public Gson gson() {
            return gson;
        }

        @Override
        public Map<String, Object> extras() {
            return extras;
        }
    }
}
