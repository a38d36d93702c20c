// Stands in for MVPArms' integration.AppManager (com.jess.arms, not served): the stack of live
// activities, fed by the base.delegate.AppDelegate lifecycle callbacks, and toasts.
package com.jess.arms.integration;

import android.app.Activity;
import android.app.Application;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.List;

public final class AppManager {
    private static final AppManager INSTANCE = new AppManager();
    private final List<Activity> activities = new ArrayList<>();
    private Application application;
    private Activity current;

    public static AppManager getAppManager() {
        return INSTANCE;
    }

    /** A new application is a new process: the activities of an earlier one are gone. */
    public synchronized void init(Application application) {
        if (this.application != application) {
            activities.clear();
            current = null;
        }
        this.application = application;
    }

    public synchronized void addActivity(Activity activity) {
        if (!activities.contains(activity)) activities.add(activity);
    }

    public synchronized void removeActivity(Activity activity) {
        activities.remove(activity);
        if (current == activity) current = null;
    }

    public synchronized void setCurrentActivity(Activity activity) {
        current = activity;
    }

    /** The resumed activity, else the newest one still alive. */
    public synchronized Activity getTopActivity() {
        if (current != null) return current;
        return activities.isEmpty() ? null : activities.get(activities.size() - 1);
    }

    public void showToast(String message) {
        new Handler(Looper.getMainLooper()).post(() -> {
            Activity top = getTopActivity();
            Toast.makeText(top != null ? top : application, message, Toast.LENGTH_SHORT).show();
        });
    }
}
