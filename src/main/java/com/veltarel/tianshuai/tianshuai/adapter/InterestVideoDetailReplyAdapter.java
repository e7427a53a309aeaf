/*
 * Shows the replies under an interest video as a RecyclerView list, where each item is either a
 * top-level comment or a reply to a reply, chosen by the item's table type. getItemViewType maps
 * the type string to view type 0 or 2, and onCreateViewHolder builds the matching holder from the
 * one shared row layout. onBindViewHolder then fills the holder with setData and re-attaches click
 * handlers with setListener. Clicks go out through four optional listeners that the adapter holds
 * and all holders share. The nested holder splits its text into a clickable reply-to prefix and a
 * clickable body.
 */
package com.veltarel.tianshuai.tianshuai.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.bingoogolapple.bgabanner.BGAOnNoDoubleClickListener;

import com.veltarel.tianshuai.tianshuai.R;
import com.veltarel.tianshuai.tianshuai.base.BaseRecyclerViewAdapter;
import com.veltarel.tianshuai.tianshuai.interest.entity.InterestVideoDetailBean;
import com.veltarel.tianshuai.tianshuai.util.DateUtil;
import com.veltarel.tianshuai.tianshuai.widget.CircleImageView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.qmuiteam.qmui.span.QMUITouchableSpan;
import com.qmuiteam.qmui.widget.textview.QMUISpanTouchFixTextView;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

/**
 * 兴趣detail视频评论适配器
 */
public class InterestVideoDetailReplyAdapter extends BaseRecyclerViewAdapter<InterestVideoDetailBean.DataBean.VideoCommentBean> {

    /**
     * Table-type strings from the data that select the row kind. The view type numbers used in
     * getItemViewType and onCreateViewHolder reuse the same digits, 0 and 2.
     */
    private static final String TABLE_TYPE_COMMENT = "0";//一级评论
    private static final String TABLE_TYPE_REPLY = "2";//回复

    /**
     * Holders read these callbacks when a click happens, not when a row is bound. A setter called
     * after binding therefore still takes effect for rows already on screen.
     */
    private OnUpClickListener mListener;
    private Context mContext;
    private OnItemClickListener mItemClickListener;
    private OnAvatarClickListener mAvatarClickListener;

    public void setListener(OnUpClickListener listener) {
        mListener = listener;
    }

    public void setItemClickListener(OnItemClickListener itemClickListener) {
        mItemClickListener = itemClickListener;
    }

    public void setAvatarClickListener(OnAvatarClickListener avatarClickListener) {
        mAvatarClickListener = avatarClickListener;
    }

    public void setOnUsernameReplyToClickListener(OnUsernameReplyToClickListener onUsernameReplyToClickListener) {
        mOnUsernameReplyToClickListener = onUsernameReplyToClickListener;
    }

    private OnUsernameReplyToClickListener mOnUsernameReplyToClickListener;

    public interface OnUpClickListener {
        void onUpClickListener(View v, InterestVideoDetailBean.DataBean.VideoCommentBean videoCommentBean);
    }

    public interface OnAvatarClickListener {
        void onAvatarClick(InterestVideoDetailBean.DataBean.VideoCommentBean videoCommentBean, int position);
    }

    public interface OnUsernameReplyToClickListener {
        void onUsernameReplyToClick(View v, InterestVideoDetailBean.DataBean.VideoCommentBean videoCommentBean);
    }

    public interface OnItemClickListener {
        void onItemClick(TextView tv, InterestVideoDetailBean.DataBean.VideoCommentBean videoCommentBean, int position);
    }

    public InterestVideoDetailReplyAdapter(Context context) {
        mContext = context;
    }

    @Override
    public int getItemViewType(int position) {
        // A switch on a String compares with equals, so the value must match exactly. Any value
        // other than "0" or "2" keeps the type returned by the base class.
        String tableType = mList.get(position).getTableType();
        int type = super.getItemViewType(position);
        switch (tableType) {
            case TABLE_TYPE_COMMENT:
                type = 0;
                break;

            case TABLE_TYPE_REPLY:
                type = 2;
                break;
        }
        return type;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder = null;

        // Both row kinds inflate item_video_common_reply and differ only in how their holder binds
        // it. With a null root, the row's layout_* attributes get no parent LayoutParams, so
        // RecyclerView supplies default ones.
        switch (viewType) {
            case 0:
                viewHolder = new VideoReplyViewHolder(View.inflate(mContext, R.layout.item_video_common_reply, null));
                break;

            case 2:
                viewHolder = new VideoCommentReplyViewHolder(View.inflate(mContext, R.layout.item_video_common_reply, null));
                break;

            default:
                break;
        }

        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Dispatches on the holder's class rather than the position. setListener runs on every
        // bind because holders are recycled, and the click closures must capture the bean that now
        // sits at this position.
        if (holder instanceof VideoReplyViewHolder) {
            InterestVideoDetailBean.DataBean.VideoCommentBean bean = mList.get(position);
            ((VideoReplyViewHolder) holder).setData(bean);
            ((VideoReplyViewHolder) holder).setListener(bean);
        } else if (holder instanceof VideoCommentReplyViewHolder) {
            InterestVideoDetailBean.DataBean.VideoCommentBean bean = mList.get(position);
            ((VideoCommentReplyViewHolder) holder).setData(bean);
            ((VideoCommentReplyViewHolder) holder).setListener(bean);
        }
    }

    /**
     * 评论
     */
    class VideoReplyViewHolder extends RecyclerView.ViewHolder {

        /**
         * Top-level comment row. ButterKnife.bind in the constructor fills these annotated fields,
         * so they must not be used before it runs.
         */
        @BindView(R.id.civ_user_avatar)
        CircleImageView mUserAvatar;
        @BindView(R.id.tv_user_name)
        TextView mUserNickname;
        @BindView(R.id.tv_reply_university)
        TextView mReplierUniversity;
        @BindView(R.id.tv_reply_content)
        QMUISpanTouchFixTextView mReplyContent;
        @BindView(R.id.tv_reply_time)
        TextView mReplyTime;
        @BindView(R.id.tv_reply_up)
        TextView mTvReplyUp;

        VideoReplyViewHolder(View itemView) {
            super(itemView);
            // Binds the annotated fields to views inside itemView. setData and setListener rely on
            // every one of them being set.
            ButterKnife.bind(this, itemView);
        }

        /**
         * Rewrites each widget on every call, because a recycled holder still shows whatever the
         * item it displayed before left in it.
         */
        public void setData(InterestVideoDetailBean.DataBean.VideoCommentBean bean) {
            //昵称
            mUserNickname.setText(bean.getName());

            //头像
            RequestOptions options = new RequestOptions()
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .centerCrop()
                    .override(200, 200);
            // A null or empty photo shows the bundled default avatar. Otherwise the file name is
            // appended to the server's user-upload path. The image is decoded at 200 by 200 pixels
            // and center-cropped, and DiskCacheStrategy.ALL keeps both the downloaded and the
            // resized image on disk.
            String photo = bean.getPhoto();
            // Loading with the application context ties the request to the app rather than to the
            // hosting activity's lifecycle.
            Glide.with(mContext.getApplicationContext()).load(TextUtils.isEmpty(photo) ? R.mipmap.default_avatar :
                    "http://www.app-host.example/Public/Home/Uploads/user/" + photo).apply(options).into(mUserAvatar);

            //大学/公司
            mReplierUniversity.setText(bean.getUnit());

            //内容
            try {
                // Content arrives URL-encoded. For example, "hi%20there" and "hi+there" both show
                // as "hi there", and percent escapes are read as UTF-8 bytes.
                mReplyContent.setText(URLDecoder.decode(bean.getContent(), "UTF-8"));
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }

            //时间
            String replyTime = DateUtil.getTime(bean.getCreateTime());
            mReplyTime.setText(replyTime);

            //点赞
            switch (bean.getVideoCommentThing()) {
                // A like flag of 0 shows the unliked icon. Every other value shows the checked
                // icon.
                case 0:
                    Drawable isThingDrawable = mContext.getResources().getDrawable(R.drawable.ic_comment_up);
                    // setCompoundDrawables draws with the drawable's own bounds, so the bounds are
                    // set to its minimum size first. The icon is placed to the right of the count
                    // text.
                    isThingDrawable.setBounds(0, 0, isThingDrawable.getMinimumWidth(), isThingDrawable.getMinimumHeight());
                    mTvReplyUp.setCompoundDrawables(null, null, isThingDrawable, null);
                    break;

                default:
                    isThingDrawable = mContext.getResources().getDrawable(R.drawable.ic_video_up_checked);
                    isThingDrawable.setBounds(0, 0, isThingDrawable.getMinimumWidth(), isThingDrawable.getMinimumHeight());
                    mTvReplyUp.setCompoundDrawables(null, null, isThingDrawable, null);
                    break;
            }
            mTvReplyUp.setText(bean.getThing());
        }

        /**
         * Replaces all three click handlers on every bind, and each handler captures the bean
         * passed in. The position is read with getAdapterPosition at click time, so it reflects
         * items moved or removed since binding.
         */
        public void setListener(final InterestVideoDetailBean.DataBean.VideoCommentBean bean) {
            mTvReplyUp.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mListener != null) {
                        mListener.onUpClickListener(v, bean);
                    }
                }
            });
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mItemClickListener != null) {
                        // Passes the content text view, not the tapped row view, together with the
                        // bean and the current position.
                        mItemClickListener.onItemClick(mReplyContent, bean, getAdapterPosition());
                    }
                }
            });
            // BGAOnNoDoubleClickListener drops clicks that come too soon after the previous one,
            // so a rapid double tap reports one avatar click.
            mUserAvatar.setOnClickListener(new BGAOnNoDoubleClickListener() {
                @Override
                public void onNoDoubleClick(View v) {
                    if (mAvatarClickListener != null) {
                        mAvatarClickListener.onAvatarClick(bean, getAdapterPosition());
                    }
                }
            });
        }

    }

    /**
     * 回复中的回复
     */
    class VideoCommentReplyViewHolder extends RecyclerView.ViewHolder {

        /**
         * Reply-to-reply row. Its fields bind to the same ids as the top-level holder, but setData
         * builds its content as two clickable spans.
         */
        @BindView(R.id.civ_user_avatar)
        CircleImageView mUserAvatar;
        @BindView(R.id.tv_user_name)
        TextView mUserNickname;
        @BindView(R.id.tv_reply_content)
        QMUISpanTouchFixTextView mReplyContent;
        @BindView(R.id.tv_reply_university)
        TextView mReplierUniversity;
        @BindView(R.id.tv_reply_time)
        TextView mReplyTime;
        @BindView(R.id.tv_reply_up)
        TextView mTvReplyUp;

        VideoCommentReplyViewHolder(View convertView) {
            super(convertView);
            ButterKnife.bind(this, convertView);
        }

        public void setData(final InterestVideoDetailBean.DataBean.VideoCommentBean bean) {
            //昵称
            mUserNickname.setText(bean.getName());

            //头像
            RequestOptions options = new RequestOptions()
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .centerCrop()
                    .override(200, 200);
            String photo = bean.getPhoto();
            Glide.with(mContext.getApplicationContext()).load(TextUtils.isEmpty(photo) ? R.mipmap.default_avatar :
                    "http://www.app-host.example/Public/Home/Uploads/user/" + photo).apply(options).into(mUserAvatar);

            //大学/公司
            mReplierUniversity.setText(bean.getUnit());

            //内容
            try {
                // The text is "回复 <userName> : " followed by the decoded content. For example,
                // userName "abc" and content "hi" give a prefix of 9 characters (2+1+3+3) and a
                // full text of 11. The prefix span then covers 0 to 9 and the body span covers 9
                // to 11.
                StringBuilder replyContent = new StringBuilder();
                String replyToName = "回复 " + bean.getUserName() + " : ";
                replyContent.append(replyToName)
                        .append(URLDecoder.decode(bean.getContent(), "UTF-8"));
                SpannableString spannableString = new SpannableString(replyContent.toString());
                // Colors are parsed as RGB or ARGB hex strings. bgColor has alpha 00, so the
                // unpressed background is transparent. pressBgColor has alpha B0, so a pressed
                // span shows a partly opaque grey.
                int linkColor = Color.parseColor("#B2B2B2");
                int linkPressColor = Color.parseColor("#B2B2B2");
                int bgColor = Color.parseColor("#00B2B2B2");
                int pressBgColor = Color.parseColor("#B0B2B2B2");
                // Tapping the grey prefix reports the bean to the reply-to-name listener when one
                // is set. INCLUSIVE_EXCLUSIVE makes a span grow with text inserted at its start
                // but not at its end.
                spannableString.setSpan(new QMUITouchableSpan(linkColor, linkPressColor, bgColor, pressBgColor) {
                    @Override
                    public void onSpanClick(View widget) {
                        if (mOnUsernameReplyToClickListener != null) {
                            mOnUsernameReplyToClickListener.onUsernameReplyToClick(widget, bean);
                        }
                    }
                }, 0, replyToName.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

                // The body reuses the transparent and pressed backgrounds but draws its text dark
                // instead of grey.
                linkColor = Color.parseColor("#333333");
                linkPressColor = Color.parseColor("#333333");
                spannableString.setSpan(new QMUITouchableSpan(linkColor, linkPressColor, bgColor, pressBgColor) {
                    @Override
                    public void onSpanClick(View widget) {
                        // This span takes the place of the row click that this holder does not
                        // register. It calls mItemClickListener directly, so setItemClickListener
                        // must have been called before the body is tapped.
                        mItemClickListener.onItemClick(mReplyContent, bean, getAdapterPosition());
                    }
                }, replyToName.length(), replyContent.toString().length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

                // Enables the touch handling through which QMUISpanTouchFixTextView routes taps to
                // the onSpanClick methods of its spans.
                mReplyContent.setMovementMethodDefault();
                mReplyContent.setText(spannableString);

            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }

            //时间
            String replyTime = DateUtil.getTime(bean.getCreateTime());
            mReplyTime.setText(replyTime);

            // Reads the reply's own like flag rather than the comment flag the top-level holder
            // uses. As there, 0 means unliked and any other value means liked.
            switch (bean.getVideoReplyThing()) {
                case 0:
                    Drawable isThingDrawable = mContext.getResources().getDrawable(R.drawable.ic_comment_up);
                    isThingDrawable.setBounds(0, 0, isThingDrawable.getMinimumWidth(), isThingDrawable.getMinimumHeight());
                    mTvReplyUp.setCompoundDrawables(null, null, isThingDrawable, null);
                    break;

                default:
                    isThingDrawable = mContext.getResources().getDrawable(R.drawable.ic_video_up_checked);
                    isThingDrawable.setBounds(0, 0, isThingDrawable.getMinimumWidth(), isThingDrawable.getMinimumHeight());
                    mTvReplyUp.setCompoundDrawables(null, null, isThingDrawable, null);
                    break;
            }
            mTvReplyUp.setText(bean.getThing());
        }

        /**
         * Registers only the like and avatar handlers. Taps on the content reach the item listener
         * through the body span set in setData.
         */
        public void setListener(final InterestVideoDetailBean.DataBean.VideoCommentBean bean) {
            mTvReplyUp.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mListener != null) {
                        mListener.onUpClickListener(v, bean);
                    }
                }
            });

            mUserAvatar.setOnClickListener(new BGAOnNoDoubleClickListener() {
                @Override
                public void onNoDoubleClick(View v) {
                    if (mAvatarClickListener != null) {
                        mAvatarClickListener.onAvatarClick(bean, getAdapterPosition());
                    }
                }
            });
        }

    }

}
