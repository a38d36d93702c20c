/*
 * Supplies the FiltrateModel2 for screens wired through FiltrateNewModule. Each request takes one
 * FiltrateNewModel from modelProvider and returns it, retyped by the module, after a null check.
 */
package com.mh.tv.main.di.module;

import com.mh.tv.main.mvp.contract.FiltrateContract.FiltrateModel2;
import com.mh.tv.main.mvp.model.FiltrateNewModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Supplies the FiltrateModel2 for FiltrateNewModule: the FiltrateNewModel from modelProvider,
 * unchanged.
 */
public final class FiltrateNewModelFactory implements Factory {
  private final FiltrateNewModule module;

  private final Provider<FiltrateNewModel> modelProvider;
  @Override
public Object get() {	 return provideModel();
}

  public FiltrateNewModelFactory(
      FiltrateNewModule module, Provider<FiltrateNewModel> modelProvider) {
    this.module = module;
    this.modelProvider = modelProvider;
  }

  /**
   * Because asModel returns its argument, the result is the very object the provider gave; a null
   * throws NullPointerException here.
   */
  public FiltrateModel2 provideModel() {
    return Preconditions.checkNotNull(
        module.asModel(modelProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * create only stores its arguments; nothing is fetched until provideModel or get is called.
   */
  public static FiltrateNewModelFactory create(
      FiltrateNewModule module, Provider<FiltrateNewModel> modelProvider) {
    return new FiltrateNewModelFactory(module, modelProvider);
  }
}
