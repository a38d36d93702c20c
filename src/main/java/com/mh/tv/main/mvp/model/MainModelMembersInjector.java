package com.mh.tv.main.mvp.model;

import android.app.Application;

import com.google.gson.Gson;

import dagger.MembersInjector;

/**
 * Assigns MainModel fields directly. The fields must stay visible to this package, and null is
 * stored as is.
 */
public final class MainModelMembersInjector implements MembersInjector<MainModel> {

    public static void injectGson(MainModel instance, Gson gson){
        instance.gson = gson;
    }

    public static void injectApplication(MainModel instance, Application application){
        instance.application = application;
    }

    // The fields are set through the static methods above; this injector holds no providers.
    @Override
    public void injectMembers(MainModel instance) {
    }
}
