/*
 * Shows a user's friends sorted by the first letter of their pinyin, with a side letter bar and a
 * list that follow each other. init wires the views and asks MyFriendListPresenter for the friends
 * of the uid passed in the Intent. onRequestSuccess rebuilds mContactList, sorts it and refreshes
 * the adapter, which shares that same list object. Touching a letter shows it large in the centre
 * and jumps to the first friend with that letter. Scrolling moves the bar's highlight to the top
 * visible friend's letter.
 */
package com.veltarel.tianshuai.tianshuai.message.ui;

import android.content.Intent;
import android.os.Handler;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.veltarel.tianshuai.tianshuai.R;
import com.veltarel.tianshuai.tianshuai.adapter.MyFriendsAdapter;
import com.veltarel.tianshuai.tianshuai.base.BaseActivity;
import com.veltarel.tianshuai.tianshuai.entity.ContactsBean;
import com.veltarel.tianshuai.tianshuai.entity.MyFriendListBean;
import com.veltarel.tianshuai.tianshuai.mine.ui.PersonalDataCardActivity;
import com.veltarel.tianshuai.tianshuai.presenter.MyFriendListPresenter;
import com.veltarel.tianshuai.tianshuai.util.PinYinUtils;
import com.veltarel.tianshuai.tianshuai.view.MyFriendListViewImpl;
import com.veltarel.tianshuai.tianshuai.widget.CustomProgressDialog;
import com.veltarel.tianshuai.tianshuai.widget.SideLitterBarView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * 联系人：按首字母排列的好友列表，点击查看好友资料
 */
public class MyFriendsActivity extends BaseActivity implements MyFriendListViewImpl {

    private ListView listView;
    private SideLitterBarView wordsNavigation;
    private TextView tvCenter;
    /**
     * Bound to the looper of the thread that creates the activity; it is used only to hide the
     * centre letter after a delay.
     */
    private Handler mHandler = new Handler();

    /**
     * Backs the adapter and the click, scroll and letter-bar lookups. It is cleared and refilled
     * in place, never replaced, so the adapter always sees the current data.
     */
    private List<ContactsBean> mContactList = new ArrayList<>();
    private MyFriendsAdapter mAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_friends;
    }

    @Override
    protected void init() {
        ImageView back = (ImageView) findViewById(R.id.toolbar_iv_back);
        listView = (ListView) findViewById(R.id.my_friends_list);
        wordsNavigation = (SideLitterBarView) findViewById(R.id.side_navigation);
        tvCenter = (TextView) findViewById(R.id.tv_center);

        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        mAdapter = new MyFriendsAdapter(mContext, mContactList);
        listView.setAdapter(mAdapter);

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(mContext, PersonalDataCardActivity.class);
                // position indexes straight into mContactList, so the adapter's row order must
                // match the list order.
                intent.putExtra("uid", mContactList.get(position).getUid());
                startActivity(intent);
            }
        });

        //右侧导航栏的监听
        wordsNavigation.setListener(new SideLitterBarView.onWordsChangeListener() {
            @Override
            public void wordsChange(String words) {
                updateWord(words);
                updateListView(words);
            }
        });

        //滚动时，右侧导航栏的更新监听
        listView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // The size check keeps get() from running before the first response fills the
                // list.
                if (mContactList.size() > 0) {
                    // The top visible row's letter drives the bar: if scrolling makes a Z friend
                    // the first visible row, Z is highlighted.
                    wordsNavigation.setTouchIndex(mContactList.get(firstVisibleItem).getFirstLetter());
                }
            }
        });

        MyFriendListPresenter presenter = new MyFriendListPresenter(this);
        // The request uses the "uid" extra, not the stored login uid that other screens read.
        presenter.getMyFriendList(getIntent().getStringExtra("uid"));
    }

    /**
     * 显示中央字母，0.5秒后消失
     */
    private void updateWord(String words) {
        tvCenter.setText(words);
        tvCenter.setVisibility(View.VISIBLE);
        // Removing every pending callback before posting restarts the 500 ms timer. Quick letter
        // changes therefore keep the letter on screen until 500 ms after the last change.
        mHandler.removeCallbacksAndMessages(null);
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                tvCenter.setVisibility(View.GONE);
            }
        }, 500);
    }

    /**
     * 滚动到该首字母的第一个好友
     */
    private void updateListView(String words) {
        // The list is sorted, so the first match is the first friend with that letter. A letter
        // with no friends leaves the list where it is.
        for (int i = 0; i < mContactList.size(); i++) {
            if (words.equals(mContactList.get(i).getFirstLetter())) {
                listView.setSelection(i);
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
        // Cleared first, so a repeated response replaces the list instead of adding to it.
        mContactList.clear();
        for (MyFriendListBean.DataBean.NumberBean friend : bean.getData().getNumber()) {
            try {
                ContactsBean contactBean = new ContactsBean();
                contactBean.setName(friend.getName());
                contactBean.setAvatar(friend.getPhoto());
                contactBean.setUid(friend.getUid());
                contactBean.setUnit(friend.getUnit());
                // A friend whose name makes the pinyin step throw is logged and skipped, so they
                // never appear in the list.
                contactBean.setFirstLetter(PinYinUtils.getPinyin(friend.getName()).substring(0, 1));
                mContactList.add(contactBean);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Sorts by the single first letter only. The sort is stable, so friends with the same
        // letter keep the server's order.
        Collections.sort(mContactList, new Comparator<ContactsBean>() {
            @Override
            public int compare(ContactsBean lhs, ContactsBean rhs) {
                return lhs.getFirstLetter().compareTo(rhs.getFirstLetter());
            }
        });
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void onRequestFailed(Throwable t) {
        Toast.makeText(mContext, "网络异常", Toast.LENGTH_SHORT).show();
    }
}
