/*
 * Feeds one RecyclerView list of concern entries, shown either as people the user follows (type 0)
 * or as the user's fans (type 1), and adds one footer row with the entry count after the last
 * entry. Every data row takes its view type from the constructor's type, not from the entry.
 * onCreateViewHolder builds the matching holder, and onBindViewHolder passes it the entry, or the
 * list size for the footer. Follow and cancel taps go out through the two listener fields, which
 * are read at tap time, so they can be set after the adapter is attached.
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

import cn.bingoogolapple.bgabanner.BGAOnNoDoubleClickListener;

import com.veltarel.tianshuai.tianshuai.R;
import com.veltarel.tianshuai.tianshuai.base.BaseRecyclerViewAdapter;
import com.veltarel.tianshuai.tianshuai.entity.MyAttentionBean;
import com.veltarel.tianshuai.tianshuai.entity.UserInfoBean;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;

/**
 * 类说明:我的关注-粉丝/我的关注-关注的人 共同使用的适配器
 */


public class FansAndIdolAdapter extends BaseRecyclerViewAdapter<MyAttentionBean.DataBean.ConcernBean> {
    private Context mContext;
    /**
     * Set once in the constructor and never changed; 0 and 1 pick the row layout, and any other
     * value falls back to the base class's view type.
     */
    private int mType;

    /**
     * 关注的人
     */
    private static final int MY_IDOL_TYPE = 0;

    /**
     * 粉丝
     */
    private static final int MY_FANS_TYPE = 1;

    /**
     * Footer view type, kept apart from 0 and 1 so the footer never shares a holder with a data
     * row.
     */
    private static final int BOTTOM_COUNT_TYPE = 3;

    /**
     * Serves both row kinds: the idol rows' cancel button and fans rows that are already followed.
     */
    private OnCancelFollowClickListener mOnCancelFollowClickListener;
    private OnFollowClickListener mOnFollowClickListener;

    public void setOnCancelFollowClickListener(OnCancelFollowClickListener onCancelFollowClickListener) {
        mOnCancelFollowClickListener = onCancelFollowClickListener;
    }

    public void setOnFollowClickListener(OnFollowClickListener onFollowClickListener) {
        mOnFollowClickListener = onFollowClickListener;
    }

    /**
     * 取消关注接口（用于关注的人列表）
     */
    public interface OnCancelFollowClickListener {
        /**
         * 取消关注接口
         * @param concernBean 用户信息
         * @param position 位置
         */
        void onCancelFollow(MyAttentionBean.DataBean.ConcernBean concernBean, int position);
    }

    /**
     * 关注接口（用于粉丝列表）
     */
    public interface OnFollowClickListener {
        /**
         * 关注接口
         * @param concernBean 用户信息
         * @param position 位置
         */
        void onFollow(MyAttentionBean.DataBean.ConcernBean concernBean, int position);
    }

    /**
     *
     * @param context 上下文
     * @param type 0：我的关注  1：我的粉丝
     */
    public FansAndIdolAdapter(Context context, int type) {
        mContext = context;
        mType = type;
    }

    @Override
    public int getItemCount() {
        // Adds one slot for the footer only when there is data, so an empty list shows nothing
        // rather than a lone count. For example, 5 entries give 6 items: positions 0 to 4 are data
        // and 5 is the footer.
        return mList.isEmpty() ? 0 : mList.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        // The slot just past the last entry is the footer, which matches the +1 in getItemCount.
        if (position == mList.size()) {
            return BOTTOM_COUNT_TYPE;
        } else {
            // Every data row gets the same type from mType, so one list never mixes idol and fans
            // rows.
            switch (mType) {
                case MY_IDOL_TYPE:
                    return MY_IDOL_TYPE;
                case MY_FANS_TYPE:
                    return MY_FANS_TYPE;
                default:
                    break;
            }
            return super.getItemViewType(position);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Stays null for any view type other than 0, 1 or 3.
        RecyclerView.ViewHolder viewHolder = null;

        switch (viewType) {
            case MY_IDOL_TYPE:
                viewHolder = new IdolViewHolder(getConvertView(mContext, R.layout.item_my_idol, null));
                break;
            case MY_FANS_TYPE:
                viewHolder = new FansViewHolder(getConvertView(mContext, R.layout.item_my_fans, null));
                break;
            case BOTTOM_COUNT_TYPE:
                viewHolder = new BottomViewHolder(getConvertView(mContext, R.layout.item_fans_idol_bottom_count, null));
                break;
            default:
                break;
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        MyAttentionBean.DataBean.ConcernBean concernBean = null;
        // The footer position has no entry, so concernBean stays null there. Only the footer
        // holder is bound at that position, and its branch does not use the entry.
        if (position < mList.size()) {
            concernBean = mList.get(position);
        }

        // Dispatch goes by holder class; the footer gets the entry count for its text instead of
        // an entry.
        if (holder instanceof IdolViewHolder) {
            ((IdolViewHolder) holder).setData(concernBean);
            ((IdolViewHolder) holder).setListener(concernBean);
        } else if (holder instanceof FansViewHolder) {
            ((FansViewHolder) holder).setData(concernBean);
            ((FansViewHolder) holder).setListener(concernBean);
        } else if (holder instanceof BottomViewHolder) {
            ((BottomViewHolder) holder).setData(mList.size());
        }
    }

    class IdolViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.iv_user_avatar)
        QMUIRadiusImageView mUserAvatar;
        @BindView(R.id.tv_user_name)
        TextView mUsername;
        @BindView(R.id.tv_user_university)
        TextView mUserUniversity;
        @BindView(R.id.btn_cancel_follow)
        TextView mBtnCancelFollow;

        IdolViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        /**
         * Hides the cancel button when the entry's from-uid differs from the uid stored for the
         * current user. concernBean must not be null here.
         */
        void setData(MyAttentionBean.DataBean.ConcernBean concernBean) {
            //根据用户uid判断，只有是自己的情况下才能够取消关注
            if (!TextUtils.equals(UserInfoBean.getUid(mContext), concernBean.getFromUid())) {
                mBtnCancelFollow.setVisibility(View.GONE);
            }

            // Images are disk-cached, center-cropped and sized to 350 by 350. An empty photo name
            // loads the bundled default avatar; otherwise the name is appended to the server's
            // upload path. The application context ties the load to the app, not to an activity.
            RequestOptions requestOptions = new RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL).centerCrop().override(350, 350);
            Glide.with(mContext.getApplicationContext()).load(TextUtils.isEmpty(concernBean.getPhoto()) ? R.drawable.default_avatar : "http://www.campus-app.example/Public/Home/Uploads/user/" + concernBean.getPhoto()).apply(requestOptions).into(mUserAvatar);

            mUsername.setText(concernBean.getName());
            mUserUniversity.setText(concernBean.getUnit());
        }

        /**
         * Captures this entry for the tap. The position is read at tap time through
         * getAdapterPosition, so it follows moves since binding, or is -1 once the row has left
         * the adapter.
         */
        void setListener(final MyAttentionBean.DataBean.ConcernBean concernBean) {
            mBtnCancelFollow.setOnClickListener(new BGAOnNoDoubleClickListener() {
                @Override
                public void onNoDoubleClick(View v) {
                    // With no listener set, the tap does nothing.
                    if (mOnCancelFollowClickListener != null) {
                        mOnCancelFollowClickListener.onCancelFollow(concernBean, getAdapterPosition());
                    }
                }
            });
        }
    }

    class FansViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.iv_user_avatar)
        QMUIRadiusImageView mUserAvatar;
        @BindView(R.id.tv_user_name)
        TextView mUsername;
        @BindView(R.id.tv_user_university)
        TextView mUserUniversity;
        @BindView(R.id.btn_follow)
        TextView mBtnFollow;

        FansViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        void setData(MyAttentionBean.DataBean.ConcernBean concernBean) {
            RequestOptions requestOptions = new RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL).centerCrop().override(350, 350);
            Glide.with(mContext.getApplicationContext()).load(TextUtils.isEmpty(concernBean.getPhoto()) ? R.drawable.default_avatar : "http://www.campus-app.example/Public/Home/Uploads/user/" + concernBean.getPhoto()).apply(requestOptions).into(mUserAvatar);

            mUsername.setText(concernBean.getName());
            mUserUniversity.setText(concernBean.getUnit());
        }

        void setListener(final MyAttentionBean.DataBean.ConcernBean concernBean) {
            // getM() picks the button: 0 offers follow and 1 offers cancel, both on the same view.
            // Any other value leaves the button's text and listener as they were.
            switch (concernBean.getM()) {
                case 0:
                    //未关注，显示关注按钮
                    mBtnFollow.setText("关注");
                    mBtnFollow.setOnClickListener(new BGAOnNoDoubleClickListener() {
                        @Override
                        public void onNoDoubleClick(View v) {
                            if (mOnFollowClickListener != null) {
                                mOnFollowClickListener.onFollow(concernBean, getAdapterPosition());
                            }
                        }
                    });
                    break;
                case 1:
                    //已关注，显示取消关注按钮
                    mBtnFollow.setText("取消关注");
                    // This uses the same cancel listener as idol rows, so that handler serves both
                    // lists.
                    mBtnFollow.setOnClickListener(new BGAOnNoDoubleClickListener() {
                        @Override
                        public void onNoDoubleClick(View v) {
                            if (mOnCancelFollowClickListener != null) {
                                mOnCancelFollowClickListener.onCancelFollow(concernBean, getAdapterPosition());
                            }
                        }
                    });
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * 底部总数显示
     */
    class BottomViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_bottom_count)
        TextView mCount;

        BottomViewHolder(View convertView) {
            super(convertView);
            ButterKnife.bind(this, convertView);
        }

        /**
         * zone_fans_count is a format string that takes the count. Since it is called with
         * mList.size(), the footer never counts itself: 12 entries show 12.
         */
        public void setData(int count) {
            mCount.setText(String.format(mContext.getResources().getString(R.string.zone_fans_count), count));
        }
    }
}
