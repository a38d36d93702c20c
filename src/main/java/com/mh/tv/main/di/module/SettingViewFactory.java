/*
 * Returns the ChannelView held by a SettingModule through get() or provideView().
 */
package com.mh.tv.main.di.module;

import com.mh.tv.main.mvp.contract.ChannelContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SettingViewFactory implements Factory {
  private final SettingModule module;
  @Override
public Object get() {	 return provideView();
}

  public SettingViewFactory(SettingModule module) {
    this.module = module;
  }

  /**
   * The module is queried on every call; a null view raises NullPointerException here with the
   * fixed message.
   */
  public ChannelContract.ChannelView provideView() {
    return Preconditions.checkNotNull(
        module.getView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static SettingViewFactory create(SettingModule module) {
    return new SettingViewFactory(module);
  }
}
