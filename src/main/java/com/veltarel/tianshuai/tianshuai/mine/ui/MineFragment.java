/*
 * Shows the user's profile header and a set of menu entries, and opens an activity for each entry.
 * Most entries open their activity only when a uid is stored through SPUtils; otherwise they open
 * LoginActivity. The header is refreshed on every onResume. With a stored uid, MinePresenter is
 * asked for the personal info, and the PersonalInfoBean comes back through onRequestSuccess into
 * initUserInfo(bean). That method writes the profile fields into SPUtils, draws the header and
 * starts a chat-server login on a worker thread. Without a uid, placeholder text is shown. The
 * "uid" preference is the shared state: isLogin reads it and initUserInfo(bean) writes it.
 */
package com.veltarel.tianshuai.tianshuai.mine.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.veltarel.tianshuai.tianshuai.R;
import com.veltarel.tianshuai.tianshuai.activity.SinglePicPreviewActivity;
import com.veltarel.tianshuai.tianshuai.activity.WebViewActivity;
import com.veltarel.tianshuai.tianshuai.base.BaseFragment;
import com.veltarel.tianshuai.tianshuai.entity.FollowResultBean;
import com.veltarel.tianshuai.tianshuai.entity.PersonalInfoBean;
import com.veltarel.tianshuai.tianshuai.entity.UserInfoBean;
import com.veltarel.tianshuai.tianshuai.mine.presenter.MinePresenter;
import com.veltarel.tianshuai.tianshuai.mine.view.MineViewImpl;
import com.veltarel.tianshuai.tianshuai.util.LogUtils;
import com.veltarel.tianshuai.tianshuai.util.SPUtils;
import com.veltarel.tianshuai.tianshuai.widget.CircleImageView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;

/**
 * Implements MineViewImpl so that the MinePresenter built with this fragment can report results
 * back to it.
 */
public class MineFragment extends BaseFragment implements MineViewImpl{

    private static final String TAG = "MineFragment";
    /**
     * These view fields are bound in onCreateView and set to null again in onDestroyView, so they
     * may only be touched between those two calls.
     */
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.toolbar_tv_title)
    TextView mToolbarTitle;
    @BindView(R.id.btn_my_test)
    TextView mBtnTest;
    @BindView(R.id.btn_my_interest)
    TextView mBtnInterest;
    @BindView(R.id.btn_settings)
    ImageButton mBtnSettings;

    @BindView(R.id.btn_my_feedback)
    TextView mFeedBack;

    @BindView(R.id.rl_user_head)
    RelativeLayout mRlUserHead;
    @BindView(R.id.btn_my_identification)
    TextView mIdentification;
    @BindView(R.id.civ_identification_sign)
    CircleImageView mIdentificationSign;
    @BindView(R.id.civ_mine_avatar)
    CircleImageView mAvatar;
    @BindView(R.id.txt_mine_sign)
    TextView mSign;
    @BindView(R.id.txt_mine_nickname)
    TextView mNickName;

    @BindView(R.id.tv_my_order)
    TextView mAllOrder;
    @BindView(R.id.tv_my_followed)
    TextView mAttention;
    @BindView(R.id.tv_my_publish)
    TextView mPublish;
    @BindView(R.id.tv_my_collection)
    TextView mCollection;

    /**
     * Holds the hosting activity, taken in init. It is the Context used for intents, SPUtils and
     * Glide.
     */
    private Context mContext;
    private Unbinder unbinder;
    private MinePresenter mPresenter;
    /**
     * Holds the first user entry of the most recent successful personal-info response. It stays
     * null until such a response arrives.
     */
    private PersonalInfoBean.DataBean.UserinforBean mUserInfo;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_mine;
    }

    @Override
    protected void init(View mView) {
        // Registers for option-menu callbacks. The menu lands in mToolbar because onViewCreated
        // installs mToolbar as the support action bar.
        setHasOptionsMenu(true);
        mContext = getActivity();

        QMUIStatusBarHelper.setStatusBarLightMode(getActivity());
        // Sets the toolbar's top padding to the status-bar height so its content sits below the
        // status bar. For example, a 72 px status bar gives 72 px of top padding.
        int statusBarHeight = QMUIStatusBarHelper.getStatusbarHeight(mContext);
        mToolbar.setPadding(0, statusBarHeight, 0, 0);

        initToolbar();
        initListener();
        // mPresenter must exist before onResume calls getPersonalInfoResult on it for a logged-in
        // user.
        initPresenter();

        isLogin();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The cast assumes the host is an AppCompatActivity. The null check skips this step when
        // the fragment is detached.
        if (getActivity() != null) {
            ((AppCompatActivity) getActivity()).setSupportActionBar(mToolbar);
        }
    }

    private void initToolbar() {
        // Blanks the built-in title so that only the custom title TextView shows the caption.
        mToolbar.setTitle("");
        mToolbarTitle.setText("我的");
    }

    private void initListener() {
        mBtnTest.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, WebViewActivity.class);
                startActivity(intent);
            }
        });
        // 我的发布
        mPublish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // isLogin reads the stored uid on each click, so a login completed in another
                // activity takes effect without rebuilding the listeners.
                if (isLogin()) {
                    Intent intent = new Intent(mContext, PersonalPublishActivity.class);
                    intent.putExtra("uid", UserInfoBean.getUid(mContext));
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(mContext, LoginActivity.class);
                    startActivity(intent);
                }
            }
        });
        mBtnInterest.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isLogin()) {
                    Intent intent = new Intent(mContext, MyInterestActivity.class);
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(mContext, LoginActivity.class);
                    startActivity(intent);
                }
            }
        });
        mIdentification.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isLogin()) {
                    String attestAction = UserInfoBean.getAttestation(mContext);
                    Intent intent = new Intent(mContext, IdentificationStatusActivity.class);
                    intent.putExtra("status", attestAction);
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(mContext, LoginActivity.class);
                    mContext.startActivity(intent);
                }
            }
        });
        mRlUserHead.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isLogin()) {
                    Intent intent = new Intent(mContext, NewPersonalIndexActivity.class);
                    intent.putExtra("uid", UserInfoBean.getUid(mContext));
                    mContext.startActivity(intent);
                } else {
                    Intent intent = new Intent(mContext, LoginActivity.class);
                    mContext.startActivity(intent);
                }
            }
        });
        mAvatar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isLogin()) {
                    Intent intent = new Intent(mContext, SinglePicPreviewActivity.class);
                    // The preview receives a full address, built by putting the same upload path
                    // that initUserInfo(bean) uses for Glide in front of the stored avatar file
                    // name.
                    intent.putExtra("avatarUrl", "http://www.images-host.example/Public/Home/Uploads/user/" + UserInfoBean.getAvatar(mContext));
                    mContext.startActivity(intent);
                } else {
                    Intent intent = new Intent(mContext, LoginActivity.class);
                    mContext.startActivity(intent);
                }
            }
        });
        // 全部订单
        mAllOrder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isLogin()) {
                    Intent intent = new Intent(mContext, MyOrderActivity.class);
                    intent.putExtra("type", 0);
                    startActivity(intent);
                } else {
                    toLogin();
                }
            }
        });
        // 关注与粉丝
        mAttention.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isLogin()) {
                    Intent intent = new Intent(mContext, FansAndIdolActivity.class);
                    // This extra uses the key "toUid", unlike the "uid" key the other entries
                    // send.
                    intent.putExtra("toUid", UserInfoBean.getUid(mContext));
                    startActivity(intent);
                } else {
                    toLogin();
                }
            }
        });
        // 收藏
        mCollection.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isLogin()) {
                    Intent intent = new Intent(mContext, MyCollectionActivity.class);
                    intent.putExtra("uid", UserInfoBean.getUid(mContext));
                    startActivity(intent);
                } else {
                    toLogin();
                }
            }
        });
        mFeedBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, FeedBackActivity.class);
                startActivity(intent);
            }
        });
        // 设置
        mBtnSettings.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, SettingsActivity.class);
                startActivity(intent);
            }
        });
    }

    private void initPresenter() {
        mPresenter = new MinePresenter(this);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            QMUIStatusBarHelper.setStatusBarLightMode(getActivity());
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        if (isLogin()) {
            mPresenter.getPersonalInfoResult(UserInfoBean.getUid(mContext));
        } else {
            // 未登录时展示数据为默认值
            initUserInfo();
        }
    }

    /**
     * Reads only element 0 of the userinfor list. All the profile fields are written to SPUtils
     * before the chat login starts, so the uid and password that login reads are already in place.
     */
    private void initUserInfo(PersonalInfoBean bean) {
        mUserInfo = bean.getData().getUserinfor().get(0);
        final String photo = mUserInfo.getPhoto();
        final String name = mUserInfo.getName();

        LogUtils.i(mUserInfo.toString(), TAG);
        SPUtils.put(mContext, "uid", mUserInfo.getUid());
        SPUtils.put(mContext, "sex", mUserInfo.getSex());
        SPUtils.put(mContext, "photo", photo);
        // Also stores the photo under a key that includes the uid, so uid 42 writes "avatar42".
        // Photos for different uids can therefore exist side by side.
        SPUtils.put(mContext, "avatar" + mUserInfo.getUid(), photo);
        SPUtils.put(mContext, "tel", mUserInfo.getTel());
        SPUtils.put(mContext, "status", mUserInfo.getStatus());
        SPUtils.put(mContext, "name", name);
        SPUtils.put(mContext, "email", mUserInfo.getEmail());
        SPUtils.put(mContext, "unit", mUserInfo.getUnit());
        SPUtils.put(mContext, "sign", mUserInfo.getSign());
        SPUtils.put(mContext, "pass", mUserInfo.getPass());
        SPUtils.put(mContext, "identification_status", mUserInfo.getAttestaction());

        // Caches the image on disk, centre-crops it and decodes it at 350 by 350 pixels before it
        // goes into the circular avatar.
        RequestOptions requestOptions = new RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL).centerCrop().override(350, 350);
        Glide.with(mContext.getApplicationContext()).load("http://www.images-host.example/Public/Home/Uploads/user/" + photo).apply(requestOptions).into(mAvatar);
        mNickName.setText(name);
        // Shows the unit text, or the fixed placeholder when the unit is null or empty.
        mSign.setText(TextUtils.isEmpty(mUserInfo.getUnit()) ? "[未设置学校]" : mUserInfo.getUnit());

        // Starts a chat login only when the uid read back through UserInfoBean is non-empty.
        // Because this method runs after every successful fetch, each resume while logged in makes
        // a new attempt.
        if (!TextUtils.isEmpty(UserInfoBean.getUid(mContext))) {
            loginEasemob();
        }

        // Chooses the badge icon from the attestation code: "2", "3" and "4" each show their own
        // icon. Any other code hides the badge, which removes an icon left over from an earlier
        // response.
        switch (mUserInfo.getAttestaction()) {
            case "2":
                // 个人
                mIdentificationSign.setImageResource(R.mipmap.grrz_icon);
                mIdentificationSign.setVisibility(View.VISIBLE);
                break;
            case "3":
                mIdentificationSign.setImageResource(R.mipmap.strz_icon);
                mIdentificationSign.setVisibility(View.VISIBLE);
                break;
            case "4":
                // 企业
                mIdentificationSign.setImageResource(R.mipmap.qyrz_icon);
                mIdentificationSign.setVisibility(View.VISIBLE);
                break;
            default:
                mIdentificationSign.setVisibility(View.GONE);
                break;
        }
    }

    private void loginEasemob() {
        // EMClient.login runs on a new thread so the main thread is not held up. The uid and
        // password are read from the stored values at the moment that thread runs.
        new Thread(new Runnable() {
            @Override
            public void run() {
                EMClient.getInstance().login(UserInfoBean.getUid(mContext), UserInfoBean.getPass(mContext), new EMCallBack() {
                    @Override
                    public void onSuccess() {
                        // After a successful login, loads the saved groups and conversations so
                        // that chat screens have them ready.
                        EMClient.getInstance().groupManager().loadAllGroups();
                        EMClient.getInstance().chatManager().loadAllConversations();
                        LogUtils.d("登录聊天服务器成功！", "main");
                    }

                    @Override
                    public void onProgress(int progress, String status) {

                    }

                    @Override
                    public void onError(int code, String message) {
                        // 登录失败时不立即重试，下次获取个人信息成功后再登录
                        LogUtils.e("登录聊天服务器失败！", "main");
                    }
                });
            }
        }).start();
    }

    /**
     * Puts the placeholder state in the header: the default avatar, the fixed texts and a hidden
     * badge. It leaves the stored SPUtils values untouched.
     */
    private void initUserInfo() {

        RequestOptions requestOptions = new RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL).centerCrop().override(350, 350);
        Glide.with(mContext.getApplicationContext()).load(R.mipmap.default_avatar).apply(requestOptions).into(mAvatar);
        mNickName.setText("未登录");
        mSign.setText("点我去登录噢~");
        mIdentificationSign.setVisibility(View.GONE);
    }

    /**
     * A missing or empty "uid" preference counts as logged out. Any non-empty value counts as
     * logged in.
     */
    public boolean isLogin() {
        String uid = SPUtils.getString(mContext, "uid", null);
        if (TextUtils.isEmpty(uid)) {
            return false;
        }
        return true;
    }

    /**
     * Opens LoginActivity. Some listeners inline the same intent instead of calling this method.
     */
    private void toLogin() {
        Intent intent = new Intent(mContext, LoginActivity.class);
        startActivity(intent);
    }

    @Override
    public void showProgress() {

    }

    @Override
    public void hideProgress() {

    }

    /**
     * Receives the presenter's successful result and redraws the header from it.
     */
    @Override
    public void onRequestSuccess(PersonalInfoBean bean) {
        initUserInfo(bean);
    }

    @Override
    public void onRequestFailed(Throwable throwable) {
        LogUtils.e(throwable.toString(), TAG);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Binds the view fields to the root view that BaseFragment returns. If that root is null,
        // nothing is bound and unbinder stays null.
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        if (rootView != null) {
            unbinder = ButterKnife.bind(this, rootView);
        }

        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    /**
     * This screen shows no follow state, so this MineViewImpl callback and the next one have empty
     * bodies.
     */
    @Override
    public void isFollowed(boolean isFollowed) {

    }

    @Override
    public void getFollowResult(FollowResultBean bean) {

    }
}
