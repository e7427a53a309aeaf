/*
 * Activity that returns a layout id of 0 and leaves its init step empty.
 */
package com.veltarel.tianshuai.tianshuai.huodong;

import com.veltarel.tianshuai.tianshuai.base.BaseActivity;

public class HuoDongActivity extends BaseActivity {


    @Override
    protected int getLayoutId() {
        return 0;
    }

    @Override
    protected void init() {

    }
}
