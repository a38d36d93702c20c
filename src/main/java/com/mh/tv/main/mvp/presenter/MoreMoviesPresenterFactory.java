/*
 * Produces MoreMoviesPresenter objects from MainMovieContract's model and view plus four framework
 * services. The factory stores six providers and does nothing until get(). That method calls the
 * model and view providers for the constructor, then the remaining four providers, assigning each
 * result to a field of the new presenter. The constructor and create() give the same factory.
 */
package com.mh.tv.main.mvp.presenter;

import android.app.Application;

import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;
import com.mh.tv.main.mvp.contract.MainMovieContract;

import dagger.internal.Factory;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

/**
 * Builds a new MoreMoviesPresenter on every get() from the MainMovieContract model and view, then sets its four
 * injected fields. Caching is left to the component.
 */
public final class MoreMoviesPresenterFactory implements Factory<MoreMoviesPresenter> {
    /**
     * MainMovieModel provider, feeding the presenter's first constructor parameter; it is asked
     * again on every get().
     */
    private final Provider<MainMovieContract.MainMovieModel> modelProvider;
    private final Provider<MainMovieContract.MainMovieView> viewProvider;
    private final Provider<RxErrorHandler> rxErrorHandlerProvider;
    private final Provider<Application> applicationProvider;
    private final Provider<ImageLoader> imageLoaderProvider;
    private final Provider<AppManager> appManagerProvider;

    public MoreMoviesPresenterFactory(Provider<MainMovieContract.MainMovieModel> modelProvider,
            Provider<MainMovieContract.MainMovieView> viewProvider,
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
    public MoreMoviesPresenter get() {
        // Java's left-to-right argument evaluation fetches the model before the view; if either
        // provider throws, no fields are set and nothing is returned.
        MoreMoviesPresenter instance = new MoreMoviesPresenter(modelProvider.get(), viewProvider.get());
        // Field values are taken as the providers return them; these presenter fields must be
        // non-private for this package-level access.
        instance.errorHandler = rxErrorHandlerProvider.get();
        instance.application = applicationProvider.get();
        instance.imageLoader = imageLoaderProvider.get();
        instance.appManager = appManagerProvider.get();
        return instance;
    }

    /**
     * Static creation path taking the six providers in constructor order.
     */
    public static MoreMoviesPresenterFactory create(Provider<MainMovieContract.MainMovieModel> modelProvider,
            Provider<MainMovieContract.MainMovieView> viewProvider,
            Provider<RxErrorHandler> rxErrorHandlerProvider,
            Provider<Application> applicationProvider,
            Provider<ImageLoader> imageLoaderProvider,
            Provider<AppManager> appManagerProvider) {
        return new MoreMoviesPresenterFactory(modelProvider, viewProvider, rxErrorHandlerProvider, applicationProvider, imageLoaderProvider, appManagerProvider);
    }
}
