/*
 * Keeps the Application object in a static field during onCreate, so getInstance returns null
 * before that runs.
 */
package com.fenvovio.jiekuan.baseapp;

import android.app.Application;

public class App extends Application {
    private static App sInstance;

    public static App getInstance() {
        return sInstance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        sInstance = this;
    }
}
