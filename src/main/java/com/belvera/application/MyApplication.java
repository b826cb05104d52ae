/*
 * Starts Fresco once per process, before any activity shows a Fresco view.
 */
package com.belvera.application;

import android.app.Application;

import com.facebook.drawee.backends.pipeline.Fresco;

public class MyApplication extends Application {
    @Override
    public void onCreate() {
        super.onCreate();
        Fresco.initialize(this);
    }
}
