/*
 * Checks the screen that lists one user's publications in three fragments, read by index with
 * list(). The main test logs in as user 2, opens the screen from the mine tab and waits for 2, 4
 * and 2 rows. It then deletes the first row of each list through deleteOfFirstRow() and checks
 * both the adapter count and the server store. The second test opens another user's list directly
 * and expects the delete button to be hidden.
 */
package com.veltarel.tianshuai.tianshuai.mine.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.PopupWindow;

import com.veltarel.tianshuai.tianshuai.AppRun;
import com.veltarel.tianshuai.tianshuai.AppTest;
import com.veltarel.tianshuai.tianshuai.R;
import com.veltarel.tianshuai.tianshuai.activity.MainActivity;
import com.veltarel.tianshuai.tianshuai.freshnews.DiscoveryDetailActivity;

import backend.Backend;

import org.junit.Test;
import org.robolectric.Robolectric;

/** One's published videos, activities and fresh news; a row opens it; the more menu deletes it. */
public class PersonalPublishActivityTest extends AppTest {

    /**
     * The fragment index is the kind of publication: the deletes below show that 0 holds videos, 1
     * activities and 2 fresh news.
     */
    private static RecyclerView list(FragmentActivity publish, int type) {
        return publish.getSupportFragmentManager().getFragments().get(type).getView().findViewById(R.id.rv_interests_published);
    }

    private static View deleteOfFirstRow(FragmentActivity publish, int type) {
        RecyclerView list = list(publish, type);
        // Rows arrive from an async request, and findViewHolderForAdapterPosition stays null until
        // the first row is bound.
        assertTrue(AppRun.waitFor(() -> list.findViewHolderForAdapterPosition(0) != null));
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.btn_more).performClick();
        // The menu is found as the app's latest PopupWindow, so the btn_more click must show it
        // before this line runs.
        PopupWindow menu = shadowOf(app()).getLatestPopupWindow();
        return menu.getContentView().findViewById(R.id.btn_delete);
    }

    @Test
    public void listsOpensAndDeletesEachKind() {
        loggedIn("2");
        MainActivity main = startMain();
        ((TabLayout) main.findViewById(R.id.tl_main_tabs)).getTabAt(4).select();
        main.findViewById(R.id.tv_my_publish).performClick();
        FragmentActivity publish = (FragmentActivity) AppRun.next(main);
        // All three lists are waited on together because each loads through its own request.
        assertTrue(AppRun.waitFor(() -> list(publish, 0).getAdapter().getItemCount() == 2
                && list(publish, 1).getAdapter().getItemCount() == 4 && list(publish, 2).getAdapter().getItemCount() == 2));
        assertTrue(AppRun.texts(publish).contains("校运会四百米接力"));

        deleteOfFirstRow(publish, 0).performClick();
        assertTrue(AppRun.waitFor(() -> list(publish, 0).getAdapter().getItemCount() == 1));
        // A null lookup shows that the server row was removed, not just the adapter row.
        assertEquals(null, Backend.store().find("video", "8"));
        deleteOfFirstRow(publish, 1).performClick();
        assertTrue(AppRun.waitFor(() -> list(publish, 1).getAdapter().getItemCount() == 3));
        assertEquals(null, Backend.store().find("active", "4"));
        deleteOfFirstRow(publish, 2).performClick();
        assertTrue(AppRun.waitFor(() -> list(publish, 2).getAdapter().getItemCount() == 1));
        assertEquals(null, Backend.store().find("fresh", "3"));

        // Fresh news 3 is gone, so the one row left is fresh news 1 and its click carries fresh_id
        // "1".
        list(publish, 2).findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent fresh = shadowOf(publish).getNextStartedActivity();
        assertEquals(DiscoveryDetailActivity.class.getName(), fresh.getComponent().getClassName());
        assertEquals("1", fresh.getStringExtra("fresh_id"));
    }

    @Test
    public void anotherUsersPublicationsOfferNoDelete() {
        loggedIn("1");
        // The user is logged in as 1 but the screen is asked for user 2's publications.
        FragmentActivity publish = Robolectric.buildActivity(PersonalPublishActivity.class,
                new Intent(app(), PersonalPublishActivity.class).putExtra("uid", "2")).setup().get();
        assertEquals(View.GONE, deleteOfFirstRow(publish, 2).getVisibility());
    }
}
