package com.veltarel.tianshuai.tianshuai.dongtai;

import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.veltarel.tianshuai.tianshuai.R;
import com.veltarel.tianshuai.tianshuai.adapter.CommentReplyAll_RVAdapter;
import com.veltarel.tianshuai.tianshuai.base.BaseActivity;
import com.veltarel.tianshuai.tianshuai.dongtai.presenter.CommentReplyPresenter;
import com.veltarel.tianshuai.tianshuai.dongtai.view.CommentReplyViewImpl;
import com.veltarel.tianshuai.tianshuai.entity.DynamicDetailBean;
import com.veltarel.tianshuai.tianshuai.mine.ui.NewPersonalIndexActivity;
import com.veltarel.tianshuai.tianshuai.util.LogUtils;
import com.veltarel.tianshuai.tianshuai.util.SPUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

/**
 * Screen listing every reply under one comment, with an input box that either replies to the
 * comment's author or, after a reply row is tapped, to that reply's sender.
 */
public class CommentReplyActivity extends BaseActivity implements CommentReplyViewImpl,View.OnClickListener{
    private final String TAG = "CommentReplyActivity";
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

    private DynamicDetailBean.DataBean.CommentBean commentBean;
    private List<DynamicDetailBean.DataBean.CommentBean.ReplyBean> replyBeanList;
    private CommentReplyAll_RVAdapter mAdapter;
    private int comment_position;
    private CommentReplyPresenter mPresenter;
    private String form_uid;
    private String to_uid;
    private String did;
    private String cid;
    private String registration_id;
    private String touid;

    private InputMethodManager imm;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_comment_reply;
    }

    @Override
    protected void init() {
        initTitle();
        // initData must run before initPresenter: the first fetch uses form_uid and did, which
        // initData fills in.
        initData();
        initPresenter();
        // The list and adapter are created after the fetch has been started, so showReply relies
        // on the result arriving asynchronously, after replyBeanList exists.
        initRecyclerView();
        initListener();
    }

    private void initPresenter() {
        mPresenter = new CommentReplyPresenter(this);
        mPresenter.getReply(form_uid, did);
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
        comment_position = intent.getIntExtra("position", 0);
        // Throws a NullPointerException below if the "reply" extra is absent; callers must always
        // pass a CommentBean.
        commentBean = (DynamicDetailBean.DataBean.CommentBean) intent.getSerializableExtra("reply");
        did = commentBean.getAid();
        cid = commentBean.getId();
        form_uid = SPUtils.getString(mContext, "uid", null);
        to_uid = commentBean.getUid();
        // The push target for a top-level reply is the comment author's uid, the same value as
        // to_uid.
        registration_id = commentBean.getUid();

        imm = (InputMethodManager) mContext.getSystemService(INPUT_METHOD_SERVICE);

    }

    private void initRecyclerView() {
        replyBeanList = new ArrayList<>();
        LinearLayoutManager manager = new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false);
        mAdapter = new CommentReplyAll_RVAdapter(mContext,replyBeanList);
        mRecyclerView.setLayoutManager(manager);
        mRecyclerView.setAdapter(mAdapter);

        mAdapter.setTextClickListener(new CommentReplyAll_RVAdapter.TextClickListener() {
            @Override
            public void onTextClick(View view, int itemposition, int tvposition) {
                switch (tvposition){
                    case 1:
                        Intent intent = new Intent();
                        intent.setClass(mContext,NewPersonalIndexActivity.class);
                        intent.putExtra("uid",replyBeanList.get(itemposition).getFormUid());
                        startActivity(intent);
                        break;
                    case 2:
                        Intent intent1 = new Intent();
                        intent1.setClass(mContext,NewPersonalIndexActivity.class);
                        intent1.putExtra("uid",replyBeanList.get(itemposition).getToUid());
                        startActivity(intent1);
                        break;
                    case 3:
                        showDeleteDialog(itemposition);
                        break;
                }
            }
        });

        mAdapter.setOnItemClickListener(new CommentReplyAll_RVAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int childPosition) {
                // The adapter reports positions counted from the end of the list, so they are
                // mirrored here: with 5 replies, childPosition 0 maps to index 4.
                int replyIndex = replyBeanList.size() - childPosition - 1;
                imm.toggleSoftInput(0, 2);
                mEditText.setFocusable(true);
                mEditText.setFocusableInTouchMode(true);
                mEditText.requestFocus();
                // The hint doubles as state: any hint other than "说几句" makes onClick send to touid
                // instead of the comment author.
                mEditText.setHint("回复" + replyBeanList.get(replyIndex).getFName().toString());
                touid = replyBeanList.get(replyIndex).getFormUid();
                LogUtils.i(replyBeanList.get(replyIndex).getFName().toString(),TAG);

            }
        });

    }




    private void showDeleteDialog(final int itemPosition) {
       final AlertDialog.Builder confirmDialog = new AlertDialog.Builder(mContext);
        confirmDialog.setMessage("确定要删除这条回复么？");
        confirmDialog.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                // itemPosition is handed to the presenter so that removeReply can later drop the
                // same row once the server confirms.
                mPresenter.deleteReply(form_uid, replyBeanList.get(itemPosition).getId(), itemPosition);
            }
        });

        confirmDialog.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {

            }
        });

        confirmDialog.show();
    }



    public void initListener() {
        mSendText.setOnClickListener(this);

        mEditText.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {

                mEditText.setFocusable(true);
                mEditText.setFocusableInTouchMode(true);
                mEditText.requestFocus();
                return false;
            }
        });

        // Sending stays disabled until the watcher below sees non-blank text.
        mSendText.setClickable(false);

        mEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Whitespace-only input counts as empty, so it keeps the gray, unclickable button.
                if(s.length()>0&&!"".equals(s.toString().trim())){
                    mSendText.setBackgroundResource(R.drawable.publish_blue);
                    mSendText.setClickable(true);
                }else {
                    mSendText.setBackgroundResource(R.drawable.publish_gray);
                    mSendText.setClickable(false);
                }
            }
        });

        mRecyclerView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Touching the list leaves reply-to-user mode: restoring the default hint routes
                // the next send back to the comment author.
                mEditText.setFocusable(false);
                mEditText.setHint("说几句");
                imm.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
                return false;
            }
        });
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.comment_reply_send:
                // Repeats the blank check because this runs even when the button's clickable flag
                // is off.
                if(TextUtils.isEmpty(mEditText.getText())||"".equals(mEditText.getText().toString().trim()))
                    return;
                if(mEditText.getHint().equals("说几句")){
                    try {
                        // Content is URL-encoded as UTF-8 before upload; the server is expected to
                        // decode it.
                        String contentUTF8 = URLEncoder.encode(mEditText.getText().toString(), "UTF-8");
                        mPresenter.addReply(did,cid,form_uid,to_uid,contentUTF8,registration_id);
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                    }

                }else {

                    try {
                        String contentUTF8 = URLEncoder.encode(mEditText.getText().toString(), "UTF-8");
                        // In reply-to-user mode the chosen user is both recipient and push target.
                        mPresenter.addReply(did,cid,form_uid,touid,contentUTF8,touid);
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                    }
                }

                imm.hideSoftInputFromWindow(mEditText.getWindowToken(), 0);
                mEditText.clearFocus();

                // Clearing the text triggers afterTextChanged, which disables the send button
                // again.
                mEditText.setText("");
                break;
            case R.id.toolbar_iv_back:
                finish();
                break;
        }
    }

    @Override
    public void showReply(DynamicDetailBean dynamicDetailBean) {
        // comment_position picks this comment out of the whole detail response; it must match the
        // index the caller passed in "position".
        List<DynamicDetailBean.DataBean.CommentBean.ReplyBean> replyBeen = dynamicDetailBean.getData().getComment().get(comment_position).getReply();
        replyBeanList.clear();
        replyBeanList.addAll(replyBeen);
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void removeReply(int position) {
        mAdapter.removeItem(position);
        // Refreshes the whole list after removing one row.
        mAdapter.notifyDataSetChanged();
    }
}
