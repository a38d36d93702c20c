package com.mh.tv.main.mvp.model;

import android.app.Application;

import com.google.gson.Gson;

import a.b_2;

/**
 * Direct writes to MovieIntroModel fields. The fields must stay package-visible, and null
 * arguments are stored unchanged.
 */
public final class MovieIntroModelMembersInjector implements b_2<MovieIntroModel> {

    public static void injectGson(MovieIntroModel instance, Gson gson){
        instance.gson = gson;
    }

    public static void injectApplication(MovieIntroModel instance, Application application){
        instance.application = application;
    }
}
