/*
 * Lists friend search results, one item_search_friend_result_list row for each
 * SearchFriendBean.DataBean. Each ViewHolder gets its avatar, nickname and number views through
 * ButterKnife. onBindViewHolder fills them with the entry's photo, name and email. A tap anywhere
 * on the row passes the entry's uid to the OnItemClickListener registered with setListener.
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
import com.veltarel.tianshuai.tianshuai.entity.SearchFriendBean;
import com.veltarel.tianshuai.tianshuai.widget.CircleImageView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;

public class SearchFriendAdapter extends BaseRecyclerViewAdapter<SearchFriendBean.DataBean> {
    private Context mContext;
    /**
     * Each row's click handler calls this directly, so setListener must be called before rows can
     * be tapped.
     */
    private OnItemClickListener mListener;

    public void setListener(OnItemClickListener listener) {
        mListener = listener;
    }

    public SearchFriendAdapter(Context context) {
        this.mContext = context;
    }

    @Override
    public int getItemCount() {
        // A null list from the base class is reported as zero rows.
        return mList != null ? mList.size() : 0;
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View convertView = View.inflate(mContext, R.layout.item_search_friend_result_list, null);
        SearchFriendAdapter.ViewHolder viewHolder = new SearchFriendAdapter.ViewHolder(convertView);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // bean is final so the click handler keeps this entry, not whatever the recycled row shows
        // later.
        final SearchFriendBean.DataBean bean = mList.get(position);

        String avatar = bean.getPhoto();
        String name = bean.getName();
        String email = bean.getEmail();

        RequestOptions requestOptions = new RequestOptions()
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .centerCrop()
                .override(350, 350);
        // A null or empty photo falls back to default_avatar; otherwise the photo name is appended
        // to the server upload path. The image is loaded center-cropped at 350 by 350 and cached
        // on disk.
        Glide.with(mContext.getApplicationContext()).load(TextUtils.isEmpty(avatar) ? R.mipmap.default_avatar : "http://www.appserver.example/Public/Home/Uploads/user/" + avatar)
                .apply(requestOptions)
                .into(((SearchFriendAdapter.ViewHolder) holder).mCivUserAvatar);
        ((ViewHolder) holder).mTvUserNumber.setText(email);
        ((ViewHolder) holder).mTvUserName.setText(name);
        ((ViewHolder) holder).mItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The handler sends the entry's uid, not its position, so the callback names the
                // right friend even if positions shift after binding.
                mListener.onItemClickListener(bean.getUid());
            }
        });
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        /**
         * Set to the whole inflated row in the constructor, so the whole item is the click area.
         */
        View mItem;
        @BindView(R.id.civ_user_avatar)
        CircleImageView mCivUserAvatar;
        @BindView(R.id.tv_user_nickname)
        TextView mTvUserName;
        @BindView(R.id.tv_user_number)
        TextView mTvUserNumber;

        public ViewHolder(View convertView) {
            super(convertView);
            // Must run before any field is used, because it fills the @BindView fields through
            // this holder's binding class.
            ButterKnife.bind(this, convertView);
            mItem = convertView;
        }
    }

    /* 点击回调接口*/
    public interface OnItemClickListener {
        void onItemClickListener(String uid);

    }

}
