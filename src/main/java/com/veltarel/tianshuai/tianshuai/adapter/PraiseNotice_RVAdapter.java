/*
 * Lists praise notifications as rows showing who praised, when, their unit, what kind of thing
 * they praised, an optional picture and the praised text. Each row is filled straight from the
 * list passed to the constructor. The avatar falls back to a bundled default image when the photo
 * name is empty. Clicks on the avatar, the reply text and the praised-content block are all
 * forwarded to the one listener set through setOnItemViewClickListener.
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
import com.veltarel.tianshuai.tianshuai.entity.DynamicPraiseNoticeBean;
import com.veltarel.tianshuai.tianshuai.entity.UserInfoBean;
import com.veltarel.tianshuai.tianshuai.util.DateUtil;
import com.veltarel.tianshuai.tianshuai.widget.CircleImageView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.List;

public class PraiseNotice_RVAdapter extends RecyclerView.Adapter<PraiseNotice_RVAdapter.mViewHolder> {
    private List<DynamicPraiseNoticeBean.DataBean.NumberBean> mData;
    private Context mContext;
    private LayoutInflater layoutInflater;
    private OnItemViewClickListener mOnItemViewClickListener;
    /**
     * Shared by avatar and picture loads: disk caching of all variants, memory caching left on,
     * and a 350 by 350 center crop.
     */
    private RequestOptions requestOptions;

    public PraiseNotice_RVAdapter(Context context, List<DynamicPraiseNoticeBean.DataBean.NumberBean> data) {
        mContext = context;
        mData = data;
        layoutInflater = LayoutInflater.from(context);
        requestOptions = new RequestOptions()
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .skipMemoryCache(false)
                .centerCrop()
                .override(350, 350);
    }

    @Override
    public mViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = layoutInflater.inflate(R.layout.item_notice_praise, parent, false);
        mViewHolder viewHolder = new mViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(final mViewHolder holder, final int position) {
        // 头像
        Glide.with(mContext)
                .load(TextUtils.isEmpty(mData.get(position).getPhoto()) ? R.mipmap.default_avatar : "http://www.social-app.example/Public/Home/Uploads/user/" + mData.get(position).getPhoto())
                .apply(requestOptions)
                .into(holder.civAvatarPraise);
        // 姓名
        holder.tvName.setText(mData.get(position).getName());
        // 时间
        holder.tvTime.setText(DateUtil.getTime(mData.get(position).getCreateTime()));
        // 单位
        holder.tvUnit.setText(mData.get(position).getUnit());
        // 点赞
        if (!TextUtils.isEmpty(mData.get(position).getTable_type())) {
            // Table types "0" and "2" read as a praised post, while "1" and "3" read as a praised
            // comment. An empty or unknown type sets no text, so the view keeps what it showed
            // before.
            switch (mData.get(position).getTable_type()) {
                case "0":
                    holder.tvPraise.setText("赞了这条动态");
                    break;
                case "1":
                    holder.tvPraise.setText("赞了这条评论");
                    break;
                case "2":
                    holder.tvPraise.setText("赞了这条动态");
                    break;
                case "3":
                    holder.tvPraise.setText("赞了这条评论");
                    break;
                default:
                    break;
            }
        }
        // 若动态图片为空，隐藏。 否则显示并加载
        if (TextUtils.isEmpty(mData.get(position).getPicname())) {
            // Hiding with GONE also frees the picture's space in the row.
            holder.ivDynamicPic.setVisibility(View.GONE);
        } else {
            holder.ivDynamicPic.setVisibility(View.VISIBLE);
            // 动态图片
            Glide.with(mContext)
                    .load("http://www.social-app.example/Public/Home/Uploads/dynamics/" + mData.get(position).getPicname())
                    .apply(requestOptions)
                    .into(holder.ivDynamicPic);
        }
        // 我的姓名
        holder.tvMyName.setText(UserInfoBean.getNickName(mContext));
        // 动态文字
        // 若动态为空 则隐藏
        if (mData.get(position).getContent() == null || mData.get(position).getContent().isEmpty()) {
            holder.tvMyContent.setVisibility(View.GONE);
        } else {
            // Content arrives URL-encoded. On an unsupported encoding the view keeps recycled text; a
            // malformed escape shows the raw content instead.
            holder.tvMyContent.setVisibility(View.VISIBLE);
            // 文字解码
            String contentDecode = null;
            try {
                // Decoding turns '+' into a space and %XX escapes into UTF-8 bytes, so "a+b%21"
                // becomes "a b!".
                contentDecode = URLDecoder.decode(mData.get(position).getContent(), "UTF-8");
                holder.tvMyContent.setText(contentDecode);
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            } catch (IllegalArgumentException e) {
                holder.tvMyContent.setText(mData.get(position).getContent());
            }
        }

        // The click handlers pass holder.getPosition() as the position but look up the bean by the
        // position captured at bind time.
        holder.civAvatarPraise.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mOnItemViewClickListener.onHeaderClick(v, holder.getPosition(), mData.get(position));
            }
        });
        holder.tvReply.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mOnItemViewClickListener.onReplyClick(v, holder.getPosition(), mData.get(position));
            }
        });
        holder.llPraiseTo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mOnItemViewClickListener.onContentClick(v, holder.getPosition(), mData.get(position));
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list is treated as empty rather than throwing.
        return mData == null ? 0 : mData.size();
    }

    class mViewHolder extends RecyclerView.ViewHolder {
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
        @BindView(R.id.ll_praise_to)
        LinearLayout llPraiseTo;

        public mViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public void setOnItemViewClickListener(OnItemViewClickListener listener) {
        mOnItemViewClickListener = listener;
    }

    /**
     * All three callbacks get the clicked view, the holder position and the notice bean for that
     * row.
     */
    public interface OnItemViewClickListener {
        void onHeaderClick(View v, int position, DynamicPraiseNoticeBean.DataBean.NumberBean bean);

        void onReplyClick(View v, int position, DynamicPraiseNoticeBean.DataBean.NumberBean bean);

        void onContentClick(View v, int position, DynamicPraiseNoticeBean.DataBean.NumberBean bean);
    }
}
