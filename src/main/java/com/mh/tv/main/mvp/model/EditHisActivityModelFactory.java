/*
 * Builds EditHisActivityModel objects for Dagger. The three stored providers feed each get or
 * createModel call, which constructs a new model from the repository manager and then sets its
 * gson and application fields through EditHisActivityModelMembersInjector.
 */
package com.mh.tv.main.mvp.model;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.integration.IRepositoryManager;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class EditHisActivityModelFactory implements Factory {
  private final Provider<IRepositoryManager> managerProvider;

  private final Provider<Gson> gsonProvider;

  private final Provider<Application> applicationProvider;

  public EditHisActivityModelFactory(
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
   * Every provider is asked on each call, so nothing is cached here. Construction comes first
   * because both inject calls write into the new instance.
   */
  public EditHisActivityModel createModel() {
    EditHisActivityModel instance = new EditHisActivityModel(managerProvider.get());
    EditHisActivityModelMembersInjector.injectGson(instance, gsonProvider.get());
    EditHisActivityModelMembersInjector.injectApplication(instance, applicationProvider.get());
    return instance;
  }

  public static EditHisActivityModelFactory create(
      Provider<IRepositoryManager> managerProvider,
      Provider<Gson> gsonProvider,
      Provider<Application> applicationProvider) {
    return new EditHisActivityModelFactory(managerProvider, gsonProvider, applicationProvider);
  }
}
