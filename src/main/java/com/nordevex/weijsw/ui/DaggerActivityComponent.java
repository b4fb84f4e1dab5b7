/*
 * Implements ActivityComponent by building member injectors for the app's screens. A Builder must
 * be given both an ActivityModule and an AppComponent before build. The constructor then runs
 * initialize, which turns the AppComponent's ApiService, SpManager and DBManager accessors into
 * providers. It passes them, with the module's activity provider, to the UserPresenter factory,
 * and gives that presenter provider to every screen's injector. Each inject method only forwards
 * its argument, so the wiring is fixed once per component and shared by all its inject calls.
 */
package com.nordevex.weijsw.ui;

import com.nordevex.weijsw.app.AppComponent;
import com.nordevex.weijsw.config.ApiService;
import com.nordevex.weijsw.config.DBManager;
import com.nordevex.weijsw.config.SpManager;
import com.nordevex.weijsw.presenter.UserPresenter;
import com.nordevex.weijsw.presenter.UserPresenter_Factory;
import com.nordevex.weijsw.ui.activity.AlertActivity;
import com.nordevex.weijsw.ui.activity.AlertActivity_MembersInjector;
import com.nordevex.weijsw.ui.activity.MainActivity;
import com.nordevex.weijsw.ui.activity.MainActivity_MembersInjector;
import com.nordevex.weijsw.ui.activity.WelcomeActivity;
import com.nordevex.weijsw.ui.activity.WelcomeActivity_MembersInjector;
import com.nordevex.weijsw.ui.activity.person.PersonInfoActivity;
import com.nordevex.weijsw.ui.activity.person.PersonInfoActivity_MembersInjector;
import com.nordevex.weijsw.ui.activity.person.UpLoadUserActivity;
import com.nordevex.weijsw.ui.activity.person.UpLoadUserActivity_MembersInjector;
import com.nordevex.weijsw.ui.fragment.PersonFragment;
import com.nordevex.weijsw.ui.fragment.PersonFragment_MembersInjector;
import com.nordevex.weijsw.ui.login.LoginActivity;
import com.nordevex.weijsw.ui.login.LoginActivity_MembersInjector;
import com.nordevex.weijsw.ui.login.LoginbyCodeActivity;
import com.trello.rxlifecycle.components.support.RxAppCompatActivity;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerActivityComponent implements ActivityComponent {
  /**
   * These fields are assigned once in initialize and only read afterwards by the inject methods.
   */
  private Provider<RxAppCompatActivity> provideActivityProvider;

  private Provider<ApiService> apiServiceProvider;

  private Provider<SpManager> spManagerProvider;

  private Provider<DBManager> dBManagerProvider;

  private Provider<UserPresenter> userPresenterProvider;

  private MembersInjector<BaseActivity> baseActivityMembersInjector;

  private MembersInjector<GateActivity> gateActivityMembersInjector;

  private MembersInjector<WelcomeActivity> welcomeActivityMembersInjector;

  private MembersInjector<MainActivity> mainActivityMembersInjector;

  private MembersInjector<AlertActivity> alertActivityMembersInjector;

  private MembersInjector<LoginActivity> loginActivityMembersInjector;

  private MembersInjector<LoginbyCodeActivity> loginbyCodeActivityMembersInjector;

  private MembersInjector<PersonInfoActivity> personInfoActivityMembersInjector;

  private MembersInjector<UpLoadUserActivity> upLoadUserActivityMembersInjector;

  private MembersInjector<PersonFragment> personFragmentMembersInjector;

  private DaggerActivityComponent(Builder builder) {
    // The assert only runs when assertions are enabled; build has already checked that both
    // Builder inputs are present.
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {

    // The activity provider comes from the module given to the Builder and is one input of the
    // UserPresenter factory below.
    this.provideActivityProvider = ActivityModule_ProvideActivityFactory.create(builder.activityModule);

    // Each anonymous Factory captures builder.appComponent when it is created and calls the
    // accessor on every get. The service is therefore resolved when a presenter is built, not
    // during initialize.
    this.apiServiceProvider =
        new Factory<ApiService>() {
          private final AppComponent appComponent = builder.appComponent;

          @Override
          public ApiService get() {
            // A null from the AppComponent accessor becomes a NullPointerException with this
            // message, so a null dependency never reaches UserPresenter.
            return Preconditions.checkNotNull(
                appComponent.apiService(), "Cannot return null from a non-@Nullable component method");
          }
        };

    this.spManagerProvider =
        new Factory<SpManager>() {
          private final AppComponent appComponent = builder.appComponent;

          @Override
          public SpManager get() {
            return Preconditions.checkNotNull(
                appComponent.spManager(), "Cannot return null from a non-@Nullable component method");
          }
        };

    this.dBManagerProvider =
        new Factory<DBManager>() {
          private final AppComponent appComponent = builder.appComponent;

          @Override
          public DBManager get() {
            return Preconditions.checkNotNull(
                appComponent.dBManager(), "Cannot return null from a non-@Nullable component method");
          }
        };

    // The factory receives the current field values, so the four providers above must be assigned
    // first. noOp means nothing is injected into the presenter's own members after construction.
    this.userPresenterProvider =
        UserPresenter_Factory.create(
            MembersInjectors.<UserPresenter>noOp(),
            provideActivityProvider,
            apiServiceProvider,
            spManagerProvider,
            dBManagerProvider);

    // Every screen injector below ends up on this same presenter provider, either directly or
    // through this injector.
    this.baseActivityMembersInjector = BaseActivity_MembersInjector.create(userPresenterProvider);

    // GateActivity declares no injected field of its own, so it delegates to the BaseActivity
    // injector and gets only mPresenter.
    this.gateActivityMembersInjector =
        MembersInjectors.<GateActivity>delegatingTo(baseActivityMembersInjector);

    // WelcomeActivity declares its own injected field, mUserPresenter, so it has a dedicated
    // injector fed with the same presenter provider.
    this.welcomeActivityMembersInjector =
        WelcomeActivity_MembersInjector.create(userPresenterProvider);

    this.mainActivityMembersInjector = MainActivity_MembersInjector.create(userPresenterProvider);

    this.alertActivityMembersInjector = AlertActivity_MembersInjector.create(userPresenterProvider);

    this.loginActivityMembersInjector = LoginActivity_MembersInjector.create(userPresenterProvider);

    // LoginbyCodeActivity declares no injected field of its own, so, like GateActivity, it reuses
    // the BaseActivity injector.
    this.loginbyCodeActivityMembersInjector =
        MembersInjectors.<LoginbyCodeActivity>delegatingTo(baseActivityMembersInjector);

    this.personInfoActivityMembersInjector =
        PersonInfoActivity_MembersInjector.create(userPresenterProvider);

    this.upLoadUserActivityMembersInjector =
        UpLoadUserActivity_MembersInjector.create(userPresenterProvider);

    this.personFragmentMembersInjector = PersonFragment_MembersInjector.create(userPresenterProvider);
  }

  @Override
  public void inject(GateActivity activity) {
    gateActivityMembersInjector.injectMembers(activity);
  }

  @Override
  public void inject(WelcomeActivity activity) {
    welcomeActivityMembersInjector.injectMembers(activity);
  }

  @Override
  public void inject(MainActivity activity) {
    mainActivityMembersInjector.injectMembers(activity);
  }

  @Override
  public void inject(AlertActivity activity) {
    alertActivityMembersInjector.injectMembers(activity);
  }

  @Override
  public void inject(LoginActivity activity) {
    loginActivityMembersInjector.injectMembers(activity);
  }

  @Override
  public void inject(LoginbyCodeActivity activity) {
    loginbyCodeActivityMembersInjector.injectMembers(activity);
  }

  @Override
  public void inject(PersonInfoActivity activity) {
    personInfoActivityMembersInjector.injectMembers(activity);
  }

  @Override
  public void inject(UpLoadUserActivity activity) {
    upLoadUserActivityMembersInjector.injectMembers(activity);
  }

  @Override
  public void inject(PersonFragment fragment) {
    personFragmentMembersInjector.injectMembers(fragment);
  }

  /**
   * Collects the two required inputs. Each setter rejects null at once through checkNotNull, and
   * build rejects a missing input.
   */
  public static final class Builder {
    private ActivityModule activityModule;

    private AppComponent appComponent;

    private Builder() {}

    /**
     * Example: builder().activityModule(m).build() with no appComponent throws
     * IllegalStateException whose message is AppComponent's canonical name followed by must be
     * set.
     */
    public ActivityComponent build() {
      if (activityModule == null) {
        throw new IllegalStateException(ActivityModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerActivityComponent(this);
    }

    public Builder activityModule(ActivityModule activityModule) {
      this.activityModule = Preconditions.checkNotNull(activityModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }
}
