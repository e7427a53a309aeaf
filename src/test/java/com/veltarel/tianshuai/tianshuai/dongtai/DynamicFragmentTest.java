/*
 * Checks that the dynamics tab lists the seeded feed newest first, with the forwarded dynamic
 * drawn together with its original. It also checks that a dynamic added while MainActivity is
 * paused shows on resume once MainActivity.isPublished is set, and that resuming clears the flag.
 */
package com.veltarel.tianshuai.tianshuai.dongtai;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;

import com.veltarel.tianshuai.tianshuai.AppRun;
import com.veltarel.tianshuai.tianshuai.AppTest;
import com.veltarel.tianshuai.tianshuai.R;
import com.veltarel.tianshuai.tianshuai.activity.MainActivity;

import backend.Backend;
import backend.Store;

import java.util.List;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import org.junit.Test;

/** The dynamics tab lists the dynamics, newest first, a forwarded one with its original. */
public class DynamicFragmentTest extends AppTest {

    @Test
    public void listsTheDynamics() {
        MainActivity main = startMain();
        ((TabLayout) main.findViewById(R.id.tl_main_tabs)).getTabAt(2).select();
        RecyclerView list = main.findViewById(R.id.rv_dynamics);
        // At least 4 rather than exactly 4, since only the seeded rows need to be present.
        assertTrue(AppRun.waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() >= 4));
        // Lets the bound rows lay out before their texts are collected.
        AppRun.settle(100);

        List<String> texts = AppRun.texts(main);
        assertTrue(texts.toString(), texts.contains("一起来看晚会吧"));
        assertTrue(texts.toString(), texts.contains("迎新晚会彩排结束，周五晚上七点大礼堂见！"));
        assertTrue("the forwarded post names its author", texts.contains("@陈一鸣"));
        // The name two texts before the relay's comment must be its poster's, which holds only if
        // the relay is drawn first.
        assertEquals("the newest dynamic comes first", "林晓雨", texts.get(texts.indexOf("一起来看晚会吧") - 2));
    }

    @Test
    public void aPublishedDynamicShowsWhenTheMainScreenComesBack() {
        // Built with a controller rather than startMain so the test can pause and resume the
        // activity.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = controller.get();
        ((TabLayout) main.findViewById(R.id.tl_main_tabs)).getTabAt(2).select();
        assertTrue(AppRun.waitFor(() -> AppRun.texts(main).contains("一起来看晚会吧")));
        RecyclerView list = main.findViewById(R.id.rv_dynamics);
        // Scrolls to the last seeded row, so row 0 is off screen and unbound when the refresh
        // arrives.
        DynamicDetailTest.feedRow(list, 3); // the first row scrolled off

        controller.pause();
        // Inserted straight into the store with the current time, so it sorts ahead of every
        // seeded row.
        Backend.store().insert("dynamics", new Store.Row("uid", "3", "content", "图书馆四楼有空位", "time",
                String.valueOf(Store.now()), "relay_of", ""));
        // Setting the flag while paused is what makes the resume reload the feed.
        MainActivity.isPublished = true;
        controller.resume();
        assertTrue(AppRun.waitFor(() -> AppRun.texts(DynamicDetailTest.feedRow(list, 0)).contains("图书馆四楼有空位")));
        // Resuming also resets the flag, so a later resume does not reload again.
        assertEquals(false, MainActivity.isPublished);
    }
}
