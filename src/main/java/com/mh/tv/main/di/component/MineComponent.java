/*
 * Wires the Mine screen: a Builder collects a MineModule and an AppComponent, build() creates the
 * component, and inject() hands a MineFragment its presenter. initialize() builds a MineModel from
 * the AppComponent's repository manager, Gson and application. The MineModule factories turn that
 * into CollectionMovieContract's model and supply its view. Both go into the presenter together
 * with the error handler, application, image loader and app manager. The required order is
 * builder(), both setters, build(), then inject().
 */
package com.mh.tv.main.di.component;

import android.app.Application;

import com.jess.arms.di.component.AppComponent;
import com.mh.tv.main.di.module.MineModule;
import com.mh.tv.main.di.module.MineModule_ProvideModelFactory;
import com.mh.tv.main.di.module.MineModule_ProvideViewFactory;
import com.mh.tv.main.mvp.contract.CollectionMovieContract;
import com.mh.tv.main.mvp.model.MineModel;
import com.mh.tv.main.mvp.model.MineModelFactory;
import com.mh.tv.main.mvp.presenter.MinePresenter;
import com.mh.tv.main.mvp.presenter.MinePresenterFactory;
import com.mh.tv.main.mvp.ui.fragment.MineFragment;

import javax.inject.Provider;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

/**
 * Injects MineFragment with its presenter. Model, view and presenter are cached per component,
 * so every fragment injected through one component shares them.
 */
public final class MineComponent implements MineFragmentInjector {
  /**
   * Only the presenter provider is stored; the model and view providers survive inside the
   * presenter factory and are reachable only through it.
   */
  private Provider<MinePresenter> minePresenterProvider;

  private MineComponent(Builder builder) {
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
    // Held in a local because the model factory and the presenter factory share this one
    // application provider.
    Provider<Application> applicationProvider = AppComponentProviders.application(builder.appComponent);
    Provider<MineModel> mineModelProvider =
        DoubleCheck.provider(
            MineModelFactory.create(
                AppComponentProviders.repositoryManager(builder.appComponent),
                AppComponentProviders.gson(builder.appComponent),
                applicationProvider));
    // The module's factory takes the module and the cached MineModel provider and yields the
    // CollectionMovieContract model type the presenter factory expects.
    Provider<CollectionMovieContract.CollectionMovieModel> collectionMovieModelProvider =
        DoubleCheck.provider(MineModule_ProvideModelFactory.create(builder.mineModule, mineModelProvider));
    Provider<CollectionMovieContract.CollectionMovieView> collectionMovieViewProvider =
        DoubleCheck.provider(MineModule_ProvideViewFactory.create(builder.mineModule));
    this.minePresenterProvider =
        DoubleCheck.provider(
            MinePresenterFactory.create(
                collectionMovieModelProvider,
                collectionMovieViewProvider,
                AppComponentProviders.rxErrorHandler(builder.appComponent),
                applicationProvider,
                AppComponentProviders.imageLoader(builder.appComponent),
                AppComponentProviders.appManager(builder.appComponent)));
  }

  @Override
  public void inject(MineFragment fragment) {
    // The component's constructor only creates providers; this first get() builds the model, view
    // and presenter.
    com.jess.arms.base.BaseFragment_MembersInjector.injectMPresenter(fragment, minePresenterProvider.get());
  }

  public static final class Builder {
    private MineModule mineModule;

    private AppComponent appComponent;

    private Builder() {}

    /**
     * Both inputs are required; the first one missing is named in the IllegalStateException.
     */
    public MineFragmentInjector build() {
      if (mineModule == null) {
        throw new IllegalStateException(MineModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      // The builder's fields are read only inside this constructor, so setter calls after build()
      // change nothing here, and each build() gives its own component and presenter.
      return new MineComponent(this);
    }

    public Builder mineModule(MineModule mineModule) {
      // Preconditions.checkNotNull throws NullPointerException for null, so build()'s null check
      // only catches a setter that was never called.
      this.mineModule = Preconditions.checkNotNull(mineModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }
}
