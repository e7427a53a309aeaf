/*
 * Search screen: live-searches as the user types and keeps a local history of opened results.
 * Typing clears the result list and asks the presenter for results, which come back through
 * showSearchResult. That method flattens three result groups into one list shown in place of the
 * history. Clicking a result records it through RecordsDao and opens a detail screen chosen by the
 * item's type. onResume reloads the history from the same store, so a result opened from here
 * shows in the history after returning.
 */
package com.veltarel.tianshuai.tianshuai.home.ui;

import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.veltarel.tianshuai.tianshuai.R;
import com.veltarel.tianshuai.tianshuai.adapter.SearchHistory_RVAdapter;
import com.veltarel.tianshuai.tianshuai.adapter.SearchResultTitle_RVAdapter;
import com.veltarel.tianshuai.tianshuai.base.BaseActivity;
import com.veltarel.tianshuai.tianshuai.entity.IndexSearchListBean;
import com.veltarel.tianshuai.tianshuai.entity.SearchResultBean;
import com.veltarel.tianshuai.tianshuai.freshnews.DiscoveryDetailActivity;
import com.veltarel.tianshuai.tianshuai.home.RecordSQLiteOpenHelper;
import com.veltarel.tianshuai.tianshuai.home.RecordsDao;
import com.veltarel.tianshuai.tianshuai.home.presenter.SearchPresenterImpl;
import com.veltarel.tianshuai.tianshuai.home.view.ISearchView;
import com.veltarel.tianshuai.tianshuai.huodong.HuoDongDetailActivity;
import com.veltarel.tianshuai.tianshuai.interest.InterestVideoDetailActivity;
import com.veltarel.tianshuai.tianshuai.util.DensityUtils;
import com.veltarel.tianshuai.tianshuai.widget.RecycleViewDivider;

import java.util.ArrayList;
import java.util.List;

public class SearchActivity extends BaseActivity implements ISearchView{

    @BindView(R.id.iv_search)
    ImageView ivSearch;
    @BindView(R.id.et_search_content)
    EditText etSearchContent;
    @BindView(R.id.rv_research)
    RelativeLayout rvResearch;
    @BindView(R.id.tv_cancel)
    TextView tvCancel;
    @BindView(R.id.rv_search_history_list)
    RecyclerView rvSearchHistory;
    @BindView(R.id.rv_search_result_list)
    RecyclerView rvSearchResult;
    @BindView(R.id.nstScrollView)
    NestedScrollView mScrollView;
    @BindView(R.id.tv_delete_all)
    TextView tvDeleteAll;

    private RecordSQLiteOpenHelper sqLiteOpenHelper;
    private SQLiteDatabase db;
    private SearchHistory_RVAdapter searchHistoryRvAdapter;
    /**
     * Backing list handed to the history adapter by reference. It is emptied and refilled in
     * place, then notified, and never replaced.
     */
    private List<IndexSearchListBean> searchHistoryList;

    private List<IndexSearchListBean> mIndexSearchList; //搜索结果列表
    /**
     * Renders mIndexSearchList by reference. Results must be added to that same list and followed
     * by notifyDataSetChanged for the screen to update.
     */
    private SearchResultTitle_RVAdapter resultTitleRvAdapter;
    private SearchPresenterImpl mPresenter;
    /**
     * Local history store: written when a result is clicked, read in onResume, and deleted from
     * per item or all at once.
     */
    private RecordsDao recordsDao;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_search;
    }

    @Override
    protected void init() {
        // initListener runs before the two list setups, which is fine because its callbacks touch
        // the result list and adapters only on later user input.
        mPresenter = new SearchPresenterImpl(this);
        recordsDao = new RecordsDao(mContext);
        initListener();
        initHistoryRecyclerView();
        initRecyclerView();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Relies on init having created the list and adapter. Reloading on every resume picks up
        // records added by a result click before the detail screen opened, e.g. open one result,
        // press back, and the history now shows one more entry.
        searchHistoryList.clear();
        searchHistoryList.addAll(recordsDao.getRecordsList());
        searchHistoryRvAdapter.notifyDataSetChanged();
        // The delete-all control is shown only while at least one history record exists.
        if (searchHistoryList.size() > 0){
            tvDeleteAll.setVisibility(View.VISIBLE);
        }else {
            tvDeleteAll.setVisibility(View.GONE);
        }
    }

    /**
     * 初始化搜索历史
     */
    private void initHistoryRecyclerView(){
        searchHistoryList = new ArrayList<>();
        searchHistoryRvAdapter = new SearchHistory_RVAdapter(mContext, searchHistoryList);
        LinearLayoutManager manager = new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false);
        rvSearchHistory.setLayoutManager(manager);
        rvSearchHistory.setAdapter(searchHistoryRvAdapter);
        rvSearchHistory.addItemDecoration(new RecycleViewDivider(mContext, LinearLayoutManager.HORIZONTAL, DensityUtils.dp2px(mContext, 0.5f), ContextCompat.getColor(mContext, R.color.common_gray_background)));
        //关闭item动画
        rvSearchHistory.setItemAnimator(null);
        searchHistoryRvAdapter.setOnItemClickListener(new SearchHistory_RVAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position, IndexSearchListBean searchListBean) {
                Intent intent = new Intent();
                // Each type gets its own id extra key: "active" sends active_id, "fresh" sends
                // fresh_id, and "video" sends vid plus typeName. These are the same keys the
                // result list uses below.
                switch (searchListBean.getType()){
                    case "active":
                        intent.setClass(mContext, HuoDongDetailActivity.class);
                        intent.putExtra("active_id", searchListBean.getId());
                        break;
                    case "fresh":
                        intent.setClass(mContext, DiscoveryDetailActivity.class);
                        intent.putExtra("fresh_id", searchListBean.getId());
                        break;
                    case "video":
                        intent.setClass(mContext, InterestVideoDetailActivity.class);
                        intent.putExtra("vid", searchListBean.getId());
                        intent.putExtra("typeName", searchListBean.getTname());
                        break;
                }
                startActivity(intent);
            }
        });

        searchHistoryRvAdapter.setOnItemDeleteListener(new SearchHistory_RVAdapter.OnItemDeleteListener() {
            @Override
            public void onItemDelete(View view, int position, IndexSearchListBean searchListBean) {
                // Removes the stored record by id and type first, then drops the row at the
                // clicked position from the adapter.
                recordsDao.deleteRecord(searchListBean.getId(), searchListBean.getType());
                searchHistoryRvAdapter.removeItem(position);
            }
        });

    }

    /**
     * 初始化recyclerView
     */
    private void initRecyclerView(){
        mIndexSearchList = new ArrayList<>();

        resultTitleRvAdapter = new SearchResultTitle_RVAdapter(mContext, mIndexSearchList);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false);
        rvSearchResult.setLayoutManager(linearLayoutManager);
        rvSearchResult.setAdapter(resultTitleRvAdapter);
        rvSearchResult.addItemDecoration(new RecycleViewDivider(mContext, LinearLayoutManager.HORIZONTAL, DensityUtils.dp2px(mContext, 0.5f), ContextCompat.getColor(mContext, R.color.common_gray_background)));

        resultTitleRvAdapter.setOnItemClickListener(new SearchResultTitle_RVAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position, IndexSearchListBean bean) {
                Intent intent = new Intent();
                switch (bean.getType()){
                    case "active":
                        intent.setClass(mContext, HuoDongDetailActivity.class);
                        intent.putExtra("active_id", bean.getId());
                        break;
                    case "fresh":
                        intent.setClass(mContext, DiscoveryDetailActivity.class);
                        intent.putExtra("fresh_id", bean.getId());
                        break;
                    case "video":
                        intent.setClass(mContext, InterestVideoDetailActivity.class);
                        intent.putExtra("vid", bean.getId());
                        intent.putExtra("typeName", bean.getTname());
                        break;
                }
                // Duplicates are detected by title only. If the same title is already stored,
                // clicking it again adds nothing, even when its id or type differ.
                boolean hasData = recordsDao.isHasRecord(bean.getTitle());
                if (!hasData){
                    // Stores the clicked bean.
                    recordsDao.addRecords(bean);
                }
                startActivity(intent);
            }
        });

    }

    private void initListener(){
        //点击取消,返回上页
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        //点击使搜索框可获取焦点
        rvResearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Enabling focus both ways, including by touch, lets a tap anywhere on the search
                // bar container make the text field editable.
                etSearchContent.setFocusable(true);
                etSearchContent.setFocusableInTouchMode(true);
            }
        });

        //搜索实时变化
        etSearchContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }
            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }
            @Override
            public void afterTextChanged(Editable editable) {
                // Clears old results on every edit so that results from an earlier text do not mix
                // with the next response.
                mIndexSearchList.clear();
                resultTitleRvAdapter.notifyDataSetChanged();
                if (editable.length() > 0){
                    // Sends the current text with the fixed arguments 10 and 1; results arrive
                    // later via showSearchResult.
                    mPresenter.getSearchResult(editable.toString(), 10, 1);
                }else {
                    resultTitleRvAdapter.notifyDataSetChanged();
                    // With empty text the result list is already cleared, so the history area is
                    // shown again.
                    mScrollView.setVisibility(View.VISIBLE);
                }
            }
        });

        //删除所有搜索历史
        tvDeleteAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Empties the on-screen list and the stored records together, then hides the
                // control until onResume finds records again.
                searchHistoryList.clear();
                searchHistoryRvAdapter.notifyDataSetChanged();
                recordsDao.deleteAllRecords();
                tvDeleteAll.setVisibility(View.GONE);
            }
        });
    }

    @Override
    public void showSearchResult(SearchResultBean searchResultBean) {

        if (!searchResultBean.getData().getActive().isEmpty()){
            for (SearchResultBean.DataBean.ActiveBean activeBean : searchResultBean.getData().getActive()){
                IndexSearchListBean bean = new IndexSearchListBean();
                bean.setCover(activeBean.getCover());
                bean.setId(activeBean.getId());
                // Active items take their title from getStrech, and like fresh items they get an
                // empty type name. Only video items carry a real type name.
                bean.setTitle(activeBean.getStrech());
                bean.setType(activeBean.getType());
                bean.setTname("");
                mIndexSearchList.add(bean);
            }
        }
        if (!searchResultBean.getData().getFresh().isEmpty()){
            for (SearchResultBean.DataBean.FreshBean freshBean : searchResultBean.getData().getFresh()){
                IndexSearchListBean bean = new IndexSearchListBean();
                bean.setCover(freshBean.getCover());
                bean.setId(freshBean.getId());
                bean.setTitle(freshBean.getTitle());
                bean.setType(freshBean.getType());
                bean.setTname("");
                mIndexSearchList.add(bean);
            }
        }
        if (!searchResultBean.getData().getVideo().isEmpty()){
            for (SearchResultBean.DataBean.VideoBean videoBean : searchResultBean.getData().getVideo()){
                IndexSearchListBean bean = new IndexSearchListBean();
                bean.setCover(videoBean.getCover());
                bean.setId(videoBean.getId());
                bean.setTitle(videoBean.getTitle());
                bean.setType(videoBean.getType());
                bean.setTname(videoBean.getTname());
                mIndexSearchList.add(bean);
            }
        }

        // The result list replaces the history area only when something was found. With zero
        // results both views keep their current visibility.
        if (!mIndexSearchList.isEmpty()){
            mScrollView.setVisibility(View.GONE);
            rvSearchResult.setVisibility(View.VISIBLE);
        }

        resultTitleRvAdapter.notifyDataSetChanged();
    }
}
