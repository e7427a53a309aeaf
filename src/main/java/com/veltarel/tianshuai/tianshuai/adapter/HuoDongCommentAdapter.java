/*
 * Shows an activity's comments in a RecyclerView with two row kinds chosen per item by its table
 * type: plain comments and replies that quote another user. Binding fills the names, unit and
 * praise count, picks the praise icon, URL-decodes the text, formats the time and loads the avatar
 * with Glide. Taps go to three optional listeners: whole-row click, long press, and name-span taps
 * in reply rows. Avatar and praise taps pass through this adapter's own `onClick`, which recovers
 * the row from the holder stored as the view's tag. `deleteItem` removes from the list passed to
 * the constructor.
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
import com.veltarel.tianshuai.tianshuai.entity.HuoDongDetailBean;
import com.veltarel.tianshuai.tianshuai.util.DateUtil;
import com.veltarel.tianshuai.tianshuai.widget.CircleImageView;
import com.bumptech.glide.Glide;
import com.qmuiteam.qmui.span.QMUITouchableSpan;
import com.qmuiteam.qmui.widget.textview.QMUISpanTouchFixTextView;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.List;

/**
 * One adapter instance is the click listener for every avatar and praise view, so it keeps no
 * per-row state for those taps.
 */
public class HuoDongCommentAdapter extends RecyclerView.Adapter implements View.OnClickListener {

    private Context mContext;
    /**
     * Held by reference, not copied, so `deleteItem` changes the caller's list as well.
     */
    private List<HuoDongDetailBean.DataBean.CommentBean> mDatas;
    private OnItemViewClickListener mOnItemViewClickListener;
    private OnItemLongClickListener mOnItemLongClickListener;
    private OnTextClickListener mOnTextClickListener;
    private LayoutInflater inflater;
    /**
     * Both icons are loaded once here, and every bound row reuses them.
     */
    private Drawable praise;
    private Drawable unPraise;

    public HuoDongCommentAdapter(Context mContext, List<HuoDongDetailBean.DataBean.CommentBean> datas) {
        this.mContext = mContext;
        mDatas = datas;
        inflater = LayoutInflater.from(mContext);
        praise = mContext.getResources().getDrawable(R.mipmap.praise_red_solid);
        unPraise = mContext.getResources().getDrawable(R.mipmap.praise_gray_line);
    }

    /**
     * These values must match what `getItemViewType` returns, because `onCreateViewHolder`
     * switches on them.
     */
    private static final int TYPE_COMMENT = 0;
    private static final int TYPE_REPLY = 1;

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // This stays null only for an unknown view type. `getItemViewType` returns just these two
        // values, so both cases are always covered.
        RecyclerView.ViewHolder holder = null;
        switch (viewType) {
            case TYPE_COMMENT:
                holder = new mViewHolder(inflater.inflate(R.layout.item_huodong_comment, parent, false));
                break;
            case TYPE_REPLY:
                holder = new replyViewHolder(inflater.inflate(R.layout.item_active_reply, parent, false));
                break;
        }

        return holder;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder viewHolder, final int position) {

        // Captured for the click closures. The item passed to listeners is the one bound here,
        // while the position is read at click time.
        final HuoDongDetailBean.DataBean.CommentBean commentBean = mDatas.get(position);

        if (viewHolder instanceof mViewHolder) {

            ((mViewHolder) viewHolder).commentName.setText(mDatas.get(position).getName());
            ((mViewHolder) viewHolder).commentUnit.setText(mDatas.get(position).getUnit());
            ((mViewHolder) viewHolder).commentPraise.setText(mDatas.get(position).getThing());

            // An `is_thing` of 1 shows the solid red icon; any other value shows the gray outline.
            if (mDatas.get(position).getIs_thing() == 1) {
                ((mViewHolder) viewHolder).commentPraise.setCompoundDrawablesWithIntrinsicBounds(praise, null, null, null);
            } else {
                ((mViewHolder) viewHolder).commentPraise.setCompoundDrawablesWithIntrinsicBounds(unPraise, null, null, null);
            }

            try {
                // The content arrives percent-encoded, so, for example, "a+b%21" becomes "a b!".
                // The raw text is shown only if UTF-8 is reported unsupported.
                String decodeContent = URLDecoder.decode(mDatas.get(position).getContent(), "UTF-8");
                ((mViewHolder) viewHolder).commentContent.setText(decodeContent);
            } catch (UnsupportedEncodingException e) {
                ((mViewHolder) viewHolder).commentContent.setText(mDatas.get(position).getContent());
                e.printStackTrace();
            }

            // Any exception from formatting the timestamp is only logged, and the time view keeps
            // whatever text it had.
            try {

                ((mViewHolder) viewHolder).commentTime.setText(DateUtil.timeStamp2Date(mDatas.get(position).getAddTime(), "MM-dd HH:mm"));
            } catch (Exception e) {
                e.printStackTrace();
            }

            // The avatar URL is the fixed upload path with the item's photo file name appended.
            Glide.with(mContext)
                    .load("http://www.app.example/Public/Home/Uploads/user/" + mDatas.get(position).getPhoto())
                    .into(((mViewHolder) viewHolder).commentHead);

            ((mViewHolder) viewHolder).llHead.setTag(viewHolder);
            ((mViewHolder) viewHolder).llHead.setOnClickListener(this);
            ((mViewHolder) viewHolder).commentPraise.setTag(viewHolder);
            ((mViewHolder) viewHolder).commentPraise.setOnClickListener(this);

        } else if (viewHolder instanceof replyViewHolder) {

            ((replyViewHolder) viewHolder).huodongCommentName.setText(mDatas.get(position).getF_name());
            ((replyViewHolder) viewHolder).huodongCommentUnit.setText(mDatas.get(position).getUnit());
            ((replyViewHolder) viewHolder).huodongCommentPraise.setText(mDatas.get(position).getThing());
            // Reply rows use the same praise rule but show `f_name` and load the `f_photo` avatar
            // instead of `name` and `photo`.
            if (mDatas.get(position).getIs_thing() == 1) {
                ((replyViewHolder) viewHolder).huodongCommentPraise.setCompoundDrawablesWithIntrinsicBounds(praise, null, null, null);
            } else {
                ((replyViewHolder) viewHolder).huodongCommentPraise.setCompoundDrawablesWithIntrinsicBounds(unPraise, null, null, null);
            }


            // Both are assigned in either the try or the catch before use.
            String decodeContent = null;
            String decodeComment = null;

            try {
                decodeContent = URLDecoder.decode(mDatas.get(position).getContent(), "UTF-8");
            } catch (UnsupportedEncodingException e) {
                decodeContent = mDatas.get(position).getContent();
                e.printStackTrace();
            }

            // the clickable span covers "@name" after the two-character reply prefix
            SpannableStringBuilder sb = new SpannableStringBuilder();
            sb.append("回复").append("@").append(mDatas.get(position).getT_name()).append(": ").append(decodeContent);
            // Worked example: with `t_name` "Ann" the text is the two-character prefix followed by
            // "@Ann: …". The span runs from index 2 to 3 + 3 = 6 (exclusive), covering exactly
            // "@Ann".
            sb.setSpan(new QMUITouchableSpan(Color.parseColor("#67A0FF"), Color.parseColor("#67A0FF"), Color.parseColor("#00000000"), Color.parseColor("#E0E0E0")) {
                @Override
                public void onSpanClick(View widget) {
                    if (mOnTextClickListener != null) {
                        // An id of 0 tells the listener that the name in the first line was
                        // tapped.
                        mOnTextClickListener.onTextClick(widget, viewHolder.getAdapterPosition(), 0, commentBean);
                    }
                }
            }, 2, mDatas.get(position).getT_name().length() + 3, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

            ((replyViewHolder) viewHolder).huodongReplyContent.setMovementMethodDefault();
            ((replyViewHolder) viewHolder).huodongReplyContent.setText(sb);

            // The second line is decoded separately from the `comment` field, with the same
            // raw-text fallback.
            try {
                decodeComment = URLDecoder.decode(mDatas.get(position).getComment(), "UTF-8");
            } catch (UnsupportedEncodingException e) {
                decodeComment = mDatas.get(position).getComment();
                e.printStackTrace();
            }

            SpannableStringBuilder sb1 = new SpannableStringBuilder();
            // Here there is no prefix, so "@Ann: …" takes a span from 0 to 3 + 1 = 4, again
            // covering "@Ann".
            sb1.append("@").append(mDatas.get(position).getT_name()).append(": ").append(decodeComment);
            sb1.setSpan(new QMUITouchableSpan(Color.parseColor("#67A0FF"), Color.parseColor("#67A0FF"), Color.parseColor("#00000000"), Color.parseColor("#E0E0E0")) {
                @Override
                public void onSpanClick(View widget) {
                    if (mOnTextClickListener != null) {
                        // An id of 1 marks a tap on the name in the second line, so the listener
                        // can tell the two spans apart.
                        mOnTextClickListener.onTextClick(widget, viewHolder.getAdapterPosition(), 1, commentBean);
                    }
                }
            }, 0, mDatas.get(position).getT_name().length() + 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

            ((replyViewHolder) viewHolder).huodongCommentContent.setMovementMethodDefault();
            ((replyViewHolder) viewHolder).huodongCommentContent.setText(sb1);

            ((replyViewHolder) viewHolder).huodongCommentTime.setText(DateUtil.timeStamp2Date(mDatas.get(position).getAddTime(), "MM-dd HH:mm"));
            // The avatar URL uses the same base path as comment rows, with the replier's photo.
            Glide.with(mContext)
                    .load("http://www.app.example/Public/Home/Uploads/user/" + mDatas.get(position).getF_photo())
                    .into(((replyViewHolder) viewHolder).huodongCommentHead);
            ((replyViewHolder) viewHolder).huodongCommentLlHead.setTag(viewHolder);
            ((replyViewHolder) viewHolder).huodongCommentLlHead.setOnClickListener(this);
            ((replyViewHolder) viewHolder).huodongCommentPraise.setTag(viewHolder);
            ((replyViewHolder) viewHolder).huodongCommentPraise.setOnClickListener(this);
        }

        // These listeners read getAdapterPosition at click time, since the bind-time position can
        // go stale after deleteItem.
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemViewClickListener != null) {
                    mOnItemViewClickListener.onItemClick(v, viewHolder.getAdapterPosition(), commentBean);
                }
            }
        });

        viewHolder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (mOnItemLongClickListener != null) {
                    mOnItemLongClickListener.onItemLongClick(v, viewHolder.getAdapterPosition(), commentBean);
                }
                // Consumed, so the row's click does not also fire when the finger lifts.
                return true;
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list gives zero rows instead of failing.
        return mDatas == null ? 0 : mDatas.size();
    }

    @Override
    public int getItemViewType(int position) {
        int result = TYPE_COMMENT;

        // `table_type` is a string: "0" gives a comment row, "1" gives a reply row, and any other
        // value falls back to the comment layout.
        switch (mDatas.get(position).getTable_type()) {
            case "0":
                result = TYPE_COMMENT;
                break;
            case "1":
                result = TYPE_REPLY;
                break;
        }

        return result;
    }

    /**
     * Only the removed row is notified; rows after it are not rebound, so their clicks read the
     * holder's adapter position at click time.
     */
    public void deleteItem(int position) {
        // The position must be a valid index, or `List.remove` throws before any notification.
        mDatas.remove(position);
        notifyItemRemoved(position);
    }

    @Override
    public void onClick(View v) {
        // `NO_POSITION` means the holder's row was removed or is awaiting layout, so the tap is
        // dropped.
        int position = ((RecyclerView.ViewHolder) v.getTag()).getAdapterPosition();
        if (mOnItemViewClickListener != null && position != RecyclerView.NO_POSITION) {
            mOnItemViewClickListener.onItemViewClick(v, position);
        }
    }

    /**
     * Holds the views of a plain comment row. `ButterKnife.bind` fills the annotated fields when
     * the holder is constructed.
     */
    class mViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.huodong_comment_head)
        CircleImageView commentHead;
        @BindView(R.id.huodong_comment_name)
        TextView commentName;
        @BindView(R.id.huodong_comment_unit)
        TextView commentUnit;
        @BindView(R.id.huodong_comment_praise)
        TextView commentPraise;
        @BindView(R.id.huodong_comment_content)
        TextView commentContent;
        @BindView(R.id.huodong_comment_time)
        TextView commentTime;
        @BindView(R.id.huodong_comment_ll_head)
        LinearLayout llHead;

        public mViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    class replyViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.huodong_comment_head)
        CircleImageView huodongCommentHead;
        @BindView(R.id.huodong_comment_name)
        TextView huodongCommentName;
        @BindView(R.id.huodong_comment_unit)
        TextView huodongCommentUnit;
        @BindView(R.id.huodong_comment_praise)
        TextView huodongCommentPraise;
        @BindView(R.id.huodong_reply_content)
        QMUISpanTouchFixTextView huodongReplyContent;
        @BindView(R.id.huodong_comment_content)
        QMUISpanTouchFixTextView huodongCommentContent;
        @BindView(R.id.huodong_comment_time)
        TextView huodongCommentTime;
        @BindView(R.id.huodong_comment_ll_head)
        LinearLayout huodongCommentLlHead;

        public replyViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * `onItemClick` receives whole-row taps with the bound item; `onItemViewClick` receives avatar
     * and praise taps with only the position.
     */
    public interface OnItemViewClickListener {
        void onItemClick(View view, int position, HuoDongDetailBean.DataBean.CommentBean item);

        /**
         * The tag is the adapter position of the tapped view's row at click time.
         */
        void onItemViewClick(View view, int tag);
    }

    /**
     * Replaces any earlier listener. Passing null turns these callbacks off, since every caller
     * checks for null first.
     */
    public void setOnItemViewClickListener(OnItemViewClickListener onItemViewClickListener) {
        mOnItemViewClickListener = onItemViewClickListener;
    }

    public void setOnTextClickListener(OnTextClickListener onTextClickListener) {
        mOnTextClickListener = onTextClickListener;
    }

    public interface OnTextClickListener {
        /**
         * `id` is 0 for the name span in the first line and 1 for the one in the second;
         * `position` is read when the tap happens.
         */
        void onTextClick(View view, int position, int id, HuoDongDetailBean.DataBean.CommentBean item);
    }

    public interface OnItemLongClickListener {
        void onItemLongClick(View view, int position, HuoDongDetailBean.DataBean.CommentBean item);
    }

    /**
     * Replaces any earlier listener. With none set, long presses are still consumed but nothing is
     * reported.
     */
    public void setOnItemLongClickListener(OnItemLongClickListener onItemLongClickListener) {
        mOnItemLongClickListener = onItemLongClickListener;
    }
}
