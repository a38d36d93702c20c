package com.mh.tv.main.mvp.model;

import android.app.Application;

import com.google.gson.Gson;

import dagger.MembersInjector;

/**
 * Writes HotPermissionModel fields directly. Those fields must remain visible within this package,
 * and null is stored as is.
 */
public final class HotPermissionModelMembersInjector implements MembersInjector<HotPermissionModel> {

    public static void injectGson(HotPermissionModel instance, Gson gson){
        instance.gson = gson;
    }

    public static void injectApplication(HotPermissionModel instance, Application application){
        instance.application = application;
    }

    // The fields are set through the static methods above; this injector holds no providers.
    @Override
    public void injectMembers(HotPermissionModel instance) {
    }
}
