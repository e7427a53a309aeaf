// Stand-in for the QQ SDK (Tencent Open SDK): QQ is installed on this device and signed in to one
// plain account of the stand-in's own (openid QQ-OPENID-7, nickname 小鱼), and its user approves
// whatever is asked. login() hands back QQ's answer as Android does when QQ's screen closes: to the
// activity's onActivityResult with request code 11101, which the app passes to onActivityResultData;
// that answers the listener's onComplete with {openid, access_token, expires_in}. Each login issues a
// new access token, the one UserInfo accepts. A share answers onComplete ({"ret":0}), as QQ does after
// a share. Answers are posted on the main looper.
package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.tencent.connect.auth.QQToken;
import com.tencent.open.utils.ThreadManager;

import java.lang.reflect.Method;
import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

public class Tencent {

    /** The signed-in QQ account. */
    public static final String OPENID = "QQ-OPENID-7";
    public static final String NICKNAME = "小鱼";
    public static final String FIGURE_URL = "http://qzapp.qlogo.example/qzapp/7/100";

    private static final int REQUEST_LOGIN = 11101;
    private static final String KEY_RESPONSE = "key_response";
    /** The token the last login issued; UserInfo accepts only this one. */
    private static String sIssuedToken;

    private final QQToken mQQToken = new QQToken();

    public static Tencent createInstance(String appId, Context context) {
        return new Tencent();
    }

    public void login(final Activity activity, String scope, IUiListener listener) {
        sIssuedToken = UUID.randomUUID().toString().replace("-", "").toUpperCase();
        final Intent answer = new Intent().putExtra(KEY_RESPONSE, "{\"ret\":0,\"openid\":\"" + OPENID
                + "\",\"access_token\":\"" + sIssuedToken + "\",\"expires_in\":\"7776000\"}");
        ThreadManager.getMainHandler().post(new Runnable() {
            @Override
            public void run() {
                try {
                    Method result = Activity.class.getDeclaredMethod("onActivityResult", int.class, int.class, Intent.class);
                    result.setAccessible(true);
                    result.invoke(activity, REQUEST_LOGIN, Activity.RESULT_OK, answer);
                } catch (ReflectiveOperationException e) {
                    throw new IllegalStateException(e);
                }
            }
        });
    }

    public void shareToQQ(Activity activity, Bundle params, IUiListener listener) {
        answer(listener, "{\"ret\":0}");
    }

    public void shareToQzone(Activity activity, Bundle params, IUiListener listener) {
        answer(listener, "{\"ret\":0}");
    }

    /** QQ's answer to a login, as the activity got it in onActivityResult. */
    public static boolean onActivityResultData(int requestCode, int resultCode, Intent data, IUiListener listener) {
        return handleResultData(data, listener);
    }

    public static boolean handleResultData(Intent data, IUiListener listener) {
        String response = data == null ? null : data.getStringExtra(KEY_RESPONSE);
        if (response == null) {
            return false;
        }
        try {
            listener.onComplete(new JSONObject(response));
        } catch (JSONException e) {
            listener.onError(new UiError(-4, "bad response", response));
        }
        return true;
    }

    public void setOpenId(String openId) {
        mQQToken.setOpenId(openId);
    }

    public void setAccessToken(String accessToken, String expiresIn) {
        mQQToken.setAccessToken(accessToken, expiresIn);
    }

    public QQToken getQQToken() {
        return mQQToken;
    }

    /** Whether the token is the one the last login issued to the account. */
    public static boolean isValid(QQToken token) {
        return OPENID.equals(token.getOpenId()) && token.getAccessToken() != null && token.getAccessToken().equals(sIssuedToken);
    }

    /** Sends the JSON answer to listener's onComplete on the main looper. */
    public static void answer(final IUiListener listener, final String json) {
        ThreadManager.getMainHandler().post(new Runnable() {
            @Override
            public void run() {
                try {
                    listener.onComplete(new JSONObject(json));
                } catch (JSONException e) {
                    throw new IllegalStateException(e);
                }
            }
        });
    }
}
