/*
 * Wires, per component, the provider chain that yields MoreMoviesActivity's presenter and hands
 * that presenter over on inject. Builder.build checks both inputs and calls the private
 * constructor, whose initialize only links providers; no object is created until the first get().
 * That first inject pulls the presenter, which pulls the MainMovieModel and view from the module's
 * factories, which in turn pull the repository manager, Gson and Application from the app
 * component.
 */
package com.mh.tv.main.di.component;

import android.app.Application;

import com.jess.arms.di.component.AppComponent;
import com.mh.tv.main.di.module.MoreMoviesModule;
import com.mh.tv.main.di.module.MoreMoviesModule_ProvideModelFactory;
import com.mh.tv.main.di.module.MoreMoviesModule_ProvideViewFactory;
import com.mh.tv.main.mvp.contract.MainMovieContract;
import com.mh.tv.main.mvp.model.MoreMoviesModel;
import com.mh.tv.main.mvp.model.MoreMoviesModelFactory;
import com.mh.tv.main.mvp.presenter.MoreMoviesPresenter;
import com.mh.tv.main.mvp.presenter.MoreMoviesPresenterFactory;
import com.mh.tv.main.mvp.activity.MoreMoviesActivity;

import javax.inject.Provider;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

/**
 * Injects MoreMoviesActivity with its presenter. Model, view and presenter are cached per component,
 * so every activity injected through one component shares them.
 */
public final class ActivityComponent2 implements MoreMoviesActivityInjector {
  private Provider<MoreMoviesPresenter> moreMoviesPresenterProvider;

  private ActivityComponent2(Builder builder) {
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
    // Not cached: the model and presenter factories share this one provider, and each get() asks
    // the app component again.
    Provider<Application> applicationProvider = AppComponentProviders.application(builder.appComponent);
    Provider<MoreMoviesModel> moreMoviesModelProvider =
        DoubleCheck.provider(
            MoreMoviesModelFactory.create(
                AppComponentProviders.repositoryManager(builder.appComponent),
                AppComponentProviders.gson(builder.appComponent),
                applicationProvider));
    // The concrete model is cached, then passed through the module as MainMovieModel and cached
    // again, so after a first successful get() the module is not asked again.
    Provider<MainMovieContract.MainMovieModel> mainMovieModelProvider =
        DoubleCheck.provider(MoreMoviesModule_ProvideModelFactory.create(builder.moreMoviesModule, moreMoviesModelProvider));
    Provider<MainMovieContract.MainMovieView> mainMovieViewProvider =
        DoubleCheck.provider(MoreMoviesModule_ProvideViewFactory.create(builder.moreMoviesModule));
    this.moreMoviesPresenterProvider =
        DoubleCheck.provider(
            MoreMoviesPresenterFactory.create(
                mainMovieModelProvider,
                mainMovieViewProvider,
                AppComponentProviders.rxErrorHandler(builder.appComponent),
                applicationProvider,
                AppComponentProviders.imageLoader(builder.appComponent),
                AppComponentProviders.appManager(builder.appComponent)));
  }

  @Override
  public void inject(MoreMoviesActivity activity) {
    // The first call builds the whole chain; any later call, even for another activity, passes the
    // same presenter.
    com.jess.arms.base.BaseActivity_MembersInjector.injectMPresenter(activity, moreMoviesPresenterProvider.get());
  }

  public static final class Builder {
    private MoreMoviesModule moreMoviesModule;

    private AppComponent appComponent;

    private Builder() {}

    /**
     * Both inputs are required; the first one missing is named in the IllegalStateException.
     */
    public MoreMoviesActivityInjector build() {
      // The module is checked first, so with neither set the message names MoreMoviesModule.
      if (moreMoviesModule == null) {
        throw new IllegalStateException(MoreMoviesModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      // The factories receive the module and app component themselves, not this builder, so later
      // setter calls don't reach the built component; each build gives a fresh component with its
      // own caches.
      return new ActivityComponent2(this);
    }

    /**
     * A null argument throws NullPointerException here, so only an unset field is null at build; a
     * second call replaces the first value.
     */
    public Builder moreMoviesModule(MoreMoviesModule moreMoviesModule) {
      this.moreMoviesModule = Preconditions.checkNotNull(moreMoviesModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }
}
