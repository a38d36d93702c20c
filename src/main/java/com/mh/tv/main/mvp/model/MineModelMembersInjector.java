package com.mh.tv.main.mvp.model;

import android.app.Application;

import com.google.gson.Gson;

import dagger.MembersInjector;

/**
 * Direct field writes into MineModel. The fields must remain package-visible, and a null argument
 * is stored unchanged.
 */
public final class MineModelMembersInjector implements MembersInjector<MineModel> {

    public static void injectGson(MineModel instance, Gson gson){
        instance.gson = gson;
    }

    public static void injectApplication(MineModel instance, Application application){
        instance.application = application;
    }

    // The fields are set through the static methods above; this injector holds no providers.
    @Override
    public void injectMembers(MineModel instance) {
    }
}
