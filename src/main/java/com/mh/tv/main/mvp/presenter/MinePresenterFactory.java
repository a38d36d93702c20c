/*
 * Produces MinePresenter objects whose model and view come from CollectionMovieContract. Six
 * providers are held in final fields after construction or create(). get() resolves model and view
 * into the MinePresenter constructor, then assigns the error handler, Application, image loader
 * and app manager to fields of the new presenter. The factory keeps no other state between calls.
 */
package com.mh.tv.main.mvp.presenter;

import android.app.Application;

import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;
import com.mh.tv.main.mvp.contract.CollectionMovieContract;

import dagger.internal.Factory;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

/**
 * Builds a new MinePresenter on every get() from the CollectionMovieContract model and view, then sets its four
 * injected fields. Caching is left to the component.
 */
public final class MinePresenterFactory implements Factory<MinePresenter> {
    /**
     * Provides the CollectionMovieModel; each get() asks it once, so sharing a model across
     * presenters is up to this provider.
     */
    private final Provider<CollectionMovieContract.CollectionMovieModel> modelProvider;
    private final Provider<CollectionMovieContract.CollectionMovieView> viewProvider;
    private final Provider<RxErrorHandler> rxErrorHandlerProvider;
    private final Provider<Application> applicationProvider;
    private final Provider<ImageLoader> imageLoaderProvider;
    private final Provider<AppManager> appManagerProvider;

    public MinePresenterFactory(Provider<CollectionMovieContract.CollectionMovieModel> modelProvider,
            Provider<CollectionMovieContract.CollectionMovieView> viewProvider,
            Provider<RxErrorHandler> rxErrorHandlerProvider,
            Provider<Application> applicationProvider,
            Provider<ImageLoader> imageLoaderProvider,
            Provider<AppManager> appManagerProvider) {
        this.modelProvider = modelProvider;
        this.viewProvider = viewProvider;
        this.rxErrorHandlerProvider = rxErrorHandlerProvider;
        this.applicationProvider = applicationProvider;
        this.imageLoaderProvider = imageLoaderProvider;
        this.appManagerProvider = appManagerProvider;
    }

    /**
     * The constructor runs before the fields are set, so they are still null inside it.
     */
    @Override
    public MinePresenter get() {
        // Model then view are fetched in argument order; an exception from either ends get()
        // before the presenter is built.
        MinePresenter instance = new MinePresenter(modelProvider.get(), viewProvider.get());
        // Each field receives whatever its provider yields, with no null check; writing the fields
        // directly requires them to be accessible within this package.
        instance.errorHandler = rxErrorHandlerProvider.get();
        instance.application = applicationProvider.get();
        instance.imageLoader = imageLoaderProvider.get();
        instance.appManager = appManagerProvider.get();
        return instance;
    }

    /**
     * Builds the factory exactly as the constructor does, with the providers in the same order.
     */
    public static MinePresenterFactory create(Provider<CollectionMovieContract.CollectionMovieModel> modelProvider,
            Provider<CollectionMovieContract.CollectionMovieView> viewProvider,
            Provider<RxErrorHandler> rxErrorHandlerProvider,
            Provider<Application> applicationProvider,
            Provider<ImageLoader> imageLoaderProvider,
            Provider<AppManager> appManagerProvider) {
        return new MinePresenterFactory(modelProvider, viewProvider, rxErrorHandlerProvider, applicationProvider, imageLoaderProvider, appManagerProvider);
    }
}
