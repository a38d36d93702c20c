package com.mh.tv.main.mvp.model;

import android.app.Application;

import com.google.gson.Gson;

import dagger.MembersInjector;

/**
 * Direct writes to LoginModel fields. The fields must stay package-visible, and null arguments are
 * stored unchanged.
 */
public final class LoginModelMembersInjector implements MembersInjector<LoginModel> {

    public static void injectGson(LoginModel instance, Gson gson){
        instance.gson = gson;
    }

    public static void injectApplication(LoginModel instance, Application application){
        instance.application = application;
    }

    // The fields are set through the static methods above; this injector holds no providers.
    @Override
    public void injectMembers(LoginModel instance) {
    }
}
