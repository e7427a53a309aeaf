/*
 * Looks up each view the hot activity holder needs by id in the item view and stores it in the
 * matching holder field. A lookup fails with an exception if the id is missing or the view is of
 * the wrong type. unbind sets every field back to null so the holder stops referencing the views.
 */
package com.veltarel.tianshuai.tianshuai.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.veltarel.tianshuai.tianshuai.R;
import com.veltarel.tianshuai.tianshuai.widget.CircleImageView;

public class HotActive_RVAdapter$mViewHolder_ViewBinding implements Unbinder {
	private HotActive_RVAdapter.mViewHolder target;
	
	@UiThread
	public HotActive_RVAdapter$mViewHolder_ViewBinding(HotActive_RVAdapter.mViewHolder target, View source) {
		this.target = target;
		
		// Each lookup names its field in the error text, so a missing or mistyped id points
		// straight at the field concerned.
		target.activeTitle = Utils.findRequiredViewAsType(source, R.id.active_title, "field 'activeTitle'", TextView.class);
		target.civAvatar = Utils.findRequiredViewAsType(source, R.id.civ_avatar, "field 'civAvatar'", CircleImageView.class);
		target.tvSponsor = Utils.findRequiredViewAsType(source, R.id.tv_sponsor, "field 'tvSponsor'", TextView.class);
		target.tvWatchTimes = Utils.findRequiredViewAsType(source, R.id.tv_watch_times, "field 'tvWatchTimes'", TextView.class);
		target.tvActiveTime = Utils.findRequiredViewAsType(source, R.id.tv_active_time, "field 'tvActiveTime'", TextView.class);
		target.ivActiveCover = Utils.findRequiredViewAsType(source, R.id.iv_active_cover, "field 'ivActiveCover'", ImageView.class);
	}
	
	@Override
	@CallSuper
	public void unbind() {
		HotActive_RVAdapter.mViewHolder target = this.target;
		// Clearing target first turns any later unbind into an error instead of a silent repeat.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;
		
		target.activeTitle = null;
		target.civAvatar = null;
		target.tvSponsor = null;
		target.tvWatchTimes = null;
		target.tvActiveTime = null;
		target.ivActiveCover = null;
	}
}
