/*
 * Builds `MovieMainPresenter` instances for Dagger from six providers captured at construction.
 * Each `get()` pulls a model and a view to call the presenter constructor. It then pulls the error
 * handler, application, image loader and app manager and writes them into the new presenter
 * through the static setters of `MovieMainPresenterMembersInjector`. Nothing is cached, so every
 * call yields a new presenter and asks every provider again.
 */
package com.mh.tv.main.mvp.presenter;

import android.app.Application;

import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;

import javax.inject.Provider;

import dagger.internal.Factory;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;

import com.mh.tv.main.mvp.contract.ChildTypeContract;

public final class MovieMainPresenterFactory
        implements Factory<MovieMainPresenter> {
    /**
     * Only the model and view providers feed the constructor; the other four feed field assignment
     * after the object exists.
     */
    private final Provider<ChildTypeContract.ChildTypeModel> modelProvider;
    private final Provider<ChildTypeContract.ChildTypeView> viewProvider;
    private final Provider<RxErrorHandler> rxErrorHandlerProvider;
    private final Provider<Application> applicationProvider;
    private final Provider<ImageLoader> imageLoaderProvider;
    private final Provider<AppManager> appManagerProvider;

    public MovieMainPresenterFactory(
            Provider<ChildTypeContract.ChildTypeModel> modelProvider,
            Provider<ChildTypeContract.ChildTypeView> viewProvider,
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

    @Override
    public MovieMainPresenter get() {
        return createPresenter();
    }

    public MovieMainPresenter createPresenter() {
        // Construction must come first because the four setters write into an existing instance.
        // Each setter only assigns one field, so their relative order does not change the result.
        MovieMainPresenter instance = new MovieMainPresenter(
                modelProvider.get(),
                viewProvider.get()
        );
        MovieMainPresenterMembersInjector.injectErrorHandler(
                instance,
                rxErrorHandlerProvider.get()
        );
        MovieMainPresenterMembersInjector.injectApplication(
                instance,
                applicationProvider.get()
        );
        MovieMainPresenterMembersInjector.injectImageLoader(
                instance,
                imageLoaderProvider.get()
        );
        MovieMainPresenterMembersInjector.injectAppManager(
                instance,
                appManagerProvider.get()
        );
        return instance;
    }

    /**
     * Wraps the providers without calling them; no dependency is resolved until `get()` or
     * `createPresenter` runs.
     */
    public static MovieMainPresenterFactory create(
            Provider<ChildTypeContract.ChildTypeModel> modelProvider,
            Provider<ChildTypeContract.ChildTypeView> viewProvider,
            Provider<RxErrorHandler> rxErrorHandlerProvider,
            Provider<Application> applicationProvider,
            Provider<ImageLoader> imageLoaderProvider,
            Provider<AppManager> appManagerProvider) {
        return new MovieMainPresenterFactory(
                modelProvider,
                viewProvider,
                rxErrorHandlerProvider,
                applicationProvider,
                imageLoaderProvider,
                appManagerProvider);
    }
}
