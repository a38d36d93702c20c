/*
 * Provides the FallbackModel for Upgrade2Module: an Upgrade2Model fetched from modelProvider is
 * returned through module.asModel, which only retypes it, after a null check. get() forwards to
 * provideModel().
 */
package com.mh.tv.main.di.module;

import com.mh.tv.main.mvp.contract.FallbackContract.FallbackModel;
import com.mh.tv.main.mvp.model.Upgrade2Model;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class Upgrade2ModelFactory implements Factory {
  private final Upgrade2Module module;

  private final Provider<Upgrade2Model> modelProvider;
  @Override
public Object get() {	 return provideModel();
}

  public Upgrade2ModelFactory(
      Upgrade2Module module, Provider<Upgrade2Model> modelProvider) {
    this.module = module;
    this.modelProvider = modelProvider;
  }

  /**
   * Calls the provider on every request, so repeated calls share a model only if modelProvider
   * does.
   */
  public FallbackModel provideModel() {
    return Preconditions.checkNotNull(
        module.asModel(modelProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Upgrade2ModelFactory create(
      Upgrade2Module module, Provider<Upgrade2Model> modelProvider) {
    return new Upgrade2ModelFactory(module, modelProvider);
  }
}
