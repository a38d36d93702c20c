package com.mh.tv.main.mvp.model;

import android.app.Application;

import com.google.gson.Gson;

import dagger.MembersInjector;

/**
 * Assigns MovieMainModel fields directly. The fields must remain visible within this package, and
 * null is stored as is.
 */
public final class MovieMainModelMembersInjector implements MembersInjector<MovieMainModel> {

    public static void injectGson(MovieMainModel instance, Gson gson){
        instance.gson = gson;
    }

    public static void injectApplication(MovieMainModel instance, Application application){
        instance.application = application;
    }

    // The fields are set through the static methods above; this injector holds no providers.
    @Override
    public void injectMembers(MovieMainModel instance) {
    }
}
