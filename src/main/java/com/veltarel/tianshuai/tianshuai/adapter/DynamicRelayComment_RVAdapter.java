/*
 * Fills a vertical list of comments. Each row shows avatar, name, unit, URL-decoded text, like
 * count and state, relative time, and a nested reply list driven by its own reply adapter. Clicks
 * on the row, head area, like count and reply list all go through this adapter's one onClick,
 * which finds the row from the holder in the view's tag and passes it to the registered listeners.
 * Clicks inside the reply list are relayed upward with the outer row position added, and
 * removeItem and removeChild edit the list and notify so rows redraw.
 */
package com.veltarel.tianshuai.tianshuai.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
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
import com.veltarel.tianshuai.tianshuai.entity.DynamicRelayDetailBean;
import com.veltarel.tianshuai.tianshuai.util.DateUtil;
import com.veltarel.tianshuai.tianshuai.widget.CircleImageView;
import com.bumptech.glide.Glide;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 文件描述：评论列表的Adapter
 */
public class DynamicRelayComment_RVAdapter extends RecyclerView.Adapter<DynamicRelayComment_RVAdapter.mViewHolder> implements View.OnClickListener {

    private Context mContext;
    /**
     * The constructor replaces this with the caller's list, so the adapter reads and edits that
     * same list; a null list yields zero items in getItemCount.
     */
    List<DynamicRelayDetailBean.DataBean.CommentBean> mData = new ArrayList<>();
    private LayoutInflater layoutInflater;
    private OnItemClickListener mOnItemClickListener;
    private OnItemViewClickListener mOnItemViewClickListener;
    private OnChildItemClickListener mOnChildItemClickListener;
    private CommentRelayReply_RVAdapter mAdapter;
    /**
     * Loaded once in the constructor and shared by every row: the filled icon and the outline icon
     * for the like count.
     */
    private Drawable drawablePraise;
    private Drawable drawableUnPraise;
    private OnTextClickListener mOnTextClickListener;

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    /**
     * Receives clicks from the shared onClick and, separately, More-button clicks with the comment
     * bean at the holder's current position.
     */
    public interface OnItemViewClickListener{
        void onItemViewClick(View view, int position);
        void onMoreClick(View view, int position, DynamicRelayDetailBean.DataBean.CommentBean bean);
    }

    public interface OnChildItemClickListener {
        void onChildItemClick(View view, int position, int childPosition);
    }

    /**
     * position is the outer comment row; itemPosition and tvPosition come unchanged from the reply
     * adapter's text callback.
     */
    public interface OnTextClickListener {
        void onTextClick(View view, int position, int itemPosition, int tvPosition);
    }

    public DynamicRelayComment_RVAdapter(Context mContext, List<DynamicRelayDetailBean.DataBean.CommentBean> mData) {
        this.mContext = mContext;
        this.mData = mData;
        this.layoutInflater = LayoutInflater.from(mContext);
        drawablePraise = mContext.getResources().getDrawable(R.mipmap.praise_red_solid);
        drawableUnPraise = mContext.getResources().getDrawable(R.mipmap.praise_gray_line);
    }

    @Override
    public mViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = layoutInflater.inflate(R.layout.item_dynamic_comment, parent, false);
        mViewHolder viewHolder = new mViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(final mViewHolder holder, final int position) {

        int i = mData.size() - position - 1;

        // An empty or null photo name loads the bundled default avatar; otherwise the name is
        // appended to a fixed upload base path and Glide loads that URL into the round image.
        Glide.with(mContext)
                .load(TextUtils.isEmpty(mData.get(position).getPhoto())? R.mipmap.default_avatar :"http://www.images.example/Public/Home/Uploads/user/"+mData.get(position).getPhoto())
                .into(holder.dynamicCommentHead);
        holder.dynamicCommentUsername.setText(mData.get(position).getName());
        holder.dynamicCommentUnit.setText(mData.get(position).getUnit()+"");
        try {
            // URLDecoder turns percent escapes back into UTF-8 characters and each '+' into a
            // space, so stored text a%20b+c shows as "a b c".
            String contentDecode = URLDecoder.decode(mData.get(position).getContent(), "UTF-8");
            holder.dynamicCommentContent.setText(contentDecode);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        holder.dynamicCommentPraise.setText(mData.get(position).getThing() + "");
        holder.dynamicCommentTime.setText(getTime(mData.get(position).getCreateTime()));
        // is_thing 1 shows the filled icon and 0 the outline one, drawn left of the count at the
        // drawable's own size.
        if (mData.get(position).getIs_thing() == 1) {
            holder.dynamicCommentPraise.setCompoundDrawablesWithIntrinsicBounds(drawablePraise, null, null, null);
        }else if (mData.get(position).getIs_thing() == 0){
            holder.dynamicCommentPraise.setCompoundDrawablesWithIntrinsicBounds(drawableUnPraise, null, null, null);
        }

        // A new layout manager and reply adapter are built on every bind, so a recycled row never
        // keeps the previous comment's replies; nested scrolling is off so the inner list moves
        // with the outer one.
        LinearLayoutManager manager = new LinearLayoutManager(mContext, OrientationHelper.VERTICAL, false);
        holder.replyRecyclerView.setLayoutManager(manager);
        holder.replyRecyclerView.setNestedScrollingEnabled(false);
        // The field keeps only the adapter of the most recently bound row, so removeChild changes
        // the asked row's replies and rebinds that row instead.
        mAdapter = new CommentRelayReply_RVAdapter(mContext, mData.get(position).getReply());
        holder.replyRecyclerView.setAdapter(mAdapter);
        // Reads holder.getAdapterPosition() at click time rather than the bound position, so after
        // an earlier row is removed the callback still reports the row's current index; during a
        // pending layout that call returns NO_POSITION (-1).
        mAdapter.setTextClickListener(new CommentRelayReply_RVAdapter.TextClickListener() {
            @Override
            public void onTextClick(View view, int itemposition, int tvposition) {
                if (mOnTextClickListener != null) {
                    mOnTextClickListener.onTextClick(view, holder.getAdapterPosition(), itemposition, tvposition);
                }
            }
        });
        // Child clicks are forwarded as outer row plus reply row, the same pair that removeChild
        // takes.
        mAdapter.setOnItemClickListener(new CommentRelayReply_RVAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int childPosition) {
                if (mOnChildItemClickListener != null) {
                    mOnChildItemClickListener.onChildItemClick(view, holder.getAdapterPosition(), childPosition);
                }
            }
        });

        // 给条目添加点击事件
        holder.itemView.setTag(holder);
        // The shared onClick reads the position from the holder in the tag. Each view given this
        // as its listener must carry its holder.
        holder.itemView.setOnClickListener(this);
        // 给头像添加点击事件
        holder.dynamicCommentLlHead.setTag(holder);
        holder.dynamicCommentLlHead.setOnClickListener(this);
        // 给赞添加点击事件
        holder.dynamicCommentPraise.setTag(holder);
        holder.dynamicCommentPraise.setOnClickListener(this);
        // 给更多点击事件
        holder.dynamicCommentMore.setTag(position);
        // The More button gets its own listener because its tag is an Integer position, not a
        // holder, and the shared onClick casts the tag to a holder.
        holder.dynamicCommentMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mOnItemViewClickListener.onMoreClick(view, holder.getAdapterPosition(), mData.get(holder.getAdapterPosition()));
            }
        });
        // 给内部条目添加点击事件
        holder.replyRecyclerView.setTag(holder);
        holder.replyRecyclerView.setOnClickListener(this);

    }

    @Override
    public int getItemCount() {
        return mData == null ? 0 : mData.size();
    }

    /**
     * Removes the item and notifies the adapter in one step so the animation matches the data.
     */
    public void removeItem(int position) {
        // List.remove shifts every later item down by one and notifyItemRemoved tells RecyclerView
        // the same; a position out of range throws before any notification.
        this.mData.remove(position);
        this.notifyItemRemoved(position);
    }

    public void removeChild(int position, int childPosition) {
        // Example: with three replies and childPosition 0, the index is 3 - 0 - 1 = 2, the last
        // reply in the list.
        List<DynamicRelayDetailBean.DataBean.CommentBean.ReplyBean> reply = mData.get(position).getReply();
        // childPosition is the reply's row, and the rows show the replies newest first.
        reply.remove(reply.size() - childPosition - 1);
        notifyItemChanged(position);
    }

    class mViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.dynamic_comment_ll_head) LinearLayout dynamicCommentLlHead;
        @BindView(R.id.dynamic_comment_head) CircleImageView dynamicCommentHead;
        @BindView(R.id.dynamic_comment_username) TextView dynamicCommentUsername;
        @BindView(R.id.dynamic_comment_unit) TextView dynamicCommentUnit;
        @BindView(R.id.dynamic_comment_more) ImageView dynamicCommentMore;
        @BindView(R.id.dynamic_comment_content) TextView dynamicCommentContent;
        @BindView(R.id.dynamic_comment_praise) TextView dynamicCommentPraise;
        @BindView(R.id.dynamic_comment_time) TextView dynamicCommentTime;
        @BindView(R.id.comment_reply_recycler) RecyclerView replyRecyclerView;

        public mViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    @Override
    public void onClick(View view) {
        // Both listeners fire for the same click when both are set, in this order. The holder in
        // the view tag tells which row was clicked, and the view itself tells which part.
        int position = ((RecyclerView.ViewHolder) view.getTag()).getAdapterPosition();
        if (mOnItemViewClickListener != null) {
            mOnItemViewClickListener.onItemViewClick(view, position);
        }
        if (mOnItemClickListener != null) {
            mOnItemClickListener.onItemClick(view, position);
        }
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mOnItemClickListener = listener;
    }

    public void setOnItemViewClickListener(OnItemViewClickListener listener) {
        this.mOnItemViewClickListener = listener;
    }

    public void setOnChildItemClickListener(OnChildItemClickListener listener) {
        this.mOnChildItemClickListener = listener;
    }

    public void setOnTextClickListener(OnTextClickListener listener) {
        this.mOnTextClickListener = listener;
    }

    /**
     * The timestamp is parsed as epoch seconds and compared with the current time in seconds; a
     * non-numeric string throws NumberFormatException.
     */
    private String getTime(String timeStamp) {
        long publishTime = Long.parseLong(timeStamp);
        long currentTime = new Date().getTime() / 1000;
        // 时间差
        long timeDifference = currentTime - publishTime;
        long timeDifferenceHour = timeDifference / (60 * 60);

        String str;
        // Under 60 seconds shows the just-now text, which also covers a future publish time, since
        // a negative difference divided by 60 is below 1. Example: 7200 seconds ago gives 2 hours,
        // so the hours-ago text; 45 days ago gives 1080 hours, 45 days, not under 30, so DateUtil
        // formats the absolute date.
        if (timeDifference / 60 < 1) {
            str = "刚刚";
        } else if(timeDifferenceHour < 1) {
            str = timeDifference / 60 + "分钟前";
        } else if (timeDifferenceHour < 24 ) {
            str = timeDifferenceHour + "小时前";
        } else if(timeDifferenceHour / 24 < 30) {
            str = timeDifferenceHour / 24 + "天前";
        } else {
            str = DateUtil.getStrTime(timeStamp);
        }
        return str;
    }
}
