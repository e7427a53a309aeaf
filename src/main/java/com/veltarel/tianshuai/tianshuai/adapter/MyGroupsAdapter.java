/*
 * Lists the user's groups, one AddBean row per entry in the base adapter's mList, each with a
 * group avatar and name. Each bind splits into two steps. onBindData fills the views.
 * onBindListener attaches a click handler that reports the bean and its current position to the
 * OnItemClick set through setListener.
 */
package com.veltarel.tianshuai.tianshuai.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.bingoogolapple.bgabanner.BGAOnNoDoubleClickListener;

import com.veltarel.tianshuai.tianshuai.R;
import com.veltarel.tianshuai.tianshuai.base.BaseRecyclerViewAdapter;
import com.veltarel.tianshuai.tianshuai.entity.MyGroupsBean;
import com.veltarel.tianshuai.tianshuai.widget.CircleImageView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;

/*
 * Function:个人管理——我的小组
 */
public class MyGroupsAdapter extends BaseRecyclerViewAdapter<MyGroupsBean.DataBean.NumberBean.AddBean> {

    private Context mContext;
    /**
     * Set through setListener. The row click calls it without a null check, so it must be set
     * before a row can be tapped.
     */
    private OnItemClick mListener;

    public void setListener(OnItemClick listener) {
        mListener = listener;
    }

    public MyGroupsAdapter(Context context) {
        mContext = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated against parent without attaching, so the XML layout params are kept and the
        // RecyclerView attaches the row.
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_my_groups, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Holders of any other type are left unbound.
        if (holder instanceof ViewHolder) {
            MyGroupsBean.DataBean.NumberBean.AddBean bean = mList.get(position);
            onBindData((ViewHolder) holder, bean);
            onBindListener((ViewHolder) holder, bean);
        }
    }

    /**
     * 渲染数据
     *
     * @param holder
     * @param bean   adapter传入的bean对象
     */
    private void onBindData(ViewHolder holder, MyGroupsBean.DataBean.NumberBean.AddBean bean) {
        String avatar = bean.getGroupphoto();
        String groupName = bean.getGroupname();
        // 加载群头像
        RequestOptions requestOptions = new RequestOptions()
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .centerCrop()
                .override(350, 350);
        // A null or empty group photo falls back to the default avatar. Otherwise the name is
        // appended to the group photo upload path and center-cropped at 350 by 350.
        Glide.with(mContext.getApplicationContext())
                .load(TextUtils.isEmpty(avatar) ? R.mipmap.default_avatar :
                        "http://www.media-host.example/Public/Home/Uploads/groupPhoto/" + avatar)
                .apply(requestOptions)
                .into(holder.mCivGroupAvatar);
        // 加载群名称
        holder.mTvGroupName.setText(groupName);
    }

    /**
     * item点击事件
     *
     * @param holder
     * @param bean   adapter传入的bean对象
     */
    private void onBindListener(final ViewHolder holder, final MyGroupsBean.DataBean.NumberBean.AddBean bean) {
        holder.mItemView.setOnClickListener(new BGAOnNoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                // getAdapterPosition is read when the row is clicked, so it tracks moves after
                // binding and may be NO_POSITION for a removed row.
                mListener.onItemClickListener(holder.getAdapterPosition(), bean);
            }
        });
    }

    /**
     * Finds its views with findViewById in the constructor rather than through ButterKnife, so no
     * separate binding or unbind step applies.
     */
    class ViewHolder extends RecyclerView.ViewHolder{
        CircleImageView mCivGroupAvatar;
        TextView mTvGroupName;
        View mItemView;

        ViewHolder(View itemView) {
            super(itemView);
            mItemView = itemView;
            mCivGroupAvatar = (CircleImageView) itemView.findViewById(R.id.civ_group_avatar);
            mTvGroupName = (TextView) itemView.findViewById(R.id.tv_group_name);
        }
    }

    public interface OnItemClick {
        void onItemClickListener(int position, MyGroupsBean.DataBean.NumberBean.AddBean bean);
    }
}
