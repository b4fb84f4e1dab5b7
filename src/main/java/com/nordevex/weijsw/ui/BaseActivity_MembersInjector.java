/*
 * Sets the mPresenter field of a BaseActivity from a Provider of UserPresenter. create wraps the
 * provider once, and injectMembers or the static injectMPresenter calls the provider's get each
 * time it fills a target.
 */
package com.nordevex.weijsw.ui;

import com.nordevex.weijsw.presenter.UserPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BaseActivity_MembersInjector implements MembersInjector<BaseActivity> {
  private final Provider<UserPresenter> mPresenterProvider;

  public BaseActivity_MembersInjector(Provider<UserPresenter> mPresenterProvider) {
    assert mPresenterProvider != null;
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<BaseActivity> create(Provider<UserPresenter> mPresenterProvider) {
    return new BaseActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(BaseActivity instance) {
    // A null target is rejected here, before the provider is asked for a presenter.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.mPresenter = mPresenterProvider.get();
  }

  /**
   * This static form has no null check. With a null instance, Java calls the provider first and
   * then throws NullPointerException on the field write.
   */
  public static void injectMPresenter(BaseActivity instance, Provider<UserPresenter> mPresenterProvider) {
    instance.mPresenter = mPresenterProvider.get();
  }
}
