/*
 * Lists the user's collected activities. Each row loads a cover and the poster's avatar through
 * Glide, shows the title, user name and exit date, and reports taps with the position and bean.
 * Footer handling matches PersonalActivityAdapter. The position equal to mList.size() gets the
 * footer view type and one shared FooterView. On bind, that footer receives the status from
 * setFooterStatus unless it is already in status 4. setListener must be called before rows can be
 * tapped, since the tap handler calls mListener directly.
 */
package com.veltarel.tianshuai.tianshuai.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.bingoogolapple.bgabanner.BGAOnNoDoubleClickListener;

import com.veltarel.tianshuai.tianshuai.R;
import com.veltarel.tianshuai.tianshuai.base.BaseRecyclerViewAdapter;
import com.veltarel.tianshuai.tianshuai.entity.MyCollectionBean;
import com.veltarel.tianshuai.tianshuai.util.TimeUtils;
import com.veltarel.tianshuai.tianshuai.widget.CircleImageView;
import com.veltarel.tianshuai.tianshuai.widget.FooterView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;

import java.text.ParseException;

public class PersonalCollectionAdapter extends BaseRecyclerViewAdapter<MyCollectionBean.DataBean.NumberBean> {
    private Context mContext;
    /**
     * Row view type. The footer uses 2, and any other type leaves onCreateViewHolder's holder
     * null.
     */
    private static final int DYNAMIC_NORMAL = 0;// item正常显示
    private static final int ITEM_VIEW_TYPE_FOOTER = 2;// foot布局
    /**
     * Invoked from each row's tap handler with no null check.
     */
    private OnItemClickListener mListener;
    /**
     * Status applied to the shared footer when the footer position is bound. Its values are
     * defined by FooterView.
     */
    private int mFooterStatus;

    public void setListener(OnItemClickListener listener) {
        mListener = listener;
    }

    public interface OnItemClickListener {
        /**
         * Gets the position read at tap time and the bean captured when the row was bound.
         */
        void onItemClickListener(int position,MyCollectionBean.DataBean.NumberBean bean);
    }

    public PersonalCollectionAdapter(Context context) {
        mContext = context;
    }

    public void setFooterStatus(int footerStatus) {
        mFooterStatus = footerStatus;
    }

    @Override
    public int getItemViewType(int position) {//判断cell的布局类型
        // For example, with 3 items, positions 0 to 2 are rows and position 3 is the footer. mList
        // must be non-null here.
        return position == mList.size() ? ITEM_VIEW_TYPE_FOOTER : DYNAMIC_NORMAL;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;
        switch (viewType) {
            case DYNAMIC_NORMAL:
                View view = View.inflate(mContext, R.layout.item_personal_collection, null);
                holder = new ViewHolder(view);
                break;
            case ITEM_VIEW_TYPE_FOOTER:
                // The FooterView is built once and then reused for every footer holder.
                if (mFooterView == null) {
                    mFooterView = new FooterView(mContext);
                    mFooterView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
                }
                holder = new FooterViewHolder(mFooterView);
                break;
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ViewHolder) {
            final MyCollectionBean.DataBean.NumberBean bean = mList.get(position);
            // Avatar request: disk-cached in every form, center-cropped, 150 by 150 pixels.
            RequestOptions mRequestOptions = new RequestOptions()
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .centerCrop()
                    .override(150, 150);
            // Cover request: same caching and crop, sized 500 by 280 pixels.
            RequestOptions aPicRequestOptions = new RequestOptions()
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .centerCrop()
                    .override(500, 280);
            // A null or empty cover name falls back to the default avatar resource; otherwise it
            // is appended to the active-uploads path.
            Glide.with(mContext.getApplicationContext())
                    .load( TextUtils.isEmpty(bean.getCover()) ?
                            R.mipmap.default_avatar :
                            "http://www.app-host.example/Public/Home/Uploads/active/" + bean.getCover() )
                    .apply(aPicRequestOptions)
                    .into(((ViewHolder) holder).mIvCollectionCover);
            // A null or empty photo name falls back to the default avatar; otherwise it is
            // appended to the user-uploads path.
            Glide.with(mContext.getApplicationContext())
                    .load( TextUtils.isEmpty(bean.getPhoto()) ?
                            R.mipmap.default_avatar :
                            "http://www.app-host.example/Public/Home/Uploads/user/" + bean.getPhoto())
                    .apply(mRequestOptions)
                    .into(((ViewHolder) holder).mCivUserAvatar);
            ((ViewHolder) holder).mTxtCollectionTitle.setText(bean.getStrech());
            ((ViewHolder) holder).mTxtUserName.setText(bean.getUname());
            // Exit time is shown as a date only, for example "2018.05.03". A non-numeric string
            // throws NumberFormatException, which is caught together with ParseException.
            String timeEnd = null;
            // If parsing or formatting fails, the time view is not cleared and keeps the date from
            // the row previously bound to this recycled holder.
            try {
                timeEnd = TimeUtils.longToString(Long.parseLong(bean.getExitTime()),"yyyy.MM.dd");
                ((ViewHolder) holder).mTxtCollectionTime.setText(timeEnd);
            } catch (ParseException | NumberFormatException e) {
                e.printStackTrace();
            }
            ((ViewHolder) holder).mItem.setOnClickListener(new BGAOnNoDoubleClickListener() {
                @Override
                public void onNoDoubleClick(View v) {
                    mListener.onItemClickListener(holder.getAdapterPosition(),bean);
                }
            });
        } else if (holder instanceof FooterViewHolder) {
            // The footer is updated only at the slot one past the list, and a footer whose status
            // is 4 is left as it is.
            if (position == mList.size()) {
                if (((FooterView) mFooterView).getStatus() != 4){
                    setFooterViewStatus(mFooterStatus);
                }
            }
        }
    }

    @Override
    public int getItemCount() {
        // A null or empty list reports zero items.
        return mList == null || mList.isEmpty() ? 0 : mList.size();
    }

    /**
     * Annotated fields stay package-visible because the binding class assigns them directly. mItem
     * holds the row root, which serves as the tap target.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_collection_cover)
        ImageView mIvCollectionCover;
        @BindView(R.id.txt_collection_title)
        TextView mTxtCollectionTitle;
        @BindView(R.id.civ_user_avatar)
        CircleImageView mCivUserAvatar;
        @BindView(R.id.txt_user_name)
        TextView mTxtUserName;
        @BindView(R.id.txt_collection_time)
        TextView mTxtCollectionTime;
        @BindView(R.id.civ_collection_type)
        CircleImageView mCivCollectionType;
        private View mItem;

        ViewHolder(View view) {
            super(view);
            mItem = view;
            ButterKnife.bind(this,view);
        }
    }
}
