package com.IxneRio;

import android.app.Application;

/**
 * The app's Application: it gives the static preference helpers (Config) their context.
 */
public class AppController extends Application {

    private static AppController instance;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
    }

    public static AppController getInstance() {
        return instance;
    }
}
