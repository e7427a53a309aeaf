/*
 * Opens the interest tab and checks that the pager builds one page per category, titled in the
 * order 搞笑, 音乐, 运动, and that each page lists its own videos, checked on the first and the third
 * page.
 */
package com.veltarel.tianshuai.tianshuai.interest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;

import com.veltarel.tianshuai.tianshuai.AppRun;
import com.veltarel.tianshuai.tianshuai.AppTest;
import com.veltarel.tianshuai.tianshuai.R;
import com.veltarel.tianshuai.tianshuai.activity.MainActivity;

import org.junit.Test;

/** The interest tab makes one tab per video category, each listing its videos. */
public class InterestFragmentTest extends AppTest {

    @Test
    public void showsTheCategoriesAsTabsWithTheirVideos() {
        MainActivity main = startMain();
        ((TabLayout) main.findViewById(R.id.tl_main_tabs)).getTabAt(1).select();
        ViewPager pager = main.findViewById(R.id.vp_content);
        // The adapter is in place only once the categories have loaded, so both conditions are
        // polled together.
        assertTrue(AppRun.waitFor(() -> pager.getAdapter() != null && pager.getAdapter().getCount() == 3));
        assertEquals("搞笑", pager.getAdapter().getPageTitle(0).toString());
        assertEquals("音乐", pager.getAdapter().getPageTitle(1).toString());
        assertEquals("运动", pager.getAdapter().getPageTitle(2).toString());
        assertTrue(AppRun.waitFor(() -> AppRun.texts(main).contains("军训时的意外合唱")));

        // Moving to the third page must load the 运动 list, which holds 清晨环湖跑.
        pager.setCurrentItem(2);
        assertTrue(AppRun.waitFor(() -> AppRun.texts(main).contains("清晨环湖跑")));
    }
}
