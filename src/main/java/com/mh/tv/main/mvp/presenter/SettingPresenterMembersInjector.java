/*
 * Supplies the RxErrorHandler, Application, ImageLoader and AppManager to a SettingPresenter that
 * has already been constructed, storing them in its fields errorHandler, application, imageLoader
 * and appManager. injectMembers, on an instance from create, reads the four stored Providers. The
 * static methods do the same assignment for a caller that already has the value, which is how
 * SettingPresenterFactory uses them.
 */
package com.mh.tv.main.mvp.presenter;

import android.app.Application;

import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;

import dagger.MembersInjector;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class SettingPresenterMembersInjector implements MembersInjector<SettingPresenter> {
  /**
   * Takes one value from each provider per call, in a fixed order, and writes it without a null
   * check, so a null from a provider leaves that field null.
   */
  @Override
  public void injectMembers(SettingPresenter instance) {
    injectErrorHandler(instance, rxErrorHandlerProvider.get());
    injectApplication(instance, applicationProvider.get());
    injectImageLoader(instance, imageLoaderProvider.get());
    injectAppManager(instance, appManagerProvider.get());
  }

  public static MembersInjector<SettingPresenter> create(
      Provider<RxErrorHandler> rxErrorHandlerProvider,
      Provider<Application> applicationProvider,
      Provider<ImageLoader> imageLoaderProvider,
      Provider<AppManager> appManagerProvider) {
    return new SettingPresenterMembersInjector(
        rxErrorHandlerProvider, applicationProvider, imageLoaderProvider, appManagerProvider);
  }

  public static void injectErrorHandler(SettingPresenter instance, RxErrorHandler errorHandler) {
    instance.errorHandler = errorHandler;
  }

  public static void injectApplication(SettingPresenter instance, Application application) {
    instance.application = application;
  }

  public static void injectImageLoader(SettingPresenter instance, ImageLoader imageLoader) {
    instance.imageLoader = imageLoader;
  }

  public static void injectAppManager(SettingPresenter instance, AppManager appManager) {
    instance.appManager = appManager;
  }

  private final Provider<RxErrorHandler> rxErrorHandlerProvider;

  private final Provider<Application> applicationProvider;

  private final Provider<ImageLoader> imageLoaderProvider;

  private final Provider<AppManager> appManagerProvider;

  /**
   * Private, so instances come only from create; the provider fields are final and set once here.
   */
  private SettingPresenterMembersInjector(
      Provider<RxErrorHandler> rxErrorHandlerProvider,
      Provider<Application> applicationProvider,
      Provider<ImageLoader> imageLoaderProvider,
      Provider<AppManager> appManagerProvider) {
    this.rxErrorHandlerProvider = rxErrorHandlerProvider;
    this.applicationProvider = applicationProvider;
    this.imageLoaderProvider = imageLoaderProvider;
    this.appManagerProvider = appManagerProvider;
  }
}
