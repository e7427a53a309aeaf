/*
 * Shows a RecyclerView list of video items from InterestBean data, with each item drawn as one
 * inflated card. onCreateViewHolder inflates a card and binds its views through ButterKnife.
 * onBindViewHolder fetches the bean at the position, fills the texts and starts the Glide image
 * loads in setData, then attaches click handlers in setListener. Three optional callbacks are
 * stored on the adapter and looked up only when a click happens, so a callback set after binding
 * still takes effect. A null callback means clicks on that part are ignored.
 */
package com.veltarel.tianshuai.tianshuai.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.bingoogolapple.bgabanner.BGAOnNoDoubleClickListener;

import com.veltarel.tianshuai.tianshuai.R;
import com.veltarel.tianshuai.tianshuai.base.BaseRecyclerViewAdapter;
import com.veltarel.tianshuai.tianshuai.interest.entity.InterestBean;
import com.veltarel.tianshuai.tianshuai.widget.CircleImageView;
import com.veltarel.tianshuai.tianshuai.widget.RoundAngleImageView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;

import java.text.MessageFormat;

public class InterestMainAdapter extends BaseRecyclerViewAdapter<InterestBean.DataBean.VideoBean> {

    /**
     * Used to inflate item layouts and, through its application context, as the Glide request
     * scope.
     */
    private Context mContext;

    private OnMoreClickListener mOnMoreClickListener;
    private OnItemClickListener mOnItemClickListener;
    private OnAvatarClickListener mOnAvatarClickListener;

    public InterestMainAdapter(Context context) {
        this.mContext = context;
    }

    public void setOnMoreClickListener(OnMoreClickListener mOnMoreClickListener) {
        this.mOnMoreClickListener = mOnMoreClickListener;
    }

    public void setOnItemClickListener(OnItemClickListener mOnItemClickListener) {
        this.mOnItemClickListener = mOnItemClickListener;
    }

    public void setOnAvatarClickListener(OnAvatarClickListener mOnAvatarClickListener) {
        this.mOnAvatarClickListener = mOnAvatarClickListener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every item uses the same layout whatever viewType is, so every holder created here is a
        // VideoViewHolder.
        RecyclerView.ViewHolder holder = new VideoViewHolder(View.inflate(mContext,R.layout.item_interest_video,null));
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Holders of any other type are left untouched; for ours the bean comes from the inherited
        // list at the same position.
        if (holder instanceof VideoViewHolder) {
            InterestBean.DataBean.VideoBean bean = mList.get(position);
            ((VideoViewHolder) holder).setData(bean);
            ((VideoViewHolder) holder).setListener(bean);
        }
    }

    class VideoViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_video_title)
        TextView mTvVideoTitle;
        @BindView(R.id.rl_user_info_container)
        RelativeLayout mRlUserInfoContainer;
        @BindView(R.id.iv_cover)
        RoundAngleImageView mVideoPlayerStandard;
        @BindView(R.id.btn_more)
        ImageButton mBtnMore;
        @BindView(R.id.tv_video_view_count)
        TextView mViewCount;
        @BindView(R.id.tv_video_tag)
        TextView mVideoTag;
        @BindView(R.id.tv_video_reply_count)
        TextView mVideoReplyCount;
        @BindView(R.id.user_avatar)
        CircleImageView mUserAvatar;
        @BindView(R.id.user_name)
        TextView mUserNickname;

        /**
         * Binding here, once per holder, makes all view fields non-null before any setData call.
         */
        VideoViewHolder(View itemView) {
            super(itemView);

            ButterKnife.bind(this, itemView);
        }

        public void setData(InterestBean.DataBean.VideoBean bean) {
            mVideoReplyCount.setText(bean.getComment());
            mVideoTag.setText(bean.getTypename());
            // A view count of 12 is shown as "12次".
            mViewCount.setText(MessageFormat.format("{0}次", bean.getView()));
            mTvVideoTitle.setText(bean.getTitle());

            // 用Glide加载封面图片
            RequestOptions requestOptions = new RequestOptions()
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .centerCrop()
                    .override(710, 400);
            // The cover is fetched from the server's video upload folder by the bean's file name,
            // scaled to 710 by 400 and center-cropped. The application context ties the request to
            // the app lifecycle rather than to an activity.
            Glide.with(mContext.getApplicationContext())
                    .load("http://www.videoapp.example/Public/Home/Uploads/video/" + bean.getCover())
                    .apply(requestOptions)
                    .into(mVideoPlayerStandard);

            //加载用户头像，用户昵称
            mUserNickname.setText(bean.getName());
            RequestOptions ops = new RequestOptions()
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .centerCrop()
                    .override(200, 200);
            String photo = bean.getPhoto();
            // A null or empty photo name falls back to the bundled default avatar instead of
            // requesting a bare folder path.
            Glide.with(mContext.getApplicationContext())
                    .load(TextUtils.isEmpty(photo) ? R.mipmap.default_avatar : "http://www.videoapp.example/Public/Home/Uploads/user/" + photo)
                    .apply(ops)
                    .into(mUserAvatar);

        }

        /**
         * Listeners are reattached on every bind because a recycled holder must report the bean it
         * currently shows. The bean is final so the inner classes can capture it.
         */
        public void setListener(final InterestBean.DataBean.VideoBean bean) {
            mBtnMore.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (mOnMoreClickListener != null) {
                        // The position is read at click time, so it follows later moves. It can be
                        // RecyclerView.NO_POSITION if the item was removed but not yet laid out
                        // again.
                        mOnMoreClickListener.onMoreClick(bean,getAdapterPosition());
                    }
                }
            });

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (mOnItemClickListener != null) {
                        mOnItemClickListener.onItemClick(bean,getAdapterPosition());
                    }
                }
            });

            // Taps on the nickname and avatar area go through BGAOnNoDoubleClickListener, whose
            // onNoDoubleClick is the callback used here.
            mRlUserInfoContainer.setOnClickListener(new BGAOnNoDoubleClickListener() {
                @Override
                public void onNoDoubleClick(View view) {
                    if (mOnAvatarClickListener != null) {
                        mOnAvatarClickListener.onAvatarClick(bean,getAdapterPosition());
                    }
                }
            });
        }
    }

    /**
     * Each callback receives the clicked bean and its adapter position at the moment of the click.
     */
    public interface OnMoreClickListener {
        void onMoreClick(InterestBean.DataBean.VideoBean bean,int position);
    }

    public interface OnItemClickListener {
        void onItemClick(InterestBean.DataBean.VideoBean bean,int position);
    }

    public interface OnAvatarClickListener {
        void onAvatarClick(InterestBean.DataBean.VideoBean bean,int position);
    }
}
