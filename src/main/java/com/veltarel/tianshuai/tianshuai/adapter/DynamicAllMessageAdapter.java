/*
 * Feeds a RecyclerView list of circle message entries and shows each entry either as a like row or
 * as a comment row. getItemViewType picks the row kind from whether the entry has comment text.
 * onCreateViewHolder inflates the matching layout, and onBindViewHolder passes the entry to that
 * holder's setData and then its setListener. Both holders use the adapter's context for image
 * loading and layout inflation. They also share the adapter's listener, set through setListener,
 * which receives clicks on the avatar, the whole row or the reply view together with the entry and
 * its current position.
 */
package com.veltarel.tianshuai.tianshuai.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.veltarel.tianshuai.tianshuai.R;
import com.veltarel.tianshuai.tianshuai.base.BaseRecyclerViewAdapter;
import com.veltarel.tianshuai.tianshuai.entity.DynamicAllMessageBean;
import com.veltarel.tianshuai.tianshuai.entity.UserInfoBean;
import com.veltarel.tianshuai.tianshuai.util.DateUtil;
import com.veltarel.tianshuai.tianshuai.widget.CircleImageView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

/**
 * 圈子消息
 */

public class DynamicAllMessageAdapter extends BaseRecyclerViewAdapter<DynamicAllMessageBean.DataBean.NumberBean> {
    /**
     * Used to inflate rows, to start Glide requests and to read the nickname. It is set once, in
     * the constructor.
     */
    private Context mContext;
    /**
     * View type values. getItemViewType returns only these two, so the switch in
     * onCreateViewHolder covers every case.
     */
    private final int ITEM_TYPE_PRAISE = 0;
    private final int ITEM_TYPE_REPLY = 1;

    public DynamicAllMessageAdapter(Context context) {
        mContext = context;
    }

    @Override
    public int getItemViewType(int position) {
        DynamicAllMessageBean.DataBean.NumberBean numberBean = mList.get(position);
        // Null or empty comment text makes a like row, and any other text makes a comment row. For
        // example, "" gives 0 and "hi" gives 1.
        return TextUtils.isEmpty(numberBean.getCommentContent())?ITEM_TYPE_PRAISE:ITEM_TYPE_REPLY;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Stays null only for a view type that getItemViewType never returns.
        RecyclerView.ViewHolder holder = null;
        View view = null;
        switch (viewType) {
            case ITEM_TYPE_PRAISE:
                // attachToRoot is false, so the parent supplies layout params while the
                // RecyclerView adds the row itself.
                view = LayoutInflater.from(mContext).inflate(R.layout.item_notice_praise, parent, false);
                holder = new PraiseViewHolder(view);
                break;
            case ITEM_TYPE_REPLY:
                view = LayoutInflater.from(mContext).inflate(R.layout.item_notice_comment, parent, false);
                holder = new CommentViewHolder(view);
                break;
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The holder class decides which setData runs. Its type came from getItemViewType for the
        // same entry, so the holder and the entry match.
        DynamicAllMessageBean.DataBean.NumberBean numberBean = mList.get(position);
        if (holder instanceof PraiseViewHolder) {
            ((PraiseViewHolder) holder).setData(numberBean);
            ((PraiseViewHolder) holder).setListener(numberBean);
        } else if (holder instanceof CommentViewHolder) {
            ((CommentViewHolder) holder).setData(numberBean);
            ((CommentViewHolder) holder).setListener(numberBean);
        }
    }

    /**
     * Row for an entry with comment text. The class is non-static so it can read mContext and
     * mListener of its adapter.
     */
    class CommentViewHolder extends RecyclerView.ViewHolder {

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

        CommentViewHolder(View itemView) {
            super(itemView);
            // Fills the annotated fields through the matching view-binding class. This must happen
            // before setData touches them.
            ButterKnife.bind(this, itemView);
        }

        public void setData(DynamicAllMessageBean.DataBean.NumberBean numberBean) {
            String avatarUrl = numberBean.getPhoto();
            String name = numberBean.getName();
            // One set of options serves both images. Every form is cached on disk, the memory
            // cache stays on, and each image is centre-cropped and sized to 350 by 350 pixels.
            RequestOptions options = new RequestOptions()
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .skipMemoryCache(false)
                    .centerCrop()
                    .override(350, 350);
            // A null or empty photo name falls back to the bundled default avatar. Otherwise the
            // name is appended to the server's user upload path.
            Glide.with(mContext)
                    .load(TextUtils.isEmpty(avatarUrl) ? R.mipmap.default_avatar : "http://www.app-server.example/Public/Home/Uploads/user/" + avatarUrl)
                    .apply(options)
                    .into(civAvatarComment);

            // Rows are reused, so visibility is set in both branches. Without GONE, a recycled row
            // would keep the previous entry's picture.
            if (TextUtils.isEmpty(numberBean.getPicname())){
                ivDynamicPic.setVisibility(View.GONE);
            }else {
                ivDynamicPic.setVisibility(View.VISIBLE);
                Glide.with(mContext)
                    .load("http://www.app-server.example/Public/Home/Uploads/dynamics/" + numberBean.getPicname())
                    .apply(options)
                    .into(ivDynamicPic);
            }

            tvName.setText(name);
            tvTime.setText(DateUtil.getTime(numberBean.getCreateTime()));
            // Taken from UserInfoBean for this context rather than from the entry.
            tvMyName.setText(UserInfoBean.getNickName(mContext));
            tvUnit.setText(numberBean.getUnit());

            // Always true for rows built by this adapter, because this holder is created only when
            // comment text is present.
            if (!TextUtils.isEmpty(numberBean.getCommentContent())) {
                //设置解码后的评论内容
                try {
                    // The text arrives URL-encoded, so it is decoded before display. For example,
                    // "a%20b+c" becomes "a b c". Every Java runtime supports UTF-8, so the catch
                    // is not expected to run.
                    String commentContentDecode = URLDecoder.decode(numberBean.getCommentContent(), "UTF-8");
                    tvCommentContent.setText(commentContentDecode);
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
            }

            // Null and empty content both hide the view. Other content is decoded the same way as
            // the comment and shown.
            if (numberBean.getContent()!=null&&!numberBean.getContent().isEmpty()) {
                tvMyContent.setVisibility(View.VISIBLE);
                try {
                    String contentDecode = URLDecoder.decode(numberBean.getContent(), "UTF-8");
                    tvMyContent.setText(contentDecode);
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
            }else {//隐藏动态内容布局
                tvMyContent.setVisibility(View.GONE);
            }
        }

        /**
         * Called on every bind and replaces the earlier listeners, so a click always reports the
         * entry that is currently bound to this row.
         */
        public void setListener(final DynamicAllMessageBean.DataBean.NumberBean numberBean) {
            civAvatarComment.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mListener != null) {
                        // The position is read at click time, so it follows any moves since
                        // binding. The click is ignored while no listener is set.
                        mListener.onAvatarClick(numberBean, getAdapterPosition());
                    }
                }
            });

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mListener != null) {
                        // A tap anywhere on the row that no child view consumes reports the row
                        // click.
                        mListener.onItemClick(numberBean, getAdapterPosition());
                    }
                }
            });

            tvReply.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mListener != null) {
                        // The reply view gets its own callback, separate from the row click.
                        mListener.onReplyClick(numberBean, getAdapterPosition());
                    }
                }
            });
        }
    }

    /**
     * Row for an entry with empty comment text. It handles the avatar, picture, name, time and
     * content the same way as the comment row, but shows a like caption in place of comment text.
     */
    class PraiseViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.civ_avatar_praise)
        CircleImageView civAvatarPraise;
        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.tv_time)
        TextView tvTime;
        @BindView(R.id.tv_unit)
        TextView tvUnit;
        @BindView(R.id.tv_reply)
        TextView tvReply;
        @BindView(R.id.tv_praise)
        TextView tvPraise;
        @BindView(R.id.iv_dynamic_pic)
        ImageView ivDynamicPic;
        @BindView(R.id.tv_my_name)
        TextView tvMyName;
        @BindView(R.id.tv_my_content)
        TextView tvMyContent;


        PraiseViewHolder(View itemView) {
            super(itemView);
            // Binds the like row's fields, including tvPraise, which the comment row does not
            // have.
            ButterKnife.bind(this, itemView);
        }

        public void setData(DynamicAllMessageBean.DataBean.NumberBean numberBean) {
            String avatarUrl = numberBean.getPhoto();
            String name = numberBean.getName();
            RequestOptions options = new RequestOptions()
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .skipMemoryCache(false)
                    .centerCrop()
                    .override(350, 350);
            // Same avatar rule as the comment row: with no photo name, the default avatar is
            // shown.
            Glide.with(mContext)
                    .load(TextUtils.isEmpty(avatarUrl) ? R.mipmap.default_avatar : "http://www.app-server.example/Public/Home/Uploads/user/" + avatarUrl)
                    .apply(options)
                    .into(civAvatarPraise);

            // Visibility is set in both branches so that a recycled row does not show a stale
            // picture.
            if (TextUtils.isEmpty(numberBean.getPicname())){
                ivDynamicPic.setVisibility(View.GONE);
            }else {
                ivDynamicPic.setVisibility(View.VISIBLE);
                Glide.with(mContext)
                        .load("http://www.app-server.example/Public/Home/Uploads/dynamics/" + numberBean.getPicname())
                        .apply(options)
                        .into(ivDynamicPic);
            }

            tvName.setText(name);
            tvTime.setText(DateUtil.getTime(numberBean.getCreateTime()));
            tvMyName.setText(UserInfoBean.getNickName(mContext));
            tvUnit.setText(numberBean.getUnit());

            // tableType "0" and "2" give the caption "liked this post". "1" and "3" give "liked
            // this comment". An empty or null tableType skips the switch.
            if (!TextUtils.isEmpty(numberBean.getTableType())) {
                switch (numberBean.getTableType()) {
                    case "0":
                        tvPraise.setText("赞了这条动态");
                        break;
                    case "1":
                        tvPraise.setText("赞了这条评论");
                        break;
                    case "2":
                        tvPraise.setText("赞了这条动态");
                        break;
                    case "3":
                        tvPraise.setText("赞了这条评论");
                        break;
                }
            }

            // Content is decoded from URL encoding and shown. When it is null or empty, the view
            // is hidden so a recycled row shows no old text.
            if (numberBean.getContent()!=null&&!numberBean.getContent().isEmpty()) {
                tvMyContent.setVisibility(View.VISIBLE);
                try {
                    String contentDecode = URLDecoder.decode(numberBean.getContent(), "UTF-8");
                    tvMyContent.setText(contentDecode);
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
            }else {//隐藏动态内容布局
                tvMyContent.setVisibility(View.GONE);
            }
        }

        public void setListener(final DynamicAllMessageBean.DataBean.NumberBean numberBean) {
            // Avatar, row and reply clicks are forwarded exactly as in the comment row, with the
            // entry captured at bind time.
            civAvatarPraise.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mListener != null) {
                        mListener.onAvatarClick(numberBean, getAdapterPosition());
                    }
                }
            });

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mListener != null) {
                        mListener.onItemClick(numberBean, getAdapterPosition());
                    }
                }
            });

            tvReply.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mListener != null) {
                        mListener.onReplyClick(numberBean, getAdapterPosition());
                    }
                }
            });
        }
    }

    /**
     * Shared by both holders. It stays null until setListener is called, and every click checks
     * for null before using it.
     */
    private OnItemClickListener mListener;

    /**
     * Rows that are already bound pick up a new listener on their next click, because the handlers
     * read this field only when clicked.
     */
    public void setListener(OnItemClickListener listener) {
        mListener = listener;
    }

    /**
     * Each callback receives the clicked entry and its adapter position as read at click time.
     */
    public interface OnItemClickListener {
        void onAvatarClick(DynamicAllMessageBean.DataBean.NumberBean numberBean, int position);

        void onItemClick(DynamicAllMessageBean.DataBean.NumberBean numberBean, int position);

        void onReplyClick(DynamicAllMessageBean.DataBean.NumberBean numberBean, int position);
    }
}
