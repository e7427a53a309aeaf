/*
 * Drives the friend features end to end in Robolectric. Each test logs in a user, opens the
 * message tab of MainActivity, and reaches a screen through the tab's toolbar menu or its rows. It
 * then acts on that screen's views and checks both the shown text and the rows the Backend store
 * holds afterwards. messageTab and menu carry the shared navigation, and AppRun.waitFor polls
 * because the screens load their data asynchronously. Expectations are read from the store's
 * starting rows, for example an unanswered request to user 1 that makes the new-friend dot
 * visible.
 */
package com.veltarel.tianshuai.tianshuai.message.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;

import backend.Backend;
import backend.Store.Row;

import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMTextMessageBody;
import com.veltarel.tianshuai.tianshuai.AppRun;
import com.veltarel.tianshuai.tianshuai.AppTest;
import com.veltarel.tianshuai.tianshuai.R;
import com.veltarel.tianshuai.tianshuai.activity.MainActivity;
import com.veltarel.tianshuai.tianshuai.activity.RequestAddFriendActivity;
import com.veltarel.tianshuai.tianshuai.mine.ui.PersonalDataCardActivity;
import com.veltarel.tianshuai.tianshuai.util.SPUtils;

import java.time.Duration;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

/** Friends, from the message tab: search, request, the requests list, my friends. */
public class FriendsTest extends AppTest {

    /**
     * Logs in as uid 1 and selects tab index 3, the message tab. Services start before the tab is
     * selected, and one second of simulated time then passes so the tab's first loads can finish
     * before callers inspect it.
     */
    private static MainActivity messageTab() {
        loggedIn("1");
        MainActivity main = startMain();
        AppRun.startServices(main);
        ((TabLayout) main.findViewById(R.id.tl_main_tabs)).getTabAt(3).select();
        AppRun.pass(Duration.ofSeconds(1));
        return main;
    }

    /**
     * Fires a toolbar menu item the way a tap would, using only the MessageFragment's toolbar
     * among the attached fragments, and returns the activity that the item started.
     */
    private static Activity menu(MainActivity main, int item) {
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof MessageFragment) {
                ((Toolbar) fragment.getView().findViewById(R.id.toolbar)).getMenu().performIdentifierAction(item, 0);
            }
        }
        return AppRun.next(main);
    }

    @Test
    public void theSearchFindsOtherUsersAndOpensTheirCard() {
        // A one-character query matches by name, and the matching row also shows that user's
        // e-mail; the first row opens the card for uid 3.
        Activity search = menu(messageTab(), R.id.action_add_friend);
        EditText text = search.findViewById(R.id.et_search_content);
        text.setText("王");
        assertTrue(AppRun.waitFor(() -> AppRun.texts(search).contains("王小川")));
        assertTrue(AppRun.texts(search).contains("wang@campus.example"));
        ((RecyclerView) search.findViewById(R.id.rv_contact_list)).getChildAt(0).performClick();
        // getNextStartedActivity consumes the intent, so a second read would return the next
        // started one instead.
        Intent card = shadowOf(search).getNextStartedActivity();
        assertEquals(PersonalDataCardActivity.class.getName(), card.getComponent().getClassName());
        assertEquals("3", card.getStringExtra("uid"));

        // A query with no match must show the empty warning.
        text.setText("没有这个人");
        assertTrue(AppRun.waitFor(() -> search.findViewById(R.id.txt_empty_warning).isShown()));
    }

    @Test
    public void aRequestSentFromTheCardIsKept() {
        loggedIn("1");
        Intent fromCard = new Intent(app(), RequestAddFriendActivity.class).putExtra("uid", "2").putExtra("nickname", "陈一鸣");
        // Clearing the friend table makes users 1 and 2 strangers before the request is sent.
        Backend.store().table("friend").clear();
        Activity request = Robolectric.buildActivity(RequestAddFriendActivity.class, fromCard).setup().get();
        ((EditText) request.findViewById(R.id.et_request_message)).setText("我是林晓雨");
        request.findViewById(R.id.toolbar_btn_publish).performClick();
        assertTrue(AppRun.waitFor(request::isFinishing));
        assertEquals("好友请求已发送", ShadowToast.getTextOfLatestToast());
        // The request row is kept with status 0, the same status that test 112 gives a request
        // which can still be answered; the sender column is named form_uid in the store.
        assertEquals(1, Backend.store().count("friend_request", "form_uid", "1", "to_uid", "2", "content", "我是林晓雨", "status", "0"));
    }

    @Test
    public void anAgreedRequestMakesFriendsAndOpensTheirChat() {
        MainActivity main = messageTab();
        assertTrue(main.findViewById(R.id.point_new_friend).isShown());
        main.findViewById(R.id.rl_new_friend_message).performClick();
        Activity requests = AppRun.next(main);
        assertTrue(AppRun.waitFor(() -> AppRun.texts(requests).contains("王小川")));
        assertTrue(AppRun.texts(requests).contains("我是王小川，周末一起去爬山吧"));
        // Opening the list clears both unread counters: the newFriendCount preference and the
        // friends column of user 1's marks row.
        assertEquals(0, (int) SPUtils.get(app(), "newFriendCount", -1));
        assertEquals("0", Backend.store().where("marks", "uid", "1").get(0).get("friends"));

        RecyclerView list = requests.findViewById(R.id.rv_new_friend_message_list);
        // Agreeing to row 0 must add the friend row uid 1, fid 3 and send a greeting into the
        // one-to-one conversation keyed by the friend's uid.
        list.getChildAt(0).findViewById(R.id.btn_agree).performClick();
        assertTrue(AppRun.waitFor(() -> AppRun.texts(requests).contains("已同意")));
        assertEquals(1, Backend.store().count("friend", "uid", "1", "fid", "3"));
        EMTextMessageBody greeting = (EMTextMessageBody) EMClient.getInstance().chatManager().getConversation("3").getLastMessage().getBody();
        assertEquals("我们已经是好友啦，快和新朋友打个招呼吧！", greeting.getMessage());

        // The contacts list then shows the new friend and user 2, who the test expects to be a
        // friend already.
        Activity friends = menu(main, R.id.action_contacts_list);
        assertTrue(AppRun.waitFor(() -> AppRun.texts(friends).contains("王小川")));
        assertTrue(AppRun.texts(friends).contains("陈一鸣"));
    }

    @Test
    public void aRefusedRequestSaysSoAndAnOldFriendIsNotAddedTwice() {
        // A second request, from user 2, who is already a friend; the clicks below expect it at
        // row 0 and user 3's request at row 1.
        Backend.store().insert("friend_request", new Row("form_uid", "2", "to_uid", "1", "content", "还记得我吗", "status", "0",
                "create_time", "1735400000"));
        MainActivity main = messageTab();
        main.findViewById(R.id.rl_new_friend_message).performClick();
        Activity requests = AppRun.next(main);
        assertTrue(AppRun.waitFor(() -> AppRun.texts(requests).contains("陈一鸣")));
        RecyclerView list = requests.findViewById(R.id.rv_new_friend_message_list);
        list.getChildAt(0).findViewById(R.id.btn_agree).performClick();
        // Agreeing to a request from an existing friend shows a toast and marks the row expired
        // instead of writing the friendship again.
        assertTrue(AppRun.waitFor(() -> "对方已经是您的好友".equals(ShadowToast.getTextOfLatestToast())));
        assertTrue(AppRun.waitFor(() -> AppRun.texts(requests).contains("请求已过期")));

        // Refusing row 1 changes only its label, so no friend row for user 3 appears and no row
        // shows the agreed label.
        list.getChildAt(1).findViewById(R.id.btn_refuse).performClick();
        assertTrue(AppRun.waitFor(() -> AppRun.texts(requests).contains("已拒绝")));
        assertFalse(AppRun.texts(requests).contains("已同意"));
        assertEquals(0, Backend.store().count("friend", "uid", "1", "fid", "3"));
    }

    @Test
    public void aFriendDeletedFromTheirCardIsNoFriendAnyMore() {
        // User 1 starts with exactly one friend, so the wait is for a single list child.
        Activity friends = menu(messageTab(), R.id.action_contacts_list);
        android.widget.ListView list = friends.findViewById(R.id.my_friends_list);
        assertTrue(AppRun.waitFor(() -> list.getChildCount() == 1));
        // A ListView item click goes through performItemClick, because clicking the row view
        // itself doesn't reach the list's OnItemClickListener.
        list.performItemClick(list.getChildAt(0), 0, 0);
        Activity card = AppRun.next(friends);
        // A friend's card offers send-message and not add-friend; the card learns the relationship
        // asynchronously, hence the wait.
        assertTrue(AppRun.waitFor(() -> AppRun.texts(card).contains("发消息") && !AppRun.texts(card).contains("加为好友")));
        card.findViewById(R.id.toolbar_btn_menu).performClick();
        android.app.Dialog sheet = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        assertTrue(clickText(sheet.getWindow().getDecorView(), "删除"));
        // The wait succeeds only once the friend table has no rows at all, and the card then
        // offers add-friend again.
        assertTrue(AppRun.waitFor(() -> Backend.store().table("friend").isEmpty()));
        assertTrue(AppRun.waitFor(() -> AppRun.texts(card).contains("加为好友")));
    }

    /**
     * Walks the view tree depth first and clicks every TextView whose text equals the given text
     * exactly, returning true if any click was handled. It doesn't stop at the first match, so
     * duplicate labels are all clicked, and a view that isn't a ViewGroup ends the loop at once.
     */
    private static boolean clickText(View view, String text) {
        if (view instanceof android.widget.TextView && text.equals(((android.widget.TextView) view).getText().toString())) {
            return view.performClick();
        }
        boolean clicked = false;
        for (int i = 0; view instanceof android.view.ViewGroup && i < ((android.view.ViewGroup) view).getChildCount(); i++) {
            clicked |= clickText(((android.view.ViewGroup) view).getChildAt(i), text);
        }
        return clicked;
    }
}
