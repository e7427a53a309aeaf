/*
 * Tests the video detail screen, reached the way a user reaches it, by tapping a row in the
 * interest list. It checks the video page, the comment list in time and hot order with paging, and
 * the comment, reply, praise, delete and follow actions, each checked against the backend store.
 * comments and comment read the list rows that are currently laid out; menuItem taps an entry in
 * the popup that a tap on a comment opens. Logged-out use leads to login, and a video that fails
 * to load closes the screen.
 */
package com.veltarel.tianshuai.tianshuai.interest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.veltarel.tianshuai.tianshuai.AppRun;
import com.veltarel.tianshuai.tianshuai.AppTest;
import com.veltarel.tianshuai.tianshuai.R;
import com.veltarel.tianshuai.tianshuai.activity.MainActivity;
import com.veltarel.tianshuai.tianshuai.mine.ui.LoginActivity;

import backend.Backend;
import backend.Store;

import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

/** The video detail: its page, comments and replies in time or hot order, paging, and the actions on them. */
public class InterestVideoDetailActivityTest extends AppTest {

    /** Opens the video from the interest tab's first category, as a user does. */
    private static InterestVideoDetailActivity open(String title) {
        MainActivity main = startMain();
        ((TabLayout) main.findViewById(R.id.tl_main_tabs)).getTabAt(1).select();
        assertTrue(AppRun.waitFor(() -> AppRun.texts(main).contains("军训时的意外合唱")));
        ((RecyclerView) InterestContentFragmentTest.row(main, "军训时的意外合唱").getParent()).scrollToPosition(2);
        assertTrue(AppRun.waitFor(() -> AppRun.texts(main).contains(title)));
        InterestContentFragmentTest.row(main, title).performClick();
        // The row tap starts the detail screen, and AppRun.next gives it back as a running
        // activity.
        InterestVideoDetailActivity detail = (InterestVideoDetailActivity) AppRun.next(main);
        assertTrue(AppRun.waitFor(() -> AppRun.texts(detail).contains(title)));
        return detail;
    }

    private static List<String> comments(Activity detail) {
        RecyclerView list = detail.findViewById(R.id.rv_reply);
        List<String> texts = new java.util.ArrayList<>();
        // Reads only the laid-out child views, so it shows what is on screen rather than the
        // adapter's full count.
        for (int i = 0; i < list.getChildCount(); i++) {
            texts.add(((TextView) list.getChildAt(i).findViewById(R.id.tv_reply_content)).getText().toString());
        }
        return texts;
    }

    private static View comment(Activity detail, String text) {
        RecyclerView list = detail.findViewById(R.id.rv_reply);
        for (int i = 0; i < list.getChildCount(); i++) {
            // Matching the end of the text also finds reply rows, which show as "回复 name : text".
            if (((TextView) list.getChildAt(i).findViewById(R.id.tv_reply_content)).getText().toString().endsWith(text)) {
                return list.getChildAt(i);
            }
        }
        // The failure message lists the texts that were present, to show what was found instead.
        throw new AssertionError(text + " not in " + comments(detail));
    }

    /** Taps the item of the popup menu that a tap on a comment shows. */
    private static void menuItem(int position) {
        PopupWindow popup = shadowOf(app()).getLatestPopupWindow();
        // The menu's ListView is found depth-first within the popup's content view.
        ListView items = findList(popup.getContentView());
        // Position and the adapter's id are passed the way a real tap on that row would pass them.
        items.performItemClick(null, position, items.getAdapter().getItemId(position));
    }

    private static ListView findList(View view) {
        if (view instanceof ListView) {
            return (ListView) view;
        }
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                ListView found = findList(((android.view.ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static void send(Activity detail, String text) {
        ((EditText) detail.findViewById(R.id.et_video_reply)).setText(text);
        detail.findViewById(R.id.btn_submit_reply).performClick();
    }

    @Test
    public void showsTheVideoPageAndItsCommentsInTimeOrHotOrderPageByPage() {
        loggedIn("1");
        InterestVideoDetailActivity detail = open("宿舍里的猫又在偷吃零食");
        List<String> texts = AppRun.texts(detail);
        assertTrue(texts.toString(), texts.contains("王小川"));
        assertTrue(texts.toString(), texts.contains("南湖师范学院"));
        assertTrue("other videos of the category", texts.contains("军训时的意外合唱"));
        assertEquals("1", ((TextView) detail.findViewById(R.id.tv_video_up)).getText().toString());
        // The video is shown in a WebView whose URL ends in the video's id.
        assertTrue(shadowOf((WebView) detail.findViewById(R.id.wv_video_container)).getLastLoadedUrl()
                .endsWith("/index.php/Home/Video/video_web/id/1"));
        assertTrue(AppRun.waitFor(() -> comments(detail).size() == 3));
        // The order is newest first: the 2 comments and 1 reply in the data give 3 rows, with the
        // reply right under its comment.
        assertEquals(List.of("这只猫我见过", "回复 陈一鸣 : 在三号楼下见过它", "哈哈哈太可爱了"), comments(detail));

        detail.findViewById(R.id.btn_order_by).performClick();
        shadowOf(app()).getLatestPopupWindow().getContentView().findViewById(R.id.action_order_by_hot).performClick();
        // Hot order moves 哈哈哈太可爱了 to the top.
        assertTrue(AppRun.waitFor(() -> comments(detail).indexOf("哈哈哈太可爱了") == 0));
        detail.findViewById(R.id.btn_order_by).performClick();
        shadowOf(app()).getLatestPopupWindow().getContentView().findViewById(R.id.action_order_by_time).performClick();
        assertTrue("newest first again", AppRun.waitFor(() -> comments(detail).indexOf("这只猫我见过") == 0));

        for (int i = 1; i <= 8; i++) {
            // The eight new comments are newer than the seeded ones, giving 10 comments and 1
            // reply, 11 rows in all.
            Backend.store().insert("video_comment", new Store.Row("vid", "1", "uid", "2", "content", "第" + i + "条",
                    "create_time", String.valueOf(1734906000 + i)));
        }
        RecyclerView list = detail.findViewById(R.id.rv_reply);
        AppRun.drag(detail.findViewById(R.id.srl_my_refresh_layout), 300);
        // A refresh shows only the first page of 8 rows.
        assertTrue(AppRun.waitFor(() -> list.getAdapter().getItemCount() == 8));
        ((View) list.getParent().getParent()).scrollTo(0, 100000);
        AppRun.drag(detail.findViewById(R.id.srl_my_refresh_layout), -300);
        // Loading more adds the remaining 3 rows: 8 + 3 = 11.
        assertTrue(AppRun.waitFor(() -> list.getAdapter().getItemCount() == 11));
    }

    @Test
    public void commentReplyPraiseDeleteAndFollow() throws Exception {
        loggedIn("1");
        InterestVideoDetailActivity detail = open("宿舍里的猫又在偷吃零食");
        assertTrue(AppRun.waitFor(() -> comments(detail).size() == 3));

        send(detail, "我家的猫也这样");
        assertTrue(AppRun.waitFor(() -> comments(detail).contains("我家的猫也这样")));
        // Index 1 is user 1's second comment on video 1; the first one is the seeded 哈哈哈太可爱了.
        Store.Row added = Backend.store().where("video_comment", "vid", "1", "uid", "1").get(1);
        // Content is stored URL-encoded, so it is decoded before the compare; the comment is
        // addressed to the author, uid 3.
        assertEquals("我家的猫也这样", URLDecoder.decode(added.s("content"), StandardCharsets.UTF_8.name()));
        assertEquals("3", added.s("to_uid"));

        comment(detail, "这只猫我见过").performClick();
        // On someone else's comment the first menu entry is reply, which sets the input hint to
        // that commenter.
        menuItem(0);
        assertEquals("回复 陈一鸣", ((EditText) detail.findViewById(R.id.et_video_reply)).getHint().toString());
        AppRun.settle(1100);
        EditText input = detail.findViewById(R.id.et_video_reply);
        input.setText("真的吗");
        // The keyboard's send action submits just as the button does.
        input.onEditorAction(EditorInfo.IME_ACTION_SEND);
        assertTrue(AppRun.waitFor(() -> comments(detail).contains("回复 陈一鸣 : 真的吗")));
        Store.Row reply = Backend.store().where("video_reply", "form_uid", "1").get(0);
        // The reply is stored against comment 2 and its writer, uid 2.
        assertEquals("2", reply.s("cid"));
        assertEquals("2", reply.s("to_uid"));

        TextView up = comment(detail, "这只猫我见过").findViewById(R.id.tv_reply_up);
        up.performClick();
        // The count changes on the tap itself, before the store write that is polled below.
        assertEquals("1", up.getText().toString());
        assertTrue(AppRun.waitFor(() -> Backend.store().count("video_comment_thing", "cid", "2", "uid", "1") == 1));
        TextView replyUp = comment(detail, "在三号楼下见过它").findViewById(R.id.tv_reply_up);
        replyUp.performClick();
        assertTrue(AppRun.waitFor(() -> Backend.store().count("video_reply_thing", "rid", "1", "uid", "1") == 1));

        comment(detail, "哈哈哈太可爱了").performClick();
        // On the user's own comment the first menu entry deletes it; that comment has id 1, hence
        // the find on "1".
        menuItem(0);
        assertTrue(AppRun.waitFor(() -> !comments(detail).contains("哈哈哈太可爱了")));
        assertEquals(null, Backend.store().find("video_comment", "1"));

        TextView follow = detail.findViewById(R.id.tv_is_followed);
        assertEquals("关注", follow.getText().toString());
        follow.performClick();
        assertTrue(AppRun.waitFor(() -> "已关注".equals(follow.getText().toString())));
        assertEquals(1, Backend.store().count("follow", "form_uid", "1", "to_uid", "3"));

        TextView videoUp = detail.findViewById(R.id.tv_video_up);
        videoUp.performClick();
        // User 1 had already praised video 1, so the tap takes the count from 1 to 0 and removes
        // the praise row.
        assertEquals("0", videoUp.getText().toString());
        assertTrue(AppRun.waitFor(() -> Backend.store().count("video_praise", "vid", "1", "uid", "1") == 0));
    }

    @Test
    public void anEmptyCommentIsNotSentALoggedOutUserLogsInAFailedLoadCloses() {
        loggedIn("3");
        InterestVideoDetailActivity detail = open("宿舍里的猫又在偷吃零食");
        // User 3 wrote this video, so no follow button is shown.
        assertEquals("no 关注 on one's own video", View.GONE, detail.findViewById(R.id.tv_is_followed).getVisibility());
        // Text that is only spaces counts as empty: a toast is shown and the comment count stays
        // at 2.
        send(detail, "  ");
        assertEquals("您还什么都没有说呢~", ShadowToast.getTextOfLatestToast());
        assertEquals(2, Backend.store().count("video_comment", "vid", "1"));

        // An empty uid leaves the user logged out; both comment and praise then lead to login
        // without writing anything.
        loggedIn("");
        AppRun.settle(1100);
        send(detail, "你好");
        assertEquals(LoginActivity.class.getName(), shadowOf(detail).getNextStartedActivity().getComponent().getClassName());
        detail.findViewById(R.id.tv_video_up).performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(detail).getNextStartedActivity().getComponent().getClassName());
        assertEquals(2, Backend.store().count("video_comment", "vid", "1"));

        Activity gone = Robolectric.buildActivity(InterestVideoDetailActivity.class,
                new Intent(app(), InterestVideoDetailActivity.class).putExtra("vid", "99")).setup().get();
        assertTrue(AppRun.waitFor(gone::isFinishing));
        assertEquals("获取视频详情失败", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aRejectedCommentCanBeSentAgain() {
        loggedIn("1");
        InterestVideoDetailActivity detail = open("宿舍里的猫又在偷吃零食");
        // Removing the video makes the comment request fail on the server.
        Backend.store().delete("video", "id", "1");
        send(detail, "还在吗");
        assertTrue(AppRun.waitFor(() -> "评论失败".equals(ShadowToast.getTextOfLatestToast())));
        // After the failure the send button is enabled again, so the comment can be resent.
        assertTrue(detail.findViewById(R.id.btn_submit_reply).isEnabled());
    }
}
