/*
 * Writes one Timber debug line for each lifecycle callback of every activity, with the callback's
 * own name as the message and nothing else done.
 */
package com.mh.tv.main.app;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import timber.log.Timber;

/**
 * Activity lifecycle hook that GlobalConfiguration injects: it records each activity's lifecycle
 * steps in the log.
 */
public class ActivityLifecycleCallbacksImpl implements Application.ActivityLifecycleCallbacks {

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        // The tag is the activity's simple class name, so instances of one class share a tag and
        // are told apart only by order; Timber uses a tag for the next call only, so each method
        // sets it again.
        Timber.tag(activity.getClass().getSimpleName()).d("onActivityCreated");
    }

    @Override
    public void onActivityStarted(Activity activity) {
        Timber.tag(activity.getClass().getSimpleName()).d("onActivityStarted");
    }

    @Override
    public void onActivityResumed(Activity activity) {
        Timber.tag(activity.getClass().getSimpleName()).d("onActivityResumed");
    }

    @Override
    public void onActivityPaused(Activity activity) {
        Timber.tag(activity.getClass().getSimpleName()).d("onActivityPaused");
    }

    @Override
    public void onActivityStopped(Activity activity) {
        Timber.tag(activity.getClass().getSimpleName()).d("onActivityStopped");
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        Timber.tag(activity.getClass().getSimpleName()).d("onActivitySaveInstanceState");
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        Timber.tag(activity.getClass().getSimpleName()).d("onActivityDestroyed");
    }
}
