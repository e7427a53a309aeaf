/*
 * Shows a list of news posts in a RecyclerView, choosing per row between a three-picture layout
 * and a one-picture layout from how many comma-separated names the post's cover string holds.
 * getItemViewType and onBindViewHolder apply the same split rule, so the holder created for a
 * position always matches the cast made when binding it. Binding fills text, loads covers and
 * avatars with Glide and wires clicks: item and shield clicks go through this adapter's onClick to
 * the registered listeners, while like and user-header clicks call OnItemViewClickListener
 * directly. The post list is held by reference, so its beans are the shared state read at bind
 * time and changed by the like handler.
 */
package com.veltarel.tianshuai.tianshuai.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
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

import cn.bingoogolapple.bgabanner.BGABanner;

import com.veltarel.tianshuai.tianshuai.R;
import com.veltarel.tianshuai.tianshuai.entity.FreshNewsListBean;
import com.veltarel.tianshuai.tianshuai.widget.CircleImageView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;

import java.util.List;

public class FreshNews_RVAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements View.OnClickListener {
    /**
     * View type codes returned by getItemViewType; 0 is the banner code tested in
     * onCreateViewHolder.
     */
    private static final int TYPE_NORMAL = 1;
    private static final int TYPE_THREE = 2;

    /**
     * Held by reference, not copied; the like handler toggles is_thing on these same beans.
     */
    private List<FreshNewsListBean.DataBean.FreshBean> newsData;
    private Context mContext;
    /**
     * Both like icons are loaded once here and then set on the like view of each row, rather than
     * being loaded again on every bind.
     */
    private Drawable red_praise;
    private Drawable gray_praise;
    private RequestOptions coverOptions;

    private OnItemClickListener mOnItemClickListener;
    private OnItemViewClickListener mOnItemViewClickListener;


    public FreshNews_RVAdapter(List<FreshNewsListBean.DataBean.FreshBean> newsData, Context mContext) {
        this.newsData = newsData;
        this.mContext = mContext;
        red_praise = ContextCompat.getDrawable(mContext, R.drawable.ic_dynamic_praise_red);
        gray_praise = ContextCompat.getDrawable(mContext, R.drawable.ic_dynamic_praise);
        // Covers are cached on disk in all forms, center-cropped and decoded at 600x300, which
        // keeps list images small whatever the source size.
        coverOptions = new RequestOptions()
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .centerCrop()
                .override(600, 300);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;
        // Any view type other than 0 or TYPE_NORMAL falls through to the three-picture layout.
        if (viewType == 0) {
            View vHeader = LayoutInflater.from(parent.getContext()).inflate(R.layout.header_banner, parent, false);
            holder = new FreshNews_RVAdapter.bannerViewHolder(vHeader);
        } else if (viewType == TYPE_NORMAL) {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_discovery_onepic, parent, false);
            holder = new FreshNews_RVAdapter.onePicViewHolder(v);
        } else {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_discovery_threepic, parent, false);
            holder = new FreshNews_RVAdapter.threePicViewHolder(v);
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // Reads getCover without a null check, so a post is expected to carry a cover string,
        // possibly empty.
        String covers = newsData.get(position).getCover();

        String[] coversAll = null;
        // String.split drops trailing empty pieces: "a.jpg,b.jpg," gives two names, not three.
        if (covers.contains(",")) {
            coversAll = covers.split(",");
        }
        final FreshNewsListBean.DataBean.FreshBean bean = newsData.get(position);
        // Same test as getItemViewType, so this branch only sees threePicViewHolder instances;
        // e.g. "a.jpg,b.jpg,c.jpg" splits into three names bound to the three covers, while any
        // names past the third are not shown.
        if (covers.contains(",") && coversAll != null && coversAll.length >= 3) {
            final FreshNews_RVAdapter.threePicViewHolder mHolder = (FreshNews_RVAdapter.threePicViewHolder) holder;

            mHolder.discoveryTitle.setText(newsData.get(position).getTitle());
            mHolder.discoveryUserName.setText(newsData.get(position).getName());

            Glide.with(mContext).load("http://www.campus.example/Public/Home/Uploads/freshcover/"+coversAll[0]).apply(coverOptions).into(mHolder.discoveryCover1);
            Glide.with(mContext).load("http://www.campus.example/Public/Home/Uploads/freshcover/"+coversAll[1]).apply(coverOptions).into(mHolder.discoveryCover2);
            Glide.with(mContext).load("http://www.campus.example/Public/Home/Uploads/freshcover/"+coversAll[2]).apply(coverOptions).into(mHolder.discoveryCover3);

            String avatar = newsData.get(position).getPhoto();
            // An empty or null photo falls back to the avatar 1.jpg.
            Glide.with(mContext).load("http://www.campus.example/Public/Home/Uploads/user/" + (TextUtils.isEmpty(avatar) ? "1.jpg" : avatar)).into(mHolder.discoveryUserHeader);
            mHolder.discoveryLike.setText(newsData.get(position).getPraise());
            mHolder.discoveryCheck.setText(newsData.get(position).getView());
            // The icon is chosen from is_thing only here, at bind time: 1 gives the red icon,
            // anything else the gray one.
            if (newsData.get(position).getIs_thing() == 1) {
                mHolder.discoveryLike.setCompoundDrawablesWithIntrinsicBounds(red_praise, null, null, null);
            } else {
                mHolder.discoveryLike.setCompoundDrawablesWithIntrinsicBounds(gray_praise, null, null, null);
            }

            // The bind-time position is stored as an Integer tag and read back by onClick for both
            // listeners.
            mHolder.itemView.setTag(position);
            mHolder.itemView.setOnClickListener(this);

            mHolder.discoveryLike.setTag(position);
            // The listener gets the tagged position, the bean and the row's "+1" text view;
            // afterwards the bean's is_thing is flipped between 1 and 0, and the icon follows on
            // the next bind.
            mHolder.discoveryLike.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mOnItemViewClickListener.onLikeClick(v, (int) v.getTag(), bean, ((FreshNews_RVAdapter.threePicViewHolder)holder).mTvAddOne);
                    int isThing = bean.getIs_thing();
                    if (isThing == 1){
                        bean.setIs_thing(0);
                    }else {
                        bean.setIs_thing(1);
                    }
                }
            });
            // Uses getAdapterPosition at click time rather than the tagged bind-time position.
            mHolder.llUserHeader.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnItemViewClickListener != null){
                        mOnItemViewClickListener.onHeaderClick(v,mHolder.getAdapterPosition(),bean);
                    }
                }
            });
        } else {
            final FreshNews_RVAdapter.onePicViewHolder mHolder = (FreshNews_RVAdapter.onePicViewHolder) holder;
            mHolder.tvTitle.setText(newsData.get(position).getTitle());
            mHolder.tvName.setText(newsData.get(position).getName());

            // An empty cover hides the image; a cover with no comma, e.g. "a.jpg", leaves
            // coversAll null and loads the whole string, and a split of fewer than three names,
            // e.g. "a.jpg,b.jpg", shows only the first.
            if (TextUtils.isEmpty(newsData.get(position).getCover())) {
                mHolder.ivCover.setVisibility(View.GONE);
            } else {
                mHolder.ivCover.setVisibility(View.VISIBLE);
                Glide.with(mContext).load("http://www.campus.example/Public/Home/Uploads/freshcover/"+(coversAll == null || coversAll.length == 0 ? newsData.get(position).getCover() : coversAll[0])).apply(coverOptions).into(mHolder.ivCover);
            }

            mHolder.itemView.setTag(position);
            mHolder.itemView.setOnClickListener(this);

            mHolder.tvLike.setText(newsData.get(position).getPraise());
            mHolder.tvCheckNum.setText(newsData.get(position).getView());
            String avatar = newsData.get(position).getPhoto();
            Glide.with(mContext).load("http://www.campus.example/Public/Home/Uploads/user/" + (TextUtils.isEmpty(avatar) ? "1.jpg" : avatar)).into(mHolder.civHeader);

            if (newsData.get(position).getIs_thing() == 1) {
                mHolder.tvLike.setCompoundDrawablesWithIntrinsicBounds(red_praise, null, null, null);
            } else {
                mHolder.tvLike.setCompoundDrawablesWithIntrinsicBounds(gray_praise, null, null, null);
            }

            // The shield icon shares the adapter's onClick with the whole row, so listeners tell
            // the two apart by the view passed in.
            mHolder.ivShield.setTag(position);
            mHolder.ivShield.setOnClickListener(this);
            mHolder.tvLike.setTag(position);
            // Same flow as the three-picture like handler: report the click, then flip is_thing
            // between 1 and 0 on the shared bean.
            mHolder.tvLike.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mOnItemViewClickListener.onLikeClick(v, (int) v.getTag(), bean, ((FreshNews_RVAdapter.onePicViewHolder)holder).mTvAddOne);
                    int isThing = bean.getIs_thing();
                    if (isThing == 1){
                        bean.setIs_thing(0);
                    }else {
                        bean.setIs_thing(1);
                    }

                }
            });

            mHolder.llUserHeader.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnItemViewClickListener != null){
                        mOnItemViewClickListener.onHeaderClick(v,mHolder.getAdapterPosition(),bean);
                    }
                }
            });
        }
    }


    @Override
    public int getItemCount() {
        // A null list counts as zero rows rather than failing.
        return newsData != null ? newsData.size() : 0;
    }

    @Override
    public int getItemViewType(int position) {
        // The split rule here must stay identical to the one in onBindViewHolder, or a holder of
        // one type would be cast to the other.
        String cover = newsData.get(position).getCover();
        String[] coverAll = null;
        if (cover.contains(",")) {
            coverAll = cover.split(",");
        }
        // Only three or more names give TYPE_THREE: "a,b,c" gives 2, while "a,b" and "a" give 1.
        return coverAll != null && coverAll.length >= 3
                ? TYPE_THREE
                : TYPE_NORMAL;
    }

    /**
     * Both listeners are called when set, first the item-view one, then the item one, with the
     * position taken from the view's tag.
     */
    @Override
    public void onClick(View v) {
        if (mOnItemViewClickListener != null) {
            mOnItemViewClickListener.onItemViewClick(v, (int) v.getTag());
        }
        if (mOnItemClickListener != null) {
            mOnItemClickListener.onItemClick(v, (int) v.getTag());
        }
    }

    /**
     * Receives taps on whole rows and on the one-picture row's shield icon.
     */
    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mOnItemClickListener = listener;
    }

    /**
     * Receives like and user-header taps as well as row and shield taps; the like handlers call it
     * without checking that it has been set.
     */
    public void setOnItemViewClickListener(OnItemViewClickListener listener) {
        this.mOnItemViewClickListener = listener;
    }

    //单独的item点击监听
    public interface OnItemClickListener {
        /**
         * position is the index at bind time, taken from the view's tag.
         */
        void onItemClick(View view, int position);
    }

    //单项的组件点击监听
    public interface OnItemViewClickListener {
        /**
         * tvAddOne is the row's "+1" view, handed over so the listener can show it; the bean's
         * is_thing is flipped after this returns.
         */
        void onLikeClick(View view, int position,FreshNewsListBean.DataBean.FreshBean bean,TextView tvAddOne);

        /**
         * Called from the adapter's onClick, alongside onItemClick, with the same tagged position.
         */
        void onItemViewClick(View view, int position);

        /**
         * Called only when a listener is set, with the position read at click time.
         */
        void onHeaderClick(View v, int adapterPosition, FreshNewsListBean.DataBean.FreshBean bean);
    }






    /**
     * Holder for rows with fewer than three cover names; ButterKnife fills the annotated fields
     * from item_discovery_onepic.
     */
    class onePicViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.discovery_title)
        TextView tvTitle;
        @BindView(R.id.discovery_header)
        CircleImageView civHeader;
        @BindView(R.id.discovery_name)
        TextView tvName;
        @BindView(R.id.discovery_shield)
        ImageView ivShield;
        @BindView(R.id.discovery_like)
        TextView tvLike;
        @BindView(R.id.discovery_check)
        TextView tvCheckNum;
        @BindView(R.id.tv_add_one)
        TextView mTvAddOne;
        @BindView(R.id.discovery_cover)
        ImageView ivCover;
        @BindView(R.id.ll_user_header)
        LinearLayout llUserHeader;



        onePicViewHolder(View itemView) {
            super(itemView);
            // Resolves and assigns every @BindView field, failing if any id is absent from the
            // row.
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Holder for rows whose cover string splits into at least three names; one cover view per
     * picture.
     */
    class threePicViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.discovery_title)
        TextView discoveryTitle;
        @BindView(R.id.discovery_cover1)
        ImageView discoveryCover1;
        @BindView(R.id.discovery_cover2)
        ImageView discoveryCover2;
        @BindView(R.id.discovery_cover3)
        ImageView discoveryCover3;
        @BindView(R.id.discovery_user_header)
        CircleImageView discoveryUserHeader;
        @BindView(R.id.discovery_user_name)
        TextView discoveryUserName;
        @BindView(R.id.discovery_like)
        TextView discoveryLike;
        @BindView(R.id.tv_add_one)
        TextView mTvAddOne;
        @BindView(R.id.discovery_check)
        TextView discoveryCheck;
        @BindView(R.id.ll_user_header)
        LinearLayout llUserHeader;

        threePicViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

    }


    /**
     * Holder for the header_banner layout, created when the view type is 0.
     */
    class bannerViewHolder extends RecyclerView.ViewHolder {


        @BindView(R.id.news_banner)
        BGABanner mBanner;

        bannerViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);

        }
    }
}
