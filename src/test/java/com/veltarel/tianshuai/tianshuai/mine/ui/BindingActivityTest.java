/*
 * Tests QQ and WeChat login and phone binding. A QQ account already in the binding table logs
 * straight in and fills the saved login preferences; one without a binding shows a toast and opens
 * BindingActivity with its union id, nickname, avatar and platform. A WeChat answer is simulated
 * by sending a SendAuth response through MMessageActV2 and starting WXEntryActivity with the
 * intent that this produced. The binding form is checked for its input rules, for wrong codes and
 * passwords, and for network failures. A successful binding creates a user that can then log in by
 * phone and password.
 */
package com.veltarel.tianshuai.tianshuai.mine.ui;

import static com.veltarel.tianshuai.tianshuai.mine.ui.SignUpTest.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.widget.TextView;

import backend.Backend;
import backend.Store;

import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.veltarel.tianshuai.tianshuai.AppRun;
import com.veltarel.tianshuai.tianshuai.AppTest;
import com.veltarel.tianshuai.tianshuai.R;
import com.veltarel.tianshuai.tianshuai.activity.MainActivity;
import com.veltarel.tianshuai.tianshuai.util.SPUtils;
import com.veltarel.tianshuai.tianshuai.wxapi.WXEntryActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** QQ and WeChat login against their stand-ins, and binding a phone to a QQ/WeChat account. */
public class BindingActivityTest extends AppTest {

    /**
     * The phone number bound to the QQ account; after binding, its user row carries the QQ
     * nickname.
     */
    private static final String TEL = "13912345678";

    @Test
    public void aBoundQqAccountLogsStraightInAndTheMineTabShowsIt() {
        // Links the QQ id with platform qq_android to user 1, so the QQ button logs in as user 1.
        Backend.store().insert("binding", new Store.Row("uid", "1", "unionid", "QQ-OPENID-7", "type", "qq_android"));
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = controller.get();
        ((TabLayout) main.findViewById(R.id.tl_main_tabs)).getTabAt(4).select();
        main.findViewById(R.id.rl_user_head).performClick();
        LoginActivity login = (LoginActivity) AppRun.next(main);
        login.findViewById(R.id.tv_qq_login).performClick();
        // Login finishes the screen and saves uid, tel and identification_status in
        // SharedPreferences.
        assertTrue(AppRun.waitFor(login::isFinishing));
        assertEquals("登录成功", ShadowToast.getTextOfLatestToast());
        assertEquals("1", SPUtils.getString(app(), "uid", ""));
        assertEquals("13800000001", SPUtils.getString(app(), "tel", ""));
        assertEquals("2", SPUtils.getString(app(), "identification_status", ""));

        // The mine tab's nickname is checked after MainActivity is paused and resumed, as it would
        // be on returning from login.
        controller.pause().resume();
        TextView name = main.findViewById(R.id.txt_mine_nickname);
        assertTrue(AppRun.waitFor(() -> "林晓雨".equals(name.getText().toString())));
    }

    @Test
    public void aFailedBindingCheckClosesTheLoadingDialog() {
        // With the backend down, the binding check fails; the loading dialog must close, the login
        // screen stays open and no uid is saved.
        Backend.down(true);
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.findViewById(R.id.tv_qq_login).performClick();
        // The dialog is already showing right after the click, before any backend answer.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertTrue(AppRun.waitFor(() -> !ShadowDialog.getLatestDialog().isShowing()));
        assertFalse(login.isFinishing());
        assertEquals("", SPUtils.getString(app(), "uid", ""));
    }

    @Test
    public void aWeChatLoginAnswerOpensTheBindingForTheWeChatAccount() {
        // ERR_OK with a code makes WXEntryActivity finish and start the binding screen from the
        // application context.
        Activity entry = fromWeChat(BaseResp.ErrCode.ERR_OK);
        assertTrue(entry.isFinishing());
        assertTrue(AppRun.waitFor(() -> shadowOf(app()).peekNextStartedActivity() != null));
        Intent binding = shadowOf(app()).getNextStartedActivity();
        assertEquals(BindingActivity.class.getName(), binding.getComponent().getClassName());
        assertEquals("wx-unionid-3", binding.getStringExtra("unionId"));
        assertEquals("阿青", binding.getStringExtra("nickName"));
        assertEquals("http://thirdwx.qlogo.example/mmopen/3/132", binding.getStringExtra("avatarUrl"));
        // The platform extra for WeChat is the literal value wetch.
        assertEquals("wetch", binding.getStringExtra("platform"));
    }

    @Test
    public void aRefusedWeChatLoginAnswerIsShown() {
        // A denied authorisation shows the failure toast and still finishes the entry screen.
        Activity entry = fromWeChat(BaseResp.ErrCode.ERR_AUTH_DENIED);
        assertEquals("登录失败", ShadowToast.getTextOfLatestToast());
        assertTrue(entry.isFinishing());
    }

    @Test
    public void bindsANewPhoneToAQqAccountThatThenLogsIn() {
        Activity binding = bindingFromQq();
        Intent extras = binding.getIntent();
        assertEquals("QQ-OPENID-7", extras.getStringExtra("unionId"));
        assertEquals("小鱼", extras.getStringExtra("nickName"));
        assertEquals("http://qzapp.qlogo.example/qzapp/7/100", extras.getStringExtra("avatarUrl"));
        assertEquals("qq_android", extras.getStringExtra("platform"));
        type(binding, R.id.edit_bind_username, TEL);
        binding.findViewById(R.id.btn_get_safe_code).performClick();
        assertTrue(AppRun.waitFor(() -> "获取成功".equals(ShadowToast.getTextOfLatestToast())));
        // smsCode returns the code issued for the number, so the test enters the right one.
        type(binding, R.id.edit_safe_code, smsCode(TEL));
        type(binding, R.id.edit_bind_password, "abc123");
        binding.findViewById(R.id.btn_bind).performClick();
        assertTrue(AppRun.waitFor(binding::isFinishing));
        assertEquals("绑定成功，请重新登录", ShadowToast.getTextOfLatestToast());

        Store.Row user = Backend.store().where("user", "tel", TEL).get(0);
        assertEquals("小鱼", user.s("name"));
        // addtime must lie within 60 seconds of Store.now(), so it is set when the user is
        // created.
        assertTrue(Math.abs(Store.now() - user.n("addtime")) < 60);
        assertEquals(user.s("id"), Backend.store().where("binding", "unionid", "QQ-OPENID-7", "type", "qq_android").get(0).s("uid"));
        // After binding, the app opens LoginActivity; logging in with the new phone and password
        // must save the new user's id.
        LoginActivity login = (LoginActivity) AppRun.next(binding);
        LoginActivityTest.login(login, TEL, "abc123");
        assertTrue(AppRun.waitFor(login::isFinishing));
        assertEquals(user.s("id"), SPUtils.getString(app(), "uid", ""));
    }

    @Test
    public void refusesAMalformedPhoneEmptyFieldsAWrongCodeAndAWrongPassword() {
        Activity binding = bindingFromQq();
        // Ten digits fail the phone format check, and the toast appears at once, with no request.
        type(binding, R.id.edit_bind_username, "1380000000");
        binding.findViewById(R.id.btn_get_safe_code).performClick();
        assertEquals("手机号格式不正确", ShadowToast.getTextOfLatestToast());
        // Each call fills all three fields and taps bind. The missing field is reported in the
        // order account, code, password.
        bind(binding, "", "123456", "123456");
        assertEquals("请输入账号", ShadowToast.getTextOfLatestToast());
        bind(binding, "13800000001", "", "123456");
        assertEquals("请输入验证码", ShadowToast.getTextOfLatestToast());
        bind(binding, "13800000001", "123456", "");
        assertEquals("请输入密码", ShadowToast.getTextOfLatestToast());

        AppRun.settle(1000);
        binding.findViewById(R.id.btn_get_safe_code).performClick();
        assertTrue(AppRun.waitFor(() -> "获取成功".equals(ShadowToast.getTextOfLatestToast())));
        String code = smsCode("13800000001");
        // A wrong code is any six digits other than the issued one: 000000, or 000001 if 000000
        // happened to be issued.
        bind(binding, "13800000001", "000000".equals(code) ? "000001" : "000000", "123456");
        assertTrue(AppRun.waitFor(() -> "绑定失败，请重新绑定".equals(ShadowToast.getTextOfLatestToast())));
        // Resetting the toasts makes the next wait see a new failure toast rather than the
        // identical earlier one.
        ShadowToast.reset();
        // The right code with a wrong password also fails; this number is user 1's existing phone,
        // so binding to it needs that user's password.
        bind(binding, "13800000001", code, "654321");
        assertTrue(AppRun.waitFor(() -> "绑定失败，请重新绑定".equals(ShadowToast.getTextOfLatestToast())));
        // Neither failed attempt writes a binding row, and the form stays open.
        assertEquals(0, Backend.store().count("binding"));
        assertFalse(binding.isFinishing());
    }

    @Test
    public void aFailedRequestSaysSoAndFreesTheButtons() {
        Activity binding = bindingFromQq();
        // The backend goes down only after the binding screen has opened, so only the form's own
        // requests fail.
        Backend.down(true);
        type(binding, R.id.edit_bind_username, TEL);
        binding.findViewById(R.id.btn_get_safe_code).performClick();
        assertTrue(AppRun.waitFor(() -> "网络异常".equals(ShadowToast.getTextOfLatestToast())));
        // The code button must be clickable again after the failed request.
        assertTrue(binding.findViewById(R.id.btn_get_safe_code).isClickable());

        ShadowToast.reset();
        bind(binding, TEL, "123456", "abc123");
        assertTrue(AppRun.waitFor(() -> "网络异常".equals(ShadowToast.getTextOfLatestToast())));
        // The bind request's progress dialog must close and the bind button must be enabled again.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertTrue(binding.findViewById(R.id.btn_bind).isEnabled());
        assertFalse(binding.isFinishing());
    }

    /** The binding screen that LoginActivity's QQ button opens for the QQ account, which has no phone yet. */
    private static Activity bindingFromQq() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.findViewById(R.id.tv_qq_login).performClick();
        assertTrue(AppRun.waitFor(() -> "请先绑定手机号".equals(ShadowToast.getTextOfLatestToast())));
        return AppRun.next(login);
    }

    /** WXEntryActivity started as WeChat starts it, with its answer to the app's SendAuth request. */
    private static Activity fromWeChat(int errCode) {
        // Builds the answer as WeChat would send it: the SendAuth fields go into a bundle, and the
        // token key and content value mark it as a response addressed to this package.
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.errCode = errCode;
        resp.code = "wx-code-1";
        Bundle answer = new Bundle();
        resp.toBundle(answer);
        answer.putString("wx_token_key", "com.tencent.mm.openapi.token");
        MMessageActV2.Args args = new MMessageActV2.Args();
        args.targetPkgName = app().getPackageName();
        args.content = "weixin://sendresp";
        args.bundle = answer;
        MMessageActV2.send(app(), args);
        // MMessageActV2.send starts an activity from the application; that intent is taken and
        // used to build WXEntryActivity.
        return Robolectric.buildActivity(WXEntryActivity.class, shadowOf(app()).getNextStartedActivity()).setup().get();
    }

    private static void bind(Activity binding, String tel, String code, String password) {
        type(binding, R.id.edit_bind_username, tel);
        type(binding, R.id.edit_safe_code, code);
        type(binding, R.id.edit_bind_password, password);
        // One second of simulated time passes between filling the fields and tapping bind.
        AppRun.settle(1000);
        binding.findViewById(R.id.btn_bind).performClick();
    }
}
