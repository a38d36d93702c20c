/*
 * Wires the Hot screen: the Builder takes a HotModule and an AppComponent, build() makes the
 * component, and inject() gives a HotFragment its presenter. In initialize() a HotModel is built
 * from the AppComponent's repository manager, Gson and application. The module turns it into a
 * HotTvContract model and supplies the view, and the presenter factory combines these with the
 * error handler, application, image loader and app manager. The call order is builder(), both
 * setters, build(), then inject().
 */
package com.mh.tv.main.di.component;

import android.app.Application;

import com.jess.arms.di.component.AppComponent;
import com.mh.tv.main.di.module.HotModule;
import com.mh.tv.main.di.module.HotViewFactory;
import com.mh.tv.main.mvp.contract.HotTvContract;
import com.mh.tv.main.mvp.model.HotModel;
import com.mh.tv.main.mvp.model.HotModelFactory;
import com.mh.tv.main.mvp.presenter.HotPresenter;
import com.mh.tv.main.mvp.presenter.HotPresenterFactory;
import com.mh.tv.main.mvp.ui.fragment.HotFragment;

import javax.inject.Provider;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

/**
 * Injects HotFragment with its presenter. Model, view and presenter are cached per component,
 * so every fragment injected through one component shares them.
 */
public final class HotComponent implements HotFragmentInjector {
  /**
   * The only stored provider; the model and view providers are held by the presenter factory and
   * reached only through it.
   */
  private Provider<HotPresenter> hotPresenterProvider;

  private HotComponent(Builder builder) {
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
    // One application provider is shared by the model factory and the presenter factory.
    Provider<Application> applicationProvider = AppComponentProviders.application(builder.appComponent);
    Provider<HotModel> hotModelProvider =
        DoubleCheck.provider(
            HotModelFactory.create(
                AppComponentProviders.repositoryManager(builder.appComponent),
                AppComponentProviders.gson(builder.appComponent),
                applicationProvider));
    // Written out in full because the model package's HotModelFactory owns the simple name in this
    // file; the module's factory takes the module and the cached HotModel provider.
    Provider<HotTvContract.HotTvModel> hotTvModelProvider =
        DoubleCheck.provider(com.mh.tv.main.di.module.HotModelFactory.create(builder.hotModule, hotModelProvider));
    Provider<HotTvContract.HotTvView> hotTvViewProvider =
        DoubleCheck.provider(HotViewFactory.create(builder.hotModule));
    this.hotPresenterProvider =
        DoubleCheck.provider(
            HotPresenterFactory.create(
                hotTvModelProvider,
                hotTvViewProvider,
                AppComponentProviders.rxErrorHandler(builder.appComponent),
                applicationProvider,
                AppComponentProviders.imageLoader(builder.appComponent),
                AppComponentProviders.appManager(builder.appComponent)));
  }

  @Override
  public void inject(HotFragment fragment) {
    // Building the component creates providers only; this first get() is what constructs the
    // model, view and presenter.
    com.jess.arms.base.BaseFragment_MembersInjector.injectMPresenter(fragment, hotPresenterProvider.get());
  }

  public static final class Builder {
    private HotModule hotModule;

    private AppComponent appComponent;

    private Builder() {}

    /**
     * Both inputs are required; the first one missing is named in the IllegalStateException.
     */
    public HotFragmentInjector build() {
      if (hotModule == null) {
        throw new IllegalStateException(HotModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      // Fields are read only while the constructor runs, so later setter calls don't change this
      // component; another build() makes a separate component with its own presenter.
      return new HotComponent(this);
    }

    public Builder hotModule(HotModule hotModule) {
      // A null module throws NullPointerException here, so build()'s check only catches a setter
      // never called.
      this.hotModule = Preconditions.checkNotNull(hotModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }
}
