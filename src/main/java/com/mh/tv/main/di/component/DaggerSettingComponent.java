/*
 * Wires a SettingActivity to a SettingPresenter whose model and view are typed by ChannelContract.
 * initialize chains uncached AppComponent-backed providers into a cached SettingModel, which the
 * SettingModule turns into a cached ChannelModel, alongside a cached ChannelView, and these feed
 * the cached presenter. Callers set a SettingModule and, through the builder method named
 * initialize, an AppComponent, then build() and inject. Field names here match their nested class
 * names, which affects how names in initialize resolve.
 */
package com.mh.tv.main.di.component;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.integration.AppManager;
import com.jess.arms.integration.IRepositoryManager;
import com.mh.tv.main.di.module.SettingModule;
import com.mh.tv.main.di.module.SettingViewFactory;
import com.mh.tv.main.mvp.contract.ChannelContract;
import com.mh.tv.main.mvp.model.SettingModel;
import com.mh.tv.main.mvp.model.SettingModelFactory;
import com.mh.tv.main.mvp.presenter.SettingPresenter;
import com.mh.tv.main.mvp.presenter.SettingPresenterFactory;
import com.mh.tv.main.mvp.ui.activity.SettingActivity;

import javax.inject.Provider;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class DaggerSettingComponent implements SettingActivityInjector {
  /**
   * Field and nested class share a name; in expression position Java picks the field, so uses in
   * initialize refer to this instance.
   */
  private RepositoryManagerProvider RepositoryManagerProvider;

  private GsonProvider GsonProvider;

  private ApplicationProvider ApplicationProvider;

  /**
   * Cached concrete SettingModel; it is the input to the module's ChannelModel binding.
   */
  private Provider<SettingModel> SettingModelProvider;

  /**
   * The module's model binding, built from SettingModelProvider and typed as the ChannelContract
   * model the presenter takes.
   */
  private Provider<ChannelContract.ChannelModel> ChannelModelProvider;

  /**
   * From the module alone, with no AppComponent input; cached.
   */
  private Provider<ChannelContract.ChannelView> ChannelViewProvider;

  private RxErrorHandlerProvider RxErrorHandlerProvider;

  private ImageLoaderProvider ImageLoaderProvider;

  private AppManagerProvider AppManagerProvider;

  private Provider<SettingPresenter> SettingPresenterProvider;

  private DaggerSettingComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Arguments are read as they are passed, so SettingModelProvider must be assigned before
   * ChannelModelProvider and every presenter input before SettingPresenterProvider, or a factory
   * gets null.
   */
  private void initialize(final Builder builder) {
    this.RepositoryManagerProvider = new RepositoryManagerProvider(builder.appComponent);

    this.GsonProvider = new GsonProvider(builder.appComponent);

    this.ApplicationProvider = new ApplicationProvider(builder.appComponent);

    // These three argument names resolve to the provider fields set just above, not to the nested
    // classes of the same names.
    this.SettingModelProvider =
        DoubleCheck.provider(
            SettingModelFactory.create(
                RepositoryManagerProvider,
                GsonProvider,
                ApplicationProvider));

    // Fully qualified because the simple name SettingModelFactory already refers to the imported
    // model-package factory used just above.
    this.ChannelModelProvider =
        DoubleCheck.provider(com.mh.tv.main.di.module.SettingModelFactory.create(builder.settingModule, SettingModelProvider));

    this.ChannelViewProvider =
        DoubleCheck.provider(SettingViewFactory.create(builder.settingModule));

    this.RxErrorHandlerProvider = new RxErrorHandlerProvider(builder.appComponent);

    this.ImageLoaderProvider = new ImageLoaderProvider(builder.appComponent);

    this.AppManagerProvider = new AppManagerProvider(builder.appComponent);

    // Factory order: ChannelModel, ChannelView, error handler, application, image loader, app
    // manager.
    this.SettingPresenterProvider =
        DoubleCheck.provider(
                SettingPresenterFactory.create(
                    ChannelModelProvider,
                    ChannelViewProvider,
                    RxErrorHandlerProvider,
                    ApplicationProvider,
                    ImageLoaderProvider,
                    AppManagerProvider));
  }

  @Override
  public void inject(SettingActivity activity) {
    injectSettingActivity(activity);
  }

  private SettingActivity injectSettingActivity(SettingActivity instance) {
    // Builds the presenter chain on first use; later injects through the same component reuse the
    // cached presenter.
    com.jess.arms.base.BaseActivity_MembersInjector.injectMPresenter(instance, SettingPresenterProvider.get());
    return instance;
  }

  /**
   * Null arguments fail in the setters with NullPointerException; unset fields fail in build()
   * with IllegalStateException.
   */
  public static final class Builder {
    private SettingModule settingModule;

    private AppComponent appComponent;

    private Builder() {}

    /**
     * The module is checked first, so a builder with neither value set reports SettingModule.
     */
    public SettingActivityInjector build() {
      if (settingModule == null) {
        throw new IllegalStateException(SettingModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerSettingComponent(this);
    }

    public Builder settingModule(SettingModule settingModule) {
      this.settingModule = Preconditions.checkNotNull(settingModule);
      return this;
    }

    /**
     * Only stores the AppComponent; it is the Builder's method, separate from the component's
     * private initialize, and must run before build().
     */
    public Builder initialize(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }

  /**
   * Uncached: each get() reads the AppComponent again, and a null result becomes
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
   * Read by both the model factory and the presenter factory.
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
