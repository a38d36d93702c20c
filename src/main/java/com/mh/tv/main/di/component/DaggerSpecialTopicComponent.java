/*
 * Links, per component, the providers behind SpecialTopicFragment's presenter and passes it to the
 * fragment on inject. Builder.build checks both inputs, then the private constructor's initialize
 * connects providers without creating objects, because each DoubleCheck waits for its first get().
 * On the first inject the presenter pulls the HotTopicModel and HotTopicView from
 * SpecialTopicModule's factories, and the SpecialTopicModel below pulls the repository manager,
 * Gson and Application from the app component.
 */
package com.mh.tv.main.di.component;

import android.app.Application;

import com.jess.arms.di.component.AppComponent;
import com.mh.tv.main.di.module.SpecialTopicModule;
import com.mh.tv.main.di.module.SpecialTopicViewFactory;
import com.mh.tv.main.mvp.ui.activity.hottopic.HotTopicContract;
import com.mh.tv.main.mvp.model.SpecialTopicModel;
import com.mh.tv.main.mvp.model.SpecialTopicModelFactory;
import com.mh.tv.main.mvp.presenter.SpecialTopicPresenter;
import com.mh.tv.main.mvp.presenter.SpecialTopicPresenterFactory;
import com.mh.tv.main.mvp.ui.fragment.SpecialTopicFragment;

import javax.inject.Provider;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

/**
 * Injects SpecialTopicFragment with its presenter. Model, view and presenter are cached per component,
 * so every fragment injected through one component shares them.
 */
public final class DaggerSpecialTopicComponent implements SpecialTopicFragmentInjector {
  private Provider<SpecialTopicPresenter> specialTopicPresenterProvider;

  private DaggerSpecialTopicComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Each factory keeps the providers it is given, so a provider is built before the line that
   * passes it on.
   */
  private void initialize(final Builder builder) {
    // Not cached: the model and presenter factories share this provider, and each get() asks the
    // app component again.
    Provider<Application> applicationProvider = AppComponentProviders.application(builder.appComponent);
    Provider<SpecialTopicModel> specialTopicModelProvider =
        DoubleCheck.provider(
            SpecialTopicModelFactory.create(
                AppComponentProviders.repositoryManager(builder.appComponent),
                AppComponentProviders.gson(builder.appComponent),
                applicationProvider));
    // Fully qualified because the model package's SpecialTopicModelFactory holds the imported
    // simple name; this one takes the module and the cached SpecialTopicModel and yields the
    // HotTopicModel, which is cached again.
    Provider<HotTopicContract.HotTopicModel> hotTopicModelProvider =
        DoubleCheck.provider(com.mh.tv.main.di.module.SpecialTopicModelFactory.create(builder.specialTopicModule, specialTopicModelProvider));
    Provider<HotTopicContract.HotTopicView> hotTopicViewProvider =
        DoubleCheck.provider(SpecialTopicViewFactory.create(builder.specialTopicModule));
    this.specialTopicPresenterProvider =
        DoubleCheck.provider(
            SpecialTopicPresenterFactory.create(
                hotTopicModelProvider,
                hotTopicViewProvider,
                AppComponentProviders.rxErrorHandler(builder.appComponent),
                applicationProvider,
                AppComponentProviders.imageLoader(builder.appComponent),
                AppComponentProviders.appManager(builder.appComponent)));
  }

  @Override
  public void inject(SpecialTopicFragment fragment) {
    // Uses BaseFragment_MembersInjector; the first call builds the chain and later calls give the
    // same presenter to any fragment.
    com.jess.arms.base.BaseFragment_MembersInjector.injectMPresenter(fragment, specialTopicPresenterProvider.get());
  }

  public static final class Builder {
    private SpecialTopicModule specialTopicModule;

    private AppComponent appComponent;

    private Builder() {}

    /**
     * Both inputs are required; the first one missing is named in the IllegalStateException.
     */
    public SpecialTopicFragmentInjector build() {
      // Tested first, so the message names SpecialTopicModule when both inputs are unset.
      if (specialTopicModule == null) {
        throw new IllegalStateException(SpecialTopicModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      // The factories receive the module and app component, not this builder, so later setter
      // calls leave the built component unchanged; each build has its own caches.
      return new DaggerSpecialTopicComponent(this);
    }

    /**
     * A null argument throws NullPointerException here, so build sees null only for an unset
     * field; calling again keeps the last module.
     */
    public Builder specialTopicModule(SpecialTopicModule specialTopicModule) {
      this.specialTopicModule = Preconditions.checkNotNull(specialTopicModule);
      return this;
    }

    /**
     * Stores the app component; this builder names the setter initialize, and it does only the
     * null check and the store.
     */
    public Builder initialize(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }
}
