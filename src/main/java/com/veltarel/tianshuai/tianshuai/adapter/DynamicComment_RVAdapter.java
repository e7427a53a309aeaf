/*
 * Feeds a RecyclerView of comments. Each row shows the author's avatar, name and unit, the
 * URL-decoded comment text, a praise count with one of two icons, a relative time, and a nested
 * list of replies driven by CommentReply_RVAdapter. The list passed to the constructor is kept by
 * reference, so removeItem and removeChildItem change the caller's data in place before notifying.
 * Clicks reach callers through five optional listener interfaces: the row, the head block and the
 * praise view share this adapter's onClick via a holder tag, while the more button and reply
 * clicks use their own listeners. Every callback reports the holder's live adapter position.
 */
package com.veltarel.tianshuai.tianshuai.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.bingoogolapple.bgabanner.BGAOnNoDoubleClickListener;

import com.veltarel.tianshuai.tianshuai.R;
import com.veltarel.tianshuai.tianshuai.entity.DynamicDetailBean;
import com.veltarel.tianshuai.tianshuai.util.DateUtil;
import com.veltarel.tianshuai.tianshuai.widget.CircleImageView;
import com.bumptech.glide.Glide;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class DynamicComment_RVAdapter extends RecyclerView.Adapter<DynamicComment_RVAdapter.mViewHolder> implements View.OnClickListener{
    /**
     * Replaced by the constructor's list; getItemCount treats a null list as empty.
     */
    List<DynamicDetailBean.DataBean.CommentBean> mData = new ArrayList<>();
    private OnItemClickListener mOnItemClickListener;
    private OnMoreClickListener mOnMoreClickListener;
    private OnItemViewClickListener mOnItemViewClickListener;
    private LayoutInflater layoutInflater;
    private OnTextClickListener mOnTextClickListener;
    private OnChildItemClickListener mOnChildItemClickListener;
    private Context mContext;
    /**
     * Loaded once and shared by every row: the first is shown left of the praise count when
     * getIs_thing() is 1, the second for any other value.
     */
    private Drawable drawablePraise,drawableUnPraise;
    /**
     * Holds only the reply adapter of the row bound last, since each bind replaces it.
     */
    private CommentReply_RVAdapter adapter ;
    /**
     * The context is kept for Glide and for building the nested layout managers and reply
     * adapters.
     */
    public DynamicComment_RVAdapter(Context context, List<DynamicDetailBean.DataBean.CommentBean> commentBeanList) {
        // 初始化数据
        mData = commentBeanList;
        this.layoutInflater = LayoutInflater.from(context);
        mContext = context;
        drawablePraise = mContext.getResources().getDrawable(R.mipmap.praise_red_solid);
        drawableUnPraise = mContext.getResources().getDrawable(R.mipmap.praise_gray_line);
    }

    /**
     * Both item listeners fire for every click, and each gets the current adapter position of the
     * holder kept in the view tag; a view clicked before being tagged would fail the cast.
     */
    @Override
    public void onClick(View v) {
        int position = ((RecyclerView.ViewHolder) v.getTag()).getAdapterPosition();
        if (mOnItemViewClickListener != null) {
            mOnItemViewClickListener.onItemViewClick(v, position);
        }
        if (mOnItemClickListener != null) {
            mOnItemClickListener.onItemClick(v, position);
        }
    }
    /**
     * 自定义的Item的点击事件
     * <p>
     */
    public interface OnItemViewClickListener {
        void onItemViewClick(View v, int position);
    }

    public void setOnItemViewClickListener(OnItemViewClickListener listener) {
        this.mOnItemViewClickListener = listener;
    }
    /**
     * 自定义的Item的点击事件
     * <p>
     */
    public interface OnItemClickListener {
        void onItemClick(View v, int position);
    }
    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mOnItemClickListener = listener;
    }

    /**
     * 更多按钮的点击事件
     * <p>
     */
    public interface OnMoreClickListener{
        void onMoreClick(View v, int position, DynamicDetailBean.DataBean.CommentBean commentBean);
    }
    public void setOnMoreClickListener(OnMoreClickListener onMoreClickListener){
        this.mOnMoreClickListener = onMoreClickListener;
    }

    /**
     * ChildItem的点击事件
     * <p>
     */
    public interface OnChildItemClickListener{
        //父Item的position，当前View的position
        void onChildItemClick(View v, int position, int childPosition);
    }
    public void setOnChildItemClickListener(OnChildItemClickListener listener){
        this.mOnChildItemClickListener = listener;
    }

    /**
     * ChildItem的含有Text的点击事件
     * <p>
     */
    public interface OnTextClickListener{
        //父Item的position，当前View的position
        void onTextClick(View v, int position, int childPosition,int tvPosition);
    }
    public void setOnTextClickListener(OnTextClickListener listener){
        this.mOnTextClickListener = listener;
    }

    @Override
    public DynamicComment_RVAdapter.mViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the view itself; parent still supplies
        // the layout params.
        View view = layoutInflater.inflate(R.layout.item_dynamic_comment,parent,false);
        mViewHolder viewHolder = new mViewHolder(view);
        return viewHolder;
    }
    @Override
    public void onBindViewHolder(final mViewHolder holder, final int position) {
        int index = mData.size()-position-1;
        // An empty or null photo name loads the bundled default avatar; otherwise the name is
        // appended to the fixed upload path.
        Glide.with(mContext).load(TextUtils.isEmpty(mData.get(position).getPhoto()) ? R.mipmap.default_avatar : "http://www.photo-host.example/Public/Home/Uploads/user/" + mData.get(position).getPhoto()).into(holder.dynamicCommentHead);
        holder.dynamicCommentUsername.setText(mData.get(position).getName());
        holder.dynamicCommentUnit.setText(mData.get(position).getUnit());
        try {
            // Appending "" turns a null content into the text "null" before decoding; URLDecoder
            // also turns '+' into a space.
            String content = URLDecoder.decode(mData.get(position).getContent() + "", "UTF-8");
            holder.dynamicCommentContent.setText(content);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        holder.dynamicCommentPraise.setText(mData.get(position).getThing());
        holder.dynamicCommentTime.setText(getTime(mData.get(position).getCreate_time()));
        // Only the value 1 selects the first icon; 0 or any other value selects the second.
        if (mData.get(position).getIs_thing() == 1){
            holder.dynamicCommentPraise.setCompoundDrawablesWithIntrinsicBounds(drawablePraise,null,null,null);
        }else {
            holder.dynamicCommentPraise.setCompoundDrawablesWithIntrinsicBounds(drawableUnPraise,null,null,null);
        }
        //设置的布局管理器, 竖向的效果
        LinearLayoutManager manager = new LinearLayoutManager(mContext,LinearLayoutManager.VERTICAL,false);
        // A new layout manager and a new reply adapter are built on every bind, so a recycled
        // holder shows the current comment's replies rather than those of the comment it held
        // before.
        holder.replyRecyclerView.setLayoutManager(manager);
        //处理内部滑动问题
        holder.replyRecyclerView.setNestedScrollingEnabled(false);
        // 创建adapter并且设置
        adapter = new CommentReply_RVAdapter(mContext,mData.get(position).getReply());
        holder.replyRecyclerView.setAdapter(adapter);
        //为ChildItem添加点击文字的监听事件
        adapter.setTextClickListener(new CommentReply_RVAdapter.TextClickListener() {
            @Override
            public void onTextClick(View v, int childPosition,int tvPosition) {
                if (mOnTextClickListener != null){
                    // The holder's current position, so rows shifted without a rebind still pass
                    // their own parent index.
                    mOnTextClickListener.onTextClick(v,holder.getAdapterPosition(),childPosition,tvPosition);
                }
            }
        });
        //为ChildItem添加点击整体的监听事件
        adapter.setOnItemClickListener(new CommentReply_RVAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int childPosition) {
                if (mOnChildItemClickListener != null){
                    mOnChildItemClickListener.onChildItemClick(view,holder.getAdapterPosition(),childPosition);
                }
            }
        });
        //将holder保存在itemView的Tag中，以便点击时获取其当前position
        holder.itemView.setTag(holder);
        // The tag must be set before a click can arrive, since onClick casts it to a holder.
        holder.itemView.setOnClickListener(this);
        //将holder保存在头像的Tag中，以便点击时获取其当前position
        holder.dynamicCommentLlHead.setTag(holder);
        holder.dynamicCommentLlHead.setOnClickListener(this);
        //将holder保存在点赞的Tag中，以便点击时获取其当前position
        holder.dynamicCommentPraise.setTag(holder);
        holder.dynamicCommentPraise.setOnClickListener(this);
        //更多按钮的点击事件，使用BGAOnNoDoubleClickListener防止快速点击
        holder.dynamicCommentMore.setTag(position);
        holder.dynamicCommentMore.setOnClickListener(new BGAOnNoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View view) {
                if (mOnMoreClickListener != null) {
                    // Passes the live adapter position and the comment now at that position.
                    mOnMoreClickListener.onMoreClick(view,holder.getAdapterPosition(),mData.get(holder.getAdapterPosition()));
                }
            }
        });
    }
    @Override
    public int getItemCount() {
        return mData == null?0:mData.size();
    }
    /**
     * Only notifies; the caller must already have inserted the comment into the shared list at
     * position.
     */
    public void addItem(int position) {
        notifyItemInserted(position);
    }
    /**
     * Removes from the shared list and notifies; other rows read their holder's current position
     * on click, so they need no rebind.
     */
    public void removeItem(int position) {
        int index = mData.size()-position-1;
        mData.remove(position);
        notifyItemRemoved(position);
    }
    /**
     * Removes the reply shown at childPosition (newest first, as CommentReply_RVAdapter shows them)
     * from the comment at position, and rebinds that row so its reply list is built anew.
     */
    public void removeChildItem(int position,int childPosition) {
        Log.i("删除","position:"+position+"childPosition:"+childPosition);
        List<DynamicDetailBean.DataBean.CommentBean.ReplyBean> reply = mData.get(position).getReply();
        // Example: with three replies, childPosition 0 removes list index 2, the last element.
        reply.remove(reply.size()-childPosition-1);
        notifyItemChanged(position);
    }

    /**
     * Its fields are set by ButterKnife.bind in the constructor, before onBindViewHolder first
     * sees the holder.
     */
    class mViewHolder extends RecyclerView.ViewHolder {
        //避免在onBindViewHolder的时候调用findViewById()
        @BindView(R.id.dynamic_comment_head)
        CircleImageView dynamicCommentHead;
        @BindView(R.id.dynamic_comment_username)
        TextView dynamicCommentUsername;
        @BindView(R.id.dynamic_comment_unit)
        TextView dynamicCommentUnit;
        @BindView(R.id.dynamic_comment_time)
        TextView dynamicCommentTime;
        @BindView(R.id.dynamic_comment_content)
        TextView dynamicCommentContent;
        @BindView(R.id.dynamic_comment_more)
        ImageView dynamicCommentMore;
        @BindView(R.id.dynamic_comment_praise)
        TextView dynamicCommentPraise;
        @BindView(R.id.dynamic_comment_ll_head)
        LinearLayout dynamicCommentLlHead;
        @BindView(R.id.comment_reply_recycler)
        RecyclerView replyRecyclerView;
        public mViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
    /**
     * timeStamp is in Unix seconds, since it is compared with current millis divided by 1000; a
     * null or non-numeric value throws NumberFormatException. Example: a diff of 5400 s gives
     * minute 90 and hour 1, so "1小时前". A future stamp gives a negative diff and falls into "刚刚".
     * Thirty days or more goes to DateUtil.getStrTime.
     */
    private String getTime(String timeStamp) {
        //秒
        long timeparse = Long.parseLong(timeStamp);
        long currentTime = new Date().getTime()/1000;
        long diff = currentTime - timeparse;
        long second = diff;
        long minute = second / 60;
        long hour = minute / 60;
        long day = hour / 24;
        if (minute < 1){
            return "刚刚";
        }else if (hour < 1){
            return minute+ "分钟前";
        }else if (hour < 24){
            return hour + "小时前";
        }else if (day < 30){
            return day + "天前";
        }else {
            return DateUtil.getStrTime(timeStamp+"");
        }
    }
}
