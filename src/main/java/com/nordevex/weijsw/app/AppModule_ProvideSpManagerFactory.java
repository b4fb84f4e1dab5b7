/*
 * Wraps AppModule's preference-manager provider as a Dagger factory that calls the module on each
 * get.
 */
package com.nordevex.weijsw.app;

import com.nordevex.weijsw.config.SpManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AppModule_ProvideSpManagerFactory implements Factory<SpManager> {
  private final AppModule module;

  public AppModule_ProvideSpManagerFactory(AppModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public SpManager get() {
    // A null from the module throws here with this message, so callers never receive null.
    return Preconditions.checkNotNull(
        module.provideSpManager(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<SpManager> create(AppModule module) {
    return new AppModule_ProvideSpManagerFactory(module);
  }
}
