package com.talrelor.huyu.app;

import android.app.Application;

/**
 * The application. app is the context for code that has none of its own (preferences, device
 * info, image loads); it is set in onCreate.
 */
public class MyApp extends Application {
    /**
     * Null until onCreate runs, so code that runs before the application has started must not read
     * it.
     */
    public static MyApp app;

    @Override
    public void onCreate() {
        super.onCreate();
        app = this;
    }
}
