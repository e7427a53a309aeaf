/*
 * Runs the WeChat login and share callback flow. onCreate and onNewIntent pass the incoming intent
 * to the WeChat SDK, which calls back into onReq or onResp. A successful auth response starts a
 * chain of three requests: getRequestInfo swaps the code for an access token, getUserInfo fetches
 * the profile, and isBinding asks the backend whether that unionid is bound. A bound user has
 * their profile saved to SPUtils and a push alias set, then LoginActivity opens; an unbound user
 * is sent to BindingActivity. Share results and errors only show a toast.
 */
package com.veltarel.tianshuai.tianshuai.wxapi;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;

import com.veltarel.tianshuai.tianshuai.entity.IsBindingBean;
import com.veltarel.tianshuai.tianshuai.mine.ui.BindingActivity;
import com.veltarel.tianshuai.tianshuai.mine.ui.LoginActivity;
import com.veltarel.tianshuai.tianshuai.network.DataManager;
import com.veltarel.tianshuai.tianshuai.util.LogUtils;
import com.veltarel.tianshuai.tianshuai.util.SPUtils;
import com.veltarel.tianshuai.tianshuai.widget.CustomProgressDialog;
import com.veltarel.tianshuai.tianshuai.wxapi.bean.WeChatBean;
import com.veltarel.tianshuai.tianshuai.wxapi.bean.WeChatUserInfoBean;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

import java.net.URLEncoder;
import java.util.Set;

public class WXEntryActivity extends Activity implements IWXAPIEventHandler {

    /**
     * Created in onCreate and reused by onNewIntent, so onCreate must have run before any new
     * intent arrives.
     */
    private IWXAPI api;

    /**
     * Only used to tag alias messages; handleMessage never checks msg.what and reads only msg.obj.
     */
    private static final int MSG_SET_ALIAS = 1001;

    /**
     * The uppercase placeholders are swapped in getCodeRequest, and the filled URL is written back
     * into this same field.
     */
    private String GetCodeRequest = "https://api.weixin.qq.com/sns/oauth2/access_token?appid=APPID&secret=SECRET&code=CODE&grant_type=authorization_code";
    private String GetUserInfo = "https://api.weixin.qq.com/sns/userinfo?access_token=ACCESS_TOKEN&openid=OPENID";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", false);

        // 接收微信的intent值
        api.handleIntent(getIntent(), this);
    }

    /**
     * Assigned in onCreate before handleIntent, so the request observers can use it as their
     * Context.
     */
    private Context mContext;

    // 微信请求的方法回调

    @Override
    public void onReq(BaseReq req) {
        // Requests that WeChat starts are not handled; the activity just closes.
        finish();
    }
    // 请求回调结果处理
    @Override
    public void onResp(BaseResp resp) {
        // A null response does nothing, and finish is not called on that path.
        if (resp != null) {
            String result = null;
            switch (resp.errCode) {
                case BaseResp.ErrCode.ERR_OK:
                    // An ERR_OK response of any other type matches no case here and does not
                    // finish the activity.
                    switch (resp.getType()) {
                        case ConstantsAPI.COMMAND_SENDAUTH:// 登录
                            // The cast holds because this branch runs only when the type is
                            // COMMAND_SENDAUTH.
                            String code = ((SendAuth.Resp) resp).code;// 请求code
                            // 再次请求
                            String get_access_token = getCodeRequest(code);

                            getRequestInfo(get_access_token);
                            // finish runs right after the token request is subscribed; the request
                            // chain keeps running and later starts activities from its callbacks.
                            finish();
                            break;
                        case ConstantsAPI.COMMAND_SENDMESSAGE_TO_WX:// 分享
                            result = "分享成功";
                            Toast.makeText(this, result, Toast.LENGTH_LONG).show();
                            finish();
                            break;
                    }
                    break;
                case BaseResp.ErrCode.ERR_AUTH_DENIED:
                    result = "登录失败";
                    Toast.makeText(this, result, Toast.LENGTH_LONG).show();
                    finish();
                    break;
                case BaseResp.ErrCode.ERR_USER_CANCEL:
                    result = "已取消操作";
                    Toast.makeText(this, result, Toast.LENGTH_LONG).show();
                    finish();
                    break;
                default:
                    result = "发送返回";
                    Toast.makeText(this, result, Toast.LENGTH_LONG).show();
                    finish();
                    break;
            }
        }
    }

    /**
     * The one-argument overload sends the request, and the two-argument overload below only builds
     * the URL.
     */
    private void getUserInfo(String user_info_url) {
        final DisposableObserver<WeChatUserInfoBean> observer = new DisposableObserver<WeChatUserInfoBean>() {

            @Override
            public void onNext(@NonNull WeChatUserInfoBean bean) {
                String unionId = bean.getUnionid();
                isBinding(unionId, bean);
                LogUtils.i(bean.toString(), "微信用户信息2");
            }

            // Errors are swallowed here, so a failed profile fetch silently ends the login chain.
            @Override
            public void onError(@NonNull Throwable e) {

            }

            @Override
            public void onComplete() {

            }
        };
        DataManager.getWeChatUserInfo(user_info_url)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        // The new intent is routed through the same onReq and onResp callbacks as onCreate, and
        // the activity then closes.
        api.handleIntent(intent, this);
        finish();
    }

    /**
     * String.replace is case-sensitive, so the lowercase parameter name "code=" stays and only the
     * uppercase CODE value changes. For example, the code "a b" becomes "a+b" through URLEncoder.
     */
    private String getCodeRequest(String code) {
        GetCodeRequest = GetCodeRequest.replace("APPID",
                urlEnCodeUTF8("YOUR_WECHAT_APP_ID"));
        GetCodeRequest = GetCodeRequest.replace("SECRET",
                urlEnCodeUTF8("YOUR_WECHAT_APP_SECRET"));
        GetCodeRequest = GetCodeRequest.replace("CODE", urlEnCodeUTF8(code));
        return GetCodeRequest;
    }

    /**
     * As with getCodeRequest, only the uppercase placeholders are replaced, so the parameter names
     * stay.
     */
    private String getUserInfo(String access_token, String openid) {
        GetUserInfo = GetUserInfo.replace("ACCESS_TOKEN",
                urlEnCodeUTF8(access_token));
        GetUserInfo = GetUserInfo.replace("OPENID", urlEnCodeUTF8(openid));
        return GetUserInfo;
    }

    /**
     * If encoding throws, the exception is printed and the raw input is returned unchanged.
     */
    private String urlEnCodeUTF8(String str) {
        String result = str;
        try {
            result = URLEncoder.encode(str, "UTF-8");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }


    /**
     * 获取微信信息。
     * @param get_access_token
     */
    private void getRequestInfo(String get_access_token) {
        // First step of the chain: it turns the token response into the userinfo URL and starts
        // the profile fetch.
        final DisposableObserver<WeChatBean> observer = new DisposableObserver<WeChatBean>() {
            @Override
            public void onNext(@NonNull WeChatBean bean) {
                String access_token = bean.getAccessToken();
                String openid = bean.getOpenid();
                // The two-argument overload fills the URL template, and the next line's
                // one-argument overload fetches it.
                String get_user_info_url = getUserInfo(access_token, openid);
                getUserInfo(get_user_info_url);
                LogUtils.i(bean.toString(), "微信用户信息1");
            }

            @Override
            public void onError(@NonNull Throwable e) {

            }

            @Override
            public void onComplete() {

            }
        };
        DataManager.getWeChatRequestResult(get_access_token)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }


    /**
     * 获取当前用户是否已经绑定过手机号。
     */
    private void isBinding(final String unionId, final WeChatUserInfoBean userInfoBean) {
        final DisposableObserver<IsBindingBean> observer = new DisposableObserver<IsBindingBean>() {
            @Override
            public void onNext(@NonNull IsBindingBean bean) {
                // 200 means the unionid already has an account, and 400 means it is not bound yet.
                // Any other code only shows a toast.
                int code = bean.getCode();
                switch (code){
                    case 200:
                        //登录成功
                        IsBindingBean.DataBean.NumberBean userBean = bean.getData().getNumber().get(0);
                        //保存用户信息
                        SPUtils.put(mContext, "uid", userBean.getUid());
                        SPUtils.put(mContext, "sex", userBean.getSex());
                        SPUtils.put(mContext, "photo", userBean.getPhoto());
                        SPUtils.put(mContext, "tel", userBean.getTel());
                        SPUtils.put(mContext, "status", userBean.getStatus());
                        SPUtils.put(mContext, "name", userBean.getName());
                        SPUtils.put(mContext, "email", userBean.getEmail());
                        SPUtils.put(mContext, "unit", userBean.getUnit());
                        // The attestation value is saved under the key "identification_status".
                        SPUtils.put(mContext, "identification_status", userBean.getAttestaction());
                        // The alias is set through mHandler before leaving this screen.
                        setAlias(userBean.getUid());

                        Intent intent = new Intent(mContext, LoginActivity.class);
                        startActivity(intent);
                        finish();
                        break;
                    case 400:
                        //没有绑定手机，进入绑定页面
                        Intent binding = new Intent(mContext, BindingActivity.class);
                        binding.putExtra("unionId", unionId);
                        binding.putExtra("nickName", userInfoBean.getNickname());
                        binding.putExtra("avatarUrl", userInfoBean.getHeadimgurl());
                        binding.putExtra("platform", "wetch");
                        startActivity(binding);
                        // Unlike the 200 branch, this branch does not call finish.
                        break;
                    default:
                        Toast.makeText(WXEntryActivity.this, "登录异常", Toast.LENGTH_SHORT).show();
                        break;
                }
            }

            @Override
            public void onError(@NonNull Throwable e) {
                // The progress dialog is stopped on both error and completion, so it closes
                // whatever the outcome.
                CustomProgressDialog.stopLoading();
                Toast.makeText(WXEntryActivity.this, "登录异常", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onComplete() {
                CustomProgressDialog.stopLoading();
            }
        };
        // The same "wetch" platform string is passed to BindingActivity as the platform extra.
        DataManager.isBinding(unionId, "wetch")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * 收到 msg 开始处理
     */
    @SuppressLint("HandlerLeak")
    private final Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Only the alias is set; tags are passed as null, and the result comes back to
            // mAliasCallback.
            JPushInterface.setAliasAndTags(getApplicationContext(), (String) msg.obj, null, mAliasCallback);
        }
    };

    /**
     * 设置极光推送的别名
     */
    private void setAlias(String uid) {
        // The first attempt and any retry go through the same handler path.
        mHandler.sendMessage(mHandler.obtainMessage(MSG_SET_ALIAS, uid));
    }

    private final TagAliasCallback mAliasCallback = new TagAliasCallback() {

        @Override
        public void gotResult(int code, String alias, Set<String> tags) {
            switch (code) {
                case 6002:
                    // 延迟 60 秒来调用 Handler 设置别名
                    mHandler.sendMessageDelayed(mHandler.obtainMessage(MSG_SET_ALIAS, alias), 1000 * 60);
                    break;
            }
        }
    };
}
