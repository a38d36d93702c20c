/*
 * Supplies the FallbackView held by an Upgrade2Module via get() or provideView().
 */
package com.mh.tv.main.di.module;

import com.mh.tv.main.mvp.contract.FallbackContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class Upgrade2ViewFactory implements Factory {
  private final Upgrade2Module module;
  @Override
public Object get() {	 return provideView();
}

  public Upgrade2ViewFactory(Upgrade2Module module) {
    this.module = module;
  }

  /**
   * The view is read afresh on each call, so a null view in Upgrade2Module shows up here as
   * NullPointerException with the fixed message.
   */
  public FallbackContract.FallbackView provideView() {
    return Preconditions.checkNotNull(
        module.getView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Upgrade2ViewFactory create(Upgrade2Module module) {
    return new Upgrade2ViewFactory(module);
  }
}
