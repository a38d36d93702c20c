package com.mh.tv.main.mvp.model;

import android.app.Application;

import com.google.gson.Gson;

import dagger.MembersInjector;

/**
 * Writes MoreMoviesModel fields directly. The fields must stay visible to this package, and null
 * is stored as is.
 */
public final class MoreMoviesModelMembersInjector implements MembersInjector<MoreMoviesModel> {

    public static void injectGson(MoreMoviesModel instance, Gson gson){
        instance.gson = gson;
    }

    public static void injectApplication(MoreMoviesModel instance, Application application){
        instance.application = application;
    }

    // The fields are set through the static methods above; this injector holds no providers.
    @Override
    public void injectMembers(MoreMoviesModel instance) {
    }
}
