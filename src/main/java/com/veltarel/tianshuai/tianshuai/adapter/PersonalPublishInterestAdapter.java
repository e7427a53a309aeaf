/*
 * Shows a user's published items as RecyclerView rows, each with a cover image, title, publish
 * time, view count and reply count. The item type passed to the constructor applies to the whole
 * adapter. onBindViewHolder hands every holder that type, which picks the title field, the
 * reply-count field and the image upload folder. Clicks on a row or on its more button go to the
 * optional listeners along with the bean, its current adapter position and the same type.
 */
package com.veltarel.tianshuai.tianshuai.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.veltarel.tianshuai.tianshuai.R;
import com.veltarel.tianshuai.tianshuai.base.BaseRecyclerViewAdapter;
import com.veltarel.tianshuai.tianshuai.entity.PersonalPublishBean;
import com.veltarel.tianshuai.tianshuai.util.TimeUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;

/**
 * 描述：趣味发表Adapter
 */
public class PersonalPublishInterestAdapter extends BaseRecyclerViewAdapter<PersonalPublishBean.DataBeanX.DataBean> {

    private Context mContext;
    /**
     * Item type shared by every row: 0, 1 or 2 pick a layout of fields in ViewHolder.setData. Any
     * other value leaves the row views as they were.
     */
    private int mType;
    private OnMoreClickListener mMoreClickListener;
    /**
     * One set of options is built once and reused for every cover load. It caches on disk and
     * requests a 420 by 240 pixel center-cropped image.
     */
    private final RequestOptions mRequestOptions;
    private OnItemClickListener mItemClickListener;

    public void setMoreClickListener(OnMoreClickListener moreClickListener) {
        mMoreClickListener = moreClickListener;
    }

    public void setItemClickListener(OnItemClickListener itemClickListener) {
        mItemClickListener = itemClickListener;
    }

    public PersonalPublishInterestAdapter(Context context, int type) {
        mContext = context;
        mType = type;
        mRequestOptions = new RequestOptions()
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .centerCrop()
                .override(420, 240);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The parent is not passed here; the row view comes from the base class helper with a null
        // root.
        View convertView = getConvertView(mContext, R.layout.item_personal_publish_interest, null);
        return new ViewHolder(convertView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Only rows created by this adapter's onCreateViewHolder are filled; any other holder type
        // is skipped.
        if (holder instanceof ViewHolder) {
            PersonalPublishBean.DataBeanX.DataBean bean = mList.get(position);
            ((ViewHolder)holder).setData(bean, mType);
            ((ViewHolder)holder).setListener(bean, mType);
        }
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_cover)
        QMUIRadiusImageView mIvCover;
        @BindView(R.id.tv_title)
        TextView mTvTitle;
        @BindView(R.id.tv_publish_time)
        TextView mTvPublishTime;
        @BindView(R.id.tv_view_count)
        TextView mTvViewCount;
        @BindView(R.id.tv_reply_count)
        TextView mTvReplyCount;
        @BindView(R.id.btn_more)
        ImageButton mBtnMore;
        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        /**
         * Types 0 and 1 fill the same fields and differ only in the title getter and the upload
         * folder of the cover. Type 2 uses the review count for replies and may hide the cover.
         */
        public void setData(PersonalPublishBean.DataBeanX.DataBean bean, int type) {
            switch (type) {
                case 0:
                    mTvTitle.setText(bean.getTitle());
                    if (!TextUtils.isEmpty(bean.getCreateTime())) {
                        // The create time is stored as a string of seconds and is multiplied by
                        // 1000 to get milliseconds, so "1500000000" becomes 1500000000000. A
                        // non-numeric string makes Long.parseLong throw NumberFormatException. An
                        // empty time leaves whatever text the recycled view already held.
                        mTvPublishTime.setText(TimeUtils.getDateToString(Long.parseLong(bean.getCreateTime()) * 1000));
                    }
                    mTvViewCount.setText(bean.getView());
                    mTvReplyCount.setText(bean.getComment());
                    Glide.with(mContext.getApplicationContext())
                            .load("http://www.social-app.example/Public/Home/Uploads/video/" + bean.getCover())
                            .apply(mRequestOptions)
                            .into(mIvCover);
                    break;
                case 1:

                    // Type 1 takes its title from getStrech rather than getTitle, and its cover
                    // comes from the active upload folder instead of the video folder.
                    mTvTitle.setText(bean.getStrech());
                    if (!TextUtils.isEmpty(bean.getCreateTime())) {
                        mTvPublishTime.setText(TimeUtils.getDateToString(Long.parseLong(bean.getCreateTime()) * 1000));
                    }
                    mTvViewCount.setText(bean.getView());
                    mTvReplyCount.setText(bean.getComment());
                    Glide.with(mContext.getApplicationContext())
                            .load("http://www.social-app.example/Public/Home/Uploads/active/" + bean.getCover())
                            .apply(mRequestOptions)
                            .into(mIvCover);
                    break;
                case 2:
                    mTvTitle.setText(bean.getTitle());
                    if (!TextUtils.isEmpty(bean.getCreateTime())) {
                        mTvPublishTime.setText(TimeUtils.getDateToString(Long.parseLong(bean.getCreateTime()) * 1000));
                    }
                    mTvViewCount.setText(bean.getView());
                    mTvReplyCount.setText(bean.getReview());

                    // Cover may hold several comma-separated file names; only the first is loaded.
                    // For example, "a.jpg,b.jpg" loads "a.jpg".
                    String cover = bean.getCover();
                    if (!TextUtils.isEmpty(cover)) {
                        mIvCover.setVisibility(View.VISIBLE);
                        String[] split = cover.split(",");
                        Glide.with(mContext.getApplicationContext())
                                .load("http://www.social-app.example/Public/Home/Uploads/freshcover/" + split[0])
                                .apply(mRequestOptions)
                                .into(mIvCover);
                    } else {
                        // With no cover the image is removed from layout, so a recycled row
                        // doesn't show the previous item's picture.
                        mIvCover.setVisibility(View.GONE);
                    }

                    break;

            }
        }

        /**
         * The listeners are replaced on every bind, so each click refers to the bean last bound to
         * this holder. The position is read when the click happens, not when the row is bound.
         */
        public void setListener(PersonalPublishBean.DataBeanX.DataBean bean, int type) {
            mBtnMore.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mMoreClickListener != null) {
                        // getAdapterPosition can return RecyclerView.NO_POSITION (-1) while the
                        // item is being removed or the data is changing.
                        mMoreClickListener.onMoreClick(v, bean, getAdapterPosition(), type);
                    }
                }
            });

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mItemClickListener != null) {
                        mItemClickListener.onItemClick(bean, getAdapterPosition(), type);
                    }
                }
            });
        }
    }

    public interface OnMoreClickListener {
        void onMoreClick(View view, PersonalPublishBean.DataBeanX.DataBean bean, int position, int type);
    }

    public interface OnItemClickListener {
        void onItemClick(PersonalPublishBean.DataBeanX.DataBean bean, int position, int type);
    }
}
