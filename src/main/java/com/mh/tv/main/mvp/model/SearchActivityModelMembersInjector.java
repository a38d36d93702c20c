package com.mh.tv.main.mvp.model;

import android.app.Application;

import com.google.gson.Gson;

/**
 * Writes the fields directly, so gson and application must stay non-private.
 */
public final class SearchActivityModelMembersInjector
    implements a.b_2<SearchActivityModel> {
  public static void injectGson(SearchActivityModel instance, Gson gson) {
    instance.gson = gson;
  }

  public static void injectApplication(SearchActivityModel instance, Application application) {
    instance.application = application;
  }
}
