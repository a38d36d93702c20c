package com.mh.tv.main.mvp.model;

import android.app.Application;

import com.google.gson.Gson;

/**
 * Writes the fields directly, so gson and application must not be private.
 */
public final class RankingModelMembersInjector implements dagger.MembersInjector<RankingModel> {
  public static void injectGson(RankingModel instance, Gson gson) {
    instance.gson = gson;
  }

  public static void injectApplication(RankingModel instance, Application application) {
    instance.application = application;
  }

  // The fields are set through the static methods above; this injector holds no providers.
  @Override
  public void injectMembers(RankingModel instance) {
  }
}
