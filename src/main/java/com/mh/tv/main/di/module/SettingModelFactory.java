/*
 * Provides the ChannelModel for SettingModule: a SettingModel from modelProvider is passed to
 * module.provideModel, and the result is null-checked before being returned. Unlike the other
 * model factories in this package, the module method it calls is provideModel rather than asModel.
 */
package com.mh.tv.main.di.module;

import com.mh.tv.main.mvp.contract.ChannelContract;
import com.mh.tv.main.mvp.model.SettingModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SettingModelFactory implements Factory {
  private final SettingModule module;

  private final Provider<SettingModel> modelProvider;
  @Override
public Object get() {	 return provideModel();
}

  public SettingModelFactory(
      SettingModule module, Provider<SettingModel> modelProvider) {
    this.module = module;
    this.modelProvider = modelProvider;
  }

  /**
   * Throws NullPointerException with the fixed message if the module returns null.
   */
  public ChannelContract.ChannelModel provideModel() {
    return Preconditions.checkNotNull(
        module.provideModel(modelProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static SettingModelFactory create(
      SettingModule module, Provider<SettingModel> modelProvider) {
    return new SettingModelFactory(module, modelProvider);
  }
}
