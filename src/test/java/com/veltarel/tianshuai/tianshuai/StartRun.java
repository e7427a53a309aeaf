/*
 * Walks through the app from a fresh start, with native graphics: the splash, the three guide
 * pages, then each tab of the main screen. After each step it prints the activity's visible texts
 * and writes a numbered screenshot. It does not extend AppTest, so it starts and resets Backend
 * itself. The shot counter gives the file names an order that matches the order of the run.
 */
package com.veltarel.tianshuai.tianshuai;

import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.support.design.widget.TabLayout;

import backend.Backend;

import cn.bingoogolapple.bgabanner.BGABanner;

import com.veltarel.tianshuai.tianshuai.activity.SplashActivity;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start run (see README): starts the app from SplashActivity as a new user would, against the
 * server stand-in, and for each screen it reaches prints the activity and the texts its visible
 * views show, and saves a screenshot under target/screens/.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp")
public class StartRun {

    /**
     * Counts screenshots across the run. show increments it before building the name, so the first
     * file is 01-SplashActivity.png.
     */
    private int shot;

    @Test
    public void run() throws Exception {
        Backend.start();
        Backend.reset();

        Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        show(splash, "first launch");

        Activity guide = AppRun.next(splash);
        assertNotNull("the splash opens the guide on a first launch", guide);
        BGABanner pages = guide.findViewById(R.id.guide_banner);
        // The guide has three pages. Each one is selected and given 300 ms to settle before it is
        // captured.
        for (int page = 0; page < 3; page++) {
            pages.setCurrentItem(page);
            AppRun.settle(300);
            show(guide, "guide page " + (page + 1));
        }
        guide.findViewById(R.id.tv_enter).performClick();

        Activity main = AppRun.next(guide);
        assertNotNull("the guide's enter button opens the main screen", main);
        TabLayout tabs = main.findViewById(R.id.tl_main_tabs);
        for (int i = 0; i < tabs.getTabCount(); i++) {
            tabs.getTabAt(i).select();
            AppRun.settle(1500);
            show(main, "tab " + (i + 1));
        }
    }

    private void show(Activity activity, String what) throws Exception {
        AppRun.settle(200);
        shot++;
        // %02d pads the counter to two digits; for example, shot 7 on the main screen gives
        // 07-MainActivity.
        String name = String.format("%02d-%s", shot, activity.getClass().getSimpleName());
        System.out.println("== " + activity.getClass().getName() + " (" + what + ")");
        for (String text : AppRun.texts(activity)) {
            // Newlines are replaced so that each view's text stays on one output line.
            System.out.println("   " + text.replace('\n', ' '));
        }
        File file = new File("target/screens/" + name + ".png");
        AppRun.screenshot(activity, file);
        System.out.println("   screenshot: " + file);
    }
}
