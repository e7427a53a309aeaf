/*
 * Shows each group member from the base adapter's mList as an avatar image in a RecyclerView, and
 * reports taps to a listener set through setListener. onCreateViewHolder inflates one item layout
 * per holder, and the holder binds its avatar view through its annotated field. onBindViewHolder
 * loads the member's avatar with Glide and attaches a click handler that passes the tapped member
 * to the listener.
 */
package com.veltarel.tianshuai.tianshuai.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.veltarel.tianshuai.tianshuai.R;
import com.veltarel.tianshuai.tianshuai.base.BaseRecyclerViewAdapter;
import com.veltarel.tianshuai.tianshuai.entity.GroupMemberChoiceBean;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;

public class GroupMemberChoiceAdapter extends BaseRecyclerViewAdapter<GroupMemberChoiceBean> {
	
	/**
	 * Used both to inflate item layouts and, through its application context, to start image
	 * loads.
	 */
	private Context mContext;
	/**
	 * Holds only the avatar name of the item bound most recently, because every bind overwrites
	 * it.
	 */
	private String mAvatar;
	private OnItemClickListener mListener;
	
	public GroupMemberChoiceAdapter(Context context) {
		mContext = context;
	}
	
	class ViewHolder extends RecyclerView.ViewHolder {
		@BindView(R.id.member_avatar)
		ImageView mIvMemberAvatar;
		private View mItem;
		
		ViewHolder(View view) {
			super(view);
			mItem = view;
			ButterKnife.bind(this, view);
		}
	}
	
	public void setListener(OnItemClickListener listener) {
		mListener = listener;
	}
	
	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		View view = LayoutInflater.from(mContext).inflate(R.layout.item_group_member_choice, parent, false);
		ViewHolder holder = new ViewHolder(view);
		return holder;
	}
	
	public interface OnItemClickListener {
		void onItemClickListener(int position, GroupMemberChoiceBean avatar);
	}
	
	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder1, int position) {
		
		if (holder1 instanceof ViewHolder) {
			// Every cached variant is kept on disk, the default avatar shows while loading, and
			// the image is cropped to fill a 300 by 300 pixel request.
			RequestOptions coverOptions = new RequestOptions()
				.diskCacheStrategy(DiskCacheStrategy.ALL)
				.placeholder(R.mipmap.default_avatar)
				.centerCrop()
				.override(300, 300);
			
			final GroupMemberChoiceBean bean = mList.get(position);
			mAvatar = bean.getAvatar();
			// A null or empty avatar name loads the bundled default image. Any other name is
			// appended to the user upload path. Passing the application context ties the load to
			// the app's lifetime rather than to an activity.
			Glide.with(mContext.getApplicationContext())
				.load(TextUtils.isEmpty(mAvatar) ? R.mipmap.default_avatar : "http://www.media-host.example/Public/Home/Uploads/user/" + mAvatar)
				.apply(coverOptions)
				.into(((ViewHolder) holder1).mIvMemberAvatar);
			
			((ViewHolder) holder1).mItem.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					// getAdapterPosition reads the holder's position at tap time, while bean is
					// the member captured when the row was bound.
					mListener.onItemClickListener(holder1.getAdapterPosition(), bean);
				}
			});
		}
		
		
	}
}
