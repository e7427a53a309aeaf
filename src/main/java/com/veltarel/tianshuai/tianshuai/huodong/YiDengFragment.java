/*
 * Shows one recommended activity's cover image with pull-to-refresh and opens its link when
 * tapped. initData requests the recommendation on an IO thread and forwards the outcome to
 * mHandler: message 200 carries the bean, and message 400 carries nothing. The handler loads the
 * cover with Glide, stores the link and ends any running refresh. A tap sends users with no stored
 * uid to the login screen; otherwise it opens the stored link in a web view, and it does nothing
 * until a link has arrived. Data loads when the view is first created and again on each pull or
 * qualifying lazyLoad call.
 */
package com.veltarel.tianshuai.tianshuai.huodong;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.veltarel.tianshuai.tianshuai.R;
import com.veltarel.tianshuai.tianshuai.activity.WebViewActivity;
import com.veltarel.tianshuai.tianshuai.entity.RecommendActivityInfoBean;
import com.veltarel.tianshuai.tianshuai.entity.UserInfoBean;
import com.veltarel.tianshuai.tianshuai.fragment.BaseLazyLoadFragment;
import com.veltarel.tianshuai.tianshuai.mine.ui.LoginActivity;
import com.veltarel.tianshuai.tianshuai.retrofit.ApiServiceManager;
import com.veltarel.tianshuai.tianshuai.util.LogUtils;
import com.veltarel.tianshuai.tianshuai.util.ToastUtils;
import com.veltarel.tianshuai.tianshuai.view.ResizableImageView;
import com.veltarel.tianshuai.tianshuai.widget.MyRefreshHeader;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

/**
 * description：显示推荐活动封面，点击打开活动链接
 *
 */

public class YiDengFragment extends BaseLazyLoadFragment {

    /**
     * Tag passed to LogUtils.i in onComplete.
     */
    private static final String TAG = "YiDengFragment";
    @BindView(R.id.huodong_refresh_header)
    MyRefreshHeader mRefreshHeader;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mSmtRefreshLayout;
    @BindView(R.id.content)
    ResizableImageView picContainer;
    /**
     * Set only when a 200 message with a bean is handled. It stays null until the first successful
     * load, which the click listener checks before opening it.
     */
    private String link;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // mContentView is reused when the view is created again, so inflation, binding, the first
        // load and the click listener happen only once. isPrepared tells lazyLoad that the view is
        // ready.
        if (mContentView == null) {
            mContentView = inflater.inflate(R.layout.fragment_yideng, container, false);
            mUnbinder = ButterKnife.bind(this, mContentView);
            mContext = getActivity();
            mToast = new ToastUtils(mContext);
            isPrepared = true;
            initData();
            initListener();
        }
        // Runs on every onCreateView, so the header, footer and refresh listener are set again
        // even when the view is reused.
        initRefreshLayout();
        return mContentView;
    }

    private void initData() {
        // A new observable is built on each call, so every pull-to-refresh issues a fresh request.
        Observable<RecommendActivityInfoBean> loginResult = ApiServiceManager.getRecommendActivityInfo("http://events.example/Home/Index/");
        Observable<RecommendActivityInfoBean> signUpBeanObservable = loginResult.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
        signUpBeanObservable.subscribe(new DisposableObserver<RecommendActivityInfoBean>() {
            @Override
            public void onNext(@io.reactivex.annotations.NonNull RecommendActivityInfoBean bean) {
                // The result goes through mHandler instead of touching views here, so the success
                // path and the error path both end in the handler code that stops a refresh.
                Message message = new Message();
                // Only code 200 carries the bean. Any other code becomes message 400, which the
                // handler treats like a failure and uses only to end the refresh.
                if (bean.getCode() == 200) {
                    message.what = 200;
                    message.obj = bean;
                } else {
                    message.what = 400;
                }
                mHandler.sendMessage(message);
            }

            // Errors are sent to mHandler as 400, so a spinner started by a pull-to-refresh is
            // stopped on this path too.
            @Override
            public void onError(@io.reactivex.annotations.NonNull Throwable e) {
                Message message = new Message();
                message.what = 400;
                mHandler.sendMessage(message);
            }

            @Override
            public void onComplete() {
                LogUtils.i("------------------ onCompleted ------------------",TAG);
            }

        });
    }
    private void initRefreshLayout() {
        mSmtRefreshLayout.setRefreshHeader(new MyRefreshHeader(mContext));
        mSmtRefreshLayout.setRefreshFooter(new ClassicsFooter(mContext));
        // Only pull-down refresh is active; the footer is installed but load-more is switched off.
        mSmtRefreshLayout.setEnableLoadmore(false);
        mSmtRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                initData();
                // The header's onFinish is called right after the request starts, not when it
                // returns. The refresh state itself is ended later, in mHandler.
                mRefreshHeader.onFinish(mSmtRefreshLayout,true);
            }
        });
    }
    /**
     * Created in a field initializer without a Looper argument, so it uses the looper of the
     * thread that constructs the fragment.
     */
    private Handler mHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case 200:
                    // The instanceof test guards the cast. A 200 message without a bean only ends
                    // the refresh.
                    if(msg.obj instanceof RecommendActivityInfoBean){
                        RecommendActivityInfoBean bean = (RecommendActivityInfoBean) msg.obj;
                        link = bean.getUrl();
                        RequestOptions avatarOptions = new RequestOptions()
                                .diskCacheStrategy(DiskCacheStrategy.ALL)
                                .centerCrop();
                        // Loading with the application context ties the request to the application
                        // rather than the fragment. DiskCacheStrategy.ALL caches both the source
                        // and the transformed image. The URL is a fixed prefix followed by the
                        // bean's picture name.
                        Glide.with(mContext.getApplicationContext())
                                .load("http://events.example/Public/img/"+bean.getPicname())
                                .apply(avatarOptions)
                                .into(picContainer);
                    }
                    break;
                default:
                    break;
            }
            // Runs for every message, so a refresh ends after success, a non-200 code or an error
            // alike.
            if(mSmtRefreshLayout.isRefreshing()){
                mSmtRefreshLayout.finishRefresh();
            }
            // Returning false lets Handler.handleMessage run as well. The plain Handler here does
            // not override it, so nothing more happens.
            return false;
        }
    });
    private void initListener() {
        picContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Login is checked on each tap, so a user who logs in later can open the link
                // without a reload.
                if (TextUtils.isEmpty(UserInfoBean.getUid(mContext))){
                    startActivity(new Intent(mContext, LoginActivity.class));
                } else {
                    if (!TextUtils.isEmpty(link)){
                        Intent intent = new Intent(mContext, WebViewActivity.class);
                        intent.putExtra("url",link);
                        startActivity(intent);
                    }
                }
            }
        });
    }

    @Override
    protected void lazyLoad() {
        // Loads only when the view has been prepared, the fragment is visible and isLoadedOnce is
        // false; otherwise it returns without a request.
        if (!isPrepared || !isVisible || isLoadedOnce) {
            return;
        } else {
            initData();
        }
    }
}
