/*
 * Feeds a RecyclerView with video entries and picks one of three item layouts from each entry's
 * status string. getItemViewType maps status "0", "1" and "2" to view types 0, 1 and 2,
 * onCreateViewHolder inflates the matching layout, and onBindViewHolder fills the title and cover
 * and attaches click handlers. All three layouts share VideoViewHolder, so they must contain the
 * same three view ids. Delete clicks reach mListener from any layout, but item clicks reach
 * mOnItemClickListener only for status "1". Both listeners are read at click time, so they may be
 * set after the adapter is attached.
 */
package com.veltarel.tianshuai.tianshuai.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.veltarel.tianshuai.tianshuai.R;
import com.veltarel.tianshuai.tianshuai.base.BaseRecyclerViewAdapter;
import com.veltarel.tianshuai.tianshuai.entity.MyInterestVideoBean;
import com.veltarel.tianshuai.tianshuai.widget.RoundAngleImageView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;

public class MyInterestContentAdapter extends BaseRecyclerViewAdapter<MyInterestVideoBean.DataBean.VideoBean> {
	private OnItemClickListener mOnItemClickListener;
	private Context             mContext;
	private OnDeleteClickListener mListener;

	public MyInterestContentAdapter(Context context) {
		this.mContext = context;
	}


	public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
		this.mOnItemClickListener = onItemClickListener;
	}

	public void setListener(OnDeleteClickListener listener) {
		this.mListener = listener;
	}

	@Override
	public int getItemViewType(int position) {
		// Any status other than "0", "1" or "2" leaves result at 0 and so gets the under-review
		// layout; a null status throws, since switching on a null String does.
		int result = 0;
		MyInterestVideoBean.DataBean.VideoBean order = mList.get(position);
		String status = order.getStatus();
		//1：审核成功
//默认为0：审核中
//2:审核失败
		switch (status) {
			case "0":
				result = 0;
				break;
			case "1":
				result = 1;
				break;

			case "2":
				result = 2;
				break;

		}
		return result;
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		// result stays null only for view types outside 0 to 2, which getItemViewType never
		// returns.
		RecyclerView.ViewHolder result = null;
		switch (viewType) {
			case 0:
				result = new VideoViewHolder(getConvertView(mContext, R.layout.item_my_video_under_review, null));
				break;
			case 1:
				result = new VideoViewHolder(getConvertView(mContext, R.layout.item_my_video_review_success, null));
				break;
			case 2:
				result = new VideoViewHolder(getConvertView(mContext, R.layout.item_my_video_review_failed, null));
				break;
		}
		return result;
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
		if (holder instanceof VideoViewHolder) {
			final MyInterestVideoBean.DataBean.VideoBean video = mList.get(position);
			((VideoViewHolder) holder).setData(video);
			((VideoViewHolder) holder).setListener(video);
		}
	}


	/**
	 * Not static, so its click handlers can read the adapter's mContext and both listeners.
	 */
	class VideoViewHolder extends RecyclerView.ViewHolder {

		@BindView(R.id.riv_cover)
		RoundAngleImageView mRivCover;
		@BindView(R.id.tv_title)
		TextView            mTvTitle;
		@BindView(R.id.btn_delete)
		TextView            mBtnDelete;

		VideoViewHolder(View itemView) {
			super(itemView);
			ButterKnife.bind(this, itemView);
		}

		public void setData(final MyInterestVideoBean.DataBean.VideoBean video) {
			mTvTitle.setText(video.getTitle());
			// The cover is decoded at 500 by 280 pixels, centre-cropped, and both the source and
			// the resized image are cached on disk.
			RequestOptions options = new RequestOptions()
					.diskCacheStrategy(DiskCacheStrategy.ALL)
					.centerCrop()
					.override(500, 280);
			final String photo = video.getCover();
			// Using the application context ties the load to the application rather than to a
			// screen. A null or empty cover falls back to the default_avatar resource; otherwise
			// the file name is appended to the video upload path.
			Glide.with(mContext.getApplicationContext())
					.load(TextUtils.isEmpty(photo) ? R.mipmap.default_avatar : "http://www.uploads-host.example/Public/Home/Uploads/video/" + photo)
					.apply(options)
					.into(mRivCover);
		}

		/**
		 * Runs on every bind, so the new listeners replace those left by whichever item the
		 * recycled holder showed before and capture the current bean.
		 */
		public void setListener(final MyInterestVideoBean.DataBean.VideoBean bean) {
			mBtnDelete.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if (null != mListener) {
						// getAdapterPosition is read at click time, so it reflects moves and
						// removals since binding, and it can be -1 while a layout pass is pending.
						mListener.onDeleteClick(bean.getId(),getAdapterPosition());
					}
				}
			});
			itemView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {


					// Status is compared again here because all three layouts use this holder, yet
					// only status "1" items may be opened.
					if (null != mOnItemClickListener && bean.getStatus().equals("1")) {
						mOnItemClickListener.onItemClick(bean.getId(), getAdapterPosition(),bean.getTname());
					}
				}
			});
		}
	}


	public interface OnItemClickListener {
		void onItemClick(String actionId, int position,String actionTitle);
	}

	public interface OnDeleteClickListener {
		void onDeleteClick(String id,int position);
	}

}
