/*
 * Wires, per instance, the provider chain that yields FiltrateNewFragment's presenter and hands it
 * to the fragment on inject; despite its name this class is the component, and its nested Builder
 * builds it. Builder.build checks both inputs and calls the private constructor, whose initialize
 * links providers, each DoubleCheck creating its object at the first get(). The first inject pulls
 * the presenter, which pulls the FiltrateModel2 and FiltrateView from FiltrateNewModule's
 * factories; the FiltrateNewModel under them pulls the repository manager, Gson and Application
 * from the app component.
 */
package com.mh.tv.main.di.component;

import android.app.Application;

import com.jess.arms.di.component.AppComponent;
import com.mh.tv.main.di.module.FiltrateNewModule;
import com.mh.tv.main.di.module.FiltrateNewViewFactory;
import com.mh.tv.main.mvp.contract.FiltrateContract;
import com.mh.tv.main.mvp.model.FiltrateNewModel;
import com.mh.tv.main.mvp.model.FiltrateNewModelFactory;
import com.mh.tv.main.mvp.presenter.FiltrateNewPresenter;
import com.mh.tv.main.mvp.presenter.FiltrateNewPresenterFactory;
import com.mh.tv.main.mvp.ui.fragment.FiltrateNewFragment;

import javax.inject.Provider;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

/**
 * Injects FiltrateNewFragment with its presenter. Model, view and presenter are cached per component,
 * so every fragment injected through one component shares them.
 */
public final class FiltrateComponentBuilder implements FiltrateNewFragmentInjector {
  private Provider<FiltrateNewPresenter> filtrateNewPresenterProvider;

  private FiltrateComponentBuilder(Builder builder) {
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
    // Uncached; the model and presenter factories share this provider, and every get() asks the
    // app component again.
    Provider<Application> applicationProvider = AppComponentProviders.application(builder.appComponent);
    Provider<FiltrateNewModel> filtrateNewModelProvider =
        DoubleCheck.provider(
            FiltrateNewModelFactory.create(
                AppComponentProviders.repositoryManager(builder.appComponent),
                AppComponentProviders.gson(builder.appComponent),
                applicationProvider));
    // Fully qualified because the model package's FiltrateNewModelFactory holds the imported
    // simple name; this one takes the module and the cached FiltrateNewModel, and its
    // FiltrateModel2 result is cached in turn.
    Provider<FiltrateContract.FiltrateModel2> filtrateModel2Provider =
        DoubleCheck.provider(com.mh.tv.main.di.module.FiltrateNewModelFactory.create(builder.filtrateNewModule, filtrateNewModelProvider));
    Provider<FiltrateContract.FiltrateView> filtrateViewProvider =
        DoubleCheck.provider(FiltrateNewViewFactory.create(builder.filtrateNewModule));
    this.filtrateNewPresenterProvider =
        DoubleCheck.provider(
            FiltrateNewPresenterFactory.create(
                filtrateModel2Provider,
                filtrateViewProvider,
                AppComponentProviders.rxErrorHandler(builder.appComponent),
                applicationProvider,
                AppComponentProviders.imageLoader(builder.appComponent),
                AppComponentProviders.appManager(builder.appComponent)));
  }

  @Override
  public void inject(FiltrateNewFragment fragment) {
    // Goes through BaseFragment_MembersInjector; only the first call builds the chain, and later
    // calls pass the same presenter.
    com.jess.arms.base.BaseFragment_MembersInjector.injectMPresenter(fragment, filtrateNewPresenterProvider.get());
  }

  public static final class Builder {
    private FiltrateNewModule filtrateNewModule;

    private AppComponent appComponent;

    private Builder() {}

    /**
     * Both inputs are required; the first one missing is named in the IllegalStateException.
     */
    public FiltrateNewFragmentInjector build() {
      // Checked before the app component, so with neither set the message names FiltrateNewModule.
      if (filtrateNewModule == null) {
        throw new IllegalStateException(FiltrateNewModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      // The factories get the module and app component themselves, not the builder, so setter
      // calls after this don't reach the built instance; another build has separate caches.
      return new FiltrateComponentBuilder(this);
    }

    /**
     * A null argument throws NullPointerException straight away, so only an unset field is null at
     * build; a second call replaces the first module.
     */
    public Builder filtrateNewModule(FiltrateNewModule filtrateNewModule) {
      this.filtrateNewModule = Preconditions.checkNotNull(filtrateNewModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }
}
