package com.mh.tv.main.mvp.model;

import android.app.Application;

import com.google.gson.Gson;

/**
 * Writes the fields directly, so gson and application must stay non-private.
 */
public final class EditHisActivityModelMembersInjector implements a.b_2<EditHisActivityModel> {
  public static void injectGson(EditHisActivityModel instance, Gson gson) {
    instance.gson = gson;
  }

  public static void injectApplication(EditHisActivityModel instance, Application application) {
    instance.application = application;
  }
}
