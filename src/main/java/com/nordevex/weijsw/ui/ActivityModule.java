/*
 * Binds the activity given at construction as the RxAppCompatActivity for objects built by
 * ActivityComponent; every request returns that same instance.
 */
package com.nordevex.weijsw.ui;

import com.trello.rxlifecycle.components.support.RxAppCompatActivity;

import dagger.Module;
import dagger.Provides;

/**
 * 页面级 module：把当前页面交给 presenter
 */
@Module
public class ActivityModule {

    private final RxAppCompatActivity activity;

    public ActivityModule(RxAppCompatActivity activity) {
        this.activity = activity;
    }

    @Provides
    RxAppCompatActivity provideActivity() {
        return activity;
    }
}
