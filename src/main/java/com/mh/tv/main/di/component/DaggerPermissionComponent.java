/*
 * Connects, per component, the providers that produce PermissionActivity's presenter and hands it
 * to the activity on inject. Builder.build insists on both inputs and calls the private
 * constructor, whose initialize creates nothing, as each DoubleCheck waits for its first get(). On
 * the first inject the presenter pulls the ExtraModel and ExtraView from PermissionModule's
 * factories, and the PermissionModel under the ExtraModel pulls the repository manager, Gson and
 * Application from the app component.
 */
package com.mh.tv.main.di.component;

import android.app.Application;

import com.jess.arms.di.component.AppComponent;
import com.mh.tv.main.di.module.PermissionModule;
import com.mh.tv.main.di.module.PermissionModule_ProvideModelFactory;
import com.mh.tv.main.di.module.PermissionModule_ProvideViewFactory;
import com.mh.tv.main.mvp.contract.ExtraModelContract;
import com.mh.tv.main.mvp.model.PermissionModel;
import com.mh.tv.main.mvp.model.PermissionModelFactory;
import com.mh.tv.main.mvp.presenter.PermissionPresenter;
import com.mh.tv.main.mvp.presenter.PermissionPresenterFactory;
import com.mh.tv.main.mvp.ui.activity.PermissionActivity;

import javax.inject.Provider;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

/**
 * Injects PermissionActivity with its presenter. Model, view and presenter are cached per component,
 * so every activity injected through one component shares them.
 */
public final class DaggerPermissionComponent implements PermissionActivityInjector {
  private Provider<PermissionPresenter> permissionPresenterProvider;

  private DaggerPermissionComponent(Builder builder) {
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
    // Not cached; one provider is passed to both the model and presenter factories, and each get()
    // asks the app component again.
    Provider<Application> applicationProvider = AppComponentProviders.application(builder.appComponent);
    Provider<PermissionModel> permissionModelProvider =
        DoubleCheck.provider(
            PermissionModelFactory.create(
                AppComponentProviders.repositoryManager(builder.appComponent),
                AppComponentProviders.gson(builder.appComponent),
                applicationProvider));
    // The PermissionModel is cached, passed to the module, and its ExtraModel result cached again,
    // so after one successful get() the module is not consulted again.
    Provider<ExtraModelContract.ExtraModel> extraModelProvider =
        DoubleCheck.provider(PermissionModule_ProvideModelFactory.create(builder.permissionModule, permissionModelProvider));
    Provider<ExtraModelContract.ExtraView> extraViewProvider =
        DoubleCheck.provider(PermissionModule_ProvideViewFactory.create(builder.permissionModule));
    this.permissionPresenterProvider =
        DoubleCheck.provider(
            PermissionPresenterFactory.create(
                extraModelProvider,
                extraViewProvider,
                AppComponentProviders.rxErrorHandler(builder.appComponent),
                applicationProvider,
                AppComponentProviders.imageLoader(builder.appComponent),
                AppComponentProviders.appManager(builder.appComponent)));
  }

  @Override
  public void inject(PermissionActivity activity) {
    // The first call creates the chain; any later call on this component passes the same
    // presenter, even to another activity.
    com.jess.arms.base.BaseActivity_MembersInjector.injectMPresenter(activity, permissionPresenterProvider.get());
  }

  public static final class Builder {
    private PermissionModule permissionModule;

    private AppComponent appComponent;

    private Builder() {}

    /**
     * Both inputs are required; the first one missing is named in the IllegalStateException.
     */
    public PermissionActivityInjector build() {
      // Checked first, so the message names PermissionModule when neither input is set.
      if (permissionModule == null) {
        throw new IllegalStateException(PermissionModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      // The module and app component go to the factories themselves, not the builder, so later
      // setter calls can't change the built component; another build has its own caches.
      return new DaggerPermissionComponent(this);
    }

    /**
     * A null argument throws NullPointerException here, so build finds null only in an unset
     * field; a second call overwrites the first.
     */
    public Builder permissionModule(PermissionModule permissionModule) {
      this.permissionModule = Preconditions.checkNotNull(permissionModule);
      return this;
    }

    /**
     * Stores the app component; this builder calls the setter initialize, and it does only the
     * null check and the store.
     */
    public Builder initialize(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }
}
