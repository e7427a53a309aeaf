/*
 * Drives the activity hub end to end under Robolectric. Each test seeds or breaks the in-process
 * Backend store, opens the hub from the main screen's home_active button, and checks the tabbed
 * pager, its paged lists, what each part of a row starts, and the publish button. The helpers
 * build on one another: openHub sets the shared hub and pager fields, page makes a tab current and
 * returns its fragment's view, list waits for that tab's RecyclerView to reach a row count, and
 * click scrolls a row into view before pressing it. Started activities are read back through the
 * shadow's queue of next started intents, so each assertion consumes one intent.
 */
package com.veltarel.tianshuai.tianshuai.huodong.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import backend.Backend;
import backend.Store;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.veltarel.tianshuai.tianshuai.AppRun;
import com.veltarel.tianshuai.tianshuai.AppTest;
import com.veltarel.tianshuai.tianshuai.R;
import com.veltarel.tianshuai.tianshuai.activity.MainActivity;
import com.veltarel.tianshuai.tianshuai.activity.NewDiscoveryPublishActivity;
import com.veltarel.tianshuai.tianshuai.activity.WebViewActivity;
import com.veltarel.tianshuai.tianshuai.huodong.HuoDongDetailActivity;
import com.veltarel.tianshuai.tianshuai.huodong.HuoDongSignUpActivity;
import com.veltarel.tianshuai.tianshuai.huodong.presenter.HuoDongPresenter;
import com.veltarel.tianshuai.tianshuai.mine.ui.LoginActivity;
import com.veltarel.tianshuai.tianshuai.mine.ui.NewPersonalIndexActivity;
import com.veltarel.tianshuai.tianshuai.mine.ui.SignUpActivity;
import com.veltarel.tianshuai.tianshuai.util.SPUtils;
import com.veltarel.tianshuai.tianshuai.view.ResizableImageView;
import com.veltarel.tianshuai.tianshuai.widget.CheckVersionDialog;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The activity hub: a tab per activity type, the lists and what their rows open, the lecture tab, publish. */
public class HuoDongActivityTest extends AppTest {

    /**
     * Set by openHub, or by a test that opens the hub itself; started intents and visible texts
     * are read from it.
     */
    private HuoDongActivity hub;
    /**
     * The hub's ViewPager. page and list go through it, so it must be set before they are called.
     */
    private ViewPager pager;

    /**
     * Logs in nobody, so the session is whatever the test set before. The wait for six tabs only
     * fits the full set of stored activity types; a test that removes types opens the hub by hand
     * and expects another count.
     */
    private void openHub() {
        MainActivity main = startMain();
        main.findViewById(R.id.home_active).performClick();
        hub = (HuoDongActivity) AppRun.next(main);
        pager = hub.findViewById(R.id.activity_fragment_container);
        assertTrue(AppRun.waitFor(() -> pager.getAdapter() != null && pager.getAdapter().getCount() == 6));
    }

    /** The tab's page, shown. */
    private View page(int tab) {
        // Making the tab current first lets the pager create and attach that fragment, so getView
        // has a view to return.
        pager.setCurrentItem(tab);
        return ((FragmentPagerAdapter) pager.getAdapter()).getItem(tab).getView();
    }

    /** The list of the tab, once it shows n rows. */
    private RecyclerView list(int tab, int n) {
        RecyclerView list = page(tab).findViewById(R.id.huodong_recycler);
        // Rows arrive asynchronously, so the adapter count is polled; a wrong n fails here rather
        // than at a later lookup.
        assertTrue(AppRun.waitFor(() -> list.getAdapter().getItemCount() == n));
        // The short settle lets the new rows lay out, so their view holders can be found by
        // position.
        AppRun.settle(100);
        return list;
    }

    /**
     * An id of 0 presses the whole row, which opens the detail; any other id presses that child
     * view of the row.
     */
    private static void click(RecyclerView list, int row, int id) {
        // A view holder exists only once its row is laid out, so the scroll must come before the
        // lookup.
        list.scrollToPosition(row);
        assertTrue(AppRun.waitFor(() -> list.findViewHolderForAdapterPosition(row) != null));
        View item = list.findViewHolderForAdapterPosition(row).itemView;
        (id == 0 ? item : item.findViewById(id)).performClick();
    }

    @Test
    public void listsAllActivitiesByPagesAndEachTypeInItsTab() {
        // Eight rows join the fixture's four, twelve in all; each create_time differs by one, so
        // their order is fixed.
        for (int i = 0; i < 8; i++) {
            Backend.store().insert("active", new Store.Row("uid", "2", "tid", "3", "strech", "志愿服务" + i,
                    "create_time", String.valueOf(1734000000 + i), "count", "10", "much", "0", "is_three", "0", "view", "1",
                    "action_time", "1900000000", "exit_time", "1900086400"));
        }
        openHub();
        // The first tab lists every type, and the other five follow the stored types in this
        // order.
        String[] titles = {"全部活动", "一等讲", "讲座", "比赛", "公益", "文艺"};
        for (int i = 0; i < titles.length; i++) {
            assertEquals(titles[i], pager.getAdapter().getPageTitle(i).toString());
        }
        // Twelve rows are stored but nine are shown, because the first page holds nine rows.
        RecyclerView all = list(0, 9);
        assertTrue(AppRun.texts(hub).contains("校园十佳歌手大赛"));
        // Scrolling to the last row and waiting until the list cannot scroll further down makes
        // the upward drag a load-more pull rather than a scroll.
        all.scrollToPosition(8);
        assertTrue(AppRun.waitFor(() -> !all.canScrollVertically(1)));
        AppRun.drag(page(0).findViewById(R.id.refreshLayout), -600);
        // Page two brings the remaining three rows: 9 + 3 = 12.
        assertTrue("the next page is appended", AppRun.waitFor(() -> all.getAdapter().getItemCount() == 12));

        // With activity 4 gone, eleven rows remain. A refresh must show one page of nine, not
        // eleven or the earlier twelve, so it restarts from page one.
        Backend.store().delete("active", "id", "4");
        // A downward drag refreshes only from the top of the list; the half-second settle lets the
        // scroll finish first.
        all.scrollToPosition(0);
        assertTrue(AppRun.waitFor(() -> !all.canScrollVertically(-1)));
        AppRun.settle(500);
        AppRun.drag(page(0).findViewById(R.id.refreshLayout), 600);
        assertTrue("a refresh starts again at page 1", AppRun.waitFor(() -> all.getAdapter().getItemCount() == 9));

        // Tab 2 holds a single row, activity 2.
        RecyclerView lectures = list(2, 1);
        assertTrue(AppRun.texts(hub).contains("人工智能前沿讲座"));
        // Deleting the only row makes the refreshed answer empty, and the list must drop its old
        // row rather than keep it.
        Backend.store().delete("active", "id", "2");
        AppRun.drag(page(2).findViewById(R.id.refreshLayout), 600);
        assertTrue("an empty refresh empties the tab", AppRun.waitFor(() -> lectures.getAdapter().getItemCount() == 0));
        // Other tabs keep their own lists: tab 4 still shows a full first page of nine.
        assertEquals(9, list(4, 9).getAdapter().getItemCount());
    }

    @Test
    public void aRowOpensTheDetailTheAuthorOrTheSignUp() {
        // User 1 is logged in, so the price button signs up instead of opening login. Activity 3
        // gets no tickets left and activity 1 takes tickets from an outside link, so rows 1 and 3
        // take the other two branches.
        loggedIn("1");
        Backend.store().find("active", "3").put("count", "0");
        Backend.store().find("active", "1").putAll(new Store.Row("is_three", "1", "three_url", "http://tickets.example/gala"));
        openHub();
        // Rows run from newest to oldest: row 0 is activity 4, row 1 is activity 3, and row 3 is
        // activity 1.
        RecyclerView all = list(0, 4);

        click(all, 0, 0);
        Intent detail = shadowOf(hub).getNextStartedActivity();
        assertEquals(HuoDongDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("4", detail.getStringExtra("active_id"));
        // The header area opens the author's page, here user 2, the author of activity 4.
        click(all, 0, R.id.llheader);
        Intent author = shadowOf(hub).getNextStartedActivity();
        assertEquals(NewPersonalIndexActivity.class.getName(), author.getComponent().getClassName());
        assertEquals("2", author.getStringExtra("uid"));

        click(all, 0, R.id.huodong_price);
        Intent signUp = shadowOf(hub).getNextStartedActivity();
        assertEquals(HuoDongSignUpActivity.class.getName(), signUp.getComponent().getClassName());
        assertEquals("4", signUp.getStringExtra("aid"));
        assertEquals("校园十佳歌手大赛", signUp.getStringExtra("aname"));
        // The extra carries activity 4's stored count, 100.
        assertEquals("100", signUp.getStringExtra("active_count"));

        // Row 1 is activity 3 with its count set to 0. It shows a toast, and the null check that
        // follows proves nothing was started.
        click(all, 1, R.id.huodong_price);
        assertEquals("暂时没有多余的票了", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(hub).getNextStartedActivity());

        // Row 3 is activity 1 with is_three 1, so the price opens a confirm dialog instead of the
        // sign-up.
        click(all, 3, R.id.huodong_price);
        Dialog booking = ShadowDialog.getLatestDialog();
        booking.findViewById(R.id.custom_dialog_cancel).performClick();
        assertNull("cancel opens nothing", shadowOf(hub).getNextStartedActivity());
        click(all, 3, R.id.huodong_price);
        // Confirming hands three_url to a VIEW intent rather than to an activity of the app.
        ShadowDialog.getLatestDialog().findViewById(R.id.custom_dialog_confirm).performClick();
        Intent ticket = shadowOf(hub).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, ticket.getAction());
        assertEquals("http://tickets.example/gala", ticket.getDataString());
    }

    @Test
    public void signingUpFromAListNeedsAnAccount() {
        // No user is logged in here, and the two rows take different routes: the all tab's row
        // sends the sign-up press to login, while the row on tab 3 opens SignUpActivity.
        openHub();
        click(list(0, 4), 0, R.id.huodong_price);
        assertEquals(LoginActivity.class.getName(), shadowOf(hub).getNextStartedActivity().getComponent().getClassName());
        click(list(3, 1), 0, R.id.huodong_price);
        assertEquals(SignUpActivity.class.getName(), shadowOf(hub).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aFailedLoadOffersARetry() {
        // The backend is down before the hub opens, so the first load fails and the retry view
        // appears instead of the tabs.
        Backend.down(true);
        MainActivity main = startMain();
        main.findViewById(R.id.home_active).performClick();
        hub = (HuoDongActivity) AppRun.next(main);
        View retry = hub.findViewById(R.id.rv_request_fail);
        assertTrue(AppRun.waitFor(() -> retry.getVisibility() == View.VISIBLE));
        // The backend comes back before the press, so the retried load can build all six tabs and
        // hide the retry view.
        Backend.down(false);
        retry.performClick();
        pager = hub.findViewById(R.id.activity_fragment_container);
        assertTrue(AppRun.waitFor(() -> pager.getAdapter() != null && pager.getAdapter().getCount() == 6));
        assertEquals(View.GONE, retry.getVisibility());
    }

    @Test
    public void theLectureTabShowsItsPictureThatOpensItsPage() {
        openHub();
        // Tab 1 shows a single ResizableImageView instead of a list, and the wait covers its
        // asynchronous image load.
        ResizableImageView picture = page(1).findViewById(R.id.content);
        assertTrue(AppRun.waitFor(() -> picture.getDrawable() != null));
        // While logged out, the press goes to login. After loggedIn, the same press opens the page
        // in WebViewActivity with activity 2's id in the url.
        picture.performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(hub).getNextStartedActivity().getComponent().getClassName());
        loggedIn("1");
        picture.performClick();
        Intent page = shadowOf(hub).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), page.getComponent().getClassName());
        assertEquals("http://app-server.example/index.php/Home/Active/page2/id/2", page.getStringExtra("url"));

        // With the backend down, the pull-down still starts a refresh, and that refresh must end
        // after the request fails so the spinner does not stay on.
        Backend.down(true);
        SmartRefreshLayout refresh = page(1).findViewById(R.id.refreshLayout);
        AppRun.drag(refresh, 600);
        assertTrue(refresh.isRefreshing());
        assertTrue("a failed refresh ends", AppRun.waitFor(() -> !refresh.isRefreshing()));
    }

    @Test
    public void aSingleActivityTypeStillGetsItsTab() {
        // Removing three of the five stored types leaves the all tab plus two type tabs, three in
        // all.
        for (String type : new String[]{"比赛", "公益", "文艺"}) {
            Backend.store().delete("active_type", "name", type);
        }
        MainActivity main = startMain();
        main.findViewById(R.id.home_active).performClick();
        hub = (HuoDongActivity) AppRun.next(main);
        pager = hub.findViewById(R.id.activity_fragment_container);
        assertTrue(AppRun.waitFor(() -> pager.getAdapter() != null && pager.getAdapter().getCount() == 3));
        // The remaining type tabs keep their order and titles.
        assertEquals("讲座", pager.getAdapter().getPageTitle(2).toString());
    }

    @Test
    public void aFailedDownloadClosesItsProgress() {
        // Raising the stored version code to 2 makes the check offer the update dialog.
        Backend.store().table("version").get(0).put("versioncode", "2");
        openHub();
        // the hub itself never asks for the version, so the test asks through its presenter
        new HuoDongPresenter(hub).getVersionInfo();
        assertTrue(AppRun.waitFor(() -> ShadowDialog.getLatestDialog() instanceof CheckVersionDialog));
        // The version row is deleted before the update button is pressed, so the download that
        // follows fails.
        Backend.store().delete("version");
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_update_now).performClick();
        assertTrue(AppRun.waitFor(() -> "下载失败".equals(ShadowToast.getTextOfLatestToast())));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());

        // Clearing the toasts lets the second wait see a new failure toast rather than the one
        // just shown.
        ShadowToast.reset();
        // The version row was deleted above, so the second check needs a fresh one.
        Backend.store().insert("version", new Store.Row("versioncode", "2", "versionname", "1.1", "apk", "tianshuai_1.1.apk"));
        // commitNow attaches the fragment at once, so its own version check starts without further
        // steps.
        hub.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new HuoDongFragment()).commitNow();
        assertTrue("the old tab copy checks the version itself",
                AppRun.waitFor(() -> ShadowDialog.getLatestDialog() instanceof CheckVersionDialog && ShadowDialog.getLatestDialog().isShowing()));
        Backend.store().delete("version");
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_update_now).performClick();
        assertTrue(AppRun.waitFor(() -> "下载失败".equals(ShadowToast.getTextOfLatestToast())));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void onlyAnOrganisationPublishes() {
        openHub();
        View publish = hub.findViewById(R.id.toolbar_iv_publish);
        publish.performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(hub).getNextStartedActivity().getComponent().getClassName());
        // User 3 is refused with a toast, and the null check that follows proves nothing was
        // started.
        loggedIn("3");
        publish.performClick();
        assertEquals("“组织认证/企业认证”用户才可以发布噢~", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(hub).getNextStartedActivity());
        loggedIn("2");
        // The status is written to shared preferences after loggedIn, so the publish check reads 4
        // for user 2.
        SPUtils.put(app(), "identification_status", "4");
        publish.performClick();
        Intent next = shadowOf(hub).getNextStartedActivity();
        assertEquals(NewDiscoveryPublishActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(0, next.getIntExtra("type", -1));
    }
}
