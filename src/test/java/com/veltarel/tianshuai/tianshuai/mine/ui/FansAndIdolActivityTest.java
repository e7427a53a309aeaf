package com.veltarel.tianshuai.tianshuai.mine.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.design.widget.TabLayout;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.veltarel.tianshuai.tianshuai.AppRun;
import com.veltarel.tianshuai.tianshuai.AppTest;
import com.veltarel.tianshuai.tianshuai.R;
import com.veltarel.tianshuai.tianshuai.activity.MainActivity;

import backend.Backend;

import org.junit.Test;

/** The mine tab's follows and fans; following a fan back shows on both lists. */
public class FansAndIdolActivityTest extends AppTest {

    @Test
    public void followingAFanBackShowsOnBothLists() {
        loggedIn("1");
        MainActivity main = startMain();
        ((TabLayout) main.findViewById(R.id.tl_main_tabs)).getTabAt(4).select();
        main.findViewById(R.id.tv_my_followed).performClick();
        FragmentActivity lists = (FragmentActivity) AppRun.next(main);
        assertTrue(AppRun.waitFor(() -> AppRun.texts(lists).contains("共1人")));
        assertTrue(AppRun.texts(lists).contains("陈一鸣"));
        // The list loads twice as it first shows (at init and when shown): the later answer, read
        // before the follow, would otherwise overwrite the reload below.
        AppRun.settle(500);

        ViewGroup tabs = lists.findViewById(R.id.toolbar_st_idol_or_fans);
        tabs.getChildAt(1).performClick();
        RecyclerView fans = lists.getSupportFragmentManager().getFragments().get(1).getView().findViewById(R.id.rv_fans_and_idol);
        assertTrue(AppRun.waitFor(() -> AppRun.texts(lists).contains("共2人")));
        // 陈一鸣 is followed back already; 王小川 is not.
        assertTrue(AppRun.texts(lists).toString(), AppRun.texts(lists).containsAll(java.util.Arrays.asList("陈一鸣", "取消关注", "王小川", "关注")));
        fans.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.btn_follow).performClick();
        assertTrue(AppRun.waitFor(() -> Backend.store().count("follow", "form_uid", "1", "to_uid", "3") == 1));

        tabs.getChildAt(0).performClick();
        assertTrue(AppRun.waitFor(() -> AppRun.texts(lists).contains("共2人") && AppRun.texts(lists).contains("王小川")));
        assertEquals(2, Backend.store().count("follow", "form_uid", "1"));
    }
}
