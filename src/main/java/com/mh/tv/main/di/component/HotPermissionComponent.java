/*
 * Wires the HotPermission screen: the Builder gathers a HotPermissionModule and an AppComponent,
 * build() creates the component, and inject() gives a HotPermissionActivity its presenter.
 * initialize() first builds a HotPermissionModel from the AppComponent's repository manager, Gson
 * and application. The module then turns that model into PermissionContract's PermissionModel2 and
 * supplies the PermissionView. The presenter factory receives both plus the error handler,
 * application, image loader and app manager. Callers must use builder(), both setters, build() and
 * then inject(), in that order.
 */
package com.mh.tv.main.di.component;

import android.app.Application;

import com.jess.arms.di.component.AppComponent;
import com.mh.tv.main.di.module.HotPermissionModule;
import com.mh.tv.main.di.module.HotPermissionViewFactory;
import com.mh.tv.main.mvp.contract.PermissionContract;
import com.mh.tv.main.mvp.model.HotPermissionModel;
import com.mh.tv.main.mvp.model.HotPermissionModelFactory;
import com.mh.tv.main.mvp.presenter.HotPermissionPresenter;
import com.mh.tv.main.mvp.presenter.HotPermissionPresenterFactory;
import com.mh.tv.main.mvp.ui.activity.HotPermissionActivity;

import javax.inject.Provider;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

/**
 * Injects HotPermissionActivity with its presenter. Model, view and presenter are cached per component,
 * so every activity injected through one component shares them.
 */
public final class HotPermissionComponent implements HotPermissionActivityInjector {
  /**
   * Only the presenter provider is kept as a field; the model and view providers stay reachable
   * solely through the presenter factory that holds them.
   */
  private Provider<HotPermissionPresenter> hotPermissionPresenterProvider;

  private HotPermissionComponent(Builder builder) {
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
    // Stored in a local so that one application provider serves both the model factory and the
    // presenter factory.
    Provider<Application> applicationProvider = AppComponentProviders.application(builder.appComponent);
    Provider<HotPermissionModel> hotPermissionModelProvider =
        DoubleCheck.provider(
            HotPermissionModelFactory.create(
                AppComponentProviders.repositoryManager(builder.appComponent),
                AppComponentProviders.gson(builder.appComponent),
                applicationProvider));
    // Fully qualified because HotPermissionModelFactory is already imported from the model
    // package; this is the module's factory, given the module and the cached HotPermissionModel
    // provider.
    Provider<PermissionContract.PermissionModel2> permissionModel2Provider =
        DoubleCheck.provider(com.mh.tv.main.di.module.HotPermissionModelFactory.create(builder.hotPermissionModule, hotPermissionModelProvider));
    Provider<PermissionContract.PermissionView> permissionViewProvider =
        DoubleCheck.provider(HotPermissionViewFactory.create(builder.hotPermissionModule));
    this.hotPermissionPresenterProvider =
        DoubleCheck.provider(
            HotPermissionPresenterFactory.create(
                permissionModel2Provider,
                permissionViewProvider,
                AppComponentProviders.rxErrorHandler(builder.appComponent),
                applicationProvider,
                AppComponentProviders.imageLoader(builder.appComponent),
                AppComponentProviders.appManager(builder.appComponent)));
  }

  @Override
  public void inject(HotPermissionActivity activity) {
    // Activities go through BaseActivity_MembersInjector; the first get() is what builds model,
    // view and presenter, since constructing the component only created providers.
    com.jess.arms.base.BaseActivity_MembersInjector.injectMPresenter(activity, hotPermissionPresenterProvider.get());
  }

  public static final class Builder {
    private HotPermissionModule hotPermissionModule;

    private AppComponent appComponent;

    private Builder() {}

    /**
     * Both inputs are required; the first one missing is named in the IllegalStateException.
     */
    public HotPermissionActivityInjector build() {
      if (hotPermissionModule == null) {
        throw new IllegalStateException(HotPermissionModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      // The constructor reads the builder's fields once, so setter calls after build() do not
      // affect this component; a second build() yields a separate component and presenter.
      return new HotPermissionComponent(this);
    }

    public Builder hotPermissionModule(HotPermissionModule hotPermissionModule) {
      // A null argument throws NullPointerException right here, leaving build()'s check to catch
      // only a module never set.
      this.hotPermissionModule = Preconditions.checkNotNull(hotPermissionModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }
}
