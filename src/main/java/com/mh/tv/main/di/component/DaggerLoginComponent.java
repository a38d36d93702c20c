/*
 * Wires, per component, the provider chain that yields LoginActivity's presenter and passes it
 * over on inject. Builder.build rejects missing inputs, then the private constructor's initialize
 * links providers without creating anything, since each DoubleCheck waits for its first get(). On
 * the first inject the presenter pulls the VerificationCodeModel and view from LoginModule's
 * factories, and the LoginModel beneath them pulls the repository manager, Gson and Application
 * from the app component.
 */
package com.mh.tv.main.di.component;

import android.app.Application;

import com.jess.arms.di.component.AppComponent;
import com.mh.tv.main.di.module.LoginModule;
import com.mh.tv.main.di.module.LoginViewFactory;
import com.mh.tv.main.mvp.contract.VerificationCodeContract;
import com.mh.tv.main.mvp.model.LoginModel;
import com.mh.tv.main.mvp.model.LoginModelFactory;
import com.mh.tv.main.mvp.presenter.LoginPresenter;
import com.mh.tv.main.mvp.presenter.LoginPresenterFactory;
import com.mh.tv.main.mvp.ui.activity.LoginActivity;

import javax.inject.Provider;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

/**
 * Injects LoginActivity with its presenter. Model, view and presenter are cached per component,
 * so every activity injected through one component shares them.
 */
public final class DaggerLoginComponent implements LoginActivityInjector {
  private Provider<LoginPresenter> loginPresenterProvider;

  private DaggerLoginComponent(Builder builder) {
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
    // Uncached and shared by the model and presenter factories; each get() asks the app component
    // again.
    Provider<Application> applicationProvider = AppComponentProviders.application(builder.appComponent);
    Provider<LoginModel> loginModelProvider =
        DoubleCheck.provider(
            LoginModelFactory.create(
                AppComponentProviders.repositoryManager(builder.appComponent),
                AppComponentProviders.gson(builder.appComponent),
                applicationProvider));
    // Fully qualified because the model package's LoginModelFactory holds the imported simple
    // name; this one takes the module and the cached LoginModel.
    Provider<VerificationCodeContract.VerificationCodeModel> verificationCodeModelProvider =
        DoubleCheck.provider(com.mh.tv.main.di.module.LoginModelFactory.create(builder.loginModule, loginModelProvider));
    Provider<VerificationCodeContract.VerificationCodeView> verificationCodeViewProvider =
        DoubleCheck.provider(LoginViewFactory.create(builder.loginModule));
    this.loginPresenterProvider =
        DoubleCheck.provider(
            LoginPresenterFactory.create(
                verificationCodeModelProvider,
                verificationCodeViewProvider,
                AppComponentProviders.rxErrorHandler(builder.appComponent),
                applicationProvider,
                AppComponentProviders.imageLoader(builder.appComponent),
                AppComponentProviders.appManager(builder.appComponent)));
  }

  @Override
  public void inject(LoginActivity activity) {
    // The first call creates the whole chain; every later call on this component passes the same
    // presenter.
    com.jess.arms.base.BaseActivity_MembersInjector.injectMPresenter(activity, loginPresenterProvider.get());
  }

  public static final class Builder {
    private LoginModule loginModule;

    private AppComponent appComponent;

    private Builder() {}

    /**
     * Both inputs are required; the first one missing is named in the IllegalStateException.
     */
    public LoginActivityInjector build() {
      // Checked before the app component, so with neither set the message names LoginModule.
      if (loginModule == null) {
        throw new IllegalStateException(LoginModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      // The factories receive the module and app component themselves, not this builder, so later
      // setter calls don't reach the built component; another build gives separate caches.
      return new DaggerLoginComponent(this);
    }

    /**
     * A null argument throws NullPointerException at once, so at build only an unset field is
     * null; a later call replaces the earlier value.
     */
    public Builder loginModule(LoginModule loginModule) {
      this.loginModule = Preconditions.checkNotNull(loginModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }
}
