/*
 * Screen that supplies the search result layout and performs no setup of its own.
 */
package com.veltarel.tianshuai.tianshuai.home.ui;

import com.veltarel.tianshuai.tianshuai.R;
import com.veltarel.tianshuai.tianshuai.base.BaseActivity;

public class SearchResultActivity extends BaseActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_search_result;
    }

    @Override
    protected void init() {
    }
}
