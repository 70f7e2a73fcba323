/*
 * Initializes Realm once per process, in onCreate, so every later Realm.getDefaultInstance() call
 * finds it ready.
 */
package com.torrerio.pre5;

import android.app.Application;

import io.realm.Realm;

/**
 * Opens the app's store before any screen uses it.
 */
public class App extends Application {
    @Override
    public void onCreate() {
        super.onCreate();
        Realm.init(this);
    }
}
