/*
 * Checks the mine tab for a logged-in user and a logged-out one. Loading the profile fills the
 * nickname and saves unit and identification status to SPUtils, where other screens read them.
 * Each entry starts its own screen with the extras that screen needs. When logged out, every entry
 * except feedback and settings leads to login. open taps an entry and checks the intent that was
 * started.
 */
package com.veltarel.tianshuai.tianshuai.mine.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.widget.TextView;

import backend.Backend;

import com.veltarel.tianshuai.tianshuai.AppRun;
import com.veltarel.tianshuai.tianshuai.AppTest;
import com.veltarel.tianshuai.tianshuai.R;
import com.veltarel.tianshuai.tianshuai.activity.MainActivity;
import com.veltarel.tianshuai.tianshuai.activity.SinglePicPreviewActivity;
import com.veltarel.tianshuai.tianshuai.util.SPUtils;

import org.junit.Test;

/** The mine tab shows the logged-in user's profile, keeps it for the other screens and opens its entries. */
public class MineFragmentTest extends AppTest {

    @Test
    public void showsTheLoggedInUser() {
        loggedIn("2");
        MainActivity main = startMain();
        ((TabLayout) main.findViewById(R.id.tl_main_tabs)).getTabAt(4).select();
        TextView name = main.findViewById(R.id.txt_mine_nickname);
        assertTrue(AppRun.waitFor(() -> "陈一鸣".equals(name.getText().toString())));
        // Unit and identification status are saved along with the displayed profile.
        assertEquals("青岚大学学生会", SPUtils.getString(app(), "unit", ""));
        assertEquals("4", SPUtils.getString(app(), "identification_status", ""));
    }

    @Test
    public void showsALoggedOutUser() {
        MainActivity main = startMain();
        ((TabLayout) main.findViewById(R.id.tl_main_tabs)).getTabAt(4).select();
        AppRun.settle(300);
        // Without a login, the nickname reads 未登录.
        assertEquals("未登录", ((TextView) main.findViewById(R.id.txt_mine_nickname)).getText().toString());
    }

    @Test
    public void eachEntryOpensItsScreen() {
        loggedIn("2");
        MainActivity main = startMain();
        ((TabLayout) main.findViewById(R.id.tl_main_tabs)).getTabAt(4).select();
        TextView name = main.findViewById(R.id.txt_mine_nickname);
        assertTrue(AppRun.waitFor(() -> "陈一鸣".equals(name.getText().toString())));

        // Identification receives the status, the order list receives type 0, and the other
        // entries receive uid 2, which the follow list takes as toUid.
        assertEquals("4", open(main, R.id.btn_my_identification, IdentificationStatusActivity.class).getStringExtra("status"));
        assertEquals(0, open(main, R.id.tv_my_order, MyOrderActivity.class).getIntExtra("type", -1));
        assertEquals("2", open(main, R.id.tv_my_followed, FansAndIdolActivity.class).getStringExtra("toUid"));
        assertEquals("2", open(main, R.id.tv_my_publish, PersonalPublishActivity.class).getStringExtra("uid"));
        assertEquals("2", open(main, R.id.tv_my_collection, MyCollectionActivity.class).getStringExtra("uid"));
        assertEquals("2", open(main, R.id.rl_user_head, NewPersonalIndexActivity.class).getStringExtra("uid"));
        // The avatar preview receives the full avatar URL, so only its ending is compared.
        assertTrue(open(main, R.id.civ_mine_avatar, SinglePicPreviewActivity.class).getStringExtra("avatarUrl")
                .endsWith("/Uploads/user/avatar_chen.jpg"));
        open(main, R.id.btn_my_interest, MyInterestActivity.class);
        open(main, R.id.btn_my_feedback, FeedBackActivity.class);
        open(main, R.id.btn_settings, SettingsActivity.class);
    }

    @Test
    public void identificationOpensWhenTheProfileFailsToLoad() {
        loggedIn("2");
        // The status is saved beforehand. When the profile then fails to load, the entry still
        // passes the saved 4.
        SPUtils.put(app(), "identification_status", "4");
        Backend.down(true);
        MainActivity main = startMain();
        ((TabLayout) main.findViewById(R.id.tl_main_tabs)).getTabAt(4).select();
        AppRun.settle(300);
        assertEquals("4", open(main, R.id.btn_my_identification, IdentificationStatusActivity.class).getStringExtra("status"));
    }

    @Test
    public void loggedOutTheEntriesAskForALoginButFeedbackAndSettings() {
        MainActivity main = startMain();
        ((TabLayout) main.findViewById(R.id.tl_main_tabs)).getTabAt(4).select();
        // These eight entries all need a user, so each one opens login.
        for (int entry : new int[]{R.id.btn_my_identification, R.id.tv_my_order, R.id.tv_my_followed, R.id.tv_my_publish,
                R.id.tv_my_collection, R.id.rl_user_head, R.id.civ_mine_avatar, R.id.btn_my_interest}) {
            open(main, entry, LoginActivity.class);
        }
        open(main, R.id.btn_my_feedback, FeedBackActivity.class);
        open(main, R.id.btn_settings, SettingsActivity.class);
    }

    /**
     * getNextStartedActivity removes the intent it returns, so each call sees only the activity
     * its own click started. The intent is returned so that callers can read its extras.
     */
    private static Intent open(MainActivity main, int entry, Class<? extends Activity> screen) {
        main.findViewById(entry).performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return intent;
    }
}
