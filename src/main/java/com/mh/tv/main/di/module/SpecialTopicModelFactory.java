/*
 * Supplies the HotTopicModel for SpecialTopicModule by pulling a SpecialTopicModel from
 * modelProvider and passing it through module.asModel, which returns it as the contract type.
 * get() returns exactly what provideModel() does.
 */
package com.mh.tv.main.di.module;

import com.mh.tv.main.mvp.model.SpecialTopicModel;
import com.mh.tv.main.mvp.ui.activity.hottopic.HotTopicContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SpecialTopicModelFactory implements Factory {
  private final SpecialTopicModule module;

  private final Provider<SpecialTopicModel> modelProvider;
  @Override
public Object get() {	 return provideModel();
}

  public SpecialTopicModelFactory(
      SpecialTopicModule module, Provider<SpecialTopicModel> modelProvider) {
    this.module = module;
    this.modelProvider = modelProvider;
  }

  /**
   * Makes one provider call per invocation, so sharing a model across callers is up to
   * modelProvider. A null result throws NullPointerException.
   */
  public HotTopicContract.HotTopicModel provideModel() {
    return Preconditions.checkNotNull(
        module.asModel(modelProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static SpecialTopicModelFactory create(
      SpecialTopicModule module, Provider<SpecialTopicModel> modelProvider) {
    return new SpecialTopicModelFactory(module, modelProvider);
  }
}
