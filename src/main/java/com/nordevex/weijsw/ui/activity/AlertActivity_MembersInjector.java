/*
 * Fills an AlertActivity's injectable fields from one UserPresenter provider. The base class's
 * mPresenter and this class's mUserPresenter each get their own get() call on that provider, so
 * whether they share an instance depends on the provider's scope.
 */
package com.nordevex.weijsw.ui.activity;

import com.nordevex.weijsw.presenter.UserPresenter;
import com.nordevex.weijsw.ui.BaseActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AlertActivity_MembersInjector
    implements MembersInjector<AlertActivity> {
  private final Provider<UserPresenter> mPresenterAndMUserPresenterProvider;

  public AlertActivity_MembersInjector(Provider<UserPresenter> mPresenterAndMUserPresenterProvider) {    
    // The assert only runs when assertions are enabled. Otherwise a null provider is stored and
    // fails at the first injection.
    assert mPresenterAndMUserPresenterProvider != null;
    this.mPresenterAndMUserPresenterProvider = mPresenterAndMUserPresenterProvider;
  }

  public static MembersInjector<AlertActivity> create(Provider<UserPresenter> mPresenterAndMUserPresenterProvider) {
      return new AlertActivity_MembersInjector(mPresenterAndMUserPresenterProvider);
  }

  @Override
  public void injectMembers(AlertActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Base-class fields are set first, then the subclass field.
    BaseActivity_MembersInjector.injectMPresenter(instance, mPresenterAndMUserPresenterProvider);
    instance.mUserPresenter = mPresenterAndMUserPresenterProvider.get();
  }

  /**
   * Sets only mUserPresenter and leaves the base-class field untouched.
   */
  public static void injectMUserPresenter(AlertActivity instance, Provider<UserPresenter> mUserPresenterProvider) {
    instance.mUserPresenter = mUserPresenterProvider.get();
  }
}
