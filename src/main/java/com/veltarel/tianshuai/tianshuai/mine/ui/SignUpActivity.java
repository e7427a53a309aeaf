/*
 * Registration screen: the user enters a phone number, requests a verification code, fills in the
 * code and password, accepts the agreement link and submits. Both buttons first ask the presenter
 * whether the number is registered. mRequestType records which button asked, so the shared
 * isAlreadySignUp callback either requests a code or submits the sign-up. A successful code
 * request starts a 60-second TimeCount that keeps the code button disabled, while failures and
 * refusals re-enable it. onDestroy releases the view bindings, the presenter subscription and the
 * timer.
 */
package com.veltarel.tianshuai.tianshuai.mine.ui;

import android.content.Context;
import android.graphics.Color;
import android.os.CountDownTimer;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.Toolbar;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import cn.bingoogolapple.bgabanner.BGAOnNoDoubleClickListener;

import com.veltarel.tianshuai.tianshuai.R;
import com.veltarel.tianshuai.tianshuai.base.BaseActivity;
import com.veltarel.tianshuai.tianshuai.entity.CodeBean;
import com.veltarel.tianshuai.tianshuai.entity.CommonBean;
import com.veltarel.tianshuai.tianshuai.mine.presenter.SignUpPresenter;
import com.veltarel.tianshuai.tianshuai.mine.view.SignUpViewImpl;
import com.veltarel.tianshuai.tianshuai.util.Clickable;
import com.veltarel.tianshuai.tianshuai.util.LogUtils;
import com.veltarel.tianshuai.tianshuai.util.MD5Utils;
import com.veltarel.tianshuai.tianshuai.util.RegexUtils;
import com.veltarel.tianshuai.tianshuai.widget.CustomProgressDialog;

import java.text.MessageFormat;

/**
 * 注册页面
 */

public class SignUpActivity extends BaseActivity implements SignUpViewImpl {
    private static final String TAG = "SignUpActivity";
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.toolbar_iv_back)
    ImageView mBack;
    @BindView(R.id.txt_agree_warning)
    TextView mAgreeWarning;
    @BindView(R.id.btn_sign_up)
    TextView mSignUp;
    @BindView(R.id.edit_sign_up_username)
    EditText mUsername;
    @BindView(R.id.edit_safe_code)
    EditText mSafeCode;
    @BindView(R.id.btn_get_safe_code)
    TextView mGetCode;
    @BindView(R.id.edit_sign_up_password)
    EditText mPassword;
    @BindView(R.id.cb_agree_warning)
    CheckBox mCbAgreeWarning;
    private Unbinder mUnbinder;
    private SignUpPresenter mPresenter;
    private Context mContext;
    /**
     * Set to 0 by the code button and to 1 by the sign-up button just before isAlreadySignUp is
     * requested, and read only when the reply arrives, so a later click changes which action that
     * reply triggers.
     */
    private int mRequestType;
    /**
     * Null until the first successful code request; each later success replaces it with a new
     * 60-second timer.
     */
    private TimeCount mCountDown;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_signup;
    }

    @Override
    protected void init() {
        mContext = this;
        // Bindings must exist before the init steps below, since they all touch the bound views.
        mUnbinder = ButterKnife.bind(this);
        initStatusBar();
        initAgreeWarning();
        initListener();
        initPresenter();
    }

    private void initStatusBar() {

    }

    private void initAgreeWarning() {
        // A fully transparent highlight keeps the link from flashing a background colour when it
        // is tapped.
        mAgreeWarning.setHighlightColor(Color.parseColor("#00000000"));
        SpannableString spannableString = new SpannableString(mAgreeWarning.getText().toString());
        // Characters 6 to 11 of the layout's text become the clickable, coloured link; the text
        // must be at least 12 characters long or setSpan throws IndexOutOfBoundsException.
        spannableString.setSpan(new Clickable(clickListener), 6, 12,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#67a0ff")),6,12, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        mAgreeWarning.setText(spannableString);
        // Without LinkMovementMethod the Clickable span would receive no touch events.
        mAgreeWarning.setMovementMethod(LinkMovementMethod.getInstance());
    }

    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            Toast.makeText(mContext,"用户协议",Toast.LENGTH_SHORT).show();
        }
    };

    private void initListener() {
        mBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SignUpActivity.this.finish();
            }
        });

        mSignUp.setOnClickListener(new BGAOnNoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View view) {
                // isEditComplete shows a toast for the first missing item, and no request is sent.
                if (isEditComplete()) {
                    String number = mUsername.getText().toString();
                    mRequestType = 1;
                    mPresenter.isAlreadySignUp(number);
                }
            }
        });

        mGetCode.setOnClickListener(new View.OnClickListener() {

            private String mNumber;

            @Override
            public void onClick(View view) {
                // Disabled before the lookup so repeated taps can't start parallel requests. It is
                // re-enabled on a bad number, an already-registered number, a network failure or a
                // refused code request, and otherwise stays off through the countdown.
                mGetCode.setClickable(false);
                mNumber = mUsername.getText().toString();
                if (RegexUtils.checkMobile(mNumber)) {
                    mRequestType = 0;
                    mPresenter.isAlreadySignUp(mNumber);
                } else {
                    Toast.makeText(mContext, "手机号格式不正确", Toast.LENGTH_SHORT).show();
                    mGetCode.setClickable(true);
                }
            }
        });
    }

    private void initPresenter() {
        mPresenter = new SignUpPresenter(this);
    }

    /**
     * 判断账号、验证码、密码有没有填写，以及是否同意用户协议
     */
    private boolean isEditComplete() {
        boolean isComplete = false;
        if (TextUtils.isEmpty(mUsername.getText())) {
            Toast.makeText(mContext, "请填写账号", Toast.LENGTH_SHORT).show();
        } else if (TextUtils.isEmpty(mSafeCode.getText())) {
            Toast.makeText(mContext, "请填写验证码", Toast.LENGTH_SHORT).show();
        } else if (TextUtils.isEmpty(mPassword.getText())) {
            Toast.makeText(mContext, "请填写密码", Toast.LENGTH_SHORT).show();
        } else if (!mCbAgreeWarning.isChecked()) {
            Toast.makeText(mContext, "请阅读并同意用户协议", Toast.LENGTH_SHORT).show();
        } else {
            isComplete = true;
        }
        return isComplete;
    }

    @Override
    protected void onDestroy() {
        // The timer is cancelled because after unbind mGetCode is null, and a pending onTick or
        // onFinish would dereference it.
        mUnbinder.unbind();
        mPresenter.onUnsubscribe();
        if (mCountDown != null) {
            mCountDown.cancel();
        }
        super.onDestroy();
    }

    @Override
    public void showProgress() {
        CustomProgressDialog.showLoading(mContext, "加载中，请稍后...", false);
    }

    @Override
    public void hideProgress() {
        CustomProgressDialog.stopLoading();
    }

    @Override
    public void onRequestSuccess(CodeBean signUpBean) {
        // Only 200 and 405 produce feedback; any other code leaves the screen unchanged.
        if (signUpBean.getCode() == 200) {
            Toast.makeText(mContext, "注册成功", Toast.LENGTH_SHORT).show();
            finish();
        } else if (signUpBean.getCode() == 405) {
            Toast.makeText(mContext, "验证码错误", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onRequestFailed(Throwable throwable) {
        LogUtils.e(throwable.toString(), TAG);
        Toast.makeText(mContext, "网络异常", Toast.LENGTH_SHORT).show();
        // Any failed request re-enables the code button, including a failed sign-up submission.
        mGetCode.setClickable(true);
    }

    @Override
    public void getSignUpCode(CommonBean signUpBean) {
        LogUtils.i(signUpBean.getCode() + "\n" + signUpBean.getData().getNumber(), TAG);
        // A 401 reply makes the button usable again; any other code is treated as sent and starts
        // the 60-second countdown with 1-second ticks.
        if (signUpBean.getCode() == 401) {
            Toast.makeText(mContext, "请求频繁，请稍后再试。", Toast.LENGTH_SHORT).show();
            mGetCode.setClickable(true);
        } else {
            Toast.makeText(mContext, "获取成功", Toast.LENGTH_SHORT).show();
            mCountDown = new TimeCount(60000, 1000);
            mCountDown.start();
        }
    }

    @Override
    public void isAlreadySignUp(CommonBean bean) {
        int code = bean.getCode();
        // The number is read again when the reply arrives, so an edit made while the lookup was
        // pending changes the number that is used.
        String number = mUsername.getText().toString();
        switch (code) {
            // A 200 reply is reported as an existing account, and neither a code nor a sign-up is
            // requested. A 400 reply lets the action chosen by mRequestType go ahead, and other
            // codes do nothing.
            case 200:
                Toast.makeText(mContext, "该账号已注册", Toast.LENGTH_SHORT).show();
                mGetCode.setClickable(true);
                break;
            case 400:
                if (mRequestType == 0) {
                    mPresenter.getSignUpCode(number);
                } else {
                    // One timestamp feeds both the generated name and the time field: seconds
                    // 12345 gives the name "TIANSHUAI12345" and the time "12345". The password is
                    // sent only as the MD5 value of its trimmed text.
                    String time = getTime();
                    mPresenter.getSignUpResult(mSafeCode.getText().toString().trim(), mUsername.getText().toString().trim(),
                            "TIANSHUAI" + time, MD5Utils.getMd5Value(mPassword.getText().toString().trim()), time);
                }
                break;
        }
    }

    public String getTime() {
        // Whole seconds since the epoch; integer division drops the milliseconds, so 1234999 ms
        // gives "1234".
        long time = System.currentTimeMillis() / 1000;
        return String.valueOf(time);
    }

    /**
     * Drives the code button's countdown text; it is created in getSignUpCode and cancelled in
     * onDestroy.
     */
    private class TimeCount extends CountDownTimer {

        TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            // Re-enables the button after the full 60 seconds and changes its label to ask for a
            // new code.
            mGetCode.setText("重新获取");
            mGetCode.setTextColor(ContextCompat.getColor(mContext, R.color.text_login_main_color));
            mGetCode.setClickable(true);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // The button is disabled again on every tick, so it stays off for the whole countdown
            // even if something else re-enabled it.
            mGetCode.setClickable(false);
            // Division truncates, so 59400 ms left shows "59秒"; passing a String keeps
            // MessageFormat from applying number formatting.
            long seconds = millisUntilFinished / 1000;
            mGetCode.setText(MessageFormat.format("{0}秒", String.valueOf(seconds)));
            mGetCode.setTextColor(ContextCompat.getColor(mContext,R.color.text_login_main_color));
        }
    }
}
