/*
 * Covers the message tab: the conversation list that the chat service delivers after the user's
 * chat login, with names, last messages, unread counts and the new-friend marker. It also covers
 * the search screen that filters conversations by name. messageTab starts the main screen and its
 * services and selects the fourth tab. Tapping a row opens EaseChatActivity, with the chat type
 * and id passed as extras. Logged-out taps lead to login, and a failing server request shows a
 * network error toast, including one raised by a pull to refresh.
 */
package com.veltarel.tianshuai.tianshuai.message.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.TextView;

import backend.Backend;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.veltarel.tianshuai.tianshuai.AppRun;
import com.veltarel.tianshuai.tianshuai.AppTest;
import com.veltarel.tianshuai.tianshuai.R;
import com.veltarel.tianshuai.tianshuai.activity.MainActivity;
import com.veltarel.tianshuai.tianshuai.easeui.EaseChatActivity;
import com.veltarel.tianshuai.tianshuai.mine.ui.LoginActivity;

import java.time.Duration;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** The message tab lists the conversations the chat server delivers after the chat login. */
public class ConversationListTest extends AppTest {

    private static MainActivity messageTab() {
        MainActivity main = startMain();
        // The app's services are started here, so that the chat login happens.
        AppRun.startServices(main);
        ((TabLayout) main.findViewById(R.id.tl_main_tabs)).getTabAt(3).select();
        // Lets a second pass so the conversations can arrive before the tests read the list.
        AppRun.pass(Duration.ofSeconds(1));
        return main;
    }

    @Test
    public void theConversationsShowNamesLastMessagesAndUnreadCounts() {
        loggedIn("1");
        MainActivity main = messageTab();
        RecyclerView list = main.findViewById(R.id.rv_contact_list);
        assertTrue(AppRun.waitFor(() -> AppRun.texts(main).containsAll(Arrays.asList("摄影爱好者", "陈一鸣"))));
        List<String> texts = AppRun.texts(main);
        int group = texts.indexOf("摄影爱好者");
        // Each conversation's last message is the text that directly follows its name.
        assertEquals("周六的拍摄别迟到哦", texts.get(group + 1));
        assertEquals(2, list.getAdapter().getItemCount());
        assertTrue(texts.contains("陈一鸣"));
        assertTrue(texts.contains("周五的晚会你去吗？"));
        // Only the second row has an unread count, and it is 1.
        assertEquals("1", ((TextView) list.getChildAt(1).findViewById(R.id.unread_count_point)).getText().toString());
        assertTrue(main.findViewById(R.id.point_new_friend).isShown());

        list.getChildAt(0).findViewById(R.id.user_item).performClick();
        Intent chat = shadowOf(main).getNextStartedActivity();
        assertEquals(EaseChatActivity.class.getName(), chat.getComponent().getClassName());
        // The default 0 differs from the expected value, so a missing extra fails; the group row
        // opens with chat type 2 and the group's id.
        assertEquals(2, chat.getIntExtra("chatType", 0));
        assertEquals("60000000000001", chat.getStringExtra("userId"));
    }

    @Test
    public void theSearchBoxFiltersTheConversationsByNameAndOpensTheChat() {
        loggedIn("1");
        MainActivity main = messageTab();
        AppRun.waitFor(() -> AppRun.texts(main).contains("摄影爱好者"));
        main.findViewById(R.id.fl_search_view_container).performClick();
        Activity search = AppRun.next(main);
        ((EditText) search.findViewById(R.id.et_search_content)).setText("摄影");
        AppRun.settle(50);
        RecyclerView found = search.findViewById(R.id.rv_contact_list);
        assertEquals(1, found.getAdapter().getItemCount());
        assertTrue(AppRun.texts(search).contains("周六的拍摄别迟到哦"));
        found.getChildAt(0).findViewById(R.id.user_item).performClick();
        Intent chat = shadowOf(search).getNextStartedActivity();
        assertEquals("60000000000001", chat.getStringExtra("userId"));
        // Here the default is 1, again unlike the expected value, so the extra must really be
        // present.
        assertEquals(2, chat.getIntExtra("chatType", 1));
    }

    @Test
    public void withoutLoginTheRowsAskForIt() {
        MainActivity main = messageTab();
        main.findViewById(R.id.rl_new_friend_message).performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aFailedRequestSaysSo() {
        loggedIn("1");
        // A row the server cannot read: each request that reads the users fails (HTTP 500).
        Backend.store().table("user").add(null);
        MainActivity main = messageTab();
        assertTrue(AppRun.waitFor(() -> "网络异常".equals(ShadowToast.getTextOfLatestToast())));

        // A pull to refresh that fails the same way stops its spinner.
        SmartRefreshLayout refresh = main.findViewById(R.id.smtRefreshLayout);
        // The toast is cleared so the wait below can only be met by the refresh's own failure.
        ShadowToast.reset();
        AppRun.drag(refresh, 300);
        assertTrue(refresh.isRefreshing());
        assertTrue(AppRun.waitFor(() -> "网络异常".equals(ShadowToast.getTextOfLatestToast())));
        AppRun.pass(Duration.ofSeconds(2));
        // The spinner must stop once the failure has arrived, instead of spinning on.
        assertFalse(refresh.isRefreshing());
    }
}
