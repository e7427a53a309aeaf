/*
 * Shows one reposted post with its repost text, the original post's text and pictures, its
 * praisers and its comment list, and lets the user act on them. Every network action goes through
 * DynamicRelayDetailPresenter, which answers through the view callbacks here
 * (showDynamicRelayDetail, showPraiseResult, showCommentPraiseResult, showFollowed, deleteComment,
 * showError). init must build the comment list and adapter, then read the intent extras, then
 * start the load, because the request needs dynamic_id and uid and the response fills
 * commentBeanList. The handlers share mutable state: dynamicRelayDetail is null until the first
 * response arrives. The edit box's hint chooses between a new comment and a reply, and cid and
 * to_uid name the reply target.
 */
package com.veltarel.tianshuai.tianshuai.dongtai;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.veltarel.tianshuai.tianshuai.R;
import com.veltarel.tianshuai.tianshuai.adapter.DynamicRelayComment_RVAdapter;
import com.veltarel.tianshuai.tianshuai.anim.LikeAnimator;
import com.veltarel.tianshuai.tianshuai.base.BaseActivity;
import com.veltarel.tianshuai.tianshuai.dongtai.presenter.DynamicRelayDetailPresenter;
import com.veltarel.tianshuai.tianshuai.dongtai.view.DynamicDetailActivity;
import com.veltarel.tianshuai.tianshuai.dongtai.view.DynamicRelayDetailViewImpl;
import com.veltarel.tianshuai.tianshuai.entity.DynamicBean;
import com.veltarel.tianshuai.tianshuai.entity.DynamicPraiseBean;
import com.veltarel.tianshuai.tianshuai.entity.DynamicRelayDetailBean;
import com.veltarel.tianshuai.tianshuai.entity.FollowBean;
import com.veltarel.tianshuai.tianshuai.entity.UserInfoBean;
import com.veltarel.tianshuai.tianshuai.mine.ui.LoginActivity;
import com.veltarel.tianshuai.tianshuai.mine.ui.NewPersonalIndexActivity;
import com.veltarel.tianshuai.tianshuai.util.SPUtils;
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
import java.util.ArrayList;
import java.util.List;

/**
 * Acts as the presenter's view and as the ActionSheet's item listener; the bound views come from
 * R.layout.activity_dynamic_detail_relay.
 */
public class DynamicRelayDetailActivity extends BaseActivity implements DynamicRelayDetailViewImpl, ActionSheet.OnSheetItemClickListener {

    @BindView(R.id.dynamic_detail_attention)
    TextView tvAttention;
    @BindView(R.id.dynamic_detail_recycler)
    RecyclerView mRecyclerView;
    @BindView(R.id.dynamic_detail_send)
    TextView mSend;
    @BindView(R.id.dynamic_detail_edit)
    EditText mEditComment;
    @BindView(R.id.nstScrollView)
    NestedScrollView mScrollView;
    @BindView(R.id.view_loading)
    View mLoadingBackground;
    @BindView(R.id.title_head)
    CircleImageView civTitleHead;
    @BindView(R.id.thing_num)
    TextView thingNum;
    /**
     * Holds up to five praiser avatars and the praise count text; showPraiseUser hides it when
     * nobody has praised, and tapping it opens the full praise list.
     */
    @BindView(R.id.avatars_container)
    LinearLayout avatarsContainer;
    @BindView(R.id.avatar_small_1)
    CircleImageView avatarSmall1;
    @BindView(R.id.dynamic_detail_name)
    TextView tvName;
    @BindView(R.id.dynamic_detail_unit)
    TextView tvUnit;
    @BindView(R.id.dynamic_detail_content)
    TextView tvContent;
    @BindView(R.id.dynamic_detail_content_relay)
    TextView tvContentRelay;
    @BindView(R.id.dynamic_detail_from_name)
    TextView fromName;
    @BindView(R.id.dynamic_detail_praise)
    TextView tvPraise;
    /**
     * Small "+1" label that LikeAnimator animates next to the praise count after a successful
     * praise.
     */
    @BindView(R.id.tv_add_one)
    TextView mTvAddOne;
    @BindView(R.id.dynamic_detail_comment)
    TextView tvComment;
    @BindView(R.id.dynamic_detail_forward)
    TextView tvForward;
    @BindView(R.id.avatar_small_2)
    CircleImageView avatarSmall2;
    @BindView(R.id.avatar_small_3)
    CircleImageView avatarSmall3;
    @BindView(R.id.avatar_small_4)
    CircleImageView avatarSmall4;
    @BindView(R.id.avatar_small_5)
    CircleImageView avatarSmall5;
    @BindView(R.id.dynamic_detail_comment_num)
    TextView mCommentNum;
    @BindView(R.id.dynamic_detail_ninegridview)
    NineGridView mNinegridview;
    /**
     * Block for the original post; tapping it opens DynamicDetailActivity with
     * dynamicRelayDetail.getId().
     */
    @BindView(R.id.ll_former)
    LinearLayout mLlFormer;

    /**
     * Built over commentBeanList itself, so changes made to that list followed by a notify call
     * redraw the rows.
     */
    private DynamicRelayComment_RVAdapter mAdapter;
    private DynamicRelayDetailPresenter mPresenter;
    private AlphaAnimation mHideAnimation;
    private InputMethodManager imm;
    /**
     * Id of this repost from the intent; it is sent with every presenter call, while
     * dynamicRelayDetail.getId() is sent as the original post's id.
     */
    private String dynamic_id;
    /**
     * Shared with mAdapter as the same instance; refills use clear/addAll so the adapter keeps
     * seeing the current data.
     */
    private List<DynamicRelayDetailBean.DataBean.CommentBean> commentBeanList;
    /**
     * Praisers from the loaded detail; showPraiseResult adds or removes the current user's entry
     * and redraws the avatars from it.
     */
    private List<DynamicRelayDetailBean.DataBean.UserThingBean> userThingBeanList;
    /**
     * Comment and row saved by showBottomMenu, so the later action-sheet callback onClick(int)
     * knows what to delete.
     */
    private DynamicRelayDetailBean.DataBean.CommentBean mBean;
    private int mPosition;
    private int dynamic_position;
    /**
     * uid is read once from SPUtils and is "" when logged out; cid is the comment being replied to
     * or deleted; to_uid is the reply target; publisher_uid is the getFormUid() user, who is
     * followed and praised.
     */
    private String uid, cid, to_uid, publisher_uid;
    /**
     * Null until showDynamicRelayDetail runs, and the click handlers that read it expect the load
     * to have finished.
     */
    private DynamicRelayDetailBean.DataBean dynamicRelayDetail;
    /**
     * The current user's praiser entry, built once in initData and appended on a successful praise
     * so their avatar shows without a reload.
     */
    private DynamicRelayDetailBean.DataBean.UserThingBean mUserThingBean;
    private Drawable praise, attention;
    private Dialog bottomDialog;
    /**
     * Post passed in by the caller; it is null when the screen was opened by id only, and the
     * forward action then builds it.
     */
    private DynamicBean.DataBean.DynamicsBean dynamicsBean;
    /**
     * Shared by all five praiser avatars: full disk caching, default-avatar placeholder, centre
     * crop at 100x100.
     */
    private RequestOptions mAvatarOptions;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_dynamic_detail_relay;
    }

    /**
     * The order matters: initRecyclerView creates commentBeanList and mAdapter, and initData sets
     * dynamic_id and uid before initPresenter sends the request that uses them.
     */
    @Override
    protected void init() {
        CustomProgressDialog.showLoading(mContext, "", true);
        // Cancelling the first loading dialog closes the screen rather than leaving it empty with
        // no data.
        CustomProgressDialog.setCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialogInterface) {
                finish();
            }
        });
        initRecyclerView();
        initData();
        initPresenter();
        setListener();

    }

    /**
     * Starts the detail request; the result comes back through showDynamicRelayDetail.
     */
    private void initPresenter() {
        mPresenter = new DynamicRelayDetailPresenter(this);
        mPresenter.getRelayDetail(dynamic_id, uid);
    }

    /**
     * Reads the intent extras and prepares the cached values that later handlers use.
     */
    private void initData() {
        Intent intent = getIntent();
        dynamicsBean = (DynamicBean.DataBean.DynamicsBean) intent.getSerializableExtra("dynamic");
        dynamic_id = intent.getStringExtra("dynamic_id");
        dynamic_position = intent.getIntExtra("dynamic_position", -1); // -1: not opened from the feed

        // Only the presence of the "comment" extra is checked, not its value; it opens the screen
        // with the comment box focused.
        if (intent.getStringExtra("comment") != null) {
            mEditComment.setFocusable(true);
            mEditComment.setFocusableInTouchMode(true);
            mEditComment.requestFocus();
        }
        // Stays "" when nobody is logged in; the login checks elsewhere call UserInfoBean.getUid
        // instead of reading this cached value.
        uid = SPUtils.getString(this, "uid", "");
        praise = getResources().getDrawable(R.mipmap.praise_red_solid);
        attention = getResources().getDrawable(R.drawable.icon_add_32);
        imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
        mAvatarOptions = new RequestOptions()
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .placeholder(R.mipmap.default_avatar)
                .centerCrop()
                .override(100, 100);

        // Filled from the logged-in profile so it can stand in the praiser list right after a
        // praise succeeds.
        mUserThingBean = new DynamicRelayDetailBean.DataBean.UserThingBean();
        mUserThingBean.setId(UserInfoBean.getUid(mContext));
        mUserThingBean.setName(UserInfoBean.getNickName(mContext));
        mUserThingBean.setPhoto(UserInfoBean.getAvatar(mContext));
    }

    /**
     * Fills the whole screen from the first element of the response data, so that element must
     * exist. It then asks the presenter for the follow state and replaces the comment rows.
     */
    @Override
    public void showDynamicRelayDetail(DynamicRelayDetailBean relayDetailBean) {
        dynamicRelayDetail = relayDetailBean.getData().get(0);
        userThingBeanList = relayDetailBean.getData().get(0).getUserThing();

        // An empty photo name loads the bundled default avatar; any other name is appended to the
        // server's user-upload path.
        Glide.with(getApplicationContext())
                .load(dynamicRelayDetail.getRphoto().equals("") ? R.mipmap.default_avatar : "http://www.app-host.example/Public/Home/Uploads/user/" + dynamicRelayDetail.getRphoto().toString())
                .into(civTitleHead);
        tvName.setText(dynamicRelayDetail.getRname());
        tvUnit.setText(dynamicRelayDetail.getU_unit());
        // Empty repost text hides its view; otherwise the stored text is URL-decoded, the reverse
        // of the URLEncoder step used when sending, so "hi+there" shows as "hi there".
        if (dynamicRelayDetail.getRcontent().equals("")) {
            tvContentRelay.setVisibility(View.GONE);
        } else {
            try {
                String rContentDecode = URLDecoder.decode(dynamicRelayDetail.getRcontent(), "UTF-8");
                tvContentRelay.setText(rContentDecode);
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        }
        // If decoding threw, decodeContent stays null and setText(null) shows an empty view.
        if ("".equals(dynamicRelayDetail.getContent())) {
            tvContent.setVisibility(View.GONE);
        } else {
            String decodeContent = null;
            try {
                decodeContent = URLDecoder.decode(dynamicRelayDetail.getContent(), "UTF-8");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
            tvContent.setText(decodeContent);
        }
        fromName.setText("@"+dynamicRelayDetail.getName());
        tvPraise.setText(String.valueOf(dynamicRelayDetail.getThing()));
        // An is_thing of 1 means the current user already praised. setCompoundDrawables draws
        // nothing unless bounds were set, so they are set to the drawable's own minimum size
        // first.
        if (dynamicRelayDetail.getIs_thing() == 1) {
            praise.setBounds(0, 0, praise.getMinimumWidth(), praise.getMinimumHeight());
            tvPraise.setCompoundDrawables(praise, null, null, null);
        }
        tvComment.setText(String.valueOf(dynamicRelayDetail.getComment_relay()));
        tvForward.setText(dynamicRelayDetail.getRelay());
        showPraiseUser(userThingBeanList);
        // Header line with the server's comment count, for example "全部12条评论" for 12.
        mCommentNum.setText("全部" + dynamicRelayDetail.getComment_relay() + "条评论");

        //设置ninegridview的图片
        List<DynamicRelayDetailBean.DataBean.PicnameBean> pic = dynamicRelayDetail.getPicname();
        // The grid is filled only when there are pictures. Each picture uses the same URL for
        // thumbnail and preview, and its width and height come as strings that Integer.parseInt
        // turns into the view size.
        if (pic != null && pic.size() > 0) {
            ArrayList<ImageInfo> imageInfos = new ArrayList<>();
            for (DynamicRelayDetailBean.DataBean.PicnameBean picBean : pic) {
                String url = "http://www.app-host.example/Public/Home/Uploads/dynamics/" + picBean.getPicname();
                ImageInfo imageInfo = new ImageInfo();
                imageInfo.setThumbnailUrl(url);
                imageInfo.setBigImageUrl(url);
                imageInfo.setImageViewHeight(Integer.parseInt(picBean.getHeight()));
                imageInfo.setImageViewWidth(Integer.parseInt(picBean.getWidth()));
                imageInfos.add(imageInfo);
            }
            NineGridViewClickAdapter adapter = new NineGridViewClickAdapter(mContext, imageInfos);
            mNinegridview.setAdapter(adapter);
        }
        // A reply sent before any comment is tapped goes to this user; tapping a comment later
        // points to_uid at that comment's author.
        to_uid = dynamicRelayDetail.getFormUid();
        publisher_uid = dynamicRelayDetail.getFormUid();
        // The answer arrives in showFollowed, which sets the follow button text and icon.
        mPresenter.isFollowed(uid, publisher_uid);
        // The follow button is hidden when the viewer is the getFormUid() user.
        if (dynamicRelayDetail.getFormUid().equals(uid)) {
            tvAttention.setVisibility(View.GONE);
        }
        // Replaces the count set above with the size of the returned comment list, so the button
        // matches the rows shown below.
        tvComment.setText("" + dynamicRelayDetail.getComment().size());

        List<DynamicRelayDetailBean.DataBean.CommentBean> commentBeen = dynamicRelayDetail.getComment();
        // Clear and refill in place rather than reassigning, so mAdapter keeps the same list.
        commentBeanList.clear();
        commentBeanList.addAll(commentBeen);
        mAdapter.notifyDataSetChanged();
    }

    /**
     * Sets up the comment list and wires the adapter's click callbacks.
     */
    private void initRecyclerView() {
        commentBeanList = new ArrayList<>();
        LinearLayoutManager manager = new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false);
        mRecyclerView.setLayoutManager(manager);
        // Nested scrolling is off so the list scrolls as part of the outer NestedScrollView.
        mRecyclerView.setNestedScrollingEnabled(false);
        // A zero change duration stops notifyItemChanged from cross-fading a row when a comment's
        // praise state updates.
        mRecyclerView.getItemAnimator().setChangeDuration(0);
        mAdapter = new DynamicRelayComment_RVAdapter(mContext, commentBeanList);
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemViewClickListener(new DynamicRelayComment_RVAdapter.OnItemViewClickListener() {
            @Override
            public void onItemViewClick(View view, int position) {
                switch (view.getId()) {
                    //点击头像
                    case R.id.dynamic_comment_ll_head:
                        // Each sub-view case clears the whole-row listener and only the default
                        // branch installs it, so a row tap starts a reply only after a click that
                        // reached the default branch.
                        mAdapter.setOnItemClickListener(null);
                        Intent intent = new Intent(mContext, NewPersonalIndexActivity.class);
                        intent.putExtra("uid", commentBeanList.get(position).getUid());
                        startActivity(intent);
                        break;
                    //点赞
                    case R.id.dynamic_comment_praise:
                        mAdapter.setOnItemClickListener(null);
                        // Logged-out users go to the login screen instead of sending the praise.
                        if (TextUtils.isEmpty(UserInfoBean.getUid(mContext))) {
                            startActivity(new Intent(mContext, LoginActivity.class));
                        } else {
                            // The row position goes to the presenter and comes back in
                            // showCommentPraiseResult, which updates that row only.
                            mPresenter.praiseComment(uid, commentBeanList.get(position).getId(),
                                    dynamicRelayDetail.getId(), commentBeanList.get(position).getUid(),
                                    dynamic_id, position);
                        }
                        break;
                    //评论更多
                    case R.id.dynamic_comment_more:
                        mAdapter.setOnItemClickListener(null);
                        // cid is saved first so showBottomDialog's delete uses this comment. The
                        // menu opens only for the user's own comment while logged in.
                        cid = commentBeanList.get(position).getId();
                        if (commentBeanList.get(position).getUid().equals(uid) && !TextUtils.isEmpty(UserInfoBean.getUid(mContext))) {
                            showBottomDialog(position);
                        }
                        break;
                    default:
                        // Puts the screen into reply mode: it shows the keyboard, focuses the box,
                        // sets the hint to "回复" plus the author's name, and saves the comment id
                        // and author id for addReply.
                        mAdapter.setOnItemClickListener(new DynamicRelayComment_RVAdapter.OnItemClickListener() {
                            @Override
                            public void onItemClick(View view, int position) {
                                if (TextUtils.isEmpty(UserInfoBean.getUid(mContext))) {
                                    startActivity(new Intent(mContext, LoginActivity.class));
                                    return;
                                }
                                imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
                                mEditComment.setFocusable(true);
                                mEditComment.setFocusableInTouchMode(true);
                                mEditComment.requestFocus();
                                // Any hint other than "说几句" makes the send button post a reply
                                // instead of a comment.
                                mEditComment.setHint("回复" + commentBeanList.get(position).getName());
                                cid = commentBeanList.get(position).getId();

                                to_uid = commentBeanList.get(position).getUid();
                            }
                        });
                }
            }

            // The adapter's more-button callback passes the row's bean so showBottomMenu can keep
            // it for deletion.
            @Override
            public void onMoreClick(View view, int position, DynamicRelayDetailBean.DataBean.CommentBean bean) {
                showBottomMenu(mContext, position, bean);
            }
        });

        // position indexes the comment, itemposition a reply inside it; textPosition 1 opens the
        // reply sender's profile (getFormUid) and 2 the receiver's (getToUid). Other values do
        // nothing.
        mAdapter.setOnTextClickListener(new DynamicRelayComment_RVAdapter.OnTextClickListener() {
            @Override
            public void onTextClick(View view, int position, int itemposition, int textPosition) {
                switch (textPosition) {
                    //点击回复者
                    case 1:
                        Intent intent = new Intent();
                        intent.setClass(mContext, NewPersonalIndexActivity.class);
                        intent.putExtra("uid", commentBeanList.get(position).getReply().get(itemposition).getFormUid());
                        mContext.startActivity(intent);
                        break;
                    //点击被回复者
                    case 2:
                        Intent intent2 = new Intent();
                        intent2.setClass(mContext, NewPersonalIndexActivity.class);
                        intent2.putExtra("uid", commentBeanList.get(position).getReply().get(itemposition).getToUid());
                        mContext.startActivity(intent2);
                }
            }
        });

        // Opens the reply thread of one comment, passing the whole comment as a Serializable plus
        // its row position.
        mAdapter.setOnChildItemClickListener(new DynamicRelayComment_RVAdapter.OnChildItemClickListener() {
            @Override
            public void onChildItemClick(View view, int position, int childPosition) {
                Intent intent = new Intent();
                intent.setClass(mContext, CommentRelayReplyActivity.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable("reply", (Serializable) commentBeanList.get(position));
                intent.putExtra("position", position);
                intent.putExtras(bundle);
                startActivity(intent);
            }
        });
    }

    /**
     * Saves the row and bean for onClick(int), then shows a one-item delete sheet, but only when
     * the comment is the current user's; otherwise nothing opens.
     */
    private void showBottomMenu(Context context, int position, DynamicRelayDetailBean.DataBean.CommentBean bean) {
        mPosition = position;
        mBean = bean;
        ActionSheet actionSheet = new ActionSheet(context);
        if (mBean.getUid().equals(uid)) {
            actionSheet.builder()
                    .setCancelable(true)
                    .setCanceledOnTouchOutside(true)
                    .addSheetItem("删除", ActionSheet.SheetItemColor.Blue, this)
                    .show();
        }
    }

    /**
     * Bottom sheet with delete and cancel buttons. Delete dismisses the sheet and asks for
     * confirmation, then sends deleteComment with the cid saved by the caller; the removal reaches
     * deleteComment(int).
     */
    private void showBottomDialog(final int position) {
        bottomDialog = new Dialog(mContext, R.style.BottomDialog);
        View contentView = LayoutInflater.from(mContext).inflate(R.layout.dialog_my_dynamic, null);
        TextView delete = (TextView) contentView.findViewById(R.id.bottom_dialog_delete);
        TextView cancel = (TextView) contentView.findViewById(R.id.bottom_dialog_cancel);
        delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                bottomDialog.dismiss();
                AlertDialog.Builder confirmDialog = new AlertDialog.Builder(mContext);
                confirmDialog.setMessage("确定要删除这条回复么？");
                confirmDialog.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        // position is the row captured when the sheet opened; dynamic_position is
                        // passed along so the presenter can report which feed row changed.
                        mPresenter.deleteComment(uid, cid, dynamic_id, position, dynamic_position);
                    }
                });
                confirmDialog.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {

                    }
                });
                confirmDialog.show();
            }
        });
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                bottomDialog.dismiss();
            }
        });
        // A dialog window cannot be shown for an activity that is finishing, so the show is
        // skipped then.
        if (!this.isFinishing()) {
            bottomDialog.show();
        }

        // Stretches the content to the full screen width and pins the window to the bottom with
        // the sheet's animation.
        bottomDialog.setContentView(contentView);
        ViewGroup.LayoutParams layoutParams = contentView.getLayoutParams();
        layoutParams.width = getResources().getDisplayMetrics().widthPixels;
        contentView.setLayoutParams(layoutParams);
        bottomDialog.getWindow().setGravity(Gravity.BOTTOM);
        bottomDialog.getWindow().setWindowAnimations(R.style.BottomDialog_Animation);
        bottomDialog.setCanceledOnTouchOutside(true);
    }

    /**
     * Handles the clicks on the fixed views. Every action that writes data first sends logged-out
     * users to login, and the handlers that read dynamicRelayDetail expect the detail to be
     * loaded.
     */
    @OnClick({R.id.dynamic_detail_attention, R.id.title_iv_back, R.id.ll_former,
            R.id.dynamic_detail_comment, R.id.dynamic_detail_forward, R.id.dynamic_detail_from_name,
            R.id.dynamic_detail_send, R.id.dynamic_detail_praise})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.title_iv_back:
                finish();
                break;
            case R.id.dynamic_detail_attention:
                if (TextUtils.isEmpty(UserInfoBean.getUid(mContext))) {
                    startActivity(new Intent(mContext, LoginActivity.class));
                } else {
                    // Follows or unfollows the header user; the new state arrives in showFollowed.
                    mPresenter.setFollowed(uid, publisher_uid);
                }
                break;
            case R.id.dynamic_detail_comment:
                if (TextUtils.isEmpty(UserInfoBean.getUid(mContext))) {
                    startActivity(new Intent(mContext, LoginActivity.class));
                } else {
                    // Shows the keyboard and focuses the box in comment mode, since the hint is
                    // left as it is.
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
                    if (dynamicsBean == null) { // opened by id alone (notices)
                        // Only id, uid, name and content are copied, which is what the forward
                        // screen receives from this path.
                        dynamicsBean = new DynamicBean.DataBean.DynamicsBean();
                        dynamicsBean.setId(dynamicRelayDetail.getId());
                        dynamicsBean.setUid(dynamicRelayDetail.getUid());
                        dynamicsBean.setName(dynamicRelayDetail.getName());
                        dynamicsBean.setContent(dynamicRelayDetail.getContent());
                    }
                    forward_bundle.putSerializable("dynamic", dynamicsBean);
                    forward_intent.putExtras(forward_bundle);
                    startActivity(forward_intent);
                }
                break;
            case R.id.dynamic_detail_from_name:
                Intent intent = new Intent(mContext, NewPersonalIndexActivity.class);
                // The "@name" label opens the profile from getUid(), while the header avatar uses
                // getFormUid().
                intent.putExtra("uid", dynamicRelayDetail.getUid());
                startActivity(intent);
                break;
            case R.id.dynamic_detail_praise:
                if (TextUtils.isEmpty(UserInfoBean.getUid(mContext))) {
                    startActivity(new Intent(mContext, LoginActivity.class));
                } else {
                    // The count and the like or unlike result come back in showPraiseResult.
                    mPresenter.addPraise(uid, dynamic_id, dynamicRelayDetail.getId(), publisher_uid, dynamic_position);
                }
                break;
            case R.id.ll_former:
                Intent former_intent = new Intent();
                former_intent.setClass(mContext, DynamicDetailActivity.class);
                former_intent.putExtra("dynamic_id", dynamicRelayDetail.getId());
                startActivity(former_intent);
                break;
            case R.id.dynamic_detail_send:
                // Sends only when the text is not blank after trimming; the hint then decides
                // between a new comment and a reply.
                if (!TextUtils.isEmpty(mEditComment.getText()) && !"".equals(mEditComment.getText().toString().trim())) {

                    //发表评论
                    if (mEditComment.getHint().equals("说几句")) {
                        // The default hint means comment mode. Text is trimmed and URL-encoded to
                        // match the decode on display, so "a b" is sent as "a+b"; a failed encode
                        // would send null.
                        String content = mEditComment.getText().toString().trim();
                        String contentUTF8 = null;
                        try {
                            contentUTF8 = URLEncoder.encode(content, "UTF-8");
                        } catch (UnsupportedEncodingException e) {
                            e.printStackTrace();
                        }
                        mPresenter.addComment(dynamic_id, uid, dynamicRelayDetail.getId(), publisher_uid, contentUTF8, dynamic_position);
                        // After sending, the keyboard is hidden and the box cleared; clearing it
                        // also greys the send button through the TextWatcher.
                        if (imm != null) {
                            imm.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
                        }
                        mEditComment.clearFocus();
                        mEditComment.setText("");
                    } else {
                        //发表回复
                        String content = mEditComment.getText().toString().trim();
                        // Reply mode, set by tapping a comment row: it uses the cid and to_uid
                        // saved then, encoded the same way as a comment.
                        String contentUTF8 = null;
                        try {
                            contentUTF8 = URLEncoder.encode(content, "UTF-8");
                        } catch (UnsupportedEncodingException e) {
                            e.printStackTrace();
                        }
                        mPresenter.addReply(dynamic_id, cid, uid, to_uid, contentUTF8, to_uid);
                        imm.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
                        mEditComment.clearFocus();
                        mEditComment.setText("");
                    }
                }
                break;
        }
    }

    private void setListener() {
        CustomProgressDialog.setListener(new CustomProgressDialog.OnDismiss() {
            @Override
            public void onDismissListener() {
                // When the loading dialog is dismissed, the full-screen loading cover fades out
                // over 888 ms.
                setHideAnimation(mLoadingBackground, 888);
            }
        });

        // Any touch on the scroll area returns the box to comment mode: unfocused, hint "说几句",
        // keyboard hidden. Returning false lets the scroll still happen.
        mScrollView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                mEditComment.setFocusable(false);
                mEditComment.setHint("说几句");
                imm.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
                return false;
            }
        });

        // Touching the box sends logged-out users to login; otherwise it restores focusability
        // that the scroll listener removed. It returns false so the EditText still handles the
        // touch.
        mEditComment.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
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

        // Send starts disabled and only the TextWatcher below enables it.
        mSend.setClickable(false);

        mEditComment.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Enabled only for non-blank text: "  " counts as empty, so the button stays grey
                // and unclickable.
                if (s.length() > 0 && !"".equals(s.toString().trim())) {
                    mSend.setBackgroundResource(R.drawable.publish_blue);
                    mSend.setClickable(true);
                } else {
                    mSend.setBackgroundResource(R.drawable.publish_gray);
                    mSend.setClickable(false);
                }
            }
        });

        // The header avatar opens the getFormUid() user's profile, the same user who is followed
        // and praised.
        civTitleHead.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(mContext, NewPersonalIndexActivity.class);
                intent.putExtra("uid", dynamicRelayDetail.getFormUid());
                startActivity(intent);
            }
        });

        // Sends the whole loaded detail to the praise list, with "dynamic_relay" telling that
        // screen which kind of object it received.
        avatarsContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(mContext, PraiseDetailActivity.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable("dynamicDetail", dynamicRelayDetail);
                intent.putExtra("from_activity", "dynamic_relay");
                intent.putExtras(bundle);
                startActivity(intent);
            }
        });

        // Each small avatar opens the praiser at its index; showPraiseUser makes avatar n visible
        // only when the list has more than n entries, so the index exists when it can be tapped.
        avatarSmall1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(mContext, NewPersonalIndexActivity.class);
                intent.putExtra("uid", userThingBeanList.get(0).getId());
                startActivity(intent);
            }
        });

        avatarSmall2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(mContext, NewPersonalIndexActivity.class);
                intent.putExtra("uid", userThingBeanList.get(1).getId());
                startActivity(intent);
            }
        });

        avatarSmall3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(mContext, NewPersonalIndexActivity.class);
                intent.putExtra("uid", userThingBeanList.get(2).getId());
                startActivity(intent);
            }
        });

        avatarSmall4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(mContext, NewPersonalIndexActivity.class);
                intent.putExtra("uid", userThingBeanList.get(3).getId());
                startActivity(intent);
            }
        });

        avatarSmall5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(mContext, NewPersonalIndexActivity.class);
                intent.putExtra("uid", userThingBeanList.get(4).getId());
                startActivity(intent);
            }
        });
    }

    /**
     * Fades a view from opaque to clear and sets it to GONE at the end so it stops taking touches.
     * A null view or a negative duration does nothing, and a running fade is cancelled before the
     * new one starts.
     */
    private void setHideAnimation(final View view, int duration) {
        if (null == view || duration < 0) {
            return;
        }

        if (null != mHideAnimation) {
            mHideAnimation.cancel();
        }

        mHideAnimation = new AlphaAnimation(1.0f, 0.0f);
        mHideAnimation.setDuration(duration);
        // fillAfter keeps the view transparent between the end of the fade and the visibility
        // change.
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
     * Only redraws; the data must already be changed in commentBeanList.
     */
    @Override
    public void refreshComment() {
        mAdapter.notifyDataSetChanged();
    }

    /**
     * Code 200 means the post is now praised and 201 means the praise was removed; the count shown
     * comes from the server in both cases. getData() is read before the code check, so it must be
     * present for any code.
     */
    @Override
    public void showPraiseResult(DynamicPraiseBean praiseBean) {
        String count = String.valueOf(praiseBean.getData().getCount());
        if (praiseBean.getCode() == 200) {
            LikeAnimator.thumbAnimator(mContext, tvPraise);
            LikeAnimator.addOneTextAnimator(mContext, mTvAddOne);
            tvPraise.setText(count);
            // Adds the current user's entry built in initData, so their avatar joins the row.
            userThingBeanList.add(mUserThingBean);
            showPraiseUser(userThingBeanList);
        } else if (praiseBean.getCode() == 201) {
            LikeAnimator.disLikeAnimator(mContext, tvPraise);
            tvPraise.setText(count);
            DynamicRelayDetailBean.DataBean.UserThingBean userThingBeanDel = new DynamicRelayDetailBean.DataBean.UserThingBean();
            // The loop keeps the last entry whose id matches the logged-in uid. If none matches,
            // the empty placeholder bean is what gets passed to remove.
            for (DynamicRelayDetailBean.DataBean.UserThingBean userThingBean : userThingBeanList) {
                if (TextUtils.equals(userThingBean.getId(), UserInfoBean.getUid(mContext))) {
                    userThingBeanDel = userThingBean;
                }
            }
            userThingBeanList.remove(userThingBeanDel);
            showPraiseUser(userThingBeanList);
        }
    }

    /**
     * Hides all five avatars, then shows and loads one per entry for indexes 0 to 4; entries
     * beyond five only count. For example, 7 praisers show five avatars and "等7人觉得很赞", and 3 show
     * three and "3人觉得很赞". A null or empty list hides the whole row.
     */
    private void showPraiseUser(List<DynamicRelayDetailBean.DataBean.UserThingBean> userThingBeanList) {
        if (userThingBeanList != null && userThingBeanList.size() > 0) {
            avatarsContainer.setVisibility(View.VISIBLE);
            avatarSmall1.setVisibility(View.GONE);
            avatarSmall2.setVisibility(View.GONE);
            avatarSmall3.setVisibility(View.GONE);
            avatarSmall4.setVisibility(View.GONE);
            avatarSmall5.setVisibility(View.GONE);
            for (int i = 0; i < userThingBeanList.size(); i++) {
                switch (i) {
                    case 0:
                        avatarSmall1.setVisibility(View.VISIBLE);
                        Glide.with(getApplicationContext())
                                .load(TextUtils.isEmpty(userThingBeanList.get(i).getPhoto()) ? R.mipmap.default_avatar : "http://www.app-host.example/Public/Home/Uploads/user/" + userThingBeanList.get(i).getPhoto())
                                .apply(mAvatarOptions)
                                .into(avatarSmall1);
                        break;
                    case 1:
                        avatarSmall2.setVisibility(View.VISIBLE);
                        Glide.with(getApplicationContext())
                                .load(TextUtils.isEmpty(userThingBeanList.get(i).getPhoto()) ? R.mipmap.default_avatar : "http://www.app-host.example/Public/Home/Uploads/user/" + userThingBeanList.get(i).getPhoto())
                                .apply(mAvatarOptions)
                                .into(avatarSmall2);
                        break;
                    case 2:
                        avatarSmall3.setVisibility(View.VISIBLE);
                        Glide.with(getApplicationContext())
                                .load(TextUtils.isEmpty(userThingBeanList.get(i).getPhoto()) ? R.mipmap.default_avatar : "http://www.app-host.example/Public/Home/Uploads/user/" + userThingBeanList.get(i).getPhoto())
                                .apply(mAvatarOptions)
                                .into(avatarSmall3);
                        break;
                    case 3:
                        avatarSmall4.setVisibility(View.VISIBLE);
                        Glide.with(getApplicationContext())
                                .load(TextUtils.isEmpty(userThingBeanList.get(i).getPhoto()) ? R.mipmap.default_avatar : "http://www.app-host.example/Public/Home/Uploads/user/" + userThingBeanList.get(i).getPhoto())
                                .apply(mAvatarOptions)
                                .into(avatarSmall4);
                        break;
                    case 4:
                        avatarSmall5.setVisibility(View.VISIBLE);
                        Glide.with(getApplicationContext())
                                .load(TextUtils.isEmpty(userThingBeanList.get(i).getPhoto()) ? R.mipmap.default_avatar : "http://www.app-host.example/Public/Home/Uploads/user/" + userThingBeanList.get(i).getPhoto())
                                .apply(mAvatarOptions)
                                .into(avatarSmall5);
                        break;
                    default:
                        break;
                }
            }
            if (userThingBeanList.size() > 5) {
                thingNum.setText("等" + userThingBeanList.size() + "人觉得很赞");
            } else {
                thingNum.setText(userThingBeanList.size() + "人觉得很赞");
            }
        } else {
            avatarsContainer.setVisibility(View.GONE);
        }
    }

    /**
     * removeItem drops the row from the adapter's data and notifyItemRemoved animates it. Rows
     * after it shift up, so positions saved earlier for them no longer match.
     */
    @Override
    public void deleteComment(int position) {
        mAdapter.removeItem(position);
        mAdapter.notifyItemRemoved(position);
    }

    @Override
    public void deleteReply(int position, int childPosition) {
    }

    /**
     * Code 0 is a load failure, 1 comment, 2 reply, 3 praise, 4 comment delete and 5 reply delete;
     * any other code shows no toast.
     */
    @Override
    public void showError(int errorType) {
        switch (errorType) {
            case 0:
                mToast.showToast(mContext, "加载数据失败");
                break;
            case 1:
                mToast.showToast(mContext, "评论失败");
                break;
            case 2:
                mToast.showToast(mContext, "回复失败");
                break;
            case 3:
                mToast.showToast(mContext, "点赞失败");
                break;
            case 4:
                mToast.showToast(mContext, "评论删除失败");
                break;
            case 5:
                mToast.showToast(mContext, "删除回复失败");
                break;
        }
    }

    @Override
    public void showProgress() {
        // The boolean is passed to CustomProgressDialog as it is in init; the cancel listener set
        // there closes the screen.
        CustomProgressDialog.showLoading(mContext, "请稍后，正在努力加载...", true);
    }

    @Override
    public void hideProgress() {
        CustomProgressDialog.stopLoading();
    }

    /**
     * Always stores the returned count on the row. Code 200 marks it praised and 201 unpraised,
     * and any other code leaves the flag unchanged. Only that row is redrawn.
     */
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

    /**
     * Code 0 shows "关注" with the plus icon and code 1 shows "已关注" with no icon; any other code
     * leaves the button unchanged.
     */
    @Override
    public void showFollowed(FollowBean followBean) {
        if (followBean.getCode() == 0) {
            tvAttention.setText("关注");
            tvAttention.setCompoundDrawablesWithIntrinsicBounds(attention, null, null, null);
        } else if (followBean.getCode() == 1) {
            tvAttention.setText("已关注");
            tvAttention.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
        }
    }

    /**
     * The action sheet reports its item here; only case 1, the delete item from showBottomMenu, is
     * handled, behind a confirmation dialog.
     */
    @Override
    public void onClick(int which) {
        switch (which) {
            case 1:
                final CustomDialog dialog = new CustomDialog(mContext, R.style.dialog,
                        "确定要删除这条评论么？",
                        new CustomDialog.OnCloseListener() {
                            @Override
                            public void onClick(Dialog dialog, boolean confirm) {
                                if (confirm) {
                                    // mPosition and mBean were saved by showBottomMenu before
                                    // this sheet opened; cid stays the comment a reply goes to.
                                    mPresenter.deleteComment(uid, mBean.getId(), dynamic_id, mPosition, dynamic_position);
                                    // Both confirm and cancel dismiss the dialog; the delete
                                    // result reaches deleteComment(int) and errors reach
                                    // showError.
                                    dialog.dismiss();
                                } else {
                                    dialog.dismiss();
                                }
                            }
                        }).setTitle("提示");
                dialog.setCanceledOnTouchOutside(true);
                dialog.show();
                break;
        }
    }
}
