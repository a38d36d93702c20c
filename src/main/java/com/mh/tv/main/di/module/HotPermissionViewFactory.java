/*
 * Returns the PermissionView stored in a HotPermissionModule whenever get() or provideView() is
 * called.
 */
package com.mh.tv.main.di.module;

import com.mh.tv.main.mvp.contract.PermissionContract.PermissionView;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class HotPermissionViewFactory implements Factory {
  private final HotPermissionModule module;
  @Override
public Object get() {	 return provideView();
}

  public HotPermissionViewFactory(HotPermissionModule module) {
    this.module = module;
  }

  /**
   * The check runs at each lookup, so a null view passed to HotPermissionModule is reported here
   * as NullPointerException with the fixed message.
   */
  public PermissionView provideView() {
    return Preconditions.checkNotNull(
        module.getView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static HotPermissionViewFactory create(HotPermissionModule module) {
    return new HotPermissionViewFactory(module);
  }
}
