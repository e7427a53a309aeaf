/*
 * Tests both sign-up flows. One runs over three screens: phone, code, then password. The other is
 * SignUpActivity's single page. Each test fills fields with type(), clicks buttons and follows the
 * started screens with AppRun.next. Requests answer off the main thread, so results are awaited as
 * toasts or started intents. The real code comes from smsCode(TEL), and Backend.down switches
 * request failures on and off. Success is checked in the store's user table and in the uid and
 * name kept by SPUtils.
 */
package com.veltarel.tianshuai.tianshuai.mine.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import backend.Backend;
import backend.Store;

import com.veltarel.tianshuai.tianshuai.AppRun;
import com.veltarel.tianshuai.tianshuai.AppTest;
import com.veltarel.tianshuai.tianshuai.R;
import com.veltarel.tianshuai.tianshuai.activity.MainActivity;
import com.veltarel.tianshuai.tianshuai.util.MD5Utils;
import com.veltarel.tianshuai.tianshuai.util.SPUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Sign-up in three steps from the login screen, and the one-page sign-up of the activity lists. */
public class SignUpTest extends AppTest {

    /**
     * This number matches sendSms's mobile pattern 1[3-9] followed by nine digits, and no user has
     * it until a test signs it up.
     */
    private static final String TEL = "13912345678";

    @Test
    public void signsUpInThreeStepsAndIsLoggedIn() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.findViewById(R.id.btn_sign_up).performClick();
        Activity enterTel = AppRun.next(login);
        type(enterTel, R.id.et_phone_number, TEL);
        enterTel.findViewById(R.id.btn_get_safe_code).performClick();
        // peek rather than get leaves the intent in place, so AppRun.next can still consume it.
        assertTrue(AppRun.waitFor(() -> shadowOf(enterTel).peekNextStartedActivity() != null));
        Activity enterCode = AppRun.next(enterTel);
        assertEquals(SignUpEnterSafeCodeActivity.class, enterCode.getClass());

        // The field needs the code the server issued for TEL. A different value is refused, as the
        // next test shows.
        type(enterCode, R.id.et_safe_code, smsCode(TEL));
        enterCode.findViewById(R.id.btn_next).performClick();
        Activity enterPassword = AppRun.next(enterCode);
        type(enterPassword, R.id.et_password, "abc123");
        enterPassword.findViewById(R.id.btn_submit).performClick();
        assertTrue(AppRun.waitFor(() -> shadowOf(enterPassword).peekNextStartedActivity() != null));
        // Only reaching MainActivity shows that the sign-up and the login after it both succeeded.
        assertEquals(MainActivity.class.getName(), shadowOf(enterPassword).getNextStartedActivity().getComponent().getClassName());

        Store.Row user = Backend.store().where("user", "tel", TEL).get(0);
        // The store keeps the MD5 of the password. The login endpoint hashes the plain password it
        // receives and compares the two.
        assertEquals(MD5Utils.getMd5Value("abc123"), user.s("pass"));
        assertTrue(user.s("name").startsWith("小率"));
        // After the automatic login, the new user's id and name are saved in preferences.
        assertEquals(user.s("id"), SPUtils.getString(app(), "uid", ""));
        assertEquals(user.s("name"), SPUtils.getString(app(), "name", ""));
    }

    @Test
    public void aMalformedOrRegisteredPhoneAndAWrongCodeAreRefused() {
        Activity enterTel = Robolectric.buildActivity(SignUpEnterTelActivity.class).setup().get();
        // With ten digits the number is too short, so the button stays disabled and no request is
        // sent.
        type(enterTel, R.id.et_phone_number, "1391234567");
        assertFalse(enterTel.findViewById(R.id.btn_get_safe_code).isEnabled());
        type(enterTel, R.id.et_phone_number, "13800000001");
        enterTel.findViewById(R.id.btn_get_safe_code).performClick();
        // The phone is already registered. An sms count of 0 shows that no code was sent.
        assertTrue(AppRun.waitFor(() -> "该账号已注册".equals(ShadowToast.getTextOfLatestToast())));
        assertEquals(0, Backend.store().count("sms"));

        type(enterTel, R.id.et_phone_number, TEL);
        enterTel.findViewById(R.id.btn_get_safe_code).performClick();
        assertTrue(AppRun.waitFor(() -> shadowOf(enterTel).peekNextStartedActivity() != null));
        Activity enterCode = AppRun.next(enterTel);
        // The ternary picks a code that cannot equal the issued one.
        type(enterCode, R.id.et_safe_code, "000000".equals(smsCode(TEL)) ? "000001" : "000000");
        enterCode.findViewById(R.id.btn_next).performClick();
        // This is read with no wait: the code screen refuses the wrong code by itself, without a
        // request.
        assertEquals("验证码有误", ShadowToast.getTextOfLatestToast());
        assertEquals(null, shadowOf(enterCode).getNextStartedActivity());

        // A code replaced by a newer one still passes this screen, but the server refuses it.
        String first = smsCode(TEL);
        // A new request replaces the phone's code on the server, because sendSms deletes the old
        // sms row before inserting one. The first code no longer counts there.
        enterTel.findViewById(R.id.btn_get_safe_code).performClick();
        assertTrue(AppRun.waitFor(() -> shadowOf(enterTel).peekNextStartedActivity() != null));
        // enterCode is the screen opened earlier and still checks against the first code, so
        // typing it passes this step.
        type(enterCode, R.id.et_safe_code, first);
        AppRun.settle(1000);
        enterCode.findViewById(R.id.btn_next).performClick();
        Activity enterPassword = AppRun.next(enterCode);
        type(enterPassword, R.id.et_password, "abc123");
        enterPassword.findViewById(R.id.btn_submit).performClick();
        // The server answers 405 for the outdated code, and the app shows that as this toast.
        assertTrue(AppRun.waitFor(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast())));
        assertEquals(0, Backend.store().count("user", "tel", TEL));
    }

    @Test
    public void signsUpOnOnePageAndTheNewUserCanLogIn() {
        Activity signUp = Robolectric.buildActivity(SignUpActivity.class).setup().get();
        type(signUp, R.id.edit_sign_up_username, "13800000001");
        signUp.findViewById(R.id.btn_get_safe_code).performClick();
        assertTrue(AppRun.waitFor(() -> "该账号已注册".equals(ShadowToast.getTextOfLatestToast())));
        // After the refusal the button can still be pressed, so the user can correct the number.
        assertTrue(signUp.findViewById(R.id.btn_get_safe_code).isClickable());
        type(signUp, R.id.edit_sign_up_username, TEL);
        signUp.findViewById(R.id.btn_get_safe_code).performClick();
        assertTrue(AppRun.waitFor(() -> "获取成功".equals(ShadowToast.getTextOfLatestToast())));
        type(signUp, R.id.edit_safe_code, smsCode(TEL));
        type(signUp, R.id.edit_sign_up_password, "abc123");
        signUp.findViewById(R.id.btn_sign_up).performClick();
        // This toast is checked with no wait: without agreeing to the user terms, the page refuses
        // before any request.
        assertEquals("请阅读并同意用户协议", ShadowToast.getTextOfLatestToast());

        signUp.findViewById(R.id.cb_agree_warning).performClick();
        AppRun.settle(1000);
        signUp.findViewById(R.id.btn_sign_up).performClick();
        // The page closes itself after a successful sign-up.
        assertTrue(AppRun.waitFor(signUp::isFinishing));
        assertEquals("注册成功", ShadowToast.getTextOfLatestToast());

        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // The login screen sends the plain password, which the server hashes and compares with the
        // MD5 kept at sign-up.
        LoginActivityTest.login(login, TEL, "abc123");
        assertTrue(AppRun.waitFor(login::isFinishing));
        assertEquals(Backend.store().where("user", "tel", TEL).get(0).s("id"), SPUtils.getString(app(), "uid", ""));
    }

    @Test
    public void onOnePageAWrongCodeIsRefused() {
        Activity signUp = Robolectric.buildActivity(SignUpActivity.class).setup().get();
        type(signUp, R.id.edit_sign_up_username, TEL);
        signUp.findViewById(R.id.btn_get_safe_code).performClick();
        assertTrue(AppRun.waitFor(() -> "获取成功".equals(ShadowToast.getTextOfLatestToast())));
        type(signUp, R.id.edit_safe_code, "000000".equals(smsCode(TEL)) ? "000001" : "000000");
        type(signUp, R.id.edit_sign_up_password, "abc123");
        signUp.findViewById(R.id.cb_agree_warning).performClick();
        signUp.findViewById(R.id.btn_sign_up).performClick();
        // Unlike the three-step flow, this page sends the wrong code to the server, which answers
        // 405. That is why the toast is awaited.
        assertTrue(AppRun.waitFor(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast())));
        assertEquals(0, Backend.store().count("user", "tel", TEL));
    }

    @Test
    public void inThreeStepsAFailedRequestSaysSo() throws InterruptedException {
        // While the backend is down, every request fails, so each step's failure path runs.
        Backend.down(true);
        Activity enterTel = Robolectric.buildActivity(SignUpEnterTelActivity.class).setup().get();
        type(enterTel, R.id.et_phone_number, TEL);
        enterTel.findViewById(R.id.btn_get_safe_code).performClick();
        assertTrue(AppRun.waitFor(() -> "请求失败".equals(ShadowToast.getTextOfLatestToast())));
        // The button is enabled again after the failure so the user can retry.
        assertTrue(enterTel.findViewById(R.id.btn_get_safe_code).isEnabled());

        // The toast is cleared so the next wait cannot match the toast already shown.
        ShadowToast.reset();
        // The code screen is built directly, with the phone and a code as extras, to test its
        // resend link while requests fail.
        Intent codeSent = new Intent(app(), SignUpEnterSafeCodeActivity.class).putExtra("phoneNum", TEL).putExtra("safeCode", "123456");
        Activity enterCode = Robolectric.buildActivity(SignUpEnterSafeCodeActivity.class, codeSent).setup().get();
        enterCode.findViewById(R.id.tv_get_safe_code_again).performClick();
        assertTrue(AppRun.waitFor(() -> "请求失败".equals(ShadowToast.getTextOfLatestToast())));

        ShadowToast.reset();
        Backend.down(false);
        enterTel.findViewById(R.id.btn_get_safe_code).performClick();
        assertTrue(AppRun.waitFor(() -> shadowOf(enterTel).peekNextStartedActivity() != null));
        // enterCode now points to the screen started by the successful request, which holds the
        // real code.
        enterCode = AppRun.next(enterTel);
        type(enterCode, R.id.et_safe_code, smsCode(TEL));
        enterCode.findViewById(R.id.btn_next).performClick();
        Activity enterPassword = AppRun.next(enterCode);
        type(enterPassword, R.id.et_password, "abc123");
        // The backend goes down only now, so the code steps succeed and only the sign-up request
        // fails.
        Backend.down(true);
        enterPassword.findViewById(R.id.btn_submit).performClick();
        assertTrue(AppRun.waitFor(() -> "请求失败".equals(ShadowToast.getTextOfLatestToast())));
        assertEquals(0, Backend.store().count("user", "tel", TEL));

        // The sign-up succeeds but the login that follows it fails: it is retried, then reported.
        Backend.down(false);
        AppRun.settle(1000);
        enterPassword.findViewById(R.id.btn_submit).performClick();
        // This polls the store without idling the main looper, for at most 1000 × 10 ms = 10 s.
        // The app therefore cannot handle the sign-up reply before the backend goes down again.
        for (int wait = 0; wait < 1000 && signedUp() == 0; wait++) {
            Thread.sleep(10);
        }
        // Going down right after the user row appears makes the login requests that follow fail.
        Backend.down(true);
        assertTrue(AppRun.waitFor(() -> "登录请求失败".equals(ShadowToast.getTextOfLatestToast())));
        // No uid is saved, because the login never succeeded.
        assertEquals("", SPUtils.getString(app(), "uid", ""));
    }

    @Test
    public void onOnePageAFailedRequestSaysSo() {
        Backend.down(true);
        Activity signUp = Robolectric.buildActivity(SignUpActivity.class).setup().get();
        type(signUp, R.id.edit_sign_up_username, TEL);
        signUp.findViewById(R.id.btn_get_safe_code).performClick();
        assertTrue(AppRun.waitFor(() -> "网络异常".equals(ShadowToast.getTextOfLatestToast())));
        // A dialog was shown for the request, and the failure closed it.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertTrue(signUp.findViewById(R.id.btn_get_safe_code).isClickable());
        assertFalse(signUp.isFinishing());
    }

    /** Counts the new user as the server stand-in's own thread sees it, without running the app's main thread. */
    private static int signedUp() {
        // The count holds the store's monitor, so it is ordered with any code that locks the same
        // object.
        synchronized (Backend.store()) {
            return Backend.store().count("user", "tel", TEL);
        }
    }

    /**
     * setText fires the field's TextWatchers, which is how the phone field enables or disables the
     * code button.
     */
    static void type(Activity screen, int field, String text) {
        ((EditText) screen.findViewById(field)).setText(text);
    }
}
