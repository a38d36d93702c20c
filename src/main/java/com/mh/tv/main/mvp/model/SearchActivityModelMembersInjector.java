package com.mh.tv.main.mvp.model;

import android.app.Application;

import com.google.gson.Gson;

/**
 * Writes the fields directly, so gson and application must stay non-private.
 */
public final class SearchActivityModelMembersInjector
    implements dagger.MembersInjector<SearchActivityModel> {
  public static void injectGson(SearchActivityModel instance, Gson gson) {
    instance.gson = gson;
  }

  public static void injectApplication(SearchActivityModel instance, Application application) {
    instance.application = application;
  }

  // The fields are set through the static methods above; this injector holds no providers.
  @Override
  public void injectMembers(SearchActivityModel instance) {
  }
}
