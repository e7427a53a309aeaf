/*
 * Searches for users by keyword through SearchFriendPresenter, lists the matches and opens a
 * user's profile card when one is tapped. Text edits, the keyboard search action and the toolbar
 * button all call searchContact. searchContact sends the current user's uid and the keyword to the
 * presenter. The presenter answers through the SearchFriendViewImpl callbacks: onRequestSuccess
 * fills the list or shows the empty warning, and onRequestFailed logs the error and shows a toast.
 * init binds the views first, then builds the list and listeners, and creates the presenter last.
 */
package com.veltarel.tianshuai.tianshuai.message.ui;

import android.content.Context;
import android.content.Intent;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import cn.bingoogolapple.bgabanner.BGAOnNoDoubleClickListener;

import com.veltarel.tianshuai.tianshuai.R;
import com.veltarel.tianshuai.tianshuai.adapter.SearchFriendAdapter;
import com.veltarel.tianshuai.tianshuai.base.BaseActivity;
import com.veltarel.tianshuai.tianshuai.entity.SearchFriendBean;
import com.veltarel.tianshuai.tianshuai.entity.UserInfoBean;
import com.veltarel.tianshuai.tianshuai.message.presenter.SearchFriendPresenter;
import com.veltarel.tianshuai.tianshuai.message.view.SearchFriendViewImpl;
import com.veltarel.tianshuai.tianshuai.mine.ui.PersonalDataCardActivity;
import com.veltarel.tianshuai.tianshuai.util.LogUtils;
import com.veltarel.tianshuai.tianshuai.widget.RecycleViewDivider;

public class SearchFriendActivity extends BaseActivity implements SearchFriendViewImpl {

    @BindView(R.id.toolbar_iv_back)
    ImageView mToolbarIvBack;
    @BindView(R.id.toolbar_btn_publish)
    TextView mToolbarBtnSearch;
    @BindView(R.id.et_search_content)
    EditText mEtSearchContent;
    @BindView(R.id.rv_contact_list)
    RecyclerView mListView;
    @BindView(R.id.txt_empty_warning)
    TextView mEmptyWarning;
    private Unbinder mUnbinder;
    private Context mContext;
    private SearchFriendAdapter mAdapter;
    private static final String TAG = "SearchFriendActivity";
    private SearchFriendPresenter mPresenter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_search_friend;
    }

    @Override
    protected void init() {
        // Binding must come first, since every later init step uses the bound view fields.
        mUnbinder = ButterKnife.bind(this);
        mContext = this;
        initToolbar();
        // Creates the adapter that initListener attaches its click listener to, so this call must
        // stay ahead of initListener.
        initRecyclerView();
        initListener();
        // searchContact calls through mPresenter, so the presenter must exist before the first
        // search.
        initPresenter();
    }

    private void initToolbar() {
        mToolbarIvBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    private void initRecyclerView() {
        mAdapter = new SearchFriendAdapter(mContext);
        mListView.setAdapter(mAdapter);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        //取消滑动的惯性
        mListView.setNestedScrollingEnabled(false);
        // 设置布局管理器
        mListView.setLayoutManager(linearLayoutManager);
        mListView.addItemDecoration(new RecycleViewDivider(mContext,
                LinearLayoutManager.HORIZONTAL, 1,
                ContextCompat.getColor(mContext, R.color.common_gray_background)));
    }

    private void initListener() {
        //输入字段监听
        mEtSearchContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Every non-empty edit starts a request, so typing a word sends one request per
                // keystroke. Each request drops the one in flight, so only the latest reply is
                // applied.
                String keyWord = editable.toString();
                // An empty field sends no request and keeps whatever rows the last reply left.
                if (!TextUtils.isEmpty(keyWord)) {

                    searchContact();
                }
            }
        });

        //软键盘监听
        mEtSearchContent.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                // Consumes the action only when a search was sent; an empty field shows a prompt
                // toast and returns false.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    if (!TextUtils.isEmpty(mEtSearchContent.getText().toString())) {
                        searchContact();
                        InputMethodManager inputMethodManager = (InputMethodManager) textView.getContext()
                                .getSystemService(Context.INPUT_METHOD_SERVICE);
                        if (inputMethodManager.isActive()) {
                            inputMethodManager.hideSoftInputFromWindow(textView.getApplicationWindowToken(), 0);
                        }
                        return true;
                    } else {
                        Toast.makeText(mContext, "请输入关键字", Toast.LENGTH_SHORT).show();
                    }
                }
                return false;
            }
        });

        mToolbarBtnSearch.setOnClickListener(new BGAOnNoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                // Same non-empty guard as the keyboard path, applied to taps on the toolbar
                // button.
                if (!TextUtils.isEmpty(mEtSearchContent.getText())) {
                    searchContact();

                }
            }
        });

        mAdapter.setListener(new SearchFriendAdapter.OnItemClickListener() {
            @Override
            public void onItemClickListener(String uid) {
                // This screen stays open after opening the card, so pressing back returns to the
                // same results.
                Intent intent = new Intent(mContext, PersonalDataCardActivity.class);
                intent.putExtra("uid", uid);
                startActivity(intent);
            }
        });

    }

    private void initPresenter() {
        mPresenter = new SearchFriendPresenter(this);
    }

    /**
     * 执行联系人搜索
     */
    private void searchContact() {
        String keyWords = mEtSearchContent.getText().toString();

        // The current user's uid goes with the keyword; the reply arrives later through
        // onRequestSuccess or onRequestFailed.
        mPresenter.getSearchFriendResult(UserInfoBean.getUid(mContext), keyWords);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mUnbinder != null) {
            mUnbinder.unbind();
        }
    }

    @Override
    public void showProgress() {

    }

    @Override
    public void hideProgress() {

    }

    @Override
    public void onRequestSuccess(SearchFriendBean bean) {
        // A non-empty data list replaces the rows and hides the warning; for 3 matches, 3 rows
        // show and the warning is gone. An empty list clears the rows and shows the warning.
        if (bean.getData().size() > 0) {
            mAdapter.updateData(bean.getData());
            mEmptyWarning.setVisibility(View.GONE);
        } else {
            mAdapter.clearData();
            mEmptyWarning.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onRequestFailed(Throwable throwable) {
        // The rows are left untouched, so results from an earlier successful search stay visible
        // under the toast.
        LogUtils.e(throwable.toString(), TAG);
        Toast.makeText(mContext, "网络异常", Toast.LENGTH_SHORT).show();
    }
}
