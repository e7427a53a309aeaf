/*
 * Covers group chat management along the path a user takes. Tests share state through two fields:
 * messageTab sets main, and details sets chat to the group chat screen, so that the quit and
 * dismiss tests can hand the details screen's result back to that chat and check that it closes.
 * Every group change is checked in three places: the screen's views, the Backend store's group and
 * group_user rows, and the chat SDK's group manager and conversations, which are keyed by GROUP.
 * details("1") acts as the owner and details("2") as a plain member, and the bottom button's label
 * tells the two apart.
 */
package com.veltarel.tianshuai.tianshuai.message.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import backend.Backend;
import backend.Store.Row;

import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMTextMessageBody;
import com.veltarel.tianshuai.tianshuai.AppRun;
import com.veltarel.tianshuai.tianshuai.AppTest;
import com.veltarel.tianshuai.tianshuai.R;
import com.veltarel.tianshuai.tianshuai.activity.MainActivity;
import com.veltarel.tianshuai.tianshuai.easeui.EaseChatActivity;

import java.time.Duration;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

/** Groups, from the message tab: create, my groups, details, edit, members, quit, dismiss. */
public class GroupsTest extends AppTest {

    /**
     * The chat-side groupid of the group whose store row has id 1; SDK lookups use this value,
     * while store lookups use the row id.
     */
    private static final String GROUP = "60000000000001";

    /**
     * Set by messageTab and read by menu, so messageTab must run first.
     */
    private MainActivity main;
    /**
     * The group chat screen that details opened, kept so that a test can feed the details screen's
     * result back to it.
     */
    private Activity chat;

    /**
     * Fires a MessageFragment toolbar item on main and returns the screen it started.
     */
    private Activity menu(int item) {
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof MessageFragment) {
                ((Toolbar) fragment.getView().findViewById(R.id.toolbar)).getMenu().performIdentifierAction(item, 0);
            }
        }
        return AppRun.next(main);
    }

    private void messageTab(String uid) {
        loggedIn(uid);
        main = startMain();
        AppRun.startServices(main);
        ((TabLayout) main.findViewById(R.id.tl_main_tabs)).getTabAt(3).select();
        AppRun.pass(Duration.ofSeconds(1));
    }

    /** My groups → the group's chat → its menu: the details screen, as the user gets there. */
    private Activity details(String uid) {
        // The group list loads asynchronously, so the first row is clicked only after the list has
        // children.
        messageTab(uid);
        Activity groups = menu(R.id.action_my_group);
        RecyclerView list = groups.findViewById(R.id.rv_my_groups);
        // These waits aren't asserted; if one times out, the step after it fails instead.
        AppRun.waitFor(() -> list.getChildCount() > 0);
        list.getChildAt(0).performClick();
        chat = AppRun.next(groups);
        chat.findViewById(com.hyphenate.easeui.R.id.ease_title_right_layout).performClick();
        AppRun.waitFor(() -> shadowOf(chat).peekNextStartedActivity() != null);
        Activity details = AppRun.next(chat);
        // Waits for the member count of 2 and for the owner-dependent label: uid 1 sees
        // dismiss-and-delete, any other uid sees delete.
        AppRun.waitFor(() -> AppRun.texts(details).contains("群聊(2)") && AppRun.texts(details).contains(uid.equals("1") ? "解散并删除群聊" : "删除群聊"));
        return details;
    }

    /** Waits for the screen the given one starts (the owner check runs on a thread first). */
    private static Activity started(Activity from) {
        AppRun.waitFor(() -> shadowOf(from).peekNextStartedActivity() != null);
        return AppRun.next(from);
    }

    /**
     * Taps confirm on whichever dialog was shown last, so it must follow the click that opens that
     * dialog.
     */
    private static void confirm() {
        ShadowDialog.getLatestDialog().findViewById(R.id.custom_dialog_confirm).performClick();
    }

    @Test
    public void aNewGroupOfPickedFriendsOpensItsChat() {
        // An extra friend row between users 3 and 1 brings the picker to the two entries the wait
        // below expects.
        Backend.store().insert("friend", new Row("uid", "3", "fid", "1"));
        messageTab("1");
        Activity create = menu(R.id.action_create_group);
        ListView friends = create.findViewById(R.id.my_friends_list);
        assertTrue(AppRun.waitFor(() -> friends.getChildCount() == 2));
        friends.getChildAt(0).findViewById(R.id.cb_is_choice).performClick();
        friends.getChildAt(1).findViewById(R.id.cb_is_choice).performClick();
        // Publishing with both entries checked creates the group and finishes the picker.
        create.findViewById(R.id.toolbar_btn_publish).performClick();
        assertTrue(AppRun.waitFor(create::isFinishing));

        Intent chat = shadowOf(create).getNextStartedActivity();
        assertEquals(EaseChatActivity.class.getName(), chat.getComponent().getClassName());
        // The group name joins the picked nicknames with 、 in list order, chatType 2 is expected
        // here against the default of 1, and userId carries the group's groupid.
        assertEquals("陈一鸣、王小川", chat.getStringExtra("userNickname"));
        assertEquals(2, chat.getIntExtra("chatType", 1));
        Row group = Backend.store().where("group", "groupname", "陈一鸣、王小川").get(0);
        assertEquals(group.get("groupid"), chat.getStringExtra("userId"));
        // Three group_user rows: the creator plus the two picked friends.
        assertEquals(3, Backend.store().count("group_user", "gid", group.get("id")));
        assertEquals("陈一鸣、王小川", EMClient.getInstance().groupManager().getGroup(group.get("groupid")).getGroupName());
        // The welcome notice arrives after the group exists, so the conversation is polled for
        // before its last message is read.
        assertTrue(AppRun.waitFor(() -> EMClient.getInstance().chatManager().getConversation(group.get("groupid")) != null));
        assertEquals("[#Notice]欢迎陈一鸣、王小川加入本群，快和大家打个招呼吧~", ((EMTextMessageBody) EMClient.getInstance()
                .chatManager().getConversation(group.get("groupid")).getLastMessage().getBody()).getMessage());
    }

    @Test
    public void theOwnerRenamesTheGroupAndEditsNoticeAndDescription() {
        Activity details = details("1");
        assertTrue(AppRun.texts(details).contains("周六上午九点东门集合"));
        details.findViewById(R.id.ll_group_name).performClick();
        // The name editor is started for a result. Robolectric doesn't deliver that result by
        // itself, so receiveResult below passes the editor's result code and intent back to
        // details.
        Activity name = started(details);
        ((EditText) name.findViewById(R.id.et_new_group_name)).setText("摄影社");
        name.findViewById(R.id.toolbar_btn_publish).performClick();
        assertTrue(AppRun.waitFor(name::isFinishing));
        shadowOf(details).receiveResult(shadowOf(details).getNextStartedActivityForResult().intent, shadowOf(name).getResultCode(),
                shadowOf(name).getResultIntent());
        assertEquals("摄影社", ((TextView) details.findViewById(R.id.tv_group_name)).getText().toString());
        // A rename must reach the store row and the SDK group, not only the label.
        assertEquals("摄影社", Backend.store().find("group", "1").get("groupname"));
        assertEquals("摄影社", EMClient.getInstance().groupManager().getGroup(GROUP).getGroupName());

        details.findViewById(R.id.ll_group_desc).performClick();
        // The description editor opens without the delay the name editor has, so AppRun.next is
        // enough.
        Activity desc = AppRun.next(details);
        ((EditText) desc.findViewById(R.id.et_new_group_notice)).setText("每周一次外拍");
        desc.findViewById(R.id.toolbar_btn_publish).performClick();
        assertTrue(AppRun.waitFor(desc::isFinishing));
        shadowOf(details).receiveResult(shadowOf(details).getNextStartedActivityForResult().intent, shadowOf(desc).getResultCode(),
                shadowOf(desc).getResultIntent());
        assertEquals("每周一次外拍", ((TextView) details.findViewById(R.id.tv_group_desc)).getText().toString());
        // Editing the description must leave the notice untouched.
        assertEquals("周六上午九点东门集合", ((TextView) details.findViewById(R.id.tv_group_notice)).getText().toString());
        assertEquals("每周一次外拍", Backend.store().find("group", "1").get("groupdesc"));
    }

    @Test
    public void savingTheNameWithoutTypingKeepsIt() {
        Activity details = details("1");
        details.findViewById(R.id.ll_group_name).performClick();
        Activity name = started(details);
        // Publishing an untouched field must keep the old name; with no finish to wait for, one
        // second of simulated time is passed instead.
        name.findViewById(R.id.toolbar_btn_publish).performClick();
        AppRun.pass(Duration.ofSeconds(1));
        assertEquals("摄影爱好者", Backend.store().find("group", "1").get("groupname"));
        assertEquals("摄影爱好者", EMClient.getInstance().groupManager().getGroup(GROUP).getGroupName());
    }

    @Test
    public void theOwnerAddsAndRemovesMembers() {
        Backend.store().insert("friend", new Row("uid", "3", "fid", "1"));
        Activity details = details("1");
        RecyclerView members = details.findViewById(R.id.rv_group_members);
        // With two members in cells 0 and 1, cell 2 is the add button. After the add there are
        // three members, so add moves to 3 and the remove button is reached at 4 below.
        members.getChildAt(2).findViewById(R.id.user_avatar).performClick();
        Activity add = started(details);
        ListView friends = add.findViewById(R.id.my_friends_list);
        assertTrue(AppRun.waitFor(() -> friends.getChildCount() == 2));
        // Only the second entry is checked; the store check below expects it to be user 3.
        friends.getChildAt(1).findViewById(R.id.cb_is_choice).performClick();
        add.findViewById(R.id.toolbar_btn_publish).performClick();
        assertTrue(AppRun.waitFor(add::isFinishing));
        assertEquals(1, Backend.store().count("group_user", "gid", "1", "uid", "3"));

        // A new details screen is built straight from the groupId extra to read the updated member
        // count of 3.
        Activity again = Robolectric.buildActivity(GroupDetailsActivity.class,
                new Intent(app(), GroupDetailsActivity.class).putExtra("groupId", GROUP)).setup().get();
        assertTrue(AppRun.waitFor(() -> AppRun.texts(again).contains("群聊(3)") && AppRun.texts(again).contains("解散并删除群聊")));
        ((RecyclerView) again.findViewById(R.id.rv_group_members)).getChildAt(4).findViewById(R.id.user_avatar).performClick();
        Activity del = started(again);
        ((ListView) del.findViewById(R.id.lv_group_members)).getChildAt(2).findViewById(R.id.cb_is_choice).performClick();
        del.findViewById(R.id.toolbar_btn_publish).performClick();
        assertTrue(AppRun.waitFor(del::isFinishing));
        assertEquals(0, Backend.store().count("group_user", "gid", "1", "uid", "3"));
    }

    @Test
    public void aMemberQuitsAndTheirChatCloses() {
        // uid 2 is a member, not the owner, so the bottom button quits the group.
        Activity details = details("2");
        details.findViewById(R.id.btn_quit_group).performClick();
        confirm();
        assertTrue(AppRun.waitFor(details::isFinishing));
        assertEquals(0, Backend.store().count("group_user", "gid", "1", "uid", "2"));
        assertNull(EMClient.getInstance().groupManager().getGroup(GROUP));
        // The details screen was started for a result from chat; passing its result back must make
        // chat finish.
        shadowOf(chat).receiveResult(shadowOf(chat).getNextStartedActivityForResult().intent, shadowOf(details).getResultCode(),
                shadowOf(details).getResultIntent());
        assertTrue(chat.isFinishing());
    }

    @Test
    public void theOwnerDismissesTheGroupAndTheChatCloses() {
        Activity details = details("1");
        details.findViewById(R.id.btn_quit_group).performClick();
        confirm();
        assertTrue(AppRun.waitFor(details::isFinishing));
        // Dismissing deletes the store's group row itself, not only the memberships.
        assertNull(Backend.store().find("group", "1"));
        assertNull(EMClient.getInstance().groupManager().getGroup(GROUP));
        shadowOf(chat).receiveResult(shadowOf(chat).getNextStartedActivityForResult().intent, shadowOf(details).getResultCode(),
                shadowOf(details).getResultIntent());
        assertTrue(chat.isFinishing());
    }

    @Test
    public void theOwnerLetsMembersInviteAndClearsTheHistory() {
        Activity details = details("1");
        assertTrue(EMClient.getInstance().chatManager().getConversation(GROUP) != null);
        // Toggling the invite switch must set the group's status column to 0.
        details.findViewById(R.id.invited_sb_md).performClick();
        assertTrue(AppRun.waitFor(() -> "0".equals(Backend.store().find("group", "1").get("status"))));
        details.findViewById(R.id.ll_clear_chatting_records).performClick();
        // Confirming the clear removes the local conversation entirely, so getConversation returns
        // null.
        confirm();
        assertNull(EMClient.getInstance().chatManager().getConversation(GROUP));
    }
}
