/*
 * Builds Upgrade2Model objects for Dagger. The three stored providers feed each get or createModel
 * call, which constructs a new model from the repository manager and then sets its gson and
 * application fields through Upgrade2ModelMembersInjector.
 */
package com.mh.tv.main.mvp.model;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.integration.IRepositoryManager;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class Upgrade2ModelFactory implements Factory {
  private final Provider<IRepositoryManager> managerProvider;

  private final Provider<Gson> gsonProvider;

  private final Provider<Application> applicationProvider;

  public Upgrade2ModelFactory(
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
  public Upgrade2Model createModel() {
    Upgrade2Model instance = new Upgrade2Model(managerProvider.get());
    Upgrade2ModelMembersInjector.injectGson(instance, gsonProvider.get());
    Upgrade2ModelMembersInjector.injectApplication(instance, applicationProvider.get());
    return instance;
  }

  public static Upgrade2ModelFactory create(
      Provider<IRepositoryManager> managerProvider,
      Provider<Gson> gsonProvider,
      Provider<Application> applicationProvider) {
    return new Upgrade2ModelFactory(managerProvider, gsonProvider, applicationProvider);
  }
}
