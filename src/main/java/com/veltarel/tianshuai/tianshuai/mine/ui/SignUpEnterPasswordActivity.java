/*
 * Final step of a sign-up flow: the phone number and verification code arrive as intent extras,
 * the user types a password, and submitting posts a multipart sign-up form carrying the MD5 of
 * that password. A 200 or 403 reply starts a login with the same phone and the typed password,
 * retried up to five times on transport errors. A successful login saves the profile fields
 * through SPUtils and sets the user id as the JPush alias through mHandler1. The alias callback
 * opens MainActivity whether or not the alias was set, and mPassWord and retryConnectLogin are the
 * state shared across these asynchronous steps.
 */
package com.veltarel.tianshuai.tianshuai.mine.ui;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import cn.bingoogolapple.bgabanner.BGAOnNoDoubleClickListener;
import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;

import com.veltarel.tianshuai.tianshuai.R;
import com.veltarel.tianshuai.tianshuai.activity.MainActivity;
import com.veltarel.tianshuai.tianshuai.base.BaseActivity;
import com.veltarel.tianshuai.tianshuai.entity.CodeBean;
import com.veltarel.tianshuai.tianshuai.entity.LoginBean;
import com.veltarel.tianshuai.tianshuai.network.DataManager;
import com.veltarel.tianshuai.tianshuai.util.LogUtils;
import com.veltarel.tianshuai.tianshuai.util.MD5Utils;
import com.veltarel.tianshuai.tianshuai.util.SPUtils;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

import java.util.Set;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class SignUpEnterPasswordActivity extends BaseActivity {
    private static final String TAG = "SignUpEnterPassword";
    @BindView(R.id.toolbar_iv_back)
    ImageView mToolbarIvBack;
    @BindView(R.id.toolbar_tv_title)
    TextView mToolbarTvTitle;
    @BindView(R.id.et_password)
    EditText mEtPassword;
    @BindView(R.id.btn_submit)
    TextView mBtnSubmit;
    /**
     * Both extras come from the starting intent; getStringExtra returns null when an extra is
     * absent.
     */
    private String mPhoneNum;
    private String mSafeCode;
    /**
     * The password as typed, set on submit; the sign-up form gets its hash, but the login call
     * reuses this text.
     */
    private String mPassWord;
    /**
     * Counts consecutive login transport errors and is reset to 0 only when the retry limit is
     * reached.
     */
    private int retryConnectLogin;
    private static final int MSG_SET_ALIAS = 1001;

    @SuppressLint("HandlerLeak")
    private final Handler mHandler1 = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            JPushInterface.setAliasAndTags(mContext, (String) msg.obj, null, mAliasCallback);
        }
    };

    private final TagAliasCallback mAliasCallback = new TagAliasCallback() {
        @Override
        public void gotResult(int code, String alias, Set<String> tags) {
            // Code 0 opens MainActivity, 6002 re-posts the same alias after 500 ms, and any other
            // code also opens MainActivity, so only the 6002 path delays navigation.
            switch (code){
                case 0:

                    LogUtils.i("极光推送别名设置成功",TAG);
                    //进入首页
                    Intent intent = new Intent(mContext, MainActivity.class);
                    startActivity(intent);
                    break;
                case 6002:
                    LogUtils.i("极光推送别名设置失败，正在重试...",TAG);
                    mHandler1.sendMessageDelayed(mHandler1.obtainMessage(MSG_SET_ALIAS,alias),500L);
                    break;
                default:
                    LogUtils.i("极光推送设置失败",TAG);
                    //别名设置失败也进入首页
                    startActivity(new Intent(mContext, MainActivity.class));
            }
        }
    };

    @Override
    protected int getLayoutId() {
        return R.layout.activity_sign_up_enter_password;
    }

    @Override
    protected void init() {
        Intent intent = getIntent();
        mPhoneNum = intent.getStringExtra("phoneNum");
        mSafeCode = intent.getStringExtra("safeCode");
        initToolbar();
        initListener();
    }

    private void initToolbar() {
        mToolbarIvBack.setVisibility(View.VISIBLE);
        mToolbarIvBack
                .setOnClickListener(new View.OnClickListener(){

                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                });
        mToolbarTvTitle.setText("输入密码");
    }

    private void initListener() {
        // BGAOnNoDoubleClickListener ignores rapid repeat taps, so one tap sends one form.
        mBtnSubmit.setOnClickListener(new BGAOnNoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                mPassWord = mEtPassword.getText().toString();
                // An empty password is ignored silently, with no request and no message.
                if (!TextUtils.isEmpty(mPassWord)) {
                    String time = getTime();
                    String md5Pass = MD5Utils.getMd5Value(mPassWord);
                    //调用网络请求
                    getSignUpResult(time,md5Pass);
                }
            }
        });
    }

    public String getTime() {
        long time = System.currentTimeMillis() / 1000;
        return String.valueOf(time);
    }

    private void getSignUpResult(String time, String pass) {
        // The form fields are the app key, the code, tel, a name made of "小率" plus the seconds
        // timestamp (for example "小率12345"), the hashed password, and the same timestamp as
        // addtime.
        RequestBody requestBody = new MultipartBody.Builder()
                .setType(MultipartBody.FORM)
                .addFormDataPart("app", "YOUR_APP_KEY")
                .addFormDataPart("code", mSafeCode)
                .addFormDataPart("tel", mPhoneNum)
                .addFormDataPart("name", "小率" + time)
                .addFormDataPart("pass", pass)
                .addFormDataPart("addtime", time)
                .build();
        Observable<CodeBean> singUp = DataManager.getSignUpResult(requestBody);
        // The request runs on the IO scheduler and delivers on the main thread, so the toasts and
        // the follow-up login start from the UI thread.
        Observable<CodeBean> signUpBeanObservable = singUp.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
        signUpBeanObservable.subscribe(new DisposableObserver<CodeBean>() {
            @Override
            public void onNext(@io.reactivex.annotations.NonNull CodeBean signUpBean) {
                int code = signUpBean.getCode();
                switch (code) {
                    // 200 and 403 are handled the same way, both starting the login and showing
                    // the same toast; 405 reports a wrong code, and other codes are ignored.
                    case 200:
                        // 注册成功，调取登陆接口
                        getLoginResult();
                        Toast.makeText(mContext, "注册成功，正在登录", Toast.LENGTH_SHORT).show();
                        break;
                    case 403:
                        //调取登陆接口
                        getLoginResult();
                        Toast.makeText(mContext, "注册成功，正在登录", Toast.LENGTH_SHORT).show();
                        break;
                    case 405:
                        Toast.makeText(mContext, "验证码错误", Toast.LENGTH_SHORT).show();
                        break;
                    default:
                        break;
                }
            }

            @Override
            public void onError(@io.reactivex.annotations.NonNull Throwable e) {
                LogUtils.e(e.getMessage(), "getSignUpResultError");
                Toast.makeText(mContext, "请求失败", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onComplete() {
            }
        });
    }

    private void getLoginResult() {
        // Sends the typed password from mPassWord, not the MD5 value used for sign-up.
        Observable<LoginBean> loginResult = DataManager.getLoginResult(mPhoneNum, mPassWord);
        Observable<LoginBean> signUpBeanObservable = loginResult.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
        signUpBeanObservable.subscribe(new DisposableObserver<LoginBean>() {
            @Override
            public void onNext(@io.reactivex.annotations.NonNull LoginBean bean) {
                int code = bean.getCode();
                switch (code) {
                    case 200:
                        Toast.makeText(mContext, "登陆成功", Toast.LENGTH_SHORT).show();
                        LoginBean.DataBean data = bean.getData();
                        // Each profile field is stored under its own key before the alias is set,
                        // so the saved data is in place before MainActivity opens from the alias
                        // callback.
                        SPUtils.put(mContext, "uid", data.getUid());
                        SPUtils.put(mContext, "sex", data.getSex());
                        SPUtils.put(mContext, "photo", data.getPhoto());
                        SPUtils.put(mContext, "tel", data.getTel());
                        SPUtils.put(mContext, "status", data.getStatus());
                        SPUtils.put(mContext, "name", data.getName());
                        SPUtils.put(mContext, "email", data.getEmail());
                        SPUtils.put(mContext, "unit", data.getUnit());
                        setAlias(data.getUid());
                        break;
                    case 401:
                        Toast.makeText(mContext, "用户不存在", Toast.LENGTH_SHORT).show();
                        break;
                    case 402:
                        Toast.makeText(mContext, "密码错误", Toast.LENGTH_SHORT).show();
                        break;
                    default:
                        Toast.makeText(mContext, "登陆失败", Toast.LENGTH_SHORT).show();
                        break;
                }
            }

            @Override
            public void onError(@io.reactivex.annotations.NonNull Throwable e) {
                LogUtils.e(e.getMessage(), "getLoginResultError");
                // Retries immediately, with no delay. Starting from 0, the counter allows five
                // retries, so six attempts in all; the sixth error shows the failure toast and
                // resets the counter for a later submit.
                if (retryConnectLogin < 5) {
                    retryConnectLogin++;
                    getLoginResult();
                } else {
                    retryConnectLogin = 0;
                    Toast.makeText(mContext, "登录请求失败", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onComplete() {

            }
        });
    }
    private void setAlias(String uid) {
        // Going through mHandler1 makes the first alias call take the same path as the delayed
        // retries in mAliasCallback.
        mHandler1.sendMessage(mHandler1.obtainMessage(MSG_SET_ALIAS,uid));
    }
}
