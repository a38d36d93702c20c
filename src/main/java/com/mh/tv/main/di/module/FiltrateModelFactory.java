/*
 * Each request fetches one FiltrateModel and returns it as the AccountModel that FiltrateModule's
 * asModel yields; get() and provideModel() do identical work. The provider is queried only when a
 * model is asked for, not at construction.
 */
package com.mh.tv.main.di.module;

import com.mh.tv.main.mvp.contract.AccountContract.AccountModel;
import com.mh.tv.main.mvp.model.FiltrateModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Supplies the AccountModel for FiltrateModule: the FiltrateModel from modelProvider, unchanged.
 */
public final class FiltrateModelFactory implements Factory {
  private final FiltrateModule module;

  private final Provider<FiltrateModel> modelProvider;
  @Override
public Object get() {	 return provideModel();
}

  public FiltrateModelFactory(
      FiltrateModule module, Provider<FiltrateModel> modelProvider) {
    this.module = module;
    this.modelProvider = modelProvider;
  }

  /**
   * A null from the provider or the module becomes a NullPointerException carrying the fixed
   * message, rather than a null handed to the caller.
   */
  public AccountModel provideModel() {
    return Preconditions.checkNotNull(
        module.asModel(modelProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static FiltrateModelFactory create(
      FiltrateModule module, Provider<FiltrateModel> modelProvider) {
    return new FiltrateModelFactory(module, modelProvider);
  }
}
