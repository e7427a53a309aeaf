/*
 * Checks a fresh news item's detail, reached from home through the 发现 list to its newest item.
 * openController navigates there and builds DiscoveryDetailActivity from the recorded intent. It
 * waits for the comments and the title, and it keeps main and discovery in fields so tests can go
 * back to the dynamics feed and the news list afterwards. row() finds a comment row by its exact
 * text through a depth-first search of each visible row. longPressAndPick reaches the private
 * mPopupMenu by reflection and fires one of its items. Tests log in as user 3 or user 2, or stay
 * logged out to reach the login screen.
 */
package com.veltarel.tianshuai.tianshuai.freshnews;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.support.v7.widget.PopupMenu;
import android.view.Menu;
import android.widget.TextView;

import backend.Backend;
import backend.Store;

import com.veltarel.tianshuai.tianshuai.AppRun;
import com.veltarel.tianshuai.tianshuai.AppTest;
import com.veltarel.tianshuai.tianshuai.R;
import com.veltarel.tianshuai.tianshuai.activity.MainActivity;
import com.veltarel.tianshuai.tianshuai.activity.ShowImageFromWebActivity;
import com.veltarel.tianshuai.tianshuai.freshnews.view.DiscoveryActivity;
import com.veltarel.tianshuai.tianshuai.mine.ui.LoginActivity;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** A fresh news item's article, like, comments, replies, their likes and deletes, copy and share. */
public class DiscoveryDetailActivityTest extends AppTest {

    /**
     * Reused by openController when a test has already started the main screen, for example after
     * selecting the dynamics tab.
     */
    private MainActivity main;
    /**
     * Kept so that a test can read the news list row after the detail has changed its like count.
     */
    private DiscoveryActivity discovery;

    /** Home → 发现 → the newest fresh news. */
    private ActivityController<DiscoveryDetailActivity> openController() {
        if (main == null) {
            main = startMain();
        }
        main.findViewById(R.id.home_discovery).performClick();
        discovery = (DiscoveryActivity) AppRun.next(main);
        RecyclerView list = discovery.findViewById(R.id.news_recycler_view);
        // The seeded data has three fresh news items; row 0 is the newest.
        assertTrue(AppRun.waitFor(() -> list.getAdapter().getItemCount() == 3));
        AppRun.settle(100);
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        // The tap only records the start, so the detail is built here and set up from that intent.
        ActivityController<DiscoveryDetailActivity> controller = Robolectric.buildActivity(DiscoveryDetailActivity.class,
                shadowOf(discovery).getNextStartedActivity()).setup();
        DiscoveryDetailActivity detail = controller.get();
        // Both the comments and the title must be loaded before any test starts clicking.
        assertTrue(AppRun.waitFor(() -> comments(detail).getAdapter().getItemCount() > 0
                && AppRun.texts(detail).contains("期末复习资料共享指南")));
        AppRun.settle(100);
        return controller;
    }

    private DiscoveryDetailActivity open() {
        return openController().get();
    }

    /** The comment row that shows the text. */
    private static View row(DiscoveryDetailActivity detail, String text) {
        RecyclerView list = comments(detail);
        // A one-slot array lets the lambda store the row it finds, because a lambda can only
        // capture effectively final locals.
        View[] row = new View[1];
        AppRun.waitFor(() -> {
            // The loop does not break, so when several rows show the text the last one wins.
            for (int i = 0; i < list.getChildCount(); i++) {
                if (shows(list.getChildAt(i), text)) {
                    row[0] = list.getChildAt(i);
                }
            }
            return row[0] != null;
        });
        if (row[0] == null) {
            // The message lists every text on the screen, so a missing row is easy to diagnose.
            throw new AssertionError("no row shows " + text + ": " + AppRun.texts(detail));
        }
        return row[0];
    }

    private static boolean shows(View view, String text) {
        // Only an exact match on the whole text counts; partial matches are not accepted.
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return true;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            if (shows(((ViewGroup) view).getChildAt(i), text)) {
                return true;
            }
        }
        return false;
    }

    private static RecyclerView comments(DiscoveryDetailActivity detail) {
        return detail.findViewById(R.id.discovery_detail_recycler);
    }

    private static void send(DiscoveryDetailActivity detail, String text) {
        ((EditText) detail.findViewById(R.id.discovery_detail_edit)).setText(text);
        detail.findViewById(R.id.discovery_detail_send).performClick();
    }

    /** Long-presses the row and picks the item of the menu that pops up. */
    private static void longPressAndPick(DiscoveryDetailActivity detail, View row, int item) throws Exception {
        AppRun.longPress(row);
        // The menu is read from the activity's private field, because the long press does not hand
        // it back.
        Field popup = DiscoveryDetailActivity.class.getDeclaredField("mPopupMenu");
        popup.setAccessible(true);
        Menu menu = ((PopupMenu) popup.get(detail)).getMenu();
        // The item must be visible for this row; for example, delete is only expected on rows
        // where it is offered.
        assertTrue("the item shows", menu.findItem(item).isVisible());
        menu.performIdentifierAction(item, 0);
    }

    private static String likes(DiscoveryDetailActivity detail) {
        return ((TextView) detail.findViewById(R.id.discovery_detail_like)).getText().toString();
    }

    @Test
    public void showsTheArticleCommentsAndLikes() throws Exception {
        loggedIn("3");
        main = startMain();
        ((TabLayout) main.findViewById(R.id.tl_main_tabs)).getTabAt(2).select();
        RecyclerView dynamics = main.findViewById(R.id.rv_dynamics);
        assertTrue(AppRun.waitFor(() -> dynamics.getAdapter() != null && dynamics.getAdapter().getItemCount() >= 4));
        AppRun.settle(100);
        // The first dynamic's like count is read before the detail opens, to show later that
        // liking news leaves the dynamics feed alone.
        String dynamicLikes = ((TextView) dynamics.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.num_like)).getText().toString();
        DiscoveryDetailActivity detail = open();

        List<String> texts = AppRun.texts(detail);
        assertTrue(texts.toString(), texts.containsAll(List.of("陈一鸣", "青岚大学学生会", "542", "已赞")));
        // Two likes with 已赞 shown means user 3 is one of the two who liked the item.
        assertEquals("2", likes(detail));
        assertTrue(shadowOf((WebView) detail.findViewById(R.id.discovery_detail_web)).getLastLoadDataWithBaseURL().data.contains("<p>学生会整理了各学院的复习资料，欢迎大家取用。</p>"));
        // Three rows: the replies are listed as rows of their own next to the comments.
        assertEquals("the reply and the two comments, newest first", 3, comments(detail).getAdapter().getItemCount());
        assertTrue(texts.toString(), texts.contains("回复@王小川: 在第二个文件夹里"));

        detail.findViewById(R.id.discovery_detail_praise).performClick();
        // User 3 had liked the item, so the tap takes the like back: the count goes from 2 to 1
        // and the stored row is removed.
        assertTrue(AppRun.waitFor(() -> "1".equals(likes(detail))));
        assertTrue(AppRun.texts(detail).contains("赞"));
        assertEquals(0, Backend.store().count("fresh_praise", "fid", "3", "uid", "3"));
        RecyclerView list = discovery.findViewById(R.id.news_recycler_view);
        AppRun.settle(100);
        // The news list row in the discovery screen shows the new count of 1 too.
        assertEquals("the list row follows", "1", ((TextView) list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.discovery_like)).getText().toString());
        assertEquals("the dynamics feed keeps its own likes", dynamicLikes,
                ((TextView) dynamics.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.num_like)).getText().toString());

        // the article's pictures open full screen
        shadowOf((WebView) detail.findViewById(R.id.discovery_detail_web)).performSuccessfulPageLoadClientCallbacks();
        // After the page-load callbacks, the script bridge registered as imagelistener is called
        // by reflection, the way the page's script would call it.
        Object page = shadowOf((WebView) detail.findViewById(R.id.discovery_detail_web)).getJavascriptInterface("imagelistener");
        Method read = page.getClass().getMethod("readImageUrl", String.class);
        read.setAccessible(true);
        // Registers one picture URL, so opening index 0 shows the viewer's counter as 1/1.
        read.invoke(page, "http://www.campus.example/Public/Home/Uploads/freshcover/fresh_notes.jpg");
        Method openImage = page.getClass().getMethod("openImage", int.class);
        openImage.setAccessible(true);
        openImage.invoke(page, 0);
        ShowImageFromWebActivity picture = (ShowImageFromWebActivity) AppRun.next(detail);
        assertTrue(AppRun.texts(picture).contains("1/1"));
    }

    @Test
    public void commentsRepliesLikesAndDeletes() throws Exception {
        loggedIn("3");
        DiscoveryDetailActivity detail = open();

        // The comment button makes the input box visible before anything is sent.
        detail.findViewById(R.id.discovery_detail_comment).performClick();
        assertEquals(View.VISIBLE, detail.findViewById(R.id.discovery_detail_ll_comment).getVisibility());
        send(detail, "谢谢分享");
        assertTrue(AppRun.waitFor(() -> AppRun.texts(detail).contains("谢谢分享")));
        // Two comments by user 3: the one already seeded plus the new one.
        assertEquals(2, Backend.store().count("fresh_comment", "fid", "3", "uid", "3"));

        row(detail, "资料很全，谢谢学生会").performClick();
        // Tapping another user's comment makes it the reply target, and the hint names that
        // comment's author.
        assertEquals("回复林晓雨", ((EditText) detail.findViewById(R.id.discovery_detail_edit)).getHint().toString());
        send(detail, "不客气");
        assertTrue(AppRun.waitFor(() -> AppRun.texts(detail).contains("回复@林晓雨: 不客气")));
        Store.Row reply = Backend.store().where("fresh_reply", "form_uid", "3").get(0);
        // The reply is stored under comment 1 and addressed to uid 1, the author of that comment.
        assertEquals("1", reply.s("cid"));
        assertEquals("1", reply.s("to_uid"));

        row(detail, "资料很全，谢谢学生会").findViewById(R.id.huodong_comment_praise).performClick();
        // Comment 1 had one like; user 3's like brings it to 2, and the row's label follows.
        assertTrue(AppRun.waitFor(() -> Backend.store().count("fresh_comment_praise", "cid", "1") == 2));
        assertTrue(AppRun.waitFor(() -> "2".equals(((TextView) row(detail, "资料很全，谢谢学生会")
                .findViewById(R.id.huodong_comment_praise)).getText().toString())));
        row(detail, "回复@王小川: 在第二个文件夹里").findViewById(R.id.huodong_comment_praise).performClick();
        // A reply row's praise writes a reply-like for reply 1, not a comment-like.
        assertTrue(AppRun.waitFor(() -> Backend.store().count("fresh_reply_praise", "rid", "1", "uid", "3") == 1));
        AppRun.settle(200);

        longPressAndPick(detail, row(detail, "有高数的吗"), R.id.item_copy);
        // Copy puts the row's text on the clipboard and shows a toast.
        assertEquals("有高数的吗", ((ClipboardManager) app().getSystemService(Context.CLIPBOARD_SERVICE)).getText().toString());
        assertEquals("已复制", ShadowToast.getTextOfLatestToast());
        assertEquals("the long press opens no reply box", View.GONE, detail.findViewById(R.id.discovery_detail_ll_comment).getVisibility());

        longPressAndPick(detail, row(detail, "谢谢分享"), R.id.item_delete);
        AppRun.settle(200);
        // Five rows before (three seeded rows, the new comment and the new reply); deleting the
        // new comment leaves 4.
        assertEquals(4, comments(detail).getAdapter().getItemCount());
        longPressAndPick(detail, row(detail, "有高数的吗"), R.id.item_delete);
        AppRun.settle(200);
        // Both of user 3's comments are now gone from the store.
        assertEquals(0, Backend.store().count("fresh_comment", "uid", "3"));
        List<String> texts = AppRun.texts(detail);
        assertTrue("the other rows stay", texts.contains("资料很全，谢谢学生会") && texts.contains("回复@林晓雨: 不客气"));
        assertTrue(texts.toString(), !texts.contains("有高数的吗"));
        row(detail, "资料很全，谢谢学生会").findViewById(R.id.huodong_comment_praise).performClick();
        // The row now sits lower in the list; tapping its praise again removes user 3's like on
        // comment 1, which proves the row still acts on comment 1.
        assertTrue("a row below the deleted ones likes its own comment",
                AppRun.waitFor(() -> Backend.store().count("fresh_comment_praise", "cid", "1", "uid", "3") == 0));
        // Deleting the reply through its own menu removes user 3's only reply from the store.
        longPressAndPick(detail, row(detail, "回复@林晓雨: 不客气"), R.id.item_delete);
        assertTrue(AppRun.waitFor(() -> Backend.store().count("fresh_reply", "form_uid", "3") == 0));
    }

    @Test
    public void shareAnswersThatWeChatIsMissingAndQqShared() {
        // No login is set; sharing works without one.
        DiscoveryDetailActivity detail = open();
        detail.findViewById(R.id.discovery_detail_share).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.rb_wechat_friends).performClick();
        // WeChat is not installed on the device, so picking it only shows a toast.
        assertEquals("您尚未安装微信", ShadowToast.getTextOfLatestToast());
        detail.findViewById(R.id.discovery_detail_share).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.rb_qq_friends).performClick();
        // The QQ share reports success only after scheduled work has run.
        AppRun.settle(100);
        assertEquals("分享成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void likeAndCommentNeedALogin() {
        // Logged out: both praise and comment send the user to the login screen instead of acting.
        ActivityController<DiscoveryDetailActivity> controller = openController();
        DiscoveryDetailActivity detail = controller.get();
        detail.findViewById(R.id.discovery_detail_praise).performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(detail).getNextStartedActivity().getComponent().getClassName());
        detail.findViewById(R.id.discovery_detail_comment).performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(detail).getNextStartedActivity().getComponent().getClassName());

        // back from logging in
        loggedIn("2");
        // Pausing and resuming is what makes the detail read the new login.
        controller.pause().resume();
        detail.findViewById(R.id.discovery_detail_praise).performClick();
        assertTrue(AppRun.waitFor(() -> Backend.store().count("fresh_praise", "fid", "3", "uid", "2") == 1));
        // User 2 had not liked the item, so the count rises from 2 to 3.
        assertTrue(AppRun.waitFor(() -> "3".equals(likes(detail))));

        detail.findViewById(R.id.discovery_detail_comment).performClick();
        send(detail, "   ");
        AppRun.settle(300);
        // Whitespace-only text is not sent; the item keeps its two seeded comments.
        assertEquals("a blank comment is not sent", 2, Backend.store().count("fresh_comment", "fid", "3"));
    }

    @Test
    public void aGoneItemInvitesNoComments() {
        main = startMain();
        main.findViewById(R.id.home_discovery).performClick();
        discovery = (DiscoveryActivity) AppRun.next(main);
        RecyclerView list = discovery.findViewById(R.id.news_recycler_view);
        assertTrue(AppRun.waitFor(() -> list.getAdapter().getItemCount() == 3));
        AppRun.settle(100);
        // The item is deleted after its list row is bound, so the tap still opens the detail but
        // the detail's load fails.
        Backend.store().delete("fresh", "id", "3");
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        DiscoveryDetailActivity detail = (DiscoveryDetailActivity) AppRun.next(discovery);
        // When the load fails, the empty-comments invitation is shown in place of comments.
        assertTrue(AppRun.waitFor(() -> AppRun.texts(detail).contains("还没有评论，来抢个沙发吧！")));
        assertTrue("the failed load takes the spinner away", AppRun.waitFor(() -> !ShadowDialog.getLatestDialog().isShowing()));
    }
}
