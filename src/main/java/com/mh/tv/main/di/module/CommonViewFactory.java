/*
 * Hands out the CollectionView held by an EditHisActivityModule. Both get() and provideView() ask
 * the module on each call and throw NullPointerException with the given message when the module
 * returns null.
 */
package com.mh.tv.main.di.module;

import com.mh.tv.main.mvp.contract.CollectionContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class CommonViewFactory implements Factory {
  private final EditHisActivityModule module;
  @Override
public Object get() {	 return provideView();
}

  public CommonViewFactory(EditHisActivityModule module) {
    this.module = module;
  }

  public CollectionContract.CollectionView provideView() {
    return Preconditions.checkNotNull(
        module.getView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static CommonViewFactory create(EditHisActivityModule module) {
    return new CommonViewFactory(module);
  }
}
