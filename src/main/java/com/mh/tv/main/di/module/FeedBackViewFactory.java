/*
 * Supplies the FeedbackView stored in a FeedBackModule; get() simply forwards to provideView().
 */
package com.mh.tv.main.di.module;

import com.mh.tv.main.mvp.contract.FeedbackContract.FeedbackView;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class FeedBackViewFactory implements Factory {
  private final FeedBackModule module;
  @Override
public Object get() {	 return provideView();
}

  public FeedBackViewFactory(FeedBackModule module) {
    this.module = module;
  }

  /**
   * The view is read from the module on every call, so a module built with a null view fails here,
   * not at construction.
   */
  public FeedbackView provideView() {
    return Preconditions.checkNotNull(
        module.getView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static FeedBackViewFactory create(FeedBackModule module) {
    return new FeedBackViewFactory(module);
  }
}
