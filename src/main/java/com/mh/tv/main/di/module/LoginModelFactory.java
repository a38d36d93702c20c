/*
 * Builds the VerificationCodeModel for LoginModule from a LoginModel obtained through
 * modelProvider; module.asModel returns that same object typed by the contract. get() and
 * provideModel() are interchangeable.
 */
package com.mh.tv.main.di.module;

import com.mh.tv.main.mvp.contract.VerificationCodeContract;
import com.mh.tv.main.mvp.model.LoginModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class LoginModelFactory implements Factory {
  private final LoginModule module;

  private final Provider<LoginModel> modelProvider;
  @Override
public Object get() {	 return provideModel();
}

  public LoginModelFactory(LoginModule module, Provider<LoginModel> modelProvider) {
    this.module = module;
    this.modelProvider = modelProvider;
  }

  /**
   * A null from the provider reaches Preconditions.checkNotNull unchanged and throws
   * NullPointerException with the fixed message.
   */
  public VerificationCodeContract.VerificationCodeModel provideModel() {
    return Preconditions.checkNotNull(
        module.asModel(modelProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static LoginModelFactory create(
      LoginModule module, Provider<LoginModel> modelProvider) {
    return new LoginModelFactory(module, modelProvider);
  }
}
