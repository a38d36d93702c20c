package com.mh.tv.main.mvp.model;

import android.app.Application;

import com.google.gson.Gson;

import a.b_2;

/**
 * Direct field writes into HotModel. The fields must stay package-visible, and a null argument is
 * stored unchanged.
 */
public final class HotModelMembersInjector implements b_2<HotModel> {

    public static void injectGson(HotModel instance, Gson gson){
        instance.gson = gson;
    }

    public static void injectApplication(HotModel instance, Application application){
        instance.application = application;
    }
}
