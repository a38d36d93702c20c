/*
 * Returns the FiltrateView a FiltrateNewModule was built with, checked for null on each request.
 */
package com.mh.tv.main.di.module;

import com.mh.tv.main.mvp.contract.FiltrateContract.FiltrateView;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Supplies the FiltrateView kept in FiltrateNewModule; get() only delegates to provideView().
 */
public final class FiltrateNewViewFactory implements Factory {
  private final FiltrateNewModule module;
  @Override
public Object get() {	 return provideView();
}

  public FiltrateNewViewFactory(FiltrateNewModule module) {
    this.module = module;
  }

  /**
   * The module is read afresh on every call, so the check fires at lookup time: a null view given
   * to the FiltrateNewModule constructor surfaces here as NullPointerException.
   */
  public FiltrateView provideView() {
    return Preconditions.checkNotNull(
        module.getView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static FiltrateNewViewFactory create(FiltrateNewModule module) {
    return new FiltrateNewViewFactory(module);
  }
}
