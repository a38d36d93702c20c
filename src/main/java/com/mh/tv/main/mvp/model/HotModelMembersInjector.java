package com.mh.tv.main.mvp.model;

import android.app.Application;

import com.google.gson.Gson;

import dagger.MembersInjector;

/**
 * Direct field writes into HotModel. The fields must stay package-visible, and a null argument is
 * stored unchanged.
 */
public final class HotModelMembersInjector implements MembersInjector<HotModel> {

    public static void injectGson(HotModel instance, Gson gson){
        instance.gson = gson;
    }

    public static void injectApplication(HotModel instance, Application application){
        instance.application = application;
    }

    // The fields are set through the static methods above; this injector holds no providers.
    @Override
    public void injectMembers(HotModel instance) {
    }
}
