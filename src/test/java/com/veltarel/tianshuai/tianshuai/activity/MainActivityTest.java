/*
 * Checks the main screen's tab bar. Selecting each of the five tabs must show only that tab's
 * fragment and swap in its selected icon. The points on the dynamic and message tabs follow unread
 * comments and pending friend requests. The version check offers an update only when the server's
 * version code has been raised, and accepting it starts UpdateAppService with the download URL.
 */
package com.veltarel.tianshuai.tianshuai.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.widget.ImageView;
import android.widget.TextView;

import com.veltarel.tianshuai.tianshuai.AppRun;
import com.veltarel.tianshuai.tianshuai.AppTest;
import com.veltarel.tianshuai.tianshuai.R;
import com.veltarel.tianshuai.tianshuai.dongtai.DynamicFragment;
import com.veltarel.tianshuai.tianshuai.home.ui.HomeFragment;
import com.veltarel.tianshuai.tianshuai.interest.InterestFragment;
import com.veltarel.tianshuai.tianshuai.message.ui.MessageFragment;
import com.veltarel.tianshuai.tianshuai.mine.ui.MineFragment;
import com.veltarel.tianshuai.tianshuai.util.FragmentFactory;
import com.veltarel.tianshuai.tianshuai.util.SPUtils;

import backend.Backend;

import com.veltarel.tianshuai.tianshuai.service.UpdateAppService;
import com.veltarel.tianshuai.tianshuai.widget.CheckVersionDialog;

import java.util.List;

import org.robolectric.shadows.ShadowDialog;

import org.junit.Test;

/** The main screen's five tabs and their badges. */
public class MainActivityTest extends AppTest {

    /**
     * Index i holds the fragment that must be visible while tab i is selected. The order has to
     * match the tab arrays in FragmentFactory.
     */
    private static final Class<?>[] TAB_FRAGMENTS = {HomeFragment.class, InterestFragment.class,
            DynamicFragment.class, MessageFragment.class, MineFragment.class};

    @Test
    public void eachTabShowsItsFragmentAndItsSelectedIcon() {
        MainActivity main = startMain();
        TabLayout tabs = main.findViewById(R.id.tl_main_tabs);
        assertEquals(5, tabs.getTabCount());
        for (int i = 0; i < 5; i++) {
            tabs.getTabAt(i).select();
            AppRun.settle(100);
            List<Fragment> fragments = main.getSupportFragmentManager().getFragments();
            for (Fragment fragment : fragments) {
                // Fragments outside the app's own packages, such as ones added by libraries, are
                // skipped.
                if (!fragment.getClass().getPackage().getName().startsWith("com.veltarel")) {
                    continue;
                }
                // Each app fragment must be shown exactly when it belongs to the selected tab, and
                // hidden otherwise.
                assertEquals(fragment.getClass().getSimpleName() + " with tab " + i,
                        fragment.getClass() == TAB_FRAGMENTS[i], !fragment.isHidden());
            }
            for (int j = 0; j < 5; j++) {
                ImageView icon = tabs.getTabAt(j).getCustomView().findViewById(R.id.tab_content_image);
                // Only tab j == i uses its selected icon. For example, with tab 2 chosen, tab 2
                // expects mTabIconSlct[2] and the other four expect their mTabIcon entries.
                int expected = i == j ? FragmentFactory.mTabIconSlct[j] : FragmentFactory.mTabIcon[j];
                assertEquals(expected, shadowOf(icon.getDrawable()).getCreatedFromResId());
            }
            TextView title = tabs.getTabAt(i).getCustomView().findViewById(R.id.tab_content_text);
            assertEquals(FragmentFactory.mTabTitles[i], title.getText().toString());
        }
    }

    @Test
    public void theBadgesShowUnreadNoticesAndFriendRequests() {
        loggedIn("1");
        // The message tab's point reads newFriendCount from preferences. The dynamic tab's point
        // comes from user 1's unread comments in the seed data.
        SPUtils.put(app(), "newFriendCount", 1);
        MainActivity main = startMain();
        TabLayout tabs = main.findViewById(R.id.tl_main_tabs);
        // Waits because the unread count arrives through a server request, after the screen is set
        // up.
        AppRun.waitFor(() -> tabs.getTabAt(2).getCustomView().findViewById(R.id.tab_content_point).isShown());
        assertTrue("user 1 has unread comments", tabs.getTabAt(2).getCustomView().findViewById(R.id.tab_content_point).isShown());
        assertTrue("a friend request waits", tabs.getTabAt(3).getCustomView().findViewById(R.id.tab_content_point).isShown());

        SPUtils.put(app(), "newFriendCount", 0);
        // updatePointUI is static. Setting the count to 0 first means the message tab's point must
        // hide once it re-reads the count.
        MainActivity.updatePointUI();
        AppRun.settle(50);
        assertFalse(tabs.getTabAt(3).getCustomView().findViewById(R.id.tab_content_point).isShown());
    }

    @Test
    public void aNewerVersionOffersTheUpdateAndDownloadsIt() {
        // Raising the seeded versioncode to 2 makes the server report a newer version. The
        // unchanged row gives no dialog, as theCurrentVersionOffersNoUpdate checks.
        Backend.store().table("version").get(0).put("versioncode", "2");
        MainActivity main = startMain();
        assertTrue(AppRun.waitFor(() -> ShadowDialog.getLatestDialog() instanceof CheckVersionDialog));
        CheckVersionDialog dialog = (CheckVersionDialog) ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.btn_update_now).performClick();
        android.content.Intent service = shadowOf(main).getNextStartedService();
        // Other services may be started as well, so the queue of started services is drained until
        // UpdateAppService turns up. A null result would fail at the assert that follows.
        while (service != null && !UpdateAppService.class.getName().equals(service.getComponent().getClassName())) {
            service = shadowOf(main).getNextStartedService();
        }
        assertEquals("http://www.campus-app.example/downloadapp/tianshuai.apk", service.getStringExtra("url"));
    }

    @Test
    public void theCurrentVersionOffersNoUpdate() {
        startMain();
        // Gives the version request time to answer before asserting that no update dialog
        // appeared.
        AppRun.settle(500);
        assertFalse(ShadowDialog.getLatestDialog() instanceof CheckVersionDialog);
    }
}
