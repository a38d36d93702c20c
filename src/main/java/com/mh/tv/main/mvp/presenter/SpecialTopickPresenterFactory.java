/*
 * Builds SpecialTopickPresenter objects, a class separate from SpecialTopicPresenter, whose
 * constructor takes a TopicDetailContract.TopicDetailModel and a TopicDetailView from two
 * providers. Once constructed, each presenter receives the error handler, application, image
 * loader and app manager through the static setters of SpecialTopickPresenterMembersInjector,
 * using this factory's providers. Every get returns a new presenter and reads each of the six
 * providers once.
 */
package com.mh.tv.main.mvp.presenter;

import android.app.Application;

import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;

import com.mh.tv.main.mvp.contract.TopicDetailContract;

import dagger.internal.Factory;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class SpecialTopickPresenterFactory implements Factory<SpecialTopickPresenter> {

    /**
     * Model and view here come from TopicDetailContract, not from HotTopicContract as in
     * SpecialTopicPresenterFactory, so the two presenters are wired to different bindings.
     */
    private final Provider<TopicDetailContract.TopicDetailModel> modelProvider;

    private final Provider<TopicDetailContract.TopicDetailView> viewProvider;

    private final Provider<RxErrorHandler> rxErrorHandlerProvider;

    private final Provider<Application> applicationProvider;

    private final Provider<ImageLoader> imageLoaderProvider;

    private final Provider<AppManager> appManagerProvider;

    public SpecialTopickPresenterFactory(Provider<TopicDetailContract.TopicDetailModel> modelProvider,
            Provider<TopicDetailContract.TopicDetailView> viewProvider,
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
     * Delegates so createPresenter can be reused directly.
     */
    @Override
    public SpecialTopickPresenter get() {
        return createPresenter();
    }

    /**
     * The four setters run after the constructor returns, so the constructor cannot use those
     * fields as set here. The setter calls follow the same order as injectMembers in the injector
     * class.
     */
    public SpecialTopickPresenter createPresenter() {
        SpecialTopickPresenter instance = new SpecialTopickPresenter(modelProvider.get(), viewProvider.get());
        SpecialTopickPresenterMembersInjector.injectErrorHandler(instance, rxErrorHandlerProvider.get());
        SpecialTopickPresenterMembersInjector.injectApplication(instance, applicationProvider.get());
        SpecialTopickPresenterMembersInjector.injectImageLoader(instance, imageLoaderProvider.get());
        SpecialTopickPresenterMembersInjector.injectAppManager(instance, appManagerProvider.get());
        return instance;
    }

    /**
     * Only wraps the providers; nothing is created until get.
     */
    public static SpecialTopickPresenterFactory create(Provider<TopicDetailContract.TopicDetailModel> modelProvider,
            Provider<TopicDetailContract.TopicDetailView> viewProvider,
            Provider<RxErrorHandler> rxErrorHandlerProvider,
            Provider<Application> applicationProvider,
            Provider<ImageLoader> imageLoaderProvider,
            Provider<AppManager> appManagerProvider) {
        return new SpecialTopickPresenterFactory(
                modelProvider, viewProvider, rxErrorHandlerProvider, applicationProvider,
                imageLoaderProvider, appManagerProvider);
    }
}
