package com.mh.tv.main.mvp.model;

import android.app.Application;

import com.google.gson.Gson;

/**
 * Writes the fields directly, so gson and application must not be private.
 */
public final class PlayDetailModelMembersInjector implements a.b_2<PlayDetailModel> {
  public static void injectGson(PlayDetailModel instance, Gson gson) {
    instance.gson = gson;
  }

  public static void injectApplication(PlayDetailModel instance, Application application) {
    instance.application = application;
  }
}
