/*
 * Supplies PhoneLoginPresenter instances whose constructor takes a
 * PhoneLoginContract.PhoneLoginModel2 and a PhoneLoginView. createPresenter builds the presenter
 * from those two providers and afterwards fills the error handler, Application, ImageLoader and
 * AppManager fields through PhoneLoginPresenterMembersInjector. Because no instance is stored,
 * each get() produces a new presenter and reads each provider once.
 */
package com.mh.tv.main.mvp.presenter;

import android.app.Application;

import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;
import com.mh.tv.main.mvp.contract.PhoneLoginContract;

import dagger.internal.Factory;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class PhoneLoginPresenterFactory implements Factory<PhoneLoginPresenter> {
  /**
   * Typed to PhoneLoginModel2, so whatever binds the model must provide that exact interface.
   */
  private final Provider<PhoneLoginContract.PhoneLoginModel2> modelProvider;

  private final Provider<PhoneLoginContract.PhoneLoginView> viewProvider;

  private final Provider<RxErrorHandler> errorHandlerProvider;

  private final Provider<Application> applicationProvider;

  private final Provider<ImageLoader> imageLoaderProvider;

  private final Provider<AppManager> appManagerProvider;

  public PhoneLoginPresenterFactory(Provider<PhoneLoginContract.PhoneLoginModel2> modelProvider,
      Provider<PhoneLoginContract.PhoneLoginView> viewProvider,
      Provider<RxErrorHandler> errorHandlerProvider,
      Provider<Application> applicationProvider,
      Provider<ImageLoader> imageLoaderProvider,
      Provider<AppManager> appManagerProvider) {
    this.modelProvider = modelProvider;
    this.viewProvider = viewProvider;
    this.errorHandlerProvider = errorHandlerProvider;
    this.applicationProvider = applicationProvider;
    this.imageLoaderProvider = imageLoaderProvider;
    this.appManagerProvider = appManagerProvider;
  }

  @Override
  public PhoneLoginPresenter get() {
    // No caching: repeated calls return different presenters.
    return createPresenter();
  }

  public PhoneLoginPresenter createPresenter() {
    // The presenter exists before its four extra fields are set, so they are null during its
    // constructor.
    PhoneLoginPresenter instance = new PhoneLoginPresenter(modelProvider.get(), viewProvider.get());
    PhoneLoginPresenterMembersInjector.injectErrorHandler(instance, errorHandlerProvider.get());
    PhoneLoginPresenterMembersInjector.injectApplication(instance, applicationProvider.get());
    PhoneLoginPresenterMembersInjector.injectImageLoader(instance, imageLoaderProvider.get());
    PhoneLoginPresenterMembersInjector.injectAppManager(instance, appManagerProvider.get());
    return instance;
  }

  /**
   * Equivalent to the constructor. Providers are only stored here, so a null one fails with a
   * NullPointerException on the first createPresenter call.
   */
  public static PhoneLoginPresenterFactory create(Provider<PhoneLoginContract.PhoneLoginModel2> modelProvider,
      Provider<PhoneLoginContract.PhoneLoginView> viewProvider,
      Provider<RxErrorHandler> errorHandlerProvider,
      Provider<Application> applicationProvider,
      Provider<ImageLoader> imageLoaderProvider,
      Provider<AppManager> appManagerProvider) {
    return new PhoneLoginPresenterFactory(modelProvider, viewProvider, errorHandlerProvider, applicationProvider, imageLoaderProvider, appManagerProvider);
  }
}
