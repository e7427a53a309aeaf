package com.veltarel.tianshuai.tianshuai.mine.ui;

import static com.veltarel.tianshuai.tianshuai.mine.ui.SignUpTest.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import backend.Backend;
import backend.Store;

import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.veltarel.tianshuai.tianshuai.AppRun;
import com.veltarel.tianshuai.tianshuai.AppTest;
import com.veltarel.tianshuai.tianshuai.R;
import com.veltarel.tianshuai.tianshuai.util.SPUtils;
import com.veltarel.tianshuai.tianshuai.wxapi.WXEntryActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** J30: QQ and WeChat login on a device without those apps, and binding a phone to a QQ/WeChat account. */
public class BindingActivityTest extends AppTest {

    private static final String TEL = "13912345678";

    @Test
    public void qqAndWeChatAnswerThatTheyAreNotInstalled() {
        ActivityController<LoginActivity> controller = Robolectric.buildActivity(LoginActivity.class).setup();
        LoginActivity login = controller.get();
        login.findViewById(R.id.tv_qq_login).performClick();
        assertTrue(AppRun.waitFor(() -> "授权失败".equals(ShadowToast.getTextOfLatestToast())));
        assertFalse(login.isFinishing());

        login.findViewById(R.id.tv_wechat_login).performClick();
        assertTrue(login.isFinishing());
        assertEquals(null, shadowOf(login).getNextStartedActivity());
        assertEquals("", SPUtils.getString(app(), "uid", ""));
        controller.pause().stop().destroy();
    }

    @Test
    public void aRefusedWeChatLoginAnswerIsShown() {
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.errCode = BaseResp.ErrCode.ERR_AUTH_DENIED;
        Bundle answer = new Bundle();
        resp.toBundle(answer);
        answer.putString("wx_token_key", "com.tencent.mm.openapi.token");
        MMessageActV2.Args args = new MMessageActV2.Args();
        args.targetPkgName = app().getPackageName();
        args.content = "weixin://sendresp";
        args.bundle = answer;
        MMessageActV2.send(app(), args);
        Intent fromWeChat = shadowOf(app()).getNextStartedActivity();
        Activity entry = Robolectric.buildActivity(WXEntryActivity.class, fromWeChat).setup().get();
        assertEquals("登录失败", ShadowToast.getTextOfLatestToast());
        assertTrue(entry.isFinishing());
    }

    @Test
    public void bindsANewPhoneToAQqAccountThatThenLogsIn() {
        Activity binding = bindingFromQq();
        type(binding, R.id.edit_bind_username, TEL);
        binding.findViewById(R.id.btn_get_safe_code).performClick();
        assertTrue(AppRun.waitFor(() -> "获取成功".equals(ShadowToast.getTextOfLatestToast())));
        type(binding, R.id.edit_safe_code, smsCode(TEL));
        type(binding, R.id.edit_bind_password, "abc123");
        binding.findViewById(R.id.btn_bind).performClick();
        assertTrue(AppRun.waitFor(binding::isFinishing));
        assertEquals("绑定成功，请重新登录", ShadowToast.getTextOfLatestToast());

        Store.Row user = Backend.store().where("user", "tel", TEL).get(0);
        assertEquals("小鱼", user.s("name"));
        assertTrue(Math.abs(Store.now() - user.n("addtime")) < 60);
        assertEquals(user.s("id"), Backend.store().where("binding", "unionid", "QQ-OPENID-7", "type", "qq_android").get(0).s("uid"));
        LoginActivity login = (LoginActivity) AppRun.next(binding);
        LoginActivityTest.login(login, TEL, "abc123");
        assertTrue(AppRun.waitFor(login::isFinishing));
        assertEquals(user.s("id"), SPUtils.getString(app(), "uid", ""));
    }

    @Test
    public void refusesAMalformedPhoneEmptyFieldsAWrongCodeAndAWrongPassword() {
        Activity binding = bindingFromQq();
        type(binding, R.id.edit_bind_username, "1380000000");
        binding.findViewById(R.id.btn_get_safe_code).performClick();
        assertEquals("手机号格式不正确", ShadowToast.getTextOfLatestToast());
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
        bind(binding, "13800000001", "000000".equals(code) ? "000001" : "000000", "123456");
        assertTrue(AppRun.waitFor(() -> "绑定失败，请重新绑定".equals(ShadowToast.getTextOfLatestToast())));
        ShadowToast.reset();
        bind(binding, "13800000001", code, "654321");
        assertTrue(AppRun.waitFor(() -> "绑定失败，请重新绑定".equals(ShadowToast.getTextOfLatestToast())));
        assertEquals(0, Backend.store().count("binding"));
        assertFalse(binding.isFinishing());
    }

    @Test
    public void aFailedRequestSaysSoAndFreesTheButtons() {
        Backend.down(true);
        Activity binding = bindingFromQq();
        type(binding, R.id.edit_bind_username, TEL);
        binding.findViewById(R.id.btn_get_safe_code).performClick();
        assertTrue(AppRun.waitFor(() -> "网络异常".equals(ShadowToast.getTextOfLatestToast())));
        assertTrue(binding.findViewById(R.id.btn_get_safe_code).isClickable());

        ShadowToast.reset();
        bind(binding, TEL, "123456", "abc123");
        assertTrue(AppRun.waitFor(() -> "网络异常".equals(ShadowToast.getTextOfLatestToast())));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertTrue(binding.findViewById(R.id.btn_bind).isEnabled());
        assertFalse(binding.isFinishing());
    }

    /** The binding screen as LoginActivity opens it for a QQ account that has no phone yet. */
    private static Activity bindingFromQq() {
        Intent intent = new Intent(app(), BindingActivity.class).putExtra("unionId", "QQ-OPENID-7").putExtra("nickName", "小鱼")
                .putExtra("avatarUrl", "http://qzapp.qlogo.example/qzapp/7/100").putExtra("platform", "qq_android");
        return Robolectric.buildActivity(BindingActivity.class, intent).setup().get();
    }

    private static void bind(Activity binding, String tel, String code, String password) {
        type(binding, R.id.edit_bind_username, tel);
        type(binding, R.id.edit_safe_code, code);
        type(binding, R.id.edit_bind_password, password);
        AppRun.settle(1000);
        binding.findViewById(R.id.btn_bind).performClick();
    }
}
