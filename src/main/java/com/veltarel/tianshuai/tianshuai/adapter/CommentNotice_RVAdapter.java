/*
 * Shows comment notices in a RecyclerView, where each row pairs a comment's author, time, unit and
 * text with the post it refers to. onBindViewHolder reads every field from the bean at its
 * position. It loads the avatar and the post picture through Glide with one shared set of request
 * options, and URL-decodes both the comment text and the post text. The post's name is always the
 * current user's nickname, not a value from the bean. Taps on the avatar, the reply button and the
 * post area go to the OnItemViewClickListener, which has to be set before the first tap.
 */
package com.veltarel.tianshuai.tianshuai.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.veltarel.tianshuai.tianshuai.R;
import com.veltarel.tianshuai.tianshuai.entity.DynamicCommentNoticeBean;
import com.veltarel.tianshuai.tianshuai.entity.UserInfoBean;
import com.veltarel.tianshuai.tianshuai.util.DateUtil;
import com.veltarel.tianshuai.tianshuai.widget.CircleImageView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.List;

/**
 * 评论通知页面RecyclerView
 */
public class CommentNotice_RVAdapter extends RecyclerView.Adapter<CommentNotice_RVAdapter.mViewHolder> {

    private List<DynamicCommentNoticeBean.DataBean.NumberBean> mData;
    private Context mContext;
    private LayoutInflater layoutInflater;
    /**
     * Built once in the constructor and shared by both image loads: disk caching of all forms,
     * memory cache kept on, and a center crop to 350 by 350.
     */
    private RequestOptions requestOptions;
    private OnItemViewClickListener mOnItemViewClickListener;
    private DynamicCommentNoticeBean.DataBean.NumberBean numberBean;


    /**
     * The list is kept by reference; getItemCount treats a null list as empty.
     */
    public CommentNotice_RVAdapter(Context mContext, List<DynamicCommentNoticeBean.DataBean.NumberBean> mData) {
        this.mContext = mContext;
        this.mData = mData;
        layoutInflater = LayoutInflater.from(mContext);
        requestOptions = new RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL)
                .skipMemoryCache(false).centerCrop().override(350, 350);
    }

    @Override
    public mViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = layoutInflater.inflate(R.layout.item_notice_comment, parent, false);
        mViewHolder viewHolder = new mViewHolder(view);
        return viewHolder;
    }

    /**
     * Every field is read again from mData at this position. An empty photo name loads the default
     * avatar; any other name is appended to the fixed user-upload path.
     */
    @Override
    public void onBindViewHolder(final mViewHolder holder, int position) {
        //设置Item数据
        //头像
        Glide.with(mContext)
                .load(TextUtils.isEmpty(mData.get(position).getPhoto()) ?
                        R.mipmap.default_avatar : "http://media.example/Public/Home/Uploads/user/" + mData.get(position).getPhoto())
                .apply(requestOptions)
                .into(holder.civAvatarComment);
        holder.tvName.setText(mData.get(position).getName());
        //时间
        holder.tvTime.setText(DateUtil.getTime(mData.get(position).getCreateTime()));
        //单位
        holder.tvUnit.setText(mData.get(position).getUnit());


        //评论内容
        try {
            // Comment text arrives URL-encoded; a malformed escape makes decode throw
            // IllegalArgumentException, in which case the raw text is shown.
            String commentContent = mData.get(position).getCommentContent();
            // A null comment shows as empty text; for example, "nice%20work" decodes to "nice
            // work", and "+" also becomes a space.
            String commentContentDecode = commentContent == null ? "" : URLDecoder.decode(commentContent, "UTF-8");
            holder.tvCommentContent.setText(commentContentDecode);
        } catch (UnsupportedEncodingException e) {
            // UTF-8 is supported on every Java platform, so this branch only prints the trace.
            e.printStackTrace();
        } catch (IllegalArgumentException e) {
            holder.tvCommentContent.setText(mData.get(position).getCommentContent());
        }

        //动态图片
        if (TextUtils.isEmpty(mData.get(position).getPicname())) {
            // Rows without a post picture hide the image view, so a recycled row does not keep an
            // older picture visible.
            holder.ivDynamicPic.setVisibility(View.GONE);
        } else {
            holder.ivDynamicPic.setVisibility(View.VISIBLE);
            // The picture name is appended to the fixed dynamics-upload path.
            Glide.with(mContext)
                    .load("http://media.example/Public/Home/Uploads/dynamics/" + mData.get(position).getPicname())
                    .apply(requestOptions)
                    .into(holder.ivDynamicPic);
        }

        //动态名字
        holder.tvMyName.setText(UserInfoBean.getNickName(mContext));

        //动态内容
        if (mData.get(position).getContent() == null || mData.get(position).getContent().isEmpty()) {
            // Null or empty post text hides the view; otherwise it is decoded like the comment,
            // and text with a malformed escape is shown raw.
            holder.tvMyContent.setVisibility(View.GONE);
        } else {
            holder.tvMyContent.setVisibility(View.VISIBLE);
            try {
                String contentDecode = URLDecoder.decode(mData.get(position).getContent(), "UTF-8");
                holder.tvMyContent.setText(contentDecode);
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            } catch (IllegalArgumentException e) {
                holder.tvMyContent.setText(mData.get(position).getContent());
            }
        }
        //头像点击事件
        holder.civAvatarComment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // getPosition gives the holder's position at tap time rather than at bind time, so
                // taps stay correct after rows shift.
                mOnItemViewClickListener.onHeaderClick(view, holder.getPosition());
            }
        });
        //回复点击事件
        holder.tvReply.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Like the avatar tap, this reports the holder's position at tap time.
                mOnItemViewClickListener.onReplyClick(view, holder.getPosition());
            }
        });
        //正文点击事件
        holder.llDynamic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Taps anywhere in the post area report the row's position at tap time.
                mOnItemViewClickListener.onContentClick(view, holder.getPosition());
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows.
        return mData == null ? 0 : mData.size();
    }

    class mViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.civ_avatar_comment)
        CircleImageView civAvatarComment;
        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.tv_time)
        TextView tvTime;
        @BindView(R.id.tv_unit)
        TextView tvUnit;
        @BindView(R.id.tv_reply)
        TextView tvReply;
        @BindView(R.id.tv_comment_content)
        TextView tvCommentContent;
        @BindView(R.id.iv_dynamic_pic)
        ImageView ivDynamicPic;
        @BindView(R.id.tv_my_name)
        TextView tvMyName;
        @BindView(R.id.tv_my_content)
        TextView tvMyContent;
        @BindView(R.id.ll_dynamic)
        LinearLayout llDynamic;

        public mViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Must be called before any row is tapped, because the click handlers call the listener
     * without a null check.
     */
    public void setOnItemViewClickListener(OnItemViewClickListener onItemViewClickListener) {
        mOnItemViewClickListener = onItemViewClickListener;
    }

    /**
     * Each callback receives the tapped view and the holder's position at tap time.
     */
    public interface OnItemViewClickListener {
        //回复点击事件
        void onReplyClick(View view, int pos);

        //头像点击事件
        void onHeaderClick(View view, int pos);

        //正文点击事件
        void onContentClick(View view, int pos);
    }
}
