/*
 * Produces the HotTvModel for HotModule by fetching a HotModel from modelProvider and passing it
 * through module.asModel. get() returns the same thing as provideModel().
 */
package com.mh.tv.main.di.module;

import com.mh.tv.main.mvp.contract.HotTvContract.HotTvModel;
import com.mh.tv.main.mvp.model.HotModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class HotModelFactory implements Factory {
  private final HotModule module;

  private final Provider<HotModel> modelProvider;
  @Override
public Object get() {	 return provideModel();
}

  public HotModelFactory(HotModule module, Provider<HotModel> modelProvider) {
    this.module = module;
    this.modelProvider = modelProvider;
  }

  /**
   * Returns the provider's object unchanged but typed as HotTvModel; a null throws
   * NullPointerException at this point.
   */
  public HotTvModel provideModel() {
    return Preconditions.checkNotNull(
        module.asModel(modelProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static HotModelFactory create(HotModule module, Provider<HotModel> modelProvider) {
    return new HotModelFactory(module, modelProvider);
  }
}
