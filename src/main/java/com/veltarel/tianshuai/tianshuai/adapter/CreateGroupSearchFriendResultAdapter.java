/*
 * Backs a RecyclerView of search results when a group is being created. Each row shows a check
 * box, avatar, name and unit from a ContactsBean in mList, which comes from
 * BaseRecyclerViewAdapter. Unlike the list adapter, this one never changes the bean's checked
 * flag: tapping the row or the box only passes the bean to OnItemClickListener, which decides what
 * happens. Row views are bound by ButterKnife inside ViewHolder.
 */
package com.veltarel.tianshuai.tianshuai.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.veltarel.tianshuai.tianshuai.R;
import com.veltarel.tianshuai.tianshuai.base.BaseRecyclerViewAdapter;
import com.veltarel.tianshuai.tianshuai.entity.ContactsBean;
import com.veltarel.tianshuai.tianshuai.widget.CircleImageView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;

/**
 * 新建群组时，搜索好友 适配器
 */

public class CreateGroupSearchFriendResultAdapter extends BaseRecyclerViewAdapter<ContactsBean> {

    private Context mContext;
    private OnItemClickListener mListener;

    public void setListener(OnItemClickListener listener) {
        this.mListener = listener;
    }

    public interface OnItemClickListener {
        void onItemClick(ContactsBean bean);
    }

    public CreateGroupSearchFriendResultAdapter(Context context) {
        this.mContext = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing the parent with false applies the layout params from the XML but leaves
        // attaching the view to RecyclerView.
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_create_group_friends_search_result, parent, false);
        RecyclerView.ViewHolder holder = new ViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Only holders of this adapter's own ViewHolder type are filled in.
        if (holder instanceof ViewHolder) {
            final ContactsBean bean = mList.get(position);
            ((ViewHolder) holder).mCbIsChoice.setChecked(bean.isChecked());
            ((ViewHolder) holder).mTvFriendsName.setText(bean.getName());
            ((ViewHolder) holder).mTvFriendsSchool.setText(bean.getUnit());
            //请求选项
            RequestOptions requestOptions = new RequestOptions()
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .centerCrop()
                    .override(350, 350);
            // The avatar rule is the same as in the list adapter: the default image when the name
            // is empty, otherwise the server path plus the file name.
            Glide.with(mContext.getApplicationContext())
                    .load(TextUtils.isEmpty(bean.getAvatar()) ? R.mipmap.default_avatar : "http://www.campus-app.example/Public/Home/Uploads/user/" + bean.getAvatar())
                    .apply(requestOptions)
                    .into(((ViewHolder) holder).mCiFriendsHeader);

            ((ViewHolder) holder).mCbIsChoice.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // With no listener, a tap on the box only toggles it visually and the bean
                    // keeps its old flag.
                    if (null != mListener) {
                        mListener.onItemClick(bean);
                    }
                }
            });

            ((ViewHolder) holder).itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A row tap reports the same bean as a box tap, so the listener cannot tell
                    // the two apart.
                    if (null != mListener) {
                        mListener.onItemClick(bean);
                    }
                }
            });
        }
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        /**
         * This shadows RecyclerView.ViewHolder's itemView; the constructor makes both refer to the
         * same view.
         */
        private View itemView;
        @BindView(R.id.cb_is_choice)
        CheckBox mCbIsChoice;
        @BindView(R.id.ci_friends_header)
        CircleImageView mCiFriendsHeader;
        @BindView(R.id.tv_friends_name)
        TextView mTvFriendsName;
        @BindView(R.id.tv_friends_school)
        TextView mTvFriendsSchool;

        public ViewHolder(View itemView) {
            super(itemView);
            this.itemView = itemView;
            // This fills the @BindView fields above, and throws if any of the ids is missing from
            // the inflated layout.
            ButterKnife.bind(this, itemView);
        }
    }
}
