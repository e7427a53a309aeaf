/*
 * Checks a user's data card as user 2, reached from a feed avatar and the home page's info button.
 * The profile fields must show, and the add-contact button must be hidden while the two are
 * friends. Chatting starts the chat screen for user 1, and deleting the friend from the menu
 * brings the add-contact button back, which then starts the friend request screen.
 */
package com.veltarel.tianshuai.tianshuai.mine.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.veltarel.tianshuai.tianshuai.AppRun;
import com.veltarel.tianshuai.tianshuai.AppTest;
import com.veltarel.tianshuai.tianshuai.R;
import com.veltarel.tianshuai.tianshuai.activity.MainActivity;
import com.veltarel.tianshuai.tianshuai.activity.RequestAddFriendActivity;
import com.veltarel.tianshuai.tianshuai.easeui.EaseChatActivity;

import backend.Backend;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/** The data card of a user, opened from that user's home page: profile, chat, delete the friend. */
public class PersonalDataCardActivityTest extends AppTest {

    /** The shown TextView with this text under the view, or null. */
    static TextView find(View view, String text) {
        // A depth-first search that checks the view itself before its children and returns the
        // first match in child order; the text must match exactly.
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return (TextView) view;
        }
        // The instanceof test in the loop condition skips plain views, which have no children to
        // search.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            TextView found = find(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    @Test
    public void showsTheCardChatsAndDeletesTheFriend() {
        loggedIn("2");
        MainActivity main = startMain();
        ((TabLayout) main.findViewById(R.id.tl_main_tabs)).getTabAt(2).select();
        RecyclerView feed = main.findViewById(R.id.rv_dynamics);
        assertTrue(AppRun.waitFor(() -> feed.findViewHolderForAdapterPosition(0) != null));
        feed.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.ll_user_avatar).performClick();
        Activity home = AppRun.next(main);
        home.findViewById(R.id.toolbar_btn_information).performClick();
        Activity card = AppRun.next(home);

        // The test reads a GONE add-contact button as users 1 and 2 being friends; waiting on it
        // also waits for the card to load.
        assertTrue(AppRun.waitFor(() -> card.findViewById(R.id.btn_add_contact).getVisibility() == View.GONE));
        assertTrue(AppRun.texts(card).containsAll(java.util.Arrays.asList("林晓雨", "ID:1", "13800000001", "lin@campus.example", "青岚大学")));
        assertEquals(View.VISIBLE, card.findViewById(R.id.btn_start_chat).getVisibility());
        card.findViewById(R.id.btn_start_chat).performClick();
        Intent chat = shadowOf(card).getNextStartedActivity();
        assertEquals(EaseChatActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals("1", chat.getStringExtra("userId"));

        card.findViewById(R.id.toolbar_btn_menu).performClick();
        Dialog menu = ShadowDialog.getLatestDialog();
        // The 删除 entry is found by its text in the dialog's decor view.
        find(menu.getWindow().getDecorView(), "删除").performClick();
        assertTrue(AppRun.waitFor(() -> card.findViewById(R.id.btn_add_contact).getVisibility() == View.VISIBLE));
        // Deleting removes the friend row with uid 1 and fid 2 from the store, and the card then
        // offers to add the contact again.
        assertEquals(0, Backend.store().count("friend", "uid", "1", "fid", "2"));
        card.findViewById(R.id.btn_add_contact).performClick();
        Intent add = shadowOf(card).getNextStartedActivity();
        assertEquals(RequestAddFriendActivity.class.getName(), add.getComponent().getClassName());
        // The friend request screen gets the nickname that was shown on the card.
        assertEquals("林晓雨", add.getStringExtra("nickname"));
    }
}
