/*
 * Exercises the actions available straight from the dynamics feed rows. These are likes, inline
 * comments and replies typed into the main screen's own input, deleting one's own post, shielding
 * someone else's, and forwarding, plus the failure and guest paths. openFeed starts the main
 * screen and fills the main and list fields that row and rowTexts then use, so every test calls it
 * first. row scrolls to a position, waits for its holder and returns a child view. sent gives the
 * URL-encoded form that stored content is compared with. Backend.down(true) is set just before the
 * action whose request is expected to fail.
 */
package com.veltarel.tianshuai.tianshuai.dongtai;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.veltarel.tianshuai.tianshuai.AppRun;
import com.veltarel.tianshuai.tianshuai.AppTest;
import com.veltarel.tianshuai.tianshuai.R;
import com.veltarel.tianshuai.tianshuai.activity.MainActivity;
import com.veltarel.tianshuai.tianshuai.adapter.DynamicAdapter;
import com.veltarel.tianshuai.tianshuai.entity.DynamicCommentAndReplyBean;
import com.veltarel.tianshuai.tianshuai.mine.ui.LoginActivity;

import backend.Backend;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.List;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.robolectric.Shadows.shadowOf;

/** Like, comment, reply, delete and shield from the rows of the dynamics tab. */
public class DynamicFeedActionsTest extends AppTest {

    /** Feed rows of the seed, newest first: relay 4 (user 1), post 3 (user 3), post 2 (user 1), post 1 (user 2). */
    private MainActivity main;
    /**
     * Set by openFeed. Rows are found by adapter position, so positions shift once a row is
     * deleted or shielded.
     */
    private RecyclerView list;

    private void openFeed() {
        main = startMain();
        ((TabLayout) main.findViewById(R.id.tl_main_tabs)).getTabAt(2).select();
        list = main.findViewById(R.id.rv_dynamics);
        assertTrue(AppRun.waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 4));
    }

    /**
     * Jumps straight to the position without binding the rows before it. It looks the holder up
     * again after the wait, so a row rebound since an earlier call still yields the current view.
     */
    private View row(int position, int id) {
        list.scrollToPosition(position);
        assertTrue(AppRun.waitFor(() -> list.findViewHolderForAdapterPosition(position) != null));
        return list.findViewHolderForAdapterPosition(position).itemView.findViewById(id);
    }

    /**
     * row is called only for its scroll and wait. The texts then come from the whole row,
     * including its nested comment list.
     */
    private List<String> rowTexts(int position) {
        row(position, R.id.num_like);
        return AppRun.texts(list.findViewHolderForAdapterPosition(position).itemView);
    }

    /** Content goes to the server URL-encoded, as the app sends it. */
    private static String sent(String text) {
        // UTF-8 is always supported, so the catch only satisfies the checked exception.
        try {
            return URLEncoder.encode(text, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new AssertionError(e);
        }
    }

    /** Clicks the first item of the open action sheet, then the confirm button of the dialog it opens. */
    private static void chooseAndConfirm() {
        // Read first, because after the item click getLatestDialog returns the confirm dialog
        // instead.
        Dialog sheet = ShadowDialog.getLatestDialog();
        ((ViewGroup) sheet.findViewById(R.id.action_sheet_items)).getChildAt(0).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.custom_dialog_confirm).performClick();
    }

    @Test
    public void likesCommentsRepliesDeletesAndShields() {
        // User 1 likes post 3 (row 1) and its own relay 4 (row 0). Both likes must be in the store
        // before the counts are read.
        loggedIn("1");
        openFeed();

        row(1, R.id.num_like).performClick();
        row(0, R.id.num_like).performClick();
        assertTrue(AppRun.waitFor(() -> Backend.store().count("dynamic_thing", "uid", "1", "did", "3") == 1
                && Backend.store().count("dynamic_thing", "uid", "1", "did", "4") == 1));
        assertEquals("1", ((TextView) row(1, R.id.num_like)).getText().toString());
        // Row 0 reads 2 after one click, so relay 4 already had one like.
        assertEquals("2", ((TextView) row(0, R.id.num_like)).getText().toString());
        // Liking post 3 sets its author's (user 3) like mark to 1.
        assertEquals("the author is told", "1", Backend.store().where("marks", "uid", "3").get(0).s("thing"));

        // The comment button opens the input on the main screen itself, which is why the edit and
        // send views are looked up on main.
        row(1, R.id.num_comment).performClick();
        ((EditText) main.findViewById(R.id.dynamic_detail_edit)).setText("我也去");
        main.findViewById(R.id.dynamic_detail_send).performClick();
        // The row shows the new comment as the commenter's name, a full-width colon and the text.
        assertTrue(AppRun.waitFor(() -> rowTexts(1).contains("林晓雨：我也去")));
        assertEquals(1, Backend.store().count("dynamic_comment", "did", "3", "uid", "1", "content", sent("我也去")));
        assertEquals("1", ((TextView) row(1, R.id.num_comment)).getText().toString());
        assertEquals("the like stays once the row is redrawn", "1", ((TextView) row(1, R.id.num_like)).getText().toString());

        row(0, R.id.num_comment).performClick();
        ((EditText) main.findViewById(R.id.dynamic_detail_edit)).setText("一起");
        main.findViewById(R.id.dynamic_detail_send).performClick();
        assertTrue(AppRun.waitFor(() -> Backend.store().count("dynamic_comment", "did", "4", "content", sent("一起")) == 1));

        // Row 3 (post 1) holds its comments and replies in one nested list. Tapping the first
        // entry makes the next send a reply.
        RecyclerView comments = (RecyclerView) row(3, R.id.normal_item_recycler);
        comments.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_reply).performClick();
        ((EditText) main.findViewById(R.id.dynamic_detail_edit)).setText("不见不散");
        main.findViewById(R.id.dynamic_detail_send).performClick();
        // The nested list grows from three entries to four. It is fetched again through row
        // because the row may have been rebound.
        assertTrue(AppRun.waitFor(() -> ((RecyclerView) row(3, R.id.normal_item_recycler)).getAdapter().getItemCount() == 4));
        assertEquals(1, Backend.store().count("dynamic_reply", "did", "1", "form_uid", "1", "content", sent("不见不散")));
        ((RecyclerView) row(3, R.id.normal_item_recycler)).findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.tv_reply).performClick();
        ((EditText) main.findViewById(R.id.dynamic_detail_edit)).setText("好");
        // Replying to entry 2 must store a reply from user 1 under comment 2.
        main.findViewById(R.id.dynamic_detail_send).performClick();
        assertTrue("a reply to a reply of comment 2", AppRun.waitFor(() -> Backend.store().count("dynamic_reply", "cid", "2", "form_uid", "1") == 1));

        // Row 2 is post 2, user 1's own, so the sheet's first item deletes it. The list then has
        // three rows, and the store no longer has the post.
        row(2, R.id.dynamic_more).performClick();
        chooseAndConfirm();
        assertTrue(AppRun.waitFor(() -> list.getAdapter().getItemCount() == 3));
        assertEquals(null, Backend.store().find("dynamics", "2"));

        // Row 1 is still post 3 by user 3, so the first item shields it. The toast is read without
        // a wait, and then the list shrinks to two with post 1 moving up to row 1.
        row(1, R.id.dynamic_more).performClick();
        chooseAndConfirm();
        assertEquals("屏蔽成功", ShadowToast.getTextOfLatestToast());
        assertTrue(AppRun.waitFor(() -> list.getAdapter().getItemCount() == 2 && rowTexts(1).contains("迎新晚会彩排结束，周五晚上七点大礼堂见！")));
        assertEquals(1, Backend.store().count("shield", "uid", "1", "did", "3"));
    }

    @Test
    public void anEmptyCommentIsNotSent() {
        loggedIn("1");
        openFeed();
        // Whitespace-only input must be refused with a toast. settle runs the looper for 300 ms so
        // any request that was sent would have reached the store before the count.
        row(1, R.id.num_comment).performClick();
        ((EditText) main.findViewById(R.id.dynamic_detail_edit)).setText("   ");
        main.findViewById(R.id.dynamic_detail_send).performClick();
        AppRun.settle(300);
        assertEquals("请输入内容哦~", ShadowToast.getTextOfLatestToast());
        assertEquals(0, Backend.store().count("dynamic_comment", "did", "3"));
    }

    @Test
    public void aFailedCommentOrReplyIsReported() {
        loggedIn("1");
        openFeed();
        // The backend goes down only after the feed has loaded, so the comment on relay 4 and then
        // the reply on post 1 each fail with their own toast.
        Backend.down(true);
        row(0, R.id.num_comment).performClick();
        ((EditText) main.findViewById(R.id.dynamic_detail_edit)).setText("一起");
        main.findViewById(R.id.dynamic_detail_send).performClick();
        assertTrue("a comment on the relay", AppRun.waitFor(() -> "评论失败，请稍后重试".equals(ShadowToast.getTextOfLatestToast())));
        RecyclerView comments = (RecyclerView) row(3, R.id.normal_item_recycler);
        comments.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_reply).performClick();
        ((EditText) main.findViewById(R.id.dynamic_detail_edit)).setText("不见不散");
        main.findViewById(R.id.dynamic_detail_send).performClick();
        assertTrue(AppRun.waitFor(() -> "回复失败，请稍后重试".equals(ShadowToast.getTextOfLatestToast())));
    }

    @Test
    public void aGuestIsSentToLogIn() {
        // No login here, so the like tap must start the login screen and store no like for post 3.
        openFeed();
        row(1, R.id.num_like).performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        assertFalse(Backend.store().count("dynamic_thing", "did", "3") > 0);
    }

    @Test
    public void forwardsARowWithAComment() {
        // User 2 forwards post 3, and the forward screen must show the original text.
        loggedIn("2");
        openFeed();
        row(1, R.id.num_reprint).performClick();
        android.app.Activity forward = AppRun.next(main);
        assertTrue(forward instanceof DynamicForwardActivity);
        assertTrue(AppRun.texts(forward).contains("有没有一起周末去爬山的同学？"));
        // isPublished is static, so it is reset before publishing so that the later check proves
        // this forward set it.
        MainActivity.isPublished = false;
        ((EditText) forward.findViewById(R.id.dynamic_forward_content)).setText("算我一个");
        forward.findViewById(R.id.toolbar_btn_publish).performClick();
        assertTrue(AppRun.waitFor(forward::isFinishing));
        // The forward is stored as a new dynamic by user 2 with relay_of 3 and the encoded
        // comment.
        assertEquals(1, Backend.store().count("dynamics", "uid", "2", "relay_of", "3", "content", sent("算我一个")));
        assertTrue(MainActivity.isPublished);
    }

    @Test
    public void aFailedForwardKeepsTheScreenAndItsText() {
        loggedIn("2");
        openFeed();
        row(1, R.id.num_reprint).performClick();
        android.app.Activity forward = AppRun.next(main);
        MainActivity.isPublished = false;
        ((EditText) forward.findViewById(R.id.dynamic_forward_content)).setText("算我一个");
        // Down is set after typing but before publish, so only the publish request fails and the
        // typed text must remain.
        Backend.down(true);
        forward.findViewById(R.id.toolbar_btn_publish).performClick();
        assertTrue(AppRun.waitFor(() -> "转发失败，请稍后重试".equals(ShadowToast.getTextOfLatestToast())));
        assertFalse(forward.isFinishing());
        assertEquals("算我一个", ((EditText) forward.findViewById(R.id.dynamic_forward_content)).getText().toString());
        assertFalse(MainActivity.isPublished);
    }

    @Test
    public void aCommentAddedToARowShowsInThatRow() {
        loggedIn("1");
        openFeed();
        // row(1) binds post 3. Scrolling a further quarter of the list's height also binds post 2
        // while row 1 stays on screen, so there are two holders to tell apart.
        row(1, R.id.num_like);
        list.scrollBy(0, list.getHeight() / 4);
        assertTrue("post 2 is bound after post 3, which stays on screen", AppRun.waitFor(() ->
                list.findViewHolderForAdapterPosition(1) != null && list.findViewHolderForAdapterPosition(2) != null));
        // A comment built by hand, shaped like one from the server. addComment at position 1 must
        // change only that row.
        DynamicCommentAndReplyBean comment = new DynamicCommentAndReplyBean();
        comment.setUid("1");
        comment.setContent("我也去");
        comment.setCreate_time("1735400000");
        comment.setF_name("林晓雨");
        comment.setTable_type("0");
        ((DynamicAdapter) list.getAdapter()).addComment(comment, 1);
        assertTrue(AppRun.waitFor(() -> AppRun.texts(list.findViewHolderForAdapterPosition(1).itemView).contains("林晓雨：我也去")));
        assertFalse(AppRun.texts(list.findViewHolderForAdapterPosition(2).itemView).contains("林晓雨：我也去"));
    }
}
