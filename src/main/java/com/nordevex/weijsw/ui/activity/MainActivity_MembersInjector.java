/*
 * Injects MainActivity's presenter from a single UserPresenter provider. The base-class injector
 * runs first. Then mPresenter is assigned again through MainActivity's own type from a second
 * get(), so through this type the later value is the one seen.
 */
package com.nordevex.weijsw.ui.activity;

import com.nordevex.weijsw.presenter.UserPresenter;
import com.nordevex.weijsw.ui.BaseActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MainActivity_MembersInjector
    implements MembersInjector<MainActivity> {
  private final Provider<UserPresenter> mPresenterProvider;

  public MainActivity_MembersInjector(Provider<UserPresenter> mPresenterProvider) {    
    assert mPresenterProvider != null;
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<MainActivity> create(Provider<UserPresenter> mPresenterProvider) {
      return new MainActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(MainActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    BaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider);
    instance.mPresenter = mPresenterProvider.get();
  }

  /**
   * Static helper that sets only mPresenter through the MainActivity type.
   */
  public static void injectMPresenter(MainActivity instance, Provider<UserPresenter> mPresenterProvider) {
    instance.mPresenter = mPresenterProvider.get();
  }
}
