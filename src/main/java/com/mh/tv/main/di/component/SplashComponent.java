/*
 * Wires the splash screen: the Builder takes a SplashModule through module() plus an AppComponent,
 * build() makes the component, and inject() gives a SplashActivity its presenter. initialize()
 * builds a SplashModel from the AppComponent's repository manager, Gson and application. The
 * module adapts it to LoginAdsContract's model and supplies the LoginAdsView. Both feed the
 * presenter together with the error handler, application, image loader and app manager. Use
 * builder(), module() and appComponent(), build(), then inject(), in that order.
 */
package com.mh.tv.main.di.component;

import android.app.Application;

import com.jess.arms.di.component.AppComponent;
import com.mh.tv.main.di.module.SplashModule;
import com.mh.tv.main.di.module.SplashViewFactory;
import com.mh.tv.main.mvp.contract.LoginAdsContract;
import com.mh.tv.main.mvp.model.SplashModel;
import com.mh.tv.main.mvp.model.SplashModelFactory;
import com.mh.tv.main.mvp.presenter.SplashPresenter;
import com.mh.tv.main.mvp.presenter.SplashPresenterFactory;
import com.mh.tv.main.mvp.ui.activity.SplashActivity;

import javax.inject.Provider;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

/**
 * Injects SplashActivity with its presenter. Model, view and presenter are cached per component,
 * so every activity injected through one component shares them.
 */
public final class SplashComponent implements SplashActivityInjector {
  /**
   * The only stored provider; model and view providers are held by the presenter factory and
   * reachable only through it.
   */
  private Provider<SplashPresenter> splashPresenterProvider;

  private SplashComponent(Builder builder) {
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
    // Kept in a local because the model factory and the presenter factory both take this
    // application provider.
    Provider<Application> applicationProvider = AppComponentProviders.application(builder.appComponent);
    Provider<SplashModel> splashModelProvider =
        DoubleCheck.provider(
            SplashModelFactory.create(
                AppComponentProviders.repositoryManager(builder.appComponent),
                AppComponentProviders.gson(builder.appComponent),
                applicationProvider));
    // Fully qualified because SplashModelFactory is already imported from the model package; this
    // is the module's factory, given the module and the cached SplashModel provider.
    Provider<LoginAdsContract.LoginAdsModel> loginAdsModelProvider =
        DoubleCheck.provider(com.mh.tv.main.di.module.SplashModelFactory.create(builder.splashModule, splashModelProvider));
    Provider<LoginAdsContract.LoginAdsView> loginAdsViewProvider =
        DoubleCheck.provider(SplashViewFactory.create(builder.splashModule));
    this.splashPresenterProvider =
        DoubleCheck.provider(
            SplashPresenterFactory.create(
                loginAdsModelProvider,
                loginAdsViewProvider,
                AppComponentProviders.rxErrorHandler(builder.appComponent),
                applicationProvider,
                AppComponentProviders.imageLoader(builder.appComponent),
                AppComponentProviders.appManager(builder.appComponent)));
  }

  @Override
  public void inject(SplashActivity activity) {
    // Only this first get() builds model, view and presenter; before it the component holds
    // providers alone.
    com.jess.arms.base.BaseActivity_MembersInjector.injectMPresenter(activity, splashPresenterProvider.get());
  }

  public static final class Builder {
    private SplashModule splashModule;

    private AppComponent appComponent;

    private Builder() {}

    /**
     * Both inputs are required; the first one missing is named in the IllegalStateException.
     */
    public SplashActivityInjector build() {
      if (splashModule == null) {
        throw new IllegalStateException(SplashModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      // Fields are read only during construction, so setter calls after build() don't reach this
      // component, and another build() yields a separate presenter.
      return new SplashComponent(this);
    }

    public Builder module(SplashModule splashModule) {
      // Preconditions.checkNotNull throws NullPointerException on null, leaving build()'s check to
      // catch only a module() never called.
      this.splashModule = Preconditions.checkNotNull(splashModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }
}
