/*
 * Base class for the Robolectric tests that drive the app's screens against the local Backend
 * server, on a 360x640dp screen. Before each test the server is started and reset to its seed
 * rows. After each test the activity windows are removed, the publish flag is cleared, and Glide
 * and the RxBus singleton are dropped, so that no state crosses into the next test. Subclasses
 * prepare state with launchedBefore and loggedIn before they call startMain, so that the main
 * screen finds the preferences and permissions already in place when it is created.
 */
package com.veltarel.tianshuai.tianshuai;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.view.View;
import android.view.WindowManager;
import android.view.WindowManagerGlobal;

import backend.Backend;

import com.bumptech.glide.Glide;
import com.veltarel.tianshuai.tianshuai.activity.MainActivity;
import com.veltarel.tianshuai.tianshuai.rx.RxBus;
import com.veltarel.tianshuai.tianshuai.util.SPUtils;

import java.lang.reflect.Field;
import java.util.ArrayList;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** Base of the tests that run the app: the server stand-in is up and holds its seed data. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp")
public abstract class AppTest {

    @Before
    public void startServer() {
        // The reset comes after the start so that it acts on a running server, restoring any seed
        // rows that earlier tests changed; every test then sees the same data.
        Backend.start();
        Backend.reset();
    }

    /**
     * Glide and the RxBus are JVM-wide: a later test starts with new ones, so that the screens of an
     * earlier test neither receive its events nor load pictures through a Glide that is torn down.
     * The screens' windows are removed too (dialogs stay, their owners dismiss them): a request that
     * answers late would otherwise lay out a screen of this test while the next test is set up, before
     * its application exists (Glide then failed to start for all later tests). A publish leaves
     * MainActivity.isPublished set: the next test's main screen would then reload the feed through the
     * earlier test's screen, whose answer could land in the new feed beside its own.
     */
    @After
    public void tearDownGlide() throws ReflectiveOperationException {
        // Iterates over a copy because removeView alters the global view list during the loop.
        // Only activity windows of type TYPE_BASE_APPLICATION are removed.
        for (View window : new ArrayList<>(WindowManagerGlobal.getInstance().getWindowViews())) {
            if (((WindowManager.LayoutParams) window.getLayoutParams()).type == WindowManager.LayoutParams.TYPE_BASE_APPLICATION) {
                WindowManagerGlobal.getInstance().removeView(window, true);
            }
        }
        MainActivity.isPublished = false;
        Glide.tearDown();
        // RxBus holds its singleton in a private static field named instance. Nulling it by
        // reflection keeps the next test from reusing this test's bus.
        Field bus = RxBus.class.getDeclaredField("instance");
        bus.setAccessible(true);
        bus.set(null, null);
    }

    protected static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /** The state after a first launch: the guide was seen and the permissions granted. */
    protected static void launchedBefore() {
        // Mode 0 is MODE_PRIVATE. Setting isFirstEnter to true is what StartTest finds after a
        // first launch, so the guide counts as seen. commit writes synchronously, so the flag is
        // stored before any activity is built.
        app().getSharedPreferences("isFirstLaunch", 0).edit().putBoolean("isFirstEnter", true).commit();
        shadowOf(app()).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE);
    }

    /** A seeded user is logged in, as LoginActivity leaves it. */
    protected static void loggedIn(String uid) {
        SPUtils.put(app(), "uid", uid);
    }

    protected static MainActivity startMain() {
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /** The SMS code the server stand-in last sent to the phone. */
    protected static String smsCode(String tel) {
        // Takes the first sms row stored for the number. If no code was sent, get(0) fails with an
        // index error.
        return Backend.store().where("sms", "tel", tel).get(0).s("code");
    }
}
