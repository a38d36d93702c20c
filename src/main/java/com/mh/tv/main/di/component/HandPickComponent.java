/*
 * Wires the HandPick screen: a Builder collects a HandPickModule and an AppComponent, build()
 * creates the component, and inject() hands a HandPickFragment its presenter. initialize() builds
 * a HandPickModel from the AppComponent's repository manager, Gson and application providers. The
 * module's factory turns that model into the contract's HandPickModel2 and also supplies the view.
 * Both then feed the presenter together with the error handler, application, image loader and app
 * manager. Calls must go builder(), both setters, build(), then inject().
 */
package com.mh.tv.main.di.component;

import android.app.Application;

import com.jess.arms.di.component.AppComponent;
import com.mh.tv.main.di.module.HandPickModule;
import com.mh.tv.main.di.module.HandPickViewFactory;
import com.mh.tv.main.mvp.contract.HandPickContract;
import com.mh.tv.main.mvp.model.HandPickModel;
import com.mh.tv.main.mvp.model.HandPickModelFactory;
import com.mh.tv.main.mvp.presenter.HandPickPresenter;
import com.mh.tv.main.mvp.presenter.HandPickPresenterFactory;
import com.mh.tv.main.mvp.ui.fragment.HandPickFragment;

import javax.inject.Provider;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

/**
 * Injects HandPickFragment with its presenter. Model, view and presenter are cached per component,
 * so every fragment injected through one component shares them.
 */
public final class HandPickComponent implements HandPickFragmentInjector {
  /**
   * Only the presenter's provider is stored; the model and view providers live on inside the
   * presenter factory and are reached only through it.
   */
  private Provider<HandPickPresenter> handPickPresenterProvider;

  private HandPickComponent(Builder builder) {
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
    // Kept in a local because the same application provider goes both to the model factory and to
    // the presenter factory.
    Provider<Application> applicationProvider = AppComponentProviders.application(builder.appComponent);
    Provider<HandPickModel> handPickModelProvider =
        DoubleCheck.provider(
            HandPickModelFactory.create(
                AppComponentProviders.repositoryManager(builder.appComponent),
                AppComponentProviders.gson(builder.appComponent),
                applicationProvider));
    // Written out in full because HandPickModelFactory is already imported from the model package;
    // this is the module's factory, which takes the module and the cached HandPickModel provider
    // and yields the HandPickModel2 type.
    Provider<HandPickContract.HandPickModel2> handPickModel2Provider =
        DoubleCheck.provider(com.mh.tv.main.di.module.HandPickModelFactory.create(builder.handPickModule, handPickModelProvider));
    Provider<HandPickContract.HandPickView> handPickViewProvider =
        DoubleCheck.provider(HandPickViewFactory.create(builder.handPickModule));
    this.handPickPresenterProvider =
        DoubleCheck.provider(
            HandPickPresenterFactory.create(
                handPickModel2Provider,
                handPickViewProvider,
                AppComponentProviders.rxErrorHandler(builder.appComponent),
                applicationProvider,
                AppComponentProviders.imageLoader(builder.appComponent),
                AppComponentProviders.appManager(builder.appComponent)));
  }

  @Override
  public void inject(HandPickFragment fragment) {
    // Constructing the component only creates providers; the first get() here is what actually
    // builds the model, view and presenter.
    com.jess.arms.base.BaseFragment_MembersInjector.injectMPresenter(fragment, handPickPresenterProvider.get());
  }

  public static final class Builder {
    private HandPickModule handPickModule;

    private AppComponent appComponent;

    private Builder() {}

    /**
     * Both inputs are required; the first one missing is named in the IllegalStateException.
     */
    public HandPickFragmentInjector build() {
      if (handPickModule == null) {
        throw new IllegalStateException(HandPickModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      // The builder's fields are read only while this constructor runs, so later setter calls
      // leave this component unchanged, and another build() gives a separate component with its
      // own presenter.
      return new HandPickComponent(this);
    }

    public Builder handPickModule(HandPickModule handPickModule) {
      // Preconditions.checkNotNull throws NullPointerException on null, so build()'s null check
      // only catches a setter that was never called.
      this.handPickModule = Preconditions.checkNotNull(handPickModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }
}
