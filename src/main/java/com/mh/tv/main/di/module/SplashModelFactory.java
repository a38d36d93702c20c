/*
 * Supplies the LoginAdsModel for SplashModule by taking a SplashModel from modelProvider and
 * passing it through module.asModel unchanged. get() and provideModel() return the same thing.
 */
package com.mh.tv.main.di.module;

import com.mh.tv.main.mvp.contract.LoginAdsContract;
import com.mh.tv.main.mvp.model.SplashModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SplashModelFactory implements Factory {
  private final SplashModule module;

  private final Provider<SplashModel> modelProvider;
  @Override
public Object get() {	 return provideModel();
}

  public SplashModelFactory(SplashModule module, Provider<SplashModel> modelProvider) {
    this.module = module;
    this.modelProvider = modelProvider;
  }

  /**
   * Throws NullPointerException with the fixed message if the provider hands back null, since
   * asModel passes null through.
   */
  public LoginAdsContract.LoginAdsModel provideModel() {
    return Preconditions.checkNotNull(
        module.asModel(modelProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static SplashModelFactory create(
      SplashModule module, Provider<SplashModel> modelProvider) {
    return new SplashModelFactory(module, modelProvider);
  }
}
