/*
 * Resets a password through the forgot-password screen, which is reached from login. The user
 * requests an SMS code and types it with a new password. Logging in again then shows that only the
 * new password works. smsCode reads the code issued for the number, so it is read only after the
 * code request has succeeded. The validation test walks the screen's checks in order, filling one
 * more field on each tap.
 */
package com.veltarel.tianshuai.tianshuai.mine.ui;

import static com.veltarel.tianshuai.tianshuai.mine.ui.SignUpTest.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import backend.Backend;

import com.veltarel.tianshuai.tianshuai.AppRun;
import com.veltarel.tianshuai.tianshuai.AppTest;
import com.veltarel.tianshuai.tianshuai.R;
import com.veltarel.tianshuai.tianshuai.util.SPUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

/** A forgotten password is reset with an SMS code; the new one logs in, the old one no longer. */
public class ForgetPasswordActivityTest extends AppTest {

    /**
     * This is uid 3's phone, as the stored uid after the final login confirms.
     */
    private static final String TEL = "13800000003";

    @Test
    public void resetsThePasswordWithTheSmsCode() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.findViewById(R.id.btn_forget_password).performClick();
        Activity forget = AppRun.next(login);
        type(forget, R.id.edit_username, TEL);
        forget.findViewById(R.id.btn_get_safe_code).performClick();
        // The code exists only after this toast, so smsCode is read after waiting for it.
        assertTrue(AppRun.waitFor(() -> "获取成功".equals(ShadowToast.getTextOfLatestToast())));
        type(forget, R.id.edit_safe_code, smsCode(TEL));
        type(forget, R.id.edit_new_password, "newpass");
        forget.findViewById(R.id.btn_submit).performClick();
        assertTrue(AppRun.waitFor(forget::isFinishing));
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());

        // The old password 123456 is now refused with 密码错误.
        LoginActivityTest.login(login, TEL, "123456");
        assertTrue(AppRun.waitFor(() -> "密码错误".equals(ShadowToast.getTextOfLatestToast())));
        LoginActivityTest.login(login, TEL, "newpass");
        assertTrue(AppRun.waitFor(login::isFinishing));
        assertEquals("3", SPUtils.getString(app(), "uid", ""));
    }

    @Test
    public void refusesAMalformedPhoneEmptyFieldsTheOldPasswordAndAWrongCode() {
        Activity forget = Robolectric.buildActivity(ForgetPasswordActivity.class).setup().get();
        // A ten-digit number starting with 2 is refused by the code button before any request is
        // sent.
        type(forget, R.id.edit_username, "2380000000");
        forget.findViewById(R.id.btn_get_safe_code).performClick();
        assertEquals("手机号格式不正确", ShadowToast.getTextOfLatestToast());
        type(forget, R.id.edit_username, "");
        // Each submit stops at the first empty field: the account first, then the code, then the
        // new password.
        forget.findViewById(R.id.btn_submit).performClick();
        assertEquals("请输入账号", ShadowToast.getTextOfLatestToast());
        type(forget, R.id.edit_username, TEL);
        forget.findViewById(R.id.btn_submit).performClick();
        assertEquals("请输入验证码", ShadowToast.getTextOfLatestToast());
        type(forget, R.id.edit_safe_code, "123456");
        forget.findViewById(R.id.btn_submit).performClick();
        assertEquals("请输入新密码", ShadowToast.getTextOfLatestToast());

        // A real code is requested so that the server-side checks below can be reached.
        forget.findViewById(R.id.btn_get_safe_code).performClick();
        assertTrue(AppRun.waitFor(() -> "获取成功".equals(ShadowToast.getTextOfLatestToast())));
        type(forget, R.id.edit_safe_code, smsCode(TEL));
        // 123456 is still the current password, so reusing it is refused with its own message.
        type(forget, R.id.edit_new_password, "123456");
        forget.findViewById(R.id.btn_submit).performClick();
        assertTrue(AppRun.waitFor(() -> "新密码不可与旧密码相同".equals(ShadowToast.getTextOfLatestToast())));
        // Chooses a code that surely differs from the real one: 000000, or 000001 when the real
        // code is 000000.
        type(forget, R.id.edit_safe_code, "000000".equals(smsCode(TEL)) ? "000001" : "000000");
        type(forget, R.id.edit_new_password, "newpass");
        forget.findViewById(R.id.btn_submit).performClick();
        // A wrong code ends with 修改失败 instead of a reset.
        assertTrue(AppRun.waitFor(() -> "修改失败".equals(ShadowToast.getTextOfLatestToast())));
    }

    @Test
    public void aFailedRequestSaysSoAndFreesTheCodeButton() {
        Backend.down(true);
        Activity forget = Robolectric.buildActivity(ForgetPasswordActivity.class).setup().get();
        type(forget, R.id.edit_username, TEL);
        forget.findViewById(R.id.btn_get_safe_code).performClick();
        assertTrue(AppRun.waitFor(() -> "网络异常".equals(ShadowToast.getTextOfLatestToast())));
        // After the failed request the code button can be tapped again, so the user can ask for
        // another code.
        assertTrue(forget.findViewById(R.id.btn_get_safe_code).isClickable());
        assertFalse(forget.isFinishing());
    }
}
