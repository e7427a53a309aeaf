/*
 * Feeds a RecyclerView with hot activity entries from a list given at construction. Each entry
 * shows as a title, cover image, sponsor avatar and name, view count and time range.
 * onBindViewHolder fills one holder and wires three tap targets: the avatar and sponsor name
 * report the bound entry to OnAuthorClickListener, and the whole row reports its position to
 * OnItemClickListener. Both listeners are optional and may be set at any time, because every click
 * checks for null when it happens. Only the entry at position 0 gets a highlighted HOT label after
 * its title.
 */
package com.veltarel.tianshuai.tianshuai.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.veltarel.tianshuai.tianshuai.R;
import com.veltarel.tianshuai.tianshuai.entity.HomeBean;
import com.veltarel.tianshuai.tianshuai.util.DateUtil;
import com.veltarel.tianshuai.tianshuai.widget.CircleImageView;
import com.veltarel.tianshuai.tianshuai.widget.RadiusBackgroundSpan;
import com.bumptech.glide.Glide;

import java.util.List;

public class HotActive_RVAdapter extends RecyclerView.Adapter<HotActive_RVAdapter.mViewHolder> {
    private Context mContext;
    private LayoutInflater layoutInflater;
    /**
     * Kept by reference rather than copied. Null is allowed and counts as an empty list.
     */
    private List<HomeBean.DataBean.HotActiveBean> mData;

    private OnItemClickListener onItemClickListener;
    private OnAuthorClickListener mOnAuthorClickListener;
    /**
     * Built once in the constructor and reused for the first row's title on every bind.
     */
    private final RadiusBackgroundSpan redBackgroundSpan;

    public interface OnItemClickListener{
        void onItmClick(View v,int position);
    }
    public HotActive_RVAdapter(Context mContext, List<HomeBean.DataBean.HotActiveBean> mData) {
        this.mContext = mContext;
        this.mData = mData;
        layoutInflater = LayoutInflater.from(mContext);
        // The same colour is passed for both colour arguments of the span.
        redBackgroundSpan = new RadiusBackgroundSpan(mContext, Color.parseColor("#FF7575"), Color.parseColor("#FF7575"), 10);
    }

    @Override
    public mViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = layoutInflater.inflate(R.layout.item_hot_active, null);
        mViewHolder viewHolder = new mViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(final mViewHolder holder, int position) {
        // 热门活动置顶显示HOT图标
        final HomeBean.DataBean.HotActiveBean bean = mData.get(position);
        // Example: a title of "Run" (3 chars) builds "Run HOT", and the span runs from 4 to 7.
        // That covers exactly "HOT" and leaves the space outside it.
        if (position == 0) {
            SpannableStringBuilder stringBuilder = new SpannableStringBuilder();
            stringBuilder.append(bean.getStrech());
            stringBuilder.append(" ");
            stringBuilder.append("HOT");
            int titleLength = bean.getStrech().length();
            stringBuilder.setSpan(redBackgroundSpan, titleLength + 1, titleLength + 4, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            holder.activeTitle.setText(stringBuilder);
        } else {
            // Other rows set plain text, which replaces any spanned title a recycled holder still
            // shows.
            holder.activeTitle.setText(bean.getStrech());
        }

        // File names from the entry are appended to separate upload folders for covers and for
        // user photos.
        Glide.with(mContext).load("http://www.media-host.example/Public/Home/Uploads/active/" + bean.getCover()).into(holder.ivActiveCover);
        Glide.with(mContext).load("http://www.media-host.example/Public/Home/Uploads/user/" + bean.getPhoto()).into(holder.civAvatar);
        holder.civAvatar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The null check lets rows bind and be tapped before any author listener is set.
                if (mOnAuthorClickListener != null) {
                    // The position is read when the tap happens, while bean stays the entry
                    // captured at bind time.
                    mOnAuthorClickListener.onAuthorClick(v, holder.getAdapterPosition(), bean);
                }
            }
        });
        holder.tvSponsor.setText(bean.getUname());
        holder.tvSponsor.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnAuthorClickListener != null) {
                    mOnAuthorClickListener.onAuthorClick(v, holder.getAdapterPosition(), bean);
                }
            }
        });
        holder.tvWatchTimes.setText(bean.getView());
        holder.tvActiveTime.setText(DateUtil.getActiveTime(bean.getActionTime(), bean.getExitTime()));
        // The tag stores the position as of this bind, and the row click reports that stored value
        // back.
        holder.itemView.setTag(position);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onItemClickListener != null){
                    // The tag comes back as an Object and is unboxed to int here.
                    onItemClickListener.onItmClick(view,(int)view.getTag());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list reports zero items, so no holder is ever bound against it.
        return mData == null ? 0 : mData.size();
    }

    class mViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.active_title)
        TextView activeTitle;
        @BindView(R.id.civ_avatar)
        CircleImageView civAvatar;
        @BindView(R.id.tv_sponsor)
        TextView tvSponsor;
        @BindView(R.id.tv_watch_times)
        TextView tvWatchTimes;
        @BindView(R.id.tv_active_time)
        TextView tvActiveTime;
        @BindView(R.id.iv_active_cover)
        ImageView ivActiveCover;

        public mViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public interface OnAuthorClickListener {
        void onAuthorClick(View view, int position, HomeBean.DataBean.HotActiveBean bean);
    }

    public void setOnAuthorClickListener(OnAuthorClickListener onAuthorClickListener) {
        mOnAuthorClickListener = onAuthorClickListener;
    }
}
