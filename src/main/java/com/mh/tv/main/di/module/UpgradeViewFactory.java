/*
 * Returns the PlaceholderView kept in an UpgradeModule through get() or provideView().
 */
package com.mh.tv.main.di.module;

import com.mh.tv.main.mvp.contract.PlaceholderContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class UpgradeViewFactory implements Factory {
  private final UpgradeModule module;
  @Override
public Object get() {	 return provideView();
}

  public UpgradeViewFactory(UpgradeModule module) {
    this.module = module;
  }

  /**
   * The module is asked on every call, so a null view given to UpgradeModule fails here with
   * NullPointerException and the fixed message.
   */
  public PlaceholderContract.PlaceholderView provideView() {
    return Preconditions.checkNotNull(
        module.getView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static UpgradeViewFactory create(UpgradeModule module) {
    return new UpgradeViewFactory(module);
  }
}
