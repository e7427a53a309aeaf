/*
 * Wraps the app's application class so that, in every Robolectric test, Backend is already running
 * before any of the app's start-up code makes requests.
 */
package com.veltarel.tianshuai.tianshuai.app;

import backend.Backend;

/**
 * The application Robolectric creates for every test (it takes "Test" + the manifest's application
 * class when there is one): MyApplication, with the server stand-in started first. MyApplication builds
 * the app's one OkHttp client, whose trust is read once then; the stand-in's certificate for https
 * calls is trusted only if Backend.start has set the trust store by that time.
 */
public class TestMyApplication extends MyApplication {
    @Override
    public void onCreate() {
        Backend.start();
        super.onCreate();
    }
}
