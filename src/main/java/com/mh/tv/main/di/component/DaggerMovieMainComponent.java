/*
 * Links, per component, the providers behind MovieMainFragment's presenter and passes that
 * presenter to the fragment on inject. Builder.build requires both inputs, then the private
 * constructor's initialize only connects providers; each DoubleCheck creates its object at its
 * first get(). The first inject pulls the presenter, which pulls the ChildTypeModel and view from
 * MovieMainModule's factories, and the MovieMainModel below pulls the repository manager, Gson and
 * Application from the app component.
 */
package com.mh.tv.main.di.component;

import android.app.Application;

import com.jess.arms.di.component.AppComponent;
import com.mh.tv.main.di.module.MovieMainModule;
import com.mh.tv.main.di.module.MovieMainModule_ProvideModelFactory;
import com.mh.tv.main.di.module.MovieMainModule_ProvideViewFactory;
import com.mh.tv.main.mvp.contract.ChildTypeContract;
import com.mh.tv.main.mvp.model.MovieMainModel;
import com.mh.tv.main.mvp.model.MovieMainModelFactory;
import com.mh.tv.main.mvp.presenter.MovieMainPresenter;
import com.mh.tv.main.mvp.presenter.MovieMainPresenterFactory;
import com.mh.tv.main.mvp.ui.fragment.MovieMainFragment;

import javax.inject.Provider;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

/**
 * Injects MovieMainFragment with its presenter. Model, view and presenter are cached per component,
 * so every fragment injected through one component shares them.
 */
public final class DaggerMovieMainComponent implements MovieMainFragmentInjector {
  private Provider<MovieMainPresenter> movieMainPresenterProvider;

  private DaggerMovieMainComponent(Builder builder) {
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
    // Uncached: the model and presenter factories share this provider, and every get() asks the
    // app component again.
    Provider<Application> applicationProvider = AppComponentProviders.application(builder.appComponent);
    Provider<MovieMainModel> movieMainModelProvider =
        DoubleCheck.provider(
            MovieMainModelFactory.create(
                AppComponentProviders.repositoryManager(builder.appComponent),
                AppComponentProviders.gson(builder.appComponent),
                applicationProvider));
    // The MovieMainModel is cached, then turned by the module into ChildTypeModel and cached
    // again, so after one successful get() the module is not asked again.
    Provider<ChildTypeContract.ChildTypeModel> childTypeModelProvider =
        DoubleCheck.provider(MovieMainModule_ProvideModelFactory.create(builder.movieMainModule, movieMainModelProvider));
    Provider<ChildTypeContract.ChildTypeView> childTypeViewProvider =
        DoubleCheck.provider(MovieMainModule_ProvideViewFactory.create(builder.movieMainModule));
    this.movieMainPresenterProvider =
        DoubleCheck.provider(
            MovieMainPresenterFactory.create(
                childTypeModelProvider,
                childTypeViewProvider,
                AppComponentProviders.rxErrorHandler(builder.appComponent),
                applicationProvider,
                AppComponentProviders.imageLoader(builder.appComponent),
                AppComponentProviders.appManager(builder.appComponent)));
  }

  @Override
  public void inject(MovieMainFragment fragment) {
    // Goes through BaseFragment_MembersInjector, not the activity one; the first call builds the
    // chain and later calls pass the same presenter to any fragment.
    com.jess.arms.base.BaseFragment_MembersInjector.injectMPresenter(fragment, movieMainPresenterProvider.get());
  }

  public static final class Builder {
    private MovieMainModule movieMainModule;

    private AppComponent appComponent;

    private Builder() {}

    /**
     * Both inputs are required; the first one missing is named in the IllegalStateException.
     */
    public MovieMainFragmentInjector build() {
      // Tested before the app component, so when both are missing the message names
      // MovieMainModule.
      if (movieMainModule == null) {
        throw new IllegalStateException(MovieMainModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      // The factories hold the module and app component, not this builder, so later setter calls
      // leave the built component as it is; each build has its own caches.
      return new DaggerMovieMainComponent(this);
    }

    /**
     * A null argument throws NullPointerException straight away, so a field is null at build only
     * if unset; calling again replaces the value.
     */
    public Builder movieMainModule(MovieMainModule movieMainModule) {
      this.movieMainModule = Preconditions.checkNotNull(movieMainModule);
      return this;
    }

    /**
     * Stores the app component under the setter name initialize; it runs only the null check and
     * the store.
     */
    public Builder initialize(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }
}
