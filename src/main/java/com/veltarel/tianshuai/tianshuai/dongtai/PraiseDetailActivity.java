/*
 * Shows the users who praised a post, taking the post data from the launching intent. init chooses
 * between two parallel setups by the from_activity extra. "dynamic" uses DynamicDetailBean data
 * with its adapter, and "dynamic_relay" uses DynamicRelayDetailBean data with the relay adapter.
 * Each setup puts the praise count in the centred title and, on a tap, opens the tapped user's
 * personal index page; the back icon finishes the activity.
 */
package com.veltarel.tianshuai.tianshuai.dongtai;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;

import com.veltarel.tianshuai.tianshuai.R;
import com.veltarel.tianshuai.tianshuai.adapter.DynamicPraiseBaseAdapter;
import com.veltarel.tianshuai.tianshuai.adapter.DynamicRelayPraiseBaseAdapter;
import com.veltarel.tianshuai.tianshuai.base.BaseActivity;
import com.veltarel.tianshuai.tianshuai.entity.DynamicDetailBean;
import com.veltarel.tianshuai.tianshuai.entity.DynamicRelayDetailBean;
import com.veltarel.tianshuai.tianshuai.mine.ui.NewPersonalIndexActivity;

import java.util.List;

public class PraiseDetailActivity extends BaseActivity {

    /**
     * These must be bound before init runs, since init uses them without null checks.
     */
    @BindView(R.id.toolbar_center_title)
    TextView toolbarCenterTitle;
    @BindView(R.id.toolbar_tv_title)
    TextView toolbarTvTitle;
    @BindView(R.id.toolbar_iv_back)
    ImageView toolbarIvBack;
    @BindView(R.id.praise_list)
    ListView praiseList;

    /**
     * Only one of these two field sets is filled per launch, chosen by from_activity; the other
     * set stays null.
     */
    private DynamicPraiseBaseAdapter mAdapter;
    private DynamicRelayPraiseBaseAdapter relayAdapter;
    private List<DynamicDetailBean.DataBean.UserThingBean> userThingBeanList;
    private DynamicDetailBean.DataBean dataBean;
    private List<DynamicRelayDetailBean.DataBean.UserThingBean> relayUserThingBeanList;
    private DynamicRelayDetailBean.DataBean relayDataBean;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_dynamic_praise_detail;
    }

    @Override
    protected void init() {

        //让标题居中显示
        toolbarCenterTitle.setVisibility(View.VISIBLE);
        toolbarTvTitle.setVisibility(View.GONE);
        toolbarIvBack.setVisibility(View.VISIBLE);

        // Any value other than the two handled ones leaves the list with no adapter or item click
        // handler, and the title text unchanged.
        if (getIntent().getStringExtra("from_activity").equals("dynamic")) {
            // In this branch the dynamicDetail extra must hold a DynamicDetailBean.DataBean, or
            // this cast throws ClassCastException.
            dataBean = (DynamicDetailBean.DataBean) getIntent().getExtras().get("dynamicDetail");
            userThingBeanList = dataBean.getUserThing();
            mAdapter = new DynamicPraiseBaseAdapter(mContext, userThingBeanList);
            praiseList.setAdapter(mAdapter);
            // For example, with three praising users the title reads 赞（3）.
            toolbarCenterTitle.setText("赞（" + userThingBeanList.size() + "）");
            praiseList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    Intent intent = new Intent(mContext, NewPersonalIndexActivity.class);
                    // position indexes the same list the adapter was built from, so the uid sent
                    // matches the tapped row.
                    intent.putExtra("uid", userThingBeanList.get(position).getId());
                    startActivity(intent);
                }
            });
        } else if (getIntent().getStringExtra("from_activity").equals("dynamic_relay")){
            // Same extra key as the dynamic branch, but here it must hold a
            // DynamicRelayDetailBean.DataBean.
            relayDataBean = (DynamicRelayDetailBean.DataBean) getIntent().getExtras().get("dynamicDetail");
            relayUserThingBeanList = relayDataBean.getUserThing();
            relayAdapter = new DynamicRelayPraiseBaseAdapter(mContext, relayUserThingBeanList);
            praiseList.setAdapter(relayAdapter);
            toolbarCenterTitle.setText("赞（" + relayUserThingBeanList.size() + "）");
            praiseList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    Intent intent = new Intent(mContext, NewPersonalIndexActivity.class);
                    intent.putExtra("uid", relayUserThingBeanList.get(position).getId());
                    startActivity(intent);
                }
            });
        }

        // Set outside both branches, so back works whatever the from_activity value.
        toolbarIvBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });


    }

}
