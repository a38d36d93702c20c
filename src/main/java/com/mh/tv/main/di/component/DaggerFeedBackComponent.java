/*
 * Assembles the dependencies for FeedBackActivity. The Builder needs a FeedBackModule and an
 * AppComponent; initialize chains providers from them, and inject sets the activity's presenter.
 * The FeedBackModel, the FeedbackContract model and view, and the FeedBackPresenter are each
 * cached for the component's lifetime. The remaining dependencies are re-read from the
 * AppComponent on every request.
 */
package com.mh.tv.main.di.component;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.base.BaseActivity_MembersInjector;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;
import com.jess.arms.integration.IRepositoryManager;
import com.mh.tv.main.di.module.FeedBackModule;
import com.mh.tv.main.di.module.FeedBackViewFactory;
import com.mh.tv.main.mvp.contract.FeedbackContract;
import com.mh.tv.main.mvp.model.FeedBackModel;
import com.mh.tv.main.mvp.model.FeedBackModelFactory;
import com.mh.tv.main.mvp.presenter.FeedBackPresenter;
import com.mh.tv.main.mvp.presenter.FeedBackPresenterFactory;
import com.mh.tv.main.mvp.ui.activity.FeedBackActivity;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class DaggerFeedBackComponent implements FeedBackComponent {

    /**
     * These three wrap AppComponent calls and are created before modelProvider, which is built
     * from them.
     */
    private RepositoryManagerFactory repositoryManagerProvider;
    private GsonFactory gsonFactory;
    private ApplicationFactory applicationFactory;
    /**
     * Cached FeedBackModel, which the module then adapts into the contract-level model.
     */
    private Provider<FeedBackModel> modelProvider;
    private Provider<FeedbackContract.FeedbackModel> feedBackModelProvider;
    private Provider<FeedbackContract.FeedbackView> feedBackViewProvider;
    private RxErrorHandlerFactory rxErrorHandlerFactory;
    private ImageLoaderFactory imageLoaderFactory;
    private AppManagerFactory appManagerFactory;
    /**
     * Cached presenter, so every injected FeedBackActivity from one component shares a single
     * FeedBackPresenter.
     */
    private Provider<FeedBackPresenter> presenterProvider;

    private DaggerFeedBackComponent(Builder builder) {
        initialize(builder);
    }

    public static Builder builder() {
        return new Builder();
    }

    /**
     * Lines run in dependency order because each create call captures the current field values.
     * Assigning a provider after its consumer would pass null into that factory.
     */
    private void initialize(final Builder builder) {
        this.repositoryManagerProvider = new RepositoryManagerFactory(builder.appComponent);
        this.gsonFactory = new GsonFactory(builder.appComponent);
        this.applicationFactory = new ApplicationFactory(builder.appComponent);
        this.modelProvider = DoubleCheck.provider(FeedBackModelFactory.create(repositoryManagerProvider, gsonFactory, applicationFactory));
        // The fully qualified name selects the module-side factory, which takes the module and the
        // cached model. The imported model-layer FeedBackModelFactory of the same simple name
        // takes the AppComponent providers instead.
        this.feedBackModelProvider = DoubleCheck.provider(com.mh.tv.main.di.module.FeedBackModelFactory.create(builder.module, modelProvider));
        // The view is also cached, so every presenter from this component talks to the same
        // FeedbackContract.FeedbackView.
        this.feedBackViewProvider = DoubleCheck.provider(FeedBackViewFactory.create(builder.module));
        this.rxErrorHandlerFactory = new RxErrorHandlerFactory(builder.appComponent);
        this.imageLoaderFactory = new ImageLoaderFactory(builder.appComponent);
        this.appManagerFactory = new AppManagerFactory(builder.appComponent);
        // The presenter receives the contract model and view plus four AppComponent-backed
        // providers.
        this.presenterProvider = DoubleCheck.provider(FeedBackPresenterFactory.create(feedBackModelProvider, feedBackViewProvider, rxErrorHandlerFactory, applicationFactory, imageLoaderFactory, appManagerFactory));
    }

    @Override
    public void inject(FeedBackActivity activity) {
        injectFeedBackActivity(activity);
    }

    /**
     * The first presenterProvider.get() triggers creation of the presenter, model and view; later
     * injections reuse them.
     */
    private FeedBackActivity injectFeedBackActivity(FeedBackActivity feedBackActivity) {
        BaseActivity_MembersInjector.injectMPresenter(feedBackActivity, presenterProvider.get());
        return feedBackActivity;
    }

    /**
     * Each nested provider asks the AppComponent on every get(). A null result fails immediately
     * with a NullPointerException carrying the given message.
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
     * Supplies the repository manager that only the model factory consumes.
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
     * Supplies the Application to both the model and presenter factories.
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


    public static final class Builder {
        private FeedBackModule module;

        private AppComponent appComponent;

        private Builder() {
        }

        /**
         * Throws IllegalStateException if either input is unset, checking the module first. With
         * neither set, the message names FeedBackModule.
         */
        public FeedBackComponent build() {
            if (module == null) {
                throw new IllegalStateException(FeedBackModule.class.getCanonicalName() + " must be set");
            }
            if (appComponent == null) {
                throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
            }
            return new DaggerFeedBackComponent(this);
        }

        /**
         * Null is rejected here by checkNotNull, not deferred to build.
         */
        public Builder feedBackModule(FeedBackModule module) {
            this.module = Preconditions.checkNotNull(module);
            return this;
        }

        /**
         * Sets the AppComponent that build requires. Null is rejected at once, and the Builder is
         * returned for chaining.
         */
        public Builder initialize(AppComponent appComponent) {
            this.appComponent = Preconditions.checkNotNull(appComponent);
            return this;
        }
    }
}
