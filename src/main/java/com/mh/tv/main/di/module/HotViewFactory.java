/*
 * Supplies the HotTvView held by a HotModule; get() forwards to provideView().
 */
package com.mh.tv.main.di.module;

import com.mh.tv.main.mvp.contract.HotTvContract.HotTvView;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class HotViewFactory implements Factory {
  private final HotModule module;
  @Override
public Object get() {	 return provideView();
}

  public HotViewFactory(HotModule module) {
    this.module = module;
  }

  /**
   * Reads the module each time and throws NullPointerException if the view it holds is null.
   */
  public HotTvView provideView() {
    return Preconditions.checkNotNull(
        module.getView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static HotViewFactory create(HotModule module) {
    return new HotViewFactory(module);
  }
}
