/*
 * Exposes the PhoneLoginView stored in a PhoneLoginModule as a Dagger factory. Every get returns
 * that same view.
 */
package com.mh.tv.main.di.module;

import com.mh.tv.main.mvp.contract.PhoneLoginContract;

public final class PhoneLoginModule_ProvideViewFactory implements dagger.internal.Factory<PhoneLoginContract.PhoneLoginView> {
  private final PhoneLoginModule module;

  public PhoneLoginModule_ProvideViewFactory(PhoneLoginModule module) {
    this.module = module;
  }

  @Override
  public PhoneLoginContract.PhoneLoginView get() {
    // A module constructed with a null view fails here, at injection, rather than inside the
    // presenter.
    return dagger.internal.Preconditions.checkNotNull(
        module.getView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static PhoneLoginModule_ProvideViewFactory create(PhoneLoginModule module) {
    return new PhoneLoginModule_ProvideViewFactory(module);
  }
}
