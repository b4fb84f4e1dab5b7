/*
 * Application entry that builds the AppComponent once in onCreate, keeps it and a static reference
 * to itself, and serves the logged-in user, loading it lazily from SharedPreferences.
 */
package com.nordevex.weijsw.app;

import android.app.Application;

import com.google.gson.Gson;
import com.nordevex.weijsw.config.SpManager;
import com.nordevex.weijsw.model.LoginBean;
import com.nordevex.weijsw.presenter.BasePresenter;

import javax.inject.Inject;

public class MyApplication extends Application {

    public static MyApplication app;

    @Inject
    SpManager mSpManager;

    private AppComponent component;
    /** 内存中的登录信息；为 null 时从 SP 的 USER_FORM 读取 */
    private LoginBean userForm;

    @Override
    public void onCreate() {
        super.onCreate();
        app = this;
        // The component must exist and inject must run before getUserForm is used, since that
        // reads through the injected mSpManager.
        component = DaggerAppComponent.builder().appModule(new AppModule(this)).build();
        component.inject(this);
        CrashHandler.getInstance().init(this);
    }

    public AppComponent component() {
        return component;
    }

    public LoginBean getUserForm() {
        // A missing key yields an empty string, so the cache stays null; after setUserForm(null)
        // the next call reads storage again.
        if (userForm == null) {
            String json = mSpManager.getString(BasePresenter.USER_FORM);
            if (!json.isEmpty()) userForm = new Gson().fromJson(json, LoginBean.class);
        }
        return userForm;
    }

    public void setUserForm(LoginBean userForm) {
        this.userForm = userForm;
    }
}
