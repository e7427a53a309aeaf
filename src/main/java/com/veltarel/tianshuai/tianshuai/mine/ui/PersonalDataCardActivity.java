/*
 * Shows another user's profile card. The activity reads a uid from its launching intent, asks the
 * presenter for that user's data, and fills the avatar, text fields and up to five dynamic
 * pictures when the presenter calls back. Loading runs as two chained requests: onRequestSuccess
 * ends by asking the presenter whether the two users are friends, and the isFriend callback then
 * sets which buttons show and closes the loading dialog. The isFriend flag is shared by initView,
 * showMenu and onClick, so the menu and its delete action follow the last friendship answer.
 * Deleting goes from the toolbar menu through the action sheet to the presenter, whose result
 * resets the flag.
 */
package com.veltarel.tianshuai.tianshuai.mine.ui;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import cn.bingoogolapple.bgabanner.BGAOnNoDoubleClickListener;

import com.veltarel.tianshuai.tianshuai.R;
import com.veltarel.tianshuai.tianshuai.activity.RequestAddFriendActivity;
import com.veltarel.tianshuai.tianshuai.base.BaseActivity;
import com.veltarel.tianshuai.tianshuai.easeui.EaseChatActivity;
import com.veltarel.tianshuai.tianshuai.entity.CommonBean;
import com.veltarel.tianshuai.tianshuai.entity.PersonalDataCardBean;
import com.veltarel.tianshuai.tianshuai.entity.UserInfoBean;
import com.veltarel.tianshuai.tianshuai.mine.presenter.PersonalDataCardPresenter;
import com.veltarel.tianshuai.tianshuai.mine.view.PersonalDataCardViewImpl;
import com.veltarel.tianshuai.tianshuai.util.SPUtils;
import com.veltarel.tianshuai.tianshuai.widget.ActionSheet;
import com.veltarel.tianshuai.tianshuai.widget.CircleImageView;
import com.veltarel.tianshuai.tianshuai.widget.CustomProgressDialog;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.List;

public class PersonalDataCardActivity extends BaseActivity implements PersonalDataCardViewImpl, ActionSheet.OnSheetItemClickListener {


    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.toolbar_iv_back)
    ImageView mToolbarIvBack;
    @BindView(R.id.toolbar_tv_title)
    TextView mToolbarTvTitle;
    @BindView(R.id.toolbar_btn_menu)
    TextView mToolbarMenu;
    @BindView(R.id.civ_user_avatar)
    CircleImageView mCivUserAvatar;
    @BindView(R.id.tv_user_nickname)
    TextView mTvUserNickname;
    @BindView(R.id.iv_dynamic_pic_1)
    ImageView mIvDynamicPic1;
    @BindView(R.id.iv_dynamic_pic_2)
    ImageView mIvDynamicPic2;
    @BindView(R.id.iv_dynamic_pic_3)
    ImageView mIvDynamicPic3;
    @BindView(R.id.iv_dynamic_pic_4)
    ImageView mIvDynamicPic4;
    @BindView(R.id.iv_dynamic_pic_5)
    ImageView mIvDynamicPic5;
    @BindView(R.id.tv_user_number)
    TextView mTvUserNumber;
    @BindView(R.id.tv_user_phone)
    TextView mTvUserPhone;
    @BindView(R.id.tv_user_email)
    TextView mTvUserEmail;
    @BindView(R.id.tv_user_university)
    TextView mTvUserUniversity;
    @BindView(R.id.btn_add_contact)
    TextView mBtnAddContact;
    @BindView(R.id.btn_start_chat)
    TextView mBtnStartChat;
    @BindView(R.id.tv_user_sign)
    TextView mTvUserSign;
    @BindView(R.id.ll_dynamic)
    LinearLayout mDynamicContainer;

    private Unbinder mUnbinder;
    private PersonalDataCardPresenter mPresenter;
    /**
     * Set from the first entry of the response's user list; it stays null until a load succeeds,
     * and the chat button checks it before doing anything.
     */
    private PersonalDataCardBean.DataBean.UserInfoBean mUserInfo;
    private Context mContext;
    /**
     * The five picture views in display order, so index i of the response's picture list is drawn
     * into view i.
     */
    private List<ImageView> mImageViews;
    /**
     * Uid of the profile being shown, read from the intent extra "uid"; it is passed on to every
     * screen opened from here and to both friend requests.
     */
    private String toUid;
    /**
     * False until the friendship callback arrives, so before that the menu would offer the
     * non-friend item.
     */
    private boolean isFriend;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_personal_data_card;
    }

    @Override
    protected void init() {
        // Binding must come first: the view fields are null until then, and the list below and the
        // toolbar setup both read them.
        mUnbinder = ButterKnife.bind(this);
        mContext = this;
        toUid = getIntent().getStringExtra("uid");
        mImageViews = new ArrayList<>();
        mImageViews.add(mIvDynamicPic1);
        mImageViews.add(mIvDynamicPic2);
        mImageViews.add(mIvDynamicPic3);
        mImageViews.add(mIvDynamicPic4);
        mImageViews.add(mIvDynamicPic5);
        initToolbar();
        // Starts the first request; the profile contents and button states are set later from its
        // callbacks.
        initPresenter();
        initListener();
    }

    private void initToolbar() {
        mToolbarIvBack.setVisibility(View.VISIBLE);
        mToolbarIvBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        mToolbarTvTitle.setText("详细资料");
    }

    /**
     * Picks one of three button states: a friend gets chat and menu, the user's own profile hides
     * all three, and anyone else gets only add-contact. If getUid yields null the equals call
     * throws, the catch prints it and the visibilities keep their current values; the loading
     * dialog is closed either way.
     */
    private void initView() {
        try {
            if (isFriend) {
                //已是好友

                mBtnStartChat.setVisibility(View.VISIBLE);
                mToolbarMenu.setVisibility(View.VISIBLE);
                mBtnAddContact.setVisibility(View.GONE);
            } else if (UserInfoBean.getUid(mContext).equals(toUid)) {
                //是自己

                mBtnStartChat.setVisibility(View.GONE);
                mBtnAddContact.setVisibility(View.GONE);
                mToolbarMenu.setVisibility(View.GONE);
            } else {
                //非好友

                mBtnStartChat.setVisibility(View.GONE);
                mBtnAddContact.setVisibility(View.VISIBLE);
                mToolbarMenu.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        CustomProgressDialog.stopLoading();
    }

    private void initPresenter() {
        mPresenter = new PersonalDataCardPresenter(this);
        mPresenter.getPersonalInfoBean(toUid);
    }

    private void initListener() {
        mDynamicContainer.setOnClickListener(new BGAOnNoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                // Tapping the picture row opens the user's full personal page for the same uid.
                Intent intent = new Intent(mContext, NewPersonalIndexActivity.class);
                intent.putExtra("uid", toUid);
                startActivity(intent);
            }
        });

        mToolbarMenu.setOnClickListener(new BGAOnNoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                showMenu();
            }
        });

        mBtnStartChat.setOnClickListener(new BGAOnNoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                // Does nothing until a profile has loaded, since the nickname comes from
                // mUserInfo. The avatar is read from shared preferences under "avatar" plus the
                // uid, so uid 42 reads key "avatar42", falling back to "1.jpg".
                if (mUserInfo != null) {
                    String toAvatar = SPUtils.getString(mContext, "avatar" + toUid, "1.jpg");
                    Intent intent = new Intent(mContext, EaseChatActivity.class);
                    intent.putExtra("userId", toUid);
                    intent.putExtra("toAvatar", toAvatar);
                    intent.putExtra("userNickname", mUserInfo.getName());
                    intent.putExtra("chatType", 1);
                    startActivity(intent);
                }
            }
        });

        mBtnAddContact.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, RequestAddFriendActivity.class);
                intent.putExtra("uid", toUid);
                // The nickname is taken from the text view, so it is whatever that view shows at
                // tap time, which is the loaded name after a successful request.
                intent.putExtra("nickname", mTvUserNickname.getText().toString());
                startActivity(intent);
            }
        });
    }

    /**
     * Builds a one-item sheet chosen by isFriend; either item reports back to onClick in this
     * activity.
     */
    private void showMenu() {
        ActionSheet actionSheet = new ActionSheet(mContext);
        if (isFriend) {
            actionSheet.builder().setCancelable(true).setCanceledOnTouchOutside(true).
                    addSheetItem("删除", ActionSheet.SheetItemColor.Blue,
                    this).show();
        } else {
            actionSheet.builder().setCancelable(true).setCanceledOnTouchOutside(true).
                    addSheetItem("屏蔽", ActionSheet.SheetItemColor.Blue,
                            this).show();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unbinding nulls every bound view field, so code that runs after this must not touch
        // them.
        mUnbinder.unbind();
    }

    @Override
    public void showProgress() {
        CustomProgressDialog.showLoading(mContext, "正在请求，请稍后...", true);
    }

    @Override
    public void hideProgress() {
        CustomProgressDialog.stopLoading();
    }

    @Override
    public void onRequestSuccess(PersonalDataCardBean bean) {
        PersonalDataCardBean.DataBean data = bean.getData();

        try {
            // If the list is empty or missing, the exception is swallowed and mUserInfo keeps its
            // earlier value, which is null on the first load, and the card is then left unfilled.
            mUserInfo = (PersonalDataCardBean.DataBean.UserInfoBean) data.getUserinfor().get(0);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Without user info nothing is filled and the friendship request is never sent, so the
        // dialog is closed here instead of in initView.
        if (mUserInfo == null) {
            CustomProgressDialog.stopLoading();
            return;
        }
        String photo = mUserInfo.getPhoto();
        mTvUserNickname.setText(mUserInfo.getName());
        //设置头像
        RequestOptions requestOptions = new RequestOptions()
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .centerCrop()
                .override(350, 350);

        // An empty photo name shows the bundled default avatar instead of a server image.
        Glide.with(mContext.getApplicationContext())
                .load(TextUtils.isEmpty(photo) ? R.mipmap.default_avatar : "http://www.sample-host.example/Public/Home/Uploads/user/" + photo)
                .apply(requestOptions)
                .into(mCivUserAvatar);

        mTvUserUniversity.setText(mUserInfo.getUnit());
        mTvUserSign.setText(mUserInfo.getSign());
        mTvUserNumber.setText(MessageFormat.format("ID:{0}", mUserInfo.getId()));
        mTvUserEmail.setText(mUserInfo.getEmail());
        mTvUserPhone.setText(mUserInfo.getTel());


        //设置图片
        List<PersonalDataCardBean.DataBean.PicBean> pic = data.getPic();
        RequestOptions dynamicOptions = new RequestOptions()
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .centerCrop()
                .override(400, 400);


        // Fills at most five views; with three pictures only the first three views get images and
        // the other two keep whatever they had.
        for (int i = 0; i < pic.size() && i < 5; i++) {
            PersonalDataCardBean.DataBean.PicBean picBean = pic.get(i);
            String picName = picBean.getPicname();

            Glide.with(mContext.getApplicationContext())
                    .load(TextUtils.isEmpty(picName) ? R.mipmap.default_avatar : "http://www.sample-host.example/Public/Home/Uploads/dynamics/" + picName)
                    .apply(dynamicOptions)
                    .into(mImageViews.get(i));
        }

        // Second request in the chain; its answer arrives in isFriend, which finishes the screen
        // setup.
        mPresenter.isFriend(UserInfoBean.getUid(mContext),toUid);

    }

    @Override
    public void onRequestFailed(Throwable throwable) {
        Toast.makeText(mContext, "网络异常", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void isFriend(CommonBean bean) {
        // A response code of 200 sets isFriend to false and any other code sets it to true; the
        // buttons are then redrawn from that value.
        isFriend = !(bean.getCode() == 200);
        initView();
    }

    @Override
    public void getDelFriendResult(CommonBean bean) {
        // Only a 200 code counts as a successful delete; the screen then switches to the
        // non-friend or own-profile state.
        if (bean.getCode() == 200) {
            isFriend = false;
            initView();
        } else {
            Toast.makeText(mContext, "删除失败", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onClick(int which) {
        // Acts only while isFriend holds and only for item index 1, which sends the delete
        // request; its result arrives in getDelFriendResult.
        if (isFriend) {
            switch (which) {
                case 1:
                    mPresenter.getDelFriendRequestResult(UserInfoBean.getUid(mContext),toUid);
                    break;
            }
        }
    }
}
