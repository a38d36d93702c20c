/*
 * Wires a SearchActivityActivity to its presenter. initialize links uncached providers that read
 * app-wide objects from the AppComponent to DoubleCheck-cached providers for the
 * SearchActivityModel, the module's SearchContract model and view, and the presenter. A caller
 * must give the Builder a SearchActivityModule and an AppComponent through the method named
 * initialize, call build(), then inject. The first inject builds the whole chain and later injects
 * through the same component reuse the cached presenter.
 */
package com.mh.tv.main.di.component;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.integration.AppManager;
import com.jess.arms.integration.IRepositoryManager;
import com.mh.tv.main.di.module.SearchActivityModule;
import com.mh.tv.main.di.module.SearchActivityModule_ProvideModelFactory;
import com.mh.tv.main.di.module.SearchActivityModule_ProvideViewFactory;
import com.mh.tv.main.mvp.contract.SearchContract;
import com.mh.tv.main.mvp.model.SearchActivityModel;
import com.mh.tv.main.mvp.model.SearchActivityModelFactory;
import com.mh.tv.main.mvp.presenter.SearchActivityPresenter;
import com.mh.tv.main.mvp.presenter.SearchActivityPresenterFactory;
import com.mh.tv.main.mvp.ui.activity.SearchActivityActivity;

import javax.inject.Provider;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class DaggerSearchActivityComponent implements SearchActivityInjector {
  private RepositoryManagerProvider repositoryManagerProvider;

  private GsonProvider gsonProvider;

  private ApplicationProvider applicationProvider;

  /**
   * Cached concrete model; it feeds searchModelProvider, so the module sees the same instance on
   * every request.
   */
  private Provider<SearchActivityModel> searchActivityModelProvider;

  /**
   * The module's model binding over searchActivityModelProvider, exposed as the contract type the
   * presenter expects.
   */
  private Provider<SearchContract.SearchModel> searchModelProvider;

  /**
   * Taken from the module alone, with no AppComponent input, and cached.
   */
  private Provider<SearchContract.SearchView> searchViewProvider;

  private RxErrorHandlerProvider rxErrorHandlerProvider;

  private ImageLoaderProvider imageLoaderProvider;

  private AppManagerProvider appManagerProvider;

  /**
   * Its first get() builds the model and view chain; all later calls return that presenter.
   */
  private Provider<SearchActivityPresenter> searchActivityPresenterProvider;

  /**
   * Private, so Builder.build() is the only way in, and it has already checked both builder fields
   * are set.
   */
  private DaggerSearchActivityComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Fields are read as they are passed, so each must be assigned above the line that uses it; with
   * the presenter block moved up, its factory would get nulls for the model and view providers.
   */
  private void initialize(final Builder builder) {
    this.repositoryManagerProvider = new RepositoryManagerProvider(builder.appComponent);

    this.gsonProvider = new GsonProvider(builder.appComponent);

    this.applicationProvider = new ApplicationProvider(builder.appComponent);

    // DoubleCheck keeps the first SearchActivityModel, so the three uncached inputs matter only
    // when that model is built.
    this.searchActivityModelProvider =
        DoubleCheck.provider(
            SearchActivityModelFactory.create(
                repositoryManagerProvider,
                gsonProvider,
                applicationProvider));

    // Depends on both the module instance from the builder and the cached model provider above.
    this.searchModelProvider =
        DoubleCheck.provider(SearchActivityModule_ProvideModelFactory.create(builder.searchActivityModule, searchActivityModelProvider));

    this.searchViewProvider =
        DoubleCheck.provider(SearchActivityModule_ProvideViewFactory.create(builder.searchActivityModule));

    this.rxErrorHandlerProvider = new RxErrorHandlerProvider(builder.appComponent);

    this.imageLoaderProvider = new ImageLoaderProvider(builder.appComponent);

    this.appManagerProvider = new AppManagerProvider(builder.appComponent);

    // Inputs in factory order: contract model, contract view, error handler, application, image
    // loader, app manager.
    this.searchActivityPresenterProvider =
        DoubleCheck.provider(
                SearchActivityPresenterFactory.create(
                    searchModelProvider,
                    searchViewProvider,
                    rxErrorHandlerProvider,
                    applicationProvider,
                    imageLoaderProvider,
                    appManagerProvider));
  }

  @Override
  public void inject(SearchActivityActivity activity) {
    // Delegates to injectSearchActivityActivity and ignores the returned instance.
    injectSearchActivityActivity(activity);
  }

  private SearchActivityActivity injectSearchActivityActivity(SearchActivityActivity instance) {
    // Sets mPresenter through the activity members injector; with one component shared by two
    // activities both would get the same presenter.
    com.jess.arms.base.BaseActivity_MembersInjector.injectMPresenter(instance, searchActivityPresenterProvider.get());
    return instance;
  }

  /**
   * Setters reject null with NullPointerException and build() rejects an unset field with
   * IllegalStateException, so no component exists with a missing input.
   */
  public static final class Builder {
    private SearchActivityModule searchActivityModule;

    private AppComponent appComponent;

    private Builder() {}

    /**
     * The module is checked first: builder().initialize(c).build() with no module throws
     * IllegalStateException naming SearchActivityModule.
     */
    public SearchActivityInjector build() {
      if (searchActivityModule == null) {
        throw new IllegalStateException(SearchActivityModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerSearchActivityComponent(this);
    }

    public Builder searchActivityModule(SearchActivityModule searchActivityModule) {
      this.searchActivityModule = Preconditions.checkNotNull(searchActivityModule);
      return this;
    }

    /**
     * Stores the AppComponent rather than building anything; repeated calls keep the last value,
     * which every AppComponent-backed provider then shares.
     */
    public Builder initialize(com.jess.arms.di.component.AppComponent appComponent) {
      // The app's one AppComponent is an a_2, its obfuscated twin that the providers below read.
      this.appComponent = (AppComponent) Preconditions.checkNotNull(appComponent);
      return this;
    }
  }

  /**
   * Uncached: every get() asks the AppComponent again, and a null result becomes
   * NullPointerException with the message below.
   */
  private static class RepositoryManagerProvider implements Provider<IRepositoryManager> {
    private final AppComponent appComponent;

    RepositoryManagerProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public IRepositoryManager get() {
      return Preconditions.checkNotNull(appComponent.repositoryManager(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Uncached, null-checked read of the AppComponent's Gson.
   */
  private static class GsonProvider implements Provider<Gson> {
    private final AppComponent appComponent;

    GsonProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public Gson get() {
      return Preconditions.checkNotNull(appComponent.gson(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Used by both the model factory and the presenter factory, each reading the AppComponent anew.
   */
  private static class ApplicationProvider implements Provider<Application> {
    private final AppComponent appComponent;

    ApplicationProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public Application get() {
      return Preconditions.checkNotNull(appComponent.application(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Feeds only the presenter; uncached and null-checked.
   */
  private static class RxErrorHandlerProvider implements Provider<RxErrorHandler> {
    private final AppComponent appComponent;

    RxErrorHandlerProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public RxErrorHandler get() {
      return Preconditions.checkNotNull(appComponent.rxErrorHandler(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Feeds only the presenter; uncached and null-checked.
   */
  private static class ImageLoaderProvider implements Provider<com.jess.arms.http.imageloader.ImageLoader> {
    private final AppComponent appComponent;

    ImageLoaderProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public com.jess.arms.http.imageloader.ImageLoader get() {
      return Preconditions.checkNotNull(appComponent.imageLoader(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Feeds only the presenter; uncached and null-checked.
   */
  private static class AppManagerProvider implements Provider<AppManager> {
    private final AppComponent appComponent;

    AppManagerProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public AppManager get() {
      return Preconditions.checkNotNull(appComponent.appManager(), "Cannot return null from a non-@Nullable component method");
    }
  }
}
