package com.mh.tv.main.mvp.model;

import android.app.Application;

import com.google.gson.Gson;

/**
 * Writes the fields directly, so gson and application must stay non-private.
 */
public final class SpecialTopicModelMembersInjector implements a.b_2<SpecialTopicModel> {
  public static void injectGson(SpecialTopicModel instance, Gson gson) {
    instance.gson = gson;
  }

  public static void injectApplication(SpecialTopicModel instance, Application application) {
    instance.application = application;
  }
}
