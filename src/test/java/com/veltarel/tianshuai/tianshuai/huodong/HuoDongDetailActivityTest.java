/*
 * Checks an activity's detail screen, reached by tapping a hot activity on the home tab. openHot
 * builds HuoDongDetailActivity from the recorded intent and waits for its comments header. It
 * keeps the controller in a field so a test can pause and resume that detail after logging in. The
 * tests follow, collect, praise, comment, reply and delete as user 1, and each step is checked in
 * the shown texts and in the backend store. Popup menus are driven through the ListView of the
 * latest popup window. The last test covers login prompts, sold-out tickets and an activity id
 * that does not exist.
 */
package com.veltarel.tianshuai.tianshuai.huodong;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import backend.Backend;

import com.veltarel.tianshuai.tianshuai.AppRun;
import com.veltarel.tianshuai.tianshuai.AppTest;
import com.veltarel.tianshuai.tianshuai.R;
import com.veltarel.tianshuai.tianshuai.activity.MainActivity;
import com.veltarel.tianshuai.tianshuai.easeui.EaseChatActivity;
import com.veltarel.tianshuai.tianshuai.mine.ui.LoginActivity;

import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** An activity's detail, opened from the home tab's hot activities: follow, collect, praise, comments. */
public class HuoDongDetailActivityTest extends AppTest {

    /**
     * Set by every openHot call; only the most recently opened detail can be paused and resumed
     * through it.
     */
    private ActivityController<HuoDongDetailActivity> controller;

    private HuoDongDetailActivity openHot(int row) {
        MainActivity main = startMain();
        RecyclerView hot = main.findViewById(R.id.rv_hot_active);
        // The home tab lists three hot activities; the wait holds until the adapter exists and
        // holds all three.
        assertTrue(AppRun.waitFor(() -> hot.getAdapter() != null && hot.getAdapter().getItemCount() == 3));
        AppRun.settle(100);
        hot.findViewHolderForAdapterPosition(row).itemView.performClick();
        controller = Robolectric.buildActivity(HuoDongDetailActivity.class, shadowOf(main).getNextStartedActivity()).setup();
        HuoDongDetailActivity detail = controller.get();
        // The 最新评论 header shows once the detail has loaded.
        assertTrue(AppRun.waitFor(() -> AppRun.texts(detail).contains("最新评论")));
        return detail;
    }

    private static View row(RecyclerView list, int position) {
        // Waits until the position is bound, because rows can still be rebinding after an insert.
        assertTrue(AppRun.waitFor(() -> list.findViewHolderForAdapterPosition(position) != null));
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Clicks the popup menu's item with this title. */
    private static void clickMenu(String title) {
        // The menu's items are held in a ListView somewhere inside the popup's content view; the
        // first one found is used.
        ListView items = findList(shadowOf(app()).getLatestPopupWindow().getContentView());
        for (int i = 0; i < items.getAdapter().getCount(); i++) {
            if (title.equals(((MenuItem) items.getAdapter().getItem(i)).getTitle().toString())) {
                // Clicking by position goes through the list's item-click listener; no item view
                // is passed.
                items.performItemClick(null, i, 0);
                return;
            }
        }
        throw new AssertionError("no menu item " + title);
    }

    private static ListView findList(View view) {
        // Depth-first: returns the first ListView found and null if the tree holds none.
        if (view instanceof ListView) {
            return (ListView) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            ListView list = findList(((ViewGroup) view).getChildAt(i));
            if (list != null) {
                return list;
            }
        }
        return null;
    }

    private static void send(HuoDongDetailActivity detail, String text) {
        ((EditText) detail.findViewById(R.id.huodong_detail_edit)).setText(text);
        detail.findViewById(R.id.huodong_detail_send).performClick();
    }

    @Test
    public void showsTheActivityAndTakesFollowsCollectsPraisesAndComments() {
        loggedIn("1");
        HuoDongDetailActivity detail = openHot(0);
        List<String> texts = AppRun.texts(detail);
        // Among the texts: 已报名1/剩余票数200 is the ticket line; the last entry is a seeded reply shown
        // as a row of its own.
        for (String shown : new String[]{"人工智能前沿讲座", "陈一鸣", "图书馆报告厅", "已报名1/剩余票数200", "免费", "13800000002",
                "回复@王小川: 不需要，人来就行"}) {
            assertTrue(shown + " in " + texts, texts.contains(shown));
        }
        // The description page loads the URL built for activity 2, the first hot activity.
        assertEquals("http://www.host.example/index.php/Home/Active/part_app/id/2",
                shadowOf((WebView) detail.findViewById(R.id.huodong_detail_web)).getLastLoadedUrl());
        RecyclerView comments = detail.findViewById(R.id.huodong_detail_recycler);
        assertEquals(3, comments.getAdapter().getItemCount());

        // User 1 already followed the sponsor, user 2, so the tap unfollows and the stored follow
        // row goes away.
        detail.findViewById(R.id.huodong_detail_attention).performClick();
        assertTrue(AppRun.waitFor(() -> "取消关注成功!".equals(ShadowToast.getTextOfLatestToast())));
        assertEquals(0, Backend.store().count("follow", "form_uid", "1", "to_uid", "2"));
        detail.findViewById(R.id.huodong_detail_like).performClick();
        assertTrue(AppRun.waitFor(() -> AppRun.texts(detail).contains("已收藏")));
        assertEquals(1, Backend.store().count("collect", "uid", "1", "aid", "2"));
        detail.findViewById(R.id.detail_praise).performClick();
        assertTrue(AppRun.waitFor(() -> AppRun.texts(detail).contains("已赞")));
        assertEquals(1, Backend.store().count("active_thing", "uid", "1", "aid", "2"));

        detail.findViewById(R.id.huodong_detail_comment).performClick();
        send(detail, "几点签到？");
        // The new comment brings the list from three rows to four.
        assertTrue(AppRun.waitFor(() -> comments.getAdapter().getItemCount() == 4));
        // The comment's content is matched in the encoded form the store holds.
        assertEquals(1, Backend.store().count("active_comment", "aid", "2", "uid", "1", "content", "%E5%87%A0%E7%82%B9%E7%AD%BE%E5%88%B0%EF%BC%9F"));
        row(comments, 0).findViewById(R.id.huodong_comment_praise).performClick();
        assertTrue(AppRun.waitFor(() -> Backend.store().count("active_comment_thing", "uid", "1") == 1));
        // Row 0 is the new comment; its praise label shows 1 after the like.
        assertTrue(AppRun.waitFor(() -> "1".equals(((TextView) row(comments, 0).findViewById(R.id.huodong_comment_praise)).getText().toString())));

        row(comments, 0).performClick();
        send(detail, "七点");
        assertTrue(AppRun.waitFor(() -> comments.getAdapter().getItemCount() == 5));
        assertTrue(AppRun.texts(detail).contains("回复@林晓雨: 七点"));
        // Tapping one's own comment and sending makes a reply from user 1 to user 1 under comment
        // 3, the id the new comment received.
        assertEquals(1, Backend.store().count("active_reply", "cid", "3", "form_uid", "1", "to_uid", "1"));
    }

    @Test
    public void deletesOnesOwnRepliesAndComments() {
        loggedIn("1");
        HuoDongDetailActivity detail = openHot(0);
        RecyclerView comments = detail.findViewById(R.id.huodong_detail_recycler);
        detail.findViewById(R.id.huodong_detail_comment).performClick();
        send(detail, "几点签到？");
        assertTrue(AppRun.waitFor(() -> comments.getAdapter().getItemCount() == 4));
        row(comments, 0).performClick();
        send(detail, "七点");
        assertTrue(AppRun.waitFor(() -> comments.getAdapter().getItemCount() == 5));

        // Row 0 now holds the new reply. A long press opens the menu without setting a reply
        // target.
        AppRun.longPress(row(comments, 0));
        assertEquals("the long press opens no reply box", View.GONE, detail.findViewById(R.id.huodong_detail_ll_comment).getVisibility());
        clickMenu("删除");
        assertTrue(AppRun.waitFor(() -> Backend.store().count("active_reply", "form_uid", "1") == 0));
        row(comments, 0).performLongClick();
        clickMenu("删除");
        // One comment by user 1 is still stored after the new one is deleted.
        assertTrue(AppRun.waitFor(() -> Backend.store().count("active_comment", "uid", "1") == 1));
        // Deleting the reply and the comment brings the list back to its three seeded rows.
        assertEquals(3, comments.getAdapter().getItemCount());
        assertTrue(AppRun.texts(detail).contains("回复@王小川: 不需要，人来就行"));

        // the rows below the deleted ones are not rebound: their head and praise act on their own item
        row(comments, 0).findViewById(R.id.huodong_comment_ll_head).performClick();
        // The head of row 0 opens the profile of uid 2, the author of that row's item.
        assertEquals("2", shadowOf(detail).getNextStartedActivity().getStringExtra("uid"));
        row(comments, 2).findViewById(R.id.huodong_comment_praise).performClick();
        // Row 2's praise likes comment 1, its own item, even though the rows above it were
        // deleted.
        assertTrue(AppRun.waitFor(() -> Backend.store().count("active_comment_thing", "cid", "1", "uid", "1") == 1));
    }

    @Test
    public void consultsTheSponsorFindsThePlaceAndShares() {
        loggedIn("1");
        HuoDongDetailActivity detail = openHot(0);
        detail.findViewById(R.id.huodong_detail_consult).performClick();
        // Consulting starts the chat with the sponsor as a single chat (chatType 1), passing the
        // sponsor's id and nickname.
        Intent chat = shadowOf(detail).getNextStartedActivity();
        assertEquals(EaseChatActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals("2", chat.getStringExtra("userId"));
        assertEquals("陈一鸣", chat.getStringExtra("userNickname"));
        assertEquals(1, chat.getIntExtra("chatType", 0));
        // Building the chat from that intent checks that the extras are enough to set it up.
        Robolectric.buildActivity(EaseChatActivity.class, chat).setup();

        detail.findViewById(R.id.huodong_detail_location).performClick();
        // Picks the map app by its label in the dialog; Baidu Maps is not installed, so only a
        // toast follows.
        clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "百度地图");
        assertEquals("未安装百度地图", ShadowToast.getTextOfLatestToast());
        detail.findViewById(R.id.toolbar_iv_share).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.rb_wechat_friends).performClick();
        assertEquals("您尚未安装微信", ShadowToast.getTextOfLatestToast());
    }

    private static void clickText(View view, String text) {
        // Clicks every view in the tree whose whole text matches, not only the first one.
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            view.performClick();
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            clickText(((ViewGroup) view).getChildAt(i), text);
        }
    }

    @Test
    public void asksALoginAndReportsSoldOutAndAFailedLoad() {
        // A ticket count of "0" on activity 2, set before opening, is what makes signing up report
        // that no tickets are left.
        Backend.store().find("active", "2").put("count", "0");
        HuoDongDetailActivity detail = openHot(0);
        // Logged out, each of these six controls, including signing up, starts the login screen.
        for (int id : new int[]{R.id.huodong_detail_attention, R.id.huodong_detail_like, R.id.detail_praise,
                R.id.huodong_detail_comment, R.id.huodong_detail_consult, R.id.huodong_detail_sign}) {
            detail.findViewById(id).performClick();
            assertEquals(LoginActivity.class.getName(), shadowOf(detail).getNextStartedActivity().getComponent().getClassName());
        }
        loggedIn("1");
        detail.findViewById(R.id.huodong_detail_sign).performClick();
        assertEquals("暂时没有多余的票了", ShadowToast.getTextOfLatestToast());
        // An empty count on activity 3 must be treated as sold out too.
        Backend.store().find("active", "3").put("count", "");
        HuoDongDetailActivity noCount = Robolectric.buildActivity(HuoDongDetailActivity.class,
                new Intent(app(), HuoDongDetailActivity.class).putExtra("active_id", "3")).setup().get();
        assertTrue(AppRun.waitFor(() -> AppRun.texts(noCount).contains("校园植树志愿活动")));
        noCount.findViewById(R.id.huodong_detail_sign).performClick();
        assertEquals("an empty ticket count is sold out", "暂时没有多余的票了", ShadowToast.getTextOfLatestToast());
        // Pausing and resuming the first detail makes it pick up user 1's login before the praise.
        controller.pause().resume();
        detail.findViewById(R.id.detail_praise).performClick();
        assertTrue("back from logging in, a praise sends the uid", AppRun.waitFor(() -> Backend.store().count("active_thing", "uid", "1", "aid", "2") == 1));

        HuoDongDetailActivity gone = Robolectric.buildActivity(HuoDongDetailActivity.class,
                new Intent(app(), HuoDongDetailActivity.class).putExtra("active_id", "99")).setup().get();
        // Activity 99 is not in the store, so the detail shows 请求失败 and finishes.
        assertTrue(AppRun.waitFor(gone::isFinishing));
        assertEquals("请求失败", ShadowToast.getTextOfLatestToast());
    }
}
