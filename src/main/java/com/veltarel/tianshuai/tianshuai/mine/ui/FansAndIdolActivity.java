/*
 * Shows a user's following and fans lists as two tabs on a SegmentTabLayout. Both tabs use
 * FansAndIdolFragment with the same "toUid" extra, mode 0 for following and mode 1 for fans. The
 * tab layout swaps them inside fl_fragment_container.
 */
package com.veltarel.tianshuai.tianshuai.mine.ui;

import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ImageButton;

import butterknife.BindView;

import com.veltarel.tianshuai.tianshuai.R;
import com.veltarel.tianshuai.tianshuai.base.BaseActivity;
import com.veltarel.tianshuai.tianshuai.mine.ui.fragment.FansAndIdolFragment;
import com.flyco.tablayout.SegmentTabLayout;

import java.util.ArrayList;

public class FansAndIdolActivity extends BaseActivity {
    @BindView(R.id.toolbar_btn_back)
    ImageButton mToolbarBack;
    @BindView(R.id.toolbar_st_idol_or_fans)
    SegmentTabLayout mToolbarStIdolOrFans;
    /**
     * The index of each title matches the fragment list: 关注 at 0 pairs with mode 0 and 粉丝 at 1
     * pairs with mode 1.
     */
    public static final String[] tabTitles = {"关注", "粉丝"};

    @Override
    protected int getLayoutId() {
        return R.layout.activity_fans_and_idol;
    }

    @Override
    protected void init() {
        String toUid = getIntent().getStringExtra("toUid");

        ArrayList<Fragment> fragments = new ArrayList<>();
        FansAndIdolFragment idolFrag = FansAndIdolFragment.newInstance(0, toUid);
        FansAndIdolFragment fansFrag = FansAndIdolFragment.newInstance(1, toUid);
        fragments.add(idolFrag);
        fragments.add(fansFrag);
        // The titles and fragments must have the same count and order, because tab i shows
        // fragments.get(i) in the given container.
        mToolbarStIdolOrFans.setTabData(tabTitles, this, R.id.fl_fragment_container, fragments);

        mToolbarBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
