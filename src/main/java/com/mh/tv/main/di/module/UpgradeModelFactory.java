/*
 * Builds the PlaceholderModel for UpgradeModule from an UpgradeModel obtained through
 * modelProvider; module.asModel returns that same object typed by the contract. get() gives the
 * same result as provideModel().
 */
package com.mh.tv.main.di.module;

import com.mh.tv.main.mvp.contract.PlaceholderContract.PlaceholderModel;
import com.mh.tv.main.mvp.model.UpgradeModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class UpgradeModelFactory implements Factory {
  private final UpgradeModule module;

  private final Provider<UpgradeModel> modelProvider;
  @Override
public Object get() {	 return provideModel();
}

  public UpgradeModelFactory(
      UpgradeModule module, Provider<UpgradeModel> modelProvider) {
    this.module = module;
    this.modelProvider = modelProvider;
  }

  /**
   * A null from the provider passes through asModel and is rejected here with NullPointerException
   * and the fixed message.
   */
  public PlaceholderModel provideModel() {
    return Preconditions.checkNotNull(
        module.asModel(modelProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static UpgradeModelFactory create(
      UpgradeModule module, Provider<UpgradeModel> modelProvider) {
    return new UpgradeModelFactory(module, modelProvider);
  }
}
