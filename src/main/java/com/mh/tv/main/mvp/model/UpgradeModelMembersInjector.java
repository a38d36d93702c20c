package com.mh.tv.main.mvp.model;

import android.app.Application;

import com.google.gson.Gson;

/**
 * Writes the fields directly, so gson and application must not be private.
 */
public final class UpgradeModelMembersInjector implements dagger.MembersInjector<UpgradeModel> {
  public static void injectGson(UpgradeModel instance, Gson gson) {
    instance.gson = gson;
  }

  public static void injectApplication(UpgradeModel instance, Application application) {
    instance.application = application;
  }

  // The fields are set through the static methods above; this injector holds no providers.
  @Override
  public void injectMembers(UpgradeModel instance) {
  }
}
