/*
 * Lists the articles the user created and shared. Each NumberBean from the base adapter's mList is
 * bound to a row with a title, a creation date and an optional cover. Both the delete button and
 * the whole row report to the one OnDelClick listener set through setOnDelClickListener. That
 * listener receives the bean and its current adapter position. Rows whose holder is of another
 * type are left unfilled.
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

import cn.bingoogolapple.bgabanner.BGAOnNoDoubleClickListener;

import com.veltarel.tianshuai.tianshuai.R;
import com.veltarel.tianshuai.tianshuai.base.BaseRecyclerViewAdapter;
import com.veltarel.tianshuai.tianshuai.entity.MyDiscoveryBean;
import com.veltarel.tianshuai.tianshuai.util.DateUtil;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;

/*
 * Function:个人管理——我的发现 创建并且分享的文章
 */
public class MyDiscoverAdapter extends BaseRecyclerViewAdapter<MyDiscoveryBean.DataBean.NumberBean> {

    private Context mContext;
    /**
     * Receives both delete and open-detail clicks; it may stay null, in which case clicks are
     * ignored.
     */
    private OnDelClick mOnDelClickListener;

    public MyDiscoverAdapter(Context context) {
        mContext = context;
    }

    public void setOnDelClickListener(OnDelClick onDelClickListener) {
        mOnDelClickListener = onDelClickListener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing parent with attachToRoot false applies the row's XML layout params while leaving
        // attachment to the RecyclerView.
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_my_discover, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ViewHolder) {
            final MyDiscoveryBean.DataBean.NumberBean discover = mList.get(position);
            // 文章标题
            ((ViewHolder) holder).mTvDiscoverTitle.setText(discover.getTitle());
            // 文章创建时间
            String createTime = DateUtil.timeStamp2Date(discover.getCreateTime(), "yyyy年MM月dd日");
            ((ViewHolder) holder).mTvDiscoverTime.setText(createTime);
            // Visibility is set in both branches because rows are recycled: a row that showed a
            // cover may be rebound to an article without one.
            final String cover = discover.getCover();
            // 加载文章封面
            if (!TextUtils.isEmpty(cover)) {
                ((ViewHolder) holder).mIvDiscoverCover.setVisibility(View.VISIBLE);
                // The cover field can hold several comma-separated names, and only the first is
                // loaded: a value of "a.jpg,b.jpg" loads a.jpg from the freshcover upload path.
                String[] split = cover.split(",");
                RequestOptions requestOptions = new RequestOptions()
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .centerCrop()
                        .override(350,350);
                // Loaded through the application context, cached at every disk level, and
                // center-cropped at 350 by 350.
                Glide.with(mContext.getApplicationContext())
                        .load(TextUtils.isEmpty(cover) ? R.mipmap.default_avatar :
                                "http://www.media-host.example/Public/Home/Uploads/freshcover/" + split[0])
                        .apply(requestOptions)
                        .into(((ViewHolder) holder).mIvDiscoverCover);
            } else { // 若文章无封面图，则隐藏封面图区域
                ((ViewHolder) holder).mIvDiscoverCover.setVisibility(View.GONE);
            }

            // 删除文章点击事件
            ((ViewHolder) holder).mTvDiscoverDel.setOnClickListener(new BGAOnNoDoubleClickListener() {
                @Override
                public void onNoDoubleClick(View v) {
                    if (mOnDelClickListener != null) {
                        // The position is read at click time, so it follows moves since binding
                        // and may be NO_POSITION after removal.
                        mOnDelClickListener.onDelClickListener(discover, holder.getAdapterPosition());
                    }
                }
            });

            // 进入详情item点击事件
            ((ViewHolder) holder).itemView.setOnClickListener(new BGAOnNoDoubleClickListener() {
                @Override
                public void onNoDoubleClick(View v) {
                    if (mOnDelClickListener != null) {
                        mOnDelClickListener.onItemClickListener(discover, holder.getAdapterPosition());
                    }
                }
            });
        }
    }

    /**
     * A non-static inner class, so each holder keeps a reference to its adapter.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_discover_cover)
        ImageView mIvDiscoverCover;
        @BindView(R.id.tv_discover_title)
        TextView mTvDiscoverTitle;
        @BindView(R.id.tv_discover_time)
        TextView mTvDiscoverTime;
        @BindView(R.id.tv_discover_del)
        TextView mTvDiscoverDel;
        /**
         * Hides RecyclerView.ViewHolder's own itemView. Both refer to the same root view, which
         * the row click listener is attached to.
         */
        private View itemView;

        public ViewHolder(View itemView) {
            super(itemView);
            this.itemView = itemView;
            ButterKnife.bind(this, itemView);
        }
    }

    public interface OnDelClick {
        void onDelClickListener(MyDiscoveryBean.DataBean.NumberBean discover, int position);
        void onItemClickListener(MyDiscoveryBean.DataBean.NumberBean discover, int position);
    }

}
