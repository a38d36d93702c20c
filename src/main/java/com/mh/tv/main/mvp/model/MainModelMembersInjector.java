package com.mh.tv.main.mvp.model;

import android.app.Application;

import com.google.gson.Gson;

import a.b_2;

/**
 * Assigns MainModel fields directly. The fields must stay visible to this package, and null is
 * stored as is.
 */
public final class MainModelMembersInjector implements b_2<MainModel> {

    public static void injectGson(MainModel instance, Gson gson){
        instance.gson = gson;
    }

    public static void injectApplication(MainModel instance, Application application){
        instance.application = application;
    }
}
