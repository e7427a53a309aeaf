/*
 * Sign-up screen for one activity. init reads the aid, aname and active_count extras from the
 * launching Intent and the user id and nickname from stored user info, then wires the back row and
 * the submit button to onClick. On submit, the four form fields are read and orderHuoDong runs
 * only if none of them is empty. orderHuoDong sends the request on an IO thread and handles the
 * reply on the main thread. A reply shows the returned number as a toast and closes the screen; an
 * error shows a failure toast and leaves the screen open.
 */
package com.veltarel.tianshuai.tianshuai.huodong;

import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.veltarel.tianshuai.tianshuai.R;
import com.veltarel.tianshuai.tianshuai.base.BaseActivity;
import com.veltarel.tianshuai.tianshuai.entity.HuoDongDetailBean;
import com.veltarel.tianshuai.tianshuai.entity.HuoDongItemBean;
import com.veltarel.tianshuai.tianshuai.entity.HuoDongOrderBean;
import com.veltarel.tianshuai.tianshuai.entity.UserInfoBean;
import com.veltarel.tianshuai.tianshuai.network.DataManager;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

/**
 * description：活动报名界面
 */

public class HuoDongSignUpActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.toolbar_iv_back)
    ImageView toolbarIvBack;
    @BindView(R.id.toolbar_tv_title)
    TextView toolbarTvTitle;
    @BindView(R.id.toolbar_rv_back)
    RelativeLayout toolbarRvBack;
    @BindView(R.id.huodong_sign_name)
    EditText huodongSignName;
    @BindView(R.id.huodong_sign_tel)
    EditText huodongSignTel;
    @BindView(R.id.huodong_sign_school)
    EditText huodongSignSchool;
    @BindView(R.id.huodong_sign_count)
    EditText huodongSignCount;
    @BindView(R.id.huodong_sign_last)
    TextView huodongSignLast;
    @BindView(R.id.huodong_sign_put)
    TextView huodongSignPut;

    /**
     * Request parameters. uid, aid, aname, uname and active_count are set once in initData, and
     * rname, school, tel and count are refreshed from the form on each submit click.
     */
    private String uid;
    private String aid;
    private String aname;
    private String uname;
    private String rname;
    private String school;
    private String tel;
    private String count;
    private String active_count;
    private HuoDongDetailBean.DataBean.ActiveBean activeBean;
    private HuoDongItemBean.DataBean.ActiveBean active;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_huodong_sign_up;
    }

    @Override
    protected void init() {
        // initData runs before the listeners are attached, so the parameters it reads are in place
        // before the submit button can react.
        initData();
        toolbarIvBack.setVisibility(View.VISIBLE);
        toolbarTvTitle.setText("报名");
        toolbarRvBack.setOnClickListener(this);
        huodongSignPut.setOnClickListener(this);
    }
    /**
     * 获取intent传递过来的数据
     */
    private void initData() {
        Intent i = getIntent();

        // uid and uname come from stored user info, not the Intent. A missing extra makes
        // getStringExtra return null, and that null is passed on to the request unchanged.
        uid = UserInfoBean.getUid(mContext);
        aid = i.getStringExtra("aid");
        aname = i.getStringExtra("aname");
        uname = UserInfoBean.getNickName(mContext);
        active_count = i.getStringExtra("active_count");
    }
    @Override
    public void onClick(View v){
        switch(v.getId()){
            case R.id.toolbar_rv_back:
                finish();
                break;
            case R.id.huodong_sign_put:

                // The fields are read fresh on every click, so edits made after a failed attempt
                // are used when the user retries.
                rname = huodongSignName.getText().toString();
                school = huodongSignSchool.getText().toString();
                tel = huodongSignTel.getText().toString();
                count = huodongSignCount.getText().toString();
                // TextUtils.isEmpty counts only null or zero-length text as empty, so a field
                // holding just spaces passes. count is sent as text and is not parsed as a number
                // here.
                if(!TextUtils.isEmpty(rname) && !TextUtils.isEmpty(school) && !TextUtils.isEmpty(tel)
                        && !TextUtils.isEmpty(count)){
                    //点击报名，通过网络，将用户信息添加到报名表中；
                    orderHuoDong(uid,aid,aname,uname,rname,school,tel,count,active_count);
                }else{
                    mToast.showToast(mContext,"输入内容不能为空！");
                }
                break;
            default:
                break;
        }
    }
    /**
     * The parameters shadow the fields of the same names. onClick passes those fields, so the
     * values are identical.
     */
    private void orderHuoDong(String uid,String aid,String aname,String uname,String rname,String school,String tel,
    String count,String active_count){
        DisposableObserver<HuoDongOrderBean> observer = new DisposableObserver<HuoDongOrderBean>() {
            @Override
            public void onNext(@NonNull HuoDongOrderBean huoDongOrderBean) {

                    // The toast shows the number from the reply's data. finish then closes the
                    // screen after any reply, whatever its content.
                    mToast.showToast(mContext,huoDongOrderBean.getData().getNumber());
                    finish();
            }

            @Override
            public void onError(@NonNull Throwable e) {
                // On error, the screen stays open with the form contents intact, so the user can
                // submit again.
                mToast.showToast(mContext,"报名失败");
                Log.e("报名",e.toString());
            }

            @Override
            public void onComplete() {

            }
        };
        // subscribeOn(Schedulers.io()) keeps the request off the main thread.
        // observeOn(mainThread) is required because the callbacks show toasts and call finish.
        DataManager.getHuoDongOrderResult(uid,aid,aname,uname,rname,school,tel,count,active_count)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }
}
