/*
 * Shows the group member list passed in the Intent, with the member count in the title, and opens
 * a member's profile card on tap. The list arrives as the serializable extra "members" and goes
 * straight into the adapter; nothing is fetched here.
 */
package com.veltarel.tianshuai.tianshuai.message.ui;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.veltarel.tianshuai.tianshuai.R;
import com.veltarel.tianshuai.tianshuai.adapter.GroupAllMembersAdapter;
import com.veltarel.tianshuai.tianshuai.base.BaseActivity;
import com.veltarel.tianshuai.tianshuai.entity.GroupDetailsBean;
import com.veltarel.tianshuai.tianshuai.mine.ui.PersonalDataCardActivity;

import java.util.List;

/**
 * 全部群成员，点击查看成员资料
 */
public class GroupAllMembersActivity extends BaseActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_group_all_members;
    }

    @Override
    protected void init() {
        // Unchecked cast of the "members" extra: the caller must put a List of UserBean. If the
        // extra is missing, members is null and the size call below throws.
        List<GroupDetailsBean.DataBean.NumberBean.UserBean> members =
                (List<GroupDetailsBean.DataBean.NumberBean.UserBean>) getIntent().getSerializableExtra("members");

        ImageView back = (ImageView) findViewById(R.id.toolbar_iv_back);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        TextView title = (TextView) findViewById(R.id.toolbar_tv_title);
        // For example, three members give the title 全部群成员(3).
        title.setText("全部群成员(" + members.size() + ")");

        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.rv_all_members);
        GroupAllMembersAdapter adapter = new GroupAllMembersAdapter(mContext);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerView.setAdapter(adapter);
        adapter.setListener(new GroupAllMembersAdapter.onItemClick() {
            @Override
            public void OnItemClickListener(int position, GroupDetailsBean.DataBean.NumberBean.UserBean bean) {
                // Only the tapped member's uid is passed on, under the key "uid".
                Intent intent = new Intent(mContext, PersonalDataCardActivity.class);
                intent.putExtra("uid", bean.getUid());
                startActivity(intent);
            }
        });
        adapter.updateData(members);
    }
}
