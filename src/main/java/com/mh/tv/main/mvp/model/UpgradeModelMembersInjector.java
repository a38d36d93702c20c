package com.mh.tv.main.mvp.model;

import android.app.Application;

import com.google.gson.Gson;

/**
 * Writes the fields directly, so gson and application must not be private.
 */
public final class UpgradeModelMembersInjector implements a.b_2<UpgradeModel> {
  public static void injectGson(UpgradeModel instance, Gson gson) {
    instance.gson = gson;
  }

  public static void injectApplication(UpgradeModel instance, Application application) {
    instance.application = application;
  }
}
