/*
 * Logs in, starts the main screen and taps the first feed row's forwarded content to open a
 * forwarded dynamic's detail, then drives its like, comment, reply and comment-like controls. Each
 * step is checked twice: once in the shown texts, and once in the rows of the backend store.
 * open() does the navigation for every test. Rows seeded with reply() or Store.insert must be
 * written before open(), because the screen loads them when it opens. The last test deletes the
 * dynamic after the feed row is bound but before the tap, so the detail's load fails.
 */
package com.veltarel.tianshuai.tianshuai.dongtai;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.veltarel.tianshuai.tianshuai.AppRun;
import com.veltarel.tianshuai.tianshuai.AppTest;
import com.veltarel.tianshuai.tianshuai.R;
import com.veltarel.tianshuai.tianshuai.activity.MainActivity;
import com.veltarel.tianshuai.tianshuai.adapter.DynamicRelayComment_RVAdapter;
import com.veltarel.tianshuai.tianshuai.dongtai.view.DynamicDetailActivity;

import backend.Backend;
import backend.Store;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** A forwarded dynamic's detail, from its feed row: like, comment, reply, comment like, the original, removals. */
public class DynamicRelayDetailTest extends AppTest {

    @Test
    public void likesCommentsRepliesAndOpensTheOriginal() {
        // The checks below depend on user 2: seeing the like count fall to 0 after one tap means
        // user 2's like was already stored for dynamic 4.
        loggedIn("2");
        Activity detail = open();
        assertTrue(detail instanceof DynamicRelayDetailActivity);
        RecyclerView comments = detail.findViewById(R.id.dynamic_detail_recycler);
        // Waits for the texts and also for position 0's view holder, because the steps below click
        // that holder directly and would fail on a null.
        assertTrue(AppRun.waitFor(() -> AppRun.texts(detail).containsAll(java.util.Arrays.asList("一起来看晚会吧", "@陈一鸣", "同去同去"))
                && comments.findViewHolderForAdapterPosition(0) != null));
        // Index 1 relies on the order in which AppRun.texts walks the original's box; the second
        // text view there holds the original's content.
        assertEquals("the original's text is in its box", "迎新晚会彩排结束，周五晚上七点大礼堂见！", AppRun.texts(detail.findViewById(R.id.ll_former)).get(1));

        detail.findViewById(R.id.dynamic_detail_praise).performClick();
        assertTrue("user 2 had liked it: the like is taken back",
                AppRun.waitFor(() -> "0".equals(DynamicDetailTest.text(detail, R.id.dynamic_detail_praise))));
        // No like rows remain for dynamic 4, so the forward's only like was user 2's and the tap
        // removed it from the store, not just from the label.
        assertEquals(0, Backend.store().count("dynamic_thing", "did", "4"));

        comments.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.dynamic_comment_praise).performClick();
        // Liking comment 4 adds exactly one row for user 2, so the comment row's praise acts on
        // its own comment id.
        assertTrue(AppRun.waitFor(() -> Backend.store().count("dynamic_comment_thing", "cid", "4", "uid", "2") == 1));

        // Two taps in a row on the same comment still leave it as the reply target; the hint then
        // names that comment's author.
        comments.findViewHolderForAdapterPosition(0).itemView.performClick();
        comments.findViewHolderForAdapterPosition(0).itemView.performClick();
        assertEquals("回复王小川", ((EditText) detail.findViewById(R.id.dynamic_detail_edit)).getHint().toString());
        DynamicDetailTest.send(detail, "我也去");
        assertTrue(AppRun.waitFor(() -> AppRun.texts(comments).toString().contains("我也去")));
        // The stored reply goes from user 2 to user 3, the author of comment 4, under both the
        // comment id and the dynamic id.
        assertEquals(1, Backend.store().count("dynamic_reply", "did", "4", "cid", "4", "form_uid", "2", "to_uid", "3"));

        // Tapping a comment and then dragging the scroll view clears the reply target, so the next
        // send becomes a plain comment with the hint 说几句.
        comments.findViewHolderForAdapterPosition(0).itemView.performClick();
        AppRun.drag(detail.findViewById(R.id.nstScrollView), -30);
        assertEquals("说几句", ((EditText) detail.findViewById(R.id.dynamic_detail_edit)).getHint().toString());
        DynamicDetailTest.send(detail, "好");
        assertTrue(AppRun.waitFor(() -> "全部2条评论".equals(DynamicDetailTest.text(detail, R.id.dynamic_detail_comment_num))));
        // The plain comment is addressed to uid 1, the forwarder, and not to the author of the
        // original.
        assertEquals("a comment goes to the forwarder", 1, Backend.store().count("dynamic_comment", "did", "4", "uid", "2", "to_uid", "1"));

        // Sets comment 4 as the reply target, then opens and cancels the menu of row 1 (user 2's
        // own new comment); the reply must still go to comment 4.
        comments.findViewHolderForAdapterPosition(0).itemView.performClick();
        comments.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.dynamic_comment_more).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.action_sheet_cancel).performClick();
        DynamicDetailTest.send(detail, "几点出发");
        assertTrue(AppRun.waitFor(() -> AppRun.texts(comments).toString().contains("几点出发")));
        // The content is matched in the encoded form the store holds it in.
        assertEquals("a menu opened and cancelled on the own comment leaves the reply with the tapped one",
                1, Backend.store().count("dynamic_reply", "cid", "4", "to_uid", "3", "content", "%E5%87%A0%E7%82%B9%E5%87%BA%E5%8F%91"));

        // Tapping the original's box starts the ordinary dynamic detail for the original, which
        // then shows the same text.
        detail.findViewById(R.id.ll_former).performClick();
        Activity original = AppRun.next(detail);
        assertTrue(original instanceof DynamicDetailActivity);
        assertTrue(AppRun.waitFor(() -> AppRun.texts(original).contains("迎新晚会彩排结束，周五晚上七点大礼堂见！")));
    }

    /**
     * Assumes feed row 0 is forward 4; the tap records a start and AppRun.next(main) returns that
     * started activity.
     */
    private static Activity open() {
        MainActivity main = startMain();
        DynamicDetailTest.feedRow(DynamicDetailTest.feed(main), 0).findViewById(R.id.dynamic_reprint_content).performClick();
        return AppRun.next(main);
    }

    /**
     * Seeds a reply by user 2 to user 3 on dynamic 4 under the given comment id, with a fixed
     * creation time.
     */
    private static void reply(String cid, String content) {
        Backend.store().insert("dynamic_reply", new Store.Row("did", "4", "cid", cid, "form_uid", "2", "to_uid", "3",
                "content", content, "create_time", "1735450000"));
    }

    /**
     * Comments 5 and 6 join the seeded comment 4, giving three rows; comments 4 and 6 each get one
     * reply.
     */
    @Test
    public void removalsKeepEachRowOnItsOwnComment() {
        loggedIn("2");
        Backend.store().insert("dynamic_comment", new Store.Row("id", "5", "did", "4", "uid", "2", "to_uid", "1", "content", "我也想去", "create_time", "1735420000"));
        Backend.store().insert("dynamic_comment", new Store.Row("id", "6", "did", "4", "uid", "2", "to_uid", "1", "content", "占个座", "create_time", "1735430000"));
        reply("4", "一起吧");
        reply("6", "给你留了");
        Activity detail = open();
        RecyclerView comments = detail.findViewById(R.id.dynamic_detail_recycler);
        assertTrue(AppRun.waitFor(() -> comments.getChildCount() == 3));
        // The adapter's removals, as a delete of a reply or a comment makes them; later rows are not rebound.
        DynamicRelayComment_RVAdapter adapter = (DynamicRelayComment_RVAdapter) comments.getAdapter();

        // Removes reply 0 of the comment at position 0 through the adapter alone; the store is not
        // touched.
        adapter.removeChild(0, 0);
        assertTrue("the first comment loses its reply", AppRun.waitFor(() -> !AppRun.texts(comments).toString().contains("一起吧")));
        assertTrue("the last keeps its own", AppRun.texts(comments).toString().contains("给你留了"));

        // Drops comment 5 from the adapter only, so comment 6 moves from position 2 to position 1
        // without being rebound.
        adapter.removeItem(1);
        assertTrue(AppRun.waitFor(() -> comments.getChildCount() == 2));
        View shifted = comments.findViewHolderForAdapterPosition(1).itemView;
        ((RecyclerView) shifted.findViewById(R.id.comment_reply_recycler)).getChildAt(0).findViewById(R.id.tv_reply).performClick();
        // The replies screen gets position 1, the shifted row's current position, and not its old
        // position 2.
        assertEquals("its replies open", 1, shadowOf(detail).getNextStartedActivity().getIntExtra("position", -1));
        // The first action-sheet item followed by the confirm button deletes the shifted row's
        // comment in the store.
        shifted.findViewById(R.id.dynamic_comment_more).performClick();
        ((ViewGroup) ShadowDialog.getLatestDialog().findViewById(R.id.action_sheet_items)).getChildAt(0).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.custom_dialog_confirm).performClick();
        assertTrue("its menu deletes it", AppRun.waitFor(() -> Backend.store().find("dynamic_comment", "6") == null));
        // Comment 5 is still in the store: removeItem changed only the list, and the delete hit
        // comment 6.
        assertTrue(Backend.store().find("dynamic_comment", "5") != null);
    }

    @Test
    public void aForwardGoneMeanwhileShowsAnError() {
        loggedIn("2");
        MainActivity main = startMain();
        // The row is fetched while dynamic 4 still exists, so the tap below still works after the
        // delete.
        android.view.View row = DynamicDetailTest.feedRow(DynamicDetailTest.feed(main), 0);
        Backend.store().delete("dynamics", "id", "4");
        row.findViewById(R.id.dynamic_reprint_content).performClick();
        AppRun.next(main);
        assertTrue(AppRun.waitFor(() -> "加载数据失败".equals(ShadowToast.getTextOfLatestToast())));
        // The loading dialog shown for the request is dismissed on failure and not left open.
        assertFalse("the loading dialog closes", ShadowDialog.getLatestDialog().isShowing());
    }
}
