/*
 * Full-screen launch screen that either shows a one-off guide or shows an ad and then opens
 * MainActivity. On the non-guide path it first asks for any missing permissions on API 23 and up,
 * then has SplashPresenter fetch the ad data. onRequestSuccess passes the image address to showAd
 * and stores the link and type for the ad click handler. Once the image is loaded, startAnim shows
 * the skip text, starts a countdown, and runs an animator whose end opens MainActivity. Request
 * failure, image failure, the skip tap and a routed ad tap also end this screen.
 */
package com.veltarel.tianshuai.tianshuai.activity;

import android.Manifest;
import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import cn.bingoogolapple.bgabanner.BGAOnNoDoubleClickListener;

import com.veltarel.tianshuai.tianshuai.R;
import com.veltarel.tianshuai.tianshuai.app.MyApplication;
import com.veltarel.tianshuai.tianshuai.entity.SplashBean;
import com.veltarel.tianshuai.tianshuai.entity.UserInfoBean;
import com.veltarel.tianshuai.tianshuai.presenter.SplashPresenter;
import com.veltarel.tianshuai.tianshuai.util.LogUtils;
import com.veltarel.tianshuai.tianshuai.view.SplashViewImpl;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.List;

//开屏广告页

public class SplashActivity extends Activity implements SplashViewImpl {

    private static final String TAG = "SplashActivity";

    @BindView(R.id.iv_add_container)
    ImageView mIvAdd;
    @BindView(R.id.tv_break)
    TextView mTvPass;

    /**
     * Start and end scales are both 1, so the animation changes nothing on screen and only acts as
     * a 3000 ms timer for moving on.
     */
    private static final float SCALE_END = 1f;
    private static final int ANIM_TIME = 3 * 1000;
    /**
     * Runs 4000 ms while the animator runs 3000 ms, so the screen normally leaves before the label
     * reaches 0.
     */
    private TimeCount mCountDown;
    private Unbinder mUnbinder;
    private Context mContext;
    /**
     * Shared by the click handlers, startAnim and onDestroy. Its listeners are removed before each
     * finish because cancelling an AnimatorSet also reports the end to its listeners, which would
     * start MainActivity a second time.
     */
    private AnimatorSet mSet = new AnimatorSet();
    //广告链接
    private String url = null;
    //广告页跳转的界面类型
    private String mTypeName;

    /**
     * Checked one by one in checkPermission; only the ones not yet granted are requested.
     */
    @SuppressLint("InlinedApi")//权限集合
    private String[] permissions = {
            Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.CAMERA,
            Manifest.permission.RECORD_AUDIO,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.READ_PHONE_STATE,
    };
    private List<String> mPermissionList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initStatusBar();
        setContentView(R.layout.activity_splash);
        mUnbinder = ButterKnife.bind(this);
        mContext = this;
        // getBoolean falls back to false, so when no true value has been stored the guide screen
        // opens and this activity finishes.
        SharedPreferences sp = getSharedPreferences("isFirstLaunch", Context.MODE_PRIVATE);
        initListener();
        if (sp.getBoolean("isFirstEnter", false)) {
            //SDK>=23动态申请权限
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                LogUtils.i("checkViesion","SplashActivity");
                checkPermission();
            }else{
                initPresenter();
            }


        } else {
            startActivity(new Intent(mContext, GuideActivity.class));
            finish();
        }


    }


    private void initStatusBar() {

        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

    }

    //添加点击事件
    private void initListener() {

        // The no-double-click listener keeps quick repeated taps from opening MainActivity more
        // than once.
        mTvPass.setOnClickListener(new BGAOnNoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View view) {
                mSet.removeAllListeners();
                startActivity(new Intent(mContext, MainActivity.class));
                finish();
            }
        });

        mIvAdd.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                //判断用户是否登录
                String uid = UserInfoBean.getUid(MyApplication.getAppContext());

                // Only a user with a stored uid, once the ad data has arrived, is routed. Types
                // "0" to "3" send the link plus the type number as intentType to MainActivity.
                // Type "4" and unknown types leave the screen in place while the countdown goes
                // on.
                if (!TextUtils.isEmpty(uid) && mTypeName != null) {
                    Intent intent = new Intent(mContext, MainActivity.class);
                    switch (mTypeName) {
                        case "0":
                            intent.putExtra("url", url);
                            intent.putExtra("intentType", 0);
                            startActivity(intent);
                            mSet.removeAllListeners();
                            finish();
                            break;
                        case "1":
                            intent.putExtra("url", url);
                            intent.putExtra("intentType", 1);
                            startActivity(intent);
                            mSet.removeAllListeners();
                            finish();
                            break;
                        case "2":
                            intent.putExtra("url", url);
                            intent.putExtra("intentType", 2);
                            startActivity(intent);
                            mSet.removeAllListeners();
                            finish();
                            break;
                        case "3":
                            intent.putExtra("url", url);
                            intent.putExtra("intentType", 3);
                            startActivity(intent);
                            mSet.removeAllListeners();
                            finish();
                            break;
                        case "4":

                            break;
                        default:
                            break;
                    }
                }

            }
        });

    }

    private void initPresenter() {
        SplashPresenter splashPresenter = new SplashPresenter(this);
        splashPresenter.getSplashInfo();
    }

    /**
     * The load is tied to the application context, so it can finish after this activity is
     * destroyed. The mIvAdd null checks in both callbacks then see the field cleared by unbind and
     * do nothing.
     */
    private void showAd(String imageUrl) {

        RequestOptions avatarOptions = new RequestOptions()
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .centerCrop();

        Glide.with(mContext.getApplicationContext())
                .load(imageUrl)
                .apply(avatarOptions)
                .into(new SimpleTarget<Drawable>() {
                    @Override
                    public void onResourceReady(Drawable drawable, Transition<? super Drawable> transition) {
                        if (mIvAdd != null) {
                            mIvAdd.setImageDrawable(drawable);
                            // The countdown and auto-advance start only once the ad image has loaded.
                            startAnim();
                        }
                    }

                    @Override
                    public void onLoadFailed(Drawable errorDrawable) {
                        // Without the ad image there is no countdown or skip button, so go on.
                        if (mIvAdd != null) {
                            startActivity(new Intent(mContext, MainActivity.class));
                            finish();
                        }
                    }
                });


    }

    /**
     * Called only from onResourceReady, so the countdown, the skip text and the auto-advance all
     * wait for the ad image.
     */
    private void startAnim() {

        //创建属性动画对象
        ObjectAnimator animatorX = ObjectAnimator.ofFloat(mIvAdd, "scaleX", SCALE_END, SCALE_END);
        ObjectAnimator animatorY = ObjectAnimator.ofFloat(mIvAdd, "scaleY", SCALE_END, SCALE_END);

        //显示跳过
        mTvPass.setVisibility(View.VISIBLE);

        // 开始倒计时
        mCountDown = new TimeCount(4000, 1000);
        mCountDown.start();

        // The listener is attached after start, which still catches the end because the animation
        // runs on this thread and cannot end within the call.
        mSet.setDuration(ANIM_TIME).play(animatorX).with(animatorY);
        mSet.start();

        mSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                startActivity(new Intent(mContext, MainActivity.class));
                finish();
            }
        });
    }

    //实现倒计时的类
    private class TimeCount extends CountDownTimer {

        TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval); // 参数依次为总时长,间隔时间
        }

        @Override
        public void onFinish() {
            if (mTvPass != null) {
                mTvPass.setText("跳过 0S");
            }

        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Integer division truncates: for example, 3999 ms left shows "3S" and 999 ms shows
            // "0S".
            long times = millisUntilFinished / 1000;
            if (mTvPass != null) {
                mTvPass.setText(MessageFormat.format("跳过 {0}S", String.valueOf(times)));
            }

        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Swallowing back means the only ways off this screen are skip, the ad, the timer, or a
        // failed load or request.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        if (mUnbinder != null) {
            mUnbinder.unbind();
        }
        // Cancelling stops further onTick calls from writing to the label after the views are
        // released.
        if (mCountDown != null) {
            mCountDown.cancel();
        }
        // Listeners go first, because cancel would otherwise fire onAnimationEnd and start
        // MainActivity from a destroyed activity.
        mSet.removeAllListeners();
        mSet.cancel();
        super.onDestroy();
    }

    @Override
    public void showProgress() {

    }

    @Override
    public void hideProgress() {

    }

    @Override
    public void onRequestSuccess(SplashBean entity) {
        SplashBean.DataBean data = entity.getData();
        String picName = data.getPicname();
        // The link and type stay null until this point, so an ad tap before it does nothing.
        url = data.getLink();
        mTypeName = data.getTypeName();
        showAd(picName);
    }

    @Override
    public void onRequestFailed(Throwable t) {
        // A failed ad request skips the ad entirely and goes straight to the main screen.
        LogUtils.e(t.toString(), TAG);
        startActivity(new Intent(mContext, MainActivity.class));
        finish();
    }
    /**
     *
     * 询问用户是否授予相应权限
     */
    private void checkPermission() {

        // Clearing the list first means a repeated check rebuilds it from scratch instead of
        // adding duplicates.
        mPermissionList.clear();
        //逐个判断 选择未授权的权限 添加到mPermissionList
        //只有有一个未授权 就需要在此询问用户
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(mContext, permission) != PackageManager.PERMISSION_GRANTED) {
                mPermissionList.add(permission);
            }
        }
        //如果mPermissionList 不为空 即需要授权 如果为空  获取所有权限 初始化主界面
        if (!mPermissionList.isEmpty()) {
            //需要请求用户授权
            String[] permissionArray = mPermissionList.toArray(new String[mPermissionList.size()]);
            // Request code 1 is the value matched in onRequestPermissionsResult.
            ActivityCompat.requestPermissions(this, permissionArray, 1);
        } else {
            //获取所有权限
            initPresenter();
        }
    }
    //权限结果回调
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            // The presenter starts no matter which permissions were granted or denied, since
            // grantResults is not examined.
            case 1:

                //获取所有权限
                initPresenter();
                break;
            default:
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
                break;
        }
    }
}
