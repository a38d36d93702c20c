/*
 * Wires the main screen: the Builder takes a MainModule and an AppComponent, build() makes the
 * component, and inject() gives a MainActivity its presenter. initialize() builds a MainModel from
 * the AppComponent's repository manager, Gson and application. The module adapts it to
 * ChannelAccountContract's model and supplies the view through ProfileViewFactory. Both go to the
 * presenter with the error handler, application, image loader and app manager. Order of use:
 * builder(), mainModule() and initialize(), build(), then inject().
 */
package com.mh.tv.main.di.component;

import android.app.Application;

import com.jess.arms.di.component.AppComponent;
import com.mh.tv.main.di.module.MainModule;
import com.mh.tv.main.di.module.ProfileViewFactory;
import com.mh.tv.main.mvp.contract.ChannelAccountContract;
import com.mh.tv.main.mvp.model.MainModel;
import com.mh.tv.main.mvp.model.MainModelFactory;
import com.mh.tv.main.mvp.presenter.MainPresenter;
import com.mh.tv.main.mvp.presenter.MainPresenterFactory;
import com.mh.tv.main.mvp.ui.activity.MainActivity;

import javax.inject.Provider;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

/**
 * Injects MainActivity with its presenter. Model, view and presenter are cached per component,
 * so every activity injected through one component shares them.
 */
public final class MainComponent implements MainActivityInjector {
  /**
   * The one stored provider; the model and view providers are held by the presenter factory and
   * reached only through it.
   */
  private Provider<MainPresenter> mainPresenterProvider;

  private MainComponent(Builder builder) {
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
    // A local so the same application provider can go to both the model factory and the presenter
    // factory.
    Provider<Application> applicationProvider = AppComponentProviders.application(builder.appComponent);
    Provider<MainModel> mainModelProvider =
        DoubleCheck.provider(
            MainModelFactory.create(
                AppComponentProviders.repositoryManager(builder.appComponent),
                AppComponentProviders.gson(builder.appComponent),
                applicationProvider));
    // Fully qualified because MainModelFactory is already imported from the model package; this
    // module factory takes the module and the cached MainModel provider.
    Provider<ChannelAccountContract.ChannelAccountModel> channelAccountModelProvider =
        DoubleCheck.provider(com.mh.tv.main.di.module.MainModelFactory.create(builder.mainModule, mainModelProvider));
    Provider<ChannelAccountContract.ChannelAccountView> channelAccountViewProvider =
        DoubleCheck.provider(ProfileViewFactory.create(builder.mainModule));
    this.mainPresenterProvider =
        DoubleCheck.provider(
            MainPresenterFactory.create(
                channelAccountModelProvider,
                channelAccountViewProvider,
                AppComponentProviders.rxErrorHandler(builder.appComponent),
                applicationProvider,
                AppComponentProviders.imageLoader(builder.appComponent),
                AppComponentProviders.appManager(builder.appComponent)));
  }

  @Override
  public void inject(MainActivity activity) {
    // The first get() here builds the model, view and presenter; until then the component holds
    // only providers.
    com.jess.arms.base.BaseActivity_MembersInjector.injectMPresenter(activity, mainPresenterProvider.get());
  }

  public static final class Builder {
    private MainModule mainModule;

    private AppComponent appComponent;

    private Builder() {}

    /**
     * Both inputs are required; the first one missing is named in the IllegalStateException.
     */
    public MainActivityInjector build() {
      if (mainModule == null) {
        throw new IllegalStateException(MainModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      // Fields are read during construction only, so later builder changes leave this component
      // alone and a new build() gives a separate presenter.
      return new MainComponent(this);
    }

    public Builder mainModule(MainModule mainModule) {
      this.mainModule = Preconditions.checkNotNull(mainModule);
      return this;
    }

    /**
     * Sets the AppComponent that build() requires; it is a Builder method, separate from
     * MainComponent's private initialize(), and a null argument throws NullPointerException.
     */
    public Builder initialize(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }
}
