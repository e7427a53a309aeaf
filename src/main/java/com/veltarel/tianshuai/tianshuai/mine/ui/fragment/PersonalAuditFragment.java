/*
 * Shows one audit list selected by a status name and a search category passed to newInstance. init
 * reads both arguments, puts the CustomEmptyLayout into its loading state and sends a single
 * request through PersonalAuditPresenter. The presenter drives the loading state through
 * showProgress and hideProgress, and a failed request only shows a toast.
 */
package com.veltarel.tianshuai.tianshuai.mine.ui.fragment;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Toast;

import butterknife.BindView;

import com.veltarel.tianshuai.tianshuai.R;
import com.veltarel.tianshuai.tianshuai.base.BaseFragment;
import com.veltarel.tianshuai.tianshuai.entity.PersonalAuditBean;
import com.veltarel.tianshuai.tianshuai.entity.UserInfoBean;
import com.veltarel.tianshuai.tianshuai.mine.presenter.PersonalAuditPresenter;
import com.veltarel.tianshuai.tianshuai.mine.view.PersonalAuditViewImpl;
import com.veltarel.tianshuai.tianshuai.widget.CustomEmptyLayout;
import com.veltarel.tianshuai.tianshuai.widget.MyRefreshHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;

public class PersonalAuditFragment extends BaseFragment implements PersonalAuditViewImpl {
    @BindView(R.id.refresh_header)
    MyRefreshHeader mRefreshHeader;
    @BindView(R.id.rv_audit_list)
    RecyclerView mRvAuditList;
    @BindView(R.id.refresh_footer)
    ClassicsFooter mRefreshFooter;
    @BindView(R.id.srl_my_refresh_layout)
    SmartRefreshLayout mSrlMyRefreshLayout;
    @BindView(R.id.empty_view)
    CustomEmptyLayout mEmptyView;

    /**
     * Status labels; TYPE_NAME_ALL holds the same text as SEARCH_NAME_ALL.
     */
    public static final String TYPE_NAME_ALL = "全部";
    public static final String TYPE_NAME_AUDITTING = "审核中";
    public static final String TYPE_NAME_SUCCESS = "已通过";
    public static final String TYPE_NAME_FAILED = "未通过";


    /**
     * Category labels for the search argument.
     */
    public static final String SEARCH_NAME_ALL = "全部";
    public static final String SEARCH_NAME_VIDEO = "兴趣审核";
    public static final String SEARCH_NAME_ACTIVITY = "活动审核";
    public static final String SEARCH_NAME_DISCOVERY = "发现审核";

    private String mTypeName;
    private String mSearch;


    public static PersonalAuditFragment newInstance(String typeName,String search) {
        PersonalAuditFragment fragment = new PersonalAuditFragment();
        Bundle args = new Bundle();
        args.putString("typeName", typeName);
        args.putString("search",search);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_personal_audit;
    }

    @Override
    protected void init(View convertView) {
        Bundle bundle = getArguments();
        // Without arguments the loading state is not shown and no request is sent.
        if(bundle != null){
            //进来就显示加载中布局
            mEmptyView.setInProgress();

            // A missing key gives null, which is passed on unchanged to the presenter.
            mTypeName = bundle.getString("typeName");
            mSearch = bundle.getString("search");

            initPresenter();

        }
    }
    
    /**
     * The presenter is not kept, so it cannot be used later for refresh or paging. The request
     * uses mTypeName and mSearch with 15 and 1.
     */
    private void initPresenter(){
        PersonalAuditPresenter presenter = new PersonalAuditPresenter(this);
        presenter.requestData(UserInfoBean.getUid(mContext),mTypeName,mSearch,15,1);
    }

    @Override
    public void showProgress() {
        // Puts the layout back into the same loading state that init shows on entry.
        mEmptyView.setInProgress();
    }

    @Override
    public void hideProgress() {
        //对外的改变子View可视布局的方法。传入当前自定义布局，统一处理
        mEmptyView.setChildrenVisible(mEmptyView);
    }

    @Override
    public void onRequestSuccess(PersonalAuditBean bean) {

    }

    @Override
    public void onRequestFailed(Throwable throwable) {
        // Unlike FansAndIdolFragment, a failure is not retried; only a toast is shown.
        Toast.makeText(mContext, "请求失败", Toast.LENGTH_SHORT).show();
    }
}
