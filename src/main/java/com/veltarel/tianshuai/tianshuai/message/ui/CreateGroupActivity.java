/*
 * Lets the user pick friends for a new group chat, create the group through the presenter, invite
 * the picked members, post a welcome message and open the group chat. The friend list arrives in
 * onRequestSuccess and fills mContactList, which the list adapter, the letter side bar, the scroll
 * listener and the search fragment all read. Picks made in the list or in search go through
 * checkFriendFromList into the horizontal strip of chosen members. The submit button starts a
 * fixed chain: the create-group reply reaches createGroupSuccess, which builds the uid string and
 * welcome text and calls inviteMembers, and invitedMembersSuccess then sends the message and
 * switches to the chat screen. A search fragment sits hidden over the list, and isSearching
 * records whether back should hide it or leave.
 */
package com.veltarel.tianshuai.tianshuai.message.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import cn.bingoogolapple.bgabanner.BGAOnNoDoubleClickListener;

import com.veltarel.tianshuai.tianshuai.R;
import com.veltarel.tianshuai.tianshuai.adapter.CreateGroupFriendsAdapter;
import com.veltarel.tianshuai.tianshuai.adapter.GroupMemberChoiceAdapter;
import com.veltarel.tianshuai.tianshuai.base.BaseActivity;
import com.veltarel.tianshuai.tianshuai.easeui.EaseChatActivity;
import com.veltarel.tianshuai.tianshuai.entity.CodeBean;
import com.veltarel.tianshuai.tianshuai.entity.ContactsBean;
import com.veltarel.tianshuai.tianshuai.entity.CreateGroupBean;
import com.veltarel.tianshuai.tianshuai.entity.GroupMemberChoiceBean;
import com.veltarel.tianshuai.tianshuai.entity.MyFriendListBean;
import com.veltarel.tianshuai.tianshuai.entity.UserInfoBean;
import com.veltarel.tianshuai.tianshuai.message.presenter.CreateGroupPresenter;
import com.veltarel.tianshuai.tianshuai.message.view.CreateGroupViewImpl;
import com.veltarel.tianshuai.tianshuai.mine.ui.PersonalDataCardActivity;
import com.veltarel.tianshuai.tianshuai.util.LogUtils;
import com.veltarel.tianshuai.tianshuai.util.PinYinUtils;
import com.veltarel.tianshuai.tianshuai.widget.CustomProgressDialog;
import com.veltarel.tianshuai.tianshuai.widget.SideLitterBarView;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeui.utils.EaseSPUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class CreateGroupActivity extends BaseActivity implements CreateGroupViewImpl {
    @BindView(R.id.toolbar_iv_back)
    ImageView mToolbarBack;
    @BindView(R.id.toolbar_btn_publish)
    TextView mSubmit;
    @BindView(R.id.toolbar_tv_title)
    TextView mToolbarTitle;
    @BindView(R.id.my_friends_list)
    ListView listView;
    @BindView(R.id.side_navigation)
    SideLitterBarView wordsNavigation;
    @BindView(R.id.fragment_container)
    FrameLayout mFragmentContainer;
    @BindView(R.id.tv_search_view)
    TextView mTvSearchView;

    @BindView(R.id.tv_center)
    TextView tvCenter;
    private CreateGroupFriendsAdapter mAdapter;
    /**
     * Created once in init and filled in place by onRequestSuccess. The same object is handed to
     * the list adapter and the search fragment, so it is cleared and refilled rather than
     * replaced.
     */
    private List<ContactsBean> mContactList;
    /**
     * Used only to hide the centre letter after a delay.
     */
    private Handler mHandler;
    @BindView(R.id.rv_choice_list)
    RecyclerView mRvChoiceList;
    /**
     * Holds the chosen members; its list is the source for the group name and the invited uids.
     */
    private GroupMemberChoiceAdapter mRvAdapter;
    private CreateGroupPresenter mPresenter;
    private String mUid;
    private SearchFriendFragment mSearchFriendFragment;
    /**
     * True while the search fragment is shown. The back arrow and onBackPressed read it to choose
     * between hiding the fragment and leaving the screen.
     */
    private boolean isSearching;
    /**
     * mGroupId, mContent and mGroupName are set in createGroupSuccess and read in
     * invitedMembersSuccess, so they hold values only after the group has been created.
     */
    private String mGroupId;
    private String mContent;
    private String mGroupName;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_create_group;
    }

    @Override
    protected void init() {
        // Uid whose friend list is loaded; creating the group uses the uid from UserInfoBean
        // instead.
        mUid = getIntent().getStringExtra("uid");
        mHandler = new Handler();
        mContactList = new ArrayList<>();

        initFragments();
        initToolbar();
        initAdapter();
        initRecyclerView();

        initListener();

        initPresenter();
    }

    private void initFragments() {
        FragmentManager supportFragmentManager = getSupportFragmentManager();
        FragmentTransaction trans = supportFragmentManager.beginTransaction();
        // The fragment gets the same mContactList object, still empty at this point.
        mSearchFriendFragment = SearchFriendFragment.newInstance(mContactList);
        trans.setCustomAnimations(R.anim.translate_dialog_in, R.anim.translate_dialog_out);
        trans.add(R.id.fragment_container, mSearchFriendFragment);
        // The fragment is added and hidden in one transaction, so later show and hide calls only
        // toggle it.
        trans.hide(mSearchFriendFragment);
        trans.commit();
    }

    private void initToolbar() {
        mSubmit.setVisibility(View.VISIBLE);
        mToolbarBack.setVisibility(View.VISIBLE);
        mToolbarBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // While search is open, the back arrow closes the overlay instead of the screen.
                if (!isSearching) {
                    finish();
                } else {
                    FragmentManager supportFragmentManager = getSupportFragmentManager();
                    FragmentTransaction fragmentTransaction = supportFragmentManager.beginTransaction();
                    fragmentTransaction.setCustomAnimations(R.anim.translate_dialog_in, R.anim.translate_dialog_out);
                    fragmentTransaction.hide(mSearchFriendFragment);
                    isSearching = false;
                    fragmentTransaction.commit();
                }
            }
        });
        mToolbarTitle.setText("添加群成员");
        mSubmit.setText("完成");
    }

    private void initListener() {
        //搜索结果选择监听
        mSearchFriendFragment.setSearchResultCheckListener(new SearchFriendFragment.SearchResultCheckListener() {
            @Override
            public void onSearchResultCheckListener(ContactsBean bean, int position) {
                // A pick in search goes through the same path as a list checkbox, using the
                // position the fragment reports, and then closes the overlay.
                checkFriendFromList(position, bean.isChecked(), bean);
                FragmentManager supportFragmentManager = getSupportFragmentManager();
                FragmentTransaction fragmentTransaction = supportFragmentManager.beginTransaction();
                fragmentTransaction.setCustomAnimations(R.anim.translate_dialog_in, R.anim.translate_dialog_out);
                fragmentTransaction.hide(mSearchFriendFragment);
                isSearching = false;
                fragmentTransaction.commit();
            }
        });

        //打开搜索界面
        mTvSearchView.setOnClickListener(new BGAOnNoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                FragmentManager supportFragmentManager = getSupportFragmentManager();
                FragmentTransaction fragmentTransaction = supportFragmentManager.beginTransaction();
                fragmentTransaction.setCustomAnimations(R.anim.translate_dialog_in, R.anim.translate_dialog_out);
                fragmentTransaction.show(mSearchFriendFragment);
                isSearching = true;
                fragmentTransaction.commit();
            }
        });

        //完成按钮
        mSubmit.setOnClickListener(new BGAOnNoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                // The group name joins the first three chosen nicknames with "、". With A, B, C and
                // D chosen, the loop appends "A、", then "B、", then "C", and stops at i=3, giving
                // "A、B、C". With only A and B it gives "A、B". An empty selection gives an empty
                // name.
                List<GroupMemberChoiceBean> list = mRvAdapter.getList();
                StringBuilder stringBuffer = new StringBuilder();
                for (int i = 0; i < list.size(); i++) {
                    if (i >= 3) break;

                    // No separator follows the last chosen member or the third one, whichever
                    // comes first.
                    if (i >= list.size() - 1 || i >= 2) {
                        stringBuffer.append(list.get(i).getNickName());
                    } else {
                        stringBuffer.append(list.get(i).getNickName()).append("、");
                    }

                }
                String groupName = stringBuffer.toString();
                String desc = "还没有添加群简介";

                // The reply arrives in createGroupSuccess.
                mPresenter.getCreateGroupRequest(UserInfoBean.getUid(mContext), groupName, desc, "欢迎加入此群聊");
            }
        });

        //选中成员的适配器监听
        mRvAdapter.setListener(new GroupMemberChoiceAdapter.OnItemClickListener() {
            @Override
            public void onItemClickListener(int position, GroupMemberChoiceBean member) {
                //删除点击的数据及位置
                mRvAdapter.removeData(position);
                //该操作为一次联动操作一次可能需要联动两方的数据更改，故需要准备两个位置一个用来删除，另一个用来修改联动listView
                int position1 = member.getPosition();
                // The stored position is the one set in checkFriendFromList by whichever source
                // picked the member.
                mAdapter.unCheckBox(position1);
            }
        });

        mAdapter.setListener(new CreateGroupFriendsAdapter.OnItemClick() {
            @Override
            public void onItemClickListener(int position, boolean isChecked, ContactsBean bean) {
                checkFriendFromList(position, isChecked, bean);
            }
        });

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Tapping a row, as opposed to its checkbox, opens the friend's profile card, with
                // position indexing mContactList directly.
                if (mContactList != null) {
                    ContactsBean contactsBean = mContactList.get(position);
                    String friendUid = contactsBean.getUid();

                    Intent intent = new Intent(mContext, PersonalDataCardActivity.class);
                    intent.putExtra("uid", friendUid);
                    intent.putExtra("isFriend", true);
                    startActivity(intent);
                }
            }
        });

        wordsNavigation.setListener(new SideLitterBarView.onWordsChangeListener() {
            @Override
            public void wordsChange(String words) {
                // Shows the letter in the centre and jumps to the first contact with that letter.
                if (mContactList != null) {
                    updateWord(words);
                    updateListView(words);
                }
            }
        });

        listView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {

            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // Keeps the side bar highlight on the first visible row's letter while scrolling.
                if (mContactList != null && mContactList.size() > 0) {
                    ContactsBean contactsBean = mContactList.get(firstVisibleItem);
                    String firstLetter = contactsBean.getFirstLetter();
                    wordsNavigation.setTouchIndex(firstLetter);
                }
            }
        });
    }

    /**
     * 从列表中选择进群的人
     */
    private void checkFriendFromList(int position, boolean isChecked, ContactsBean bean) {
        GroupMemberChoiceBean groupMemberChoiceBean = new GroupMemberChoiceBean();
        groupMemberChoiceBean.setAvatar(bean.getAvatar());
        // The position lets a later removal from the strip uncheck the matching row.
        groupMemberChoiceBean.setPosition(position);
        groupMemberChoiceBean.setNickName(bean.getName());
        groupMemberChoiceBean.setUid(bean.getUid());


        // On uncheck, the strip entry is found by uid, and only the first match is removed; if
        // none matches, nothing happens. On check, the member is appended without a duplicate
        // check, and the strip scrolls to its end.
        if (!isChecked) {
            List<GroupMemberChoiceBean> list = mRvAdapter.getList();
            for (int i = 0; i < list.size(); i++) {
                GroupMemberChoiceBean choiceBean = list.get(i);
                if (choiceBean.getUid().equals(bean.getUid())) {
                    mRvAdapter.removeData(i);
                    return;
                }
            }
        } else {
            mRvAdapter.addData(groupMemberChoiceBean);
            mRvChoiceList.smoothScrollToPosition(mRvAdapter.getList().size());
        }
    }

    private void initAdapter() {
        mAdapter = new CreateGroupFriendsAdapter(this, mContactList);
        listView.setAdapter(mAdapter);
    }

    private void initRecyclerView() {
        mRvAdapter = new GroupMemberChoiceAdapter(mContext);
        mRvChoiceList.setAdapter(mRvAdapter);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        // The chosen members scroll sideways in a single row.
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mRvChoiceList.setNestedScrollingEnabled(false);
        mRvChoiceList.setLayoutManager(linearLayoutManager);
    }

    private void initPresenter() {
        mPresenter = new CreateGroupPresenter(this);
        // The reply arrives in onRequestSuccess or onRequestFailed.
        mPresenter.getMyFriendList(mUid);
    }


    private void updateWord(final String words) {
        // 显示中心显示view
        tvCenter.setText(words);
        tvCenter.setVisibility(View.VISIBLE);
        // 取消已添加的任务
        mHandler.removeCallbacksAndMessages(null);
        // 0.5秒后默认消失
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                tvCenter.setVisibility(View.GONE);
            }
        }, 500);
    }

    /**
     * 更新listView的显示
     */
    private void updateListView(String words) {
        // Linear scan for the first contact whose letter matches. The list is sorted by letter, so
        // this is the top of that letter's block. With no match, the list does not move.
        for (int i = 0; i < mContactList.size(); i++) {
            String firstLetter = mContactList.get(i).getFirstLetter();
            if (words.equals(firstLetter)) {
                listView.setSelection(i); // 选择到首字母出现的位置
                break;
            }
        }
    }

    @Override
    public void showProgress() {
        CustomProgressDialog.showLoading(mContext, "正在努力加载，请稍后...", true);
    }

    @Override
    public void hideProgress() {
        CustomProgressDialog.stopLoading();
    }

    @Override
    public void onRequestSuccess(MyFriendListBean bean) {
        List<MyFriendListBean.DataBean.NumberBean> friends = bean.getData().getNumber();
        // Entries are rebuilt only when the reply has at least one friend; an empty reply leaves
        // the current entries as they were.
        if (friends.size() > 0) {
            mContactList.clear();
            for (MyFriendListBean.DataBean.NumberBean friend : friends) {
                try {
                    String name = friend.getName();
                    String uid = friend.getUid();
                    String avatar = friend.getPhoto();
                    String unit = friend.getUnit();
                    ContactsBean contactBean = new ContactsBean();
                    contactBean.setName(name);
                    contactBean.setAvatar(avatar);
                    contactBean.setUid(uid);
                    contactBean.setUnit(unit);
                    // The first letter is the first character of the pinyin. If the conversion
                    // throws, for example when substring meets an empty result, that friend is
                    // skipped and the rest still load.
                    contactBean.setFirstLetter(PinYinUtils.getPinyin(name).substring(0, 1));
                    mContactList.add(contactBean);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            // Sorting by first letter only keeps each letter's contacts together, which
            // updateListView and the scroll highlight rely on. Collections.sort is stable, so
            // contacts sharing a letter keep the reply's order.
            Collections.sort(mContactList, new Comparator<ContactsBean>() {
                @Override
                public int compare(ContactsBean contactBean, ContactsBean t1) {
                    return contactBean.getFirstLetter().compareTo(t1.getFirstLetter());
                }
            });

            mAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onRequestFailed(Throwable throwable) {
        Toast.makeText(mContext, "网络异常", Toast.LENGTH_SHORT).show();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

    }

    @Override
    public void createGroupSuccess(CreateGroupBean bean) {
        // Only code 200 continues the chain; any other code ends it without a message.
        if (bean.getCode() == 200) {
            LogUtils.i("创建成功", "CreateSuccess");
            List<GroupMemberChoiceBean> list = mRvAdapter.getList();
            StringBuilder stringBuffer = new StringBuilder();
            // Member uids are comma-joined without a trailing comma, for example "u1,u2,u3".
            for (int i = 0; i < list.size(); i++) {
                String uid = list.get(i).getUid();
                if (i < list.size() - 1) {
                    stringBuffer.append(uid).append(",");
                } else {
                    stringBuffer.append(uid);
                }
            }

            mGroupId = bean.getData().getNumber().getGroupid();
            mGroupName = bean.getData().getNumber().getGroupName();
            List<GroupMemberChoiceBean> list1 = mRvAdapter.getList();
            StringBuilder stringBuffer1 = new StringBuilder();
            // The welcome text uses the same three-name rule as the group name, giving for example
            // "[#Notice]欢迎A、B、C加入本群，快和大家打个招呼吧~".
            stringBuffer1.append("[#Notice]欢迎");
            for (int i = 0; i < list1.size(); i++) {
                if (i >= 3) break;

                if (i >= list1.size() - 1 || i >= 2) {
                    stringBuffer1.append(list1.get(i).getNickName());
                } else {
                    stringBuffer1.append(list1.get(i).getNickName()).append("、");
                }
            }
            stringBuffer1.append("加入本群，快和大家打个招呼吧~");
            mContent = stringBuffer1.toString();

            // Both the id and the groupid from the create reply are passed; success lands in
            // invitedMembersSuccess.
            mPresenter.inviteMembers(UserInfoBean.getUid(mContext), stringBuffer, bean.getData().getNumber().getId(), mGroupId);
        }
    }

    @Override
    public void invitedMembersSuccess(CodeBean bean) {

        // The message is sent on a background thread while this thread opens the chat and
        // finishes. It reads the mContent and mGroupId set in createGroupSuccess.
        new Thread(new Runnable() {
            @Override
            public void run() {
                EMMessage message = EMMessage.createTxtSendMessage(mContent, mGroupId);
                message.setChatType(EMMessage.ChatType.GroupChat);
                //可将头像及昵称设置为扩展属性

                String avatar = EaseSPUtils.getString(mContext, "photo", "1.jpg");
                String nickName = EaseSPUtils.getString(mContext, "name", "...");
                message.setAttribute("avatar", avatar);
                message.setAttribute("nickname", nickName);
                EMClient.getInstance().chatManager().sendMessage(message);
            }
        }).start();

        Intent intent = new Intent(mContext, EaseChatActivity.class);
        intent.putExtra("userId", mGroupId);
        // Chat type 2 with the group id as userId opens the group conversation.
        intent.putExtra("chatType", 2);
        intent.putExtra("toAvatar", "1.jpg");
        intent.putExtra("userNickname", mGroupName);
        startActivity(intent);

        finish();
    }

    @Override
    public void onBackPressed() {
        // Mirrors the toolbar back arrow: an open search overlay is hidden first.
        if (!isSearching) {
            super.onBackPressed();
        }else {
            FragmentManager supportFragmentManager = getSupportFragmentManager();
            FragmentTransaction fragmentTransaction = supportFragmentManager.beginTransaction();
            fragmentTransaction.setCustomAnimations(R.anim.translate_dialog_in, R.anim.translate_dialog_out);
            fragmentTransaction.hide(mSearchFriendFragment);
            isSearching = false;
            fragmentTransaction.commit();
        }
    }
}
