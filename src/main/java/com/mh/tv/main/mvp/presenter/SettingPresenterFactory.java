/*
 * Builds SettingPresenter objects from a ChannelContract.ChannelModel and a
 * ChannelContract.ChannelView, both taken from providers and passed to the constructor. After
 * construction, get sets the error handler, application, image loader and app manager with the
 * static methods of SettingPresenterMembersInjector, using this factory's own four providers. A
 * new presenter is returned on every call, and each provider is called once per presenter.
 */
package com.mh.tv.main.mvp.presenter;

import android.app.Application;

import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;

import com.mh.tv.main.mvp.contract.ChannelContract;

import dagger.internal.Factory;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class SettingPresenterFactory implements Factory<SettingPresenter> {
  private final Provider<ChannelContract.ChannelModel> modelProvider;

  private final Provider<ChannelContract.ChannelView> viewProvider;

  private final Provider<RxErrorHandler> rxErrorHandlerProvider;

  private final Provider<Application> applicationProvider;

  private final Provider<ImageLoader> imageLoaderProvider;

  private final Provider<AppManager> appManagerProvider;

  public SettingPresenterFactory(
      Provider<ChannelContract.ChannelModel> modelProvider,
      Provider<ChannelContract.ChannelView> viewProvider,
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
   * Each call goes through createPresenter, so no presenter is cached.
   */
  @Override
  public SettingPresenter get() {
    return createPresenter();
  }

  /**
   * Field injection follows the constructor, so during the SettingPresenter constructor this
   * method has not set the four injected fields. Work that depends on them belongs in a later
   * call.
   */
  public SettingPresenter createPresenter() {
    SettingPresenter instance = new SettingPresenter(modelProvider.get(), viewProvider.get());
    SettingPresenterMembersInjector.injectErrorHandler(instance, rxErrorHandlerProvider.get());
    SettingPresenterMembersInjector.injectApplication(instance, applicationProvider.get());
    SettingPresenterMembersInjector.injectImageLoader(instance, imageLoaderProvider.get());
    SettingPresenterMembersInjector.injectAppManager(instance, appManagerProvider.get());
    return instance;
  }

  /**
   * Wraps the six providers in a new factory without calling any of them; argument order matches
   * the public constructor.
   */
  public static SettingPresenterFactory create(
      Provider<ChannelContract.ChannelModel> modelProvider,
      Provider<ChannelContract.ChannelView> viewProvider,
      Provider<RxErrorHandler> rxErrorHandlerProvider,
      Provider<Application> applicationProvider,
      Provider<ImageLoader> imageLoaderProvider,
      Provider<AppManager> appManagerProvider) {
    return new SettingPresenterFactory(
        modelProvider, viewProvider, rxErrorHandlerProvider, applicationProvider, imageLoaderProvider, appManagerProvider);
  }
}
