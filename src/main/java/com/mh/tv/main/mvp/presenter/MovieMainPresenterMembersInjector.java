/*
 * Sets four dependency fields of an existing `MovieMainPresenter`, one per static method, each a
 * direct field assignment on the passed instance. `MovieMainPresenterFactory` calls all four right
 * after constructing the presenter, while the instance method `injectMembers` leaves the object
 * untouched.
 */
package com.mh.tv.main.mvp.presenter;

import android.app.Application;

import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class MovieMainPresenterMembersInjector implements dagger.MembersInjector<MovieMainPresenter> {
    public static void injectErrorHandler(MovieMainPresenter instance,
            RxErrorHandler errorHandler) {
        // Plain assignment with no null check, so a null argument simply leaves the field null.
        instance.errorHandler = errorHandler;
    }

    public static void injectApplication(MovieMainPresenter instance,
            Application application) {
        instance.application = application;
    }

    public static void injectImageLoader(MovieMainPresenter instance,
            ImageLoader imageLoader) {
        instance.imageLoader = imageLoader;
    }

    public static void injectAppManager(MovieMainPresenter instance,
            AppManager appManager) {
        instance.appManager = appManager;
    }

    // The fields are set through the static methods above; this injector holds no providers.
    @Override
    public void injectMembers(MovieMainPresenter instance) {
    }
}
