/*
 * Shows the user's collected activities in a RecyclerView, one row per NumberBean in the list
 * passed to the constructor. Each bind fills the row from its bean: Glide loads the avatar and
 * cover images, and TimeUtils formats the end time. It then wires row clicks to the
 * OnItemClickListener set through setListener. Delete clicks are wired only when the list's uid
 * matches the logged-in user. The adapter stores the caller's list reference rather than a copy,
 * so later changes appear once the caller notifies the adapter.
 */
package com.veltarel.tianshuai.tianshuai.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.bingoogolapple.bgabanner.BGAOnNoDoubleClickListener;

import com.veltarel.tianshuai.tianshuai.R;
import com.veltarel.tianshuai.tianshuai.entity.MyCollectionBean;
import com.veltarel.tianshuai.tianshuai.entity.UserInfoBean;
import com.veltarel.tianshuai.tianshuai.util.TimeUtils;
import com.veltarel.tianshuai.tianshuai.widget.CircleImageView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;

import java.text.ParseException;
import java.util.List;

/**
 * Function: 个人管理-我的收藏适配器
 */

public class MyCollectionAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>{

    private Context mContext;
    private List<MyCollectionBean.DataBean.NumberBean> mList;
    private OnItemClickListener mListener;
    /**
     * Owner of the collection list; compared with the logged-in uid to decide whether rows offer
     * deletion.
     */
    private String mUid;

    public void setListener(OnItemClickListener listener) {
        mListener = listener;
    }

    public MyCollectionAdapter(Context context, List<MyCollectionBean.DataBean.NumberBean> list, String uid) {
        mContext = context;
        mList = list;
        mUid = uid;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with no parent, so the root element's layout params from the XML are not
        // applied to the row.
        View view = View.inflate(mContext, R.layout.item_my_collection, null);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        final MyCollectionBean.DataBean.NumberBean bean = mList.get(position);
        // 加载用户头像
        RequestOptions requestOptions = new RequestOptions()
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .centerCrop()
                .override(350, 350);
        // A null or empty photo name falls back to the bundled default avatar; otherwise the name
        // is appended to the server's user upload path. Loading through the application context
        // ties the request to the app rather than to the hosting screen. The image is
        // center-cropped at a 350 by 350 target.
        Glide.with(mContext.getApplicationContext())
                .load(TextUtils.isEmpty(bean.getPhoto()) ? R.mipmap.default_avatar :
                        "http://www.media-host.example/Public/Home/Uploads/user/" + bean.getPhoto())
                .apply(requestOptions)
                .into(((ViewHolder) holder).mUserAvatar);
        // 加载用户名
        ((ViewHolder) holder).mUserName.setText(bean.getUname());
        // 加载联系人姓名
        ((ViewHolder) holder).mContactName.setText(bean.getContact());
        // 加载活动封面图
        RequestOptions aPicRequestOptions = new RequestOptions()
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .centerCrop()
                .override(500, 280);
        // The cover uses the same fallback rule with the activity upload path and a 500 by 280
        // target, so a missing cover also shows the default avatar image.
        Glide.with(mContext.getApplicationContext())
                .load(TextUtils.isEmpty(bean.getCover()) ? R.mipmap.default_avatar :
                        "http://www.media-host.example/Public/Home/Uploads/active/" + bean.getCover())
                .apply(aPicRequestOptions)
                .into(((ViewHolder) holder).mActivityPic);
        // 加载活动标题
        ((ViewHolder) holder).mActivityTitle.setText(bean.getLessons());

        // A null or non-numeric exit time makes Long.parseLong throw NumberFormatException, which
        // is caught together with ParseException.
        try {
            // 加载活动截至日期
            ((ViewHolder) holder).mActivityEndTime.setText(TimeUtils.longToString(Long.parseLong(bean.getExitTime()),
                    "MM-dd HH:mm"));
        } catch (ParseException | NumberFormatException e) {
            // On failure the end-time view keeps whatever text it had, and binding continues with
            // the address.
            e.printStackTrace();
        }

        // 加载活动地址
        ((ViewHolder) holder).mActivityAddress.setText(bean.getLocation());

        ((ViewHolder) holder).contentView.setOnClickListener(new BGAOnNoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                // mListener must be set before a row is clicked. The position is read when the
                // click happens, so it reflects moves since binding; it can be
                // RecyclerView.NO_POSITION if the row was removed.
                mListener.onItemClickListener(holder.getAdapterPosition(), bean);
            }
        });

        // TextUtils.equals also counts two nulls as equal, so a null mUid matches when getUid
        // returns null too.
        if (TextUtils.equals(mUid,
                UserInfoBean.getUid(mContext))) { // 登录用户与mUid匹配，则显示删除按钮
            ((ViewHolder) holder).mDelete.setOnClickListener(new BGAOnNoDoubleClickListener() {
                @Override
                public void onNoDoubleClick(View v) {
                    // The delete path does nothing when no listener is set.
                    if (mListener != null) {
                        mListener.onDelItemListener(holder.getAdapterPosition(), bean);
                    }
                }
            });
        } else {
            ((ViewHolder) holder).mDelete.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        // A null list gives zero rows, so the adapter can be created before data arrives.
        return mList != null ? mList.size() : 0;
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.user_avatar)
        CircleImageView mUserAvatar;
        @BindView(R.id.user_name)
        TextView mUserName;
        @BindView(R.id.contact_name)
        TextView mContactName;
        @BindView(R.id.activity_pic)
        ImageView mActivityPic;
        @BindView(R.id.activity_title)
        TextView mActivityTitle;
        @BindView(R.id.activity_end_time)
        TextView mActivityEndTime;
        @BindView(R.id.btn_delete)
        TextView mDelete;
        @BindView(R.id.activity_address)
        TextView mActivityAddress;

        /**
         * Root view of the row, kept for the whole-row click listener.
         */
        View contentView;

        ViewHolder(View view) {
            super(view);
            contentView = view;
            ButterKnife.bind(this, view);
        }
    }

    public interface OnItemClickListener {
        void onItemClickListener(int position, MyCollectionBean.DataBean.NumberBean bean);
        void onDelItemListener(int position, MyCollectionBean.DataBean.NumberBean bean);
    }
}
