/*
 * Lets the user tick group members and submit their ids for removal. Members from the "members"
 * extra become ContactsBean rows sorted by the first letter of their pinyin, and checkbox changes
 * keep mMembersChoice up to date. The done button joins the chosen ids with commas and hands them
 * to GroupDelMembersPresenter, along with the current user's uid and both group ids. The presenter
 * reports back through showProgress, hideProgress and the two request callbacks, and a 200 code
 * closes the screen.
 */
package com.veltarel.tianshuai.tianshuai.message.ui;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import cn.bingoogolapple.bgabanner.BGAOnNoDoubleClickListener;

import com.veltarel.tianshuai.tianshuai.R;
import com.veltarel.tianshuai.tianshuai.adapter.GroupDelMembersAdapter;
import com.veltarel.tianshuai.tianshuai.base.BaseActivity;
import com.veltarel.tianshuai.tianshuai.entity.CodeBean;
import com.veltarel.tianshuai.tianshuai.entity.ContactsBean;
import com.veltarel.tianshuai.tianshuai.entity.GroupDetailsBean;
import com.veltarel.tianshuai.tianshuai.entity.UserInfoBean;
import com.veltarel.tianshuai.tianshuai.message.presenter.GroupDelMembersPresenter;
import com.veltarel.tianshuai.tianshuai.message.view.GroupDelMembersViewImpl;
import com.veltarel.tianshuai.tianshuai.util.LogUtils;
import com.veltarel.tianshuai.tianshuai.util.PinYinUtils;
import com.veltarel.tianshuai.tianshuai.widget.CustomProgressDialog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * 群主删除群成员
 */
public class GroupDelMembersActivity extends BaseActivity implements GroupDelMembersViewImpl {

    private List<ContactsBean> mContactList = new ArrayList<>();
    /**
     * Ids are kept in tick order: a check adds the uid and an uncheck removes one copy of it. Each
     * ticked member appears once as long as check and uncheck events alternate.
     */
    private List<String> mMembersChoice = new ArrayList<>();//选中的成员id列表
    private String mGId;
    private String mEaseGId;//环信群组id

    private GroupDelMembersPresenter mPresenter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_group_del_members;
    }

    @Override
    protected void init() {
        Intent intent = getIntent();
        List<GroupDetailsBean.DataBean.NumberBean.UserBean> members =
                (List<GroupDetailsBean.DataBean.NumberBean.UserBean>) intent.getSerializableExtra("members");
        // Both group ids, "gId" and "easeGId", are sent unchanged with the removal request.
        mGId = intent.getStringExtra("gId");
        mEaseGId = intent.getStringExtra("easeGId");

        ImageView back = (ImageView) findViewById(R.id.toolbar_iv_back);
        TextView submit = (TextView) findViewById(R.id.toolbar_btn_publish);
        ListView listView = (ListView) findViewById(R.id.lv_group_members);

        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // 群成员按首字母排序
        for (GroupDetailsBean.DataBean.NumberBean.UserBean member : members) {
            try {
                ContactsBean contactBean = new ContactsBean();
                contactBean.setName(member.getName());
                contactBean.setAvatar(member.getPhoto());
                contactBean.setUid(member.getUid());
                // Only the first letter of the pinyin is kept. If getPinyin or substring throws,
                // for example when the pinyin is empty, the member is logged and left out of the
                // list, so they cannot be chosen for removal.
                contactBean.setFirstLetter(PinYinUtils.getPinyin(member.getName()).substring(0, 1));
                mContactList.add(contactBean);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Collections.sort is stable, so members with the same letter keep their arrival order.
        // For example, Li, Chen, Liu sort to C, L, L with Li still before Liu.
        Collections.sort(mContactList, new Comparator<ContactsBean>() {
            @Override
            public int compare(ContactsBean lhs, ContactsBean rhs) {
                return lhs.getFirstLetter().compareTo(rhs.getFirstLetter());
            }
        });

        GroupDelMembersAdapter adapter = new GroupDelMembersAdapter(mContext, mContactList);
        listView.setAdapter(adapter);
        adapter.setListener(new GroupDelMembersAdapter.OnItemClick() {
            @Override
            public void onItemClickListener(int position, boolean isChecked, ContactsBean bean) {
                if (isChecked) {
                    mMembersChoice.add(bean.getUid());
                } else {
                    mMembersChoice.remove(bean.getUid());
                }
            }
        });

        //完成
        submit.setOnClickListener(new BGAOnNoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                StringBuilder members = new StringBuilder();
                // Joins ids with commas and no trailing comma: ["12","34"] becomes "12,34". With
                // nothing ticked, the request still goes out with an empty string.
                for (int i = 0; i < mMembersChoice.size(); i++) {
                    if (i > 0) members.append(",");
                    members.append(mMembersChoice.get(i));
                }
                mPresenter.getGroupDelMembersResult(UserInfoBean.getUid(mContext), members.toString(), mGId, mEaseGId);
            }
        });

        // The presenter is created last in init but only read inside the click handler, so it is
        // set before any tap can reach it.
        mPresenter = new GroupDelMembersPresenter(this);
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
    public void onRequestSuccess(CodeBean bean) {
        // Only code 200 counts as success and closes the screen; any other code keeps the screen
        // open and shows a toast.
        if (bean.getCode() == 200) {
            finish();
        } else {
            Toast.makeText(mContext, "哎呀，网络请求出错了...", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onRequestFailed(Throwable throwable) {
        // Request failures are only logged and nothing is shown to the user, unlike the toast for
        // a non-200 code.
        LogUtils.e(throwable.toString(), "Error");
    }
}
