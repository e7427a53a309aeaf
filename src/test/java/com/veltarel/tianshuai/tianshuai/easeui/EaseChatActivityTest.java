/*
 * Opens a chat from the message tab in Robolectric and checks it. chatIntent logs in user 1,
 * starts the main screen and its services, and selects tab 3. It then clicks every visible
 * conversation row whose nickname matches and returns the intent that was recorded. Robolectric
 * only records such starts, so openChat and the race test build EaseChatActivity from that intent
 * themselves. The tests cover sending text in a single chat, opening a group's details from the
 * title menu, and closing the chat while the group is still being fetched.
 */
package com.veltarel.tianshuai.tianshuai.easeui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.TextView;

import com.hyphenate.chat.ChatServer;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMTextMessageBody;
import com.veltarel.tianshuai.tianshuai.AppRun;
import com.veltarel.tianshuai.tianshuai.AppTest;
import com.veltarel.tianshuai.tianshuai.R;
import com.veltarel.tianshuai.tianshuai.activity.MainActivity;
import com.veltarel.tianshuai.tianshuai.message.ui.GroupDetailsActivity;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/** A conversation of the message tab opens its chat, single or group. */
public class EaseChatActivityTest extends AppTest {

    /** Opens the chat of the conversation row that shows the name. */
    private static Activity openChat(String name) {
        // setup() runs create, start and resume, so the chat has its views and its messages when
        // it is returned.
        return Robolectric.buildActivity(EaseChatActivity.class, chatIntent(name)).setup().get();
    }

    /** Taps the conversation row that shows the name and returns the chat it starts. */
    private static Intent chatIntent(String name) {
        loggedIn("1");
        MainActivity main = startMain();
        // The services are started on the main activity before the message tab is read.
        AppRun.startServices(main);
        ((TabLayout) main.findViewById(R.id.tl_main_tabs)).getTabAt(3).select();
        // Lets one second of scheduled work run before polling for the conversation name.
        AppRun.pass(Duration.ofSeconds(1));
        AppRun.waitFor(() -> AppRun.texts(main).contains(name));
        RecyclerView list = main.findViewById(R.id.rv_contact_list);
        // Only rows that are attached as children are scanned; the loop does not stop at the first
        // match, so every row with the name is clicked.
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView title = list.getChildAt(i).findViewById(R.id.tv_user_nickname);
            if (name.equals(title.getText().toString())) {
                list.getChildAt(i).findViewById(R.id.user_item).performClick();
            }
        }
        // Returns the last start that Robolectric recorded for the main activity, which is the
        // chat opened by the click.
        return shadowOf(main).getNextStartedActivity();
    }

    @Test
    public void typedTextIsSentAndListedUnderTheOthersName() {
        Activity chat = openChat("陈一鸣");
        assertEquals("陈一鸣", ((TextView) chat.findViewById(com.hyphenate.easeui.R.id.ease_title)).getText().toString());
        // The earlier message of this conversation is already in the list when the chat opens.
        assertTrue(AppRun.texts(chat).contains("周五的晚会你去吗？"));

        ((EditText) chat.findViewById(com.hyphenate.easeui.R.id.ease_input_text)).setText("去的，七点见");
        chat.findViewById(com.hyphenate.easeui.R.id.ease_input_send).performClick();
        assertTrue(AppRun.waitFor(() -> AppRun.texts(chat).contains("去的，七点见")));
        // The single chat with 陈一鸣 is the conversation with id 2; its last message must be the
        // text just sent.
        EMTextMessageBody sent = (EMTextMessageBody) EMClient.getInstance().chatManager().getConversation("2").getLastMessage().getBody();
        assertEquals("去的，七点见", sent.getMessage());
    }

    @Test
    public void aGroupChatsMenuOpensTheGroupDetails() {
        Activity chat = openChat("摄影爱好者");
        assertEquals("摄影爱好者", ((TextView) chat.findViewById(com.hyphenate.easeui.R.id.ease_title)).getText().toString());
        // The title's right-hand button of a group chat starts the group's details; settle lets
        // that start happen.
        chat.findViewById(com.hyphenate.easeui.R.id.ease_title_right_layout).performClick();
        AppRun.settle(100);
        android.content.Intent details = shadowOf(chat).getNextStartedActivity();
        assertEquals(GroupDetailsActivity.class.getName(), details.getComponent().getClassName());
        // The details get the group's id as the string extra groupId.
        assertEquals("60000000000001", details.getStringExtra("groupId"));
    }

    @Test
    public void leavingTheChatWhileTheGroupIsFetchedFromTheServerDoesNotCrash() throws ReflectiveOperationException {
        // Keeps the controller so that the chat's lifecycle can be driven by hand below.
        ActivityController<EaseChatActivity> chat = Robolectric.buildActivity(EaseChatActivity.class, chatIntent("摄影爱好者")).setup();
        // Not a member any more: the group is not on the device, so the menu fetches it from the server.
        ChatServer.removeGroupMember("60000000000001", "1");
        // groups is a static field, so get(null) below returns the server's shared group map.
        Field groups = ChatServer.class.getDeclaredField("groups");
        groups.setAccessible(true);
        List<Throwable> crashes = new CopyOnWriteArrayList<>();
        Thread.UncaughtExceptionHandler before = Thread.getDefaultUncaughtExceptionHandler();
        // Exceptions from other threads are collected here instead of ending the run; the previous
        // handler is restored in the finally block.
        Thread.setDefaultUncaughtExceptionHandler((thread, e) -> crashes.add(e));
        try {
            // The server answers only once the user has left.
            synchronized (groups.get(null)) {
                // The click starts the fetch of the group. The activity is then paused, stopped
                // and destroyed while the lock is still held.
                chat.get().findViewById(com.hyphenate.easeui.R.id.ease_title_right_layout).performClick();
                chat.pause().stop().destroy();
            }
            // Once the lock is released, the fetch can finish and answer an activity that has
            // already been destroyed.
            AppRun.settle(300);
        } finally {
            Thread.setDefaultUncaughtExceptionHandler(before);
        }
        // Comparing with an empty list makes a failure print every exception that was collected.
        assertEquals(new ArrayList<Throwable>(), crashes);
    }
}
