/*
 * Shows one user's published items as a paged list, with pull-to-refresh and load-more, loaded
 * through a presenter. init reads the uid and type arguments, sets up the refresh layout, the list
 * and the presenter, then asks for page 1. The presenter answers through onRequestSuccess or
 * onRequestFailed, which replace or append rows based on isRefresh and keep page, isLoadFinished
 * and retryConnectCount in step. Tapping a row opens a detail screen chosen by its type. The row's
 * more button opens a popup offering share and, on the signed-in user's own list, delete; a
 * successful delete comes back through onDeleteSuccess, which removes that row.
 */
package com.veltarel.tianshuai.tianshuai.mine.ui.fragment;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.veltarel.tianshuai.tianshuai.R;
import com.veltarel.tianshuai.tianshuai.adapter.PersonalPublishInterestAdapter;
import com.veltarel.tianshuai.tianshuai.base.BaseFragment;
import com.veltarel.tianshuai.tianshuai.entity.CodeBean;
import com.veltarel.tianshuai.tianshuai.entity.PersonalPublishBean;
import com.veltarel.tianshuai.tianshuai.entity.UserInfoBean;
import com.veltarel.tianshuai.tianshuai.freshnews.DiscoveryDetailActivity;
import com.veltarel.tianshuai.tianshuai.huodong.HuoDongDetailActivity;
import com.veltarel.tianshuai.tianshuai.interest.InterestVideoDetailActivity;
import com.veltarel.tianshuai.tianshuai.mine.presenter.PersonalPublishPresenter;
import com.veltarel.tianshuai.tianshuai.mine.view.PersonalPublishViewImpl;
import com.veltarel.tianshuai.tianshuai.util.DensityUtils;
import com.veltarel.tianshuai.tianshuai.util.LogUtils;
import com.veltarel.tianshuai.tianshuai.util.NetBitmapUtils;
import com.veltarel.tianshuai.tianshuai.widget.CustomEmptyLayout;
import com.veltarel.tianshuai.tianshuai.widget.MyRefreshHeader;
import com.veltarel.tianshuai.tianshuai.widget.RecycleViewDivider;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.tencent.connect.share.QQShare;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.open.utils.ThreadManager;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;
import com.tianshuai.easypopup.EasyPopup;

import java.util.ArrayList;
import java.util.List;

public class PersonalPublishInterestFragment extends BaseFragment implements PersonalPublishViewImpl {

    /**
     * Page size sent with each request. A page that returns exactly this many rows means another
     * page may follow.
     */
    public static final int PAGE_SIZE = 15;
    private static final String TAG = "PersonalPublishInterest";
    @BindView(R.id.srl_my_refresh_layout)
    SmartRefreshLayout mSrlMyRefreshLayout;
    @BindView(R.id.refresh_layout_header)
    MyRefreshHeader mRefreshLayoutHeader;
    @BindView(R.id.rv_interests_published)
    RecyclerView mRvInterestsPublished;
    @BindView(R.id.empty_view)
    CustomEmptyLayout mCustomEmptyLayout;

    private PersonalPublishPresenter mPresenter;
    /**
     * 1-based page number. A refresh sets it to 1, load-more adds 1, and it is taken back by 1
     * after a failed load-more runs out of retries.
     */
    private int page = 1;
    /**
     * Set once a page returns fewer than PAGE_SIZE rows, which stops further load-more requests
     * until a refresh clears it.
     */
    private boolean isLoadFinished;
    //标识请求类型 true为刷新请求  false为加载请求
    private boolean isRefresh = true;
    private String mUid;
    /**
     * Passed unchanged to the adapter and to every list request.
     */
    private int mType;
    private PersonalPublishInterestAdapter mAdapter;
    private EasyPopup mPopup;
    private Tencent mTencent;
    /**
     * Written by the background thread in shareToWeChatWithWebPage.
     */
    private Bitmap thumb;
    /**
     * The share dialog most recently built; each share option dismisses it after starting its
     * share.
     */
    private Dialog bottomDialog;
    /**
     * Counts automatic re-requests after a failure. Up to 5 are made before the error is shown and
     * the count goes back to 0.
     */
    private int retryConnectCount;

    /**
     * init does nothing without arguments, so the fragment must be created through this factory
     * for its list to load.
     */
    public static PersonalPublishInterestFragment newInstance(String uid, int type) {
        PersonalPublishInterestFragment fragment = new PersonalPublishInterestFragment();
        Bundle bundle = new Bundle();
        bundle.putString("uid", uid);
        bundle.putInt("type", type);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_personal_publish_interest;
    }

    @Override
    protected void init(View convertView) {

        // With no arguments, nothing is set up and no request is sent, so the layout stays as
        // inflated.
        Bundle arguments = getArguments();
        if (arguments != null) {
            // One popup is built here and reused for every row; initPopupWindow rebinds its
            // buttons each time it opens.
            mPopup = new EasyPopup(getActivity())
                    .setContentView(R.layout.menu_personal_publish_more)
                    .setAnimationStyle(R.style.QQPopAnim)
                    .setFocusAndOutsideEnable(true)
                    .createPopup();
            mTencent = Tencent.createInstance("YOUR_QQ_APP_ID", mContext);

            // Keeps the empty layout in its progress state until the first response or final
            // failure changes it.
            mCustomEmptyLayout.setInProgress();
            mUid = arguments.getString("uid");
            mType = arguments.getInt("type");
            // Order matters: initRecyclerView creates mAdapter, which initListener needs.
            // initPresenter sends the first request only after the refresh layout and adapter
            // exist, so the callbacks can use them.
            initRefreshLayout();
            initRecyclerView();
            initPresenter();
            initListener();
        }

    }

    private void initRefreshLayout() {
        mSrlMyRefreshLayout.setRefreshHeader(new MyRefreshHeader(mContext));
        mSrlMyRefreshLayout.setRefreshFooter(new ClassicsFooter(mContext));
        mSrlMyRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // A refresh starts paging again from page 1 and clears the finished flag so
                // load-more works again. isRefresh tells onRequestSuccess to replace the list, not
                // append to it.
                page = 1;
                isRefresh = true;
                isLoadFinished = false;
                mPresenter.getPersonalPublishData(mUid, PAGE_SIZE, page, mType);
            }
        });
        mSrlMyRefreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                if (!isLoadFinished) {
                    // Page is bumped before the request; the retries in onRequestFailed reuse this
                    // same page, and it is rolled back once they all fail.
                    page++;
                    isRefresh = false;
                    mPresenter.getPersonalPublishData(mUid, PAGE_SIZE, page, mType);
                }
            }
        });
    }

    private void initRecyclerView() {
        LinearLayoutManager manager = new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false);
        mRvInterestsPublished.setLayoutManager(manager);
        mAdapter = new PersonalPublishInterestAdapter(mContext, mType);
        mRvInterestsPublished.setAdapter(mAdapter);
        mRvInterestsPublished.addItemDecoration(new RecycleViewDivider(mContext,
                LinearLayoutManager.HORIZONTAL, DensityUtils.dp2px(mContext, 0.5f),
                ContextCompat.getColor(mContext, R.color.common_gray_background)));
    }

    private void initPresenter() {
        mPresenter = new PersonalPublishPresenter(this);
        // First request, for page 1. isRefresh starts as true, so its rows replace the adapter
        // contents.
        mPresenter.getPersonalPublishData(mUid, PAGE_SIZE, page, mType);
    }

    private void initListener() {
        mAdapter.setMoreClickListener(new PersonalPublishInterestAdapter.OnMoreClickListener() {
            @Override
            public void onMoreClick(View view, PersonalPublishBean.DataBeanX.DataBean bean, int
                    position, int type) {

                //初始化菜单
                initPopupWindow(bean, type, position);
                //设置偏移量
                int offsetX = view.getLayoutParams().width / 2 - DensityUtils.dp2px(mContext, 12f);
                // The popup is shifted by offsetX horizontally and by minus 15dp vertically from
                // the anchor.
                mPopup.showAtAnchorView(view,
                        2,
                        4,
                        offsetX,
                        -DensityUtils.dp2px(mContext, 15));
            }
        });
        mAdapter.setItemClickListener(new PersonalPublishInterestAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(PersonalPublishBean.DataBeanX.DataBean personalPublishData,
                                    int position, int type) {
                // A row with an empty id throws here instead of opening a screen.
                String id = personalPublishData.getId();
                if (TextUtils.isEmpty(id)) {
                    throw new IllegalStateException("条目id不存在");
                }
                Intent intent = new Intent();
                // Types 0, 1 and 2 each open their own detail screen, with the id under a
                // different extra key; any other type does nothing.
                switch (type) {
                    case 0:
                        intent.setClass(mContext, InterestVideoDetailActivity.class);
                        intent.putExtra("vid", id);
                        startActivity(intent);
                        break;
                    case 1:
                        intent.setClass(mContext, HuoDongDetailActivity.class);
                        intent.putExtra("active_id", id);
                        startActivity(intent);
                        break;
                    case 2:
                        intent.setClass(mContext, DiscoveryDetailActivity.class);
                        intent.putExtra("fresh_id", id);
                        startActivity(intent);
                        break;
                }
            }
        });
    }

    /**
     * 初始化弹出菜单
     */
    private void initPopupWindow(final PersonalPublishBean.DataBeanX.DataBean bean, final int type, final
    int position) {
        // Listeners are set again on every open so that they capture this row's bean, type and
        // position, replacing those from the previous row.
        TextView menuBtnShare = (TextView) mPopup.getView(R.id.btn_share);
        menuBtnShare.setOnClickListener(new View.OnClickListener() {

            // These hold the share values built by the latest click and are overwritten on each
            // click.
            private String mCover;
            private String mSummary;
            private String mTitle;
            private String mUrl;

            @Override
            public void onClick(View view) {

                // For each type, the cover URL comes from its own upload folder and the page URL
                // from the item id. An unknown type shares nothing but still closes the popup.
                switch (type) {
                    case 0:
                        mCover = "http://www.app-host.example/Public/Home/Uploads/video/" + bean
                                .getCover();
                        mUrl = "http://www.app-host.example/index.php/Home/video/video_web/id/" +
                                bean.getId();
                        mTitle = bean.getTitle();
                        mSummary = bean.getContent();
                        showShareDialog(mCover, mUrl, mTitle, mSummary);
                        break;
                    case 1:
                        mCover = "http://www.app-host.example/Public/Home/Uploads/active/" + bean
                                .getCover();
                        mUrl = "http://www.app-host.example/index.php/Home/Active/page2/id/" +
                                bean.getId();
                        mTitle = bean.getStrech();
                        mSummary = bean.getStrech();
                        showShareDialog(mCover, mUrl, mTitle, mSummary);
                        break;
                    case 2:
                        // A type 2 cover may list several comma-separated names, and only the
                        // first is used: "a.jpg,b.jpg" gives a.jpg. An empty cover gives null, so
                        // the share gets no thumbnail.
                        if (!TextUtils.isEmpty(bean.getCover())) {
                            String[] split = bean.getCover().split(",");
                            mCover = "http://www.app-host.example/Public/Home/Uploads/freshcover/" +
                                    split[0];
                        } else {
                            mCover = null;
                        }
                        mUrl = "http://www.app-host.example/index.php/Home/Active/news_detail/id/" +
                                bean.getId();
                        mTitle = bean.getTitle();
                        mSummary = bean.getTitle();
                        showShareDialog(mCover, mUrl, mTitle, mSummary);
                        break;
                }
                mPopup.dismiss();
            }
        });
        TextView menuBtnDelete = (TextView) mPopup.getView(R.id.btn_delete);
        // Delete is offered only when the list's uid matches the signed-in uid. mUid is
        // dereferenced here, so a null uid argument fails at this point.
        if (mUid.equals(UserInfoBean.getUid(mContext))) {
            menuBtnDelete.setVisibility(View.VISIBLE);
            menuBtnDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The row position goes to the presenter and comes back in onDeleteSuccess to
                    // remove that row. Only the type 0 call also sends the current uid.
                    switch (type) {
                        case 0:
                            mPresenter.getDeleteMyInterestResult(UserInfoBean.getUid(mContext), bean
                                    .getId(), position);
                            break;
                        case 1:
                            mPresenter.getDeleteMyActivityResult(bean.getId(), position);
                            break;
                        case 2:
                            mPresenter.getDeleteMyDiscoveryResult(bean.getId(), position);
                            break;
                    }
                    mPopup.dismiss();
                }
            });
        } else {
            menuBtnDelete.setVisibility(View.GONE);
        }
    }

    private void showShareDialog(final String cover, final
    String url, final String title, final String summary) {
        // A new dialog is built on every call, and the field is pointed at it.
        bottomDialog = new Dialog(mContext, R.style.BottomDialog);
        View contentView = LayoutInflater.from(mContext).inflate(R.layout
                .dialog_interest_bottom_share, null);
        RadioButton weChatFriends = (RadioButton) contentView.findViewById(R.id.rb_wechat_friends);
        RadioButton weChatCircle = (RadioButton) contentView.findViewById(R.id.rb_wechat_circle);
        RadioButton qqFriends = (RadioButton) contentView.findViewById(R.id.rb_qq_friends);
        RadioButton qqZone = (RadioButton) contentView.findViewById(R.id.rb_qzone);

        weChatFriends.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //分享到微信好友
                shareToWeChatWithWebPage(cover,mContext, url, title, summary, SendMessageToWX
                        .Req.WXSceneSession);
                bottomDialog.dismiss();
            }
        });
        weChatCircle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //分享到朋友圈
                shareToWeChatWithWebPage(cover,mContext, url, title, summary, SendMessageToWX
                        .Req.WXSceneTimeline);
                bottomDialog.dismiss();
            }
        });
        qqFriends.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                shareToQQ(title, summary, url);
                bottomDialog.dismiss();
            }
        });
        qqZone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                shareToQZone(title, summary, url);
                bottomDialog.dismiss();
            }
        });
        bottomDialog.setContentView(contentView);
        // The layout params are read after setContentView, which attaches the view and gives it
        // params. Their width is then set to the full screen width.
        ViewGroup.LayoutParams layoutParams = contentView.getLayoutParams();
        layoutParams.width = getResources().getDisplayMetrics().widthPixels;
        contentView.setLayoutParams(layoutParams);
        Window window = bottomDialog.getWindow();
        if (window != null) {
            // The dialog is anchored to the bottom of the window, with its own animation.
            window.setGravity(Gravity.BOTTOM);
            window.setWindowAnimations(R.style.BottomDialog_Animation);
        }
        bottomDialog.show();
        bottomDialog.setCanceledOnTouchOutside(true);

    }


    /**
     * 分享到微信
     *
     * @param title       标题
     * @param description 内容
     */
    private void shareToWeChatWithWebPage(final String cover, final Context context, final String
            url, final String title, final String description, final int scene) {
        // If the app is not installed, the user only gets a toast and nothing is sent.
        final IWXAPI iwxapi = WXAPIFactory.createWXAPI(context, "YOUR_WX_APP_ID");
        boolean wxAppInstalled = iwxapi.isWXAppInstalled();
        if (!wxAppInstalled) {
            mToast.showToast(mContext, "您尚未安装微信");
        } else {
            final WXWebpageObject wxWebpageObject = new WXWebpageObject();
            wxWebpageObject.webpageUrl = url;
            //初始化一个WXMediaMessage对象
            final WXMediaMessage wxMediaMessage = new WXMediaMessage(wxWebpageObject);
            wxMediaMessage.mediaObject = wxWebpageObject;
            wxMediaMessage.title = title;
            wxMediaMessage.description = description;

            // The cover download and the send run on a new thread so the network fetch stays off
            // the main thread.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    //拿网络bitmap
                    if (!TextUtils.isEmpty(cover)) {
                        thumb = NetBitmapUtils.getBitmap(cover);
                        // The fetched cover is scaled to a 200x200 thumbnail before it is
                        // attached.
                        thumb = Bitmap.createScaledBitmap(thumb, 200, 200, true);
                    } else {
                        thumb = null;
                    }
                    wxMediaMessage.setThumbImage(thumb);

                    SendMessageToWX.Req req = new SendMessageToWX.Req();
                    // The current time in milliseconds gives each request its own transaction tag.
                    req.transaction = String.valueOf(System.currentTimeMillis());
                    req.message = wxMediaMessage;
                    req.scene = scene;
                    iwxapi.sendReq(req);
                }
            }).start();
        }
    }

    private void shareToQQ(final String title, final String summary, final String url) {
        final Bundle params = new Bundle();
        // A default-type share with title, summary and target link. The SDK call itself is posted
        // to the main handler.
        params.putInt(QQShare.SHARE_TO_QQ_KEY_TYPE, QQShare.SHARE_TO_QQ_TYPE_DEFAULT);
        params.putString(QQShare.SHARE_TO_QQ_TITLE, title);
        params.putString(QQShare.SHARE_TO_QQ_SUMMARY, summary);
        params.putString(QQShare.SHARE_TO_QQ_TARGET_URL, url);
        // The QQ share call is posted to the main thread.
        ThreadManager.getMainHandler().post(new Runnable() {
            @Override
            public void run() {
                mTencent.shareToQQ(getActivity(), params, mIUiListener);
            }
        });
    }

    /**
     * Shared by the QQ and QZone shares; it reports the result (success, error or cancel) as a
     * toast.
     */
    private IUiListener mIUiListener = new IUiListener() {
        @Override
        public void onComplete(Object o) {
            mToast.showToast(mContext, "分享成功");
        }

        @Override
        public void onError(UiError uiError) {
            mToast.showToast(mContext, "分享失败");
        }

        @Override
        public void onCancel() {
            mToast.showToast(mContext, "取消分享");
        }
    };

    private void shareToQZone(final String title, final String summary, final String url) {
        final Bundle params = new Bundle();
        // Uses the same QQShare keys as shareToQQ, plus an empty image URL list.
        params.putInt(QQShare.SHARE_TO_QQ_KEY_TYPE, QQShare.SHARE_TO_QQ_TYPE_DEFAULT);
        //标题
        params.putString(QQShare.SHARE_TO_QQ_TITLE, title);
        //摘要
        params.putString(QQShare.SHARE_TO_QQ_SUMMARY, summary);
        //这条分享消息被好友点击后的跳转URL。
        params.putString(QQShare.SHARE_TO_QQ_TARGET_URL, url);
        //分享的图片,以ArrayList<String>的类型传入
        params.putStringArrayList(QQShare.SHARE_TO_QQ_IMAGE_URL, new ArrayList<String>());
        ThreadManager.getMainHandler().post(new Runnable() {
            @Override
            public void run() {
                mTencent.shareToQzone(getActivity(), params, mIUiListener);
            }
        });
    }

    @Override
    public void showProgress() {
        // The null checks cover calls that arrive after the views are unbound, when the bound
        // fields are null.
        if (mCustomEmptyLayout != null)
            mCustomEmptyLayout.setInProgress();
    }

    @Override
    public void hideProgress() {
        // Switches the empty layout from its progress state back to showing its content.
        if (mCustomEmptyLayout != null)
            mCustomEmptyLayout.setChildrenVisible(mCustomEmptyLayout);
    }

    @Override
    public void onRequestSuccess(PersonalPublishBean personalPublishBean) {
        // Only code 200 updates the list. Any other code is logged, and the active indicator
        // finishes as failed.
        int code = personalPublishBean.getCode();
        if (code == 200) {
            PersonalPublishBean.DataBeanX dataBeanX = personalPublishBean.getData();
            List<PersonalPublishBean.DataBeanX.DataBean> data = dataBeanX.getData();
            if (isRefresh) {
                // 15 rows means more may follow; 1 to 14 rows is the last page; 0 rows means
                // finished and shows the empty placeholder. For example, a refresh returning 7
                // rows shows them and turns load-more off.
                int size = data.size();
                mAdapter.updateData(data);
                if (size == PAGE_SIZE) {//有下一页数据
                    mSrlMyRefreshLayout.setLoadmoreFinished(false);
                    mCustomEmptyLayout.setChildrenVisible(mCustomEmptyLayout);
                } else if (size > 0 && size < PAGE_SIZE) {//最后一页
                    isLoadFinished = true;
                    mSrlMyRefreshLayout.setLoadmoreFinished(true);
                    mCustomEmptyLayout.setChildrenVisible(mCustomEmptyLayout);
                } else if (size == 0) {//没有数据
                    isLoadFinished = true;
                    mSrlMyRefreshLayout.setLoadmoreFinished(true);
                    mCustomEmptyLayout.setEmptyView(R.drawable.video_empty_warning, "这里还是空空的");
                }

            } else {
                // Load-more appends rows. An empty page shows no placeholder, because the earlier
                // rows stay.
                int size = data.size();
                mAdapter.appendData(data);
                if (size == PAGE_SIZE) {//有下一页数据
                    mSrlMyRefreshLayout.setLoadmoreFinished(false);
                } else if (size > 0 && size < PAGE_SIZE) {//最后一页
                    isLoadFinished = true;
                    mSrlMyRefreshLayout.setLoadmoreFinished(true);
                } else if (size == 0) {//没有数据
                    isLoadFinished = true;
                    mSrlMyRefreshLayout.setLoadmoreFinished(true);
                }
            }
            // Finishes whichever indicator is running, refresh or load-more, as successful.
            if (mSrlMyRefreshLayout.isRefreshing()) {
                mSrlMyRefreshLayout.finishRefresh(true);
            }
            if (mSrlMyRefreshLayout.isLoading()) {
                mSrlMyRefreshLayout.finishLoadmore(true);
            }
        } else {//请求code不是200
            // Error responses are still expected to carry a data object, because getNumber is read
            // from it for the log.
            String number = personalPublishBean.getData().getNumber();
            LogUtils.e(code+" "+number, PersonalPublishInterestFragment.class.getName());
            if (mSrlMyRefreshLayout.isRefreshing()) {
                mSrlMyRefreshLayout.finishRefresh(false);
            }
            if (mSrlMyRefreshLayout.isLoading()) {
                mSrlMyRefreshLayout.finishLoadmore(false);
            }
        }

    }

    @Override
    public void onRequestFailed(Throwable t) {
        // Sends the same request again with the same page and type. That allows 6 attempts in
        // total, and isRefresh keeps the value set by the original request.
        if (retryConnectCount < 5) {
            retryConnectCount++;
            mPresenter.getPersonalPublishData(mUid, PAGE_SIZE, page, mType);
        } else {
            // Once 5 retries have failed, the count is reset, the error is logged and shown as a
            // toast, and progress is hidden.
            retryConnectCount = 0;
            LogUtils.e(t.getMessage(), TAG);
            Toast.makeText(mContext, "请求失败", Toast.LENGTH_SHORT).show();
            hideProgress();
            if (mSrlMyRefreshLayout.isRefreshing()) {
                mSrlMyRefreshLayout.finishRefresh(false);
            }
            if (mSrlMyRefreshLayout.isLoading()) {
                // Undoes the increment made in onLoadmore so the next load-more asks for the same
                // page. For example, if page 3 fails, page goes back to 2 and the next pull
                // requests 3 again.
                page--;
                mSrlMyRefreshLayout.finishLoadmore(false);
            }
        }
    }

    @Override
    public void onDeleteSuccess(CodeBean codeBean, int position) {
        // Removes the row at the position sent with the delete request. If that empties the list,
        // the empty placeholder is shown.
        mAdapter.removeData(position);
        if (mAdapter.getList().size() == 0) {
            mCustomEmptyLayout.setEmptyView(R.drawable.video_empty_warning,"这里还是空空的");
        }

    }

    @Override
    public void onDeleteError(Throwable e) {
        // A failed delete only shows a toast; the row stays in the list.
        Toast.makeText(mContext, "请求失败", Toast.LENGTH_SHORT).show();
    }
}
