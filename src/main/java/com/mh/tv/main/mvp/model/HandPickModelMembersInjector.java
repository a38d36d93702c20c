package com.mh.tv.main.mvp.model;

import android.app.Application;

import com.google.gson.Gson;

import a.b_2;

/**
 * Static setters that assign HandPickModel fields directly. The fields must stay visible to this
 * package.
 */
public final class HandPickModelMembersInjector implements b_2<HandPickModel> {

    public static void injectGson(HandPickModel instance, Gson gson){
        instance.gson = gson;
    }
    public static void injectApplication(HandPickModel instance, Application application){
        instance.application = application;
    }
}
