/*
 * Hands out the LoginAdsView kept by a SplashModule through get() or provideView().
 */
package com.mh.tv.main.di.module;

import com.mh.tv.main.mvp.contract.LoginAdsContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SplashViewFactory implements Factory {
  private final SplashModule module;
  @Override
public Object get() {	 return provideView();
}

  public SplashViewFactory(SplashModule module) {
    this.module = module;
  }

  /**
   * Asks the module each time and throws NullPointerException with the fixed message if its view
   * is null.
   */
  public LoginAdsContract.LoginAdsView provideView() {
    return Preconditions.checkNotNull(
        module.getView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static SplashViewFactory create(SplashModule module) {
    return new SplashViewFactory(module);
  }
}
