/*
 * Supplies the HandPickView held by a HandPickModule through get() or provideView().
 */
package com.mh.tv.main.di.module;

import com.mh.tv.main.mvp.contract.HandPickContract.HandPickView;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class HandPickViewFactory implements Factory {
  private final HandPickModule module;
  @Override
public Object get() {	 return provideView();
}

  public HandPickViewFactory(HandPickModule module) {
    this.module = module;
  }

  /**
   * Looks the view up on each call; a HandPickModule constructed with null makes this throw
   * NullPointerException with the fixed message.
   */
  public HandPickView provideView() {
    return Preconditions.checkNotNull(
        module.getView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static HandPickViewFactory create(HandPickModule module) {
    return new HandPickViewFactory(module);
  }
}
