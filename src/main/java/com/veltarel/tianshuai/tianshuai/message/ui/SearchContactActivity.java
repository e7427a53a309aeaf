/*
 * Lets the user search their existing conversations by the nickname stored locally for each peer,
 * and opens the chat for the chosen result. Typing, the keyboard's search action and the toolbar
 * button all lead to searchContact. searchContact filters the conversation list held statically by
 * MessageFragment and hands the matches to the adapter. The matches are also kept in mSearchResult
 * so the item-click handler can look up that conversation's chat type. Views are bound at the
 * start of init before any listener is attached, and are unbound in onDestroy.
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
import com.veltarel.tianshuai.tianshuai.adapter.SearchContactListAdapter;
import com.veltarel.tianshuai.tianshuai.base.BaseActivity;
import com.veltarel.tianshuai.tianshuai.easeui.EaseChatActivity;
import com.veltarel.tianshuai.tianshuai.entity.ConversationListInfo;
import com.veltarel.tianshuai.tianshuai.util.SPUtils;
import com.veltarel.tianshuai.tianshuai.widget.RecycleViewDivider;

import java.util.ArrayList;
import java.util.List;

public class SearchContactActivity extends BaseActivity {

    @BindView(R.id.toolbar_iv_back)
    ImageView mToolbarIvBack;
    @BindView(R.id.toolbar_btn_publish)
    TextView mToolbarBtnSearch;
    @BindView(R.id.et_search_content)
    EditText mEtSearchContent;
    @BindView(R.id.rv_contact_list)
    RecyclerView mListView;
    private Unbinder mUnbinder;
    private Context mContext;
    private SearchContactListAdapter mAdapter;
    /**
     * Replaced by a new list on every search and given to the adapter; the item-click handler
     * scans it for the chat type, so it is non-null once any search has run.
     */
    private List<ConversationListInfo> mSearchResult;
    private static final String TAG = "SearchContactActivity";

    @Override
    protected int getLayoutId() {
        return R.layout.activity_search_contact;
    }

    @Override
    protected void init() {
        // Binding must come first: the init steps below use the bound view fields, which are null
        // until this call.
        mUnbinder = ButterKnife.bind(this);
        mContext = this;
        initToolbar();
        // The adapter is created here and initListener registers a click listener on it, so this
        // call must come before initListener.
        initRecyclerView();
        initListener();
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
        mAdapter = new SearchContactListAdapter(mContext);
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
                String keyWord = editable.toString();
                // Only non-empty text triggers a search; clearing the field sends nothing and
                // leaves the last results on screen.
                if (!TextUtils.isEmpty(keyWord)) {
                    searchContact();
                }
            }
        });

        //软键盘监听
        mEtSearchContent.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                // Returns true, consuming the action, only when a search actually ran; an empty
                // field shows a prompt toast and returns false so the editor's default handling
                // continues.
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

        // Same non-empty guard as the keyboard path; this library listener delivers the tap
        // through onNoDoubleClick.
        mToolbarBtnSearch.setOnClickListener(new BGAOnNoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                if (!TextUtils.isEmpty(mEtSearchContent.getText())) {
                    searchContact();

                }
            }
        });

        mAdapter.setListener(new SearchContactListAdapter.OnItemClickListener() {
            @Override
            public void onItemClickListener(String uid) {
                Intent intent = new Intent(mContext, EaseChatActivity.class);
                intent.putExtra("userId", uid);
                // The loop does not stop at the first match, so if several results share the uid
                // the last one's chat type is sent; with no match no chatType extra is added.
                for (ConversationListInfo info : mSearchResult) {
                    if (info.getUid().equals(uid)) {
                        intent.putExtra("chatType", info.getChatType());
                    }
                }
                // Avatar and nickname are read from SPUtils under the prefix plus uid and fall
                // back to the uid itself; for uid "42" the keys are "avatar42" and "nickname42",
                // and a missing nickname becomes "42".
                String userAvatar = SPUtils.getString(mContext,"avatar"+uid,uid);
                intent.putExtra("toAvatar",userAvatar);
                String userNickname = SPUtils.getString(mContext,"nickname"+uid,uid);
                intent.putExtra("userNickname",userNickname);
                startActivity(intent);
                // Finishing removes the search screen, so leaving the chat does not return here.
                finish();
            }
        });

    }

    private void searchContact() {
        mSearchResult = new ArrayList<>();
        String keyWord = mEtSearchContent.getText().toString();
        // Static list owned by MessageFragment; this screen only reads it, so results reflect
        // whatever that fragment last loaded.
        List<ConversationListInfo> mConversationListInfos = MessageFragment.mConversationListInfos;
        // An empty source list skips the loop and the adapter receives an empty result.
        if(mConversationListInfos.size() > 0){
            for(ConversationListInfo mConversationListInfo : mConversationListInfos){
                String uid = mConversationListInfo.getUid();
                // The default "" means a peer with no stored nickname never matches, because every
                // caller only searches with a non-empty keyword.
                String nickname = SPUtils.getString(mContext,"nickname"+uid,"");
                // Case-sensitive substring test: nickname "Alice" matches keyword "lic" but not
                // "LIC".
                if(nickname.contains(keyWord)){
                    mSearchResult.add(mConversationListInfo);
                }
            }
        }
        mAdapter.updateData(mSearchResult);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The null check tolerates destruction before init has bound the views.
        if (mUnbinder != null) {
            mUnbinder.unbind();
        }
    }
}
