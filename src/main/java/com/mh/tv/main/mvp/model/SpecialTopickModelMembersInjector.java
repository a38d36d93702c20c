package com.mh.tv.main.mvp.model;

import android.app.Application;

import com.google.gson.Gson;

/**
 * Writes the fields directly, so gson and application must stay non-private.
 */
public final class SpecialTopickModelMembersInjector implements a.b_2<SpecialTopickModel> {
  public static void injectGson(SpecialTopickModel instance, Gson gson) {
    instance.gson = gson;
  }

  public static void injectApplication(SpecialTopickModel instance, Application application) {
    instance.application = application;
  }
}
