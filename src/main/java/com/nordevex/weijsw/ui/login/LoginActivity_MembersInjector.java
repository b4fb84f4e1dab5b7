/*
 * Injects a UserPresenter into a LoginActivity from a single provider, filling both the base-class
 * presenter and the activity's own userPresenter field.
 */
package com.nordevex.weijsw.ui.login;

import com.nordevex.weijsw.presenter.UserPresenter;
import com.nordevex.weijsw.ui.BaseActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LoginActivity_MembersInjector implements MembersInjector<LoginActivity> {
  private final Provider<UserPresenter> mPresenterAndUserPresenterProvider;

  public LoginActivity_MembersInjector(
      Provider<UserPresenter> mPresenterAndUserPresenterProvider) {
    // A Java assert runs only when assertions are enabled, so a null provider can otherwise go
    // unnoticed until injectMembers calls get().
    assert mPresenterAndUserPresenterProvider != null;
    this.mPresenterAndUserPresenterProvider = mPresenterAndUserPresenterProvider;
  }

  public static MembersInjector<LoginActivity> create(
      Provider<UserPresenter> mPresenterAndUserPresenterProvider) {
    return new LoginActivity_MembersInjector(mPresenterAndUserPresenterProvider);
  }

  @Override
  public void injectMembers(LoginActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The same provider feeds both fields, but get() is called once per field, so whether they
    // hold the same instance depends on the provider's scoping.
    BaseActivity_MembersInjector.injectMPresenter(instance, mPresenterAndUserPresenterProvider);
    instance.userPresenter = mPresenterAndUserPresenterProvider.get();
  }

  /**
   * Sets only userPresenter and leaves the base-class presenter unchanged.
   */
  public static void injectUserPresenter(
      LoginActivity instance, Provider<UserPresenter> userPresenterProvider) {
    instance.userPresenter = userPresenterProvider.get();
  }
}
