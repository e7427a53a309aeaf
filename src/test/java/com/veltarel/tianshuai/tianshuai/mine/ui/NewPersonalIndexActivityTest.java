/*
 * Checks a user's home page under Robolectric against the fixture users, dynamics and follows in
 * the in-process Backend store. The page is reached through a feed avatar, the mine tab's header,
 * or a direct intent carrying a uid. Each test logs in a viewer, waits for the asynchronously
 * loaded texts, and then checks both the screen and the store rows that its presses change. Two
 * tests cut the network, either through Backend.down or by routing requests to a local socket that
 * answers each one with status 500, and count how often the page asks again.
 */
package com.veltarel.tianshuai.tianshuai.mine.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;

import com.veltarel.tianshuai.tianshuai.AppRun;
import com.veltarel.tianshuai.tianshuai.AppTest;
import com.veltarel.tianshuai.tianshuai.R;
import com.veltarel.tianshuai.tianshuai.activity.MainActivity;
import com.veltarel.tianshuai.tianshuai.activity.PersonalIndexActivity;

import backend.Backend;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** A user's home page, opened from an avatar in the dynamics feed and from the mine tab's header. */
public class NewPersonalIndexActivityTest extends AppTest {

    /**
     * Tab 2 of the main screen holds the dynamics feed. Its first row's avatar opens the author's
     * page, and the instanceof check fails the calling test if another screen opened.
     */
    private static Activity openFromFeed(String viewer) {
        loggedIn(viewer);
        MainActivity main = startMain();
        ((TabLayout) main.findViewById(R.id.tl_main_tabs)).getTabAt(2).select();
        RecyclerView feed = main.findViewById(R.id.rv_dynamics);
        assertTrue(AppRun.waitFor(() -> feed.findViewHolderForAdapterPosition(0) != null));
        // The newest dynamic is 林晓雨's forward.
        feed.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.ll_user_avatar).performClick();
        Activity home = AppRun.next(main);
        assertTrue(home instanceof NewPersonalIndexActivity);
        return home;
    }

    @Test
    public void showsTheUserAndFollowsOrUnfollows() {
        // Viewer 3 opens the page of the forward's author.
        Activity home = openFromFeed("3");
        // The dynamics and the header come by two requests: wait for both.
        assertTrue(AppRun.waitFor(() -> AppRun.texts(home).containsAll(java.util.Arrays.asList("一起来看晚会吧",
                "林晓雨", "喜欢摄影和旅行", "关注 1", "粉丝 2", "已关注"))));
        RecyclerView dynamics = home.findViewById(R.id.rv_dynamics);
        // Scrolling to the last row brings the oldest dynamic into view, which proves the whole
        // list loaded. Scrolling back attaches the header row with its follow button again.
        dynamics.scrollToPosition(dynamics.getAdapter().getItemCount() - 1);
        assertTrue(AppRun.waitFor(() -> AppRun.texts(home).contains("今天去图书馆自习，窗外的银杏全黄了。")));
        dynamics.scrollToPosition(0);
        assertTrue(AppRun.waitFor(() -> home.findViewById(R.id.btn_follow) != null));
        // Liking the forward (row 1, dynamic 4) likes the forward, not its original (liked by 3).
        dynamics.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.num_like).performClick();
        // dynamic_thing holds likes. The new row is for did 4, and did 1 keeps exactly the one
        // like that user 3 already had.
        assertTrue(AppRun.waitFor(() -> Backend.store().count("dynamic_thing", "did", "4", "uid", "3") == 1));
        assertEquals(1, Backend.store().count("dynamic_thing", "did", "1", "uid", "3"));

        // User 3 already follows user 1, so the first press unfollows and deletes the follow row,
        // and the second press writes it back.
        home.findViewById(R.id.btn_follow).performClick();
        assertTrue(AppRun.waitFor(() -> AppRun.texts(home).contains("关注") && !AppRun.texts(home).contains("已关注")));
        assertEquals(0, Backend.store().count("follow", "form_uid", "3", "to_uid", "1"));
        home.findViewById(R.id.btn_follow).performClick();
        assertTrue(AppRun.waitFor(() -> Backend.store().count("follow", "form_uid", "3", "to_uid", "1") == 1));

        // The more menu opens the user's collection.
        home.findViewById(R.id.tv_show_more_menu).performClick();
        // The menu is a PopupWindow, so its button is found through the application shadow's
        // latest popup, not through the activity's views.
        org.robolectric.Shadows.shadowOf(app()).getLatestPopupWindow().getContentView().findViewById(R.id.btn_collection).performClick();
        Activity collection = AppRun.next(home);
        assertTrue(collection instanceof MyCollectionActivity);
        assertTrue(AppRun.waitFor(() -> AppRun.texts(collection).contains("唱出你的声音")));
        // The collection opened from someone else's page lists the item without the 取消收藏 label.
        assertTrue(!AppRun.texts(collection).contains("取消收藏"));
    }

    @Test
    public void ownPageRefusesToFollowItselfAndLoggedOutGoesToLogin() {
        // User 1 opens their own page from the mine tab's header, and the follow press there only
        // shows a toast.
        loggedIn("1");
        MainActivity main = startMain();
        ((TabLayout) main.findViewById(R.id.tl_main_tabs)).getTabAt(4).select();
        main.findViewById(R.id.rl_user_head).performClick();
        Activity own = AppRun.next(main);
        assertTrue(AppRun.waitFor(() -> AppRun.texts(own).contains("粉丝 2")));
        own.findViewById(R.id.btn_follow).performClick();
        assertEquals("不可以关注自己哟~", ShadowToast.getTextOfLatestToast());

        loggedIn("");
        // The page is built directly for user 2 and kept through its controller, so the login
        // state can change while the page stays open.
        ActivityController<NewPersonalIndexActivity> controller = Robolectric.buildActivity(NewPersonalIndexActivity.class,
                new Intent(app(), NewPersonalIndexActivity.class).putExtra("uid", "2")).setup();
        Activity other = controller.get();
        assertTrue(AppRun.waitFor(() -> AppRun.texts(other).contains("陈一鸣")));
        other.findViewById(R.id.btn_follow).performClick();
        assertEquals(LoginActivity.class.getName(), AppRun.next(other).getClass().getName());
        // Back from logging in, the follow goes through.
        loggedIn("3");
        // Pausing and then resuming replays a return from the login screen, after which the follow
        // for user 3 is written.
        controller.pause().resume();
        other.findViewById(R.id.btn_follow).performClick();
        assertTrue(AppRun.waitFor(() -> Backend.store().count("follow", "form_uid", "3", "to_uid", "2") == 1));
    }

    @Test
    public void deletesTheTappedDynamicOnTheOwnPage() {
        loggedIn("1");
        Activity own = Robolectric.buildActivity(NewPersonalIndexActivity.class,
                new Intent(app(), NewPersonalIndexActivity.class).putExtra("uid", "1")).setup().get();
        RecyclerView dynamics = own.findViewById(R.id.rv_dynamics);
        // Waiting for row 1 rather than row 0 makes sure a dynamic is bound below the header row.
        assertTrue(AppRun.waitFor(() -> dynamics.findViewHolderForAdapterPosition(1) != null));
        // The header row fills the whole width of the list.
        assertEquals(dynamics.getWidth(), dynamics.findViewHolderForAdapterPosition(0).itemView.getWidth());
        // Row 1, under the header, is the newest: the forward.
        dynamics.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.dynamic_more).performClick();
        android.app.Dialog menu = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        // The menu is a Dialog, and its option is found by its text through
        // PersonalDataCardActivityTest.find.
        PersonalDataCardActivityTest.find(menu.getWindow().getDecorView(), "删除").performClick();
        assertTrue(AppRun.waitFor(() -> !AppRun.texts(own).contains("一起来看晚会吧")));
        // The forward is dynamic 4. Deleting it removes its store row, and the older dynamic moves
        // up into view.
        assertEquals(null, Backend.store().find("dynamics", "4"));
        assertTrue(AppRun.waitFor(() -> AppRun.texts(own).contains("今天去图书馆自习，窗外的银杏全黄了。")));
    }

    /** A failed page is asked for again five times, then given up with a toast; no request multiplies. */
    @Test
    public void aFailingServerGetsBoundedRetries() throws Exception {
        // Counts the dynamics page requests the local socket receives; the test thread reads it
        // once the retries stop.
        AtomicInteger pages = new AtomicInteger();
        // Port 0 takes any free port on loopback. Try-with-resources closes the socket, which ends
        // the answering loop.
        try (ServerSocket failing = new ServerSocket(0, 50, InetAddress.getLoopbackAddress())) {
            Thread answering = new Thread(() -> answer500(failing, pages));
            // The thread is a daemon, so a blocked accept cannot keep the JVM alive.
            answering.setDaemon(true);
            answering.start();
            // Points the HTTP proxy port at this socket so the page's requests reach it.
            System.setProperty("http.proxyPort", String.valueOf(failing.getLocalPort()));
            loggedIn("1");
            Robolectric.buildActivity(NewPersonalIndexActivity.class,
                    new Intent(app(), NewPersonalIndexActivity.class).putExtra("uid", "2")).setup();
            // After the toast, a 1.5 s settle lets any late retry arrive. Six requests means the
            // first one plus five retries, and no more.
            assertTrue(AppRun.waitFor(() -> "请求失败".equals(ShadowToast.getTextOfLatestToast())));
            AppRun.settle(1500);
            assertEquals(6, pages.get());
            // The older home page opens after it as well.
            Backend.start();
            Activity older = Robolectric.buildActivity(PersonalIndexActivity.class,
                    new Intent(app(), PersonalIndexActivity.class).putExtra("uid", "2")).setup().get();
            assertTrue(AppRun.waitFor(() -> AppRun.texts(older).contains("为同学们服务")));
        } finally {
            Backend.start();
        }
    }

    /** The older home page shows a failed profile with a toast and does not ask for it again and again. */
    @Test
    public void olderHomePageShowsAFailedProfileWithoutAskingAgain() {
        loggedIn("1");
        // The backend is down before the page opens, so the profile request fails and shows the
        // network toast.
        Backend.down(true);
        Robolectric.buildActivity(PersonalIndexActivity.class,
                new Intent(app(), PersonalIndexActivity.class).putExtra("uid", "2")).setup();
        assertTrue(AppRun.waitFor(() -> "网络异常".equals(ShadowToast.getTextOfLatestToast())));
        AppRun.settle(1500);
        // The toast count is taken after one settle and must not grow during a second, which shows
        // the failure does not trigger another request.
        int toasts = ShadowToast.shownToastCount();
        AppRun.settle(1500);
        assertEquals(toasts, ShadowToast.shownToastCount());
    }

    /** On the older home page, a user without activities gets the activity tab's empty hint (code 408, no data). */
    @Test
    public void olderHomePageShowsTheEmptyHintWithoutActivities() {
        loggedIn("3");
        // The activity tab's fragment is found by type among the attached fragments once tab 1 is
        // selected.
        android.support.v4.app.FragmentActivity older = Robolectric.buildActivity(PersonalIndexActivity.class,
                new Intent(app(), PersonalIndexActivity.class).putExtra("uid", "1")).setup().get();
        ((com.flyco.tablayout.CommonTabLayout) older.findViewById(R.id.tab_layout)).setCurrentTab(1);
        for (android.support.v4.app.Fragment tab : older.getSupportFragmentManager().getFragments()) {
            if (tab instanceof PersonalActivityFragment) {
                android.view.View hint = tab.getView().findViewById(R.id.txt_empty_warning);
                assertTrue(AppRun.waitFor(() -> hint.getVisibility() == android.view.View.VISIBLE));
                // The first activity fragment found decides the test, and reaching the end without
                // one fails it.
                return;
            }
        }
        throw new AssertionError("no activity tab");
    }

    /** A stand-in proxy that answers every request with 500 and counts the dynamics pages asked for. */
    private static void answer500(ServerSocket server, AtomicInteger pages) {
        // Runs until the server socket is closed. Any IOException, including the one accept throws
        // after the close, ends the thread.
        while (!server.isClosed()) {
            try (Socket socket = server.accept()) {
                InputStream in = socket.getInputStream();
                StringBuilder head = new StringBuilder();
                // Reads the request head one byte at a time up to the blank line, so no part of
                // the body is taken as head.
                while (head.indexOf("\r\n\r\n") < 0) {
                    head.append((char) in.read());
                }
                // The body length is taken from Content-Length, matched without regard to case,
                // and zero when the header is absent. The body is drained before the reply is
                // written.
                java.util.regex.Matcher length = java.util.regex.Pattern.compile("(?i)content-length: *(\\d+)").matcher(head);
                in.readNBytes(length.find() ? Integer.parseInt(length.group(1)) : 0);
                // Only requests for the dynamics list are counted; the head holds the request line
                // with its path.
                if (head.indexOf("DynamicsApp/show_dynamics") >= 0) {
                    pages.incrementAndGet();
                }
                OutputStream out = socket.getOutputStream();
                // Every request gets a 500 with an empty body and Connection: close, so each retry
                // opens a new connection and passes through accept.
                out.write("HTTP/1.1 500 Failed\r\nContent-Length: 0\r\nConnection: close\r\n\r\n".getBytes(StandardCharsets.US_ASCII));
                out.flush();
            } catch (IOException e) {
                return;
            }
        }
    }
}
