package com.belvera.application;

import com.facebook.soloader.SoLoader;

/**
 * Robolectric's host for MyApplication: Fresco's native loader has no library folder here.
 */
public class TestMyApplication extends MyApplication {
    @Override
    public void onCreate() {
        SoLoader.setInTestMode();
        super.onCreate();
    }
}
