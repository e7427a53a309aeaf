/*
 * Shows every member of a group as a row with an avatar and a nickname, taken from the inherited
 * mList. Tapping a row hands its position and user bean to the listener set with setListener.
 */
package com.veltarel.tianshuai.tianshuai.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.bingoogolapple.bgabanner.BGAOnNoDoubleClickListener;

import com.veltarel.tianshuai.tianshuai.R;
import com.veltarel.tianshuai.tianshuai.base.BaseRecyclerViewAdapter;
import com.veltarel.tianshuai.tianshuai.entity.GroupDetailsBean;
import com.veltarel.tianshuai.tianshuai.widget.CircleImageView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;

public class GroupAllMembersAdapter extends BaseRecyclerViewAdapter<GroupDetailsBean.DataBean.NumberBean.UserBean> {
    private Context mContext;

    private onItemClick mListener;

    public GroupAllMembersAdapter(Context context) {
        mContext = context;
    }


    public void setListener(onItemClick listener) {
        this.mListener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated against the parent without attaching, so the row keeps its layout params and
        // RecyclerView adds it itself.
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_all_members, parent, false);
        RecyclerView.ViewHolder holder = new ViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        if(holder instanceof ViewHolder){
            final GroupDetailsBean.DataBean.NumberBean.UserBean bean=mList.get(position);
            final String nickName = bean.getName();
            String avatar = bean.getPhoto();

            ((ViewHolder)holder).mNickname.setText(nickName);

            // The placeholder shows while a remote avatar loads; an empty photo loads the default
            // image directly.
            RequestOptions avatarOptions = new RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL).placeholder(R.mipmap.default_avatar).centerCrop().override(200,200);
            Glide.with(mContext.getApplicationContext()).load(TextUtils.isEmpty(avatar)?R.mipmap.default_avatar:"http://www.app-host.example/Public/Home/Uploads/user/"+avatar).apply(avatarOptions).into(((ViewHolder)holder).mAvatar);

            ((ViewHolder)holder).itemView.setOnClickListener(new BGAOnNoDoubleClickListener() {
                // The no-double-click listener drops rapid repeat taps. getAdapterPosition gives
                // the row's position at tap time rather than at bind time.
                @Override
                public void onNoDoubleClick(View v) {
                    // setListener must have been called before any row is tapped.
                    mListener.OnItemClickListener(holder.getAdapterPosition(),bean);
                }
            });

        }
    }

    class ViewHolder extends RecyclerView.ViewHolder{
            @BindView(R.id.civ_user_avatar)
        CircleImageView mAvatar;
            @BindView(R.id.tv_user_nickname)
            TextView mNickname;
        private View itemView;

        ViewHolder(View view) {
            super(view);
            // Holds the same view as the inherited itemView, and ButterKnife fills the annotated
            // fields from it.
            itemView=view;
            ButterKnife.bind(this, view);
        }
    }


    public interface onItemClick{
        void OnItemClickListener(int position, GroupDetailsBean.DataBean.NumberBean.UserBean bean);
    }
}
