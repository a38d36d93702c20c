/*
 * Hands out the VerificationCodeView a LoginModule holds, via get() or provideView().
 */
package com.mh.tv.main.di.module;

import com.mh.tv.main.mvp.contract.VerificationCodeContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class LoginViewFactory implements Factory {
  private final LoginModule module;
  @Override
public Object get() {	 return provideView();
}

  public LoginViewFactory(LoginModule module) {
    this.module = module;
  }

  /**
   * Nothing is cached: the module is asked on every call, and a null view becomes a
   * NullPointerException here rather than at LoginModule construction.
   */
  public VerificationCodeContract.VerificationCodeView provideView() {
    return Preconditions.checkNotNull(
        module.getView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static LoginViewFactory create(LoginModule module) {
    return new LoginViewFactory(module);
  }
}
