/*
 * Shows a mixed list of comments and replies in a RecyclerView. getItemViewType reads each entry's
 * table type to pick a row kind, onCreateViewHolder inflates the matching layout, and
 * onBindViewHolder fills in names, decoded text, time, praise icon and avatar, then wires up taps.
 * Taps reach the host through three optional listeners set by the setters: whole-row and
 * long-press taps carry the entry, head and praise taps pass through this adapter's own onClick
 * with the holder stored as the view's tag, and the "@name" span in replies raises a text click.
 * The adapter keeps the list passed to its constructor, so deleteItem also shrinks the caller's
 * list.
 */
package com.veltarel.tianshuai.tianshuai.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.veltarel.tianshuai.tianshuai.R;
import com.veltarel.tianshuai.tianshuai.entity.DiscoveryCommentListBean;
import com.veltarel.tianshuai.tianshuai.util.DateUtil;
import com.veltarel.tianshuai.tianshuai.widget.CircleImageView;
import com.bumptech.glide.Glide;
import com.qmuiteam.qmui.span.QMUITouchableSpan;
import com.qmuiteam.qmui.widget.textview.QMUISpanTouchFixTextView;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.List;

public class DiscoveryComment_RVAdapter extends RecyclerView.Adapter implements View.OnClickListener{
    private Context mContext;
    private LayoutInflater inflater;
    /**
     * Every callback reads this list by position, so it must change only together with a notify
     * call, as deleteItem does.
     */
    private List<DiscoveryCommentListBean.DataBean> mDatas;
    /**
     * View type codes returned by getItemViewType and switched on in onCreateViewHolder.
     */
    private static final int TYPE_COMMENT = 0;
    private static final int TYPE_REPLAY = 1;
    private OnItemViewClickListener mOnItemViewClickListener;
    private OnTextClickListener mOnTextClickListener;
    private OnItemLongClickListener mOnItemLongClickListener;
    /**
     * Both drawables are loaded once here and shared by every row; each row's praise label shows
     * one or the other according to its entry's praise flag.
     */
    private Drawable praise,unPraise;//自定义的赞、没赞

    public DiscoveryComment_RVAdapter(Context mContext, List<DiscoveryCommentListBean.DataBean> mDatas) {
        this.mContext = mContext;
        this.mDatas = mDatas;
        this.inflater = LayoutInflater.from(mContext);
        praise = mContext.getResources().getDrawable(R.mipmap.praise_red_solid);
        unPraise = mContext.getResources().getDrawable(R.mipmap.praise_gray_line);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The holder stays null only for a view type other than the two codes, and getItemViewType
        // never returns any other value.
        RecyclerView.ViewHolder holder = null ;
        switch (viewType) {
            case TYPE_COMMENT :
                holder = new mViewHolder(inflater.inflate(R.layout.item_huodong_comment, parent, false));
                break ;
            case TYPE_REPLAY:
                holder = new replyViewHolder(inflater.inflate(R.layout.item_active_reply, parent, false)) ;
                break ;
            default:
                break;
        }
        return holder ;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder viewHolder, final int position) {
        // Captured here so the click callbacks hand back the entry that was bound in this call.
        final DiscoveryCommentListBean.DataBean dataBean = mDatas.get(position);
        if (viewHolder instanceof mViewHolder) {
            ((mViewHolder) viewHolder).commentName.setText(mDatas.get(position).getName());
            try {
                // The review text arrives URL-encoded, so for example "a%20b+c" decodes to "a b
                // c".
                String review= URLDecoder.decode(mDatas.get(position).getReview(), "UTF-8");
                ((mViewHolder) viewHolder).commentContent.setText(review);
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
            ((mViewHolder) viewHolder).commentTime.setText(DateUtil.timeStamp2Date(mDatas.get(position).getCreateTime(),"MM-dd HH:mm"));
            ((mViewHolder) viewHolder).commentUnit.setText(mDatas.get(position).getUnit());
            ((mViewHolder) viewHolder).commentPraise.setText(mDatas.get(position).getThing());
            // Flag 0 shows the outline icon and flag 1 shows the solid one, drawn to the left of
            // the count text.
            switch (mDatas.get(position).getIs_praise()){
                case 0://没赞
                    ((mViewHolder) viewHolder).commentPraise.setCompoundDrawablesWithIntrinsicBounds(unPraise,null,null,null);
                    break;
                case 1://已赞
                    ((mViewHolder) viewHolder).commentPraise.setCompoundDrawablesWithIntrinsicBounds(praise,null,null,null);
                    break;
            }
            //加载头像
            Glide.with(mContext).load((mDatas.get(position).getPhoto()==null) ? R.mipmap.default_avatar : "http://www.app-host.example/Public/Home/Uploads/user/" + mDatas.get(position).getPhoto()).into(((mViewHolder) viewHolder).commentHead);
            //给整个holder的头像点击事件
            ((mViewHolder) viewHolder).llCommentHead.setTag(viewHolder);
            ((mViewHolder) viewHolder).llCommentHead.setOnClickListener(this);
            //给点赞点击事件
            ((mViewHolder) viewHolder).commentPraise.setTag(viewHolder);
            ((mViewHolder) viewHolder).commentPraise.setOnClickListener(this);
            //给整个item点击事件
            viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listener may be unset. The position is read at tap time, so it reflects
                    // any rows moved since binding.
                    if (mOnItemViewClickListener != null) {
                        mOnItemViewClickListener.onItemClick(v, viewHolder.getAdapterPosition(), dataBean);
                    }
                }
            });
        } else if (viewHolder instanceof replyViewHolder) {
            ((replyViewHolder) viewHolder).commentName.setText(mDatas.get(position).getF_name());
            ((replyViewHolder) viewHolder).commentUnit.setText(mDatas.get(position).getUnit());
            ((replyViewHolder) viewHolder).commentPraise.setText(mDatas.get(position).getThing());
            // Same praise-icon choice as for comment rows.
            switch (mDatas.get(position).getIs_praise()){
                case 0://没赞
                    ((replyViewHolder) viewHolder).commentPraise.setCompoundDrawablesWithIntrinsicBounds(unPraise,null,null,null);
                    break;
                case 1://已赞
                    ((replyViewHolder) viewHolder).commentPraise.setCompoundDrawablesWithIntrinsicBounds(praise,null,null,null);
                    break;
            }
            //设置头像
            Glide.with(mContext).load("http://www.app-host.example/Public/Home/Uploads/user/" + mDatas.get(position).getPhoto()).into(((replyViewHolder) viewHolder).commentHead);
            //字符串经过URL编码需要解码
            String decodeReplyContent;
            try{
                // Reply text is URL-encoded; if decoding fails, the raw text is shown instead.
                decodeReplyContent = URLDecoder.decode(mDatas.get(position).getContent(),"UTF-8");
            }catch (UnsupportedEncodingException e){
                decodeReplyContent = mDatas.get(position).getContent();
                e.printStackTrace();
            }
            // With target name "abc" the text becomes "回复@abc: ..." and the span runs from index 2
            // (the "@", after the two-character prefix) to 3+3=6, exclusive, so exactly "@abc" is
            // tappable.
            final SpannableStringBuilder stringBuilder =new SpannableStringBuilder();
            //append方法返回的是stringBuilder本身，所以可以使用链式调用
            stringBuilder.append("回复").append("@").append(mDatas.get(position).getT_name()).append(": ").append(decodeReplyContent);
            //"@被回复者名字"部分可点击
            stringBuilder.setSpan(new QMUITouchableSpan(Color.parseColor("#67A0FF"), Color.parseColor("#67A0FF"), Color.parseColor("#00000000"), Color.parseColor("#E0E0E0")) {
                @Override
                public void onSpanClick(View widget) {
                    // Hands back the position captured at bind time, not the live adapter
                    // position.
                    if (mOnTextClickListener != null)
                        mOnTextClickListener.onTextClick(widget, position, dataBean);
                }
            }, 2, 3 + mDatas.get(position).getT_name().length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            ((replyViewHolder) viewHolder).replyContent.setMovementMethodDefault();
            ((replyViewHolder) viewHolder).replyContent.setText(stringBuilder);
            //字符串经过URL编码需要解码
            String decodeComment;
            try{
                // A null comment is decoded as an empty string, so the line reads "@name: " with
                // nothing after it.
                decodeComment = URLDecoder.decode((mDatas.get(position).getComment()==null)?"":mDatas.get(position).getComment(),"UTF-8");
            }catch (UnsupportedEncodingException e){
                decodeComment = mDatas.get(position).getComment();
            }
            // Same layout without the prefix: for "abc" the span runs from 0 to 1+3=4, covering
            // "@abc".
            final SpannableStringBuilder stringBuilder1 =new SpannableStringBuilder();
            //append方法返回的是stringBuilder本身，所以可以使用链式调用
            stringBuilder1.append("@").append(mDatas.get(position).getT_name()).append(": ").append(decodeComment);
            //"@被回复者名字"部分可点击
            stringBuilder1.setSpan(new QMUITouchableSpan(Color.parseColor("#67A0FF"), Color.parseColor("#67A0FF"), Color.parseColor("#00000000"), Color.parseColor("#E0E0E0")) {
                @Override
                public void onSpanClick(View widget) {
                    if (mOnTextClickListener != null)
                        mOnTextClickListener.onTextClick(widget, position, dataBean);
                }
            }, 0, 1 + mDatas.get(position).getT_name().length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            ((replyViewHolder) viewHolder).commentContent.setMovementMethodDefault();
            ((replyViewHolder) viewHolder).commentContent.setText(stringBuilder1);
            ((replyViewHolder) viewHolder).commentTime.setText(DateUtil.timeStamp2Date(mDatas.get(position).getCreateTime(),"MM-dd HH:mm"));
            //点击头像事件
            ((replyViewHolder) viewHolder).commentLlHead.setTag(viewHolder);
            ((replyViewHolder) viewHolder).commentLlHead.setOnClickListener(this);
            //给点赞点击事件
            ((replyViewHolder) viewHolder).commentPraise.setTag(viewHolder);
            ((replyViewHolder) viewHolder).commentPraise.setOnClickListener(this);
        }
        //点击事件
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This listener is set for both row kinds, so reply rows also report whole-row
                // taps along with their entry.
                if (mOnItemViewClickListener != null) {
                    mOnItemViewClickListener.onItemClick(v, viewHolder.getAdapterPosition(), dataBean);
                }
            }
        });
        viewHolder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (mOnItemLongClickListener != null) {
                    // The live position, so it stays right after a deleteItem above this row.
                    mOnItemLongClickListener.onItemLongClick(v, viewHolder.getAdapterPosition(), dataBean);
                }
                // Consumed, so the row's click does not also fire when the finger lifts.
                return true;
            }
        });
    }


    @Override
    public int getItemCount() {
        // A null list counts as empty, so the RecyclerView shows no rows instead of failing.
        return mDatas == null ? 0 : mDatas.size();
    }

    @Override
    public int getItemViewType(int position) {
        int result;
        // Table type "1" marks a reply; "0" and any other string fall back to the plain comment
        // row.
        switch (mDatas.get(position).getTable_type()){
            case "0":
                result = TYPE_COMMENT;
                break;
            case "1":
                result = TYPE_REPLAY;
                break;
             default:
                 result = TYPE_COMMENT;
        }
        return result;
    }

    class replyViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.huodong_comment_head)
        CircleImageView commentHead;
        @BindView(R.id.huodong_comment_ll_head)
        LinearLayout commentLlHead;
        @BindView(R.id.huodong_comment_name)
        TextView commentName;
        @BindView(R.id.huodong_comment_praise)
        TextView commentPraise;
        @BindView(R.id.huodong_reply_content)
        QMUISpanTouchFixTextView replyContent;
        @BindView(R.id.huodong_comment_time)
        TextView commentTime;
        @BindView(R.id.huodong_comment_content)
        QMUISpanTouchFixTextView commentContent;
        @BindView(R.id.huodong_comment_unit)
        TextView commentUnit;

        public replyViewHolder(View itemView) {
            super(itemView);
            // Fills the annotated fields from itemView; this must happen before onBindViewHolder
            // uses them.
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Holder for plain comment rows, bound the same way but with a plain text view for the
     * content.
     */
    class mViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.huodong_comment_head)
        CircleImageView commentHead;
        @BindView(R.id.huodong_comment_ll_head)
        LinearLayout llCommentHead;//完整的头部
        @BindView(R.id.huodong_comment_name)
        TextView commentName;
        @BindView(R.id.huodong_comment_praise)
        TextView commentPraise;
        @BindView(R.id.huodong_comment_content)
        TextView commentContent;
        @BindView(R.id.huodong_comment_time)
        TextView commentTime;
        @BindView(R.id.huodong_comment_unit)
        TextView commentUnit;

        public mViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public void deleteItem(int position) {
        // Removes the entry from the caller's list and tells the RecyclerView which row went, so
        // later rows animate up and their adapter positions drop by one.
        mDatas.remove(position);
        notifyItemRemoved(position);
    }

    @Override
    public void onClick(View v) {
        // Works only for views whose tag holds their holder, which is what the head and praise
        // views get in onBindViewHolder.
        int position = ((RecyclerView.ViewHolder) v.getTag()).getAdapterPosition();
        // NO_POSITION means the row is being removed or is not laid out yet, so the tap is
        // dropped.
        if (mOnItemViewClickListener != null && position != RecyclerView.NO_POSITION){
            mOnItemViewClickListener.onItemViewClick(v, position);
        }
    }

    /**
     * onItemClick serves whole-row taps and carries the entry. onItemViewClick serves head and
     * praise taps, and the implementer tells those two apart by the view passed in.
     */
    public interface OnItemViewClickListener {
        void onItemClick(View view, int position, DiscoveryCommentListBean.DataBean data);
        void onItemViewClick(View view, int position);
    }

    public interface OnItemLongClickListener {
        void onItemLongClick(View view, int position, DiscoveryCommentListBean.DataBean data);
    }

    /**
     * Passing null turns off the row, head and praise callbacks.
     */
    public void setOnItemViewClickListener(OnItemViewClickListener listener) {
        this.mOnItemViewClickListener = listener;
    }

    public interface OnTextClickListener {
        void onTextClick(View view, int position, DiscoveryCommentListBean.DataBean data);
    }

    public void setOnTextClickListener(OnTextClickListener listener) {
        this.mOnTextClickListener = listener;
    }

    public void setOnItemLongClickListener(OnItemLongClickListener listener) {
        this.mOnItemLongClickListener = listener;
    }
}
