package com.mh.tv.main.mvp.model;

import android.app.Application;

import com.google.gson.Gson;

/**
 * Writes the fields directly, so gson and application must not be private.
 */
public final class PermissionModelMembersInjector implements dagger.MembersInjector<PermissionModel> {
  public static void injectGson(PermissionModel instance, Gson gson) {
    instance.gson = gson;
  }

  public static void injectApplication(PermissionModel instance, Application application) {
    instance.application = application;
  }

  // The fields are set through the static methods above; this injector holds no providers.
  @Override
  public void injectMembers(PermissionModel instance) {
  }
}
