/*
 * Shows every reply under one comment of a post and lets the user add or delete replies. The
 * comment and its index arrive in the Intent. init reads them before creating the presenter, and
 * showReply and removeReply apply the presenter's results to the shared reply list. The input's
 * hint doubles as mode state: the default "说几句" sends to the comment author, while tapping a reply
 * sets a "回复…" hint and stores that reply's author in touid for the next send. Touching the list
 * drops focus, hides the keyboard and restores the default hint.
 */
package com.veltarel.tianshuai.tianshuai.dongtai;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.veltarel.tianshuai.tianshuai.R;
import com.veltarel.tianshuai.tianshuai.adapter.CommentRelayReplyAll_RVAdapter;
import com.veltarel.tianshuai.tianshuai.base.BaseActivity;
import com.veltarel.tianshuai.tianshuai.dongtai.presenter.CommentRelayReplyPresenter;
import com.veltarel.tianshuai.tianshuai.dongtai.view.CommentRelayReplyViewImpl;
import com.veltarel.tianshuai.tianshuai.entity.DynamicRelayDetailBean;
import com.veltarel.tianshuai.tianshuai.mine.ui.NewPersonalIndexActivity;
import com.veltarel.tianshuai.tianshuai.util.SPUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

/**
 * 全部回复
 */

public class CommentRelayReplyActivity extends BaseActivity implements CommentRelayReplyViewImpl ,View.OnClickListener{
    @BindView(R.id.toolbar_iv_back)
    ImageView toolbarIvBack;
    @BindView(R.id.toolbar_tv_title)
    TextView toolbarTvTitle;
    @BindView(R.id.toolbar_center_title)
    TextView toolbarCenterTitle;
    @BindView(R.id.reply_recycler)
    RecyclerView mRecyclerView;
    @BindView(R.id.comment_reply_edit)
    EditText mEditText;
    @BindView(R.id.comment_reply_send)
    TextView mSendText;
    private CommentRelayReplyPresenter mPresenter;
    private List<DynamicRelayDetailBean.DataBean.CommentBean.ReplyBean> replyBeanList;
    private CommentRelayReplyAll_RVAdapter mAdapter;
    private String rid,cid,form_uid,to_uid,registration_id;
    /**
     * Index of the comment inside the fetched response; showReply uses it to find that comment's
     * replies.
     */
    private int comment_position;
    private DynamicRelayDetailBean.DataBean.CommentBean commentBean;
    private InputMethodManager imm;
    /**
     * Author of the reply tapped last, used as the recipient only while the hint is not the
     * default.
     */
    private String touid;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_comment_reply;
    }

    @Override
    protected void init() {
        // initData must run before initPresenter, because getReply is sent with rid and form_uid.
        initTitle();
        initData();
        initPresenter();
        initRecyclerView();
        initListener();
    }

    private void initTitle() {
        toolbarIvBack.setVisibility(View.VISIBLE);
        toolbarIvBack.setOnClickListener(this);
        toolbarTvTitle.setVisibility(View.GONE);
        toolbarCenterTitle.setVisibility(View.VISIBLE);
        toolbarCenterTitle.setText("全部回复");

    }

    private void initData() {
        Intent intent = getIntent();
        // Falls back to 0 when no position extra is given.
        comment_position = intent.getIntExtra("position", 0);
        // This extra is required, since the lines below dereference commentBean directly.
        commentBean = (DynamicRelayDetailBean.DataBean.CommentBean) intent.getSerializableExtra("reply");

        imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
        rid = commentBean.getRid();
        cid = commentBean.getId();
        //请求获取数据的form_ui为uid
        form_uid = SPUtils.getString(mContext, "uid", null);
        //进行发表文字和评论评论信息的时候，用作touid用
        to_uid = commentBean.getUid();
        // Holds the same comment-author uid as to_uid.
        registration_id = commentBean.getUid();
    }


    private void initPresenter() {
        mPresenter = new CommentRelayReplyPresenter(this);
        mPresenter.getReply(rid, form_uid);

    }

    private void initRecyclerView() {
        replyBeanList = new ArrayList<>();
        LinearLayoutManager manager = new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false);
        // The adapter keeps this same list object, so showReply refills it instead of replacing
        // it.
        mAdapter = new CommentRelayReplyAll_RVAdapter(mContext, replyBeanList);
        mRecyclerView.setLayoutManager(manager);
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setTextClickListener(new CommentRelayReplyAll_RVAdapter.TextClickListener() {
            @Override
            public void onTextClick(View view, int itemposition, int tvposition) {
                // 1 opens the reply author's profile, 2 opens the profile of the user being
                // replied to, and 3 asks to delete; other values do nothing.
                switch (tvposition) {
                    case 1:
                        Intent intent = new Intent();
                        intent.setClass(mContext, NewPersonalIndexActivity.class);
                        intent.putExtra("uid", replyBeanList.get(itemposition).getFormUid());
                        startActivity(intent);
                        break;
                    case 2:
                        Intent intent1 = new Intent();
                        intent1.setClass(mContext, NewPersonalIndexActivity.class);
                        intent1.putExtra("uid", replyBeanList.get(itemposition).getToUid());
                        startActivity(intent1);
                        break;
                    case 3:
                        showDeleteDialog(itemposition);
                        break;
                }
            }
        });

        mAdapter.setOnItemClickListener(new CommentRelayReplyAll_RVAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int childPosition) {
                mToast.showToast(mContext, "回复第" + childPosition + "条");
                // childPosition is counted from the end of the list. For example, with five
                // replies, childPosition 1 gives i = 5 - 1 - 1 = 3.
                int i = replyBeanList.size() - childPosition -1;
                // Changing the hint away from "说几句" switches the next send to a reply aimed at
                // this reply's author.
                mEditText.setHint("回复" + replyBeanList.get(i).getFName().toString());
                touid = replyBeanList.get(i).getFormUid();

            }
        });
    }

    //删除回复的确认对话框
    private void showDeleteDialog(final int itemposition) {
        AlertDialog.Builder confirmDialog = new AlertDialog.Builder(mContext);
        confirmDialog.setMessage("确定要删除这条回复么？");
        confirmDialog.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                // The item position goes along so that removeReply can drop the matching row
                // afterwards.
                mPresenter.deleteReply(form_uid,replyBeanList.get(itemposition).getId(),itemposition);

            }
        });
        // Cancel only dismisses the dialog.
        confirmDialog.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {

            }
        });
        confirmDialog.show();
    }




    private void initListener() {
        mSendText.setOnClickListener(this);
        mEditText.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                // Restores focusability, which the list's touch listener turns off, so the field
                // can take input again.
                mEditText.setFocusable(true);
                mEditText.setFocusableInTouchMode(true);
                mEditText.requestFocus();
                // Returning false lets the EditText handle the touch itself, placing the cursor
                // and opening the keyboard.
                return false;
            }
        });

        // This must follow setOnClickListener, which makes the view clickable again; until text is
        // entered, send stays off.
        mSendText.setClickable(false);
        mEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Whitespace-only text counts as empty. For example, "   " has length 3 but trims
                // to "", so send stays gray and unclickable.
                if ((editable.length() > 0) && (!"".equals(editable.toString().trim()))) {
                    mSendText.setBackgroundResource(R.drawable.publish_blue);
                    mSendText.setClickable(true);
                } else {
                    mSendText.setBackgroundResource(R.drawable.publish_gray);
                    mSendText.setClickable(false);
                }
            }
        });

        //点击其他区域，软键盘自动收回
        mRecyclerView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                // Dropping focusability clears the field's focus, and resetting the hint returns
                // the send mode to the comment author.
                mEditText.setFocusable(false);
                mEditText.setHint("说几句");
                imm.hideSoftInputFromWindow(CommentRelayReplyActivity.this.getWindow().getDecorView().getWindowToken(), 0);

                // Returning false lets the RecyclerView still scroll on the same touch.
                return false;
            }
        });
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.toolbar_iv_back:
                finish();
                break;
            case R.id.comment_reply_send:
                    // The hint decides the recipient: the default means the comment author;
                    // otherwise touid, set by tapping a reply.
                    if(mEditText.getHint().equals("说几句")){
                        try {
                            // The text is URL-encoded as UTF-8 before sending; Java always
                            // supports UTF-8, so the catch is not expected to run.
                            String contentUTF8 = URLEncoder.encode(mEditText.getText().toString(), "UTF-8");
                            //回复评论
                            mPresenter.addReply(rid, cid, form_uid, to_uid, contentUTF8,registration_id);
                        } catch (UnsupportedEncodingException e) {
                            e.printStackTrace();
                        }

                    } else {
                        try {
                            String contentUTF8 = URLEncoder.encode(mEditText.getText().toString(), "UTF-8");
                            //回复某条回复
                            mPresenter.addReply(rid, cid, form_uid, touid,contentUTF8,touid);
                        } catch (UnsupportedEncodingException e) {
                            e.printStackTrace();
                        }

                    }

                    //隐藏软键盘
                    imm.hideSoftInputFromWindow(mEditText.getWindowToken(), 0);
                    //隐藏焦点
                    mEditText.clearFocus();
                    // Clearing the text fires the TextWatcher, which grays out and disables send
                    // again.
                    mEditText.setText("");
                    break;
        }
    }

    @Override
    public void showReply(DynamicRelayDetailBean dynamicRelayDetailBean) {
        // Reads the replies of the comment at comment_position within the first data entry; an
        // index past either list throws.
        List<DynamicRelayDetailBean.DataBean.CommentBean.ReplyBean> replyBeen = dynamicRelayDetailBean.getData().get(0).getComment().get(comment_position).getReply();
        replyBeanList.clear();
        replyBeanList.addAll(replyBeen);
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void removeReply(int position) {
        // Removes the row from the adapter, then redraws the whole list.
        mAdapter.removeItem(position);
        mAdapter.notifyDataSetChanged();
    }
}
