/*
 * Builds the FeedbackModel for FeedBackModule by taking a FeedBackModel from modelProvider and
 * passing it through module.asModel, which returns it unchanged under the contract type. get() and
 * provideModel() do the same work.
 */
package com.mh.tv.main.di.module;

import com.mh.tv.main.mvp.contract.FeedbackContract;
import com.mh.tv.main.mvp.model.FeedBackModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class FeedBackModelFactory implements Factory {
  private final FeedBackModule module;

  private final Provider<FeedBackModel> modelProvider;
  @Override
public Object get() {	 return provideModel();
}

  public FeedBackModelFactory(
      FeedBackModule module, Provider<FeedBackModel> modelProvider) {
    this.module = module;
    this.modelProvider = modelProvider;
  }

  /**
   * Calls modelProvider.get() once per call, so whether callers share one model depends on that
   * provider. A null result fails fast with NullPointerException.
   */
  public FeedbackContract.FeedbackModel provideModel() {
    return Preconditions.checkNotNull(
        module.asModel(modelProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static FeedBackModelFactory create(
      FeedBackModule module, Provider<FeedBackModel> modelProvider) {
    return new FeedBackModelFactory(module, modelProvider);
  }
}
