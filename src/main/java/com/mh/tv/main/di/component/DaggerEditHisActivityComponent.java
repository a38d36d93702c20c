/*
 * Builds the object graph for EditHisActivityActivity. A Builder collects an EditHisActivityModule
 * and an AppComponent, and initialize wires providers from both. inject then hands the activity
 * its presenter. App-wide objects (repository manager, Gson, Application, error handler, image
 * loader, app manager) are fetched from the AppComponent on each request. The model, the
 * collection model and view, and the presenter are cached per component instance. Both Builder
 * inputs must be set before build. After construction, inject only reads providers and can run
 * repeatedly.
 */
package com.mh.tv.main.di.component;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.base.BaseActivity_MembersInjector;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;
import com.jess.arms.integration.IRepositoryManager;
import com.mh.tv.main.di.module.CommonViewFactory;
import com.mh.tv.main.di.module.EditHisActivityModule;
import com.mh.tv.main.di.module.EditHisActivityModule_ProvideModelFactory;
import com.mh.tv.main.mvp.contract.CollectionContract;
import com.mh.tv.main.mvp.model.EditHisActivityModel;
import com.mh.tv.main.mvp.model.EditHisActivityModelFactory;
import com.mh.tv.main.mvp.presenter.EditHisActivityPresenter;
import com.mh.tv.main.mvp.presenter.EditHisActivityPresenterFactory;
import com.mh.tv.main.mvp.ui.activity.EditHisActivityActivity;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class DaggerEditHisActivityComponent implements EditHisActivityComponent {

    /**
     * The AppComponent-backed providers cache nothing themselves; every get() goes back to the
     * AppComponent.
     */
    private RepositoryManagerFactory repositoryManagerProvider;
    private GsonFactory gsonFactory;
    private ApplicationFactory applicationFactory;
    /**
     * Cached, so the one EditHisActivityModel is shared by whatever provideModelProvider wraps.
     */
    private Provider<EditHisActivityModel> modelProvider;
    /**
     * The model and view come from the module, typed by CollectionContract, and each is created at
     * most once per component.
     */
    private Provider<CollectionContract.CollectionModel> provideModelProvider;
    private Provider<CollectionContract.CollectionView> commonViewProvider;
    private RxErrorHandlerFactory rxErrorHandlerFactory;
    private ImageLoaderFactory imageLoaderFactory;
    private AppManagerFactory appManagerFactory;
    /**
     * Cached, so repeated inject calls on one component hand out the same
     * EditHisActivityPresenter.
     */
    private Provider<EditHisActivityPresenter> presenterProvider;

    private DaggerEditHisActivityComponent(Builder builder) {
        initialize(builder);
    }

    public static Builder builder() {
        return new Builder();
    }

    /**
     * Order matters here. Each create call captures the provider objects held in the fields at
     * that moment, so a field must be assigned before any line passes it on. Moving a line above
     * its inputs would hand null to the factory.
     */
    private void initialize(final Builder builder) {
        this.repositoryManagerProvider = new RepositoryManagerFactory(builder.appComponent);
        this.gsonFactory = new GsonFactory(builder.appComponent);
        this.applicationFactory = new ApplicationFactory(builder.appComponent);
        // The model is built from the repository manager, Gson and Application providers.
        this.modelProvider = DoubleCheck.provider(EditHisActivityModelFactory.create(repositoryManagerProvider, gsonFactory, applicationFactory));
        // The module turns the cached model into a CollectionContract.CollectionModel.
        this.provideModelProvider = DoubleCheck.provider(EditHisActivityModule_ProvideModelFactory.create(builder.module, modelProvider));
        this.commonViewProvider = DoubleCheck.provider(CommonViewFactory.create(builder.module));
        this.rxErrorHandlerFactory = new RxErrorHandlerFactory(builder.appComponent);
        this.imageLoaderFactory = new ImageLoaderFactory(builder.appComponent);
        this.appManagerFactory = new AppManagerFactory(builder.appComponent);
        // applicationFactory feeds both the model above and the presenter.
        this.presenterProvider = DoubleCheck.provider(EditHisActivityPresenterFactory.create(provideModelProvider, commonViewProvider, rxErrorHandlerFactory, applicationFactory, imageLoaderFactory, appManagerFactory));
    }

    @Override
    public void inject(EditHisActivityActivity activity) {
        injectEditHisActivity(activity);
    }

    /**
     * Sets the activity's presenter through BaseActivity_MembersInjector. Only the first get()
     * creates the presenter, and with it the model and view; later calls return the cached one.
     */
    private EditHisActivityActivity injectEditHisActivity(EditHisActivityActivity editHisActivityActivity) {
        BaseActivity_MembersInjector.injectMPresenter(editHisActivityActivity, presenterProvider.get());
        return editHisActivityActivity;
    }

    public static final class Builder {
        private EditHisActivityModule module;
        private AppComponent appComponent;

        private Builder() {
        }

        /**
         * Fails fast with an IllegalStateException naming the missing type, so initialize never
         * sees a null input. For example, builder().initialize(app).build() without
         * editHisActivityModule throws with the module's canonical name.
         */
        public EditHisActivityComponent build() {
            if (module == null) {
                throw new IllegalStateException(EditHisActivityModule.class.getCanonicalName() + " must be set");
            }
            if (appComponent == null) {
                throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
            }
            return new DaggerEditHisActivityComponent(this);
        }

        /**
         * A null module is rejected here at once by checkNotNull, not later in build.
         */
        public Builder editHisActivityModule(EditHisActivityModule module) {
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

    /**
     * Each nested provider calls its AppComponent method on every get().
     * Preconditions.checkNotNull throws a NullPointerException with the given message if that
     * method returns null.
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
     * Supplies the presenter's ImageLoader; any reuse across calls depends on the AppComponent.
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
     * Supplies the AppManager, used only by the presenter factory.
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
     * Supplies the RxErrorHandler, used only by the presenter factory.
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
     * Supplies the IRepositoryManager, used only by the model factory.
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
}
