/*
 * Second sign-up step: shows the phone number the code was sent to, runs a 60-second resend
 * countdown and checks the typed code. The phone number and expected code arrive as intent extras
 * from the phone-entry screen. The resend link restarts the countdown and asks DataManager for a
 * new code, and a successful reply replaces mSafeCode. Next compares the typed code with whatever
 * mSafeCode holds at that moment. A match starts SignUpEnterPasswordActivity and passes both
 * values on.
 */
package com.veltarel.tianshuai.tianshuai.mine.ui;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import cn.bingoogolapple.bgabanner.BGAOnNoDoubleClickListener;

import com.veltarel.tianshuai.tianshuai.R;
import com.veltarel.tianshuai.tianshuai.base.BaseActivity;
import com.veltarel.tianshuai.tianshuai.entity.CommonBean;
import com.veltarel.tianshuai.tianshuai.network.DataManager;
import com.veltarel.tianshuai.tianshuai.util.LogUtils;
import com.veltarel.tianshuai.tianshuai.util.TimeCount;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

import java.text.MessageFormat;

/**
 * Description:注册输入验证码界面
 */
public class SignUpEnterSafeCodeActivity extends BaseActivity{

	@BindView(R.id.toolbar_iv_back) ImageView mToolbarIvBack;
	@BindView(R.id.toolbar_tv_title) TextView mToolbarTvTitle;
	@BindView(R.id.tv_message) TextView mTvMessage;
	@BindView(R.id.et_safe_code) EditText mEtSafeCode;
	@BindView(R.id.tv_get_safe_code_again) TextView mTvGetSafeCodeAgain;
	@BindView(R.id.btn_next) TextView mBtnNext;

	/**
	 * mPhoneNum and mSafeCode are the values handed over in the extras. A successful resend
	 * overwrites mSafeCode, so only the newest code is accepted.
	 */
	private String mPhoneNum;
	private String mSafeCode;
	/**
	 * The countdown is created in init and nulled in onDestroy. The resend listener checks it for
	 * null.
	 */
	private TimeCount mCountDown;

	@Override
	protected int getLayoutId() {
		return R.layout.activity_sign_up_enter_safe_code;
	}

	@Override
	protected void init() {

		Intent intent = getIntent();
		mPhoneNum = intent.getStringExtra("phoneNum");
		mSafeCode = intent.getStringExtra("safeCode");

		mTvMessage.setText(MessageFormat.format("我们已向 {0} 发送验证码短信\n请查看短信并输入验证码",mPhoneNum));

		// The countdown runs for 60 * 1000 = 60000 ms and ticks every 1000 ms, which gives 60
		// ticks. It is handed the resend TextView and the application context.
		mCountDown = new TimeCount(60 * 1000, 1000, mTvGetSafeCodeAgain, getApplicationContext());
		mCountDown.start();

		initToolbar();
		initListener();
	}

	private void initToolbar(){

		mToolbarIvBack.setVisibility(View.VISIBLE);
		mToolbarIvBack.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		mToolbarTvTitle.setText("输入验证码");
	}

	private void initListener(){

		/**
		 * 重新获取验证码
		 */

		mTvGetSafeCodeAgain.setOnClickListener(new BGAOnNoDoubleClickListener() {
			@Override
			public void onNoDoubleClick(View v) {
				// Every resend restarts the countdown before the request goes out, so the timer
				// runs even if the request later fails.
				if(mCountDown != null){
					mCountDown.start();
				}
				getSafeCode(mPhoneNum);
			}
		});

		/**
		 * 验证输入验证码是否正确
		 */

		mBtnNext.setOnClickListener(new BGAOnNoDoubleClickListener() {
			@Override
			public void onNoDoubleClick(View v) {
				// The input is trimmed, so " 1234 " is compared as "1234".
				String code = mEtSafeCode.getText().toString().trim();

				// Empty input does nothing: no toast and no navigation.
				if(!TextUtils.isEmpty(code)){
					// TextUtils.equals treats null safely. If no code ever arrived, any non-empty
					// input shows the error toast.
					if(TextUtils.equals(code,mSafeCode)){
						Intent intent = new Intent(mContext,SignUpEnterPasswordActivity.class);
						intent.putExtra("phoneNum",mPhoneNum);
						intent.putExtra("safeCode",mSafeCode);
						startActivity(intent);
					}else{
						Toast.makeText(mContext, "验证码有误", Toast.LENGTH_SHORT).show();
					}
				}
			}
		});
	}

	/**
	 * 获取验证码
	 */
	private void getSafeCode(final String phoneNum){

		DisposableObserver<CommonBean> observer = new DisposableObserver<CommonBean>() {
			@Override
			public void onNext(@NonNull CommonBean bean) {
				int status = bean.getCode();
				switch (status){
					case 200:
						// This overwrites the expected code, so a code from an earlier SMS no
						// longer passes the Next check.
						mSafeCode = bean.getData().getNumber();
						Toast.makeText(mContext, "发送成功", Toast.LENGTH_SHORT).show();
						break;
					case 400:
						Toast.makeText(mContext, "手机号格式不正确", Toast.LENGTH_SHORT).show();
						break;
					case 401:
						Toast.makeText(mContext, "获取验证码失败", Toast.LENGTH_SHORT).show();
						break;
					default:
						Toast.makeText(mContext, "获取验证码失败", Toast.LENGTH_SHORT).show();
						break;
				}
			}

			@Override
			public void onError(@NonNull Throwable e) {
				LogUtils.e(e.getMessage(),"error");
				Toast.makeText(mContext, "请求失败", Toast.LENGTH_SHORT).show();
			}

			@Override
			public void onComplete() {

			}

		};

		// The request runs on the io scheduler, and results come back on the main thread. That
		// lets onNext write mSafeCode and show toasts without thread switching.
		DataManager.getSafeCodeResult(phoneNum)
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(observer);
	}

	@Override
	protected void onDestroy() {
		// onFinish is called on the countdown directly before the reference is dropped.
		mCountDown.onFinish();
		mCountDown = null;
		super.onDestroy();
	}
}
