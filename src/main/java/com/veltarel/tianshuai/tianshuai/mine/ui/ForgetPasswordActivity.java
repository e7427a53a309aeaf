/*
 * A password-reset screen: the user enters a phone number to request a verification code, then
 * submits the account, code and new password. Requesting a code disables the code button; it
 * becomes clickable again if the number is invalid, if a request fails, or when the 60-second
 * TimeCount finishes. The presenter reports back through getSafeCodeResult, onRequestSuccess and
 * onRequestFailed. onDestroy releases the bindings, the presenter and the timer.
 */
package com.veltarel.tianshuai.tianshuai.mine.ui;

import android.content.Context;
import android.os.CountDownTimer;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.veltarel.tianshuai.tianshuai.R;
import com.veltarel.tianshuai.tianshuai.base.BaseActivity;
import com.veltarel.tianshuai.tianshuai.entity.CommonBean;
import com.veltarel.tianshuai.tianshuai.mine.presenter.ForgetPasswordPresenter;
import com.veltarel.tianshuai.tianshuai.mine.view.ForgetPasswordViewImpl;
import com.veltarel.tianshuai.tianshuai.util.LogUtils;
import com.veltarel.tianshuai.tianshuai.util.RegexUtils;

import java.text.MessageFormat;

public class ForgetPasswordActivity extends BaseActivity implements ForgetPasswordViewImpl{

    @BindView(R.id.toolbar_iv_back)
    ImageView mToolbarIvBack;

    @BindView(R.id.toolbar)
    Toolbar mToolbar;

    @BindView(R.id.edit_username)
    EditText mEditUsername;

    @BindView(R.id.btn_get_safe_code)
    TextView mGetCode;

    @BindView(R.id.edit_safe_code)
    EditText mEditSafeCode;

    @BindView(R.id.edit_new_password)
    EditText mEditNewPassword;

    @BindView(R.id.btn_submit)
    TextView mBtnSubmit;

    private Unbinder mUnbinder;
    private Context mContext;
    private ForgetPasswordPresenter mPresenter;
    /**
     * Holds the account text read from the username field on submit, the same field used for the
     * phone number.
     */
    private String mEmail;
    private String mSafeCode;
    private String mPass;
    /**
     * Null until a code request succeeds; each success replaces it with a new timer.
     */
    private TimeCount mCountDown;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_forget_password;
    }

    @Override
    protected void init() {
        mUnbinder = ButterKnife.bind(this);
        mContext = this;

        initStatusBar();
        initListener();
        initPresenter();
    }

    private void initStatusBar() {

    }

    private void initListener(){

        mGetCode.setOnClickListener(new View.OnClickListener() {
            private String mNumber;

            @Override
            public void onClick(View v) {
                // The button is disabled before validation so repeated taps cannot send several
                // code requests while one is pending.
                mGetCode.setClickable(false);
                mNumber = mEditUsername.getText().toString();

                // Only a number accepted by RegexUtils.checkMobile reaches the presenter; anything
                // else restores clickability at once.
                if (RegexUtils.checkMobile(mNumber)){
                    LogUtils.i(mNumber,"editNumber");
                    mPresenter.getSafeCodeResult(mNumber);
                }else {
                    Toast.makeText(mContext,"手机号格式不正确",Toast.LENGTH_SHORT).show();
                    mGetCode.setClickable(true);
                }
            }
        });

        mBtnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Fields are checked in order (account, code, password), and the first empty one
                // stops the submit with its own toast. No format check is applied here.
                mEmail = mEditUsername.getText().toString();
                if (TextUtils.isEmpty(mEmail)){
                    Toast.makeText(mContext,"请输入账号",Toast.LENGTH_SHORT).show();
                    return;
                }
                mSafeCode = mEditSafeCode.getText().toString();
                if (TextUtils.isEmpty(mSafeCode)){
                    Toast.makeText(mContext,"请输入验证码",Toast.LENGTH_SHORT).show();
                    return;
                }

                mPass = mEditNewPassword.getText().toString();
                if (TextUtils.isEmpty(mPass)){
                    Toast.makeText(mContext,"请输入新密码",Toast.LENGTH_SHORT).show();
                    return;
                }

                // The presenter takes the arguments in the order account, new password, code.
                mPresenter.getEditPasswordResult(mEmail,mPass,mSafeCode);
            }
        });

        mToolbarIvBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    private void initPresenter(){
        mPresenter = new ForgetPasswordPresenter(this);
    }

    @Override
    public void showProgress() {

    }

    @Override
    public void hideProgress() {

    }

    @Override
    public void onRequestSuccess(CommonBean bean) {
        LogUtils.i(bean.toString(),"edit password : ");
        // 200 means the password changed and the screen closes. 400 is reported as the new
        // password matching the old one. Any other code gets a generic failure message.
        if (bean.getCode() == 200){
            Toast.makeText(mContext,"修改成功",Toast.LENGTH_SHORT).show();
            finish();
        }else if (bean.getCode() == 400){
            Toast.makeText(mContext,"新密码不可与旧密码相同",Toast.LENGTH_SHORT).show();
        }else {
            Toast.makeText(mContext,"修改失败",Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onRequestFailed(Throwable throwable) {
        Toast.makeText(mContext,"网络异常",Toast.LENGTH_SHORT).show();
        // This re-enables the code button so a failed request cannot leave it stuck disabled; the
        // method is shared by both requests.
        mGetCode.setClickable(true);
    }

    @Override
    public void getSafeCodeResult(CommonBean bean) {
        LogUtils.i(String.valueOf(bean.getData().getNumber()),"getSafeCode");
        Toast.makeText(mContext,"获取成功",Toast.LENGTH_SHORT).show();
        // 60000 ms with a 1000 ms tick interval gives a one-minute countdown updated once per
        // second.
        mCountDown = new TimeCount(60000, 1000);
        mCountDown.start();
    }

    @Override
    protected void onDestroy() {
        // The timer is cancelled here because its callbacks write to mGetCode, which unbind sets
        // to null.
        mUnbinder.unbind();
        mPresenter.onUnsubscribe();
        if (mCountDown != null){
            mCountDown.cancel();
        }
        super.onDestroy();
    }

    /* 定义一个倒计时的内部类 */
    private class TimeCount extends CountDownTimer {
        /**
         * An inner class, so its callbacks can reach the bound code button and the context of the
         * activity.
         */
        TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);// 参数依次为总时长,和计时的时间间隔
        }

        @Override
        public void onFinish() {// 计时完毕时触发
            // Changes the label to a retry prompt and makes the button clickable again; this is
            // the only way the button is re-enabled after a successful code request.
            mGetCode.setText("重新获取");
            mGetCode.setTextColor(ContextCompat.getColor(mContext,R.color.text_login_main_color));
            mGetCode.setClickable(true);
        }

        @Override
        public void onTick(long millisUntilFinished) {// 计时过程显示
            mGetCode.setClickable(false);
            // Integer division drops the remainder; for example, 4999 ms left shows "4秒".
            long second = millisUntilFinished / 1000;
            mGetCode.setText(MessageFormat.format("{0}秒", String.valueOf(second)));
            mGetCode.setTextColor(ContextCompat.getColor(mContext,R.color.text_login_main_color));
        }
    }
}
