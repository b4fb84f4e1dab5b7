/*
 * Supplies the app-wide dependencies to the Dagger graph. Each one is built from the held
 * application object and is marked singleton-scoped.
 */
package com.nordevex.weijsw.app;

import com.nordevex.weijsw.config.ApiService;
import com.nordevex.weijsw.config.DBManager;
import com.nordevex.weijsw.config.RetrofitManager;
import com.nordevex.weijsw.config.SpManager;

import dagger.Provides;

import javax.inject.Singleton;

/**
 * app modules
 */
@dagger.Module
public class AppModule {

    /**
     * Application passed in at construction; every provided object below is built from it.
     */
    private final MyApplication app;

    public AppModule(MyApplication app) {
        this.app = app;
    }

    @Provides
    @Singleton
    MyApplication provideApplication() {
        return app;
    }

    @Provides
    @Singleton
    ApiService provideApiService() {
        // A RetrofitManager is created only to build the service object that this method returns.
        return new RetrofitManager(app).createService();
    }

    @Provides
    @Singleton
    SpManager provideSpManager() {
        return new SpManager(app);
    }

    @Provides
    @Singleton
    DBManager provideDBManager(){
        return new DBManager(app);
    }

}
