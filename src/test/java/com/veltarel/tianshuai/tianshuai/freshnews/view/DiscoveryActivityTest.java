/*
 * Drives the fresh news list screen through Robolectric against the Backend store, checking likes,
 * paging, publishing and a failed load. Every test reaches the screen through open(). open() keeps
 * the ActivityController so a later step can pause and resume the screen. The login and the
 * identification_status preference are set before opening, and they decide whether a like or a
 * publish tap goes through. Like counts are checked both on the row's view and in the store's
 * fresh_praise table.
 */
package com.veltarel.tianshuai.tianshuai.freshnews.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import backend.Backend;
import backend.Store;

import com.veltarel.tianshuai.tianshuai.AppRun;
import com.veltarel.tianshuai.tianshuai.AppTest;
import com.veltarel.tianshuai.tianshuai.R;
import com.veltarel.tianshuai.tianshuai.activity.MainActivity;
import com.veltarel.tianshuai.tianshuai.activity.NewDiscoveryPublishActivity;
import com.veltarel.tianshuai.tianshuai.mine.ui.LoginActivity;
import com.veltarel.tianshuai.tianshuai.util.SPUtils;

import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** The fresh news list pages, likes once per user, and lets an identified organisation publish. */
public class DiscoveryActivityTest extends AppTest {

    /**
     * Set by open(). It is used only to pause and resume the screen that open() built.
     */
    private ActivityController<DiscoveryActivity> controller;

    /**
     * Builds the screen from the intent the home tile actually fires, so any extras the tile adds
     * reach the screen. setup() runs create, start and resume before any view is read.
     */
    private DiscoveryActivity open() {
        MainActivity main = startMain();
        main.findViewById(R.id.home_discovery).performClick();
        controller = Robolectric.buildActivity(DiscoveryActivity.class, shadowOf(main).getNextStartedActivity()).setup();
        return controller.get();
    }

    /**
     * Waits for exactly count rows and fails the test if they never arrive. It then settles
     * briefly so callers that read view holders find them bound.
     */
    private static RecyclerView list(DiscoveryActivity discovery, int count) {
        RecyclerView list = discovery.findViewById(R.id.news_recycler_view);
        assertTrue(AppRun.waitFor(() -> list.getAdapter().getItemCount() == count));
        AppRun.settle(100);
        return list;
    }

    @Test
    public void listsLikesPagesAndPublishes() {
        // Nine extra rows from user 1 push the list past one page. The first load shows 10 rows
        // and the load-more brings 12, while the second test, without these rows, sees 3.
        for (int i = 1; i <= 9; i++) {
            Backend.store().insert("fresh", new Store.Row("u_id", "1", "title", "旧闻" + i, "article", "<p>旧闻</p>",
                    "cover", "", "view", "1", "create_time", String.valueOf(1734000000 + i)));
        }
        // User 2 with status 4 is allowed to like and publish. The second test shows that status 2
        // is refused.
        loggedIn("2");
        SPUtils.put(app(), "identification_status", "4");
        DiscoveryActivity discovery = open();
        RecyclerView list = list(discovery, 10);
        List<String> texts = AppRun.texts(discovery);
        // Each row shows its publisher's name just before its title. The text that follows the
        // first name is therefore the first row's title.
        assertEquals("the newest first", "期末复习资料共享指南", texts.get(texts.indexOf("陈一鸣") + 1));
        assertNotNull("rows wrap their content, so the second shows too", list.findViewHolderForAdapterPosition(1));

        TextView like = list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.discovery_like);
        assertEquals("2", like.getText().toString());
        // The count on the view changes at the click, before the store write that the next lines
        // wait for.
        like.performClick();
        assertEquals("3", like.getText().toString());
        assertTrue(AppRun.waitFor(() -> Backend.store().count("fresh_praise", "fid", "3", "uid", "2") == 1));
        // Forcing a rebind proves that the adapter's data holds the new count, not just the
        // TextView.
        list.getAdapter().notifyItemChanged(0);
        AppRun.settle(100);
        like = list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.discovery_like);
        assertEquals("a rebind shows the new count", "3", like.getText().toString());
        // A second click by the same user takes the like back, so a like toggles per user and per
        // news item.
        like.performClick();
        assertEquals("2", like.getText().toString());
        assertTrue(AppRun.waitFor(() -> Backend.store().count("fresh_praise", "fid", "3", "uid", "2") == 0));

        // Scrolling to the last row of the first page lets the upward drag on the refresh layout
        // load the next page.
        list.scrollToPosition(9);
        AppRun.settle(100);
        AppRun.drag(discovery.findViewById(R.id.smartRefreshLayout), -600);
        list(discovery, 12);

        discovery.findViewById(R.id.toolbar_iv_publish).performClick();
        Intent publish = shadowOf(discovery).getNextStartedActivity();
        assertEquals(NewDiscoveryPublishActivity.class.getName(), publish.getComponent().getClassName());
        // getIntExtra falls back to 0 here, so reading 1 shows the extra was really set.
        assertEquals(1, publish.getIntExtra("type", 0));
        // Pausing and resuming is what returning from the publish screen does to this screen. The
        // count must drop from 12 back to one page of 10.
        controller.pause().resume();
        assertTrue("back from publishing, the list reloads its first page", AppRun.waitFor(() -> list.getAdapter().getItemCount() == 10));
    }

    @Test
    public void likeAndPublishNeedALoginAndAnOrganisation() {
        // With no login and no extra rows, the list shows the store's three rows.
        DiscoveryActivity discovery = open();
        RecyclerView list = list(discovery, 3);
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.discovery_like).performClick();
        // A guest tapping like is sent to LoginActivity, and so is a guest tapping publish below.
        assertEquals(LoginActivity.class.getName(), shadowOf(discovery).getNextStartedActivity().getComponent().getClassName());
        discovery.findViewById(R.id.toolbar_iv_publish).performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(discovery).getNextStartedActivity().getComponent().getClassName());

        loggedIn("1");
        SPUtils.put(app(), "identification_status", "2");
        AppRun.settle(1100);
        discovery.findViewById(R.id.toolbar_iv_publish).performClick();
        // Status 2 is not an organisation, so no screen starts and a toast explains why.
        assertEquals(null, shadowOf(discovery).getNextStartedActivity());
        assertEquals("组织认证/企业认证”用户才可以发布噢~", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aFailedListSaysSo() {
        // With the backend down, the load fails. The list must stay empty while the error toast
        // shows.
        Backend.down(true);
        DiscoveryActivity discovery = open();
        assertTrue(AppRun.waitFor(() -> "数据获取错误，请检查您的网络".equals(ShadowToast.getTextOfLatestToast())));
        assertEquals(0, ((RecyclerView) discovery.findViewById(R.id.news_recycler_view)).getAdapter().getItemCount());
    }
}
