/*
 * Checks how pushed events reach the user. The first test starts the main screen, starts the
 * services it asked for and lets a second pass. It then expects a message notification with id 100
 * that opens the chat, a new-friend count of 1, a dot on tab 3 and two conversations. The second
 * test changes the user's marks on the server and broadcasts a JPush receipt, then expects the
 * dynamics badge to update. A broadcast of an opened notification must then start the notices
 * screen.
 */
package com.veltarel.tianshuai.tianshuai.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import backend.Backend;
import cn.jpush.android.api.JPushInterface;

import com.veltarel.tianshuai.tianshuai.AppRun;
import com.veltarel.tianshuai.tianshuai.AppTest;
import com.veltarel.tianshuai.tianshuai.R;
import com.veltarel.tianshuai.tianshuai.activity.MainActivity;
import com.veltarel.tianshuai.tianshuai.dongtai.ui.DynamicMessageActivity;
import com.veltarel.tianshuai.tianshuai.easeui.EaseChatActivity;
import com.veltarel.tianshuai.tianshuai.util.SPUtils;

import java.time.Duration;

import org.junit.Test;

/** What the chat server and JPush deliver becomes notifications, list updates and badges. */
public class EasemobServiceTest extends AppTest {

    private static NotificationManager notifications() {
        return (NotificationManager) app().getSystemService(Context.NOTIFICATION_SERVICE);
    }

    @Test
    public void messagesAndAnInvitationThatArriveAfterTheChatLoginAreNotifiedListedAndMarked() {
        loggedIn("1");
        // newFriendNum is static, so without this reset a count left by an earlier test in the
        // same JVM would add to the newFriendCount checked below.
        EasemobService.newFriendNum = 0; // a new process
        // Names the message tab cached on an earlier visit.
        SPUtils.put(app(), "nickname60000000000001", "摄影爱好者");
        MainActivity main = startMain();
        // Robolectric does not run the services a screen starts, so they are created and started
        // here.
        AppRun.startServices(main);
        // A second on the main looper's clock runs the work posted with a delay, which comes after
        // the chat login.
        AppRun.pass(Duration.ofSeconds(1));
        assertTrue(AppRun.waitFor(() -> shadowOf(notifications()).getNotification(100) != null));

        Notification notification = shadowOf(notifications()).getNotification(100);
        assertEquals("收到一条新消息", shadowOf(notification).getContentTitle().toString());
        assertEquals("周六的拍摄别迟到哦", shadowOf(notification).getContentText().toString());
        Intent open = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(EaseChatActivity.class.getName(), open.getComponent().getClassName());
        assertEquals("60000000000001", open.getStringExtra("userId"));
        // The expected chatType is the literal 2, while the default given to getIntExtra is 1.
        assertEquals(2, open.getIntExtra("chatType", 1));
        assertEquals("摄影爱好者", open.getStringExtra("userNickname"));

        // The invitation is counted in preferences as well as on the tab dot below.
        assertEquals(1, (int) SPUtils.get(app(), "newFriendCount", 0));
        TabLayout tabs = main.findViewById(R.id.tl_main_tabs);
        // Tab index 3 carries the dot in its custom view.
        assertTrue(AppRun.waitFor(() -> tabs.getTabAt(3).getCustomView().findViewById(R.id.tab_content_point).isShown()));
        RecyclerView conversations = main.findViewById(R.id.rv_contact_list);
        assertTrue(AppRun.waitFor(() -> conversations.getAdapter().getItemCount() == 2));
    }

    @Test
    public void aReceivedPushUpdatesTheDynamicsBadgesAndAnOpenedOneShowsTheNotices() {
        loggedIn("1");
        MainActivity main = startMain();
        TextView badge = main.findViewById(R.id.tv_new_message_point);
        // The badge's first value of 3 is waited for but not asserted. It sets the starting point
        // before the server data changes.
        AppRun.waitFor(() -> "3".equals(badge.getText().toString()));
        // The comment mark changes only on the server, so the later badge value shows whether the
        // push made the screen reload.
        Backend.store().where("marks", "uid", "1").get(0).put("comment", "4");

        Intent received = new Intent(JPushInterface.ACTION_NOTIFICATION_RECEIVED);
        received.putExtra(JPushInterface.EXTRA_NOTIFICATION_TITLE, "天率").putExtra(JPushInterface.EXTRA_ALERT, "有人评论了你的动态");
        // The broadcast goes through the application context, which reaches the app's receivers.
        app().sendBroadcast(received);
        assertTrue(AppRun.waitFor(() -> "5".equals(badge.getText().toString())));

        Intent opened = new Intent(JPushInterface.ACTION_NOTIFICATION_OPENED);
        opened.putExtra(JPushInterface.EXTRA_NOTIFICATION_TITLE, "天率");
        app().sendBroadcast(opened);
        // Fifty milliseconds on the main looper let the receiver handle the opened broadcast.
        AppRun.settle(50);
        // The activity is started from the application context, so its intent is read from the
        // app's shadow.
        Intent notices = shadowOf(app()).getNextStartedActivity();
        assertEquals(DynamicMessageActivity.class.getName(), notices.getComponent().getClassName());
        // Android requires FLAG_ACTIVITY_NEW_TASK for an activity started outside an Activity
        // context.
        assertTrue((notices.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
    }
}
