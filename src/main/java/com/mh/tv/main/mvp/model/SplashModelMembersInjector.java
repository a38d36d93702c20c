package com.mh.tv.main.mvp.model;

import android.app.Application;

import com.google.gson.Gson;

/**
 * Writes the fields directly, so gson and application must not be private.
 */
public final class SplashModelMembersInjector implements a.b_2<SplashModel> {
  public static void injectGson(SplashModel instance, Gson gson) {
    instance.gson = gson;
  }

  public static void injectApplication(SplashModel instance, Application application) {
    instance.application = application;
  }
}
