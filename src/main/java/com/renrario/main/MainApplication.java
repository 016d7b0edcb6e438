/*
 * Stores the application context in RuntimeData before anything else runs, then constructs
 * AppUrlHandler.
 */
package com.renrario.main;

import android.app.Application;

import com.app.model.RuntimeData;
import com.renrario.main.config.AppUrlHandler;

public class MainApplication extends Application {
    @Override
    public void onCreate() {
        super.onCreate();
        RuntimeData.getInstance().setContext(this);
        new AppUrlHandler();
    }
}
