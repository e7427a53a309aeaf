/*
 * Links the choice adapter's view holder to the avatar image inside an inflated item view, and
 * clears that link when unbind is called. Binding happens in the constructor, and unbinding can
 * happen only once.
 */
package com.veltarel.tianshuai.tianshuai.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.veltarel.tianshuai.tianshuai.R;

public class GroupMemberChoiceAdapter$ViewHolder_ViewBinding implements Unbinder {
	private GroupMemberChoiceAdapter.ViewHolder target;
	
	@UiThread
	public GroupMemberChoiceAdapter$ViewHolder_ViewBinding(GroupMemberChoiceAdapter.ViewHolder target, View source) {
		this.target = target;
		
		target.mIvMemberAvatar = Utils.findRequiredViewAsType(source, R.id.member_avatar, "field 'mIvMemberAvatar'", ImageView.class);
	}
	
	@Override
	@CallSuper
	public void unbind() {
		GroupMemberChoiceAdapter.ViewHolder target = this.target;
		// A second unbind finds target already null and throws, so each binding can be released
		// only once.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;
		
		target.mIvMemberAvatar = null;
	}
}
