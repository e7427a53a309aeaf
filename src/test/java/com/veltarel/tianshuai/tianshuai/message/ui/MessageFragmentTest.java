/*
 * Checks that the message tab's toolbar holds its own four-item menu each time the tab is
 * selected, including after another tab has been shown. The Toolbar is looked up once, before any
 * tab switch, and reused, so the second check reads the same instance after the tab is shown
 * again.
 */
package com.veltarel.tianshuai.tianshuai.message.ui;

import static org.junit.Assert.assertEquals;

import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v7.widget.Toolbar;

import com.veltarel.tianshuai.tianshuai.AppRun;
import com.veltarel.tianshuai.tianshuai.AppTest;
import com.veltarel.tianshuai.tianshuai.R;
import com.veltarel.tianshuai.tianshuai.activity.MainActivity;

import org.junit.Test;

/** The message tab's toolbar menu, whichever tab set the action bar before. */
public class MessageFragmentTest extends AppTest {

    @Test
    public void theToolbarOffersTheMessageMenuEachTimeTheTabShows() {
        MainActivity main = startMain();
        TabLayout tabs = main.findViewById(R.id.tl_main_tabs);
        Toolbar toolbar = null;
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof MessageFragment) {
                toolbar = fragment.getView().findViewById(R.id.toolbar);
            }
        }
        tabs.getTabAt(3).select();
        // Lets queued work run so the menu is built before it is read.
        AppRun.settle(100);
        assertEquals("添加好友", toolbar.getMenu().getItem(0).getTitle().toString());
        assertEquals(4, toolbar.getMenu().size());

        // After tab 4 and then tab 3 are shown again, the size must still be 4, so showing the tab
        // doesn't add a second copy of the items.
        tabs.getTabAt(4).select();
        tabs.getTabAt(3).select();
        AppRun.settle(100);
        assertEquals(4, toolbar.getMenu().size());
    }
}
