/*
 * Activity-level Dagger component that takes shared objects from AppComponent and the current
 * activity from ActivityModule. Each inject overload fills the @Inject fields of that exact type
 * and its superclasses, such as BaseActivity.mPresenter, so a screen not listed here cannot be
 * injected through this component.
 */
package com.nordevex.weijsw.ui;

import com.nordevex.weijsw.app.AppComponent;
import com.nordevex.weijsw.ui.activity.AlertActivity;
import com.nordevex.weijsw.ui.activity.MainActivity;
import com.nordevex.weijsw.ui.activity.WelcomeActivity;
import com.nordevex.weijsw.ui.activity.person.PersonInfoActivity;
import com.nordevex.weijsw.ui.activity.person.UpLoadUserActivity;
import com.nordevex.weijsw.ui.fragment.PersonFragment;
import com.nordevex.weijsw.ui.login.LoginActivity;
import com.nordevex.weijsw.ui.login.LoginbyCodeActivity;

import dagger.Component;

@Component(dependencies = AppComponent.class, modules = ActivityModule.class)
public interface ActivityComponent {

    void inject(GateActivity activity);

    void inject(WelcomeActivity activity);

    void inject(MainActivity activity);

    void inject(AlertActivity activity);

    void inject(LoginActivity activity);

    void inject(LoginbyCodeActivity activity);

    void inject(PersonInfoActivity activity);

    void inject(UpLoadUserActivity activity);

    void inject(PersonFragment fragment);
}
