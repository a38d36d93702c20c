package com.mh.tv.main.mvp.model;

import android.app.Application;

import com.google.gson.Gson;

import a.b_2;

/**
 * Writes HotPermissionModel fields directly. Those fields must remain visible within this package,
 * and null is stored as is.
 */
public final class HotPermissionModelMembersInjector implements b_2<HotPermissionModel> {

    public static void injectGson(HotPermissionModel instance, Gson gson){
        instance.gson = gson;
    }

    public static void injectApplication(HotPermissionModel instance, Application application){
        instance.application = application;
    }
}
