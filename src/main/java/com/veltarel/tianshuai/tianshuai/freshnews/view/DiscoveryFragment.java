/*
 * Shows a paged feed of posts together with a picture list, supports pull-to-refresh and
 * load-more, and lets users like posts and open a post's detail screen. The presenter's fetch
 * results come back through showDiscovery, which appends each page to the list that the adapter
 * also holds and then advances page. Refreshing clears that list and resets page to 1 before
 * fetching again. Like changes made on the detail screen arrive as RxBus events and update the
 * same list. Publishing is allowed only for certain attestation levels, and the static isPublished
 * flag makes the next onResume reload the feed.
 */
package com.veltarel.tianshuai.tianshuai.freshnews.view;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import cn.bingoogolapple.bgabanner.BGAOnNoDoubleClickListener;

import com.veltarel.tianshuai.tianshuai.R;
import com.veltarel.tianshuai.tianshuai.adapter.FreshNews_RVAdapter;
import com.veltarel.tianshuai.tianshuai.base.BaseFragment;
import com.veltarel.tianshuai.tianshuai.entity.DiscoveryIsPraiseBean;
import com.veltarel.tianshuai.tianshuai.entity.FreshNewsListBean;
import com.veltarel.tianshuai.tianshuai.entity.UserInfoBean;
import com.veltarel.tianshuai.tianshuai.freshnews.DiscoveryDetailActivity;
import com.veltarel.tianshuai.tianshuai.freshnews.DiscoveryPublishActivity;
import com.veltarel.tianshuai.tianshuai.freshnews.presenter.DiscoveryPresenter;
import com.veltarel.tianshuai.tianshuai.mine.ui.LoginActivity;
import com.veltarel.tianshuai.tianshuai.rx.MsgEvent;
import com.veltarel.tianshuai.tianshuai.rx.RxBus;
import com.veltarel.tianshuai.tianshuai.widget.CustomProgressDialog;
import com.veltarel.tianshuai.tianshuai.widget.MyRefreshHeader;
import com.veltarel.tianshuai.tianshuai.widget.RecycleViewDivider;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;

import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

public class DiscoveryFragment extends BaseFragment implements DiscoveryViewImpl {

	@BindView(R.id.toolbar_tv_title)
	TextView toolbarTvTitle;
	@BindView(R.id.toolbar_iv_publish)
	ImageView toolbarIvPublish;
	@BindView(R.id.toolbar)
	Toolbar toolbar;
	@BindView(R.id.news_recycler_view)
	RecyclerView mRecyclerView;
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout mSmtRefreshLayout;
    @BindView(R.id.refresh_header)
    MyRefreshHeader mRefreshHeader;
    @BindView(R.id.refresh_footer)
    ClassicsFooter mRefreshFooter;


	private DiscoveryPresenter mPresenter;
	private FreshNews_RVAdapter mAdapter;
	/**
	 * uid is read once in init; an empty value means no user is logged in.
	 */
	private String uid, fid;
	private static final int PAGE_SIZE = 10;
	/**
	 * page is the next page to request; it starts at 1 and advances only when a non-empty batch
	 * arrives. picnum is always sent as 1.
	 */
	private int page = 1,picnum = 1;
	/**
	 * The field is static, so it is shared by every instance. It is set when the publish screen
	 * opens and cleared in onResume.
	 */
	private static boolean isPublished;
	private List<FreshNewsListBean.DataBean> mFreshNewsList;
	private List<FreshNewsListBean.DataBean.PicBean> mPicBeanList;
	/**
	 * This is the same list object the adapter holds, so each change to it must be followed by an
	 * adapter notify call.
	 */
	private List<FreshNewsListBean.DataBean.FreshBean> mFreshBeanList;
	private boolean like;
	/**
	 * isFirstLoad limits picture loading to the first response. isLoadFinish becomes true after a
	 * short page, which stops further load-more requests.
	 */
	private boolean isFirstLoad = true,isLoadFinish;
	private boolean isProgressShown;
	private RxBus rxBus;
	private List<FreshNewsListBean.DataBean.FreshBean> freshBeen;

	@Override
	protected int getLayoutId() {
		return R.layout.fragment_fresh_news;
	}

	@Override
	protected void init(View mView) {
		uid = UserInfoBean.getUid(mContext);
		// setPresenter runs last among the view setup steps because it issues the first request,
		// and showDiscovery appends into the lists that initRecyclerview creates.
		initToolbar();
		initRecyclerview();
		setPresenter();
		initListener();
		initRxBus();
	}

	private void initToolbar() {
		toolbarTvTitle.setText("发现");
		toolbarIvPublish.setVisibility(View.VISIBLE);
	}

	public void setPresenter() {
		mPresenter = new DiscoveryPresenter(this);
		mPresenter.getDiscovery(uid,page,PAGE_SIZE,picnum);
	}

	private void initRecyclerview() {
		mPicBeanList = new ArrayList<>();
		mFreshBeanList = new ArrayList<>();
		LinearLayoutManager manager = new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false);
		mRecyclerView.setLayoutManager(manager);
		mRecyclerView.setNestedScrollingEnabled(false);
		mAdapter = new FreshNews_RVAdapter(mFreshBeanList, mPicBeanList,mContext);
		mRecyclerView.addItemDecoration(new RecycleViewDivider(
				mContext, LinearLayoutManager.HORIZONTAL, 1, ContextCompat.getColor(
				mContext, R.color.textColorGrayDark)));
		mRecyclerView.setAdapter(mAdapter);
		mAdapter.setOnItemViewClickListener(new FreshNews_RVAdapter.OnItemViewClickListener() {
			@Override
			public void onItemViewClick(View view, int position) {
				// Taps on the header, shield or like views clear the row click listener. Any other
				// view installs a listener that opens the detail screen. Here the like case
				// indexes mFreshBeanList with position directly.
				switch (view.getId()) {
					case R.id.discovery_ll_head:
						mAdapter.setOnItemClickListener(null);
						break;
					case R.id.discovery_shield:
						mAdapter.setOnItemClickListener(null);
						mToast.showToast(mContext, "屏蔽");
						break;
					case R.id.discovery_like:
						mAdapter.setOnItemClickListener(null);
						mPresenter.praiseDiscovery(uid, mFreshBeanList.get(position).getId());
						break;
					default:
						mAdapter.setOnItemClickListener(new FreshNews_RVAdapter.OnItemClickListener() {
							@Override
							public void onItemClick(View view, int position) {
								// Row 0 is ignored and other rows shift down by one. For example,
								// position 3 opens mFreshBeanList item 2 and sends 2 as
								// "position".
								if (position != 0) {
									Intent intent = new Intent();
									intent.setClass(getActivity(), DiscoveryDetailActivity.class);
									Bundle bundle = new Bundle();
									intent.putExtra("position", position - 1);
									intent.putExtra("fresh_id", mFreshBeanList.get(position - 1).getId());
									intent.putExtras(bundle);
									startActivity(intent);
								}
							}
						});
						break;
				}
			}

			@Override
			public void onLikeClick(View view, int position, FreshNewsListBean.DataBean.FreshBean bean) {
				boolean isLiked;

				if (TextUtils.isEmpty(uid)) {
					startActivity(new Intent(mContext,LoginActivity.class));
				} else {
					// The id, count and icon all come from the passed bean.
					FreshNewsListBean.DataBean.FreshBean freshBean = bean;
					mAdapter.setOnItemClickListener(null);
					mPresenter.praiseDiscovery(uid, freshBean.getId());
					isLiked = bean.getIs_thing() == 1;

					TextView likeView = (TextView) view;
					Integer likeNum = Integer.valueOf(likeView.getText().toString());

					if (isLiked) {
						likeNum -= 1;
						Drawable drawableDislike = mContext.getResources().getDrawable(R.mipmap.praise_gray_line);
						drawableDislike.setBounds(0, 0, drawableDislike.getMinimumWidth(), drawableDislike.getMinimumHeight());
						likeView.setCompoundDrawablesWithIntrinsicBounds(drawableDislike, null, null, null);
					} else {
						likeNum += 1;
						Drawable drawableLike = mContext.getResources().getDrawable(R.mipmap.praise_red_solid);
						drawableLike.setBounds(0, 0, drawableLike.getMinimumWidth(), drawableLike.getMinimumHeight());
						// setCompoundDrawables uses the bounds set on the line above, whereas the
						// other branch lets the intrinsic-bounds call size the icon.
						likeView.setCompoundDrawables(drawableLike, null, null, null);
					}
					likeView.setText(String.valueOf(likeNum));
				}
			}
		});
	}

    private void initListener() {
        mSmtRefreshLayout.setRefreshHeader(new MyRefreshHeader(mContext));
        mSmtRefreshLayout.setRefreshFooter(new ClassicsFooter(mContext));
        mSmtRefreshLayout.setOnRefreshLoadmoreListener(new OnRefreshLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
				// Once the last page has arrived, load-more only ends the footer animation and
				// sends no request.
				if (!isLoadFinish) {
					mPresenter.getDiscovery(uid,page,PAGE_SIZE,picnum);
				} else {
					mSmtRefreshLayout.finishLoadmore();
				}
            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                refreshData();
            }
        });

		toolbarIvPublish.setOnClickListener(new BGAOnNoDoubleClickListener() {
			@Override
			public void onNoDoubleClick(View v) {
				// The uid is re-read here, and shadows the field, so a login that happened after
				// init is seen. Only attestation "2", "3" or "4" may publish. A null attestation
				// would throw in the string switch.
				String uid = UserInfoBean.getUid(mContext);
				if(!TextUtils.isEmpty(uid)){
					String attestation = UserInfoBean.getAttestation(mContext);
					switch (attestation) {
						case "2":
						case "3":
						case "4":
							isPublished = true;
							startActivity(new Intent(getActivity(), DiscoveryPublishActivity.class));
							break;
						default:
							Toast.makeText(mContext, "只有认证用户才可以发布新鲜事噢~", Toast.LENGTH_SHORT).show();
							break;

					}
				}else{
					startActivity(new Intent(getActivity(), LoginActivity.class));
				}
			}
		});
    }

    private void refreshData() {
        // This clears the list and resets page to 1 so the reload starts from the top.
        // isLoadFinish is left unchanged until the next non-empty response. The header's finish is
        // called as soon as the request is issued, not when data arrives.
        mFreshBeanList.clear();
        mAdapter.notifyDataSetChanged();
        page = 1;
        mPresenter.getDiscovery(uid,page,PAGE_SIZE,picnum);
        mRefreshHeader.onFinish(mSmtRefreshLayout,true);
    }

	@Override
	public void showProgress() {
        // isProgressShown is set here, so the loading dialog shows only once.
        if (!isProgressShown) {
            CustomProgressDialog.showLoading(mContext, "请稍后，正在努力加载...", true);
            isProgressShown = true;
        }
	}

	@Override
	public void hideProgress() {
        CustomProgressDialog.stopLoading();
	}

	@Override
 	public void showDiscovery(FreshNewsListBean.DataBean dataBean) {
        // Pictures come only from the first response. isFirstLoad is not reset on refresh, so
        // mPicBeanList is not filled twice.
        if (isFirstLoad) {
            mPicBeanList.addAll(dataBean.getPic());
            isFirstLoad = false;
        }

		freshBeen = dataBean.getFresh();

		// With PAGE_SIZE 10, a batch of 10 is appended, advances page and keeps load-more on. A
		// batch of 4 is appended, advances page and sets isLoadFinish. A batch of 0 only shows a
		// toast, leaving page and the flags unchanged.
		int size = freshBeen.size();
		if (size == 0) {
			mToast.showToast(mContext, "已加载全部内容");
		} else if (size < PAGE_SIZE) {
			isLoadFinish = true;
			++page;
			mFreshBeanList.addAll(freshBeen);
			mAdapter.notifyDataSetChanged();
		} else {
			isLoadFinish = false;
			++page;
			mFreshBeanList.addAll(freshBeen);
			mAdapter.notifyDataSetChanged();
		}

        // Both finish calls run whenever either a refresh or a load-more is in progress, so
        // whichever one triggered this fetch is ended.
        if (mSmtRefreshLayout != null) {
            if (mSmtRefreshLayout.isRefreshing() || mSmtRefreshLayout.isLoading()) {
                mSmtRefreshLayout.finishRefresh();
                mSmtRefreshLayout.finishLoadmore();
            }
        }
	}

	@Override
	public void showIsPraised(DiscoveryIsPraiseBean isPraiseBean) {
	}

	@Override
	public void showError(int errorType) {
		// Code 2 is a failed like and code 0 is a failed fetch. Any other code is ignored without
		// a message.
		switch (errorType) {
			case 2:
				mToast.showToast(mContext, "点赞失败");
				break;
			case 0:
				mToast.showToast(mContext, "数据获取失败");
				break;
		}
	}


	@Override
	public void onResume() {
		super.onResume();
        // The flag is cleared after every resume, so one visit to the publish screen causes at
        // most one reload.
        if (isPublished) {
            refreshData();
        }
        isPublished = false;
	}

	private void initRxBus() {
		rxBus = RxBus.getInstanceBus();
		//类似广播接收,这里主要用来接收 MsgEvent eventType的事件
		registerRxBus(MsgEvent.class, new Consumer<MsgEvent>() {
			@Override
			public void accept(@NonNull MsgEvent msgEvent) throws Exception {
				// Data 200 adds one to the praise count and sets is_thing to 1. Data 201 subtracts
				// one and sets it to 0. For example, praise "7" with 200 becomes "8". The event's
				// position indexes mFreshBeanList directly, and an out-of-range position throws.
				if (TextUtils.equals(msgEvent.getType(), "新鲜事点赞")) {
					if ((int) msgEvent.getData() == 200) {//点赞成功
						Log.i("新鲜事详情点赞", "点赞成功");
						int newThing = Integer.parseInt(mFreshBeanList.get(msgEvent.getPosition()).getPraise()) + 1;
						mFreshBeanList.get(msgEvent.getPosition()).setPraise("" + newThing);
						mFreshBeanList.get(msgEvent.getPosition()).setIs_thing(1);
						mAdapter.notifyDataSetChanged();
					} else if ((int) msgEvent.getData() == 201) {
						int newThing = Integer.parseInt(mFreshBeanList.get(msgEvent.getPosition()).getPraise()) - 1;
						mFreshBeanList.get(msgEvent.getPosition()).setPraise("" + newThing);
						mFreshBeanList.get(msgEvent.getPosition()).setIs_thing(0);
						mAdapter.notifyDataSetChanged();
					}
				}
			}
		});
	}

	public <T> void registerRxBus(Class<T> eventType, Consumer<T> action) {
		// Errors from the subscription go to an empty consumer and are dropped. The disposable is
		// registered under this fragment.
		Disposable disposable = rxBus.doSubscribe(eventType, action, new Consumer<Throwable>() {
			@Override
			public void accept(@NonNull Throwable throwable) throws Exception {
			}
		});
		rxBus.addSubscription(this, disposable);
	}
}
