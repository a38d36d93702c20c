/*
 * Tracks whether any activity of the app is started, using one process-wide instance registered
 * for activity lifecycle callbacks. A counter rises in onActivityStarted and falls in
 * onActivityStopped. Listeners hear onForeground on the step from 0 to 1 and onBackground on the
 * step from 1 to 0. getInstance returns null until install runs, and added listeners are kept for
 * the life of the instance.
 */
package com.mh.tv.main.utility;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

/**
 * 前后台监听: counts the started activities of the app; the first one started brings the app to
 * the foreground, the last one stopped sends it to the background.
 */
public class ForegroundDetector implements Application.ActivityLifecycleCallbacks {

    public interface ForegroundListener {
        void onForeground();

        void onBackground();
    }

    private static ForegroundDetector instance;
    private final List<ForegroundListener> listeners = new ArrayList<>();
    /**
     * This counts activities that are started and not yet stopped. When switching between two
     * activities, the next one starts before the previous one stops, so the count stays above 0
     * and no background event fires.
     */
    private int started;

    /** Called once per application object, from its onCreate. */
    public static void install(Application application) {
        instance = new ForegroundDetector();
        application.registerActivityLifecycleCallbacks(instance);
    }

    public static ForegroundDetector getInstance() {
        return instance;
    }

    public void addListener(ForegroundListener listener) {
        listeners.add(listener);
    }

    @Override
    public void onActivityStarted(Activity activity) {
        if (started++ == 0) {
            for (ForegroundListener listener : listeners) {
                listener.onForeground();
            }
        }
    }

    @Override
    public void onActivityStopped(Activity activity) {
        // The started > 0 guard keeps the count from going negative when an activity stops that
        // was started before install.
        if (started > 0 && --started == 0) {
            for (ForegroundListener listener : listeners) {
                listener.onBackground();
            }
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
