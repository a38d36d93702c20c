/*
 * Builds PhoneLoginModel objects for Dagger. The three stored providers feed each get or
 * createModel call, which constructs a new model from the repository manager and then sets its
 * gson and application fields through PhoneLoginModelMembersInjector.
 */
package com.mh.tv.main.mvp.model;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.integration.IRepositoryManager;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class PhoneLoginModelFactory implements Factory {
  private final Provider<IRepositoryManager> managerProvider;

  private final Provider<Gson> gsonProvider;

  private final Provider<Application> applicationProvider;

  public PhoneLoginModelFactory(
      Provider<IRepositoryManager> managerProvider,
      Provider<Gson> gsonProvider,
      Provider<Application> applicationProvider) {
    this.managerProvider = managerProvider;
    this.gsonProvider = gsonProvider;
    this.applicationProvider = applicationProvider;
  }

  /**
   * The raw Factory signature makes the model come back as Object, while createModel gives the
   * typed result.
   */
  @Override
  public Object get() {
    return createModel();
  }

  /**
   * Every provider is asked on each call, so each call returns a distinct model. The constructor
   * runs first because both inject calls write into that instance.
   */
  public PhoneLoginModel createModel() {
    PhoneLoginModel instance = new PhoneLoginModel(managerProvider.get());
    PhoneLoginModelMembersInjector.injectGson(instance, gsonProvider.get());
    PhoneLoginModelMembersInjector.injectApplication(instance, applicationProvider.get());
    return instance;
  }

  public static PhoneLoginModelFactory create(
      Provider<IRepositoryManager> managerProvider,
      Provider<Gson> gsonProvider,
      Provider<Application> applicationProvider) {
    return new PhoneLoginModelFactory(managerProvider, gsonProvider, applicationProvider);
  }
}
