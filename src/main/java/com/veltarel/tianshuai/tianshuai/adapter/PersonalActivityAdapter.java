/*
 * Lists activities in a RecyclerView. Rows show a cover, title, location and time left until the
 * exit time, and a load-more footer view type is defined alongside them. getItemViewType treats
 * the position equal to mList.size() as the footer and every lower position as a row.
 * onCreateViewHolder inflates a row layout or wraps one shared FooterView. onBindViewHolder then
 * fills rows from mList, or pushes the status stored by setFooterStatus into the footer. mList,
 * mFooterView, FooterViewHolder and setFooterViewStatus come from BaseRecyclerViewAdapter.
 */
package com.veltarel.tianshuai.tianshuai.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.veltarel.tianshuai.tianshuai.R;
import com.veltarel.tianshuai.tianshuai.base.BaseRecyclerViewAdapter;
import com.veltarel.tianshuai.tianshuai.entity.PersonalActivityBean;
import com.veltarel.tianshuai.tianshuai.util.TimeUtils;
import com.veltarel.tianshuai.tianshuai.widget.FooterView;
import com.veltarel.tianshuai.tianshuai.widget.RoundAngleImageView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;

import java.text.MessageFormat;
import java.text.ParseException;

public class PersonalActivityAdapter extends BaseRecyclerViewAdapter<PersonalActivityBean.DataBean.NumberBean> {
    private Context mContext;
    /**
     * Row view type. The footer uses 2, and onCreateViewHolder handles only these two values.
     */
    private static final int DYNAMIC_NORMAL = 0;// item正常显示
    private static final int ITEM_VIEW_TYPE_FOOTER = 2;// foot布局
    /**
     * Footer state passed to setFooterViewStatus when the footer position is bound. The meaning of
     * each value is defined by FooterView.
     */
    private int mFooterStatus;

    public PersonalActivityAdapter(Context context) {
        mContext = context;
    }

    public void setFooterStatus(int footerStatus) {
        mFooterStatus = footerStatus;
    }

    @Override
    public int getItemViewType(int position) {//判断cell的布局类型
        // Only the slot one past the last item maps to the footer. For example, with 5 items,
        // positions 0 to 4 are rows and 5 is the footer. mList must be non-null here.
        return position == mList.size() ? ITEM_VIEW_TYPE_FOOTER : DYNAMIC_NORMAL;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;
        switch (viewType) {
            case DYNAMIC_NORMAL:
                View view = View.inflate(mContext, R.layout.item_personal_activity, null);
                holder = new ViewHolder(view);
                break;
            case ITEM_VIEW_TYPE_FOOTER:
                // A single FooterView is created on first need and reused by every footer holder,
                // laid out at full width and wrap-content height.
                if (mFooterView == null) {
                    mFooterView = new FooterView(mContext);
                    mFooterView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
                }
                holder = new FooterViewHolder(mFooterView);
                break;
        }
        // Any view type other than the two constants leaves holder null.
        return holder;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ViewHolder) {
            final PersonalActivityBean.DataBean.NumberBean bean = mList.get(position);
            // Covers are cached on disk in every form, center-cropped and requested at 690 by 390
            // pixels.
            RequestOptions mRequestOptions = new RequestOptions()
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .centerCrop()
                    .override(690, 390);
            // Loading against the application context ties the request to the app's lifetime
            // rather than a screen. A null or empty cover name falls back to the default avatar
            // resource; otherwise the name is appended to the active-uploads path.
            Glide.with(mContext.getApplicationContext())
                    .load( TextUtils.isEmpty(bean.getCover()) ?
                            R.mipmap.default_avatar :
                            "http://www.app-host.example/Public/Home/Uploads/active/" + bean.getCover() )
                    .apply(mRequestOptions)
                    .into(((ViewHolder) holder).mIvActivityCover);
            ((ViewHolder) holder).mTxtActivityTitle.setText(bean.getStrech());
            ((ViewHolder) holder).mTxtActivityLocation.setText(bean.getLocation());
            try {
                // getExitTime must be a numeric string. A non-number throws NumberFormatException,
                // which is caught together with ParseException.
                String timeEnd = TimeUtils.longToString(Long.parseLong(bean.getExitTime()),"yyyy-MM-dd HH:mm");
                ((ViewHolder) holder).mTxtActivityDate.setText(MessageFormat.format("{0}",TimeUtils.getTimeDifference(TimeUtils.getNowTime(),timeEnd)));
            } catch (ParseException | NumberFormatException e) {
                e.printStackTrace();
            }
        } else if (holder instanceof FooterViewHolder) {
            // The footer is restyled only at the position one past the list, and only while its
            // current status is not 4. A footer already in status 4 keeps it whatever
            // mFooterStatus says.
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
     * The fields are package-visible because the binding class assigns them directly.
     * ButterKnife.bind in the constructor fills them by their annotated ids.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_activity_cover)
        RoundAngleImageView mIvActivityCover;
        @BindView(R.id.txt_activity_title)
        TextView mTxtActivityTitle;
        @BindView(R.id.txt_activity_location)
        TextView mTxtActivityLocation;
        @BindView(R.id.txt_activity_date)
        TextView mTxtActivityDate;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this,view);
        }
    }
}
