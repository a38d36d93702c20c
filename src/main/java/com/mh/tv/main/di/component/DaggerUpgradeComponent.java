/*
 * Builds and holds the object graph for UpgradeActivity. A Builder collects an UpgradeModule and
 * an AppComponent, the private constructor wires the providers, and inject hands the activity its
 * presenter. App-wide objects come from the AppComponent through small adapter providers that ask
 * it again on every get. The model, the contract model, the contract view and the presenter are
 * wrapped in Dagger's DoubleCheck, so each is created once per component instance and then reused.
 * Callers must set both builder inputs before build, and only then call inject.
 */
package com.mh.tv.main.di.component;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;
import com.jess.arms.integration.IRepositoryManager;
import com.mh.tv.main.di.module.UpgradeModule;
import com.mh.tv.main.di.module.UpgradeViewFactory;
import com.mh.tv.main.mvp.contract.PlaceholderContract;
import com.mh.tv.main.mvp.model.UpgradeModel;
import com.mh.tv.main.mvp.model.UpgradeModelFactory;
import com.mh.tv.main.mvp.presenter.UpgradePresenter;
import com.mh.tv.main.mvp.presenter.UpgradePresenterFactory;
import com.mh.tv.main.mvp.ui.activity.UpgradeActivity;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class DaggerUpgradeComponent implements UpgradeActivityInjector {
    private RepositoryManagerProvider repositoryManagerProvider;
    private GsonProvider gsonProvider;
    private ApplicationProvider applicationProvider;
    /**
     * Caches one UpgradeModel for this component; provideModelProvider below reads its model from
     * here.
     */
    private Provider<UpgradeModel> upgradeModelProvider;
    private Provider<PlaceholderContract.PlaceholderModel> provideModelProvider;
    private Provider<PlaceholderContract.PlaceholderView> provideViewProvider;
    private RxErrorHandlerProvider rxErrorHandlerProvider;
    private ImageLoaderProvider imageLoaderProvider;
    private AppManagerProvider appManagerProvider;
    /**
     * Cached, so every activity injected by the same component instance receives the same
     * UpgradePresenter.
     */
    private Provider<UpgradePresenter> upgradePresenterProvider;

    /**
     * Private, so instances come only from Builder.build, which has already rejected a missing
     * module or AppComponent.
     */
    private DaggerUpgradeComponent(Builder builder) {
        initialize(builder);
    }

    public static Builder builder() {
        return new Builder();
    }

    /**
     * Order matters: each provider is created before any factory that takes it. For example,
     * upgradeModelProvider is built before provideModelProvider, and all six presenter inputs are
     * built before upgradePresenterProvider. DoubleCheck defers creating each instance until its
     * first get, so no model or presenter exists yet when this returns.
     */
    private void initialize(Builder builder) {
        repositoryManagerProvider = new RepositoryManagerProvider(builder.appComponent);
        gsonProvider = new GsonProvider(builder.appComponent);
        applicationProvider = new ApplicationProvider(builder.appComponent);
        upgradeModelProvider = dagger.internal.DoubleCheck.provider(UpgradeModelFactory.create(repositoryManagerProvider, gsonProvider, applicationProvider));
        // Fully qualified because the imported mvp.model UpgradeModelFactory has the same simple
        // name. This one takes the module and exposes the cached UpgradeModel as the contract
        // model type.
        provideModelProvider = dagger.internal.DoubleCheck.provider(com.mh.tv.main.di.module.UpgradeModelFactory.create(builder.upgradeModule, upgradeModelProvider));
        provideViewProvider = dagger.internal.DoubleCheck.provider(UpgradeViewFactory.create(builder.upgradeModule));
        rxErrorHandlerProvider = new RxErrorHandlerProvider(builder.appComponent);
        imageLoaderProvider = new ImageLoaderProvider(builder.appComponent);
        appManagerProvider = new AppManagerProvider(builder.appComponent);
        // applicationProvider is shared with the UpgradeModel factory above, so both read
        // AppComponent.application().
        upgradePresenterProvider = dagger.internal.DoubleCheck.provider(UpgradePresenterFactory.create(provideModelProvider, provideViewProvider, rxErrorHandlerProvider, applicationProvider, imageLoaderProvider, appManagerProvider));
    }

    @Override
    public void inject(UpgradeActivity activity) {
        injectUpgradeActivity(activity);
    }

    /**
     * Fetches the cached presenter, building it and its model on the first call. It then passes
     * the presenter with the activity to BaseActivity_MembersInjector.injectMPresenter and returns
     * the same activity.
     */
    private UpgradeActivity injectUpgradeActivity(UpgradeActivity activity) {
        com.jess.arms.base.BaseActivity_MembersInjector.injectMPresenter(activity, upgradePresenterProvider.get());
        return activity;
    }

    /**
     * Adapts AppComponent.appManager() to a Provider. It asks the component on every get, and a
     * null answer throws from checkNotNull rather than reaching the presenter.
     */
    private static class AppManagerProvider implements Provider<AppManager> {
        private final AppComponent appComponent;

        AppManagerProvider(AppComponent appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public AppManager get() {
            return dagger.internal.Preconditions.checkNotNull(appComponent.appManager(), "Cannot return null from a non-@Nullable component method");
        }
    }

    /**
     * Same adapter pattern, for AppComponent.imageLoader().
     */
    private static class ImageLoaderProvider implements Provider<ImageLoader> {
        private final AppComponent appComponent;

        ImageLoaderProvider(AppComponent appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public ImageLoader get() {
            return dagger.internal.Preconditions.checkNotNull(appComponent.imageLoader(), "Cannot return null from a non-@Nullable component method");
        }
    }

    /**
     * Same adapter pattern, for AppComponent.rxErrorHandler().
     */
    private static class RxErrorHandlerProvider implements Provider<RxErrorHandler> {
        private final AppComponent appComponent;

        RxErrorHandlerProvider(AppComponent appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public RxErrorHandler get() {
            return dagger.internal.Preconditions.checkNotNull(appComponent.rxErrorHandler(), "Cannot return null from a non-@Nullable component method");
        }
    }

    /**
     * Same adapter pattern, for AppComponent.application().
     */
    private static class ApplicationProvider implements Provider<Application> {
        private final AppComponent appComponent;

        ApplicationProvider(AppComponent appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public Application get() {
            return dagger.internal.Preconditions.checkNotNull(appComponent.application(), "Cannot return null from a non-@Nullable component method");
        }
    }

    /**
     * Same adapter pattern, for AppComponent.gson().
     */
    private static class GsonProvider implements Provider<Gson> {
        private final AppComponent appComponent;

        GsonProvider(AppComponent appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public Gson get() {
            return dagger.internal.Preconditions.checkNotNull(appComponent.gson(), "Cannot return null from a non-@Nullable component method");
        }
    }

    /**
     * Same adapter pattern, for AppComponent.repositoryManager().
     */
    private static class RepositoryManagerProvider implements Provider<IRepositoryManager> {
        private final AppComponent appComponent;

        RepositoryManagerProvider(AppComponent appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public IRepositoryManager get() {
            return dagger.internal.Preconditions.checkNotNull(appComponent.repositoryManager(), "Cannot return null from a non-@Nullable component method");
        }
    }

    /**
     * Both setters reject null at once, and build rejects an unset input, so a component never
     * holds a null module or AppComponent.
     */
    public static final class Builder {
        private UpgradeModule upgradeModule;
        private AppComponent appComponent;

        private Builder() {}

        /**
         * The module is checked first, so if neither input is set, the exception names
         * UpgradeModule.
         */
        public UpgradeActivityInjector build() {
            if (upgradeModule == null) {
                throw new IllegalStateException(UpgradeModule.class.getCanonicalName() + " must be set");
            }
            if (appComponent == null) {
                throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
            }
            return new DaggerUpgradeComponent(this);
        }

        public Builder upgradeModule(UpgradeModule module) {
            upgradeModule = dagger.internal.Preconditions.checkNotNull(module);
            return this;
        }

        /**
         * Only stores the AppComponent; the providers are wired later by the component's own
         * initialize during build.
         */
        public Builder initialize(AppComponent component) {
            appComponent = dagger.internal.Preconditions.checkNotNull(component);
            return this;
        }
    }
}
