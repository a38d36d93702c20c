package com.mh.tv.main.mvp.model;

import android.app.Application;

import com.google.gson.Gson;

/**
 * Writes the fields directly, so gson and application must not be private.
 */
public final class FeedBackModelMembersInjector implements dagger.MembersInjector<FeedBackModel> {
  public static void injectGson(FeedBackModel instance, Gson gson) {
    instance.gson = gson;
  }

  public static void injectApplication(FeedBackModel instance, Application application) {
    instance.application = application;
  }

  // The fields are set through the static methods above; this injector holds no providers.
  @Override
  public void injectMembers(FeedBackModel instance) {
  }
}
