/*
 * Walks a logged-in user through a post's detail screen, opened from a dynamics feed row, and
 * checks each action both on screen and in the backend store that the app's requests reach. The
 * static helpers are shared with other tests. feed selects the dynamics tab and waits for its four
 * seeded rows. feedRow binds rows in order up to a position. send types into the detail's input
 * and taps send. Each test starts the main screen and opens a detail through AppRun.next, then
 * polls with AppRun.waitFor, because answers only arrive while the main looper runs.
 */
package com.veltarel.tianshuai.tianshuai.dongtai;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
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
import com.veltarel.tianshuai.tianshuai.adapter.DynamicComment_RVAdapter;
import com.veltarel.tianshuai.tianshuai.dongtai.view.DynamicDetailActivity;
import com.veltarel.tianshuai.tianshuai.entity.DynamicDetailBean;

import backend.Backend;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.robolectric.Shadows.shadowOf;

/** A post's detail, opened from its feed row: follow, like, comment, reply, likes and deletes. */
public class DynamicDetailTest extends AppTest {

    /**
     * Tab index 2 holds the dynamics list. The wait for exactly four rows pins the seeded feed, so
     * a changed seed fails here and not in a later row lookup.
     */
    static RecyclerView feed(MainActivity main) {
        ((TabLayout) main.findViewById(R.id.tl_main_tabs)).getTabAt(2).select();
        RecyclerView list = main.findViewById(R.id.rv_dynamics);
        assertTrue(AppRun.waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 4));
        return list;
    }

    /**
     * Returns the bound row view at a position. Scrolling to every earlier position first makes
     * the list bind rows 0 through position one at a time, and each wait ensures that holder
     * exists before the next scroll. For position 1 the loop scrolls to 0, then to 1.
     */
    static View feedRow(RecyclerView list, int position) {
        for (int p = 0; p <= position; p++) { // the rows bind in order, as a finger scrolls them
            int row = p;
            list.scrollToPosition(row);
            assertTrue(AppRun.waitFor(() -> list.findViewHolderForAdapterPosition(row) != null));
        }
        // Non-null here because the loop's last wait already saw the holder for this position.
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /**
     * Expects the id to name a TextView (a button counts). An id that is not on the screen fails
     * with an exception, not an empty string.
     */
    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    static void send(Activity activity, String text) {
        ((EditText) activity.findViewById(R.id.dynamic_detail_edit)).setText(text);
        activity.findViewById(R.id.dynamic_detail_send).performClick();
    }

    @Test
    public void followsLikesCommentsRepliesAndDeletes() {
        // User 1 opens feed row 1, which in the seed order is post 3 by user 3, so following
        // stores a follow row from 1 to 3.
        loggedIn("1");
        MainActivity main = startMain();
        RecyclerView list = feed(main);
        feedRow(list, 1).findViewById(R.id.dynamic_content).performClick();
        Activity detail = AppRun.next(main);
        assertTrue(detail instanceof DynamicDetailActivity);
        // Waits for both the post text and the unfollowed label, so the detail request has
        // answered before any click.
        assertTrue(AppRun.waitFor(() -> AppRun.texts(detail).contains("有没有一起周末去爬山的同学？")
                && "关注".equals(text(detail, R.id.dynamic_detail_attention))));

        detail.findViewById(R.id.dynamic_detail_attention).performClick();
        assertTrue(AppRun.waitFor(() -> "已关注".equals(text(detail, R.id.dynamic_detail_attention))));
        // Exactly one follow row is expected, so a doubled request would also fail this count.
        assertEquals(1, Backend.store().count("follow", "form_uid", "1", "to_uid", "3"));

        detail.findViewById(R.id.dynamic_detail_praise).performClick();
        // The like count and the likers summary line must both read one, so the post starts with
        // no likes.
        assertTrue(AppRun.waitFor(() -> "1".equals(text(detail, R.id.dynamic_detail_praise))
                && AppRun.texts(detail).contains("1人觉得很赞")));

        send(detail, "我报名");
        // The new comment is looked for only inside the comment list, not the post body, and the
        // header then counts one comment.
        assertTrue(AppRun.waitFor(() -> AppRun.texts(detail.findViewById(R.id.dynamic_detail_recycler)).contains("我报名")));
        assertEquals("全部1条评论", text(detail, R.id.dynamic_detail_comment_num));

        RecyclerView comments = detail.findViewById(R.id.dynamic_detail_recycler);
        // Position 0 is the comment just sent, the only comment on post 3.
        comments.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.dynamic_comment_praise).performClick();
        assertTrue(AppRun.waitFor(() -> Backend.store().count("dynamic_comment_thing", "uid", "1") == 1));

        // Since the comment is the user's own, the first action sheet item leads to the confirm
        // dialog, and confirming removes it.
        comments.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.dynamic_comment_more).performClick();
        ((ViewGroup) ShadowDialog.getLatestDialog().findViewById(R.id.action_sheet_items)).getChildAt(0).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.custom_dialog_confirm).performClick();
        assertTrue(AppRun.waitFor(() -> "全部0条评论".equals(text(detail, R.id.dynamic_detail_comment_num))));
        assertEquals(0, Backend.store().count("dynamic_comment", "did", "3"));

        // Finishing the detail returns to the feed. Row 1 must show the like and the removed
        // comment, while row 0 (relay 4) keeps its own count of 1, so the update did not spill
        // into a neighbour.
        detail.finish();
        TextView likes = feedRow(list, 1).findViewById(R.id.num_like);
        assertTrue(AppRun.waitFor(() -> "1".equals(likes.getText().toString())));
        assertEquals("0", ((TextView) feedRow(list, 1).findViewById(R.id.num_comment)).getText().toString());
        assertEquals("the other rows stay", "1", ((TextView) feedRow(list, 0).findViewById(R.id.num_like)).getText().toString());
    }

    @Test
    public void repliesToACommentAndListsTheLikers() {
        // Feed row 3 is post 1, whose two seeded comments let the test reply to the second one.
        loggedIn("1");
        MainActivity main = startMain();
        RecyclerView list = feed(main);
        feedRow(list, 3).findViewById(R.id.dynamic_content).performClick();
        Activity detail = AppRun.next(main);
        RecyclerView comments = detail.findViewById(R.id.dynamic_detail_recycler);
        assertTrue(AppRun.waitFor(() -> comments.getAdapter().getItemCount() == 2));
        comments.scrollToPosition(1);
        assertTrue(AppRun.waitFor(() -> comments.findViewHolderForAdapterPosition(1) != null));

        // Tapping a comment row, not its menu, turns the input into a reply to that comment's
        // author, shown in the hint.
        comments.findViewHolderForAdapterPosition(1).itemView.performClick();
        assertEquals("回复王小川", ((EditText) detail.findViewById(R.id.dynamic_detail_edit)).getHint().toString());
        comments.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.dynamic_comment_more).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.action_sheet_cancel).performClick(); // the own comment's menu, cancelled
        // The reply is stored under comment 2, from user 1 to user 3, the author of the tapped
        // comment.
        send(detail, "七点");
        assertTrue(AppRun.waitFor(() -> AppRun.texts(comments).toString().contains("七点")));
        assertEquals(1, Backend.store().count("dynamic_reply", "cid", "2", "form_uid", "1", "to_uid", "3"));

        // The avatar strip opens the likers screen, which must list both likers of post 1.
        detail.findViewById(R.id.avatars_container).performClick();
        Activity likers = AppRun.next(detail);
        assertTrue(AppRun.waitFor(() -> AppRun.texts(likers).containsAll(java.util.Arrays.asList("林晓雨", "王小川"))));
    }

    @Test
    public void aDynamicGoneMeanwhileShowsAnError() {
        // The row is bound before its dynamic is deleted from the store, so the tap opens a detail
        // for an id the backend no longer has.
        loggedIn("1");
        MainActivity main = startMain();
        View row = feedRow(feed(main), 1);
        Backend.store().delete("dynamics", "id", "3");
        row.findViewById(R.id.dynamic_content).performClick();
        Activity detail = AppRun.next(main);
        assertTrue(AppRun.waitFor(() -> "数据获取出错，请稍后重试".equals(ShadowToast.getTextOfLatestToast())));
        // After the failed load, the latest dialog, the loading one, must not still be showing.
        assertFalse("the loading dialog closes", ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void listsAllRepliesOfACommentAndDeletesOnesOwn() {
        // User 2 opens post 1. Both comments must be laid out before the second comment's nested
        // reply list is read.
        loggedIn("2");
        MainActivity main = startMain();
        feedRow(feed(main), 3).findViewById(R.id.dynamic_content).performClick();
        Activity detail = AppRun.next(main);
        RecyclerView comments = detail.findViewById(R.id.dynamic_detail_recycler);
        assertTrue(AppRun.waitFor(() -> comments.getAdapter().getItemCount() == 2));
        assertTrue("both comments are laid out", AppRun.waitFor(() -> comments.getChildCount() == 2));
        comments.scrollToPosition(1);
        assertTrue(AppRun.waitFor(() -> comments.findViewHolderForAdapterPosition(1) != null));
        // This nested list belongs to comment 2, and tapping its first reply opens the screen of
        // all replies to that comment.
        RecyclerView replies = comments.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.comment_reply_recycler);
        replies.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_reply).performClick();
        Activity all = AppRun.next(detail);
        assertTrue(all instanceof CommentReplyActivity);
        assertTrue(AppRun.waitFor(() -> AppRun.texts(all).toString().contains("六点半开始入场")));

        ((EditText) all.findViewById(R.id.comment_reply_edit)).setText("不用排队");
        // A reply from this screen is stored under comment 2, from user 2 to user 3, and its
        // content is matched in percent-encoded form.
        all.findViewById(R.id.comment_reply_send).performClick();
        assertTrue(AppRun.waitFor(() -> AppRun.texts(all).toString().contains("不用排队")));
        assertEquals(1, Backend.store().count("dynamic_reply", "cid", "2", "form_uid", "2", "to_uid", "3", "content", "%E4%B8%8D%E7%94%A8%E6%8E%92%E9%98%9F"));

        RecyclerView list = all.findViewById(R.id.reply_recycler);
        assertEquals("both replies are laid out", 2, list.getChildCount());
        TextView first = list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_reply);
        // The first reply's text carries clickable spans. The last one opens an AlertDialog, and
        // confirming it must leave comment 2 with one reply of its two.
        android.text.style.ClickableSpan[] spans = ((android.text.Spanned) first.getText())
                .getSpans(0, first.getText().length(), android.text.style.ClickableSpan.class);
        spans[spans.length - 1].onClick(first);
        ((android.support.v7.app.AlertDialog) ShadowDialog.getLatestDialog())
                .getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        assertTrue(AppRun.waitFor(() -> Backend.store().count("dynamic_reply", "cid", "2") == 1));
    }

    @Test
    public void aRowBelowARemovedCommentActsOnItsOwnComment() {
        // User 3 wrote comment 2. After comment 1 leaves the adapter, the row at position 0 must
        // act on comment 2: the hint, the own-comment delete option, the reply screen's comment id
        // and the like all point to it.
        loggedIn("3");
        MainActivity main = startMain();
        feedRow(feed(main), 3).findViewById(R.id.dynamic_content).performClick();
        Activity detail = AppRun.next(main);
        RecyclerView comments = detail.findViewById(R.id.dynamic_detail_recycler);
        assertTrue(AppRun.waitFor(() -> comments.getChildCount() == 2));
        ((DynamicComment_RVAdapter) comments.getAdapter()).removeItem(0);
        assertTrue(AppRun.waitFor(() -> comments.getChildCount() == 1));
        View row = comments.findViewHolderForAdapterPosition(0).itemView;

        row.performClick();
        assertEquals("回复王小川", ((EditText) detail.findViewById(R.id.dynamic_detail_edit)).getHint().toString());
        row.findViewById(R.id.dynamic_comment_more).performClick();
        assertTrue("its own comment can be deleted", AppRun.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("删除"));
        RecyclerView replies = row.findViewById(R.id.comment_reply_recycler);
        replies.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_reply).performClick();
        // The started intent is read without being launched. Its serialized comment extra must be
        // comment 2, not the removed one.
        Intent all = shadowOf(detail).getNextStartedActivity();
        assertEquals("2", ((DynamicDetailBean.DataBean.CommentBean) all.getSerializableExtra("reply")).getId());
        row.findViewById(R.id.dynamic_comment_praise).performClick();
        assertTrue(AppRun.waitFor(() -> Backend.store().count("dynamic_comment_thing", "cid", "2", "uid", "3") == 1));
    }

    @Test
    public void aDeletedReplyLeavesTheOtherCommentsReplies() {
        // Adds a reply by user 2 to comment 1 of post 1, so both comments carry a reply.
        Backend.store().insert("dynamic_reply", new backend.Store.Row("did", "1", "cid", "1", "form_uid", "2", "to_uid", "1",
                "content", "谢谢捧场", "create_time", "1735115000"));
        loggedIn("2");
        MainActivity main = startMain();
        feedRow(feed(main), 3).findViewById(R.id.dynamic_content).performClick();
        DynamicDetailActivity detail = (DynamicDetailActivity) AppRun.next(main);
        RecyclerView comments = detail.findViewById(R.id.dynamic_detail_recycler);
        assertTrue(AppRun.waitFor(() -> comments.getChildCount() == 2 && AppRun.texts(comments).toString().contains("谢谢捧场")));

        // Calls deleteReply directly on the first reply of the comment at position 0, which is
        // comment 1. The second comment's seeded reply must survive the redraw.
        detail.deleteReply(0, 0);
        assertTrue(AppRun.waitFor(() -> !AppRun.texts(comments).toString().contains("谢谢捧场")));
        assertTrue("the next comment keeps its reply", AppRun.texts(comments).toString().contains("六点半开始入场"));
    }
}
