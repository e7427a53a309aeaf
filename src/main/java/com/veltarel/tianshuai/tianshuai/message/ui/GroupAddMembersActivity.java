/*
 * Screen for picking friends to add to a group chat. It loads the user's friend list through
 * GroupAddMembersPresenter and turns each friend into a ContactsBean with a pinyin first letter.
 * The list is sorted by that letter and shown in a ListView with a side letter bar. Checking items
 * in the adapter fills parallel lists of chosen uids and names. Done joins the uids with commas,
 * builds a "[#Notice]" text and sends the add request. After a 200 reply, that text is sent as a
 * group message through the Hyphenate chat SDK, and the screen closes once the message reports
 * success.
 */
package com.veltarel.tianshuai.tianshuai.message.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.bingoogolapple.bgabanner.BGAOnNoDoubleClickListener;

import com.veltarel.tianshuai.tianshuai.R;
import com.veltarel.tianshuai.tianshuai.adapter.GroupAddMembersAdapter;
import com.veltarel.tianshuai.tianshuai.base.BaseActivity;
import com.veltarel.tianshuai.tianshuai.entity.CodeBean;
import com.veltarel.tianshuai.tianshuai.entity.ContactsBean;
import com.veltarel.tianshuai.tianshuai.entity.GroupDetailsBean;
import com.veltarel.tianshuai.tianshuai.entity.MyFriendListBean;
import com.veltarel.tianshuai.tianshuai.entity.UserInfoBean;
import com.veltarel.tianshuai.tianshuai.message.presenter.GroupAddMembersPresenter;
import com.veltarel.tianshuai.tianshuai.message.view.GroupAddMembersViewImpl;
import com.veltarel.tianshuai.tianshuai.util.LogUtils;
import com.veltarel.tianshuai.tianshuai.util.PinYinUtils;
import com.veltarel.tianshuai.tianshuai.widget.CustomProgressDialog;
import com.veltarel.tianshuai.tianshuai.widget.SideLitterBarView;
import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeui.utils.EaseSPUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * 群聊添加联系人
 */
public class GroupAddMembersActivity extends BaseActivity implements GroupAddMembersViewImpl {

    @BindView(R.id.toolbar_iv_back)
    ImageView mToolbarBack;//返回
    @BindView(R.id.toolbar_btn_publish)
    TextView mSubmit;//完成
    @BindView(R.id.toolbar_tv_title)
    TextView mToolbarTitle;
    @BindView(R.id.my_friends_list)
    ListView listView;
    @BindView(R.id.side_navigation)
    SideLitterBarView wordsNavigation;
    @BindView(R.id.tv_center)
    TextView tvCenter;

    /**
     * Created on the UI thread with the field initializers, so its posted tasks run there; it is
     * used only to hide the centre letter after a delay.
     */
    private Handler mHandler = new Handler();

    /**
     * Current group members, passed to the adapter together with the contacts.
     */
    private List<GroupDetailsBean.DataBean.NumberBean.UserBean> mMembers;//群成员列表
    private List<ContactsBean> mContactList;
    private GroupAddMembersAdapter mAdapter;
    /**
     * Kept in step with mChoiceName by the item listener; entries appear in the order they were
     * checked.
     */
    private List<String> mMembersChoice = new ArrayList<>();//选中的成员id列表
    private List<String> mChoiceName = new ArrayList<>();//选中的成员姓名列表
    private String mGId;
    private String mEaseGId;//环信群组id
    /**
     * Built in the Done handler and read in onRequestSuccess, so a success reply is expected only
     * after a Done press.
     */
    private String mContent;
    /**
     * Compared against the literal string "true"; any other value, including null, takes the
     * non-owner path.
     */
    private String isOwner;

    private GroupAddMembersPresenter mPresenter;
    private Context mContext;

    private static final String TAG = "GroupAddMembersActivity";

    @Override
    protected int getLayoutId() {
        return R.layout.activity_group_add_members;
    }

    @Override
    protected void init() {
        // initAdapter must run before initListener, which calls mAdapter.setListener.
        // initPresenter comes last because it starts the load that fills the mContactList created
        // in initAdapter.
        ButterKnife.bind(this);
        mContext = this;
        initData();
        initToolbar();
        initAdapter();
        initListener();
        initPresenter();
    }

    private void initToolbar() {
        mSubmit.setVisibility(View.VISIBLE);
        mToolbarBack.setVisibility(View.VISIBLE);
        mToolbarBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mToolbarTitle.setText("添加群成员");
        mSubmit.setText("完成");
    }

    private void initData() {
        Intent intent = getIntent();
        // The "members" extra must be present, because the log call below dereferences the list.
        mMembers = (List<GroupDetailsBean.DataBean.NumberBean.UserBean>) intent.getSerializableExtra("members");
        mGId = intent.getStringExtra("gId");
        mEaseGId = intent.getStringExtra("easeGId");
        isOwner = intent.getStringExtra("isOwner");

        LogUtils.i(mMembers.toString(), TAG);
    }

    private void initAdapter() {
        mContactList = new ArrayList<>();

        mAdapter = new GroupAddMembersAdapter(this, mContactList, mMembers);
        listView.setAdapter(mAdapter);
    }

    private void initListener() {
        //提交按钮的监听
        mSubmit.setOnClickListener(new BGAOnNoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                LogUtils.i(mMembersChoice.toString() ,TAG);

                // Joins the chosen uids with commas: ["a","b","c"] gives "a,b,c", and no selection
                // gives an empty string.
                StringBuilder members = new StringBuilder();
                int i = 0;
                for (; i < mMembersChoice.size(); i++) {
                    String uid = mMembersChoice.get(i);
                    if (i < mMembersChoice.size() - 1) {
                        members.append(uid).append(",");
                    } else {
                        members.append(uid);
                    }
                }
                StringBuilder sb = new StringBuilder();
                // An owner sends a welcome line; anyone else sends a line naming themselves as
                // inviter. Both lists use the same name formatting below.
                if ("true".equals(isOwner)) {
                    sb.append("[#Notice]")
                            .append("欢迎");
                    // At most three names are listed, with "、" after the first two only when more
                    // follow. For example, [A,B,C,D] gives "A、B、C" (i=2 takes the else branch, i=3
                    // is skipped), and [A,B] gives "A、B".
                    for (i = 0; i < mChoiceName.size(); i++) {
                        if (i < 3) {
                            if (i < mChoiceName.size() - 1 && i < 2) {
                                sb.append(mChoiceName.get(i)).append("、");
                            } else {
                                sb.append(mChoiceName.get(i));
                            }
                        }
                    }
                    sb.append("加入群聊，快和大家打个招呼吧~");
                } else {
                    sb.append("[#Notice]")
                            .append(UserInfoBean.getNickName(mContext)).append("邀请了");
                    for (i = 0; i < mChoiceName.size(); i++) {
                        if (i < 3) {
                            if (i < mChoiceName.size() - 1 && i < 2) {
                                sb.append(mChoiceName.get(i)).append("、");
                            } else {
                                sb.append(mChoiceName.get(i));
                            }
                        }
                    }
                    sb.append("加入群聊");
                }
                mContent = sb.toString();

                // The request result arrives in onRequestSuccess or onRequestFailed.
                mPresenter.getAddMembersRequestResponse(mGId, mEaseGId, UserInfoBean.getUid(mContext), members.toString(), isOwner);

            }
        });

        //item的选择监听
        mAdapter.setListener(new GroupAddMembersAdapter.OnItemClick() {
            @Override
            public void onItemClickListener(int position, boolean isChecked, ContactsBean bean) {
                String uid = bean.getUid();
                String name = bean.getName();
                if (isChecked) {
                    mMembersChoice.add(uid);
                    mChoiceName.add(name);
                } else {
                    // Removal is by value: each call drops the first entry equal to the uid or the
                    // name.
                    mMembersChoice.remove(uid);
                    mChoiceName.remove(name);
                }
            }
        });

        //右侧导航栏的监听
        wordsNavigation.setListener(new SideLitterBarView.onWordsChangeListener() {

            @Override
            public void wordsChange(String words) {
                // Jumps the list to the tapped letter and flashes that letter in the centre of the
                // screen.
                if (mContactList != null) {
                    updateWord(words);
                    updateListView(words);
                }
            }
        });

        //滚动时，右侧导航栏的更新监听
        listView.setOnScrollListener(new AbsListView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,
                                 int totalItemCount) {
                if (mContactList != null && mContactList.size() > 0) {
                    // firstVisibleItem is used directly as an index into mContactList, so the bar
                    // highlights the letter of the top visible row as the list scrolls.
                    wordsNavigation.setTouchIndex(mContactList.get(firstVisibleItem).getFirstLetter());
                }
            }
        });
    }

    /**
     * 更新中央字母
     */
    private void updateWord(String words) {
        tvCenter.setText(words);
        tvCenter.setVisibility(View.VISIBLE);
        //移除之前的任务
        mHandler.removeCallbacksAndMessages(null);
        mHandler.postDelayed(new Runnable() {

            @Override
            public void run() {
                tvCenter.setVisibility(View.GONE);
            }
        }, 500);
    }

    /**
     * 滚动列表
     */
    private void updateListView(String words) {
        // The list is sorted by letter, so the first match is the start of that letter's section.
        // If nothing matches, the scroll position does not change.
        for (int i = 0; i < mContactList.size(); i++) {
            if (words.equals(mContactList.get(i).getFirstLetter())) {
                listView.setSelection(i);
                break;
            }
        }
    }
    /**
     * 加载Presenter
     */
    private void initPresenter() {
        mPresenter = new GroupAddMembersPresenter(this);
        // Starts the friend-list load; the result comes back through getAllConstantsSuccess.
        mPresenter.getAllConstantsRequestResponse(UserInfoBean.getUid(mContext));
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
    public void onRequestSuccess(CodeBean bean) {
        // Only code 200 sends the notice message; any other code only shows a toast.
        if (bean.getCode() == 200) {

            EMMessage message = EMMessage.createTxtSendMessage(mContent, mEaseGId);
            message.setChatType(EMMessage.ChatType.GroupChat);
            // If the stored values are missing, the message carries the fallbacks "1.jpg" and
            // "...".
            message.setAttribute("avatar", EaseSPUtils.getString(mContext, "photo", "1.jpg"));
            message.setAttribute("nickname", EaseSPUtils.getString(mContext, "name", "..."));
            // The screen closes only in onSuccess; on error or during progress it stays open with
            // no message to the user.
            message.setMessageStatusCallback(new EMCallBack() {
                @Override
                public void onSuccess() {
                    finish();
                }

                @Override
                public void onError(int code, String error) {
                }

                @Override
                public void onProgress(int progress, String status) {

                }
            });
            // Sending is asynchronous; its outcome is reported through the status callback set
            // above.
            EMClient.getInstance().chatManager().sendMessage(message);

        } else {
            Toast.makeText(mContext, "哎呀，网络请求出错了...", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onRequestFailed(Throwable throwable) {
        // Failures are only logged, and the screen stays as it was.
        LogUtils.e(throwable.toString(), "Error");
    }

    @Override
    public void getAllConstantsSuccess(MyFriendListBean bean) {
        // Contacts are appended to the existing list, so each call adds to what is already shown.
        List<MyFriendListBean.DataBean.NumberBean> friends = bean.getData().getNumber();
        if (friends.size() > 0) {

            for (MyFriendListBean.DataBean.NumberBean friend : friends) {
                // Each friend is converted on its own. If the pinyin of a name is an empty string,
                // substring throws, and only that friend is skipped.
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
                    contactBean.setFirstLetter(PinYinUtils.getPinyin(name).substring(0, 1));

                    mContactList.add(contactBean);

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            // The sort compares first letters only. Collections.sort is stable, so friends with
            // the same letter keep their server order.
            Collections.sort(mContactList, new Comparator<ContactsBean>() {
                @Override
                public int compare(ContactsBean lhs, ContactsBean rhs) {
                    return lhs.getFirstLetter()
                            .compareTo(rhs.getFirstLetter());
                }
            });

            // With an empty friend list this branch is skipped and the adapter is not notified.
            mAdapter.notifyDataSetChanged();
        }
    }
}
