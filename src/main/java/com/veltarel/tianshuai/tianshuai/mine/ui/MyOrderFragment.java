/*
 * Shows one user's orders of one type in a pull-to-refresh list and lets the user cancel, delete,
 * preview or open each order. Requests go through MyOrderPresenter, which reports back through the
 * MyOrderViewImpl callbacks such as onRequestSuccess, getRequestResultEmpty, getCancelResult and
 * getDelResult. The content view is inflated and set up once, then reused on later onCreateView
 * calls. A confirmed cancel or delete first stores the row index in mPosition. A successful delete
 * then removes that row locally, while a successful cancel reloads the whole list from the
 * presenter.
 */
package com.veltarel.tianshuai.tianshuai.mine.ui;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.veltarel.tianshuai.tianshuai.R;
import com.veltarel.tianshuai.tianshuai.adapter.MyOrderAdapter;
import com.veltarel.tianshuai.tianshuai.entity.CommonBean;
import com.veltarel.tianshuai.tianshuai.entity.MyOrderBean;
import com.veltarel.tianshuai.tianshuai.fragment.BaseLazyLoadFragment;
import com.veltarel.tianshuai.tianshuai.huodong.HuoDongDetailActivity;
import com.veltarel.tianshuai.tianshuai.mine.presenter.MyOrderPresenter;
import com.veltarel.tianshuai.tianshuai.mine.view.MyOrderViewImpl;
import com.veltarel.tianshuai.tianshuai.util.LogUtils;
import com.veltarel.tianshuai.tianshuai.widget.CustomDialog;

import java.util.List;

public class MyOrderFragment extends BaseLazyLoadFragment implements MyOrderViewImpl {
  private View mContentView;
  private Context mContext;
  /**
   * isPrepared turns true once views, presenter and listeners exist. isLoadedOnce turns true after
   * the first successful load. lazyLoad fetches only while the first is true and the second false.
   */
  private boolean isPrepared;
  private boolean isLoadedOnce;
  private MyOrderAdapter mAdapter;
  private MyOrderPresenter mPresenter;
  /**
   * Holds the index of the row whose cancel or delete was last confirmed. A later confirmation
   * overwrites it before an earlier request returns.
   */
  private int mPosition;
  private Unbinder unbinder;

  @BindView(R.id.srl_my_refresh_layout)
  SwipeRefreshLayout mSrlMyRefreshLayout;
  @BindView(R.id.rv_order_list)
  RecyclerView mRvOrderList;
  @BindView(R.id.txt_empty_warning)
  TextView mTxtEmptyWarning;

  private String mUid;
  private int mType;

  /**
   * The uid and type are read back in onCreateView under these same keys. The type is passed to
   * the adapter as a string and sent with every order request.
   */
  public static MyOrderFragment newInstance(String uid, int type) {
    MyOrderFragment fragment = new MyOrderFragment();
    Bundle bundle = new Bundle();
    bundle.putString("uid", uid);
    bundle.putInt("type", type);
    fragment.setArguments(bundle);
    return fragment;
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    // Setup runs only when no view is cached, so adapter, presenter and listeners are created once
    // per fragment instance and survive the view being torn down and re-requested.
    if (mContentView == null) {
      mContentView = inflater.inflate(R.layout.fragment_my_order, container, false);
      unbinder = ButterKnife.bind(this, mContentView);

      mContext = getActivity();

      Bundle bundle = getArguments();
      if (bundle != null) {
        mUid = bundle.getString("uid");
        mType = bundle.getInt("type");
      }

      mPresenter = new MyOrderPresenter(this);

      isPrepared = true;

      initRecyclerView();

      initListener();

      lazyLoad();
    }
    // The cached view can still be attached to the container from an earlier pass. Detaching it
    // avoids the IllegalStateException Android throws when a view that already has a parent is
    // added again.
    ViewGroup parent = (ViewGroup) mContentView.getParent();
    if (parent != null) {
      parent.removeView(mContentView);
    }

    // Binding again on every call refills the @BindView fields that onDestroyView's unbind set to
    // null. On the first call this replaces the unbinder created a few lines above.
    unbinder = ButterKnife.bind(this, mContentView);

    return mContentView;
  }

  @Override
  protected void lazyLoad() {
    if (!isPrepared || isLoadedOnce) {
      return;
    }

      // Repeats of this call add nothing once a load has succeeded, because onRequestSuccess sets
      // isLoadedOnce.
      mPresenter.getMyOrderInfoResult(mUid, mType);
  }

  private void initRecyclerView() {
    mAdapter = new MyOrderAdapter(mContext, String.valueOf(mType));
    mRvOrderList.setAdapter(mAdapter);
    final LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
    // Nested scrolling is turned off so the list does not take part in a parent's nested-scroll
    // handling.
    mRvOrderList.setNestedScrollingEnabled(false);
    mRvOrderList.setLayoutManager(linearLayoutManager);
  }

  private void initListener() {
    mSrlMyRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
      @Override
      public void onRefresh() {
        // Rows are cleared before the new request, so the list stays empty until onRequestSuccess
        // or getRequestResultEmpty answers.
        mAdapter.clearData();
          mPresenter.getMyOrderInfoResult(mUid, mType);
      }
    });

    mAdapter.setListener(new MyOrderAdapter.OnClickListener() {
      @Override
      public void onCancelClickListener(final int position, final String orderId) {
        CustomDialog customDialog = new CustomDialog(mContext, R.style.dialog, "确定要取消该订单吗？", new CustomDialog.OnCloseListener() {
          @Override
          public void onClick(Dialog dialog, boolean confirm) {
            if (confirm) {
              // The position is recorded only on confirm, so dismissing the dialog leaves
              // mPosition at its previous value.
              mPosition = position;
                mPresenter.getCancelRequestResult(orderId);
              dialog.dismiss();
            } else {
              dialog.dismiss();
            }
          }
        }).setTitle("提示");

        customDialog.setCanceledOnTouchOutside(true);
        customDialog.show();
      }

      @Override
      public void onPreviewClickListener(int position, String orderId) {
        Intent intent = new Intent(mContext, ETicketActivity.class);
        intent.putExtra("oid", orderId);
        startActivity(intent);
      }

      @Override
      public void onDeleteClickListener(final int position, final String orderId) {
        CustomDialog customDialog = new CustomDialog(mContext, R.style.dialog, "确定要删除该订单吗？", new CustomDialog.OnCloseListener() {
          @Override
          public void onClick(Dialog dialog, boolean confirm) {
            if (confirm) {
              // getDelResult uses this index to remove the row once the server reports success.
              mPosition = position;
              mPresenter.getDelRequestResult(orderId);
              dialog.dismiss();
            } else {
              dialog.dismiss();
            }
          }
        }).setTitle("提示");

        customDialog.setCanceledOnTouchOutside(true);
        customDialog.show();
      }

      @Override
      public void onItemClickListener(int position, String activeId) {
        Intent intent = new Intent(mContext, HuoDongDetailActivity.class);
        intent.putExtra("active_id", activeId);
        startActivity(intent);
      }
    });
  }

  @Override
  public void showProgress() {
    // These guards matter because presenter callbacks can arrive after unbind has nulled the bound
    // views.
    if (mSrlMyRefreshLayout != null) {
      mSrlMyRefreshLayout.setRefreshing(true);
    }
  }

  @Override
  public void hideProgress() {
    if (mSrlMyRefreshLayout != null) {
      mSrlMyRefreshLayout.setRefreshing(false);
    }
  }

  @Override
  public void onRequestSuccess(MyOrderBean bean) {
    LogUtils.i(bean.getData().getNumber().toString(), "Order Info");

    if (mTxtEmptyWarning != null) {
      // Hides the empty-state text that getRequestResultEmpty may have shown on an earlier load.
      mTxtEmptyWarning.setVisibility(View.GONE);
    }

    List<MyOrderBean.DataBean.NumberBean> orders = bean.getData().getNumber();
    mAdapter.updateData(orders);
    // The flag is set only here, so a failed or empty first load leaves lazyLoad free to try
    // again.
    isLoadedOnce = true;

    // Stops the spinner started by a pull-to-refresh once the new rows are in place.
    if (mSrlMyRefreshLayout != null && mSrlMyRefreshLayout.isRefreshing()) {
      mSrlMyRefreshLayout.setRefreshing(false);
    }
  }

  @Override
  public void onRequestFailed(Throwable throwable) {
    LogUtils.e(throwable.toString(), "OrderRequestError");
    Toast.makeText(mContext, "获取订单数据失败", Toast.LENGTH_SHORT).show();
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();

    if (unbinder != null) {
      unbinder.unbind();
    }
  }

  @Override
  public void getRequestResultEmpty() {
    // An empty result clears the rows and shows the warning text, which onRequestSuccess hides
    // again.
    mAdapter.clearData();
    if (mTxtEmptyWarning != null) {
      mTxtEmptyWarning.setVisibility(View.VISIBLE);
    }
  }

  @Override
  public void getCancelResult(CommonBean bean) {
    // Code 200 counts as success. The list is then reloaded in full rather than edited locally,
    // unlike the delete path below.
    if (bean.getCode() == 200) {
      Toast.makeText(mContext, "取消成功", Toast.LENGTH_SHORT).show();
        mPresenter.getMyOrderInfoResult(mUid, mType);
    } else {
      Toast.makeText(mContext, "取消失败", Toast.LENGTH_SHORT).show();
    }
  }

  @Override
  public void getDelResult(CommonBean bean) {
    if (bean.getCode() == 200) {
      Toast.makeText(mContext, "删除成功", Toast.LENGTH_SHORT).show();
      // Removes the row at the last confirmed position, for example index 2 when the third order's
      // delete was confirmed.
      mAdapter.removeData(mPosition);
    } else {
      Toast.makeText(mContext, "删除失败", Toast.LENGTH_SHORT).show();
    }
  }
}
