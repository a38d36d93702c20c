/*
 * Returns the TopicDetailView stored in a SpecialTopickModule via get() or provideView().
 */
package com.mh.tv.main.di.module;

import com.mh.tv.main.mvp.contract.TopicDetailContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SpecialTopickViewFactory implements Factory {
  private final SpecialTopickModule module;
  @Override
public Object get() {	 return provideView();
}

  public SpecialTopickViewFactory(SpecialTopickModule module) {
    this.module = module;
  }

  /**
   * Nothing is cached: every call asks the module, and a null view is turned into
   * NullPointerException with the fixed message.
   */
  public TopicDetailContract.TopicDetailView provideView() {
    return Preconditions.checkNotNull(
        module.getView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static SpecialTopickViewFactory create(SpecialTopickModule module) {
    return new SpecialTopickViewFactory(module);
  }
}
