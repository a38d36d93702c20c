package com.mh.tv.main.mvp.model;

import android.app.Application;

import com.google.gson.Gson;

/**
 * Writes the fields directly, so gson and application must not be private.
 */
public final class PhoneLoginModelMembersInjector implements a.b_2<PhoneLoginModel> {
  public static void injectGson(PhoneLoginModel instance, Gson gson) {
    instance.gson = gson;
  }

  public static void injectApplication(PhoneLoginModel instance, Application application) {
    instance.application = application;
  }
}
