/*
 * Builds a DBManager for the Dagger graph. Each get takes a context from the provider, constructs
 * a new database helper, passes it through the members injector and returns that same instance.
 */
package com.nordevex.weijsw.config;

import android.content.Context;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class DBManager_Factory implements Factory<DBManager> {
  private final MembersInjector<DBManager> dBManagerMembersInjector;

  private final Provider<Context> contextProvider;

  public DBManager_Factory(
      MembersInjector<DBManager> dBManagerMembersInjector, Provider<Context> contextProvider) {
    // These asserts only run when Java assertions are enabled; otherwise a null argument is stored
    // and fails on the first get.
    assert dBManagerMembersInjector != null;
    this.dBManagerMembersInjector = dBManagerMembersInjector;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
  }

  @Override
  public DBManager get() {
    // Nothing is cached here, so each get yields a separate helper for the same database file.
    return MembersInjectors.injectMembers(
        dBManagerMembersInjector, new DBManager(contextProvider.get()));
  }

  public static Factory<DBManager> create(
      MembersInjector<DBManager> dBManagerMembersInjector, Provider<Context> contextProvider) {
    return new DBManager_Factory(dBManagerMembersInjector, contextProvider);
  }
}
