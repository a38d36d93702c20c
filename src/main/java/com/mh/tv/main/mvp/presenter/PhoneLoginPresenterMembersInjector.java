/*
 * Writes the error handler, Application, ImageLoader and AppManager into a PhoneLoginPresenter's
 * fields. PhoneLoginPresenterFactory invokes these static methods once per presenter, directly
 * after the constructor.
 */
package com.mh.tv.main.mvp.presenter;

import android.app.Application;

import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class PhoneLoginPresenterMembersInjector implements dagger.MembersInjector<PhoneLoginPresenter> {
  public static void injectErrorHandler(PhoneLoginPresenter instance,
      RxErrorHandler errorHandler) {
    // Plain assignment into a field reachable from this package: there is no null check, and a
    // second call simply overwrites the earlier value.
    instance.errorHandler = errorHandler;
  }

  public static void injectApplication(PhoneLoginPresenter instance, Application application) {
    instance.application = application;
  }

  public static void injectImageLoader(PhoneLoginPresenter instance, ImageLoader imageLoader) {
    instance.imageLoader = imageLoader;
  }

  public static void injectAppManager(PhoneLoginPresenter instance, AppManager appManager) {
    instance.appManager = appManager;
  }

  // The fields are set through the static methods above; this injector holds no providers.
  @Override
  public void injectMembers(PhoneLoginPresenter instance) {
  }
}
