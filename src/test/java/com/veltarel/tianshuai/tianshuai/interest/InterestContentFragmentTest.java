/*
 * Drives the interest tab's video list through the real main screen and checks both what it shows
 * and what the backend store records. interestTab opens a given category page and waits for a
 * known title. row and find then locate that title's list item so that its buttons can be tapped,
 * and more opens the item's action dialog from it. mark reads back the up/down row that a tap
 * wrote. Paging is driven by pulling the SmartRefreshLayout, and item counts are then compared
 * with the videos seeded in the store.
 */
package com.veltarel.tianshuai.tianshuai.interest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.veltarel.tianshuai.tianshuai.AppRun;
import com.veltarel.tianshuai.tianshuai.AppTest;
import com.veltarel.tianshuai.tianshuai.R;
import com.veltarel.tianshuai.tianshuai.activity.MainActivity;
import com.veltarel.tianshuai.tianshuai.mine.ui.LoginActivity;
import com.veltarel.tianshuai.tianshuai.mine.ui.NewPersonalIndexActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import backend.Backend;
import backend.Store;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** A video's up/down, report, share, its user and its detail from the interest tab; paging. */
public class InterestContentFragmentTest extends AppTest {

    /**
     * Selects the second main tab, waits for the category pages to exist, then switches to the
     * requested page and waits until its title is on screen, so callers always get a loaded list.
     */
    private static MainActivity interestTab(int page, String title) {
        MainActivity main = startMain();
        ((TabLayout) main.findViewById(R.id.tl_main_tabs)).getTabAt(1).select();
        ViewPager pager = main.findViewById(R.id.vp_content);
        // Three pages match the three categories the test data provides, shown as 搞笑, 音乐 and 运动 in
        // InterestFragmentTest.
        assertTrue(AppRun.waitFor(() -> pager.getAdapter() != null && pager.getAdapter().getCount() == 3));
        pager.setCurrentItem(page);
        assertTrue(AppRun.waitFor(() -> AppRun.texts(main).contains(title)));
        return main;
    }

    /** The list row that shows the title. */
    static View row(MainActivity main, String title) {
        // The title must be shown: find returns null otherwise, and the climb below would then
        // throw.
        View view = find(main.getWindow().getDecorView(), title);
        // Climbs until the parent is the RecyclerView itself, so the result is the whole list item
        // and not just the title text inside it.
        while (!(view.getParent() instanceof RecyclerView)) {
            view = (View) view.getParent();
        }
        return view;
    }

    private static View find(View view, String text) {
        // Only views that are actually shown may match, so a hidden view with the same text is
        // never picked; the text must match exactly.
        if (view.isShown() && view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        // Depth-first and in child order, so the first matching view in layout order wins.
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                View found = find(((android.view.ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * Taps the row's more button and returns the newest dialog, which is the share/action sheet
     * the tests work with.
     */
    private static Dialog more(MainActivity main, String title) {
        row(main, title).findViewById(R.id.btn_more).performClick();
        AppRun.settle(50);
        return ShadowDialog.getLatestDialog();
    }

    private static String mark(String vid, String uid) {
        java.util.List<Store.Row> rows = Backend.store().where("video_praise", "vid", vid, "uid", uid);
        // Yields "" when no row exists, otherwise the praise value; the first test shows "1" after
        // an up and "2" after a down.
        return rows.isEmpty() ? "" : rows.get(0).s("praise");
    }

    @Test
    public void upDownReportShareUserAndDetail() {
        // User 2 is not the video's author, so the follow button is offered and ends up writing a
        // form_uid 2 to_uid 3 row.
        loggedIn("2");
        MainActivity main = interestTab(0, "军训时的意外合唱");

        Dialog share = more(main, "军训时的意外合唱");
        share.findViewById(R.id.btn_share_up).performClick();
        assertTrue(AppRun.waitFor(() -> mark("3", "2").equals("1")));
        share.findViewById(R.id.btn_share_up).performClick();
        // Up is a toggle: the second tap deletes the row instead of writing a second one.
        assertTrue("a second up takes it back", AppRun.waitFor(() -> mark("3", "2").isEmpty()));
        share.findViewById(R.id.btn_share_down).performClick();
        assertTrue(AppRun.waitFor(() -> mark("3", "2").equals("2")));
        // While a down is recorded, an up is refused with a toast and the value stays "2"; the
        // count below proves no second row was added for vid 3.
        share.findViewById(R.id.btn_share_up).performClick();
        AppRun.settle(300);
        assertEquals("您已经踩过这个视频哟~", ShadowToast.getTextOfLatestToast());
        assertEquals("2", mark("3", "2"));
        assertEquals(1, Backend.store().count("video_praise", "vid", "3"));
        TextView follow = share.findViewById(R.id.btn_share_followed);
        follow.performClick();
        assertTrue("关注 follows the author", AppRun.waitFor(() -> "已关注".equals(follow.getText().toString())));
        assertEquals(1, Backend.store().count("follow", "form_uid", "2", "to_uid", "3"));

        // WeChat is not installed in the test environment, so sharing there only shows a toast,
        // while the QQ share below reports success.
        share.findViewById(R.id.rb_wechat_friends).performClick();
        assertEquals("您尚未安装微信", ShadowToast.getTextOfLatestToast());
        // Each further action starts from a freshly opened action sheet, taken again through more.
        more(main, "军训时的意外合唱").findViewById(R.id.rb_qq_friends).performClick();
        AppRun.settle(100);
        assertEquals("分享成功", ShadowToast.getTextOfLatestToast());

        more(main, "军训时的意外合唱").findViewById(R.id.btn_share_report).performClick();
        Dialog report = ShadowDialog.getLatestDialog();
        report.findViewById(R.id.rb_report_ad).performClick();
        report.findViewById(R.id.btn_submit).performClick();
        assertTrue(AppRun.waitFor(() -> "举报成功，感谢您的反馈。".equals(ShadowToast.getTextOfLatestToast())));
        // The ad reason is stored as the Chinese label 广告 in the content column.
        assertEquals("广告", Backend.store().where("video_report", "vid", "3", "uid", "2").get(0).s("content"));

        // The user area of the row opens the author's personal page with uid "3", while a tap on
        // the rest of the row opens the detail screen.
        row(main, "军训时的意外合唱").findViewById(R.id.rl_user_info_container).performClick();
        Intent user = shadowOf(main).getNextStartedActivity();
        assertEquals(NewPersonalIndexActivity.class.getName(), user.getComponent().getClassName());
        assertEquals("3", user.getStringExtra("uid"));
        row(main, "军训时的意外合唱").performClick();
        Intent detail = shadowOf(main).getNextStartedActivity();
        assertEquals(InterestVideoDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("3", detail.getStringExtra("vid"));
        // The detail screen also receives the category name of the page the video came from.
        assertEquals("搞笑", detail.getStringExtra("typeName"));
    }

    @Test
    public void aDownVideoShowsOnlyDownAndAnEmptyOtherReasonIsNotSent() {
        loggedIn("1");
        // Seeds a down ("2") by user 1 on video 9 before the list loads, so the sheet must start
        // in the down state.
        Backend.store().insert("video_praise", new Store.Row("vid", "9", "uid", "1", "praise", "2"));
        MainActivity main = interestTab(2, "清晨环湖跑");
        Dialog share = more(main, "清晨环湖跑");
        TextView up = share.findViewById(R.id.btn_share_up);
        // Index 1 of getCompoundDrawables is the top drawable; it must still be the plain up icon,
        // because only the down button is marked.
        assertEquals(R.drawable.ic_share_up, shadowOf(up.getCompoundDrawables()[1]).getCreatedFromResId());

        share.findViewById(R.id.btn_share_report).performClick();
        // Choosing the other reason opens a second dialog with a free-text field, and that dialog
        // becomes the latest one.
        ShadowDialog.getLatestDialog().findViewById(R.id.other_reason).performClick();
        Dialog other = ShadowDialog.getLatestDialog();
        other.findViewById(R.id.btn_submit).performClick();
        // Submitting with an empty field only shows a toast; the count check after the text is
        // entered proves that exactly one report is then stored.
        assertEquals("还没输入内容哟~", ShadowToast.getTextOfLatestToast());
        ((EditText) other.findViewById(R.id.et_content)).setText("标题与内容不符");
        AppRun.settle(1100);
        other.findViewById(R.id.btn_submit).performClick();
        assertTrue(AppRun.waitFor(() -> Backend.store().count("video_report", "content", "标题与内容不符") == 1));
    }

    @Test
    public void loggedOutUpAndReportGoToLogin() {
        MainActivity main = interestTab(0, "军训时的意外合唱");
        Dialog share = more(main, "军训时的意外合唱");
        share.findViewById(R.id.btn_share_up).performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        share.findViewById(R.id.btn_share_report).performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        assertEquals(0, Backend.store().count("video_praise", "vid", "3"));
    }

    @Test
    public void loadingMoreContinuesAfterTheLastShownVideo() {
        // Adds 14 older published videos (status "1") to 搞笑, with create_time falling as i rises,
        // so they sort after the seeded ones.
        for (int i = 1; i <= 14; i++) {
            Backend.store().insert("video", new Store.Row("uid", "1", "type_name", "搞笑", "title", "旧视频" + i,
                    "content", "", "cover", "video_cat.jpg", "url", "video_cat.mp4", "view", "1",
                    "create_time", String.valueOf(1700000000 - i), "status", "1"));
        }
        MainActivity main = interestTab(0, "军训时的意外合唱");
        RecyclerView list = (RecyclerView) row(main, "军训时的意外合唱").getParent();
        // The first page holds 15 items, although the category now holds 17, as the count after
        // the first load-more shows.
        assertEquals(15, list.getAdapter().getItemCount());
        // Loading more only starts from the end of the list, so the last item is brought into view
        // first.
        list.scrollToPosition(14);
        AppRun.settle(100);
        SmartRefreshLayout refresh = (SmartRefreshLayout) list.getParent();
        // A negative drag pulls up to load more and a positive one pulls down to refresh: 15 + 2
        // gives 17.
        AppRun.drag(refresh, -300);
        assertTrue(AppRun.waitFor(() -> list.getAdapter().getItemCount() == 17));
        list.scrollToPosition(16);
        AppRun.settle(300);
        // A second pull at the end has nothing more to load; the refresh that follows must still
        // reset the paging.
        AppRun.drag(refresh, -300);
        AppRun.settle(300);
        list.scrollToPosition(0);
        AppRun.settle(100);
        AppRun.drag(refresh, 600);
        // The refresh puts the list back to the first 15 items.
        assertTrue(AppRun.waitFor(() -> list.getAdapter().getItemCount() == 15));
        AppRun.settle(300);
        list.scrollToPosition(14);
        AppRun.settle(100);
        AppRun.drag(refresh, -300);
        // If the refresh did not reset the paging position, this pull would continue after item 17
        // and load nothing.
        assertTrue("after a refresh, pulling up loads again", AppRun.waitFor(() -> list.getAdapter().getItemCount() == 17));
    }

    @Test
    public void loadingMoreAfterAFailedFirstLoadShowsTheFirstPage() {
        MainActivity main = interestTab(0, "军训时的意外合唱");
        // With the backend down, switching to the third page makes that page's first load fail.
        Backend.down(true);
        ViewPager pager = main.findViewById(R.id.vp_content);
        pager.setCurrentItem(2);
        assertTrue(AppRun.waitFor(() -> "请求数据失败".equals(ShadowToast.getTextOfLatestToast())));
        Backend.down(false);
        View page = null;
        // The category pages are child fragments of the main screen's fragments; the one with the
        // user-visible hint set is the page now on screen.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            for (Fragment child : f.getChildFragmentManager().getFragments()) {
                if (child.getUserVisibleHint() && child instanceof InterestContentFragment) {
                    page = child.getView();
                }
            }
        }
        // A pull-up on a page whose first load failed must fetch the first page, so its first
        // title appears.
        AppRun.drag(page.findViewById(R.id.srl_my_refresh_layout), -300);
        assertTrue(AppRun.waitFor(() -> AppRun.texts(main).contains("清晨环湖跑")));
    }
}
