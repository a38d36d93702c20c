/*
 * Wires a PlayDetailActivity to its presenter through a chain of providers built in initialize.
 * The app-wide objects are fetched from the AppComponent on each request. The model, the
 * MediaContract model and view, and the presenter are cached by DoubleCheck, so each is built at
 * most once per component instance. Callers get a Builder, supply both a PlayDetailModule and an
 * AppComponent, call build(), then call inject. Only the provider objects exist before inject asks
 * for the presenter; a new component instance starts with empty caches and so yields a new
 * presenter.
 */
package com.mh.tv.main.di.component;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.integration.AppManager;
import com.jess.arms.integration.IRepositoryManager;
import com.mh.tv.main.di.module.PlayDetailModule;
import com.mh.tv.main.di.module.PlayDetailModule_ProvideModelFactory;
import com.mh.tv.main.di.module.PlayDetailModule_ProvideViewFactory;
import com.mh.tv.main.mvp.contract.MediaContract;
import com.mh.tv.main.mvp.model.PlayDetailModel;
import com.mh.tv.main.mvp.model.PlayDetailModelFactory;
import com.mh.tv.main.mvp.presenter.PlayDetailPresenter;
import com.mh.tv.main.mvp.presenter.PlayDetailPresenterFactory;
import com.mh.tv.main.mvp.ui.activity.PlayDetailActivity;

import javax.inject.Provider;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class DaggerPlayDetailComponent implements PlayDetailActivityInjector {
  private RepositoryManagerProvider repositoryManagerProvider;

  private GsonProvider gsonProvider;

  private ApplicationProvider applicationProvider;

  /**
   * Cached provider of the concrete PlayDetailModel; it is the input to the module's model
   * binding, so the module and the presenter work from one model instance.
   */
  private Provider<PlayDetailModel> playDetailModelProvider;

  /**
   * The module's model binding, typed as the contract interface the presenter takes; it reads
   * playDetailModelProvider, so that field must be assigned first.
   */
  private Provider<MediaContract.MediaModel> mediaModelProvider;

  /**
   * Built from the module alone, with no AppComponent dependency, and cached like the model.
   */
  private Provider<MediaContract.MediaView> mediaViewProvider;

  private RxErrorHandlerProvider rxErrorHandlerProvider;

  private ImageLoaderProvider imageLoaderProvider;

  private AppManagerProvider appManagerProvider;

  /**
   * Top of the graph; its first get() builds the model and view through the providers above.
   */
  private Provider<PlayDetailPresenter> playDetailPresenterProvider;

  /**
   * Reachable only through Builder.build(), which has already checked that both builder fields are
   * non-null before initialize reads them.
   */
  private DaggerPlayDetailComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Order matters here: each provider field is read when it is passed as an argument, so a field
   * must be assigned before any line that uses it; moving the presenter block above the model
   * blocks would hand the factory null providers.
   */
  private void initialize(final Builder builder) {
    this.repositoryManagerProvider = new RepositoryManagerProvider(builder.appComponent);

    this.gsonProvider = new GsonProvider(builder.appComponent);

    this.applicationProvider = new ApplicationProvider(builder.appComponent);

    // DoubleCheck memoises the first result, so every later get() on this component returns the
    // same PlayDetailModel.
    this.playDetailModelProvider =
        DoubleCheck.provider(
            PlayDetailModelFactory.create(
                repositoryManagerProvider,
                gsonProvider,
                applicationProvider));

    this.mediaModelProvider =
        DoubleCheck.provider(PlayDetailModule_ProvideModelFactory.create(builder.playDetailModule, playDetailModelProvider));

    this.mediaViewProvider =
        DoubleCheck.provider(PlayDetailModule_ProvideViewFactory.create(builder.playDetailModule));

    this.rxErrorHandlerProvider = new RxErrorHandlerProvider(builder.appComponent);

    this.imageLoaderProvider = new ImageLoaderProvider(builder.appComponent);

    this.appManagerProvider = new AppManagerProvider(builder.appComponent);

    // The six inputs go in this order: contract model, contract view, error handler, application,
    // image loader, app manager. The first two are the cached module bindings and the rest read
    // the AppComponent.
    this.playDetailPresenterProvider =
        DoubleCheck.provider(
                PlayDetailPresenterFactory.create(
                    mediaModelProvider,
                    mediaViewProvider,
                    rxErrorHandlerProvider,
                    applicationProvider,
                    imageLoaderProvider,
                    appManagerProvider));
  }

  @Override
  public void inject(PlayDetailActivity activity) {
    injectPlayDetailActivity(activity);
  }

  private PlayDetailActivity injectPlayDetailActivity(PlayDetailActivity instance) {
    // The first call builds the presenter and its whole chain; later calls on the same component
    // reuse it, so two activities injected through one component share a presenter.
    com.jess.arms.base.BaseActivity_MembersInjector.injectMPresenter(instance, playDetailPresenterProvider.get());
    return instance;
  }

  /**
   * Both setters reject null at once and build() rejects a missing input, so a half-filled builder
   * fails before any provider exists.
   */
  public static final class Builder {
    private PlayDetailModule playDetailModule;

    private AppComponent appComponent;

    private Builder() {}

    /**
     * The module is checked first, so builder().appComponent(c).build() throws
     * IllegalStateException naming PlayDetailModule.
     */
    public PlayDetailActivityInjector build() {
      if (playDetailModule == null) {
        throw new IllegalStateException(PlayDetailModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerPlayDetailComponent(this);
    }

    /**
     * Preconditions.checkNotNull throws NullPointerException here for a null module, before
     * build() is reached.
     */
    public Builder playDetailModule(PlayDetailModule playDetailModule) {
      this.playDetailModule = Preconditions.checkNotNull(playDetailModule);
      return this;
    }

    /**
     * Calling this twice keeps the last value; whatever is set when build() runs is shared by all
     * six AppComponent-backed providers.
     */
    public Builder appComponent(com.jess.arms.di.component.AppComponent appComponent) {
      // The app's one AppComponent is an a_2, its obfuscated twin that the providers below read.
      this.appComponent = (AppComponent) Preconditions.checkNotNull(appComponent);
      return this;
    }
  }

  /**
   * Not cached: every get() asks the AppComponent again, and a null result becomes a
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
   * Same pattern as the repository provider: an uncached read of the AppComponent's Gson with a
   * null check.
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
   * Used twice in the graph, by the model factory and by the presenter factory, each reading the
   * AppComponent anew.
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
   * Feeds only the presenter; uncached and null-checked like the others.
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
   * Feeds only the presenter; uncached and null-checked like the others.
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
   * Feeds only the presenter; uncached and null-checked like the others.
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
