/*
 * Wires a RankingFragment to its presenter through the same provider chain the activity components
 * use. The RankingModel is cached and passed into the module, which supplies a
 * RankingContract.RankingAdapter from it and a RankingRepository on its own; both are also cached.
 * The presenter is built from those two plus four AppComponent-backed providers. Callers must set
 * the module and, through the builder method named initialize, the AppComponent before build();
 * inject then sets the presenter on the fragment.
 */
package com.mh.tv.main.di.component;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.integration.AppManager;
import com.jess.arms.integration.IRepositoryManager;
import com.mh.tv.main.di.module.RankingModule;
import com.mh.tv.main.di.module.RankingModule_ProvideModelFactory;
import com.mh.tv.main.di.module.RankingModule_ProvideViewFactory;
import com.mh.tv.main.mvp.model.RankingModel;
import com.mh.tv.main.mvp.model.RankingModelFactory;
import com.mh.tv.main.mvp.presenter.RankingPresenter;
import com.mh.tv.main.mvp.presenter.RankingPresenterFactory;
import com.mh.tv.main.mvp.ui.fragment.RankingFragment;
import com.mh.tv.main.mvp.ui.topic.RankingContract;

import javax.inject.Provider;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class DaggerRankingComponent implements RankingFragmentInjector {
  private RepositoryManagerProvider repositoryManagerProvider;

  private GsonProvider gsonProvider;

  private ApplicationProvider applicationProvider;

  /**
   * Cached, so the module's adapter binding and anything else reading it see one RankingModel per
   * component.
   */
  private Provider<RankingModel> rankingModelProvider;

  /**
   * The module's ProvideModelFactory binding; going by its type, this is the presenter's first
   * input, and it is built from rankingModelProvider.
   */
  private Provider<RankingContract.RankingAdapter> rankingAdapterProvider;

  /**
   * The module's ProvideViewFactory binding, created from the module alone; it is the presenter's
   * second input.
   */
  private Provider<RankingContract.RankingRepository> rankingRepositoryProvider;

  private RxErrorHandlerProvider rxErrorHandlerProvider;

  private ImageLoaderProvider imageLoaderProvider;

  private AppManagerProvider appManagerProvider;

  /**
   * First get() happens in injectRankingFragment and builds the model, adapter and repository as
   * needed.
   */
  private Provider<RankingPresenter> rankingPresenterProvider;

  private DaggerRankingComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Each field passed as an argument is read at that moment, so rankingModelProvider must be set
   * before rankingAdapterProvider, and all six inputs before rankingPresenterProvider, or a
   * factory receives null.
   */
  private void initialize(final Builder builder) {
    this.repositoryManagerProvider = new RepositoryManagerProvider(builder.appComponent);

    this.gsonProvider = new GsonProvider(builder.appComponent);

    this.applicationProvider = new ApplicationProvider(builder.appComponent);

    // The three AppComponent-backed providers here are uncached, but DoubleCheck keeps the model
    // they produce, so the model is built once.
    this.rankingModelProvider =
        DoubleCheck.provider(
            RankingModelFactory.create(
                repositoryManagerProvider,
                gsonProvider,
                applicationProvider));

    this.rankingAdapterProvider =
        DoubleCheck.provider(RankingModule_ProvideModelFactory.create(builder.rankingModule, rankingModelProvider));

    this.rankingRepositoryProvider =
        DoubleCheck.provider(RankingModule_ProvideViewFactory.create(builder.rankingModule));

    this.rxErrorHandlerProvider = new RxErrorHandlerProvider(builder.appComponent);

    this.imageLoaderProvider = new ImageLoaderProvider(builder.appComponent);

    this.appManagerProvider = new AppManagerProvider(builder.appComponent);

    // Argument order follows the factory: adapter, repository, error handler, application, image
    // loader, app manager.
    this.rankingPresenterProvider =
        DoubleCheck.provider(
                RankingPresenterFactory.create(
                    rankingAdapterProvider,
                    rankingRepositoryProvider,
                    rxErrorHandlerProvider,
                    applicationProvider,
                    imageLoaderProvider,
                    appManagerProvider));
  }

  @Override
  public void inject(RankingFragment fragment) {
    injectRankingFragment(fragment);
  }

  private RankingFragment injectRankingFragment(RankingFragment instance) {
    // Uses the fragment members injector, not the activity one; the presenter comes from the
    // DoubleCheck cache, so repeated injects through one component reuse it.
    com.jess.arms.base.BaseFragment_MembersInjector.injectMPresenter(instance, rankingPresenterProvider.get());
    return instance;
  }

  /**
   * build() needs both fields; setters throw NullPointerException on null and build() throws
   * IllegalStateException on a missing field.
   */
  public static final class Builder {
    private RankingModule rankingModule;

    private AppComponent appComponent;

    private Builder() {}

    /**
     * The module is checked before the AppComponent, so with neither set the message names
     * RankingModule.
     */
    public RankingFragmentInjector build() {
      if (rankingModule == null) {
        throw new IllegalStateException(RankingModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerRankingComponent(this);
    }

    public Builder rankingModule(RankingModule rankingModule) {
      this.rankingModule = Preconditions.checkNotNull(rankingModule);
      return this;
    }

    /**
     * Despite its name this only stores the AppComponent; it is a Builder method, separate from
     * the component's private initialize, and it must be called before build().
     */
    public Builder initialize(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }

  /**
   * Each get() reads the AppComponent again, with no caching; a null result raises
   * NullPointerException with the message below.
   */
  private static class RepositoryManagerProvider implements Provider<IRepositoryManager> {
    private final AppComponent appComponent;

    RepositoryManagerProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public IRepositoryManager get() {
      return Preconditions.checkNotNull(
          appComponent.repositoryManager(),
          "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Uncached read of the AppComponent's Gson, null-checked like the repository provider.
   */
  private static class GsonProvider implements Provider<Gson> {
    private final AppComponent appComponent;

    GsonProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public Gson get() {
      return Preconditions.checkNotNull(
          appComponent.gson(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Shared by the model factory and the presenter factory; each get() still reads the
   * AppComponent.
   */
  private static class ApplicationProvider implements Provider<Application> {
    private final AppComponent appComponent;

    ApplicationProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public Application get() {
      return Preconditions.checkNotNull(
          appComponent.application(), "Cannot return null from a non-@Nullable component method");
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
      return Preconditions.checkNotNull(
          appComponent.rxErrorHandler(),
          "Cannot return null from a non-@Nullable component method");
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
      return Preconditions.checkNotNull(
          appComponent.imageLoader(), "Cannot return null from a non-@Nullable component method");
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
      return Preconditions.checkNotNull(
          appComponent.appManager(), "Cannot return null from a non-@Nullable component method");
    }
  }
}
