/*
 * Hands out the MyApplication that AppModule.provideApplication returns, calling it again on each
 * get and throwing NullPointerException if it gives null; the assert in the constructor runs only
 * when assertions are enabled.
 */
package com.nordevex.weijsw.app;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AppModule_ProvideApplicationFactory implements Factory<MyApplication> {
  private final AppModule module;

  public AppModule_ProvideApplicationFactory(AppModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public MyApplication get() {
    return Preconditions.checkNotNull(
        module.provideApplication(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<MyApplication> create(AppModule module) {
    return new AppModule_ProvideApplicationFactory(module);
  }
}
