/*
 * Starts MainActivity against the Backend store and reads the home tab once its recommendation
 * list has data. It checks the banner, the three hot activities and the recommendation blocks. It
 * then scrolls to the bottom and drags up to append a second page.
 */
package com.veltarel.tianshuai.tianshuai.home.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;

import cn.bingoogolapple.bgabanner.BGABanner;

import com.veltarel.tianshuai.tianshuai.AppRun;
import com.veltarel.tianshuai.tianshuai.AppTest;
import com.veltarel.tianshuai.tianshuai.R;
import com.veltarel.tianshuai.tianshuai.activity.MainActivity;
import com.veltarel.tianshuai.tianshuai.widget.TranslucentScrollView;

import java.util.List;

import org.junit.Test;

/** The home tab shows the server's index and pages through the recommendations. */
public class HomeFragmentTest extends AppTest {

    @Test
    public void showsTheIndexAndLoadsTheNextPage() {
        MainActivity main = startMain();
        RecyclerView hot = main.findViewById(R.id.rv_hot_active);
        RecyclerView recommend = main.findViewById(R.id.rv_recommend_content);
        // The adapter can still be null before the index arrives, hence the null check inside the
        // wait.
        assertTrue(AppRun.waitFor(() -> recommend.getAdapter() != null && recommend.getAdapter().getItemCount() > 0));
        AppRun.settle(100);

        assertEquals("one banner picture", 1, ((BGABanner) main.findViewById(R.id.home_banner)).getItemCount());
        assertEquals("the three most viewed activities", 3, hot.getAdapter().getItemCount());
        // Fifteen rows are three blocks of five: one fresh news, three activities and one video.
        assertEquals("three blocks of one fresh news, three activities and a video", 15, recommend.getAdapter().getItemCount());
        List<String> texts = AppRun.texts(main);
        // Row texts carry a suffix after the title, such as HOT on a hot activity, so whole
        // strings are matched.
        assertTrue(texts.toString(), texts.contains("人工智能前沿讲座 HOT"));
        assertTrue(texts.toString(), texts.contains("期末复习资料共享指南 发现"));
        assertTrue(texts.toString(), texts.contains("清晨环湖跑"));

        TranslucentScrollView scroll = main.findViewById(R.id.tsv_scroll_view);
        // Scrolling by the child's full height puts the view at the end of its content, so the
        // upward drag that follows pulls for more instead of scrolling.
        scroll.scrollTo(0, scroll.getChildAt(0).getHeight());
        AppRun.drag(main.findViewById(R.id.refresh_layout), -600);
        assertTrue("the next page is appended",
                AppRun.waitFor(() -> recommend.getAdapter().getItemCount() == 30));
        AppRun.settle(100);
        assertTrue(AppRun.texts(main).contains("琴房里的钢琴即兴"));
    }
}
