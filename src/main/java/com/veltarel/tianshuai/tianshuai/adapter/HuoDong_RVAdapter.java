/*
 * Feeds a RecyclerView with ActiveBean entries, one card each: sponsor name, title, formatted
 * time, location, cover image, sponsor avatar, and up to five sign-up avatars with a count.
 * onCreateViewHolder inflates item_huodong and builds an mViewHolder, whose fields ButterKnife
 * fills. onBindViewHolder then writes one entry into those fields and tags four views with the
 * bound position. The adapter itself is the click listener for those views. onClick reads the tag
 * and passes view and position to whichever of the two optional listeners are set. The list is
 * held by reference, and a null list counts as empty.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.veltarel.tianshuai.tianshuai.R;
import com.veltarel.tianshuai.tianshuai.entity.HuoDongItemBean;
import com.veltarel.tianshuai.tianshuai.util.DateUtil;
import com.veltarel.tianshuai.tianshuai.widget.CircleImageView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;

import java.text.MessageFormat;
import java.util.List;

public class HuoDong_RVAdapter extends RecyclerView.Adapter<HuoDong_RVAdapter.mViewHolder> implements View.OnClickListener {
    private static final String TAG = "HuoDong_RVAdapter";
    /**
     * Stores the caller's list itself, not a copy. Bind and count read whatever it holds at that
     * moment.
     */
    private List<HuoDongItemBean.DataBean.ActiveBean> datas;
    private Context context;
    /**
     * Built once and shared by the five small avatars: 100x100 center crop, default_avatar
     * placeholder, every cache form kept on disk.
     */
    private final RequestOptions mAvatarOptions;

    public HuoDong_RVAdapter(List<HuoDongItemBean.DataBean.ActiveBean> datas, Context context) {
        this.datas = datas;
        this.context = context;
        mAvatarOptions = new RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL)
                .placeholder(R.mipmap.default_avatar)
                .centerCrop()
                .override(100, 100);
    }

    // 对外提供点击监听回调接口
    public interface OnItemClickListenter {
        /**
         * position is the value tagged on the clicked view at bind time, not a fresh adapter
         * position.
         */
        void onItemClick(View view, int position);
    }

    public interface OnItemViewClickListener {
        void onItemViewClick(View view, int position);
    }

    /**
     * Both listeners start null. onClick checks each one separately, so either, both or neither
     * may be set.
     */
    private OnItemClickListenter onItemClickListenter;
    private OnItemViewClickListener onItemViewClickListener;

    @Override
    public mViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing the parent with attachToRoot false lets the layout's own layout_ parameters
        // apply, while RecyclerView does the attaching.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_huodong, parent, false);

        mViewHolder viewHolder = new mViewHolder(view);

        // onClick reads an int tag from the item view, and only onBindViewHolder sets that tag.
        // The view must be bound before it can be clicked safely.
        view.setOnClickListener(this);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(mViewHolder holder, int position) {
        holder.sponsor.setText(datas.get(position).getName());
        holder.huodongTitle.setText(datas.get(position).getStrech());
        // The action time goes through DateUtil with a minute-precision pattern. Seconds are not
        // shown.
        holder.huodongTime.setText(DateUtil.timeStamp2Date(datas.get(position).getActionTime(),"yyyy-MM-dd HH:mm"));
        holder.huodongSchool.setText(datas.get(position).getLocation());
        // Cover options are rebuilt on each bind: center crop resized to 1000x600, with no
        // placeholder, unlike the avatars.
        RequestOptions options = new RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL)
                .centerCrop()
                .override(1000, 600);

        // The cover address is a fixed upload path plus the entry's cover file name.
        Glide.with(context)
                .load("http://www.app-host.example/Public/Home/Uploads/active/" + datas.get(position).getCover())
                .apply(options)
                .into(holder.huodongImg);
        RequestOptions headerOptions = new RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL)
                .placeholder(R.mipmap.default_avatar)
                .centerCrop()
                .override(100, 100);
        // TextUtils.isEmpty is true for both null and "", so a missing photo loads the
        // default_avatar resource instead of a bare path.
        Glide.with(context)
                .load(TextUtils.isEmpty(datas.get(position).getPhoto()) ? R.mipmap.default_avatar : "http://www.app-host.example/Public/Home/Uploads/user/" + datas.get(position).getPhoto())
                .apply(headerOptions)
                .into(holder.header);

        // The tag carries the position into the shared onClick. Here the item view, the header
        // row, the price view and the more view all map to the same position.
        holder.itemView.setTag(position);
        holder.itemView.setOnClickListener(this);
        holder.ll_header.setTag(position);
        holder.ll_header.setOnClickListener(this);
        //报名按钮
        holder.huodongPrice.setTag(position);
        holder.huodongPrice.setOnClickListener(this);
        //分享按钮
        holder.huodongMore.setTag(position);
        holder.huodongMore.setOnClickListener(this);
        // Holders are recycled, so all five avatars are hidden first. Without this, binding a row
        // with 2 sign-ups into a holder that last showed 5 would leave 3 stale avatars visible.
        holder.mAvatarSmall1.setVisibility(View.GONE);
        holder.mAvatarSmall2.setVisibility(View.GONE);
        holder.mAvatarSmall3.setVisibility(View.GONE);
        holder.mAvatarSmall4.setVisibility(View.GONE);
        holder.mAvatarSmall5.setVisibility(View.GONE);

        List<HuoDongItemBean.DataBean.ActiveBean.OrderpicBean> orderpic = datas.get(position).getOrderpic();
        // A null or empty sign-up list takes the else branch and hides the count and the avatars.
        if (orderpic != null && orderpic.size() > 0) {
            holder.huodongPnum.setVisibility(View.VISIBLE);
            // Up to five sign-ups shows " {n}人报名". More than five adds 等, for example 8 entries
            // gives " 等8人报名" while only five avatars are drawn. MessageFormat groups digits by
            // locale, so 1234 would print as "1,234".
            if (orderpic.size() <= 5) {
                holder.huodongPnum.setText(MessageFormat.format(" {0}人报名",datas.get(position).getOrderpic().size()));
            } else {
                holder.huodongPnum.setText(MessageFormat.format(" 等{0}人报名",datas.get(position).getOrderpic().size()));
            }
            holder.mAvatarsContainer.setVisibility(View.VISIBLE);
            // The loop stops at the list size or at 5, whichever comes first. The switch maps
            // index i to the matching avatar view, and indices 0 to 4 cover every slot.
            for (int i = 0; i < orderpic.size() && i < 5; i++) {
                switch (i) {
                    case 0: {
                        holder.mAvatarSmall1.setVisibility(View.VISIBLE);
                        // Loads through the application context, so these requests follow the
                        // application's lifetime rather than the host screen's. The header and
                        // cover loads above use the adapter's context.
                        Glide.with(context.getApplicationContext())
                                .load(TextUtils.isEmpty(orderpic.get(i).getPhoto()) ? R.mipmap.default_avatar : "http://www.app-host.example/Public/Home/Uploads/user/" + orderpic.get(i).getPhoto())
                                .apply(mAvatarOptions)
                                .into(holder.mAvatarSmall1);
                    }
                    break;
                    case 1: {
                        holder.mAvatarSmall2.setVisibility(View.VISIBLE);
                        Glide.with(context.getApplicationContext())
                                .load(TextUtils.isEmpty(orderpic.get(i).getPhoto()) ? R.mipmap.default_avatar : "http://www.app-host.example/Public/Home/Uploads/user/" + orderpic.get(i).getPhoto())
                                .apply(mAvatarOptions)
                                .into(holder.mAvatarSmall2);
                    }
                    break;
                    case 2: {
                        holder.mAvatarSmall3.setVisibility(View.VISIBLE);
                        Glide.with(context.getApplicationContext())
                                .load(TextUtils.isEmpty(orderpic.get(i).getPhoto()) ? R.mipmap.default_avatar : "http://www.app-host.example/Public/Home/Uploads/user/" + orderpic.get(i).getPhoto())
                                .apply(mAvatarOptions)
                                .into(holder.mAvatarSmall3);
                    }
                    break;
                    case 3: {
                        holder.mAvatarSmall4.setVisibility(View.VISIBLE);
                        Glide.with(context.getApplicationContext())
                                .load(TextUtils.isEmpty(orderpic.get(i).getPhoto()) ? R.mipmap.default_avatar : "http://www.app-host.example/Public/Home/Uploads/user/" + orderpic.get(i).getPhoto())
                                .apply(mAvatarOptions)
                                .into(holder.mAvatarSmall4);
                    }
                    break;
                    case 4: {
                        holder.mAvatarSmall5.setVisibility(View.VISIBLE);
                        Glide.with(context.getApplicationContext())
                                .load(TextUtils.isEmpty(orderpic.get(i).getPhoto()) ? R.mipmap.default_avatar : "http://www.app-host.example/Public/Home/Uploads/user/" + orderpic.get(i).getPhoto())
                                .apply(mAvatarOptions)
                                .into(holder.mAvatarSmall5);
                    }
                    break;
                }
            }
        } else {
            // The text is set and then hidden, so it is never seen in this branch.
            holder.huodongPnum.setText("0人报名");
            holder.huodongPnum.setVisibility(View.GONE);
            holder.mAvatarsContainer.setVisibility(View.GONE);
        }

    }

    @Override
    public int getItemCount() {
        // A null list gives 0 items, so onBindViewHolder is never asked to read it.
        return datas == null ? 0 : datas.size();
    }

    /**
     * One handler serves every tagged view. When both listeners are set, the view-click listener
     * runs first, then the item listener, with the same view and position. The (int) cast unboxes
     * the Integer tag from bind, and a view without a tag would fail here.
     */
    @Override
    public void onClick(View view) {
        if(null != onItemViewClickListener) {
            //利用getTag(), 把position位置传进来
            onItemViewClickListener.onItemViewClick(view, (int) view.getTag());
        }
        if (null != onItemClickListenter) {
            //利用getTag(), 把position位置传进来
            onItemClickListenter.onItemClick(view, (int) view.getTag());
        }
    }

    // 创建ViewHolder
    class mViewHolder extends RecyclerView.ViewHolder {
        /**
         * Each field is filled by the generated binding class from the id in its annotation.
         * Fields must stay non-private for that to work.
         */
        @BindView(R.id.item_huodong)
        RelativeLayout item_huodong;
        @BindView(R.id.llheader)
        LinearLayout ll_header;
        @BindView(R.id.header)
        CircleImageView header;
        @BindView(R.id.sponsor)
        TextView sponsor;
        @BindView(R.id.huodong_more)
        ImageView huodongMore;
        @BindView(R.id.huodong_img)
        ImageView huodongImg;
        @BindView(R.id.huodong_title)
        TextView huodongTitle;
        @BindView(R.id.huodong_school)
        TextView huodongSchool;
        @BindView(R.id.huodong_time)
        TextView huodongTime;
        @BindView(R.id.huodong_pnum)
        TextView huodongPnum;
        @BindView(R.id.huodong_price)
        TextView huodongPrice;
        @BindView(R.id.avatars_container)
        LinearLayout mAvatarsContainer;
        @BindView(R.id.avatar_small_1)
        CircleImageView mAvatarSmall1;
        @BindView(R.id.avatar_small_2)
        CircleImageView mAvatarSmall2;
        @BindView(R.id.avatar_small_3)
        CircleImageView mAvatarSmall3;
        @BindView(R.id.avatar_small_4)
        CircleImageView mAvatarSmall4;
        @BindView(R.id.avatar_small_5)
        CircleImageView mAvatarSmall5;

        /**
         * ButterKnife.bind fills the annotated fields right away. The returned Unbinder is not
         * kept, so the fields stay set for the holder's lifetime.
         */
        public mViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

    }

    // 提供set方法
    public void setOnItemClickListener(OnItemClickListenter listenter) {
        // Replaces any earlier listener. Passing null turns item clicks off.
        this.onItemClickListenter = listenter;
    }

    /**
     * Replaces any earlier listener. It runs before the item listener in onClick.
     */
    public void setOnItemViewClickListener(OnItemViewClickListener listener){
        this.onItemViewClickListener = listener;
    }

}
