/*
 * Exposes the AccountView kept by a FiltrateModule to whatever asks this factory, with one module
 * lookup per call.
 */
package com.mh.tv.main.di.module;

import com.mh.tv.main.mvp.contract.AccountContract.AccountView;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Supplies the AccountView kept in FiltrateModule; get() only delegates to provideView().
 */
public final class FiltrateViewFactory implements Factory {
  private final FiltrateModule module;
  @Override
public Object get() {	 return provideView();
}

  public FiltrateViewFactory(FiltrateModule module) {
    this.module = module;
  }

  /**
   * Throws NullPointerException with the fixed message when the module's view is null; otherwise
   * returns the same view instance the module holds.
   */
  public AccountView provideView() {
    return Preconditions.checkNotNull(
        module.getView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static FiltrateViewFactory create(FiltrateModule module) {
    return new FiltrateViewFactory(module);
  }
}
