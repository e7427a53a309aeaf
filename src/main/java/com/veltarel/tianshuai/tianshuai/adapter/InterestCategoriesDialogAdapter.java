/*
 * Shows interest categories as tappable tiles, using the inherited mList as data.
 * onCreateViewHolder inflates item_interest_categories_dialog into a VideoViewHolder.
 * onBindViewHolder has that holder draw the bean and attach a click handler. Drawing follows each
 * bean's isSelected flag: checked color and blue border when selected, gray otherwise. A click
 * reports the bean, its current adapter position and oldPosition to the one registered listener.
 * Within this class only setOldPosition changes oldPosition, so the caller must keep it and the
 * beans' selection in step and refresh the list.
 */
package com.veltarel.tianshuai.tianshuai.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.veltarel.tianshuai.tianshuai.R;
import com.veltarel.tianshuai.tianshuai.base.BaseRecyclerViewAdapter;
import com.veltarel.tianshuai.tianshuai.interest.entity.InterestCategoriesBean;

public class InterestCategoriesDialogAdapter extends BaseRecyclerViewAdapter<InterestCategoriesBean.DataBean.NumberBean> {
    private Context mContext;
    private InterestCategoriesBean.DataBean.NumberBean mNumberBean;
    /**
     * Starts at 0, so index 0 counts as the previous pick until the caller sets it.
     */
    private int oldPosition = 0;
    private OnInterestCategoriesDialogItemClickListener mListener;

    public int getOldPosition() {
        return oldPosition;
    }

    public void setOldPosition(int oldPosition) {
        this.oldPosition = oldPosition;
    }

    public InterestCategoriesDialogAdapter(Context context) {
        mContext = context;
        // Starts as a fresh bean, so getNumberBean returns non-null until a caller sets null.
        mNumberBean = new InterestCategoriesBean.DataBean.NumberBean();
    }

    public InterestCategoriesBean.DataBean.NumberBean getNumberBean() {
        return mNumberBean;
    }

    public void setNumberBean(InterestCategoriesBean.DataBean.NumberBean numberBean) {
        mNumberBean = numberBean;
    }

    public OnInterestCategoriesDialogItemClickListener getListener() {
        return mListener;
    }

    public void setListener(OnInterestCategoriesDialogItemClickListener listener) {
        mListener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated without a parent, so the layout root's own layout_ parameters are not applied.
        RecyclerView.ViewHolder result = new VideoViewHolder(View.inflate(mContext, R.layout.item_interest_categories_dialog, null));

        return result;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final InterestCategoriesBean.DataBean.NumberBean bean = mList.get(position);

        // Every holder made here is a VideoViewHolder, and the check only guards the casts.
        if (holder instanceof  VideoViewHolder) {
            ((VideoViewHolder) holder).setData(bean);
            ((VideoViewHolder) holder).setListener(bean);
        }
    }

    class VideoViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_category)
        TextView mTvCategory;

        VideoViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public void setData(InterestCategoriesBean.DataBean.NumberBean bean) {
            // Text color and background both come from isSelected. Flipping a bean's flag only
            // shows after that row is bound again.
            mTvCategory.setTextColor(ContextCompat.getColor(mContext,bean.isSelected()? R.color.interest_category_checked : R.color.interest_category_unchecked));
            Drawable drawable;
            if (bean.isSelected()) {
                 drawable = ContextCompat.getDrawable(mContext, R.drawable.bg_angle_border_blue);
            } else {
                drawable = ContextCompat.getDrawable(mContext, R.drawable.bg_angle_border_gray);
            }
            mTvCategory.setBackground(drawable);
            mTvCategory.setText(bean.getName());
        }

        public void setListener(final InterestCategoriesBean.DataBean.NumberBean bean) {
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mListener != null) {
                        // The position is read at click time, so it reflects moves since binding.
                        // It can be RecyclerView.NO_POSITION (-1) if the row is being removed. The
                        // current oldPosition is read at click time too.
                        mListener.onItemClickListener(bean, getAdapterPosition(), oldPosition);
                    }
                }
            });
        }
    }

    /**
     * position is the tapped row and oldPosition is the value last set through setOldPosition.
     */
    public interface OnInterestCategoriesDialogItemClickListener{
        void onItemClickListener(InterestCategoriesBean.DataBean.NumberBean bean, int position, int oldPosition);
    }
}
