/*
 * Injects PersonFragment's two presenter fields from one UserPresenter provider. injectMembers
 * fills the inherited mPresenter and userPresenter with separate get() calls, so whether both
 * share one instance depends on the provider.
 */
package com.nordevex.weijsw.ui.fragment;

import com.nordevex.weijsw.presenter.UserPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PersonFragment_MembersInjector implements MembersInjector<PersonFragment> {
  private final Provider<UserPresenter> userPresenterProvider;

  public PersonFragment_MembersInjector(
  Provider<UserPresenter> userPresenterProvider) {
    // The assert checks only when assertions are enabled; otherwise a null provider fails later at
    // get().
    assert userPresenterProvider != null;
    this.userPresenterProvider = userPresenterProvider;
  }

  @Override
  public void injectMembers(PersonFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.mPresenter = userPresenterProvider.get();
    instance.userPresenter = userPresenterProvider.get();
  }

  public static MembersInjector<PersonFragment> create(
  Provider<UserPresenter> userPresenterProvider) {
    return new PersonFragment_MembersInjector( userPresenterProvider);
  }

  public static void injectUserPresenter(
      PersonFragment instance, Provider<UserPresenter> userPresenterProvider) {
    instance.userPresenter = userPresenterProvider.get();
  }
}
