/*
 * Supplies the HotTopicView that a SpecialTopicModule holds; get() delegates to provideView().
 */
package com.mh.tv.main.di.module;

import com.mh.tv.main.mvp.ui.activity.hottopic.HotTopicContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SpecialTopicViewFactory implements Factory {
  private final SpecialTopicModule module;
  @Override
public Object get() {	 return provideView();
}

  public SpecialTopicViewFactory(SpecialTopicModule module) {
    this.module = module;
  }

  /**
   * Reads the module on each call; a SpecialTopicModule built with a null view makes this throw
   * NullPointerException with the fixed message.
   */
  public HotTopicContract.HotTopicView provideView() {
    return Preconditions.checkNotNull(
        module.getView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static SpecialTopicViewFactory create(SpecialTopicModule module) {
    return new SpecialTopicViewFactory(module);
  }
}
