package com.mh.tv.main.mvp.model;

import android.app.Application;

import com.google.gson.Gson;

import dagger.MembersInjector;

/**
 * Direct writes to MovieIntroModel fields. The fields must stay package-visible, and null
 * arguments are stored unchanged.
 */
public final class MovieIntroModelMembersInjector implements MembersInjector<MovieIntroModel> {

    public static void injectGson(MovieIntroModel instance, Gson gson){
        instance.gson = gson;
    }

    public static void injectApplication(MovieIntroModel instance, Application application){
        instance.application = application;
    }

    // The fields are set through the static methods above; this injector holds no providers.
    @Override
    public void injectMembers(MovieIntroModel instance) {
    }
}
