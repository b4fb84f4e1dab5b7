/*
 * Builds a new UserPresenter on each get call. It takes a fresh value from each of the four
 * providers, including the DBManager. It then runs the members injector on the result. Each
 * instance subscribes to its activity's lifecycle in the constructor, so every get adds its own
 * destroy hook. create is a static shortcut for the constructor.
 */
package com.nordevex.weijsw.presenter;

import com.nordevex.weijsw.config.ApiService;
import com.nordevex.weijsw.config.DBManager;
import com.nordevex.weijsw.config.SpManager;
import com.trello.rxlifecycle.components.support.RxAppCompatActivity;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class UserPresenter_Factory implements Factory<UserPresenter> {
  private final MembersInjector<UserPresenter> userPresenterMembersInjector;
  private final Provider<RxAppCompatActivity> activityProvider;
  private final Provider<ApiService> apiServiceProvider;
  private final Provider<SpManager> spManagerProvider;
  private final Provider<DBManager> dbManagerProvider;
  
  public UserPresenter_Factory(MembersInjector<UserPresenter> userPresenterMembersInjector, Provider<RxAppCompatActivity> activityProvider, Provider<ApiService> apiServiceProvider, Provider<SpManager> spManagerProvider, Provider<DBManager> dbManagerProvider) {  
    // These asserts run only when JVM assertions are enabled; without them a null provider is
    // stored and fails only when get calls it.
    assert userPresenterMembersInjector != null;
    this.userPresenterMembersInjector = userPresenterMembersInjector;
    assert activityProvider != null;
    this.activityProvider = activityProvider;
    assert apiServiceProvider != null;
    this.apiServiceProvider = apiServiceProvider;
    assert spManagerProvider != null;
    this.spManagerProvider = spManagerProvider;
    assert dbManagerProvider != null;
    this.dbManagerProvider = dbManagerProvider;
  }
  
  @Override
  public UserPresenter get() {    
    // Provider values are read in constructor-argument order: activity, API service, preferences,
    // then database manager.
    return MembersInjectors.injectMembers(userPresenterMembersInjector, new UserPresenter(activityProvider.get(), apiServiceProvider.get(), spManagerProvider.get(), dbManagerProvider.get()));
  }

  /**
   * Same as the constructor; it only returns the result as the Factory interface.
   */
  public static Factory<UserPresenter> create(MembersInjector<UserPresenter> userPresenterMembersInjector, Provider<RxAppCompatActivity> activityProvider, Provider<ApiService> apiServiceProvider, Provider<SpManager> spManagerProvider, Provider<DBManager> dbManagerProvider) {    
    return new UserPresenter_Factory(userPresenterMembersInjector, activityProvider, apiServiceProvider, spManagerProvider, dbManagerProvider);
  }
}
