/*
 * Builds a new OrderPresenter on each get call. It takes a fresh value from each of the three
 * providers and passes them to the constructor. It then runs the members injector on the new
 * instance before returning it. create is a static shortcut for the constructor.
 */
package com.nordevex.weijsw.presenter;

import com.nordevex.weijsw.config.ApiService;
import com.nordevex.weijsw.config.SpManager;
import com.trello.rxlifecycle.components.support.RxAppCompatActivity;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class OrderPresenter_Factory implements Factory<OrderPresenter> {
  private final MembersInjector<OrderPresenter> orderPresenterMembersInjector;
  private final Provider<RxAppCompatActivity> activityProvider;
  private final Provider<ApiService> apiServiceProvider;
  private final Provider<SpManager> spManagerProvider;
  
  public OrderPresenter_Factory(MembersInjector<OrderPresenter> orderPresenterMembersInjector, Provider<RxAppCompatActivity> activityProvider, Provider<ApiService> apiServiceProvider, Provider<SpManager> spManagerProvider) {  
    // These asserts run only when JVM assertions are enabled; otherwise a null provider is
    // accepted here and fails later, when get calls it.
    assert orderPresenterMembersInjector != null;
    this.orderPresenterMembersInjector = orderPresenterMembersInjector;
    assert activityProvider != null;
    this.activityProvider = activityProvider;
    assert apiServiceProvider != null;
    this.apiServiceProvider = apiServiceProvider;
    assert spManagerProvider != null;
    this.spManagerProvider = spManagerProvider;
  }
  
  @Override
  public OrderPresenter get() {    
    // injectMembers returns the same instance after injection, so each call yields a separate
    // presenter.
    return MembersInjectors.injectMembers(orderPresenterMembersInjector, new OrderPresenter(activityProvider.get(), apiServiceProvider.get(), spManagerProvider.get()));
  }

  /**
   * Same as calling the constructor; it only returns the result as the Factory interface.
   */
  public static Factory<OrderPresenter> create(MembersInjector<OrderPresenter> orderPresenterMembersInjector, Provider<RxAppCompatActivity> activityProvider, Provider<ApiService> apiServiceProvider, Provider<SpManager> spManagerProvider) {    
    return new OrderPresenter_Factory(orderPresenterMembersInjector, activityProvider, apiServiceProvider, spManagerProvider);
  }
}
