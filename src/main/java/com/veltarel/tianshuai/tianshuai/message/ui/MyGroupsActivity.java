/*
 * Lists the current user's groups and opens the chat screen for the tapped group. init attaches
 * MyGroupsAdapter to a RecyclerView, then asks MyGroupsPresenter for the groups of the stored
 * login uid. The presenter answers through showProgress, hideProgress and onRequestSuccess or
 * onRequestFailed. On success, the add list goes to the adapter.
 */
package com.veltarel.tianshuai.tianshuai.message.ui;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import com.veltarel.tianshuai.tianshuai.R;
import com.veltarel.tianshuai.tianshuai.adapter.MyGroupsAdapter;
import com.veltarel.tianshuai.tianshuai.base.BaseActivity;
import com.veltarel.tianshuai.tianshuai.easeui.EaseChatActivity;
import com.veltarel.tianshuai.tianshuai.entity.MyGroupsBean;
import com.veltarel.tianshuai.tianshuai.entity.UserInfoBean;
import com.veltarel.tianshuai.tianshuai.message.presenter.MyGroupsPresenter;
import com.veltarel.tianshuai.tianshuai.message.view.MyGroupsViewImpl;
import com.veltarel.tianshuai.tianshuai.widget.CustomProgressDialog;

/**
 * 我的群组：点击进入群聊
 */
public class MyGroupsActivity extends BaseActivity implements MyGroupsViewImpl {

    private MyGroupsAdapter mAdapter;
    private MyGroupsPresenter mPresenter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_groups;
    }

    @Override
    protected void init() {
        ImageView back = (ImageView) findViewById(R.id.toolbar_iv_back);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.rv_my_groups);
        mAdapter = new MyGroupsAdapter(mContext);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerView.setAdapter(mAdapter);
        mAdapter.setListener(new MyGroupsAdapter.OnItemClick() {
            @Override
            public void onItemClickListener(int position, MyGroupsBean.DataBean.NumberBean.AddBean bean) {
                // 打开群聊，userId为环信群组id
                Intent intent = new Intent(mContext, EaseChatActivity.class);
                intent.putExtra("userId", bean.getGroupid());
                // chatType is always 2 for every row in this list.
                intent.putExtra("chatType", 2);
                // The avatar URL is the stored groupphoto file name appended to a fixed path. A
                // null groupphoto becomes the text "null" in the URL.
                intent.putExtra("toAvatar", "http://www.media-host.example/Public/Home/Uploads/groupPhoto/" + bean.getGroupphoto());
                intent.putExtra("userNickname", bean.getGroupname());
                startActivity(intent);
            }
        });

        // The request starts only after the adapter and its listener are attached, so the first
        // data arrives in a list that is already clickable.
        mPresenter = new MyGroupsPresenter(this);
        mPresenter.getMyGroupsRequestResponse(UserInfoBean.getUid(mContext));
    }

    @Override
    public void showProgress() {
        CustomProgressDialog.showLoading(mContext, "正在努力加载，请稍后...", true);
    }

    @Override
    public void hideProgress() {
        CustomProgressDialog.stopLoading();
    }

    @Override
    public void onRequestSuccess(MyGroupsBean bean) {
        // Only the add list of the response is shown. A null data or number in the response throws
        // here.
        mAdapter.updateData(bean.getData().getNumber().getAdd());
    }

    @Override
    public void onRequestFailed(Throwable t) {
        Toast.makeText(mContext, "网络异常", Toast.LENGTH_SHORT).show();
    }
}
