/*
 * Fills MyApplication's SpManager field from a provider, either through an injector instance or
 * through the static helper. Both read the provider once per call and write the field directly.
 */
package com.nordevex.weijsw.app;

import com.nordevex.weijsw.config.SpManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MyApplication_MembersInjector implements MembersInjector<MyApplication> {
  private final Provider<SpManager> mSpManagerProvider;

  public MyApplication_MembersInjector(Provider<SpManager> mSpManagerProvider) {
    assert mSpManagerProvider != null;
    this.mSpManagerProvider = mSpManagerProvider;
  }

  public static MembersInjector<MyApplication> create(Provider<SpManager> mSpManagerProvider) {
    return new MyApplication_MembersInjector(mSpManagerProvider);
  }

  @Override
  public void injectMembers(MyApplication instance) {
    // A null target fails here with a clear message, before any provider is read.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.mSpManager = mSpManagerProvider.get();
  }

  public static void injectMSpManager(
      MyApplication instance, Provider<SpManager> mSpManagerProvider) {
    // Unlike injectMembers, this static path has no null check, so a null instance fails with a
    // plain NullPointerException on assignment.
    instance.mSpManager = mSpManagerProvider.get();
  }
}
