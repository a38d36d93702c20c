/*
 * Wires, per component, the provider chain that yields PhoneLoginActivity's presenter and gives it
 * to the activity on inject. Builder.build requires both inputs before calling the private
 * constructor, whose initialize links providers but builds nothing, since each DoubleCheck waits
 * for its first get(). The first inject pulls the presenter, which pulls the PhoneLoginModel2 and
 * PhoneLoginView from PhoneLoginModule's factories; the PhoneLoginModel under PhoneLoginModel2
 * pulls the repository manager, Gson and Application from the app component.
 */
package com.mh.tv.main.di.component;

import android.app.Application;

import com.jess.arms.di.component.AppComponent;
import com.mh.tv.main.di.module.PhoneLoginModule;
import com.mh.tv.main.di.module.PhoneLoginModule_ProvideModelFactory;
import com.mh.tv.main.di.module.PhoneLoginModule_ProvideViewFactory;
import com.mh.tv.main.mvp.contract.PhoneLoginContract;
import com.mh.tv.main.mvp.model.PhoneLoginModel;
import com.mh.tv.main.mvp.model.PhoneLoginModelFactory;
import com.mh.tv.main.mvp.presenter.PhoneLoginPresenter;
import com.mh.tv.main.mvp.presenter.PhoneLoginPresenterFactory;
import com.mh.tv.main.mvp.ui.activity.PhoneLoginActivity;

import javax.inject.Provider;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

/**
 * Injects PhoneLoginActivity with its presenter. Model, view and presenter are cached per component,
 * so every activity injected through one component shares them.
 */
public final class DaggerPhoneLoginComponent implements PhoneLoginActivityInjector {
  private Provider<PhoneLoginPresenter> phoneLoginPresenterProvider;

  private DaggerPhoneLoginComponent(Builder builder) {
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
    // once more.
    Provider<Application> applicationProvider = AppComponentProviders.application(builder.appComponent);
    Provider<PhoneLoginModel> phoneLoginModelProvider =
        DoubleCheck.provider(
            PhoneLoginModelFactory.create(
                AppComponentProviders.repositoryManager(builder.appComponent),
                AppComponentProviders.gson(builder.appComponent),
                applicationProvider));
    // The PhoneLoginModel is cached, handed to the module and its PhoneLoginModel2 result cached
    // again, so after one successful get() the module is not asked again.
    Provider<PhoneLoginContract.PhoneLoginModel2> phoneLoginModel2Provider =
        DoubleCheck.provider(PhoneLoginModule_ProvideModelFactory.create(builder.phoneLoginModule, phoneLoginModelProvider));
    Provider<PhoneLoginContract.PhoneLoginView> phoneLoginViewProvider =
        DoubleCheck.provider(PhoneLoginModule_ProvideViewFactory.create(builder.phoneLoginModule));
    this.phoneLoginPresenterProvider =
        DoubleCheck.provider(
            PhoneLoginPresenterFactory.create(
                phoneLoginModel2Provider,
                phoneLoginViewProvider,
                AppComponentProviders.rxErrorHandler(builder.appComponent),
                applicationProvider,
                AppComponentProviders.imageLoader(builder.appComponent),
                AppComponentProviders.appManager(builder.appComponent)));
  }

  @Override
  public void inject(PhoneLoginActivity activity) {
    // Only the first call builds the chain; every later call on this component passes the same
    // presenter, to whichever activity is given.
    com.jess.arms.base.BaseActivity_MembersInjector.injectMPresenter(activity, phoneLoginPresenterProvider.get());
  }

  public static final class Builder {
    private PhoneLoginModule phoneLoginModule;

    private AppComponent appComponent;

    private Builder() {}

    /**
     * Both inputs are required; the first one missing is named in the IllegalStateException.
     */
    public PhoneLoginActivityInjector build() {
      // The module is checked before the app component, so with both missing the message names
      // PhoneLoginModule.
      if (phoneLoginModule == null) {
        throw new IllegalStateException(PhoneLoginModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      // The factories receive the module and app component, never the builder, so setter calls
      // after this don't reach the built component; a second build keeps separate caches.
      return new DaggerPhoneLoginComponent(this);
    }

    /**
     * A null argument throws NullPointerException at once, so only an unset field is null at
     * build; a later call replaces the stored module.
     */
    public Builder phoneLoginModule(PhoneLoginModule phoneLoginModule) {
      this.phoneLoginModule = Preconditions.checkNotNull(phoneLoginModule);
      return this;
    }

    /**
     * Stores the app component under the setter name initialize; nothing runs here beyond the null
     * check and the store.
     */
    public Builder initialize(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }
}
