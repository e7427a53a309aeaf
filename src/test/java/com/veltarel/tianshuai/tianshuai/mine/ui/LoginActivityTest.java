/*
 * Logs in by phone and password. The test checks what a successful login stores: the user fields
 * in SPUtils, a login record, the push alias and the chat user. It also checks that the last phone
 * is offered again and can be deleted from the popup. Empty fields, a wrong password, an unknown
 * phone and a failing server are refused without storing anything. The shared login helper fills
 * both fields and taps the button, so every case runs through the screen's own checks.
 */
package com.veltarel.tianshuai.tianshuai.mine.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import backend.Backend;

import com.hyphenate.chat.EMClient;
import com.veltarel.tianshuai.tianshuai.AppRun;
import com.veltarel.tianshuai.tianshuai.AppTest;
import com.veltarel.tianshuai.tianshuai.R;
import com.veltarel.tianshuai.tianshuai.activity.MainActivity;
import com.veltarel.tianshuai.tianshuai.mine.LoginRecordDao;
import com.veltarel.tianshuai.tianshuai.util.SPUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Phone login from the mine tab, its login history and its messages. */
public class LoginActivityTest extends AppTest {

    @Test
    public void logsInWithPhoneAndPasswordFromTheMineTab() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = controller.get();
        ((TabLayout) main.findViewById(R.id.tl_main_tabs)).getTabAt(4).select();
        main.findViewById(R.id.rl_user_head).performClick();
        LoginActivity login = (LoginActivity) AppRun.next(main);

        // The phone is padded with spaces, and the stored tel and the login record show them
        // trimmed.
        login(login, " 13800000001 ", "123456");
        assertTrue(AppRun.waitFor(login::isFinishing));
        assertEquals("登陆成功", ShadowToast.getTextOfLatestToast());
        assertEquals("1", SPUtils.getString(app(), "uid", ""));
        assertEquals("林晓雨", SPUtils.getString(app(), "name", ""));
        assertEquals("13800000001", SPUtils.getString(app(), "tel", ""));
        // Exactly one login record is kept for the phone just used.
        assertEquals("[13800000001]", new LoginRecordDao(app()).getRecordsList().toString());
        // The push alias preference is set to the uid asynchronously, so the test polls for it.
        assertTrue(AppRun.waitFor(() -> "1".equals(app().getSharedPreferences("jpush_stand_in", 0).getString("alias", null))));

        // After pause and resume, the mine tab shows the new user and the chat client reports uid
        // 1 as its current user.
        controller.pause().resume();
        TextView name = main.findViewById(R.id.txt_mine_nickname);
        assertTrue(AppRun.waitFor(() -> "林晓雨".equals(name.getText().toString())));
        assertTrue(AppRun.waitFor(() -> "1".equals(EMClient.getInstance().getCurrentUser())));
    }

    @Test
    public void theLastPhoneIsOfferedAgainAndCanBeForgotten() {
        // The record is saved before the screen is built, so the phone field starts filled with
        // it.
        new LoginRecordDao(app()).addRecords("13800000002");
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        assertEquals("13800000002", ((EditText) login.findViewById(R.id.edit_login_username)).getText().toString());

        login.findViewById(R.id.iv_choose).performClick();
        PopupWindow popup = shadowOf(app()).getLatestPopupWindow();
        RecyclerView list = popup.getContentView().findViewById(R.id.rv_record_username);
        // The popup's list is measured and laid out by hand so that it creates its rows. Without
        // this, getChildAt(0) would have no row to return.
        list.measure(0, 0);
        list.layout(0, 0, 800, 400);
        View row = list.getChildAt(0);
        assertEquals("13800000002", ((TextView) row.findViewById(R.id.tv_login_username)).getText().toString());
        row.findViewById(R.id.iv_delete).performClick();
        // Deleting the row also removes the stored record.
        assertEquals(0, new LoginRecordDao(app()).getRecordsList().size());
    }

    @Test
    public void emptyFieldsWrongPasswordAndUnknownPhoneAreRefused() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // Input made only of spaces counts as empty for both the phone and the password.
        login(login, "  ", "123456");
        assertEquals("请输入账号", ShadowToast.getTextOfLatestToast());
        login(login, "13800000001", " ");
        assertEquals("请输入密码", ShadowToast.getTextOfLatestToast());
        login(login, "13800000001", "654321");
        assertTrue(AppRun.waitFor(() -> "密码错误".equals(ShadowToast.getTextOfLatestToast())));
        login(login, "13900000009", "123456");
        assertTrue(AppRun.waitFor(() -> "用户不存在".equals(ShadowToast.getTextOfLatestToast())));
        // None of the refused logins stored a uid or a login record.
        assertEquals("", SPUtils.getString(app(), "uid", ""));
        assertEquals(0, new LoginRecordDao(app()).getRecordsList().size());
    }

    @Test
    public void aFailedLoginIsRetriedThenSaysSo() {
        Backend.down(true);
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login(login, "13800000001", "123456");
        // With the backend down, the screen ends with 登陆请求失败, dismisses its dialog and stays open.
        assertTrue(AppRun.waitFor(() -> "登陆请求失败".equals(ShadowToast.getTextOfLatestToast())));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertFalse(login.isFinishing());
        assertEquals("", SPUtils.getString(app(), "uid", ""));
    }

    /** Types the phone and password and taps 登录. */
    static void login(LoginActivity login, String tel, String password) {
        ((EditText) login.findViewById(R.id.edit_login_username)).setText(tel);
        ((EditText) login.findViewById(R.id.edit_login_password)).setText(password);
        // The click runs the screen's own trimming and checks, so callers pass raw text.
        login.findViewById(R.id.btn_login).performClick();
    }
}
