/*
 * Provides the TopicDetailModel for SpecialTopickModule: a SpecialTopickModel from modelProvider
 * goes through module.asModel, which returns the same object, and a null check guards the result.
 * get() forwards to provideModel().
 */
package com.mh.tv.main.di.module;

import com.mh.tv.main.mvp.contract.TopicDetailContract;
import com.mh.tv.main.mvp.model.SpecialTopickModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SpecialTopickModelFactory implements Factory {
  private final SpecialTopickModule module;

  private final Provider<SpecialTopickModel> modelProvider;
  @Override
public Object get() {	 return provideModel();
}

  public SpecialTopickModelFactory(
      SpecialTopickModule module, Provider<SpecialTopickModel> modelProvider) {
    this.module = module;
    this.modelProvider = modelProvider;
  }

  /**
   * The provider is asked afresh each time, so whether one model is shared depends on
   * modelProvider.
   */
  public TopicDetailContract.TopicDetailModel provideModel() {
    return Preconditions.checkNotNull(
        module.asModel(modelProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static SpecialTopickModelFactory create(
      SpecialTopickModule module, Provider<SpecialTopickModel> modelProvider) {
    return new SpecialTopickModelFactory(module, modelProvider);
  }
}
