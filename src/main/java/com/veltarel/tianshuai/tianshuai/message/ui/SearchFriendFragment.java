/*
 * Filters a contact list passed in through fragment arguments by name as the user types, and
 * reports each tapped result to a host listener with its position in the full list. newInstance
 * stores the list in the arguments bundle, and onCreateView reads it back after binding the views.
 * The text watcher rebuilds the result list on every edit. Tapping a result flips its checked flag
 * and then calls SearchResultCheckListener. Hiding the fragment resets the field, the results and
 * the keyboard.
 */
package com.veltarel.tianshuai.tianshuai.message.ui;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.veltarel.tianshuai.tianshuai.R;
import com.veltarel.tianshuai.tianshuai.adapter.CreateGroupSearchFriendResultAdapter;
import com.veltarel.tianshuai.tianshuai.entity.ContactsBean;
import com.veltarel.tianshuai.tianshuai.util.LogUtils;
import com.veltarel.tianshuai.tianshuai.widget.RecycleViewDivider;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 搜索结果Fragment
 */

public class SearchFriendFragment extends Fragment {
    @BindView(R.id.et_search_bar)
    EditText mEtSearchBar;
    @BindView(R.id.rv_search_result_list)
    RecyclerView mRvSearchResultList;
    private Unbinder mUnbinder;
    private Context mContext;
    private List<ContactsBean> mContacts;
    private CreateGroupSearchFriendResultAdapter mAdapter;


    private SearchResultCheckListener mSearchResultCheckListener;

    /**
     * The cast requires the caller's list to be Serializable, such as an ArrayList; any other List
     * throws ClassCastException here.
     */
    public static SearchFriendFragment newInstance(List<ContactsBean> contacts) {
        SearchFriendFragment fragment = new SearchFriendFragment();
        Bundle bundle = new Bundle();
        //获取当前联系人列表
        bundle.putSerializable("contacts", (Serializable) contacts);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Must be set before any result is tapped, because the click handler calls it without a null
     * check.
     */
    public void setSearchResultCheckListener(SearchResultCheckListener searchResultCheckListener) {
        mSearchResultCheckListener = searchResultCheckListener;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View contentView = inflater.inflate(R.layout.fragment_search_friend, container, false);
        mUnbinder = ButterKnife.bind(this, contentView);
        mContext = getActivity();

        Bundle arguments = getArguments();
        if (arguments != null) {
            // Without arguments mContacts stays null, and the text watcher then leaves the results
            // unchanged for any non-empty text.
            mContacts = (List<ContactsBean>) arguments.getSerializable("contacts");
        }

        initRecyclerView();
        initListener();

        return contentView;
    }

    private void initRecyclerView() {
        mAdapter = new CreateGroupSearchFriendResultAdapter(mContext);
        mRvSearchResultList.setAdapter(mAdapter);
        //默认使用线性布局器
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        // 设置布局管理器
        mRvSearchResultList.setNestedScrollingEnabled(false);
        mRvSearchResultList.setLayoutManager(linearLayoutManager);
        mRvSearchResultList.addItemDecoration(new RecycleViewDivider(mContext,
                LinearLayoutManager.HORIZONTAL, 1,
                ContextCompat.getColor(mContext, R.color.common_gray_background)));
    }

    private void initListener() {
        mAdapter.setListener(new CreateGroupSearchFriendResultAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(ContactsBean contact) {

                //点击改变状态
                contact.setChecked(!contact.isChecked());

                // Position in the full list from newInstance, found with equals; -1 if the contact
                // is not in that list.
                int i = mContacts.indexOf(contact);
                mSearchResultCheckListener.onSearchResultCheckListener(contact, i);
                LogUtils.i(String.valueOf(i), "position");
            }
        });

        mEtSearchBar.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Non-empty text rebuilds the results from scratch on every edit; empty text
                // clears them.
                if (!TextUtils.isEmpty(editable.toString())) {
                    if (mContacts != null) {
                        List<ContactsBean> searchResultList = new ArrayList<>();
                        for (ContactsBean contact : mContacts) {
                            // Case-sensitive substring match on the name: typing "Wei" keeps both
                            // "Zhang Wei" and "Li Wei".
                            if (contact.getName().contains(editable.toString())) {
                                searchResultList.add(contact);
                            }
                        }
                        mAdapter.updateData(searchResultList);
                    }
                } else {
                    mAdapter.clearData();
                }
            }
        });
    }


    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (hidden) {
            mAdapter.clearData();
            // Setting empty text also fires the watcher above, which takes its empty branch and
            // clears the adapter again.
            mEtSearchBar.setText("");
            mEtSearchBar.clearFocus();

            InputMethodManager inputMethodManager = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
            // The keyboard is hidden explicitly because clearing focus alone does not dismiss it.
            inputMethodManager.hideSoftInputFromWindow(mEtSearchBar.getWindowToken(), 0);

        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (mUnbinder != null) {
            mUnbinder.unbind();
        }
    }


    /**
     * The host receives the tapped contact after its checked flag is toggled, together with its
     * index in the full contact list, or -1 if it was not found there.
     */
    public interface SearchResultCheckListener {

        void onSearchResultCheckListener(ContactsBean contact, int position);
    }
}
