/*
 * Tests the notice helper reached from the message tab's helper row. It covers the like and
 * comment lists, their links to the liked or commented dynamic, the review and system screens, and
 * the unread badge. helper logs in uid 1 and returns the helper screen; open taps one of its rows
 * and returns the list screen that tap started. Expectations follow the starting store: user 1 has
 * two like notices and two comment notices, linking to dynamic 4, which opens as a relay, and
 * dynamic 2, which opens as a post.
 */
package com.veltarel.tianshuai.tianshuai.message.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;

import backend.Backend;
import backend.Store.Row;

import com.veltarel.tianshuai.tianshuai.AppRun;
import com.veltarel.tianshuai.tianshuai.AppTest;
import com.veltarel.tianshuai.tianshuai.R;
import com.veltarel.tianshuai.tianshuai.activity.MainActivity;
import com.veltarel.tianshuai.tianshuai.dongtai.DynamicRelayDetailActivity;
import com.veltarel.tianshuai.tianshuai.dongtai.view.DynamicDetailActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** The notice helper of the message tab and its comment and like notices. */
public class HelperActivityTest extends AppTest {

    /**
     * Logs in as uid 1, selects tab 3 and returns the screen that the helper row starts.
     */
    private static Activity helper() {
        loggedIn("1");
        MainActivity main = startMain();
        ((TabLayout) main.findViewById(R.id.tl_main_tabs)).getTabAt(3).select();
        main.findViewById(R.id.rl_helper).performClick();
        return AppRun.next(main);
    }

    /**
     * Taps the given row of the helper screen and returns the screen it started.
     */
    private static Activity open(Activity helper, int row) {
        helper.findViewById(row).performClick();
        return AppRun.next(helper);
    }

    @Test
    public void theLikeNoticesListWhoLikedWhatAndOpenTheDynamic() {
        Activity likes = open(helper(), R.id.tv_helper_praise);
        RecyclerView list = likes.findViewById(R.id.rcv_praise);
        assertTrue(AppRun.waitFor(() -> list.getChildCount() == 2));
        assertTrue(AppRun.texts(likes).contains("陈一鸣"));
        assertTrue(AppRun.texts(likes).contains("赞了这条动态"));
        // Opening the like list also clears the thing column of user 1's marks row.
        assertTrue(AppRun.waitFor(() -> "0".equals(Backend.store().where("marks", "uid", "1").get(0).get("thing"))));

        // Row 0 links to dynamic 4, which opens in DynamicRelayDetailActivity; row 1 links to
        // dynamic 2, which opens in DynamicDetailActivity.
        list.getChildAt(0).findViewById(R.id.ll_praise_to).performClick();
        Intent relay = shadowOf(likes).getNextStartedActivity();
        assertEquals(DynamicRelayDetailActivity.class.getName(), relay.getComponent().getClassName());
        assertEquals("4", relay.getStringExtra("dynamic_id"));
        list.getChildAt(1).findViewById(R.id.ll_praise_to).performClick();
        Intent post = shadowOf(likes).getNextStartedActivity();
        assertEquals(DynamicDetailActivity.class.getName(), post.getComponent().getClassName());
        assertEquals("2", post.getStringExtra("dynamic_id"));
    }

    @Test
    public void aLikedDynamicThatIsGoneSaysSo() {
        // Deleting dynamic 4 leaves its like notice behind, so tapping that link must show a toast
        // instead of opening a screen.
        Backend.store().delete("dynamics", "id", "4");
        Activity likes = open(helper(), R.id.tv_helper_praise);
        RecyclerView list = likes.findViewById(R.id.rcv_praise);
        assertTrue(AppRun.waitFor(() -> list.getChildCount() == 2));
        list.getChildAt(0).findViewById(R.id.ll_praise_to).performClick();
        assertEquals("此动态不存在！", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void theCommentNoticesListTheCommentsAndOpenTheDynamic() {
        Activity comments = open(helper(), R.id.tv_helper_comment);
        RecyclerView list = comments.findViewById(R.id.rcv_comment);
        assertTrue(AppRun.waitFor(() -> list.getChildCount() == 2));
        assertTrue(AppRun.texts(comments).contains("同去同去"));
        assertTrue(AppRun.texts(comments).contains("拍得真好看"));
        // Opening the comment list clears the comment column of user 1's marks row.
        assertTrue(AppRun.waitFor(() -> "0".equals(Backend.store().where("marks", "uid", "1").get(0).get("comment"))));

        list.getChildAt(0).findViewById(R.id.ll_dynamic).performClick();
        Intent relay = shadowOf(comments).getNextStartedActivity();
        assertEquals(DynamicRelayDetailActivity.class.getName(), relay.getComponent().getClassName());
        assertEquals("4", relay.getStringExtra("dynamic_id"));
    }

    @Test
    public void aCommentAndADynamicWithAPlainPercentSignShowAsWritten() {
        // Both the dynamic's content and the new comment contain a bare % sign, and both must be
        // shown exactly as stored.
        Backend.store().find("dynamics", "2").put("content", "借书打了50%折");
        // A comment notice to user 1 from user 3 on dynamic 2.
        Backend.store().insert("notice", new Row("uid", "1", "form_uid", "3", "table_type", "0", "to_id", "2",
                "comment", "100%同意", "create_time", "1735420000"));
        Activity comments = open(helper(), R.id.tv_helper_comment);
        assertTrue(AppRun.waitFor(() -> AppRun.texts(comments).contains("100%同意")));
        assertTrue(AppRun.texts(comments).contains("借书打了50%折"));
    }

    @Test
    public void theReviewAndSystemNoticesOpenAndGoBack() {
        Activity helper = helper();
        Activity review = open(helper, R.id.tv_helper_review);
        // The review and system screens use different ids for their back buttons.
        review.findViewById(R.id.iv_toolbar_back).performClick();
        assertTrue(review.isFinishing());
        Activity system = open(helper, R.id.tv_helper_system);
        assertTrue(AppRun.texts(system).contains("系统通知"));
        system.findViewById(R.id.toolbar_iv_back).performClick();
        assertTrue(system.isFinishing());
    }

    @Test
    public void theHelperRowCountsTheUnreadNotices() {
        loggedIn("1");
        MainActivity main = startMain();
        ((TabLayout) main.findViewById(R.id.tl_main_tabs)).getTabAt(3).select();
        android.widget.TextView count = main.findViewById(R.id.tv_message_num);
        // The helper row's badge must be visible and read 3 for the starting data.
        assertTrue(AppRun.waitFor(() -> count.isShown() && "3".equals(count.getText().toString())));
    }
}
