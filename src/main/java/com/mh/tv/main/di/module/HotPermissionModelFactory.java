/*
 * Supplies the PermissionModel2 tied to HotPermissionModule. A HotPermissionModel comes from
 * modelProvider, module.asModel retypes it, and Preconditions rejects a null.
 */
package com.mh.tv.main.di.module;

import com.mh.tv.main.mvp.contract.PermissionContract.PermissionModel2;
import com.mh.tv.main.mvp.model.HotPermissionModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class HotPermissionModelFactory implements Factory {
  private final HotPermissionModule module;

  private final Provider<HotPermissionModel> modelProvider;
  @Override
public Object get() {	 return provideModel();
}

  public HotPermissionModelFactory(
      HotPermissionModule module, Provider<HotPermissionModel> modelProvider) {
    this.module = module;
    this.modelProvider = modelProvider;
  }

  /**
   * Each call asks the provider again, so repeated calls give the same object only if
   * modelProvider does.
   */
  public PermissionModel2 provideModel() {
    return Preconditions.checkNotNull(
        module.asModel(modelProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Only stores its arguments; no model is created yet.
   */
  public static HotPermissionModelFactory create(
      HotPermissionModule module, Provider<HotPermissionModel> modelProvider) {
    return new HotPermissionModelFactory(module, modelProvider);
  }
}
