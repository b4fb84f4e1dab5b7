/*
 * Fills a PersonInfoActivity's presenter from a Provider. injectMembers first runs the
 * BaseActivity injector with the same provider and then sets the activity's own mPresenter, so
 * each injection calls get() twice. injectMPresenter does only the second step.
 */
package com.nordevex.weijsw.ui.activity.person;

import com.nordevex.weijsw.presenter.UserPresenter;
import com.nordevex.weijsw.ui.BaseActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PersonInfoActivity_MembersInjector implements MembersInjector<PersonInfoActivity> {
  private final Provider<UserPresenter> mPresenterProvider;

  public PersonInfoActivity_MembersInjector(Provider<UserPresenter> mPresenterProvider) {  
    // The assert is checked only when assertions are enabled; otherwise a null provider fails
    // later, at get().
    assert mPresenterProvider != null;
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<PersonInfoActivity> create(
      Provider<UserPresenter> mPresenterProvider) {
    return new PersonInfoActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(PersonInfoActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    BaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider);
    instance.mPresenter = mPresenterProvider.get();
  }

  public static void injectMPresenter(
      PersonInfoActivity instance, Provider<UserPresenter> mPresenterProvider) {
    instance.mPresenter = mPresenterProvider.get();
  }
}
