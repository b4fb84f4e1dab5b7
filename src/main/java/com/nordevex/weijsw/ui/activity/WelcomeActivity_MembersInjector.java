/*
 * Fills a WelcomeActivity's fields from a single UserPresenter provider. The base mPresenter is
 * set through the base injector, then mUserPresenter is set from a separate get() call. The two
 * references are the same object only if the provider returns one shared instance.
 */
package com.nordevex.weijsw.ui.activity;

import com.nordevex.weijsw.presenter.UserPresenter;
import com.nordevex.weijsw.ui.BaseActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class WelcomeActivity_MembersInjector
    implements MembersInjector<WelcomeActivity> {
  private final Provider<UserPresenter> mPresenterAndMUserPresenterProvider;

  public WelcomeActivity_MembersInjector(Provider<UserPresenter> mPresenterAndMUserPresenterProvider) {    
    // The assert is checked only when assertions are on. Otherwise a null provider fails later, on
    // get().
    assert mPresenterAndMUserPresenterProvider != null;
    this.mPresenterAndMUserPresenterProvider = mPresenterAndMUserPresenterProvider;
  }

  public static MembersInjector<WelcomeActivity> create(Provider<UserPresenter> mPresenterAndMUserPresenterProvider) {
      return new WelcomeActivity_MembersInjector(mPresenterAndMUserPresenterProvider);
  }

  @Override
  public void injectMembers(WelcomeActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The order is base fields first, then the subclass's own field.
    BaseActivity_MembersInjector.injectMPresenter(instance, mPresenterAndMUserPresenterProvider);
    instance.mUserPresenter = mPresenterAndMUserPresenterProvider.get();
  }

  /**
   * Static helper that assigns mUserPresenter alone, without the base field.
   */
  public static void injectMUserPresenter(WelcomeActivity instance, Provider<UserPresenter> mUserPresenterProvider) {
    instance.mUserPresenter = mUserPresenterProvider.get();
  }
}
