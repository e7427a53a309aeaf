/*
 * Home screen fragment. It gives BaseFragment the fragment_home layout and binds the toolbar,
 * banner, address label and recommended-activity list through ButterKnife. It sets up an immersive
 * status bar in init and sends taps on the title-bar, banner and anchor controls to one click
 * handler.
 */
package com.veltarel.tianshuai.tianshuai.home;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.bingoogolapple.bgabanner.BGABanner;

import com.veltarel.tianshuai.tianshuai.R;
import com.veltarel.tianshuai.tianshuai.base.BaseFragment;

import me.shihao.library.XStatusBarHelper;

public class HomeFragment extends BaseFragment {
    @BindView(R.id.home_toolbar)
    Toolbar mToolBar;
    @BindView(R.id.home_banner)
    BGABanner mBanner;
    @BindView(R.id.home_address_show)
    TextView tvAddressShow;
    @BindView(R.id.home_recommend_active)
    RecyclerView rvRecommendActive;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_home;
    }

    /**
     * The toolbar is passed to the status-bar helper together with the host activity, so mToolBar
     * must already be bound when init runs; all three calls act on getActivity() and assume the
     * fragment is attached.
     */
    @Override
    protected void init(View mView) {
        //导航栏沉浸式
        XStatusBarHelper.forceFitsSystemWindows(getActivity());
        XStatusBarHelper.immersiveStatusBar(getActivity());
        XStatusBarHelper.setHeightAndPadding(getActivity(), mToolBar);
    }


    /**
     * ButterKnife attaches this one method to every id listed in the annotation, and the switch
     * tells the sources apart by view id, so an id added here also needs a case below.
     */
    @OnClick({R.id.title_bar_address, R.id.title_bar_address_iv, R.id.title_bar_search_et, R.id.title_bar_message_iv, R.id.banner_see, R.id.banner_party, R.id.banner_sign_in, R.id.anchor_see, R.id.anchor_party_like})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.title_bar_address:
                break;
            case R.id.title_bar_address_iv:
                break;
            case R.id.title_bar_search_et:
                break;
            case R.id.title_bar_message_iv:
                break;
            case R.id.banner_see:
                break;
            case R.id.banner_party:
                break;
            case R.id.banner_sign_in:
                break;
            case R.id.anchor_see:
                break;
            case R.id.anchor_party_like:
                break;
        }
    }

}
