/*
 * Covers the screen listing one's own uploaded videos, with one fragment per review tab. The first
 * test seeds a status-0 and a status-2 video for user 1. It checks that only the status-0 one
 * lists on the first tab and does not open, that an approved row opens its video, and that
 * deleting the pending row empties the tab and the store. The second test fills the approved tab
 * past one page to check loading more and refreshing.
 */
package com.veltarel.tianshuai.tianshuai.mine.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;

import com.veltarel.tianshuai.tianshuai.AppRun;
import com.veltarel.tianshuai.tianshuai.AppTest;
import com.veltarel.tianshuai.tianshuai.R;
import com.veltarel.tianshuai.tianshuai.activity.MainActivity;
import com.veltarel.tianshuai.tianshuai.interest.InterestVideoDetailActivity;

import backend.Backend;
import backend.Store;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/** One's videos by review status; a row opens the video; deleting removes it. */
public class MyInterestActivityTest extends AppTest {

    @Test
    public void listsByStatusOpensAndDeletes() {
        loggedIn("1");
        // Status 0 is the value the first tab is shown to list; the next row's status 2 keeps it
        // off that tab.
        Backend.store().insert("video", new Store.Row("id", "10", "uid", "1", "type_name", "音乐", "title", "宿舍楼下的小提琴",
                "cover", "video_violin.jpg", "create_time", "1735030000", "status", "0"));
        Backend.store().insert("video", new Store.Row("id", "11", "uid", "1", "type_name", "搞笑", "title", "模糊的自拍",
                "cover", "video_blur.jpg", "create_time", "1735040000", "status", "2"));
        MainActivity main = startMain();
        ((TabLayout) main.findViewById(R.id.tl_main_tabs)).getTabAt(4).select();
        main.findViewById(R.id.btn_my_interest).performClick();
        Activity mine = AppRun.next(main);
        // The first tab (审核中) lists only the video under review.
        RecyclerView underReview = mine.findViewById(R.id.rv_interest);
        assertTrue(AppRun.waitFor(() -> underReview.findViewHolderForAdapterPosition(0) != null));
        assertEquals(1, underReview.getAdapter().getItemCount());
        assertTrue(AppRun.texts(mine).contains("宿舍楼下的小提琴"));
        // AppRun.texts reads the whole activity, so the check is cut to the entries from the start
        // to three past the title: with the title at index 4, the sublist covers indices 0 to 6.
        assertFalse(AppRun.texts(mine).subList(0, AppRun.texts(mine).indexOf("宿舍楼下的小提琴") + 3).contains("模糊的自拍"));

        // Only an approved video opens.
        underReview.findViewHolderForAdapterPosition(0).itemView.performClick();
        assertEquals(null, shadowOf(mine).getNextStartedActivity());
        // The approved list is read from the second fragment without selecting its tab, so that
        // fragment's view must already exist.
        RecyclerView approved = ((FragmentActivity) mine).getSupportFragmentManager().getFragments().get(1).getView().findViewById(R.id.rv_interest);
        assertTrue(AppRun.waitFor(() -> approved.findViewHolderForAdapterPosition(0) != null));
        assertEquals(3, approved.getAdapter().getItemCount());
        approved.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent video = shadowOf(mine).getNextStartedActivity();
        assertEquals(InterestVideoDetailActivity.class.getName(), video.getComponent().getClassName());
        // Row 0 of the approved tab opens video 6, which comes from the data already in the store,
        // not from the two rows inserted above.
        assertEquals("6", video.getStringExtra("vid"));

        underReview.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.btn_delete).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.custom_dialog_confirm).performClick();
        // The wait covers the adapter; the store check after it shows video 10 itself was removed.
        assertTrue(AppRun.waitFor(() -> underReview.getAdapter().getItemCount() == 0));
        assertEquals(null, Backend.store().find("video", "10"));
    }

    @Test
    public void loadingMoreAppendsTheNextPageAndRefreshStartsAgain() {
        loggedIn("1");
        for (int i = 1; i <= 13; i++) {
            // Thirteen approved videos with falling create_time values, 1699999999 down to
            // 1699999987.
            Backend.store().insert("video", new Store.Row("uid", "1", "type_name", "搞笑", "title", "旧视频" + i,
                    "cover", "video_cat.jpg", "create_time", String.valueOf(1700000000 - i), "status", "1"));
        }
        MainActivity main = startMain();
        ((TabLayout) main.findViewById(R.id.tl_main_tabs)).getTabAt(4).select();
        main.findViewById(R.id.btn_my_interest).performClick();
        FragmentActivity mine = (FragmentActivity) AppRun.next(main);
        RecyclerView approved = mine.getSupportFragmentManager().getFragments().get(1).getView().findViewById(R.id.rv_interest);
        // 15 rows after the first load and 16 after loading more means the first request returned
        // 15 and the next one returned the single row left.
        assertTrue(AppRun.waitFor(() -> approved.getAdapter().getItemCount() == 15));
        SmartRefreshLayout refresh = (SmartRefreshLayout) approved.getParent();
        approved.scrollToPosition(14);
        AppRun.settle(100);
        // With the list scrolled to its last row, the negative drag pulls up to load more; the
        // settle before it lets the scroll take effect.
        AppRun.drag(refresh, -300);
        assertTrue(AppRun.waitFor(() -> approved.getAdapter().getItemCount() != 15));
        // The wait only shows that the count changed; the settle lets the load finish before the
        // exact count of 16 is checked.
        AppRun.settle(300);
        assertEquals(16, approved.getAdapter().getItemCount());
        approved.scrollToPosition(0);
        AppRun.settle(100);
        // Back at the top, the downward drag refreshes, replacing the 16 rows with the first page
        // of 15 again.
        AppRun.drag(refresh, 600);
        assertTrue(AppRun.waitFor(() -> approved.getAdapter().getItemCount() == 15));
    }
}
