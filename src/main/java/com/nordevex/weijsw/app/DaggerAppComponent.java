/*
 * Builds the app-wide object graph from one AppModule. Each module method is wrapped by
 * DoubleCheck, so it runs at most once per component and later requests get the cached object. The
 * Builder must receive the module before build; initialize then wires the providers, and inject
 * and the four accessors only read them. MyApplication's injection reuses the same SpManager
 * provider, so the injected field and spManager() return one instance.
 */
package com.nordevex.weijsw.app;

import com.nordevex.weijsw.config.ApiService;
import com.nordevex.weijsw.config.DBManager;
import com.nordevex.weijsw.config.SpManager;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerAppComponent implements AppComponent {
  private Provider<SpManager> provideSpManagerProvider;

  private MembersInjector<MyApplication> myApplicationMembersInjector;

  private Provider<ApiService> provideApiServiceProvider;

  private Provider<MyApplication> provideApplicationProvider;

  private Provider<DBManager> provideDBManagerProvider;

  private DaggerAppComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {

    // Created before the members injector because the injector is built around this provider;
    // swapping the two would hand the injector a null field.
    this.provideSpManagerProvider =
        DoubleCheck.provider(AppModule_ProvideSpManagerFactory.create(builder.appModule));

    this.myApplicationMembersInjector =
        MyApplication_MembersInjector.create(provideSpManagerProvider);

    this.provideApiServiceProvider =
        DoubleCheck.provider(AppModule_ProvideApiServiceFactory.create(builder.appModule));

    this.provideApplicationProvider =
        DoubleCheck.provider(AppModule_ProvideApplicationFactory.create(builder.appModule));

    this.provideDBManagerProvider =
        DoubleCheck.provider(AppModule_ProvideDBManagerFactory.create(builder.appModule));
  }

  @Override
  public void inject(MyApplication application) {
    myApplicationMembersInjector.injectMembers(application);
  }

  @Override
  public ApiService apiService() {
    return provideApiServiceProvider.get();
  }

  @Override
  public MyApplication application() {
    return provideApplicationProvider.get();
  }

  @Override
  public SpManager spManager() {
    return provideSpManagerProvider.get();
  }

  @Override
  public DBManager dBManager() {
    return provideDBManagerProvider.get();
  }

  public static final class Builder {
    private AppModule appModule;

    private Builder() {}

    public AppComponent build() {
      // The module is required: build fails with IllegalStateException when appModule was never
      // called, and appModule(null) already throws NullPointerException.
      if (appModule == null) {
        throw new IllegalStateException(AppModule.class.getCanonicalName() + " must be set");
      }
      return new DaggerAppComponent(this);
    }

    public Builder appModule(AppModule appModule) {
      this.appModule = Preconditions.checkNotNull(appModule);
      return this;
    }
  }
}
