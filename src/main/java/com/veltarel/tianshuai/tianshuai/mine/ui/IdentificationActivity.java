/*
 * Shows a certification menu of three entries, personal, club and company, each opening its own
 * screen, plus a back arrow that closes it. init binds the views first, because initToolbar and
 * initListener both dereference the bound fields. Every time the screen resumes, it reads a stored
 * identification status through SPUtils. The value "1" forwards to IdentificationStatusActivity
 * and closes this screen, so the menu only stays up for other values. The ButterKnife binding is
 * released in onDestroy.
 */
package com.veltarel.tianshuai.tianshuai.mine.ui;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import cn.bingoogolapple.bgabanner.BGAOnNoDoubleClickListener;

import com.veltarel.tianshuai.tianshuai.R;
import com.veltarel.tianshuai.tianshuai.base.BaseActivity;
import com.veltarel.tianshuai.tianshuai.util.SPUtils;

public class IdentificationActivity extends BaseActivity {

    private Context mContext;
    private Unbinder mUnbinder;

    @BindView(R.id.toolbar_tv_title)
    TextView mToolbarTvTitle;
    @BindView(R.id.toolbar_iv_back)
    ImageView mToolbarIvBack;
    @BindView(R.id.tv_personal_identification)
    TextView mTvPersonalIdentification;
    @BindView(R.id.tv_club_identification)
    TextView mTvClubIdentification;
    @BindView(R.id.tv_company_identification)
    TextView mTvCompanyIdentification;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_identification;
    }

    @Override
    protected void init() {
        // Binding must run before the toolbar and listener setup. The returned Unbinder is kept so
        // onDestroy can release the views.
        mUnbinder = ButterKnife.bind(this);
        mContext = this;
        initToolbar();
        initListener();
    }

    private void initToolbar() {
        mToolbarIvBack.setVisibility(View.VISIBLE);
        mToolbarTvTitle.setText("资质认证");
    }

    private void initListener() {
        // The three entry rows use the no-double-click listener, while the back arrow uses a plain
        // click listener.
        mTvCompanyIdentification.setOnClickListener(new BGAOnNoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                Intent intent = new Intent(mContext, CompanyIdentificationActivity.class);
                startActivity(intent);
            }
        });

        mTvClubIdentification.setOnClickListener(new BGAOnNoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                Intent intent = new Intent(mContext, ClubIdentificationActivity.class);
                startActivity(intent);
            }
        });

        mTvPersonalIdentification.setOnClickListener(new BGAOnNoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                Intent intent = new Intent(mContext, PersonalIdentificationActivity.class);
                startActivity(intent);
            }
        });

        mToolbarIvBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, not only on the first start, so a status stored while another
        // screen was on top is still acted on. A missing key yields the default "0".
        String status = SPUtils.getString(mContext, "identification_status", "0");

        // Only "1" redirects. "0", or any other value such as "2", matches no action and leaves
        // the menu showing.
        switch (status) {
            case "1":
                Intent intent = new Intent(mContext, IdentificationStatusActivity.class);
                // The status screen receives the same "1" that was read from storage.
                intent.putExtra("status", "1");
                startActivity(intent);
                // Finishing here takes the menu off the back stack, so pressing back on the status
                // screen does not return to it.
                finish();
                break;

            case "0":
                // 表示没有进行过认证,不做处理，留在当前界面就可以了
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The null check covers a destroy that happens without init having bound the views.
        if (mUnbinder != null) {
            mUnbinder.unbind();
        }
    }
}
