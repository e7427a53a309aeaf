/*
 * Covers the launch path. On a first launch the splash records that the guide was seen and opens
 * GuideActivity, whose enter button appears only on the last page and opens the main screen. On
 * later launches the splash loads an ad from Backend and shows a skip countdown. It moves on to
 * MainActivity when the countdown ends, when the request fails, or when the picture is missing. A
 * splash closed while the ad is loading starts nothing. A logged-in user's tap on the ad opens the
 * main screen with an intent type that leads on to the activity's detail.
 */
package com.veltarel.tianshuai.tianshuai.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import backend.Backend;

import cn.bingoogolapple.bgabanner.BGABanner;

import com.veltarel.tianshuai.tianshuai.AppRun;
import com.veltarel.tianshuai.tianshuai.AppTest;
import com.veltarel.tianshuai.tianshuai.R;

import java.time.Duration;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/** The splash, its ad and countdown, and the first-launch guide. */
public class StartTest extends AppTest {

    @Test
    public void firstLaunchShowsTheGuideWhoseLastPageEntersTheMainScreen() {
        Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Activity guide = AppRun.next(splash);
        assertTrue(guide instanceof GuideActivity);
        assertTrue(splash.isFinishing());
        // The flag is written during this launch, so later launches skip the guide. launchedBefore
        // sets the same key.
        assertTrue("the guide is shown once", app().getSharedPreferences("isFirstLaunch", 0).getBoolean("isFirstEnter", false));

        TextView enter = guide.findViewById(R.id.tv_enter);
        BGABanner banner = guide.findViewById(R.id.guide_banner);
        // Pages 0 and 1 keep the enter button hidden. Page 2, the last one, shows it.
        banner.setCurrentItem(1);
        AppRun.settle(100);
        assertEquals(View.GONE, enter.getVisibility());
        banner.setCurrentItem(2);
        AppRun.settle(100);
        assertEquals(View.VISIBLE, enter.getVisibility());

        enter.performClick();
        assertTrue(AppRun.next(guide) instanceof MainActivity);
    }

    @Test
    public void laterLaunchShowsTheAdAndItsCountdownThenTheMainScreen() {
        launchedBefore();
        Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        TextView skip = splash.findViewById(R.id.tv_break);
        // The skip text becomes visible only once the ad picture has loaded.
        assertTrue("the countdown starts once the ad has loaded",
                AppRun.waitFor(() -> skip.getVisibility() == View.VISIBLE));
        assertNotNull(((ImageView) splash.findViewById(R.id.iv_add_container)).getDrawable());
        // The countdown shows whole seconds and may already have ticked by the time the wait ends,
        // so any value from 4 down to 0 is accepted.
        assertTrue(skip.getText().toString(), skip.getText().toString().matches("跳过 [0-4]S"));

        // Advancing the main looper by four seconds runs the countdown to its end, which opens the
        // main screen.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        assertTrue(AppRun.next(splash) instanceof MainActivity);
    }

    @Test
    public void aSplashClosedWhileTheAdLoadsOpensNothing() {
        launchedBefore();
        ActivityController<SplashActivity> controller = Robolectric.buildActivity(SplashActivity.class).setup();
        // The splash is closed before the ad answers. The settle lets the late response arrive,
        // and pass runs past the countdown; neither may start an activity from the destroyed
        // screen.
        controller.pause().stop().destroy();
        AppRun.settle(1000);
        AppRun.pass(Duration.ofSeconds(4));
        assertNull(shadowOf(controller.get()).peekNextStartedActivity());
    }

    @Test
    public void laterLaunchGoesToTheMainScreenWhenTheAdRequestFails() {
        launchedBefore();
        // Emptying the splash table makes the ad request fail.
        Backend.store().table("splash").clear();
        Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        assertTrue(AppRun.waitFor(() -> shadowOf(splash).peekNextStartedActivity() != null));
        assertTrue(AppRun.next(splash) instanceof MainActivity);
    }

    @Test
    public void laterLaunchGoesToTheMainScreenWhenTheAdPictureIsMissing() {
        launchedBefore();
        // Points the ad at a file the server lacks, so loading the picture fails.
        Backend.store().table("splash").get(0).put("picname", "removed.jpg");
        Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        assertTrue(AppRun.waitFor(() -> shadowOf(splash).peekNextStartedActivity() != null));
        assertTrue(AppRun.next(splash) instanceof MainActivity);
        // The countdown never started, so the skip text stays hidden.
        assertEquals(View.GONE, splash.findViewById(R.id.tv_break).getVisibility());
    }

    @Test
    public void tappingTheAdOfALoggedInUserOpensItsActivity() {
        launchedBefore();
        loggedIn("1");
        Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        View ad = splash.findViewById(R.id.iv_add_container);
        assertTrue(AppRun.waitFor(() -> ((ImageView) ad).getDrawable() != null));
        ad.performClick();

        MainActivity main = (MainActivity) AppRun.next(splash);
        // The ad tap passes intentType 1 to the main screen. The main screen then opens the
        // activity detail for active_id "1".
        assertEquals(1, main.getIntent().getIntExtra("intentType", -1));
        android.content.Intent detail = shadowOf(main).getNextStartedActivity();
        assertEquals("com.veltarel.tianshuai.tianshuai.huodong.HuoDongDetailActivity", detail.getComponent().getClassName());
        assertEquals("1", detail.getStringExtra("active_id"));
    }
}
