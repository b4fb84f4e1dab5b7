/*
 * Dagger singleton graph built from AppModule that injects the application object and hands out
 * the shared API service, preference manager, database manager and application.
 */
package com.nordevex.weijsw.app;

import com.nordevex.weijsw.config.ApiService;
import com.nordevex.weijsw.config.DBManager;
import com.nordevex.weijsw.config.SpManager;

import dagger.Component;

import javax.inject.Singleton;

@Singleton
@Component(modules = AppModule.class)
public interface AppComponent {

    void inject(MyApplication application);

    ApiService apiService(); // for request

    MyApplication application();

    SpManager spManager();

    DBManager dBManager();
}
