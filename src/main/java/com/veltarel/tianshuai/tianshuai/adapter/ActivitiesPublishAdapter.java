/*
 * Fills a RecyclerView with the activities a user has published, followed by one trailing footer
 * row for load-more state. Every real row shows the same state label, whose text and colour come
 * from the single type string given at construction. The cover, title, time and location come from
 * that row's own bean. getItemCount and getItemViewType together reserve position mList.size() for
 * the footer. setFooterStatus only stores a status, which is applied when the footer row is bound,
 * and row taps go to the listener set through setOnItemClickListener.
 */
package com.veltarel.tianshuai.tianshuai.adapter;

import android.content.Context;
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

import com.veltarel.tianshuai.tianshuai.R;
import com.veltarel.tianshuai.tianshuai.base.BaseRecyclerViewAdapter;
import com.veltarel.tianshuai.tianshuai.entity.ActivitiesPublishBean;
import com.veltarel.tianshuai.tianshuai.util.LogUtils;
import com.veltarel.tianshuai.tianshuai.util.TimeUtils;
import com.veltarel.tianshuai.tianshuai.widget.FooterView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;

import java.text.MessageFormat;
import java.text.ParseException;

public class ActivitiesPublishAdapter extends BaseRecyclerViewAdapter<ActivitiesPublishBean.DataBean.ActiveBean> {
    private static final String TAG = "MyOrderAdapter";
    private Context mContext;
    /**
     * Fixed for all rows, and onBindViewHolder switches on it; a value that matches no case leaves
     * the state label's text and colour as they already were.
     */
    private String mType;
    /**
     * Only stored here, so a new status appears once the footer row is bound again.
     */
    private int mFooterStatus;
    private static final int DYNAMIC_NORMAL = 0;
    private static final int ITEM_VIEW_TYPE_FOOTER = 1;

    public ActivitiesPublishAdapter(Context context, String type) {
        this.mContext = context;
        this.mType = type;
    }

    public void setFooterStatus(int footerStatus) {
        mFooterStatus = footerStatus;
    }

    @Override
    public int getItemViewType(int position) {
        // With 3 items, positions 0 to 2 are normal rows and position 3 is the footer, which
        // matches the size + 1 from getItemCount.
        return position == mList.size() ? ITEM_VIEW_TYPE_FOOTER : DYNAMIC_NORMAL;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;
        switch (viewType) {
            case DYNAMIC_NORMAL:
                View view = LayoutInflater.from(mContext)
                        .inflate(R.layout.item_activity_normal, parent, false);
                holder = new ViewHolder(view);
                break;
            case ITEM_VIEW_TYPE_FOOTER:
                // The base class's single footer view is created once and reused, so every footer
                // holder wraps that same instance.
                if (mFooterView == null) {
                    mFooterView = new FooterView(mContext);
                    mFooterView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT));
                }
                holder = new FooterViewHolder(mFooterView);
                break;
            default:
                break;
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof ViewHolder) {
            ActivitiesPublishBean.DataBean.ActiveBean order = mList.get(position);
            switch (mType) {
                case "审核中":
                    ((ViewHolder) holder).mState.setText("审核中");
                    ((ViewHolder) holder).mState.setTextColor(ContextCompat.getColor(mContext, R.color.textColorGrayDark));
                    break;
                case "进行中":
                    ((ViewHolder) holder).mState.setText("已通过");
                    ((ViewHolder) holder).mState.setTextColor(ContextCompat.getColor(mContext, R.color.btn_blue));
                    break;
                case "审核失败":
                    ((ViewHolder) holder).mState.setText("未通过");
                    ((ViewHolder) holder).mState.setTextColor(ContextCompat.getColor(mContext, R.color.textColorRed));
                    break;
                case "已结束":
                    ((ViewHolder) holder).mState.setText("已结束");
                    ((ViewHolder) holder).mState.setTextColor(ContextCompat.getColor(mContext, R.color.textColorGrayDark));
                    break;
                default:
                    break;
            }
            // Covers are center-cropped to 360 by 200 pixels and cached on disk in all forms, with
            // the default avatar shown while loading.
            RequestOptions coverOptions = new RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL)
                    .placeholder(R.mipmap.default_avatar)
                    .centerCrop()
                    .override(360, 200);
            //加载封面
            LogUtils.i(order.getCover(), TAG);
            // An empty cover name loads the bundled default image; any other name is appended to
            // the fixed active-upload path.
            Glide.with(mContext.getApplicationContext())
                    .load(TextUtils.isEmpty(order.getCover()) ? R.mipmap.default_avatar : "http://media.example/Public/Home/Uploads/active/" + order.getCover())
                    .apply(coverOptions)
                    .into(((ViewHolder) holder).mCover);
            //标题
            ((ViewHolder) holder).mTitle.setText(order.getStrech());
            //时间
            try {
                ((ViewHolder) holder).mTime.setText(MessageFormat.format("时间：{0}", TimeUtils.longToString(Long.parseLong(order.getExitTime()), "MM.dd HH:mm")));
            } catch (ParseException | NumberFormatException e) {
                // Reached when exitTime is not a valid long or cannot be formatted as month.day
                // hour:minute; the trace is printed and the time text is left unchanged.
                e.printStackTrace();
            }
            //地点
            ((ViewHolder) holder).mLocation.setText(MessageFormat.format("地点：{0}", order.getLocation()));

            ((ViewHolder) holder).itemView.setTag(position);
            ((ViewHolder) holder).itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The position is read from the tag set at bind time, so it is the row's
                    // position when it was last bound; with no listener set, the tap does nothing.
                    if (mOnItemClickListener != null) {
                        mOnItemClickListener.onItemClick(view, (int) view.getTag());
                    }
                }
            });
        } else if (holder instanceof FooterViewHolder) {
            // The stored status is pushed to the footer only when it sits at position mList.size()
            // and its current status is not 4; status 4 is never overwritten here.
            if ((position == mList.size()))
                if (mFooterView.getStatus() != 4) {
                    //加载更多
                    setFooterViewStatus(mFooterStatus);
                }
        }
    }

    @Override
    public int getItemCount() {
        // A null or empty list shows nothing, not even the footer; for example, 5 items give a
        // count of 6.
        return (mList != null && mList.size() > 0) ? mList.size() + 1 : 0;
    }

    public void setOnItemClickListener(OnItemClickListener itemClickListener) {
        mOnItemClickListener = itemClickListener;
    }

    private OnItemClickListener mOnItemClickListener;

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_activity_state)
        TextView mState;
        @BindView(R.id.iv_activity_cover)
        ImageView mCover;
        @BindView(R.id.tv_activity_title)
        TextView mTitle;
        @BindView(R.id.tv_activity_time)
        TextView mTime;
        @BindView(R.id.tv_activity_location)
        TextView mLocation;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
