/*
 * Shows one post in full and lets the signed-in user like it, comment, reply to comments, forward
 * it and follow its author. init reads the post id and current user, builds the comment list, then
 * asks DynamicDetailPresenter for the post. The presenter answers through the
 * DynamicDetailViewImpl callbacks, which update the views and the shared commentBeanList behind
 * the adapter. The comment box has two modes, chosen by its hint: the default hint posts a
 * top-level comment, and any other hint posts a reply to the comment held in cid and to_uid. Write
 * actions open LoginActivity when no uid is stored.
 */
package com.veltarel.tianshuai.tianshuai.dongtai.view;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.veltarel.tianshuai.tianshuai.R;
import com.veltarel.tianshuai.tianshuai.adapter.DynamicComment_RVAdapter;
import com.veltarel.tianshuai.tianshuai.anim.LikeAnimator;
import com.veltarel.tianshuai.tianshuai.base.BaseActivity;
import com.veltarel.tianshuai.tianshuai.dongtai.CommentReplyActivity;
import com.veltarel.tianshuai.tianshuai.dongtai.DynamicForwardActivity;
import com.veltarel.tianshuai.tianshuai.dongtai.PraiseDetailActivity;
import com.veltarel.tianshuai.tianshuai.dongtai.presenter.DynamicDetailPresenter;
import com.veltarel.tianshuai.tianshuai.entity.DynamicBean;
import com.veltarel.tianshuai.tianshuai.entity.DynamicCommentBean;
import com.veltarel.tianshuai.tianshuai.entity.DynamicDeleteBean;
import com.veltarel.tianshuai.tianshuai.entity.DynamicDetailBean;
import com.veltarel.tianshuai.tianshuai.entity.DynamicPraiseBean;
import com.veltarel.tianshuai.tianshuai.entity.FollowBean;
import com.veltarel.tianshuai.tianshuai.entity.UserInfoBean;
import com.veltarel.tianshuai.tianshuai.mine.ui.LoginActivity;
import com.veltarel.tianshuai.tianshuai.mine.ui.NewPersonalIndexActivity;
import com.veltarel.tianshuai.tianshuai.util.DateUtil;
import com.veltarel.tianshuai.tianshuai.util.LogUtils;
import com.veltarel.tianshuai.tianshuai.widget.ActionSheet;
import com.veltarel.tianshuai.tianshuai.widget.CircleImageView;
import com.veltarel.tianshuai.tianshuai.widget.CustomDialog;
import com.veltarel.tianshuai.tianshuai.widget.CustomProgressDialog;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.lzy.ninegrid.ImageInfo;
import com.lzy.ninegrid.NineGridView;
import com.lzy.ninegrid.preview.NineGridViewClickAdapter;

import java.io.Serializable;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.List;

public class DynamicDetailActivity extends BaseActivity implements DynamicDetailViewImpl {

    /**
     * Read from the intent in initData and sent with every presenter call about this post, so it
     * must be set before setPresenter runs.
     */
    private String dynamic_id;//动态的ID
    /**
     * Filled only when showDynamicDetail arrives; until then, likes, follows and the avatar click
     * have no publisher to send.
     */
    private String publisher_id;//发布动态的用户id
    private DynamicDetailPresenter mPresenter;
    @BindView(R.id.dynamic_detail_recycler)
    RecyclerView mRecyclerView;
    @BindView(R.id.title_head)
    CircleImageView civTitleHead;
    @BindView(R.id.dynamic_detail_name)
    TextView tvName;
    @BindView(R.id.dynamic_detail_unit)
    TextView tvUnit;
    @BindView(R.id.dynamic_detail_content)
    TextView tvContent;
    @BindView(R.id.dynamic_detail_praise)
    TextView tvPraise;
    @BindView(R.id.dynamic_detail_forward)
    TextView tvForward;
    @BindView(R.id.avatar_small_1)
    CircleImageView avatar1;
    @BindView(R.id.avatar_small_2)
    CircleImageView avatar2;
    @BindView(R.id.avatar_small_3)
    CircleImageView avatar3;
    @BindView(R.id.avatar_small_4)
    CircleImageView avatar4;
    @BindView(R.id.avatar_small_5)
    CircleImageView avatar5;
    @BindView(R.id.thing_num)
    TextView thingNum;
    @BindView(R.id.dynamic_detail_time)
    TextView tvTime;
    @BindView(R.id.dynamic_detail_comment)
    TextView tvComment;
    @BindView(R.id.dynamic_detail_comment_num)
    TextView mCommentNum;
    @BindView(R.id.dynamic_detail_edit)
    EditText mEditComment;
    @BindView(R.id.dynamic_detail_send)
    TextView mSend;
    @BindView(R.id.view_loading)
    View mLoadingBackground;
    @BindView(R.id.nstScrollView)
    NestedScrollView mScrollView;
    @BindView(R.id.dynamic_detail_attention)
    TextView tvAttention;
    @BindView(R.id.avatars_container)
    LinearLayout avatarContainer;
    @BindView(R.id.tv_add_one)
    TextView mTvAddOne;
    @BindView(R.id.dynamic_detail_ninegridview)
    NineGridView mNineGridView;
    private int dynamicPosition;//首页list的位置
    private static String TAG = "DynamicDetailActivity";
    /**
     * Created once in initRecyclerView and handed to the adapter, so later updates must change
     * this same list in place rather than replace it.
     */
    private List<DynamicDetailBean.DataBean.CommentBean> commentBeanList;
    /**
     * Source for the five small liker avatars; their click listeners read it by fixed index 0 to
     * 4.
     */
    private List<DynamicDetailBean.DataBean.UserThingBean> userThingBeanList;
    /**
     * The current user as a liker entry, built once in initData and appended whenever a like
     * succeeds.
     */
    private DynamicDetailBean.DataBean.UserThingBean mUserThingBean;
    private DynamicComment_RVAdapter mAdapter;
    private DynamicDetailBean.DataBean dynamicDetail;
    /**
     * Current user's id, read once in initData; an empty value means nobody is logged in.
     */
    private String uid;
    //评论的id
    private String cid;
    private RequestOptions mAvatarOptions;
    /**
     * Recipient of the next reply or comment: set to the publisher when the post loads and
     * overwritten with a comment author when a comment is picked for reply.
     */
    private String to_uid;
    /**
     * mBean and mPosition record the comment whose menu was last opened; the delete confirmation
     * reads mPosition.
     */
    private DynamicDetailBean.DataBean.CommentBean mBean;
    private int mPosition;
    private InputMethodManager imm;
    private Drawable drawableLike;//给点赞的按钮设置图标
    private Drawable drawableDisLike;//给点赞的按钮设置图标
    private Drawable attention;
    private int firstPosition, lastPosition, targetPosition;
    private DynamicBean.DataBean.DynamicsBean dynamic;
    private AlphaAnimation mHideAnimation;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_dynamic_detail;
    }

    /**
     * Shows the loading dialog before anything else; cancelling it closes the page, because the
     * page has nothing to show without the post. The order of the four calls matters: initData
     * sets uid and dynamic_id, initRecyclerView creates the list and adapter that the presenter
     * callbacks fill, and only then does setPresenter fire the request.
     */
    @Override
    protected void init() {
        //展示正在加载对话框
        CustomProgressDialog.showLoading(mContext, "", true);

        //取消加载对话框的回调
        CustomProgressDialog.setCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                //取消加载时直接关闭页面
                finish();
            }
        });

        initData();
        initRecyclerView();
        setPresenter();
        setListener();
    }

    /**
     * Creates the presenter with this activity as its view and immediately requests the post for
     * the current user and post id.
     */
    @Override
    public void setPresenter() {
        mPresenter = new DynamicDetailPresenter(this);
        mPresenter.getDynamicDetail(uid, dynamic_id);
    }

    /**
     * Builds the comment list and wires the adapter's callbacks for avatar, like, reply, text-span
     * and child-reply clicks.
     */
    private void initRecyclerView() {
        commentBeanList = new ArrayList<>();

        LinearLayoutManager manager = new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false);
        mRecyclerView.setLayoutManager(manager);
        // Nested scrolling is off so the list scrolls as part of the outer NestedScrollView along
        // with the post header.
        mRecyclerView.setNestedScrollingEnabled(false);
        //取消评论点赞后刷新时候的动画
        mRecyclerView.getItemAnimator().setChangeDuration(0);
        mAdapter = new DynamicComment_RVAdapter(mContext, commentBeanList);
        mRecyclerView.setAdapter(mAdapter);

        //为了让点赞按钮和条目上的点击事件共存，先置空条目上的点击事件，在父布局的点击事件中处理父布局的逻辑
        mAdapter.setOnItemViewClickListener(new DynamicComment_RVAdapter.OnItemViewClickListener() {
            @Override
            public void onItemViewClick(View v, int position) {
                // This local uid is the comment author's and shadows the field, which is why the
                // like call below names DynamicDetailActivity.this.uid for the current user.
                String uid = commentBeanList.get(position).getUid();
                switch (v.getId()) {
                    case R.id.dynamic_comment_ll_head:
                        //取消父布局的监听事件
                        mAdapter.setOnItemClickListener(null);
                        if (!TextUtils.isEmpty(uid)) {
                            Intent intent = new Intent(mContext, NewPersonalIndexActivity.class);
                            intent.putExtra("uid", uid);
                            startActivity(intent);
                        }
                        break;
                    case R.id.dynamic_comment_praise:
                        //取消父布局的监听事件
                        mAdapter.setOnItemClickListener(null);
                        if (TextUtils.isEmpty(UserInfoBean.getUid(mContext))) {
                            startActivity(new Intent(mContext, LoginActivity.class));
                        } else {
                            // Sends the current user, the comment id, the comment author, the post
                            // id and the row position; the presenter passes that position back to
                            // showCommentPraiseResult.
                            mPresenter.praiseComment(DynamicDetailActivity.this.uid, commentBeanList.get(position)
                                    .getId(), uid, dynamic_id, position);
                        }
                        break;
                    default:
                        // The item-level listener that prepares a reply is installed only from
                        // this branch; the head and like branches clear it, so a click on those
                        // sub-views does not also switch the box into reply mode.
                        mAdapter.setOnItemClickListener(new DynamicComment_RVAdapter.OnItemClickListener() {
                            @Override
                            public void onItemClick(View v, int pos) {
                                v.setOverScrollMode(View.OVER_SCROLL_ALWAYS);
                                if (TextUtils.isEmpty(UserInfoBean.getUid(mContext))) {
                                    startActivity(new Intent(mContext, LoginActivity.class));
                                } else {
                                    imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
                                    mEditComment.setFocusable(true);
                                    mEditComment.setFocusableInTouchMode(true);
                                    mEditComment.requestFocus();
                                    // Any hint other than the default one makes the send button
                                    // post a reply, addressed to the cid and to_uid set on the
                                    // next two lines.
                                    mEditComment.setHint("回复" + commentBeanList.get(pos).getName());
                                    cid = commentBeanList.get(pos).getId();
                                    to_uid = commentBeanList.get(pos).getUid();
                                }
                            }
                        });
                        break;
                }
            }
        });
        mAdapter.setOnMoreClickListener(new DynamicComment_RVAdapter.OnMoreClickListener() {
            @Override
            public void onMoreClick(View view, int position, DynamicDetailBean.DataBean.CommentBean bean) {
                // cid is left as it is: it names the comment a reply goes to, and the menu deletes
                // by the bean.
                showDynamicMenu(mContext, position, bean);
                if (isFinishing()) {
                    return;
                }
            }
        });


        // textPos tells which name in a reply line was tapped: 1 opens the reply's sender and 2
        // its recipient; other values do nothing.
        mAdapter.setOnTextClickListener(new DynamicComment_RVAdapter.OnTextClickListener() {
            @Override
            public void onTextClick(View v, int pos, int childPos, int textPos) {
                switch (textPos) {
                    case 1:
                        String formUid = commentBeanList.get(pos).getReply().get(childPos).getFormUid();
                        if (!TextUtils.isEmpty(formUid)) {
                            Intent intent = new Intent();
                            intent.setClass(mContext, NewPersonalIndexActivity.class);
                            intent.putExtra("uid", formUid);
                            mContext.startActivity(intent);
                        }
                        break;
                    case 2:
                        String toUid = commentBeanList.get(pos).getReply().get(childPos).getToUid();
                        if (!TextUtils.isEmpty(toUid)) {
                            Intent intent = new Intent();
                            intent.setClass(mContext, NewPersonalIndexActivity.class);
                            intent.putExtra("uid", toUid);
                            mContext.startActivity(intent);
                        }
                        break;
                }
            }
        });

        // Tapping a reply row opens CommentReplyActivity with the whole parent comment, which must
        // be Serializable for the cast to succeed, and its row position.
        mAdapter.setOnChildItemClickListener(new DynamicComment_RVAdapter.OnChildItemClickListener() {
            @Override
            public void onChildItemClick(View view, int pos, int childPos) {
                Intent intent = new Intent();
                intent.setClass(mContext, CommentReplyActivity.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable("reply", (Serializable) commentBeanList.get(pos));
                intent.putExtra("position", pos);
                intent.putExtras(bundle);
                startActivity(intent);
            }
        });
    }

    /**
     * Gathers the inputs the rest of the page depends on: post id, feed position, the optional
     * feed item, the current user and the shared drawables and image options.
     */
    private void initData() {
        Intent intent = getIntent();
        dynamic_id = intent.getStringExtra("dynamic_id");//动态的id
        // -1 when the extra is absent (not opened from the feed): the presenter then tells no list.
        dynamicPosition = intent.getIntExtra("dynamic_position", -1); //首页list的position
        // The feed item is optional; it stays null when the page is opened by id alone, and the
        // forward action then builds one from the loaded detail.
        dynamic = (DynamicBean.DataBean.DynamicsBean) intent.getSerializableExtra("dynamic");
        String comment = intent.getStringExtra("comment");
        // Any non-null comment extra, even an empty string, only gives the box focus; its text is
        // not used.
        if (comment != null) {
            mEditComment.setFocusable(true);
            mEditComment.setFocusableInTouchMode(true);
            mEditComment.requestFocus();
        }
        uid = UserInfoBean.getUid(mContext);//当前用户的id
        attention = getResources().getDrawable(R.drawable.icon_add_32);
        imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
        // All liker avatars share these options: cached on disk, default avatar while loading,
        // cropped to fill a 100 by 100 request.
        mAvatarOptions = new RequestOptions()
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .placeholder(R.mipmap.default_avatar)
                .centerCrop()
                .override(100, 100);
        drawableLike = ContextCompat.getDrawable(mContext, R.drawable.ic_dynamic_praise_red);
        drawableDisLike = ContextCompat.getDrawable(mContext, R.drawable.ic_dynamic_praise);

        //用户点赞的对象bean
        mUserThingBean = new DynamicDetailBean.DataBean.UserThingBean();
        mUserThingBean.setId(UserInfoBean.getUid(mContext));
        mUserThingBean.setName(UserInfoBean.getNickName(mContext));
        mUserThingBean.setPhoto(UserInfoBean.getAvatar(mContext));

    }

    /**
     * Separates a first render of the post from a later one. A later render of a liked post plays
     * the like and +1 animations; a first render just sets the red icon. The send button sets it
     * back to true before posting.
     */
    private boolean isFirstLoad = true;

    /**
     * Fills the header, images, likers, counts and comment list from the server data, then asks
     * the presenter for the follow state of the publisher.
     */
    @Override
    public void showDynamicDetail(DynamicDetailBean dynamicDetailBean) {
        dynamicDetail = dynamicDetailBean.getData();
        userThingBeanList = dynamicDetail.getUserThing();
        Glide.with(getApplicationContext())
                .load(TextUtils.isEmpty(dynamicDetail.getPhoto()) ? R.mipmap.default_avatar :
                        "http://www.app.example/Public/Home/Uploads/user/" + dynamicDetail.getPhoto())
                .into(civTitleHead);
        tvName.setText(dynamicDetail.getName());
        tvUnit.setText(dynamicDetail.getUnit());
        // The post content arrives URL-encoded, matching the encoding the send button applies, so
        // it is decoded as UTF-8 before display, for example "%E4%BD%A0%E5%A5%BD" becomes "你好"; an
        // empty string hides the text view instead.
        if ("".equals(dynamicDetail.getContent())) {
            tvContent.setVisibility(View.GONE);
        } else {
            String decodeContent = null;
            try {
                // UTF-8 is a charset every Java platform must support, so the catch below is not
                // expected to run; if it did, decodeContent would stay null and the text view
                // would show nothing.
                decodeContent = URLDecoder.decode(dynamicDetail.getContent(), "UTF-8");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
            tvContent.setText(decodeContent);
        }

        if (dynamicDetail.getIsThing() == 1) {//是否点赞
            //如果是第一次加载，表明不是点击切换状态的，就直接把点赞的样式展示出来就可以了
            if (isFirstLoad) {
                isFirstLoad = false;
                //如果是点赞状态，就切换
                drawableLike.setBounds(0, 0, drawableLike.getMinimumWidth(), drawableLike.getMinimumHeight());
                tvPraise.setCompoundDrawables(drawableLike, null, null, null);
            } else {
                LikeAnimator.thumbAnimator(mContext, tvPraise);
                LikeAnimator.addOneTextAnimator(mContext, mTvAddOne);
            }
        } else {
            if (isFirstLoad) {
                isFirstLoad = false;
            }
            // When the post is not liked, disLikeAnimator runs on every render, first or not.
            LikeAnimator.disLikeAnimator(mContext, tvPraise);
        }
        tvForward.setText(dynamicDetail.getRelay());
        // MessageFormat formats numbers with the locale's grouping, so a count of 1234 shows as
        // "1,234" in an English locale.
        tvPraise.setText(MessageFormat.format("{0}", dynamicDetail.getThing()));

        //根据picname的数量，来确定加载几个图片
        List<DynamicDetailBean.DataBean.PicnameBean> pic = dynamicDetail.getPicname();
        //先判断是否有图片，有的话赋值给控件
        if (pic != null && pic.size() > 0) {//有图片
            mNineGridView.setVisibility(View.VISIBLE);

            // Each picture becomes one grid entry with the same address for thumbnail and full
            // view; the grid is shown only when at least one picture exists and is hidden
            // otherwise.
            ArrayList<ImageInfo> imageInfos = new ArrayList<>();
            for (DynamicDetailBean.DataBean.PicnameBean picBean : pic) {
                String url = "http://www.app.example/Public/Home/Uploads/dynamics/" + picBean.getPicname();
                String s = "http://www.app.example/Public/Home/Uploads/dynamics/photo/" + picBean.getPicname();
                ImageInfo imageInfo = new ImageInfo();
                imageInfo.setThumbnailUrl(url);
                imageInfo.setBigImageUrl(url);
                // Height and width come as decimal strings and are parsed to ints, for example
                // "640" gives 640.
                imageInfo.setImageViewHeight(Integer.parseInt(picBean.getHeight()));
                imageInfo.setImageViewWidth(Integer.parseInt(picBean.getWidth()));
                imageInfos.add(imageInfo);
            }
            //设置显示图片,创建九宫格图片内容
            mNineGridView.setAdapter(new NineGridViewClickAdapter(mContext, imageInfos));
            if (pic.size() == 1) {

            }
        } else {
            mNineGridView.setVisibility(View.GONE);
        }

        showPraiseUser(userThingBeanList);
        publisher_id = dynamicDetail.getUid();
        // The follow state is fetched only here, once the publisher id is known; showFollowed
        // handles the answer.
        mPresenter.isFollowed(uid, publisher_id);
        to_uid = dynamicDetail.getUid();
        tvTime.setText(DateUtil.timeStamp2Date(dynamicDetail.getTime(), "MM-dd HH:mm"));
        tvComment.setText("" + dynamicDetail.getDynamic_comment());
        // The follow button is hidden on the user's own post, so nobody follows themselves.
        if (uid.equals(dynamicDetail.getUid())) {
            tvAttention.setVisibility(View.GONE);
        }
        mCommentNum.setText("全部" + dynamicDetail.getDynamic_comment() + "条评论");
        List<DynamicDetailBean.DataBean.CommentBean> commentBeen = dynamicDetail.getComment();
        // Clearing and refilling the adapter's own list keeps a repeated load from stacking
        // duplicate comments.
        commentBeanList.clear();
        commentBeanList.addAll(commentBeen);
        mAdapter.notifyDataSetChanged();
    }

    /**
     * ButterKnife routes clicks on the like, comment, forward, follow, back and send views here;
     * each write action checks for a stored uid first.
     */
    @OnClick({R.id.dynamic_detail_praise, R.id.dynamic_detail_comment, R.id.dynamic_detail_forward,
            R.id.dynamic_detail_attention, R.id.title_iv_back, R.id.dynamic_detail_send})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.dynamic_detail_praise:
                if (TextUtils.isEmpty(UserInfoBean.getUid(mContext))) {
                    startActivity(new Intent(mContext, LoginActivity.class));
                } else {
                    // The feed position goes with the like so the presenter can relate the result
                    // to the feed list; it is -1 when the page was not opened from the feed.
                    mPresenter.praiseDynamic(uid, dynamic_id, publisher_id, dynamicPosition);
                }
                break;
            case R.id.dynamic_detail_comment:
                if (TextUtils.isEmpty(UserInfoBean.getUid(mContext))) {
                    startActivity(new Intent(mContext, LoginActivity.class));
                } else {
                    // toggleSoftInput with HIDE_NOT_ALWAYS shows the keyboard when it is hidden,
                    // and the focus calls below put the caret in the comment box.
                    imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
                    mEditComment.setFocusable(true);
                    mEditComment.setFocusableInTouchMode(true);
                    mEditComment.requestFocus();
                }
                break;
            case R.id.dynamic_detail_forward:
                if (TextUtils.isEmpty(UserInfoBean.getUid(mContext))) {
                    startActivity(new Intent(mContext, LoginActivity.class));
                } else {
                    Intent forward_intent = new Intent();
                    forward_intent.setClass(mContext, DynamicForwardActivity.class);
                    Bundle forward_bundle = new Bundle();
                    if (dynamic == null) { // opened by id alone (notices, a relay's original)
                        // Built once from the loaded detail and then kept in the field, so later
                        // forwards reuse it. The content copied is the raw server string, not the
                        // decoded text shown on screen.
                        dynamic = new DynamicBean.DataBean.DynamicsBean();
                        dynamic.setId(dynamic_id);
                        dynamic.setUid(dynamicDetail.getUid());
                        dynamic.setName(dynamicDetail.getName());
                        dynamic.setContent(dynamicDetail.getContent());
                    }
                    forward_bundle.putSerializable("dynamic", dynamic);
                    forward_intent.putExtras(forward_bundle);
                    startActivity(forward_intent);
                }
                break;
            case R.id.dynamic_detail_attention:
                if (TextUtils.isEmpty(UserInfoBean.getUid(mContext))) {
                    startActivity(new Intent(mContext, LoginActivity.class));
                } else {
                    mPresenter.setFollowed(uid, publisher_id);
                }
                break;
            case R.id.title_iv_back:
                finish();
                break;
            case R.id.dynamic_detail_send:
                // Whitespace-only input sends nothing, matching the TextWatcher that keeps the
                // button unclickable for such text.
                if (!TextUtils.isEmpty(mEditComment.getText().toString().trim())) {
                    // The hint decides the mode: the default hint posts a top-level comment to the
                    // publisher, and any other hint was set by choosing a comment to reply to.
                    if (mEditComment.getHint().equals("说几句")) {
                        String content = mEditComment.getText().toString().trim();
                        String contentUTF8 = null;
                        try {
                            // Text is URL-encoded as UTF-8 before sending, the same form
                            // showDynamicDetail decodes; URLEncoder also turns a space into "+".
                            contentUTF8 = URLEncoder.encode(content, "UTF-8");//编码中文
                        } catch (UnsupportedEncodingException e) {
                            e.printStackTrace();
                        }
                        //每次点击发送前都标记为第一次加载
                        isFirstLoad = true;
                        // The publisher id fills both the recipient slots. The time is sent as
                        // whole seconds, for example 12345678 ms becomes "12345".
                        mPresenter.addComment(uid, publisher_id, dynamic_id, contentUTF8, publisher_id,
                                (System.currentTimeMillis() / 1000) + "", dynamicPosition);
                        //隐藏软键盘
                        if (imm != null) {
                            imm.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
                        }
                        mEditComment.clearFocus();
                        mEditComment.setText("");
                    } else {
                        String content = mEditComment.getText().toString().trim();
                        String contentUTF8 = null;
                        try {
                            contentUTF8 = URLEncoder.encode(content, "UTF-8");
                        } catch (UnsupportedEncodingException e) {
                            e.printStackTrace();
                        }
                        //每次点击发送前都标记为第一次加载
                        isFirstLoad = true;
                        // cid and to_uid are the comment and author chosen in the item click
                        // listener; to_uid fills both recipient slots.
                        mPresenter.addReply(dynamic_id, cid, uid, to_uid, contentUTF8, to_uid);
                        //隐藏软键盘
                        imm.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
                        mEditComment.clearFocus();
                        mEditComment.setText("");
                    }
                }
                break;
        }
    }

    /**
     * Wires the handlers that are not bound by annotation: the loading fade-out, the keyboard and
     * reply-mode reset, the send button state and the avatar clicks.
     */
    private void setListener() {
        CustomProgressDialog.setListener(new CustomProgressDialog.OnDismiss() {
            @Override
            public void onDismissListener() {
                // The full-screen loading background fades over 888 ms when the progress dialog
                // closes, and is then removed from layout.
                setHideAnimation(mLoadingBackground, 888);
            }
        });


        mScrollView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Any touch on the page drops focus and resets the hint to the default, so the
                // next send becomes a top-level comment again. Returning false lets the scroll go
                // on as normal.
                mEditComment.setFocusable(false);
                mEditComment.setHint("说几句");//将回复对象恢复为一级评论
                imm.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
                return false;
            }
        });

        mEditComment.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Returning false leaves the touch to the EditText as well, so it still places the
                // caret and opens the keyboard after login is confirmed.
                if (TextUtils.isEmpty(UserInfoBean.getUid(mContext))) {
                    startActivity(new Intent(mContext, LoginActivity.class));
                } else {
                    mEditComment.setFocusable(true);
                    mEditComment.setFocusableInTouchMode(true);
                    mEditComment.requestFocus();
                }
                return false;
            }
        });

        // The send button starts unclickable and is toggled by the watcher below: blue and
        // clickable only when the text has non-space content.
        mSend.setClickable(false);
        mEditComment.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s.length() > 0 && !"".equals(s.toString().trim())) {//如果编辑框有内容
                    mSend.setBackgroundResource(R.drawable.publish_blue);
                    mSend.setClickable(true);
                } else {
                    mSend.setBackgroundResource(R.drawable.publish_gray);
                    mSend.setClickable(false);
                }
            }
        });

        //点击用户的头像，进入用户的个人信息界面
        civTitleHead.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!TextUtils.isEmpty(publisher_id)) {
                    Intent intent = new Intent(mContext, NewPersonalIndexActivity.class);
                    intent.putExtra("uid", publisher_id);
                    startActivity(intent);
                }
            }
        });

        //进入动态的点赞详情界面
        avatarContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, PraiseDetailActivity.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable("dynamicDetail", dynamicDetail);
                intent.putExtra("from_activity", "dynamic");
                intent.putExtras(bundle);
                startActivity(intent);
            }
        });

        //进入用户详情
        avatar1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String id = userThingBeanList.get(0).getId();
                if (!TextUtils.isEmpty(id)) {
                    Intent intent = new Intent(mContext, NewPersonalIndexActivity.class);
                    intent.putExtra("uid", id);
                    startActivity(intent);
                }
            }
        });

        avatar2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String id = userThingBeanList.get(1).getId();
                if (!TextUtils.isEmpty(id)) {
                    Intent intent = new Intent(mContext, NewPersonalIndexActivity.class);
                    intent.putExtra("uid", id);
                    startActivity(intent);
                }
            }
        });

        avatar3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String id = userThingBeanList.get(2).getId();
                if (!TextUtils.isEmpty(id)) {
                    Intent intent = new Intent(mContext, NewPersonalIndexActivity.class);
                    intent.putExtra("uid", id);
                    startActivity(intent);
                }
            }
        });

        avatar4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String id = userThingBeanList.get(3).getId();
                if (!TextUtils.isEmpty(id)) {
                    Intent intent = new Intent(mContext, NewPersonalIndexActivity.class);
                    intent.putExtra("uid", id);
                    startActivity(intent);
                }
            }
        });

        avatar5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String id = userThingBeanList.get(4).getId();
                if (!TextUtils.isEmpty(id)) {
                    Intent intent = new Intent(mContext, NewPersonalIndexActivity.class);
                    intent.putExtra("uid", id);
                    startActivity(intent);
                }
            }
        });
    }

    /**
     * 隐藏的动画，将控件慢慢隐藏掉，避免出现控件瞬间消失的不友好效果
     *
     * @param view 要隐藏的控件
     * @param time 动画时长（毫秒）
     */
    private void setHideAnimation(final View view, int time) {
        // A null view or negative duration does nothing; a zero duration is allowed and hides the
        // view at once.
        if (null == view || time < 0) {
            return;
        }
        // Cancelling the running fade before starting a new one keeps two animations from acting
        // on the shared field at once.
        if (mHideAnimation != null) {
            mHideAnimation.cancel();
        }
        mHideAnimation = new AlphaAnimation(1.0f, 0.0f);
        mHideAnimation.setDuration(time);
        // fillAfter keeps the view fully transparent after the fade; onAnimationEnd then sets it
        // to GONE so it stops taking space and touches.
        mHideAnimation.setFillAfter(true);
        mHideAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                view.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        view.startAnimation(mHideAnimation);
    }

    /**
     * Appends the new comment to the end of the list with the current user's stored name, avatar
     * and unit, and the id and count the server returned; the list is not reloaded.
     */
    @Override
    public void refreshComment(DynamicCommentBean bean, String create_time) {
        DynamicDetailBean.DataBean.CommentBean commentBean = new DynamicDetailBean.DataBean.CommentBean();
        commentBean.setContent(bean.getData().getContent());
        commentBean.setCreate_time(create_time);
        commentBean.setUid(uid);
        commentBean.setId(bean.getData().getNumber());    //评论ID
        commentBean.setPhoto(UserInfoBean.getAvatar(mContext));//头像
        commentBean.setName(UserInfoBean.getNickName(mContext));//昵称
        commentBean.setUnit(UserInfoBean.getUniversity(mContext));//院系和专业
        commentBeanList.add(commentBean);
        mAdapter.notifyDataSetChanged();
        tvComment.setText(String.valueOf(bean.getData().getCount()));
        mCommentNum.setText(MessageFormat.format("全部{0}条评论", bean.getData().getCount()));
    }

    @Override
    public void showToast(String msg) {
        mToast.showToast(mContext, msg);
    }

    @Override
    public void deleteComment(DynamicDeleteBean deleteBean, int position) {
        // Only code 200 removes the row. The two comment counters then take the count from the
        // server response rather than decrementing locally.
        if (deleteBean.getCode() == 200) {
            commentBeanList.remove(position);
            mAdapter.notifyDataSetChanged();
            tvComment.setText(String.valueOf(deleteBean.getData().getCount()));
            mCommentNum.setText(MessageFormat.format("全部{0}条评论", deleteBean.getData().getCount()));
            mToast.showToast(mContext, "删除成功");
        } else {
            LogUtils.e("删除失败" + deleteBean.getCode(), TAG);
            mToast.showToast(mContext, "删除失败，请重试");
        }
    }

    @Override
    public void deleteReply(int position, int childPosition) {
        // The adapter removes the reply itself; this page's counters are left unchanged.
        mAdapter.removeChildItem(position, childPosition);
    }

    @Override
    public void showError(String error) {
        mToast.showToast(mContext, error);
    }

    @Override
    public void showProgress() {
        CustomProgressDialog.showLoading(mContext, "请稍后，正在努力加载...", true);
    }

    @Override
    public void hideProgress() {
        CustomProgressDialog.stopLoading();
    }

    @Override
    public void showCommentPraiseResult(DynamicPraiseBean praiseBean, int comment_position) {
        commentBeanList.get(comment_position).setThing("" + praiseBean.getData().getCount());
        if (praiseBean.getCode() == 200) {
            commentBeanList.get(comment_position).setIs_thing(1);
        } else if (praiseBean.getCode() == 201) {
            commentBeanList.get(comment_position).setIs_thing(0);
        }
        mAdapter.notifyItemChanged(comment_position);
    }

    @Override
    public void showDynamicPraiseResult(DynamicPraiseBean praiseBean) {
        // Code 200 means the like was added: the animations play, the count updates and the
        // current user joins the liker avatars. Code 201 means it was removed. Other codes change
        // nothing.
        if (praiseBean.getCode() == 200) {
            LikeAnimator.thumbAnimator(mContext, tvPraise);
            LikeAnimator.addOneTextAnimator(mContext, mTvAddOne);
            tvPraise.setText(MessageFormat.format("{0}", praiseBean.getData().getCount()));
            // The list may be null when the post arrived with no likers, so it is created before
            // the user is added.
            if (userThingBeanList == null) {
                userThingBeanList = new ArrayList<>();
            }
            userThingBeanList.add(mUserThingBean);
            showPraiseUser(userThingBeanList);
        } else if (praiseBean.getCode() == 201) {//取消点赞
            LikeAnimator.disLikeAnimator(mContext, tvPraise);
            tvPraise.setText(MessageFormat.format("{0}", praiseBean.getData().getCount()));
            DynamicDetailBean.DataBean.UserThingBean userThingBeanDel = new DynamicDetailBean.DataBean.UserThingBean();
            // The loop keeps the last entry whose id equals the stored uid; if none matches, the
            // freshly built placeholder bean is what gets passed to remove.
            for (DynamicDetailBean.DataBean.UserThingBean userThingBean : userThingBeanList) {
                String id = userThingBean.getId();
                if (TextUtils.equals(id, UserInfoBean.getUid(mContext))) {
                    userThingBeanDel = userThingBean;
                }
            }
            userThingBeanList.remove(userThingBeanDel);
            showPraiseUser(userThingBeanList);
        }
    }

    /**
     * Shows at most five liker avatars in list order and a summary line, or hides the whole row
     * for a null or empty list. Example: three likers show avatars 1 to 3 and "3人觉得很赞"; seven show
     * all five and "等7人觉得很赞".
     */
    private void showPraiseUser(List<DynamicDetailBean.DataBean.UserThingBean> userThingBeanList) {
        if (userThingBeanList != null && userThingBeanList.size() > 0) {
            avatarContainer.setVisibility(View.VISIBLE);
            // All five avatars are hidden first, so a shorter list after an unlike leaves no stale
            // pictures behind.
            avatar1.setVisibility(View.GONE);
            avatar2.setVisibility(View.GONE);
            avatar3.setVisibility(View.GONE);
            avatar4.setVisibility(View.GONE);
            avatar5.setVisibility(View.GONE);

            for (int i = 0; i < userThingBeanList.size(); i++) {
                // Indexes past 4 match no case, so any liker after the fifth gets no avatar.
                switch (i) {
                    case 0:
                        avatar1.setVisibility(View.VISIBLE);
                        Glide.with(getApplicationContext())
                                .load(TextUtils.isEmpty(userThingBeanList.get(i).getPhoto()) ? R.mipmap.default_avatar :
                                        "http://www.app.example/Public/Home/Uploads/user/" + userThingBeanList.get(i).getPhoto())
                                .apply(mAvatarOptions)
                                .into(avatar1);
                        break;
                    case 1:
                        avatar2.setVisibility(View.VISIBLE);
                        Glide.with(getApplicationContext())
                                .load(TextUtils.isEmpty(userThingBeanList.get(i).getPhoto()) ? R.mipmap.default_avatar :
                                        "http://www.app.example/Public/Home/Uploads/user/" + userThingBeanList.get(i).getPhoto())
                                .apply(mAvatarOptions)
                                .into(avatar2);
                        break;
                    case 2:
                        avatar3.setVisibility(View.VISIBLE);
                        Glide.with(getApplicationContext())
                                .load(TextUtils.isEmpty(userThingBeanList.get(i).getPhoto()) ? R.mipmap.default_avatar :
                                        "http://www.app.example/Public/Home/Uploads/user/" + userThingBeanList.get(i).getPhoto())
                                .apply(mAvatarOptions)
                                .into(avatar3);
                        break;
                    case 3:
                        avatar4.setVisibility(View.VISIBLE);
                        Glide.with(getApplicationContext())
                                .load(TextUtils.isEmpty(userThingBeanList.get(i).getPhoto()) ? R.mipmap.default_avatar :
                                        "http://www.app.example/Public/Home/Uploads/user/" + userThingBeanList.get(i).getPhoto())
                                .apply(mAvatarOptions)
                                .into(avatar4);
                        break;
                    case 4:
                        avatar5.setVisibility(View.VISIBLE);
                        Glide.with(getApplicationContext())
                                .load(TextUtils.isEmpty(userThingBeanList.get(i).getPhoto()) ? R.mipmap.default_avatar :
                                        "http://www.app.example/Public/Home/Uploads/user/" + userThingBeanList.get(i).getPhoto())
                                .apply(mAvatarOptions)
                                .into(avatar5);
                        break;
                }
            }
            if (userThingBeanList.size() > 5) {
                thingNum.setText("等" + userThingBeanList.size() + "人觉得很赞");
            } else {
                thingNum.setText(MessageFormat.format("{0}人觉得很赞", userThingBeanList.size()));
            }
        } else {
            avatarContainer.setVisibility(View.GONE);
        }
    }

    @Override
    public void showFollowed(FollowBean followBean) {
        // Code 0 shows the unfollowed label with the plus icon, and 1 shows the followed label
        // with no icon; any other code leaves the button as it is.
        if (followBean.getCode() == 0) {
            tvAttention.setText("关注");
            tvAttention.setCompoundDrawablesWithIntrinsicBounds(attention, null, null, null);
        } else if (followBean.getCode() == 1) {
            tvAttention.setText("已关注");
            tvAttention.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
        }
    }

    /**
     * Opens a delete menu only for the user's own comments and only while the page is alive.
     * Deletion needs a second confirmation and sends the stored row position, and deleteComment
     * later removes that row.
     */
    private void showDynamicMenu(Context context, int position, final DynamicDetailBean.DataBean.CommentBean bean) {
        mPosition = position;
        mBean = bean;
        ActionSheet actionSheet = new ActionSheet(context);
        //只有自己的评论才可以删除
        if (mBean.getUid().equals(uid) && !isFinishing()) {
            actionSheet.builder()
                    .setCancelable(true)
                    .setCanceledOnTouchOutside(true)
                    .addSheetItem("删除", ActionSheet.SheetItemColor.Blue, new ActionSheet.OnSheetItemClickListener() {
                        @Override
                        public void onClick(int which) {
                            switch (which) {
                                case 1:
                                    //删除操作
                                    CustomDialog dialog = new CustomDialog(mContext, R.style.dialog, "确定要删除这条评论么？", new CustomDialog.OnCloseListener() {
                                        @Override
                                        public void onClick(Dialog dialog, boolean confirm) {
                                            if (confirm) {
                                                LogUtils.i(bean.getId(), "删除评论的ID：");
                                                // The post's feed position goes along with the row
                                                // position, so the presenter can update both this
                                                // list and the feed.
                                                mPresenter.deleteComment(uid, bean.getId(), dynamic_id, mPosition, dynamicPosition);
                                                dialog.dismiss();
                                            } else {
                                                //取消删除
                                                dialog.dismiss();
                                            }
                                        }
                                    }).setTitle("提示");
                                    dialog.setCanceledOnTouchOutside(true);
                                    dialog.show();
                                    break;
                            }
                        }
                    }).show();
        }
    }

    @Override
    public boolean isFinishing() {
        return super.isFinishing();
    }

}
