/*
 * Fills the activity's injected fields from one UserPresenter provider: the base class's
 * mPresenter first, then userPresenter, each through its own get call.
 */
package com.nordevex.weijsw.ui.activity.person;

import com.nordevex.weijsw.presenter.UserPresenter;
import com.nordevex.weijsw.ui.BaseActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class UpLoadUserActivity_MembersInjector implements MembersInjector<UpLoadUserActivity> {
  private final Provider<UserPresenter> userPresenterProvider;

  public UpLoadUserActivity_MembersInjector(Provider<UserPresenter> userPresenterProvider) {
    // The assert runs only when assertions are enabled; otherwise a null provider is accepted here
    // and fails at the first get.
    assert userPresenterProvider != null;
    this.userPresenterProvider = userPresenterProvider;
  }

  public static MembersInjector<UpLoadUserActivity> create(
      Provider<UserPresenter> userPresenterProvider) {
    return new UpLoadUserActivity_MembersInjector(userPresenterProvider);
  }

  @Override
  public void injectMembers(UpLoadUserActivity instance) {
    // A null instance is rejected with a NullPointerException before either field is touched.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    BaseActivity_MembersInjector.injectMPresenter(instance, userPresenterProvider);
    instance.userPresenter = userPresenterProvider.get();
  }

  /**
   * Sets only userPresenter and leaves the base class's field alone.
   */
  public static void injectUserPresenter(
      UpLoadUserActivity instance, Provider<UserPresenter> userPresenterProvider) {
    instance.userPresenter = userPresenterProvider.get();
  }
}
