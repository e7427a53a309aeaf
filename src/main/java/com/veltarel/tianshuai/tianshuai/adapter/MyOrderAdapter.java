/*
 * Shows a user's orders in a RecyclerView with one shared layout, switching buttons and state text
 * by each order's participation value. onBindViewHolder reads getBuyAnarchy: "0" shows cancel and
 * preview, while "1" and "2" show delete, and each button passes the current position and order id
 * to the single OnClickListener. An item click passes the activity id instead. After that it loads
 * the stored user avatar and the order cover through Glide and fills time, place, price, count and
 * total. The handlers call mListener without a null check, so setListener must run before the user
 * can tap a row.
 */
package com.veltarel.tianshuai.tianshuai.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.bingoogolapple.bgabanner.BGAOnNoDoubleClickListener;

import com.veltarel.tianshuai.tianshuai.R;
import com.veltarel.tianshuai.tianshuai.base.BaseRecyclerViewAdapter;
import com.veltarel.tianshuai.tianshuai.entity.MyOrderBean;
import com.veltarel.tianshuai.tianshuai.entity.UserInfoBean;
import com.veltarel.tianshuai.tianshuai.util.TimeUtils;
import com.veltarel.tianshuai.tianshuai.widget.CircleImageView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;

import java.text.MessageFormat;
import java.text.ParseException;

public class MyOrderAdapter extends BaseRecyclerViewAdapter<MyOrderBean.DataBean.NumberBean> {

	private Context       mContext;

	private OnClickListener mListener;
	private String          mStatus;

	public MyOrderAdapter(Context context, String status) {
		mContext = context;
		mStatus = status;
	}

	public void setListener(OnClickListener listener) {
		this.mListener = listener;
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		// Inflating against parent with attachToRoot false gives the root the parent's layout
		// params while leaving RecyclerView to add the view itself.
		View view = LayoutInflater.from(mContext).inflate(R.layout.item_order_normal, parent, false);
		RecyclerView.ViewHolder holder = new ViewHolder(view);
		return holder;
	}

	@Override
	public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {

		final MyOrderBean.DataBean.NumberBean order = mList.get(position);
		// Only "0", "1" and "2" set the buttons and state text; any other value leaves them as the
		// recycled holder last showed them, and a null value throws at the switch.
		String type = order.getBuyAnarchy();

		if (holder instanceof ViewHolder) {

			switch (type) {
				//待参与
				case "0":
					((ViewHolder) holder).mTxtOrderDelete.setVisibility(View.GONE);
					//如果为待参与状态，则显示取消按钮
					((ViewHolder) holder).mTxtOrderCancel.setVisibility(View.VISIBLE);
					((ViewHolder) holder).mTxtOrderCancel.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							// Position is read when tapped, not when bound, so it follows later
							// inserts and removals.
							mListener.onCancelClickListener(holder.getAdapterPosition(), order.getOid());
						}
					});
					((ViewHolder) holder).mTxtOrderPreview.setVisibility(View.VISIBLE);
					((ViewHolder) holder).mTxtOrderPreview.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							mListener.onPreviewClickListener(holder.getAdapterPosition(), order.getOid());
						}
					});
					((ViewHolder) holder).mTxtOrderState.setText("待参与");
					break;
				case "1":
					((ViewHolder) holder).mTxtOrderDelete.setVisibility(View.VISIBLE);
					((ViewHolder) holder).mTxtOrderDelete.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							mListener.onDeleteClickListener(holder.getAdapterPosition(), order.getOid());
						}
					});

					((ViewHolder) holder).mTxtOrderCancel.setVisibility(View.GONE);
					((ViewHolder) holder).mTxtOrderPreview.setVisibility(View.GONE);
					((ViewHolder) holder).mTxtOrderState.setText("已参与");
					break;
				case "2":
					((ViewHolder) holder).mTxtOrderDelete.setVisibility(View.VISIBLE);
					((ViewHolder) holder).mTxtOrderDelete.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							mListener.onDeleteClickListener(holder.getAdapterPosition(), order.getOid());
						}
					});
					((ViewHolder) holder).mTxtOrderCancel.setVisibility(View.GONE);
					((ViewHolder) holder).mTxtOrderPreview.setVisibility(View.GONE);
					((ViewHolder) holder).mTxtOrderState.setText("未参与");
					break;
			}


			//所有的VIEWHOLDER 的 ITEM总点击事件
			((ViewHolder) holder).mItem.setOnClickListener(new BGAOnNoDoubleClickListener() {
				@Override
				public void onNoDoubleClick(View v) {
					// Passes getAid, not getOid, matching the actionId parameter of
					// onItemClickListener.
					mListener.onItemClickListener(holder.getAdapterPosition(), order.getAid());
				}
			});


			RequestOptions options_avatar = new RequestOptions()
					.diskCacheStrategy(DiskCacheStrategy.ALL)
					.placeholder(R.mipmap.default_avatar)
					.centerCrop()
					.override(100, 100);
			// The avatar comes from the stored user info, not from the order, so every row shows
			// the same picture; an empty value falls back to default_avatar.
			Glide.with(mContext.getApplicationContext())
					.load(TextUtils.isEmpty(UserInfoBean.getAvatar(mContext)) ? R.mipmap.default_avatar : "http://www.uploads-host.example/Public/Home/Uploads/user/" + UserInfoBean.getAvatar(mContext))
					.apply(options_avatar)
					.into(((ViewHolder) holder).mCivUserAvatar);


			RequestOptions options_cover = new RequestOptions()
					.diskCacheStrategy(DiskCacheStrategy.ALL)
					.placeholder(R.mipmap.default_avatar)
					.centerCrop()
					.override(400, 240);
			// A null or empty cover uses default_avatar; otherwise the file name is appended to
			// the activity upload path.
			Glide.with(mContext.getApplicationContext())
					.load(TextUtils.isEmpty(order.getCover()) ? R.mipmap.default_avatar : "http://www.uploads-host.example/Public/Home/Uploads/active/" + order.getCover())
					.apply(options_cover)
					.into(((ViewHolder) holder).mIvOrderCover);

			((ViewHolder) holder).mTxtUserName.setText(order.getUname());

			((ViewHolder) holder).mTxtOrderTitle.setText(order.getAname());

			try {
				// A non-numeric exit time throws NumberFormatException, which is caught and
				// printed, leaving the time text from whatever the holder showed before.
				if(!TextUtils.isEmpty(order.getExitTime())){
					((ViewHolder) holder).mTxtOrderTime.setText(MessageFormat.format("时间：{0}", TimeUtils.longToString(Long.parseLong(order.getExitTime()), "MM.dd HH:mm")));
				}else {
					((ViewHolder) holder).mTxtOrderTime.setText("");
				}
			} catch (ParseException | NumberFormatException e) {
				e.printStackTrace();
			}

			((ViewHolder) holder).mTxtOrderAddress.setText(MessageFormat.format("地点：{0}", order.getLocation()));

			// much "0" shows 免费 and anything else gets a ￥ prefix, so "25" becomes ￥25; "0.00"
			// shows ￥0.00, yet the total below is hidden because it parses to 0.
			String much = order.getMuch();
			((ViewHolder) holder).mTxtOrderPrice.setText("0".equals(much) ? "免费" : "￥" + much);

			((ViewHolder) holder).mTxtOrderNum.setText(MessageFormat.format("x{0}", order.getOcount()));

			// For much "25" and ocount "2" the total is 50.0, and MessageFormat prints it as
			// 合计：￥50. Both strings must parse as numbers, because nothing here catches
			// NumberFormatException. When much is null, the total view keeps its previous
			// visibility.
			if (null != order.getMuch()) {
				if(Double.parseDouble(order.getMuch()) == 0){//免费
					((ViewHolder) holder).mTxtOrderTotalPrice.setVisibility(View.GONE);


				}else{
					((ViewHolder) holder).mTxtOrderTotalPrice.setVisibility(View.VISIBLE);
					((ViewHolder) holder).mTxtOrderTotalPrice.setText(MessageFormat.format("合计：￥{0}", Double.parseDouble(order.getMuch()) * Double.parseDouble(order.getOcount())));

				}
			}


		}
	}

	/**
	 * Each callback takes the adapter position read at click time, plus an order id or an activity
	 * id.
	 */
	public interface OnClickListener {

		void onItemClickListener(int position, String actionId);

		void onCancelClickListener(int position, String orderId);//取消订单

		/**
		 * 待参与显示的点击监听
		 *
		 * @param position
		 */
		void onPreviewClickListener(int position, String orderId);//晒票

		//已取消和已参加显示的监听
		void onDeleteClickListener(int position, String orderId);//删除订单

	}


	/**
	 * Not static, so it belongs to this adapter instance; mItem keeps the root view, which
	 * receives the whole-row click handler.
	 */
	class ViewHolder extends RecyclerView.ViewHolder {
		@BindView(R.id.civ_user_avatar)
		CircleImageView mCivUserAvatar;
		@BindView(R.id.txt_user_name)
		TextView        mTxtUserName;
		@BindView(R.id.txt_order_state)
		TextView        mTxtOrderState;
		@BindView(R.id.iv_order_cover)
		ImageView       mIvOrderCover;
		@BindView(R.id.txt_order_title)
		TextView        mTxtOrderTitle;
		@BindView(R.id.txt_order_time)
		TextView        mTxtOrderTime;
		@BindView(R.id.txt_order_address)
		TextView        mTxtOrderAddress;
		@BindView(R.id.txt_order_price)
		TextView        mTxtOrderPrice;
		@BindView(R.id.txt_order_ticket_type)
		TextView mTxtOrderTicketType;
		@BindView(R.id.txt_order_num)
		TextView mTxtOrderNum;
		@BindView(R.id.txt_order_total_price)
		TextView mTxtOrderTotalPrice;
		@BindView(R.id.txt_order_cancel)
		TextView mTxtOrderCancel;
		@BindView(R.id.txt_order_preview)
		TextView mTxtOrderPreview;
		@BindView(R.id.txt_order_delete)
		TextView mTxtOrderDelete;
		private View mItem;

		ViewHolder(View view) {
			super(view);
			mItem = view;
			ButterKnife.bind(this, view);
		}
	}
}
