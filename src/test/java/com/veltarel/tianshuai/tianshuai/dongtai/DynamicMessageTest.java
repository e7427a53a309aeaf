/*
 * Covers the notice screen behind the main toolbar's bell: listing notices, clearing the unread
 * marks and badge, opening a notice's dynamic, and paging and refreshing the list. The first test
 * keeps main's ActivityController so it can pause and resume the same instance, and the resume is
 * what it relies on to refresh the badge and feed. The other two tests start the notice screen on
 * its own. DynamicDetailTest's feed, feedRow and text helpers are reused here.
 */
package com.veltarel.tianshuai.tianshuai.dongtai;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.veltarel.tianshuai.tianshuai.AppRun;
import com.veltarel.tianshuai.tianshuai.AppTest;
import com.veltarel.tianshuai.tianshuai.R;
import com.veltarel.tianshuai.tianshuai.activity.MainActivity;
import com.veltarel.tianshuai.tianshuai.dongtai.ui.DynamicMessageActivity;
import com.veltarel.tianshuai.tianshuai.dongtai.view.DynamicDetailActivity;

import backend.Backend;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/** The bell lists the notices, clears the badges, and a notice opens its dynamic. */
public class DynamicMessageTest extends AppTest {

    @Test
    public void listsTheNoticesAndOpensTheirDynamic() {
        loggedIn("1");
        // Built through a controller instead of startMain so that pause and resume can be called
        // on this same instance later.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = controller.get();
        RecyclerView feed = DynamicDetailTest.feed(main);
        TextView badge = main.findViewById(R.id.tv_new_message_point);
        // User 1 starts with an unread badge of 3.
        assertTrue(AppRun.waitFor(() -> badge.getVisibility() == View.VISIBLE && "3".equals(badge.getText().toString())));

        main.findViewById(R.id.toolbar_ib_new_msg).performClick();
        Activity notices = AppRun.next(main);
        assertTrue(notices instanceof DynamicMessageActivity);
        RecyclerView all = notices.findViewById(R.id.rcv_dynamic_all_message);
        // Opening the notices must reset user 1's comment and like marks to 0 in the store.
        assertTrue(AppRun.waitFor(() -> all.getAdapter().getItemCount() == 4 && AppRun.texts(notices).contains("同去同去")));
        assertTrue(AppRun.waitFor(() -> "0".equals(Backend.store().where("marks", "uid", "1").get(0).s("comment"))
                && "0".equals(Backend.store().where("marks", "uid", "1").get(0).s("thing"))));

        // Notice 3 is the last of four. Scrolling first makes its holder exist before the tap.
        all.scrollToPosition(3);
        assertTrue(AppRun.waitFor(() -> all.findViewHolderForAdapterPosition(3) != null));
        all.findViewHolderForAdapterPosition(3).itemView.performClick();
        Activity detail = AppRun.next(notices);
        assertTrue(detail instanceof DynamicDetailActivity);
        assertTrue(AppRun.waitFor(() -> AppRun.texts(detail).contains("今天去图书馆自习，窗外的银杏全黄了。")));
        detail.findViewById(R.id.dynamic_detail_praise).performClick();
        assertTrue(AppRun.waitFor(() -> "2".equals(DynamicDetailTest.text(detail, R.id.dynamic_detail_praise))));
        // settle gives any feed update from the like time to arrive. Feed row 0 (relay 4) must
        // still show its single like.
        AppRun.settle(200);
        assertEquals("a like from a notice changes no feed row", "1",
                ((TextView) DynamicDetailTest.feedRow(feed, 0).findViewById(R.id.num_like)).getText().toString());

        detail.findViewById(R.id.dynamic_detail_forward).performClick();
        Activity forward = AppRun.next(detail);
        assertTrue(AppRun.texts(forward).contains("今天去图书馆自习，窗外的银杏全黄了。"));
        // Publishing with no text typed still stores a relay of post 2 by user 1.
        forward.findViewById(R.id.toolbar_btn_publish).performClick();
        assertTrue(AppRun.waitFor(() -> Backend.store().count("dynamics", "uid", "1", "relay_of", "2") == 1));
        assertTrue("the answer has reached the app", AppRun.waitFor(forward::isFinishing));

        // Main is paused before the screens above it close, then resumed. After that the badge
        // must hide and the feed gains the new forward as a fifth row.
        controller.pause();
        detail.finish();
        notices.finish();
        controller.resume();
        assertTrue(AppRun.waitFor(() -> badge.getVisibility() == View.GONE));
        assertTrue("the forward shows", AppRun.waitFor(() -> feed.getAdapter().getItemCount() == 5));
    }

    @Test
    public void pullingUpLoadsTheNextPage() {
        loggedIn("1");
        // Ten extra notices for user 1 plus the four seeded ones make 14. The first load shows 10,
        // so the drag must fetch the remaining 4.
        for (int i = 0; i < 10; i++) {
            Backend.store().insert("notice", new backend.Store.Row("uid", "1", "form_uid", "2", "table_type", "0", "to_id", "2",
                    "comment", "", "create_time", "1735000000"));
        }
        Activity notices = Robolectric.buildActivity(DynamicMessageActivity.class).setup().get();
        RecyclerView all = notices.findViewById(R.id.rcv_dynamic_all_message);
        assertTrue(AppRun.waitFor(() -> all.getAdapter().getItemCount() == 10));
        all.scrollToPosition(9);
        // Waits until the list cannot scroll further down, so the upward drag reaches the
        // load-more edge instead of scrolling the list.
        assertTrue(AppRun.waitFor(() -> !all.canScrollVertically(1)));
        AppRun.drag(notices.findViewById(R.id.smart_refreshLayout), -300);
        assertTrue(AppRun.waitFor(() -> all.getAdapter().getItemCount() == 14));
    }

    @Test
    public void aFailedRefreshEnds() {
        loggedIn("1");
        Activity notices = Robolectric.buildActivity(DynamicMessageActivity.class).setup().get();
        RecyclerView all = notices.findViewById(R.id.rcv_dynamic_all_message);
        assertTrue(AppRun.waitFor(() -> all.getAdapter().getItemCount() == 4));
        Backend.down(true);
        SmartRefreshLayout refresh = notices.findViewById(R.id.smart_refreshLayout);
        // With the backend down, a downward drag starts a refresh that must still end.
        AppRun.drag(refresh, 300);
        // Read right after the drag, before the failing request's answer runs on the looper.
        assertTrue(refresh.isRefreshing());
        assertTrue(AppRun.waitFor(() -> !refresh.isRefreshing()));
    }
}
