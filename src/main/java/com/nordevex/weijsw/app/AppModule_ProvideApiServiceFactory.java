/*
 * Supplies the ApiService by calling AppModule.provideApiService on every get; a null result
 * throws NullPointerException with the given message. Any caching comes from the provider that
 * wraps this factory.
 */
package com.nordevex.weijsw.app;

import com.nordevex.weijsw.config.ApiService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AppModule_ProvideApiServiceFactory implements Factory<ApiService> {
  private final AppModule module;

  public AppModule_ProvideApiServiceFactory(AppModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public ApiService get() {
    return Preconditions.checkNotNull(
        module.provideApiService(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ApiService> create(AppModule module) {
    return new AppModule_ProvideApiServiceFactory(module);
  }
}
