/*
 * First sign-up step: takes a phone number, checks that it is not yet registered, then requests an
 * SMS code. The get-code button is enabled only while RegexUtils.checkMobile accepts the text. A
 * click disables the button and calls isAlreadySignUp. That call re-enables the button on any
 * reply and continues to getSafeCode only on status 400. A successful getSafeCode starts
 * SignUpEnterSafeCodeActivity with the phone number and the returned code as extras.
 */
package com.veltarel.tianshuai.tianshuai.mine.ui;

import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.veltarel.tianshuai.tianshuai.R;
import com.veltarel.tianshuai.tianshuai.base.BaseActivity;
import com.veltarel.tianshuai.tianshuai.entity.CommonBean;
import com.veltarel.tianshuai.tianshuai.network.DataManager;
import com.veltarel.tianshuai.tianshuai.util.LogUtils;
import com.veltarel.tianshuai.tianshuai.util.RegexUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

/**
 * Description:注册输入手机号界面
 */
public class SignUpEnterTelActivity extends BaseActivity {

	@BindView(R.id.toolbar_iv_back) ImageView mToolbarIvBack;
	@BindView(R.id.toolbar_tv_title) TextView mToolbarTvTitle;
	@BindView(R.id.et_phone_number) EditText mEtPhoneNumber;
	@BindView(R.id.btn_get_safe_code) TextView mBtnGetSafeCode;

	@Override
	protected int getLayoutId() {
		return R.layout.activity_sign_up_enter_tel;
	}

	@Override
	protected void init() {
		// Fields must be bound here before initToolbar and initListener touch them.
		ButterKnife.bind(this);

		initToolbar();
		initListener();

	}

	private void initToolbar(){
		mToolbarIvBack.setVisibility(View.VISIBLE);
		mToolbarTvTitle.setText("手机号注册");
	}

	private void initListener(){

		/**
		 * 检测手机号格式
		 */
		mEtPhoneNumber.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {

			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {

			}

			@Override
			public void afterTextChanged(Editable s) {
				String mobile = s.toString();
				// This runs on every edit, so the button tracks the current text. Deleting one
				// digit of a valid number disables it again.
				if(RegexUtils.checkMobile(mobile)){
					mBtnGetSafeCode.setEnabled(true);
				}else{
					mBtnGetSafeCode.setEnabled(false);
				}
			}
		});

		/**
		 * 获取验证码
		 */
		mBtnGetSafeCode.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Disabling the button before the request keeps repeated taps from sending
				// parallel registration checks.
				mBtnGetSafeCode.setEnabled(false);
				// The raw text is sent untrimmed; it already passed checkMobile for the button to
				// be enabled.
				isAlreadySignUp(mEtPhoneNumber.getText().toString());
			}
		});

		/**
		 * 关闭
		 */
		mToolbarIvBack.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}

	private void isAlreadySignUp(final String phoneNum){
		DisposableObserver<CommonBean> observer = new DisposableObserver<CommonBean>() {
			@Override
			public void onNext(@NonNull CommonBean bean) {
				int status = bean.getCode();
				// The button is re-enabled before the switch, so every status unlocks it again,
				// including 400, which goes on to request a code.
				mBtnGetSafeCode.setEnabled(true);
				switch (status){
					// 200 means the number is already registered, so the flow stops with a toast.
					case 200:
						Toast.makeText(mContext, "该账号已注册", Toast.LENGTH_SHORT).show();
						break;
					// 400 from this call means the number is free, and only then is a code
					// requested.
					case 400:
						getSafeCode(phoneNum);
						break;
					// Any other status is dropped silently.
					default:
						break;
				}
			}

			@Override
			public void onError(@NonNull Throwable e) {
				Toast.makeText(mContext, "请求失败", Toast.LENGTH_SHORT).show();
				// Network failures also unlock the button so the user can retry.
				mBtnGetSafeCode.setEnabled(true);
				LogUtils.e(e.getMessage(),"error");
			}

			@Override
			public void onComplete() {

			}
		};
		DataManager.isAlreadySignUp(phoneNum)
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(observer);
	}

	/**
	 * 获取验证码
	 */
	private void getSafeCode(final String phoneNum){

		// On 200 the returned code and the captured phoneNum go to the next screen as the
		// "phoneNum" and "safeCode" extras, matching the names SignUpEnterSafeCodeActivity reads.
		DisposableObserver<CommonBean> observer = new DisposableObserver<CommonBean>() {
			@Override
			public void onNext(@NonNull CommonBean bean) {
				int status = bean.getCode();
				switch (status){
					case 200:
						String safeCode = bean.getData().getNumber();
						Intent intent = new Intent(mContext,SignUpEnterSafeCodeActivity.class);
						intent.putExtra("phoneNum",phoneNum);
						intent.putExtra("safeCode",safeCode);
						startActivity(intent);
						break;
					// Here 400 means a bad number format, unlike in isAlreadySignUp. 401 and any
					// other status share the same failure toast.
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

			}

			@Override
			public void onComplete() {

			}
		};

		// The request runs on io, and the callbacks run on the main thread so startActivity and
		// toasts happen on the UI thread.
		DataManager.getSafeCodeResult(phoneNum)
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(observer);
	}
}
