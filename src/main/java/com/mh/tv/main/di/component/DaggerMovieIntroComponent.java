/*
 * Links, per component, the providers that yield MovieIntroActivity's presenter, and hands the
 * presenter over on inject. Builder.build checks that both inputs were set and then runs the
 * private constructor, whose initialize creates no objects, because each DoubleCheck defers to its
 * first get(). The first inject pulls the presenter, which pulls the NoopModel and NoopView from
 * MovieIntroModule's factories; the MovieIntroModel under the NoopModel pulls the repository
 * manager, Gson and Application from the app component.
 */
package com.mh.tv.main.di.component;

import android.app.Application;

import com.jess.arms.di.component.AppComponent;
import com.mh.tv.main.di.module.MovieIntroModule;
import com.mh.tv.main.di.module.MovieIntroModule_ProvideModelFactory;
import com.mh.tv.main.di.module.MovieIntroModule_ProvideViewFactory;
import com.mh.tv.main.mvp.contract.NoopContract;
import com.mh.tv.main.mvp.model.MovieIntroModel;
import com.mh.tv.main.mvp.model.MovieIntroModelFactory;
import com.mh.tv.main.mvp.presenter.MovieIntroPresenter;
import com.mh.tv.main.mvp.presenter.MovieIntroPresenterFactory;
import com.mh.tv.main.mvp.ui.activity.MovieIntroActivity;

import javax.inject.Provider;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

/**
 * Injects MovieIntroActivity with its presenter. Model, view and presenter are cached per component,
 * so every activity injected through one component shares them.
 */
public final class DaggerMovieIntroComponent implements MovieIntroActivityInjector {
  private Provider<MovieIntroPresenter> movieIntroPresenterProvider;

  private DaggerMovieIntroComponent(Builder builder) {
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
    // Not cached; the same provider serves the model and presenter factories, and each get() asks
    // the app component anew.
    Provider<Application> applicationProvider = AppComponentProviders.application(builder.appComponent);
    Provider<MovieIntroModel> movieIntroModelProvider =
        DoubleCheck.provider(
            MovieIntroModelFactory.create(
                AppComponentProviders.repositoryManager(builder.appComponent),
                AppComponentProviders.gson(builder.appComponent),
                applicationProvider));
    // The MovieIntroModel is cached, then given to the module and cached again as NoopModel, so
    // once a get() succeeds the module is not asked again.
    Provider<NoopContract.NoopModel> noopModelProvider =
        DoubleCheck.provider(MovieIntroModule_ProvideModelFactory.create(builder.movieIntroModule, movieIntroModelProvider));
    Provider<NoopContract.NoopView> noopViewProvider =
        DoubleCheck.provider(MovieIntroModule_ProvideViewFactory.create(builder.movieIntroModule));
    this.movieIntroPresenterProvider =
        DoubleCheck.provider(
            MovieIntroPresenterFactory.create(
                noopModelProvider,
                noopViewProvider,
                AppComponentProviders.rxErrorHandler(builder.appComponent),
                applicationProvider,
                AppComponentProviders.imageLoader(builder.appComponent),
                AppComponentProviders.appManager(builder.appComponent)));
  }

  @Override
  public void inject(MovieIntroActivity activity) {
    // Only the first call builds the chain; later calls on this component pass the same presenter,
    // even to a different activity.
    com.jess.arms.base.BaseActivity_MembersInjector.injectMPresenter(activity, movieIntroPresenterProvider.get());
  }

  public static final class Builder {
    private MovieIntroModule movieIntroModule;

    private AppComponent appComponent;

    private Builder() {}

    /**
     * Both inputs are required; the first one missing is named in the IllegalStateException.
     */
    public MovieIntroActivityInjector build() {
      // The module is tested first, so if neither input is set the message names MovieIntroModule.
      if (movieIntroModule == null) {
        throw new IllegalStateException(MovieIntroModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      // The factories get the module and app component, not the builder, so setter calls after
      // this don't change the built component; a second build makes separate caches.
      return new DaggerMovieIntroComponent(this);
    }

    /**
     * A null argument throws NullPointerException here, so build sees null only for an unset
     * field; a repeated call keeps the last value.
     */
    public Builder movieIntroModule(MovieIntroModule movieIntroModule) {
      this.movieIntroModule = Preconditions.checkNotNull(movieIntroModule);
      return this;
    }

    /**
     * Stores the app component; this builder names the setter initialize, and it does nothing
     * beyond the null check and the store.
     */
    public Builder initialize(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }
}
