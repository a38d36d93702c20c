package com.mh.tv.main.mvp.model;

import android.app.Application;

import com.google.gson.Gson;

import dagger.MembersInjector;

/**
 * Static setters that assign HandPickModel fields directly. The fields must stay visible to this
 * package.
 */
public final class HandPickModelMembersInjector implements MembersInjector<HandPickModel> {

    public static void injectGson(HandPickModel instance, Gson gson){
        instance.gson = gson;
    }
    public static void injectApplication(HandPickModel instance, Application application){
        instance.application = application;
    }

    // The fields are set through the static methods above; this injector holds no providers.
    @Override
    public void injectMembers(HandPickModel instance) {
    }
}
