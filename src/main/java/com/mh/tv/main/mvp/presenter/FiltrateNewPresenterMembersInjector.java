package com.mh.tv.main.mvp.presenter;

import android.app.Application;

import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

/**
 * Static setters for the four injected fields of a FiltrateNewPresenter built by its factory. The
 * fields are written directly, so they must stay visible in this package.
 */
public final class FiltrateNewPresenterMembersInjector {
    private FiltrateNewPresenterMembersInjector() {
    }

    public static void injectErrorHandler(FiltrateNewPresenter instance, RxErrorHandler rxErrorHandler) {
        instance.rxErrorHandler = rxErrorHandler;
    }

    public static void injectApplication(FiltrateNewPresenter instance, Application application) {
        instance.application = application;
    }

    public static void injectImageLoader(FiltrateNewPresenter instance, ImageLoader imageLoader) {
        instance.imageLoader = imageLoader;
    }

    public static void injectAppManager(FiltrateNewPresenter instance, AppManager appManager) {
        instance.appManager = appManager;
    }
}
