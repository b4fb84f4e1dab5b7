/*
 * Wraps AppModule's database-manager provider as a Dagger factory that calls the module on each
 * get.
 */
package com.nordevex.weijsw.app;

import com.nordevex.weijsw.config.DBManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AppModule_ProvideDBManagerFactory implements Factory<DBManager> {
  private final AppModule module;

  public AppModule_ProvideDBManagerFactory(AppModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public DBManager get() {
    // A null from the module throws here with this message, so callers never receive null.
    return Preconditions.checkNotNull(
        module.provideDBManager(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<DBManager> create(AppModule module) {
    return new AppModule_ProvideDBManagerFactory(module);
  }
}
