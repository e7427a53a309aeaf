/*
 * Signs a user in by one of three routes: an account and password sent through LoginPresenter, a
 * WeChat authorization request, or QQ authorization followed by a server check of whether the QQ
 * openid is bound to an account. The presenter path reports back through showProgress,
 * hideProgress, onRequestSuccess and onRequestFailed. That path and the QQ bind check both copy
 * the returned profile into SPUtils, pass the uid to setAlias for JPush, and close the screen.
 * Phone numbers saved by LoginRecordDao prefill the username box and fill a drop-down PopupWindow.
 * onResume closes the activity whenever a uid is already stored.
 */
package com.veltarel.tianshuai.tianshuai.mine.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;

import com.veltarel.tianshuai.tianshuai.R;
import com.veltarel.tianshuai.tianshuai.adapter.RecordUsername_RVAdapter;
import com.veltarel.tianshuai.tianshuai.base.BaseActivity;
import com.veltarel.tianshuai.tianshuai.entity.IsBindingBean;
import com.veltarel.tianshuai.tianshuai.entity.LoginBean;
import com.veltarel.tianshuai.tianshuai.entity.QQUserInfoBean;
import com.veltarel.tianshuai.tianshuai.entity.UserInfoBean;
import com.veltarel.tianshuai.tianshuai.mine.LoginRecordDao;
import com.veltarel.tianshuai.tianshuai.mine.presenter.LoginPresenter;
import com.veltarel.tianshuai.tianshuai.mine.view.LoginViewImpl;
import com.veltarel.tianshuai.tianshuai.network.DataManager;
import com.veltarel.tianshuai.tianshuai.util.DensityUtils;
import com.veltarel.tianshuai.tianshuai.util.LogUtils;
import com.veltarel.tianshuai.tianshuai.util.SPUtils;
import com.veltarel.tianshuai.tianshuai.widget.CustomProgressDialog;
import com.veltarel.tianshuai.tianshuai.widget.RecycleViewDivider;
import com.google.gson.Gson;
import com.tencent.connect.UserInfo;
import com.tencent.connect.auth.QQToken;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.mm.opensdk.utils.Log;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 用户登陆界面
 */
public class LoginActivity extends BaseActivity implements LoginViewImpl {

    private static final String TAG = "LoginActivity";
    @BindView(R.id.toolbar_iv_back) ImageButton mBack;
    @BindView(R.id.btn_forget_password) TextView mForgetPass;
    @BindView(R.id.btn_sign_up) TextView mSignUp;
    @BindView(R.id.btn_login) TextView mLogin;
    @BindView(R.id.edit_login_username) EditText mUsername;
    @BindView(R.id.edit_login_password) EditText mPassword;
    @BindView(R.id.tv_qq_login) TextView mBtnQQLogin;     //QQ登录
    @BindView(R.id.tv_wechat_login) TextView mBtnWeChatLogin;   //微信登录
    @BindView(R.id.rl_login_username) LinearLayout rlLoginUsername;
    @BindView(R.id.iv_choose) ImageView ivChooseUsername;
    @BindView(R.id.iv_delete_username) ImageView ivDeleteUsername;
    @BindView(R.id.iv_delete_password) ImageView ivDeletePassword;

    private Context mContext;
    private Unbinder mUnbinder;
    private LoginPresenter mPresenter;
    /**
     * Counts automatic retries made in onRequestFailed; it is capped at 5 and set back to 0 when
     * the cap is reached, so the next failure series starts from zero again.
     */
    private int retryConnectLogin; //用户请求返回异常重试次数
    /**
     * The what code given to every message that setAlias and the 6002 retry post; handleMessage
     * does not check it.
     */
    private static final int MSG_SET_ALIAS = 1001;  //极光推送

    private LoginRecordDao recordDao;
    /**
     * Copy of the stored login records as read at startup, handed to each new
     * RecordUsername_RVAdapter in initRecyclerView.
     */
    private List<String> loginRecordList;
    /**
     * Created once in initLoginRecord and reused; showPopupWindow replaces its content view on
     * every opening.
     */
    private PopupWindow popupWindow;
    private RecordUsername_RVAdapter recordAdapter;

    private Tencent mTencent;
    /**
     * One listener instance serves both the direct QQ login call and the result forwarded from
     * onActivityResult, so both routes end in the same onComplete.
     */
    private BaseUiListener loginListener;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_login;
    }

    @Override
    protected void init() {
        mContext = this;
        // Binding must come before initLoginRecord and initListener, because both read the bound
        // view fields.
        mUnbinder = ButterKnife.bind(this);
        loginListener = new BaseUiListener();
        initLoginRecord();
        initPresenter();
        initListener();
    }

    /**
     * 解析登录记录
     */
    private void initLoginRecord() {
        loginRecordList = new ArrayList<>();
        recordDao = new LoginRecordDao(mContext);
        // With no records the box stays empty and the icons keep the visibility the layout gives
        // them.
        if (!recordDao.getRecordsList().isEmpty()) {
            loginRecordList.clear();
            loginRecordList.addAll(recordDao.getRecordsList());
            // The first record in DAO order prefills the username box.
            mUsername.setText(recordDao.getRecordsList().get(0));
            // Set by hand because the TextWatcher that normally shows this icon is only attached
            // later, in initListener, so setText above does not trigger it.
            ivDeleteUsername.setVisibility(View.VISIBLE);
            ivChooseUsername.setVisibility(View.VISIBLE);
        }
        popupWindow = new PopupWindow(mContext);
    }

    /**
     * 设置事件监听
     */
    private void initListener() {
        mBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        mForgetPass.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, ForgetPasswordActivity.class);
                startActivity(intent);
            }
        });

        mSignUp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, SignUpEnterTelActivity.class);
                startActivity(intent);
            }
        });

        mLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                login();
            }
        });

        mBtnWeChatLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                WXLogin();
            }
        });

        mBtnQQLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                QQLogin();
            }
        });

        ivChooseUsername.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // showPopupWindow sets this back to true each time it opens the popup.
                popupWindow.setOutsideTouchable(false);
                // The icon toggles the popup: a tap opens it when hidden and dismisses it when
                // shown.
                if (!popupWindow.isShowing()) {
                    showPopupWindow();
                } else {
                    popupWindow.dismiss();
                }
            }
        });

        mUsername.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }
            @Override
            public void afterTextChanged(Editable s) {
                // The clear icon follows the content: visible for any text, gone when empty,
                // including after ivDeleteUsername sets the text to "".
                if (s.length() > 0){
                    ivDeleteUsername.setVisibility(View.VISIBLE);
                } else {
                    ivDeleteUsername.setVisibility(View.GONE);
                }
            }
        });

        mPassword.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {}
            @Override
            public void afterTextChanged(Editable s) {
                // Same rule as the username box: the password clear icon shows only while the
                // field has text.
                if (s.length() > 0){
                    ivDeletePassword.setVisibility(View.VISIBLE);
                } else {
                    ivDeletePassword.setVisibility(View.GONE);
                }
            }
        });

        ivDeleteUsername.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mUsername.setText("");
            }
        });

        ivDeletePassword.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mPassword.setText("");
            }
        });
    }

    /**
     * 显示历史记录popwindow
     */
    private void showPopupWindow() {
        // The view and its list are rebuilt on every opening, so the popup shows loginRecordList
        // as it is at that moment.
        View contentView = LayoutInflater.from(mContext).inflate(R.layout.popwin_record_username, null);
        initRecyclerView(contentView);
        popupWindow.setContentView(contentView);   //设置显示视图

        popupWindow.setOutsideTouchable(true);  //点击外部就消失
        // Reads the username row's width at show time, after layout, so the drop-down matches the
        // row it hangs under.
        popupWindow.setWidth(rlLoginUsername.getWidth());
        Drawable drawableBg = mContext.getResources().getDrawable(R.drawable.login_record);
        popupWindow.setBackgroundDrawable(drawableBg);
        popupWindow.showAsDropDown(rlLoginUsername);
    }

    /**
     * 初始化RecyclerView相关操作
     * @param contentView
     */
    private void initRecyclerView(View contentView) {
        // A fresh adapter over loginRecordList is made per opening; its callbacks receive the
        // adapter's list and the clicked position.
        recordAdapter = new RecordUsername_RVAdapter(mContext, loginRecordList);
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false);
        RecyclerView recyclerView = contentView.findViewById(R.id.rv_record_username);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(recordAdapter);
        // Draws a 0.5 dp line, converted to pixels by DensityUtils, between rows in the common
        // gray color.
        recyclerView.addItemDecoration(new RecycleViewDivider(mContext, LinearLayoutManager.HORIZONTAL, DensityUtils.dp2px(mContext, 0.5f), ContextCompat.getColor(mContext, R.color.common_gray_background)));
        recordAdapter.setOnClickCallBack(new RecordUsername_RVAdapter.OnClickCallBack() {
            @Override
            public void onItemClick(View view, int position, List<String> recordList) {
                // Picking a record fills only the username and closes the popup; the password
                // field is left untouched.
                mUsername.setText(recordList.get(position));
                popupWindow.dismiss();
            }

            @Override
            public void onDeleteClick(View view, int position, List<String> recordList) {
                // Deleting removes the number from storage by value, then from the adapter by
                // position; the popup stays open for further edits.
                recordDao.deleteRecord(recordList.get(position));
                recordAdapter.removeItem(position);
            }
        });
    }


    /**
     * 登陆操作
     */
    private void login() {
        // Both fields are trimmed, so input made only of spaces counts as empty in isEditComplete
        // and no request is sent.
        String username = mUsername.getText().toString().trim();
        String password = mPassword.getText().toString().trim();
        if (isEditComplete(username, password)) {
            mPresenter.getLoginResult(username, password);
        }
    }

    /**
     * 检测输入框输入合法性
     */
    private boolean isEditComplete(String username, String password) {
        // The account is checked first, so with both fields empty only the account toast appears;
        // true only when both are non-empty.
        boolean complete = false;
        if (TextUtils.isEmpty(username)) {
            Toast.makeText(mContext, "请输入账号", Toast.LENGTH_SHORT).show();
        } else if (TextUtils.isEmpty(password)) {
            Toast.makeText(mContext, "请输入密码", Toast.LENGTH_SHORT).show();
        } else {
            complete = true;
        }
        return complete;
    }

    /**
     * 初始化Presenter
     */
    private void initPresenter() {
        // The presenter gets this activity as its view and calls the LoginViewImpl methods below
        // with its results.
        mPresenter = new LoginPresenter(this);
    }

    /**
     * 显示请求进程
     */
    @Override
    public void showProgress() {
        // Shown while the presenter request runs; hideProgress, onPause and onDestroy all stop it.
        CustomProgressDialog.showLoading(mContext, "登陆中...", false);
    }

    /**
     * 隐藏加载的进程
     */
    @Override
    public void hideProgress() {
        CustomProgressDialog.stopLoading();
    }

    /**
     * 请求成功所的操作
     * @param bean
     */
    @Override
    public void onRequestSuccess(LoginBean bean) {
        LogUtils.i(String.valueOf(bean.getCode()) + "\n" + bean.getData().toString(), TAG);
        // Only code 200 signs in; 401 and 402 get their own toasts and any other code a general
        // failure, all of which leave the screen open for another try.
        switch (bean.getCode()) {
            case 200:
                Toast.makeText(mContext, "登陆成功", Toast.LENGTH_SHORT).show();
                LoginBean.DataBean data = bean.getData();
                // The profile fields are stored under the same keys the QQ path in isBinding
                // writes, so later screens read them the same way whichever route was used.
                SPUtils.put(mContext, "uid",data.getUid());
                SPUtils.put(mContext, "sex",data.getSex());
                SPUtils.put(mContext, "photo",data.getPhoto());
                SPUtils.put(mContext, "tel",data.getTel());
                SPUtils.put(mContext, "status",data.getStatus());
                SPUtils.put(mContext, "name",data.getName());
                SPUtils.put(mContext, "email",data.getEmail());
                SPUtils.put(mContext, "unit",data.getUnit());

                //保存历史登录名
                boolean hasData = recordDao.isHasRecord(data.getTel());
                // The phone number returned by the server is saved, not the typed username, and
                // only once, so repeat logins do not duplicate history entries.
                if (!hasData) {
                    recordDao.addRecords(data.getTel());
                }
                // 设置 极光推送 的别名
                setAlias(data.getUid());
                finish();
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

    /**
     * 请求失败所做的操作
     * @param throwable*
     */
    @Override
    public void onRequestFailed(Throwable throwable) {
        LogUtils.e(throwable.toString(), TAG);
        // Each failure re-runs login() with the current field values. Trace: failures 1 to 5 see
        // counts 0 to 4 and retry, raising it to 5; the sixth sees 5, resets it to 0 and shows the
        // toast.
        if (retryConnectLogin < 5) {
            retryConnectLogin++;
            login();
        } else {
            retryConnectLogin = 0;
            Toast.makeText(mContext, "登陆请求失败", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    protected void onDestroy() {
        // Fields are unbound before the dialog is stopped and the superclass teardown runs.
        mUnbinder.unbind();
        CustomProgressDialog.stopLoading();
        super.onDestroy();
    }

    @SuppressLint("HandlerLeak")
    private final Handler mHandler1 = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // msg.obj is cast to String; both senders post the uid or alias string, and tags are
            // passed as null.
            super.handleMessage(msg);
            // 调用 极光 JPush 接口来设置别名
            JPushInterface.setAliasAndTags(getApplicationContext(),
                    (String) msg.obj,
                    null,
                    mAliasCallback);
        }
    };

    /**
     * Code 0 only logs; code 6002 re-posts the same alias after 1000 * 60 = 60,000 ms, and repeats
     * for as long as JPush keeps returning 6002; any other code is logged and dropped.
     */
    private final TagAliasCallback mAliasCallback = new TagAliasCallback() {
        @Override
        public void gotResult(int code, String alias, Set<String> tags) {
            switch (code) {
                case 0:
                    LogUtils.i("极光推送别名设置成功", "LoginActivity");
                    break;
                case 6002:
                    LogUtils.i("极光推送别名设置失败，60秒后重试", "LoginActivity");
                    // 60秒后重新设置
                    mHandler1.sendMessageDelayed(mHandler1.obtainMessage(MSG_SET_ALIAS, alias), 1000 * 60);
                    break;
                default:
                    LogUtils.i("极光推送设置失败", "LoginActivity");
                    break;
            }
        }
    };

    /**
     * 设置极光推送别名
     * @param uid
     */
    private void setAlias(String uid) {
        // Routed through the handler rather than calling JPush directly, so first attempts and
        // 6002 retries share one path.
        mHandler1.sendMessage(mHandler1.obtainMessage(MSG_SET_ALIAS, uid));
    }



    /**
     * ---------------------------------
     * 微信操作
     * ---------------------------------
     */
    private void WXLogin() {
        // Shows the dialog, registers the app ID with the WeChat API and sends an authorization
        // request for scope snsapi_userinfo with a fixed state string.
        CustomProgressDialog.showLoading(mContext, "正在登录，请稍后...", false);

        IWXAPI WXapi;
        WXapi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", true);
        WXapi.registerApp("YOUR_WECHAT_APP_ID");
        final SendAuth.Req req = new SendAuth.Req();
        req.scope = "snsapi_userinfo";
        req.state = "wechat_sdk_demo";
        WXapi.sendReq(req);

        // The screen closes right after sending, so nothing in this activity receives the WeChat
        // reply.
        finish();
    }


    /**
     * ---------------------------------
     * QQ登录操作
     * ---------------------------------
     */
    private void QQLogin() {
        CustomProgressDialog.showLoading(mContext, "正在登录，请稍后...", false);
        // A new Tencent instance is made on every tap and kept in mTencent, which BaseUiListener
        // later fills with the openid and token.
        mTencent = Tencent.createInstance("YOUR_QQ_APP_ID", getApplicationContext());
        String scope = "all";
        mTencent.login(this, scope, loginListener);
    }

    //获得授权后回调到
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only results with request code 11101 go to the Tencent SDK, which passes them on to
        // loginListener; every result still reaches the superclass.
        if (requestCode == 11101) {
            Tencent.onActivityResultData(requestCode, resultCode, data, loginListener);
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Handles the QQ authorization reply: reads openid, access_token and expires_in, stores them
     * on mTencent, fetches the QQ profile with that token, and hands the openid and profile to
     * isBinding.
     */
    private class BaseUiListener implements IUiListener {
        @Override
        public void onComplete(Object response) {
            Log.e("LoginActivity", "response received");
            // A response that is not a JSONObject would fail this cast; a missing key throws
            // JSONException, which is only printed and ends this flow.
            JSONObject obj = (JSONObject) response;
            try {
                final String openID = obj.getString("openid");
                final String accessToken = obj.getString("access_token");
                final String expires = obj.getString("expires_in");
                Log.e("LoginActivity", "登录成功" + openID);
                mTencent.setOpenId(openID);
                // The token must be set before getQQToken, since UserInfo sends the profile
                // request with that token.
                mTencent.setAccessToken(accessToken,expires);
                QQToken qqToken = mTencent.getQQToken();
                UserInfo userInfo = new UserInfo(getApplicationContext(),qqToken);
                userInfo.getUserInfo(new IUiListener() {
                    @Override
                    public void onComplete(Object response) {
                        Log.e("LoginActivity", "登录成功" + response.toString());
                        Gson gson = new Gson();
                        // Gson maps the raw profile JSON onto QQUserInfoBean; its nickname and
                        // avatar URL are used only when the account still needs binding.
                        final QQUserInfoBean userInfoBean = gson.fromJson(response.toString(), QQUserInfoBean.class);
                        isBinding(openID, userInfoBean);
                    }
                    @Override
                    public void onError(UiError uiError) {Log.e("LoginActivity", "登录失败" + uiError.toString());}
                    @Override
                    public void onCancel() {Log.e("LoginActivity", "登录取消");}
                });
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onError(UiError uiError) {
            // Authorization errors and cancels end with a toast; no profile is fetched.
            Toast.makeText(LoginActivity.this, "授权失败", Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onCancel() {
            Toast.makeText(LoginActivity.this, "授权取消", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Asks the server whether this QQ openid, passed as unionId, is bound to an account on
     * platform qq_android. The call runs on the io scheduler and delivers on the main thread, so
     * the toasts, SPUtils writes and startActivity below all run there.
     */
    private void isBinding(String unionId, QQUserInfoBean userInfoBean) {
        LogUtils.i(unionId, "LoginActivity");

        DisposableObserver<IsBindingBean> observer = new DisposableObserver<IsBindingBean>() {
            @Override
            public void onNext(@NonNull IsBindingBean bean) {
                int code = bean.getCode();
                switch (code) {
                    // Code 400 means no bound phone number: BindingActivity opens with the openid,
                    // nickname, avatar and platform, and this screen stays open behind it.
                    case 400:
                        Toast.makeText(mContext, "请先绑定手机号", Toast.LENGTH_SHORT).show();
                        Intent binding = new Intent(mContext, BindingActivity.class);
                        binding.putExtra("unionId", unionId);
                        binding.putExtra("nickName", userInfoBean.getNickname());
                        binding.putExtra("avatarUrl", userInfoBean.getFigureurlQq2());
                        binding.putExtra("platform", "qq_android");
                        startActivity(binding);
                        break;
                    case 200:
                        // Only the first entry of the number list is used; it is saved like the
                        // password route plus identification_status, then the alias is set and the
                        // screen closes.
                        IsBindingBean.DataBean.NumberBean userBean = bean.getData().getNumber().get(0);
                        SPUtils.put(mContext,"uid",userBean.getUid());
                        SPUtils.put(mContext,"sex",userBean.getSex());
                        SPUtils.put(mContext,"photo",userBean.getPhoto());
                        SPUtils.put(mContext,"tel",userBean.getTel());
                        SPUtils.put(mContext,"status",userBean.getStatus());
                        SPUtils.put(mContext,"name",userBean.getName());
                        SPUtils.put(mContext,"email",userBean.getEmail());
                        SPUtils.put(mContext,"unit",userBean.getUnit());
                        SPUtils.put(mContext, "identification_status", userBean.getAttestaction());
                        Toast.makeText(mContext, "登录成功", Toast.LENGTH_SHORT).show();
                        setAlias(userBean.getUid());
                        finish();
                        break;
                    default:
                        Toast.makeText(mContext, "登录异常", Toast.LENGTH_SHORT).show();
                        break;
                }
            }
            @Override
            public void onError(@NonNull Throwable e) {
                LogUtils.e(e.toString(), TAG);
                // Both the error and the completion path stop the dialog that QQLogin started.
                CustomProgressDialog.stopLoading();
            }
            @Override
            public void onComplete() {
                CustomProgressDialog.stopLoading();
            }
        };
        DataManager.isBinding(unionId, "qq_android")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    @Override
    protected void onPause() {
        // Stopping the dialog whenever the screen is covered, for example by an authorization
        // screen, keeps it from staying up after this activity leaves the foreground.
        CustomProgressDialog.stopLoading();
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Closes whenever a uid is already stored, both on first display and on return from any
        // other screen.
        if (!TextUtils.isEmpty(UserInfoBean.getUid(mContext))){
            finish();
        }
    }
}
