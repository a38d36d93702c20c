/*
 * Wires the SpecialTopick screen: the Builder takes a SpecialTopickModule through module() plus an
 * AppComponent, build() creates the component, and inject() gives a SpecialTopickActivity its
 * presenter. initialize() builds a SpecialTopickModel from the AppComponent's repository manager,
 * Gson and application. The module turns it into TopicDetailContract's model and supplies the
 * TopicDetailView. The presenter factory combines both with the error handler, application, image
 * loader and app manager. Callers need builder(), module() and appComponent(), build(), then
 * inject().
 */
package com.mh.tv.main.di.component;

import android.app.Application;

import com.jess.arms.di.component.AppComponent;
import com.mh.tv.main.di.module.SpecialTopickModule;
import com.mh.tv.main.di.module.SpecialTopickViewFactory;
import com.mh.tv.main.mvp.contract.TopicDetailContract;
import com.mh.tv.main.mvp.model.SpecialTopickModel;
import com.mh.tv.main.mvp.model.SpecialTopickModelFactory;
import com.mh.tv.main.mvp.presenter.SpecialTopickPresenter;
import com.mh.tv.main.mvp.presenter.SpecialTopickPresenterFactory;
import com.mh.tv.main.mvp.ui.activity.SpecialTopickActivity;

import javax.inject.Provider;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

/**
 * Injects SpecialTopickActivity with its presenter. Model, view and presenter are cached per component,
 * so every activity injected through one component shares them.
 */
public final class SpecialTopickComponent implements SpecialTopicActivityInjector {
  /**
   * Only this provider is kept; the model and view providers remain inside the presenter factory
   * and are reached only through it.
   */
  private Provider<SpecialTopickPresenter> specialTopickPresenterProvider;

  private SpecialTopickComponent(Builder builder) {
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
    // A single application provider, kept in a local so both the model factory and the presenter
    // factory receive it.
    Provider<Application> applicationProvider = AppComponentProviders.application(builder.appComponent);
    Provider<SpecialTopickModel> specialTopickModelProvider =
        DoubleCheck.provider(
            SpecialTopickModelFactory.create(
                AppComponentProviders.repositoryManager(builder.appComponent),
                AppComponentProviders.gson(builder.appComponent),
                applicationProvider));
    // Fully qualified because SpecialTopickModelFactory is already imported from the model
    // package; this module factory is given the module and the cached SpecialTopickModel provider.
    Provider<TopicDetailContract.TopicDetailModel> topicDetailModelProvider =
        DoubleCheck.provider(com.mh.tv.main.di.module.SpecialTopickModelFactory.create(builder.specialTopickModule, specialTopickModelProvider));
    Provider<TopicDetailContract.TopicDetailView> topicDetailViewProvider =
        DoubleCheck.provider(SpecialTopickViewFactory.create(builder.specialTopickModule));
    this.specialTopickPresenterProvider =
        DoubleCheck.provider(
            SpecialTopickPresenterFactory.create(
                topicDetailModelProvider,
                topicDetailViewProvider,
                AppComponentProviders.rxErrorHandler(builder.appComponent),
                applicationProvider,
                AppComponentProviders.imageLoader(builder.appComponent),
                AppComponentProviders.appManager(builder.appComponent)));
  }

  @Override
  public void inject(SpecialTopickActivity activity) {
    // Model, view and presenter are built at this first get(); creating the component made only
    // providers.
    com.jess.arms.base.BaseActivity_MembersInjector.injectMPresenter(activity, specialTopickPresenterProvider.get());
  }

  public static final class Builder {
    private SpecialTopickModule specialTopickModule;

    private AppComponent appComponent;

    private Builder() {}

    /**
     * Both inputs are required; the first one missing is named in the IllegalStateException.
     */
    public SpecialTopicActivityInjector build() {
      if (specialTopickModule == null) {
        throw new IllegalStateException(SpecialTopickModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      // The constructor reads the builder's fields once, so later module() or appComponent() calls
      // don't affect this component, and a second build() makes a separate one with its own
      // presenter.
      return new SpecialTopickComponent(this);
    }

    public Builder module(SpecialTopickModule specialTopickModule) {
      // A null module throws NullPointerException here, so build()'s check catches only a module()
      // that was never called.
      this.specialTopickModule = Preconditions.checkNotNull(specialTopickModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }
}
