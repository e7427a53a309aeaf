/*
 * Drives the collection screen as user 1, opened from the fifth main tab. It checks the two rows
 * and taps row 0 to read the detail intent. It then uncollects that row through the confirm dialog
 * and checks that the adapter, the backend store and the visible texts all drop it.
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
import com.veltarel.tianshuai.tianshuai.huodong.HuoDongDetailActivity;

import backend.Backend;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import static org.robolectric.Shadows.shadowOf;

/** The collected activities, last collected first; a row opens the activity; uncollecting removes it. */
public class MyCollectionActivityTest extends AppTest {

    @Test
    public void listsOpensAndUncollects() {
        loggedIn("1");
        MainActivity main = startMain();
        ((TabLayout) main.findViewById(R.id.tl_main_tabs)).getTabAt(4).select();
        main.findViewById(R.id.tv_my_collection).performClick();
        Activity collection = AppRun.next(main);
        RecyclerView list = collection.findViewById(R.id.rv_my_collection);
        // Requiring a bound view holder at position 0, not only a count of 2, makes sure the row
        // exists before it is clicked below.
        assertTrue(AppRun.waitFor(() -> list.getAdapter().getItemCount() == 2 && list.findViewHolderForAdapterPosition(0) != null));
        assertTrue(AppRun.texts(collection).toString(), AppRun.texts(collection).contains("唱出你的声音"));

        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        // Robolectric only records the started intent and does not launch the detail screen, so
        // the collection activity stays the one under test.
        Intent detail = shadowOf(collection).getNextStartedActivity();
        assertEquals(HuoDongDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("4", detail.getStringExtra("active_id"));

        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.btn_delete).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.custom_dialog_confirm).performClick();
        assertTrue(AppRun.waitFor(() -> list.getAdapter().getItemCount() == 1));
        // The store check shows the uncollect reached the backend for user 1 and activity 4, not
        // just the adapter.
        assertEquals(0, Backend.store().count("collect", "uid", "1", "aid", "4"));
        assertTrue(AppRun.waitFor(() -> !AppRun.texts(collection).contains("唱出你的声音")));
    }
}
