package com.mh.tv.main.mvp.model;

import android.app.Application;

import com.google.gson.Gson;

import a.b_2;

/**
 * Direct field writes into MineModel. The fields must remain package-visible, and a null argument
 * is stored unchanged.
 */
public final class MineModelMembersInjector implements b_2<MineModel> {

    public static void injectGson(MineModel instance, Gson gson){
        instance.gson = gson;
    }

    public static void injectApplication(MineModel instance, Application application){
        instance.application = application;
    }
}
