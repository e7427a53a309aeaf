/*
 * Feeds a home-screen RecyclerView that interleaves three data lists in repeating blocks of five
 * rows: one fresh (discovery) entry, three active entries, then one video entry. getItemViewType
 * picks the row type from position % 5 and, for fresh rows, from how many comma-separated cover
 * names the entry has. onCreateViewHolder inflates the matching layout and holder, and
 * onBindViewHolder maps the adapter position back to an index in the right list, fills the views
 * and loads images with Glide. Entries with an empty id are collapsed to zero size rather than
 * removed. Taps are reported through an optional OnItemClickListener.
 */
package com.veltarel.tianshuai.tianshuai.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.veltarel.tianshuai.tianshuai.R;
import com.veltarel.tianshuai.tianshuai.entity.HomeBean;
import com.veltarel.tianshuai.tianshuai.util.DateUtil;
import com.veltarel.tianshuai.tianshuai.util.DisplayUtil;
import com.veltarel.tianshuai.tianshuai.util.LogUtils;
import com.veltarel.tianshuai.tianshuai.widget.CircleImageView;
import com.veltarel.tianshuai.tianshuai.widget.RadiusBackgroundSpan;
import com.veltarel.tianshuai.tianshuai.widget.RoundAngleImageView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;

import java.util.List;

/**
 * The three lists passed to the constructor are read directly, so the caller's later changes to
 * them show up on the next bind. The index arithmetic below stays in range when the lists hold k
 * fresh, 3k active and k video entries; for example 2, 6 and 2 give 10 rows, positions 0 to 9.
 */
public class Home_RVAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * View-type codes returned by getItemViewType and switched on in onCreateViewHolder; they only
     * need to be distinct.
     */
    private static final int TYPE_ACTIVE = 0;
    private static final int TYPE_FRESH_ONE = 1;
    private static final int TYPE_FRESH_THREE = 2;
    private static final int TYPE_VIDEO = 3;
    private Context mContext;
    /**
     * Used only for video covers. It is built once in the constructor and shared by every bind.
     */
    private RequestOptions requestOptions;
    /**
     * Used for active covers and fresh covers, including all three pictures of a three-picture
     * row.
     */
    private RequestOptions freshRequestOptions;
    /**
     * One span instance is shared by every title built in onBindViewHolder, and it marks the
     * two-character label that follows each title.
     */
    private RadiusBackgroundSpan radiusBackgroundSpan;
    /**
     * Backing lists, read by reference; getItemCount adds their sizes.
     */
    private List<HomeBean.DataBean.ActiveBean> activeBeanList;
    private List<HomeBean.DataBean.FreshBean> freshBeanList;
    private List<HomeBean.DataBean.VideoBean> videoBeanList;

    /**
     * Created once from the constructor's context and reused for every inflate.
     */
    private LayoutInflater layoutInflater;

    /**
     * Callbacks for row taps. The first three receive a list index taken from the row's tag.
     * onAuthorClick instead receives the adapter position plus the bean itself (an ActiveBean,
     * FreshBean or VideoBean), so the two kinds of position must not be mixed.
     */
    public interface OnItemClickListener {
        void onActiveClick(View view, int position);

        void onFreshClick(View view, int position);

        void onVideoClick(View view, int position);

        void onAuthorClick(View view, int position, Object object);
    }

    /**
     * May stay null. Every click handler checks it before calling, so taps do nothing until a
     * listener is set.
     */
    private OnItemClickListener mOnItemClickListener; //声明接口作为回调接口对象。

    /**
     * Can be called at any time, even after rows are bound, because the click handlers read this
     * field when a tap happens rather than capturing it at bind time.
     */
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }

    /**
     * The three lists must be non-null because getItemCount calls size() on each. The Glide
     * options and the label span are built here once rather than on every bind.
     */
    public Home_RVAdapter(Context pContext, List<HomeBean.DataBean.ActiveBean> pActiveBeanList, List<HomeBean.DataBean.FreshBean> pFreshBeanList, List<HomeBean.DataBean.VideoBean> pVideoBeanList) {
        mContext = pContext;
        activeBeanList = pActiveBeanList;
        freshBeanList = pFreshBeanList;
        videoBeanList = pVideoBeanList;
        layoutInflater = LayoutInflater.from(pContext);
        //视频的cover显示成16：9
        requestOptions = new RequestOptions()
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .centerCrop()
                .override(710, 400);
        //discovery的cover显示成16：9
        freshRequestOptions = new RequestOptions()
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .centerCrop()
                .override(300, 168);

        // Shared by every row and built once, since its colours and radius never change.
        radiusBackgroundSpan = new RadiusBackgroundSpan(mContext, Color.parseColor("#6C6C6C"), Color.parseColor("#9B9B9B"), 10);

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // Stays null only for an unknown type, which getItemViewType never returns since it yields
        // only 0 to 3.
        RecyclerView.ViewHolder holder = null;
        switch (viewType) {
            case TYPE_ACTIVE:
                // parent is passed with attachToRoot false, so the row gets RecyclerView layout
                // params without being attached; each holder's setVisibility later casts to
                // RecyclerView.LayoutParams.
                holder = new ActiveHolder(layoutInflater.inflate(R.layout.item_hot_active, parent, false));
                break;
            case TYPE_FRESH_ONE:
                holder = new OnePicFreshHolder(layoutInflater.inflate(R.layout.item_home_discovery_onepic, parent, false));
                break;
            case TYPE_FRESH_THREE:
                holder = new ThreePicFreshHolder(layoutInflater.inflate(R.layout.item_home_discovery_threepic, parent, false));
                break;
            case TYPE_VIDEO:
                holder = new VideoHolder(layoutInflater.inflate(R.layout.item_home_video, parent, false));
                break;
        }
        return holder;
    }

    //根据列表有几个item 绑定item，从零开始
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Branches on the holder class, which came from getItemViewType for this position. The
        // active index is position / 5 * 3 + position % 5 - 1: three active rows per block,
        // shifted down by one for the fresh row in slot 0. Position 7 gives 1 * 3 + 2 - 1 = 4, and
        // position 1 gives 0.
        if (holder instanceof ActiveHolder) {
            //获取活动数据
            final HomeBean.DataBean.ActiveBean activeBean = activeBeanList.get(position / 5 * 3 + position % 5 - 1);

            // An empty or null id collapses the row instead of removing it, so the row count and
            // the index arithmetic stay unchanged.
            if (TextUtils.isEmpty(activeBean.getId())) {
                //id为空时不显示
                ((ActiveHolder) holder).setVisibility(false);
            } else {
                ((ActiveHolder) holder).setVisibility(true);

                // Builds title, space, 活动. The label is two characters, so it runs from
                // titleLength + 1 up to titleLength + 3; for a four-character title the span
                // covers indices 5 up to 7, exclusive.
                SpannableStringBuilder stringBuilder = new SpannableStringBuilder();
                stringBuilder.append(activeBean.getStrech());
                stringBuilder.append(" ");
                stringBuilder.append("活动");

                // Measured on the same string as the first append, so the span offsets line up
                // with it exactly.
                int titleLength = activeBean.getStrech().length();
                LogUtils.i(position + "/" + titleLength, "position");
                // With SPAN_INCLUSIVE_EXCLUSIVE, text inserted at the label's start would join the
                // span and text at its end would not; the builder is not edited after this.
                stringBuilder.setSpan(radiusBackgroundSpan, titleLength + 1, titleLength + 3, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

                ((ActiveHolder) holder).activeTitle.setText(stringBuilder);

                // Active covers reuse freshRequestOptions, and only the file name from the bean is
                // appended to the upload path.
                Glide.with(mContext)
                        .load("http://www.feed-app.example/Public/Home/Uploads/active/" + activeBean.getCover())
                        .apply(freshRequestOptions)
                        .into(((ActiveHolder) holder).ivActiveCover);

                // Avatars load with no RequestOptions, so Glide's defaults apply to them.
                Glide.with(mContext)
                        .load("http://www.feed-app.example/Public/Home/Uploads/user/" + activeBean.getPhoto())
                        .into(((ActiveHolder) holder).civAvatar);

                //点击发起人头像或者发起人名称，回调onAuthorClick
                ((ActiveHolder) holder).civAvatar.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (mOnItemClickListener != null) {
                            // getAdapterPosition is read at click time, so it reflects the row's
                            // current position and can be RecyclerView.NO_POSITION while the row
                            // is being removed.
                            mOnItemClickListener.onAuthorClick(v, holder.getAdapterPosition(), activeBean);
                        }
                    }
                });

                ((ActiveHolder) holder).tvSponsor.setText(activeBean.getUname());
                ((ActiveHolder) holder).tvSponsor.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (mOnItemClickListener != null) {
                            // Same callback and arguments as the avatar tap, so only the view
                            // passed in tells the two apart.
                            mOnItemClickListener.onAuthorClick(v, holder.getAdapterPosition(), activeBean);
                        }
                    }
                });
                ((ActiveHolder) holder).tvWatchTimes.setText(activeBean.getView());
                ((ActiveHolder) holder).tvActiveTime.setText(DateUtil.getActiveTime(activeBean.getActionTime(), activeBean.getExitTime()));
                //用setTag实现onBindViewHolder中的点击事件
                ((ActiveHolder) holder).itemView.setTag(position / 5 * 3 + position % 5 - 1);
                ((ActiveHolder) holder).itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (mOnItemClickListener != null) {
                            // The tag holds the active-list index stored at bind time, not the
                            // adapter position, so the listener can index activeBeanList with it
                            // directly.
                            mOnItemClickListener.onActiveClick(view, (Integer) view.getTag());
                        }
                    }
                });
            }
        } else {
            //获取discovery数据
            final HomeBean.DataBean.FreshBean freshBean = freshBeanList.get(position / 5);
            // freshBean above is read for every non-active row, video rows included, so
            // freshBeanList needs an entry at position / 5 even for a video slot; position 9 reads
            // fresh index 1.
            if (holder instanceof OnePicFreshHolder) {
                // Same collapse rule as active rows: an empty id hides the row but keeps its
                // position.
                if (TextUtils.isEmpty(freshBean.getId())) {
                    //id为空时不显示
                    ((OnePicFreshHolder) holder).setVisibility(false);
                } else {
                    ((OnePicFreshHolder) holder).setVisibility(true);

                    // Same label layout as active titles, with 发现 as the two-character label
                    // covered by the shared span.
                    SpannableStringBuilder stringBuilder = new SpannableStringBuilder();
                    stringBuilder.append(freshBean.getTitle());
                    stringBuilder.append(" ");
                    stringBuilder.append("发现");

                    int titleLength = freshBean.getTitle().length();
                    stringBuilder.setSpan(radiusBackgroundSpan, titleLength + 1, titleLength + 3, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

                    ((OnePicFreshHolder) holder).discoveryTitle.setText(stringBuilder);

                    ((OnePicFreshHolder) holder).tvPublisher.setText(freshBean.getName());
                    ((OnePicFreshHolder) holder).tvWatchTimes.setText(freshBean.getView());
                    ((OnePicFreshHolder) holder).tvPublishTime.setText(DateUtil.timeStamp2Date(freshBean.getCreateTime(), "MM-dd"));
                    // equals("") needs a non-null cover. An empty cover hides the image, and the
                    // VISIBLE branch is still needed because a recycled holder may arrive with the
                    // image hidden by an earlier row.
                    if (freshBean.getCover().equals("")) {
                        ((OnePicFreshHolder) holder).ivDiscoveryCover.setVisibility(View.GONE);
                    } else {
                        ((OnePicFreshHolder) holder).ivDiscoveryCover.setVisibility(View.VISIBLE);
                        Glide.with(mContext)
                                .load("http://www.feed-app.example/Public/Home/Uploads/freshcover/" + freshBean.getCover())
                                .apply(freshRequestOptions)
                                .into(((OnePicFreshHolder) holder).ivDiscoveryCover);
                    }
                    Glide.with(mContext)
                            .load("http://www.feed-app.example/Public/Home/Uploads/user/" + freshBean.getPhoto())
                            .into(((OnePicFreshHolder) holder).civAvatar);
                    ((OnePicFreshHolder) holder).civAvatar.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (mOnItemClickListener != null) {
                                mOnItemClickListener.onAuthorClick(v, holder.getAdapterPosition(), freshBean);
                            }
                        }
                    });
                    ((OnePicFreshHolder) holder).tvPublisher.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (mOnItemClickListener != null) {
                                mOnItemClickListener.onAuthorClick(v, holder.getAdapterPosition(), freshBean);
                            }
                        }
                    });

                    //用setTag实现onBindViewHolder中的点击事件
                    ((OnePicFreshHolder) holder).itemView.setTag(position / 5);
                    ((OnePicFreshHolder) holder).itemView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (mOnItemClickListener != null) {
                                // Reports position / 5 as the fresh-list index; for position 10
                                // that is 2.
                                mOnItemClickListener.onFreshClick(view, (Integer) view.getTag());
                            }
                        }
                    });
                }

            } else if (holder instanceof ThreePicFreshHolder) {
                // Three-picture holders are only created when the cover string splits into at
                // least three names, as decided in getItemViewType.
                if (TextUtils.isEmpty(freshBean.getId())) {
                    //id为空时不显示
                    ((ThreePicFreshHolder) holder).setVisibility(false);
                } else {
                    ((ThreePicFreshHolder) holder).setVisibility(true);

                    SpannableStringBuilder stringBuilder = new SpannableStringBuilder();
                    stringBuilder.append(freshBean.getTitle());
                    stringBuilder.append(" ");
                    stringBuilder.append("发现");

                    int titleLength = freshBean.getTitle().length();
                    stringBuilder.setSpan(radiusBackgroundSpan, titleLength + 1, titleLength + 3, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

                    ((ThreePicFreshHolder) holder).discoveryTitle.setText(stringBuilder);

                    ((ThreePicFreshHolder) holder).tvPublisher.setText(freshBean.getName());
                    ((ThreePicFreshHolder) holder).tvWatchTimes.setText(freshBean.getView());
                    ((ThreePicFreshHolder) holder).tvPublishTime.setText(DateUtil.timeStamp2Date(freshBean.getCreateTime(), "MM-dd"));

                    // The cover string is split only when it contains a comma. With no comma,
                    // coversAll stays null and no cover images load, though the three views are
                    // still resized below.
                    String covers = freshBean.getCover();
                    String[] coversAll = null;
                    if (covers.contains(",")) {
                        coversAll = covers.split(",");
                    }
                    // Each cover gets a third of the screen width minus 30 dp, and a height of
                    // that width divided by 1.78 (about 16:9). With a 1080 px screen and dip2px
                    // returning 90, the width is (1080 - 90) / 3 = 330 and the height is (int)
                    // (330 / 1.78) = 185.
                    float screenWidth = DisplayUtil.getMobileWidth(mContext);
                    ViewGroup.LayoutParams layoutParams = ((ThreePicFreshHolder) holder).discoveryCover1.getLayoutParams();
                    layoutParams.width = (int) ((screenWidth - DisplayUtil.dip2px(mContext, 30)) / 3);
                    layoutParams.height = (int) (layoutParams.width / 1.78);
                    ((ThreePicFreshHolder) holder).discoveryCover1.setLayoutParams(layoutParams);
                    ViewGroup.LayoutParams layoutParams1 = ((ThreePicFreshHolder) holder).discoveryCover2.getLayoutParams();
                    layoutParams1.width = (int) ((screenWidth - DisplayUtil.dip2px(mContext, 30)) / 3);
                    // The heights of the second and third covers come from the first cover's
                    // width, which equals theirs since all three use the same formula.
                    layoutParams1.height = (int) (layoutParams.width / 1.78);
                    ((ThreePicFreshHolder) holder).discoveryCover2.setLayoutParams(layoutParams1);
                    ViewGroup.LayoutParams layoutParams2 = ((ThreePicFreshHolder) holder).discoveryCover3.getLayoutParams();
                    layoutParams2.width = (int) ((screenWidth - DisplayUtil.dip2px(mContext, 30)) / 3);
                    layoutParams2.height = (int) (layoutParams.width / 1.78);
                    ((ThreePicFreshHolder) holder).discoveryCover3.setLayoutParams(layoutParams2);


                    // Reads indices 0 to 2 only; getItemViewType picks this holder only when the
                    // split yields at least three names, and any extra names are ignored.
                    if (coversAll != null) {

                        Glide.with(mContext)
                                .load("http://www.feed-app.example/Public/Home/Uploads/freshcover/" + coversAll[0])
                                .apply(freshRequestOptions)
                                .into(((ThreePicFreshHolder) holder).discoveryCover1);
                        Glide.with(mContext)
                                .load("http://www.feed-app.example/Public/Home/Uploads/freshcover/" + coversAll[1])
                                .apply(freshRequestOptions)
                                .into(((ThreePicFreshHolder) holder).discoveryCover2);
                        Glide.with(mContext)
                                .load("http://www.feed-app.example/Public/Home/Uploads/freshcover/" + coversAll[2])
                                .apply(freshRequestOptions)
                                .into(((ThreePicFreshHolder) holder).discoveryCover3);

                    }
                    Glide.with(mContext)
                            .load("http://www.feed-app.example/Public/Home/Uploads/user/" + freshBean.getPhoto())
                            .into(((ThreePicFreshHolder) holder).civAvatar);


                    //用setTag实现onBindViewHolder中的点击事件
                    ((ThreePicFreshHolder) holder).itemView.setTag(position / 5);
                    ((ThreePicFreshHolder) holder).itemView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (mOnItemClickListener != null) {
                                // Same tag scheme as one-picture rows: the tag is the fresh-list
                                // index position / 5.
                                mOnItemClickListener.onFreshClick(view, (Integer) view.getTag());
                            }
                        }
                    });

                    ((ThreePicFreshHolder) holder).civAvatar.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (mOnItemClickListener != null) {
                                mOnItemClickListener.onAuthorClick(v, holder.getAdapterPosition(), freshBean);
                            }
                        }
                    });
                    ((ThreePicFreshHolder) holder).tvPublisher.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (mOnItemClickListener != null) {
                                mOnItemClickListener.onAuthorClick(v, holder.getAdapterPosition(), freshBean);
                            }
                        }
                    });
                }


            } else if (holder instanceof VideoHolder) {
                // The video index is position / 5, one video per block in slot 4, so position 9
                // gives video 1.
                final HomeBean.DataBean.VideoBean videoBean = videoBeanList.get(position / 5);
                if (TextUtils.isEmpty(videoBean.getId())) {
                    //id为空时不显示
                    ((VideoHolder) holder).setVisibility(false);
                } else {
                    ((VideoHolder) holder).setVisibility(true);

                    ((VideoHolder) holder).tvVideoTitle.setText(videoBean.getTitle());
                    // This cover loads through the application context, so the request follows the
                    // application's lifecycle rather than the hosting screen's, unlike the avatar
                    // load below, which uses mContext.
                    Glide.with(mContext.getApplicationContext())
                            .load("http://www.feed-app.example/Public/Home/Uploads/video/" + videoBean.getCover())
                            .apply(requestOptions)
                            .into(((VideoHolder) holder).ivCover);

                    Glide.with(mContext)
                            .load("http://www.feed-app.example/Public/Home/Uploads/user/" + videoBean.getPhoto())
                            .into(((VideoHolder) holder).civAvatar);

                    ((VideoHolder) holder).tvVideoViewCount.setText(videoBean.getView());
                    ((VideoHolder) holder).tvSponsor.setText(videoBean.getName());
                    ((VideoHolder) holder).tvWatchTimes.setText(videoBean.getView());
                    ((VideoHolder) holder).tvTime.setText(DateUtil.timeStamp2Date(videoBean.getCreateTime(), "MM-dd"));
                    ((VideoHolder) holder).tvVideoType.setText(videoBean.getTname());

                    //用setTag实现onBindViewHolder中的点击事件
                    ((VideoHolder) holder).itemView.setTag(position / 5);
                    ((VideoHolder) holder).itemView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (mOnItemClickListener != null) {
                                // onVideoClick receives the video-list index from the tag, not the
                                // adapter position.
                                mOnItemClickListener.onVideoClick(view, (Integer) view.getTag());
                            }
                        }
                    });

                    //点击用户头像或者用户名，回调onAuthorClick
                    ((VideoHolder) holder).civAvatar.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (mOnItemClickListener != null) {
                                mOnItemClickListener.onAuthorClick(v, holder.getAdapterPosition(), videoBean);
                            }
                        }
                    });
                    ((VideoHolder) holder).tvSponsor.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (mOnItemClickListener != null) {
                                mOnItemClickListener.onAuthorClick(v, holder.getAdapterPosition(), videoBean);
                            }
                        }
                    });
                }

            }
        }
    }

    //获取position对应的view的type。这里得到的type给onCreateViewHolder使用
    @Override
    public int getItemViewType(int position) {
        int type_discover;
        int fresh_position = position;
        // Splits the position into block and slot. Position 12 gives fresh_position 2 and slot 2,
        // an active row. For positions 0 to 4, fresh_position keeps the raw position, but it is
        // read only when the slot is 0, which gives index 0.
        if (position >= 5) {
            fresh_position = position / 5;
            position = position % 5;
        }
        if (position == 0) {

            // Reads freshBeanList.get(fresh_position), so each block needs a fresh entry with a
            // non-null cover.
            String cover = freshBeanList.get(fresh_position).getCover();
            String[] coverAll = null;
            if (!cover.equals("") && cover.contains(",")) {

                coverAll = cover.split(",");
            }
            // At least three comma-separated names pick the three-picture layout, while one name,
            // two names or an empty cover pick the one-picture layout. "a,b,c" gives three-picture
            // and "a,b" gives one-picture. String.split drops trailing empty strings, so "a,b,"
            // also counts as two.
            if (coverAll != null && coverAll.length >= 3) {
                //多图
                type_discover = TYPE_FRESH_THREE;
            } else {
                type_discover = TYPE_FRESH_ONE;
            }
        } else {
            // Slots 1 to 3 are active rows and slot 4 is the video row. Since position % 5 never
            // exceeds 4, the test >= 4 means exactly slot 4.
            type_discover = position >= 4 ? TYPE_VIDEO : TYPE_ACTIVE;
        }
        return type_discover;
    }

    @Override
    public int getItemCount() {
        // The sum of the three sizes; getItemViewType and onBindViewHolder assume these rows fill
        // the five-row block pattern.
        return (activeBeanList.size() + freshBeanList.size() + videoBeanList.size());
    }

    /**
     * Fields are package-private so that the binding class in the same package can assign and
     * clear them.
     */
    class ActiveHolder extends RecyclerView.ViewHolder {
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

        public ActiveHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        /**
         * Hides a row with GONE plus 0x0 layout params and restores WRAP_CONTENT height and
         * MATCH_PARENT width when shown. Both branches are needed because holders are recycled
         * across rows with and without ids. The cast relies on params produced by inflating with
         * the RecyclerView as parent.
         */
        public void setVisibility(boolean isVisible) {
            RecyclerView.LayoutParams param = (RecyclerView.LayoutParams) itemView.getLayoutParams();
            if (isVisible) {
                param.height = RelativeLayout.LayoutParams.WRAP_CONTENT;
                param.width = RelativeLayout.LayoutParams.MATCH_PARENT;
                itemView.setVisibility(View.VISIBLE);
            } else {
                itemView.setVisibility(View.GONE);
                param.height = 0;
                param.width = 0;
            }
            // Reassigning the params requests a new layout so that the size change takes effect.
            itemView.setLayoutParams(param);
        }
    }

    /**
     * Holder for a fresh entry shown with at most one cover; onBindViewHolder hides
     * ivDiscoveryCover when the cover is empty.
     */
    class OnePicFreshHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.discovery_title)
        TextView discoveryTitle;
        @BindView(R.id.civ_avatar)
        CircleImageView civAvatar;
        @BindView(R.id.tv_publisher)
        TextView tvPublisher;
        @BindView(R.id.tv_watch_times)
        TextView tvWatchTimes;
        @BindView(R.id.tv_publish_time)
        TextView tvPublishTime;
        @BindView(R.id.iv_discovery_cover)
        RoundAngleImageView ivDiscoveryCover;

        public OnePicFreshHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);

        }

        /**
         * Same collapse logic as ActiveHolder.setVisibility, with the same need to restore size on
         * recycled holders.
         */
        public void setVisibility(boolean isVisible) {
            RecyclerView.LayoutParams param = (RecyclerView.LayoutParams) itemView.getLayoutParams();
            if (isVisible) {
                param.height = RelativeLayout.LayoutParams.WRAP_CONTENT;
                param.width = RelativeLayout.LayoutParams.MATCH_PARENT;
                itemView.setVisibility(View.VISIBLE);
            } else {
                itemView.setVisibility(View.GONE);
                param.height = 0;
                param.width = 0;
            }
            itemView.setLayoutParams(param);
        }
    }

    /**
     * Holder for fresh entries whose cover string has three or more names; onBindViewHolder
     * resizes its three cover views on every bind.
     */
    class ThreePicFreshHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.discovery_title)
        TextView discoveryTitle;
        @BindView(R.id.discovery_cover1)
        RoundAngleImageView discoveryCover1;
        @BindView(R.id.discovery_cover2)
        RoundAngleImageView discoveryCover2;
        @BindView(R.id.discovery_cover3)
        RoundAngleImageView discoveryCover3;
        @BindView(R.id.civ_avatar)
        CircleImageView civAvatar;
        @BindView(R.id.tv_publisher)
        TextView tvPublisher;
        @BindView(R.id.tv_watch_times)
        TextView tvWatchTimes;
        @BindView(R.id.tv_publish_time)
        TextView tvPublishTime;


        public ThreePicFreshHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        /**
         * Same collapse logic as the other holders, so a change to the collapse rule belongs in
         * each copy.
         */
        public void setVisibility(boolean isVisible) {
            RecyclerView.LayoutParams param = (RecyclerView.LayoutParams) itemView.getLayoutParams();
            if (isVisible) {
                param.height = RelativeLayout.LayoutParams.WRAP_CONTENT;
                param.width = RelativeLayout.LayoutParams.MATCH_PARENT;
                itemView.setVisibility(View.VISIBLE);
            } else {
                itemView.setVisibility(View.GONE);
                param.height = 0;
                param.width = 0;
            }
            itemView.setLayoutParams(param);
        }
    }

    /**
     * Holder for the video row in slot 4 of each five-row block.
     */
    class VideoHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.rl_cover_container)
        RelativeLayout rlCoverContainer;
        @BindView(R.id.iv_cover)
        RoundAngleImageView ivCover;
        @BindView(R.id.tv_video_title)
        TextView tvVideoTitle;
        @BindView(R.id.tv_video_view_count)
        TextView tvVideoViewCount;
        @BindView(R.id.civ_avatar)
        CircleImageView civAvatar;
        @BindView(R.id.tv_sponsor)
        TextView tvSponsor;
        @BindView(R.id.tv_watch_times)
        TextView tvWatchTimes;
        @BindView(R.id.tv_time)
        TextView tvTime;
        @BindView(R.id.tv_video_type)
        TextView tvVideoType;


        public VideoHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        /**
         * Same collapse logic as the other three holders; the hidden row keeps its position, so
         * video indices stay aligned.
         */
        public void setVisibility(boolean isVisible) {
            RecyclerView.LayoutParams param = (RecyclerView.LayoutParams) itemView.getLayoutParams();
            if (isVisible) {
                param.height = RelativeLayout.LayoutParams.WRAP_CONTENT;
                param.width = RelativeLayout.LayoutParams.MATCH_PARENT;
                itemView.setVisibility(View.VISIBLE);
            } else {
                itemView.setVisibility(View.GONE);
                param.height = 0;
                param.width = 0;
            }
            itemView.setLayoutParams(param);
        }
    }
}
