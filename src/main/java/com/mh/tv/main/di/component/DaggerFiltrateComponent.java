/*
 * Wires the dependencies of FiltrateActivity and exposes them only through
 * FiltrateActivityInjector. The Builder takes a FiltrateModule and an AppComponent. initialize
 * builds a cached FiltrateModel, which the module adapts into AccountContract model and view
 * types, and then a cached FiltratePresenter. inject passes that presenter to the activity.
 * App-wide services are fetched from the AppComponent each time a provider is asked.
 */
package com.mh.tv.main.di.component;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.base.BaseActivity_MembersInjector;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;
import com.jess.arms.integration.IRepositoryManager;
import com.mh.tv.main.di.module.FiltrateModule;
import com.mh.tv.main.di.module.FiltrateViewFactory;
import com.mh.tv.main.mvp.contract.AccountContract;
import com.mh.tv.main.mvp.model.FiltrateModel;
import com.mh.tv.main.mvp.model.FiltrateModelFactory;
import com.mh.tv.main.mvp.presenter.FiltratePresenter;
import com.mh.tv.main.mvp.presenter.FiltratePresenterFactory;
import com.mh.tv.main.mvp.ui.activity.FiltrateActivity;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

/**
 * Callers only see inject(FiltrateActivity), since build returns the injector interface rather
 * than this class.
 */
public final class DaggerFiltrateComponent implements FiltrateActivityInjector {

    private RepositoryManagerFactory repositoryManagerProvider;
    private GsonFactory gsonFactory;
    private ApplicationFactory applicationFactory;
    private Provider<FiltrateModel> modelProvider;
    /**
     * The module supplies the model and view under the AccountContract types, and the presenter is
     * created from those.
     */
    private Provider<AccountContract.AccountModel> filtrateModelProvider;
    private Provider<AccountContract.AccountView> filtrateViewProvider;
    private RxErrorHandlerFactory rxErrorHandlerFactory;
    private ImageLoaderFactory imageLoaderFactory;
    private AppManagerFactory appManagerFactory;
    private Provider<FiltratePresenter> presenterProvider;

    private DaggerFiltrateComponent(Builder builder) {
        initialize(builder);
    }

    public static Builder builder() {
        return new Builder();
    }

    /**
     * Fields must be assigned before any later line passes them on, because each create call
     * captures the current provider objects.
     */
    private void initialize(final Builder builder) {
        this.repositoryManagerProvider = new RepositoryManagerFactory(builder.appComponent);
        this.gsonFactory = new GsonFactory(builder.appComponent);
        this.applicationFactory = new ApplicationFactory(builder.appComponent);
        this.modelProvider = DoubleCheck.provider(FiltrateModelFactory.create(repositoryManagerProvider, gsonFactory, applicationFactory));
        // The fully qualified name picks the module-side factory, which takes the module and the
        // cached model. The imported model-layer FiltrateModelFactory takes the AppComponent
        // providers.
        this.filtrateModelProvider = DoubleCheck.provider(com.mh.tv.main.di.module.FiltrateModelFactory.create(builder.fiterModule, modelProvider));
        this.filtrateViewProvider = DoubleCheck.provider(FiltrateViewFactory.create(builder.fiterModule));
        this.rxErrorHandlerFactory = new RxErrorHandlerFactory(builder.appComponent);
        this.imageLoaderFactory = new ImageLoaderFactory(builder.appComponent);
        this.appManagerFactory = new AppManagerFactory(builder.appComponent);
        // Wrapping in DoubleCheck keeps a single presenter per component.
        this.presenterProvider = DoubleCheck.provider(FiltratePresenterFactory.create(filtrateModelProvider, filtrateViewProvider, rxErrorHandlerFactory, applicationFactory, imageLoaderFactory, appManagerFactory));
    }

    @Override
    public void inject(FiltrateActivity filtrateActivity) {
        injectFiltrateActivity(filtrateActivity);
    }

    /**
     * The first get() builds the presenter and its model and view; later injections reuse them.
     */
    private FiltrateActivity injectFiltrateActivity(FiltrateActivity filtrateActivity) {
        BaseActivity_MembersInjector.injectMPresenter(filtrateActivity, presenterProvider.get());
        return filtrateActivity;
    }

    public static final class Builder {
        private FiltrateModule fiterModule;

        private AppComponent appComponent;

        private Builder() {
        }

        /**
         * Returns the injector type. A missing module is reported before a missing AppComponent.
         */
        public FiltrateActivityInjector build() {
            if (fiterModule == null) {
                throw new IllegalStateException(FiltrateModule.class.getCanonicalName() + " must be set");
            }
            if (appComponent == null) {
                throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
            }
            return new DaggerFiltrateComponent(this);
        }

        /**
         * Stores the module as fiterModule after rejecting null.
         */
        public Builder filtrateModule(FiltrateModule fiterModule) {
            this.fiterModule = Preconditions.checkNotNull(fiterModule);
            return this;
        }

        /**
         * Sets the AppComponent that build requires. Null is rejected at once, and the Builder is
         * returned for chaining.
         */
        public Builder appComponent(AppComponent appComponent) {
            this.appComponent = Preconditions.checkNotNull(appComponent);
            return this;
        }
    }

    /**
     * These nested providers query the AppComponent on every get(). A null result throws a
     * NullPointerException with the given message.
     */
    private static class GsonFactory implements Provider<Gson> {
        private final AppComponent appComponent;

        GsonFactory(AppComponent appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public Gson get() {
            return provideGson();
        }

        public Gson provideGson() {
            return Preconditions.checkNotNull(appComponent.gson(), "Cannot return null from a non-@Nullable component method");
        }
    }

    /**
     * Supplies the presenter's ImageLoader.
     */
    private static class ImageLoaderFactory implements Provider<ImageLoader> {
        private final AppComponent appComponent;

        ImageLoaderFactory(AppComponent appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public ImageLoader get() {
            return provideImageLoader();
        }

        public ImageLoader provideImageLoader() {
            return Preconditions.checkNotNull(appComponent.imageLoader(), "Cannot return null from a non-@Nullable component method");
        }
    }

    /**
     * Supplies the presenter's AppManager.
     */
    private static class AppManagerFactory implements Provider<AppManager> {
        private final AppComponent appComponent;

        AppManagerFactory(AppComponent appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public AppManager get() {
            return provideAppManager();
        }

        public AppManager provideAppManager() {
            return Preconditions.checkNotNull(appComponent.appManager(), "Cannot return null from a non-@Nullable component method");
        }
    }

    /**
     * Supplies the presenter's RxErrorHandler.
     */
    private static class RxErrorHandlerFactory implements Provider<RxErrorHandler> {
        private final AppComponent appComponent;

        RxErrorHandlerFactory(AppComponent appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public RxErrorHandler get() {
            return provideRxErrorHandler();
        }

        public RxErrorHandler provideRxErrorHandler() {
            return Preconditions.checkNotNull(appComponent.rxErrorHandler(), "Cannot return null from a non-@Nullable component method");
        }
    }

    /**
     * Supplies the repository manager that only the model factory uses.
     */
    private static class RepositoryManagerFactory implements Provider<IRepositoryManager> {
        private final AppComponent appComponent;

        RepositoryManagerFactory(AppComponent appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public IRepositoryManager get() {
            return provideRepositoryManager();
        }

        public IRepositoryManager provideRepositoryManager() {
            return Preconditions.checkNotNull(appComponent.repositoryManager(), "Cannot return null from a non-@Nullable component method");
        }
    }

    /**
     * Supplies the Application shared by the model and presenter factories.
     */
    private static class ApplicationFactory implements Provider<Application> {
        private final AppComponent appComponent;

        ApplicationFactory(AppComponent appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public Application get() {
            return provideApplication();
        }

        public Application provideApplication() {
            return Preconditions.checkNotNull(appComponent.application(), "Cannot return null from a non-@Nullable component method");
        }
    }
}
