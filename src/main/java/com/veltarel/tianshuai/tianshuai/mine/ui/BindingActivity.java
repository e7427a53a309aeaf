/*
 * Links an account arriving through intent extras (platform, unionId, nickName, avatarUrl) to a
 * phone number, a verification code and a password. Requesting a code goes through
 * BindingPresenter.isAlreadySignUp, then back through the isAlreadySignUp callback to
 * getSignUpCode, and ends in getSafeCodeResult, which starts a 60-second countdown on the code
 * button. The bind button checks that the three text fields are filled and submits them with the
 * password hashed by MD5Utils; onRequestSuccess reads the JSON code and sends the user to
 * LoginActivity on 200. Each action disables its button first, and the result callbacks turn it
 * back on so the user can retry.
 */
package com.veltarel.tianshuai.tianshuai.mine.ui;

import android.content.Context;
import android.content.Intent;
import android.os.CountDownTimer;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import cn.bingoogolapple.bgabanner.BGAOnNoDoubleClickListener;

import com.veltarel.tianshuai.tianshuai.R;
import com.veltarel.tianshuai.tianshuai.base.BaseActivity;
import com.veltarel.tianshuai.tianshuai.entity.CommonBean;
import com.veltarel.tianshuai.tianshuai.mine.presenter.BindingPresenter;
import com.veltarel.tianshuai.tianshuai.mine.view.BindingViewImpl;
import com.veltarel.tianshuai.tianshuai.util.LogUtils;
import com.veltarel.tianshuai.tianshuai.util.MD5Utils;
import com.veltarel.tianshuai.tianshuai.util.RegexUtils;
import com.veltarel.tianshuai.tianshuai.widget.CustomProgressDialog;

import java.io.IOException;
import java.text.MessageFormat;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 包 名:com.veltarel.tianshuai.tianshuai.mine.ui
 * 文件名:BindingActivity
 * 描述:绑定账号界面
 */
public class BindingActivity extends BaseActivity implements BindingViewImpl {

    private static final String TAG = "BindingActivity";
    @BindView(R.id.toolbar_iv_back)
    ImageView mToolbarIvBack;
    @BindView(R.id.edit_bind_username)
    EditText mEditBindUsername;
    @BindView(R.id.edit_safe_code)
    EditText mEditSafeCode;
    @BindView(R.id.btn_get_safe_code)
    TextView mBtnGetSafeCode;
    @BindView(R.id.edit_bind_password)
    EditText mEditBindPassword;
    @BindView(R.id.cb_agree_warning)
    CheckBox mCbAgreeWarning;
    @BindView(R.id.txt_agree_warning)
    TextView mTxtAgreeWarning;
    @BindView(R.id.btn_bind)
    TextView mBtnBind;

    private Context mContext;
    /**
     * Drives the code button's countdown label; onDestroy cancels it so no further ticks touch the
     * views.
     */
    private TimeCount mCountDown;
    private BindingPresenter mPresenter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_binding;
    }

    @Override
    protected void init() {
        mContext = this;
        initPresenter();
        initListener();
    }

    private void initPresenter() {
        mPresenter = new BindingPresenter(this);
    }

    private void initListener() {
        // 顶部导航控件事件
        mToolbarIvBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // 获取验证码事件
        mBtnGetSafeCode.setOnClickListener(new BGAOnNoDoubleClickListener() {
            private String mNumber;

            @Override
            public void onNoDoubleClick(View v) {
                // The button stays unclickable for the whole request chain and is turned back on
                // only on a bad number, a 401 reply, a failure or when the countdown finishes.
                mBtnGetSafeCode.setClickable(false);
                mNumber = mEditBindUsername.getText().toString();
                // 格式验证
                if (RegexUtils.checkMobile(mNumber)) {
                    mPresenter.isAlreadySignUp(mNumber);
                } else {
                    Toast.makeText(mContext, "手机号格式不正确", Toast.LENGTH_SHORT).show();
                    mBtnGetSafeCode.setClickable(true);
                }
            }
        });
        // 绑定
        mBtnBind.setOnClickListener(new BGAOnNoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                // 防止用户点击一次，变态，老是连接点击两次按钮
                mBtnBind.setEnabled(false);
                if (TextUtils.isEmpty(mEditBindUsername.getText())) {
                    Toast.makeText(mContext, "请输入账号", Toast.LENGTH_SHORT).show();
                    mBtnBind.setEnabled(true);
                } else if (TextUtils.isEmpty(mEditSafeCode.getText())) {
                    Toast.makeText(mContext, "请输入验证码", Toast.LENGTH_SHORT).show();
                    mBtnBind.setEnabled(true);
                } else if (TextUtils.isEmpty(mEditBindPassword.getText())) {
                    Toast.makeText(mContext, "请输入密码", Toast.LENGTH_SHORT).show();
                    mBtnBind.setEnabled(true);
                } else {
                    Intent intent = getIntent();

                    String platform = intent.getStringExtra("platform");
                    String unionId = intent.getStringExtra("unionId");
                    String nickName = intent.getStringExtra("nickName");
                    String avatarUrl = intent.getStringExtra("avatarUrl");
                    String sign = "";
                    String username = mEditBindUsername.getText().toString();
                    String code = mEditSafeCode.getText().toString();
                    // Only the MD5 value from MD5Utils is sent; the plain password text is not
                    // passed to the presenter.
                    String pass = MD5Utils.getMd5Value(mEditBindPassword.getText().toString());

                    mPresenter.submitUserInfo(platform, unionId, nickName, avatarUrl, sign, username, code, pass);
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Cancelling stops onTick and onFinish from running against views of a destroyed activity.
        if (mCountDown != null) {
            mCountDown.cancel();
        }
        super.onDestroy();
    }
    
    @Override
    public void showProgress() {
        CustomProgressDialog.showLoading(mContext, "正在努力加载，请稍后...", false);
    }

    @Override
    public void hideProgress() {
        CustomProgressDialog.stopLoading();
    }

    /**
     * 绑定请求成功回调
     */
    @Override
    public void onRequestSuccess(ResponseBody bean) {
        try {
            // ResponseBody.string() consumes the body, so the text is read once into result and
            // parsed from there.
            String result = bean.string();
            int code = new JSONObject(result).getInt("code");
            if (code == 200) {
                Toast.makeText(mContext, "绑定成功，请重新登录", Toast.LENGTH_SHORT).show();
                Intent intent = new Intent(mContext, LoginActivity.class);
                startActivity(intent);
                finish();
            } else {
                Toast.makeText(mContext, "绑定失败，请重新绑定", Toast.LENGTH_SHORT).show();
            }
        } catch (IOException | JSONException e) {
            e.printStackTrace();
        } finally {
            // Runs on success, on a non-200 code and on a read or parse error alike, so the bind
            // button never stays disabled after a response.
            if (mBtnBind != null) {
                // 防止用户点击一次，变态，老是连接点击两次按钮
                mBtnBind.setEnabled(true);
            }
        }
    }

    /**
     * 绑定失败回调
     */
    @Override
    public void onRequestFailed(Throwable throwable) {
        LogUtils.e(throwable.toString(), TAG);
        Toast.makeText(mContext, "网络异常", Toast.LENGTH_SHORT).show();
        // 防止用户点击一次，变态，老是连接点击两次按钮
        mBtnBind.setEnabled(true);
        // Both buttons are reset so either the code request or the bind can be tried again.
        mBtnGetSafeCode.setClickable(true);
    }

    @Override
    public void getSafeCodeResult(CommonBean bean) {
        LogUtils.i(bean.getCode() + "\n" + bean.getData().getNumber(), TAG);
        // 401 makes the button clickable again at once; any other code starts a countdown that
        // keeps it blocked for up to 60 seconds.
        if (bean.getCode() == 401) {
            Toast.makeText(mContext, "请求频繁，请稍后再试。", Toast.LENGTH_SHORT).show();
            mBtnGetSafeCode.setClickable(true);
        } else {
            Toast.makeText(mContext, "获取成功", Toast.LENGTH_SHORT).show();
            mCountDown = new TimeCount(60000, 1000);
            mCountDown.start();
        }
    }

    @Override
    public void isAlreadySignUp(CommonBean bean) {
        final int code = bean.getCode();
        final String phone = mEditBindUsername.getText().toString();
        // Codes 200 and 400 both go on to request a code for the number entered.
        switch (code) {
            case 200:
                mPresenter.getSignUpCode(phone);
                break;
            case 400:
                mPresenter.getSignUpCode(phone);
                break;
        }
    }

    /**
     * Counts down in one-second steps on the code button and restores its text and clickability at
     * the end.
     */
    private class TimeCount extends CountDownTimer {
        TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            mBtnGetSafeCode.setText("重新获取");
            mBtnGetSafeCode.setTextColor(ContextCompat.getColor(mContext, R.color.text_login_main_color));
            mBtnGetSafeCode.setClickable(true);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            mBtnGetSafeCode.setClickable(false);
            // Whole seconds are shown by integer division; for example 59,400 ms remaining is
            // displayed as 59.
            long countSecond = millisUntilFinished / 1000;
            mBtnGetSafeCode.setText(MessageFormat.format("{0}秒", String.valueOf(countSecond)));
            mBtnGetSafeCode.setTextColor(ContextCompat.getColor(mContext, R.color.text_login_main_color));
        }
    }
}
