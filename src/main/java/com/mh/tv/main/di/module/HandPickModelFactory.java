/*
 * Provides the HandPickModel2 used with HandPickModule: provideModel pulls a HandPickModel from
 * modelProvider, lets module.asModel retype it and checks the result for null. get() forwards to
 * provideModel(), and create() is a plain constructor shortcut.
 */
package com.mh.tv.main.di.module;

import com.mh.tv.main.mvp.contract.HandPickContract.HandPickModel2;
import com.mh.tv.main.mvp.model.HandPickModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class HandPickModelFactory implements Factory {
  private final HandPickModule module;

  private final Provider<HandPickModel> modelProvider;
  @Override
public Object get() {	 return provideModel();
}

  public HandPickModelFactory(
      HandPickModule module, Provider<HandPickModel> modelProvider) {
    this.module = module;
    this.modelProvider = modelProvider;
  }

  /**
   * Makes one provider call per invocation; a null model throws NullPointerException instead of
   * being returned.
   */
  public HandPickModel2 provideModel() {
    return Preconditions.checkNotNull(
        module.asModel(modelProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static HandPickModelFactory create(
      HandPickModule module, Provider<HandPickModel> modelProvider) {
    return new HandPickModelFactory(module, modelProvider);
  }
}
