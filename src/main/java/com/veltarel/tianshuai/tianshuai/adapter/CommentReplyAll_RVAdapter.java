/*
 * Shows every reply of a comment as one styled line each in a RecyclerView, with the last list
 * element first. onBindViewHolder reverses the display position into a list index and builds
 * 'sender回复receiver:content  time', adding '  删除' to the current user's replies. It then marks the
 * two names and that suffix as touchable spans, which report the list index and a text type to the
 * TextClickListener. A tap on the row itself reports the display position to the
 * OnItemClickListener through the view tag. The constructor keeps the caller's list by reference,
 * so removeItem changes that list too.
 */
package com.veltarel.tianshuai.tianshuai.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.veltarel.tianshuai.tianshuai.R;
import com.veltarel.tianshuai.tianshuai.entity.DynamicDetailBean;
import com.veltarel.tianshuai.tianshuai.util.DateUtil;
import com.veltarel.tianshuai.tianshuai.util.SPUtils;
import com.qmuiteam.qmui.span.QMUITouchableSpan;
import com.qmuiteam.qmui.widget.textview.QMUISpanTouchFixTextView;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class CommentReplyAll_RVAdapter extends RecyclerView.Adapter<CommentReplyAll_RVAdapter.mViewHolder> implements View.OnClickListener {
    private Context mContext;
    /**
     * The ArrayList initializer is always replaced by the constructor argument; getItemCount
     * treats a null argument as empty.
     */
    private List<DynamicDetailBean.DataBean.CommentBean.ReplyBean> mData = new ArrayList<>();
    private LayoutInflater inflater;
    private OnItemClickListener mOnItemClickListener;
    private TextClickListener mTextClickListener;

    public interface OnItemClickListener {
        void onItemClick(View v, int pos);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mOnItemClickListener = listener;
    }

    public interface TextClickListener {
        /**
         * 文本点击监听器
         *
         * @param v
         * @param pos
         * @param textType  1点击姓名    2点击回复   3点击删除
         */
        void onTextClick(View v, int pos, int textType);
    }

    public void setTextClickListener(TextClickListener listener) {
        mTextClickListener = listener;
    }

    public CommentReplyAll_RVAdapter(Context context, List<DynamicDetailBean.DataBean.CommentBean.ReplyBean> mData) {
        this.mContext = context;
        this.mData = mData;
        inflater = LayoutInflater.from(this.mContext);
    }

    @Override
    public mViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = inflater.inflate(R.layout.item_comment_reply, parent, false);
        mViewHolder holder = new mViewHolder(v);
        return holder;
    }

    @Override
    public void onBindViewHolder(final mViewHolder holder, int position) {
        // Reverses the order: with 3 replies, position 0 reads index 2 and position 2 reads index
        // 0. The spans below capture this index, not the position.
        final int i = mData.size() - position - 1;
        SpannableStringBuilder stringBuilder = new SpannableStringBuilder();
        String fName = mData.get(i).getFName();   //回复者姓名
        // Null or empty names add nothing, which is why their lengths below fall back to 0.
        stringBuilder.append(TextUtils.isEmpty(fName) ? "" : fName);
        stringBuilder.append("回复");
        String tName = mData.get(i).getTName();    //被回复者姓名
        stringBuilder.append(TextUtils.isEmpty(tName) ? "" : tName);
        stringBuilder.append(":");
        String contentDecode = null;
        try {
            // Content arrives URL-encoded; decoding turns percent-escapes and '+' back into
            // readable text before it is appended.
            contentDecode = URLDecoder.decode(mData.get(i).getContent(), "UTF-8");    //转换为中文
            stringBuilder.append(contentDecode);   //回复内容
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        // getCreateTime must hold a decimal seconds value, otherwise Long.parseLong throws
        // NumberFormatException.
        stringBuilder.append("  " + getTime(mData.get(i).getCreateTime()));  //回复时间
        // The delete suffix appears only when the reply's from-uid equals the uid saved under
        // "uid"; the same test is repeated below to attach its span.
        if (mData.get(i).getFormUid().equals(SPUtils.getString(mContext, "uid", null))) {   //是该用户所发布的评论
            stringBuilder.append("  删除");
        }
        //设置灰色字体
        int fNameLength = TextUtils.isEmpty(fName) ? 0 : fName.length();
        int tNameLength = TextUtils.isEmpty(tName) ? 0 : tName.length();
        int contentLength = contentDecode.length();
        ForegroundColorSpan gColorSpan = new ForegroundColorSpan(Color.parseColor("#9D9D9D"));
        // Grey starts right after the content, since '回复' is 2 chars and ':' is 1. With fName
        // 'Ann', tName 'Bo' and content 'hi' it starts at 3+2+2+1+2 = 10 and runs to the end,
        // covering the time and any '  删除'.
        stringBuilder.setSpan(gColorSpan, fNameLength + 2 + tNameLength + 1 + contentLength, stringBuilder.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        //给回复者姓名设置点击事件
        QMUITouchableSpan nameSpan = new QMUITouchableSpan(Color.parseColor("#67A0FF"), Color.parseColor("#67A0FF"), Color.parseColor("#00000000"), Color.parseColor("#E0E0E0")) {
            @Override
            public void onSpanClick(View widget) {
                if (mTextClickListener != null) {
                    mTextClickListener.onTextClick(widget, i, 1);
                }
            }
        };
        // Covers the sender's name; when fName is empty the range is 0..0.
        stringBuilder.setSpan(nameSpan, 0, fNameLength, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        //给被回复者设置点击事件
        QMUITouchableSpan nameSpan2 = new QMUITouchableSpan(Color.parseColor("#67A0FF"), Color.parseColor("#67A0FF"), Color.parseColor("#00000000"), Color.parseColor("#E0E0E0")) {
            @Override
            public void onSpanClick(View widget) {
                if (mTextClickListener != null) {
                    mTextClickListener.onTextClick(widget, i, 2);
                }
            }
        };
        // Skips the sender and the 2-char '回复' to cover the receiver; in the example above that is
        // 5..7.
        stringBuilder.setSpan(nameSpan2, 0 + fNameLength + 2, 0 + fNameLength + 2 + tNameLength, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        //若为用户自己的回复，删除FB
        if (mData.get(i).getFormUid().equals(SPUtils.getString(mContext, "uid", null))) {
            QMUITouchableSpan deleteSpan = new QMUITouchableSpan(Color.parseColor("#67A0FF"), Color.parseColor("#67A0FF"), Color.parseColor("#00000000"), Color.parseColor("#E0E0E0")) {
                @Override
                public void onSpanClick(View widget) {
                    if (mTextClickListener != null) {
                        mTextClickListener.onTextClick(widget, i, 3);
                    }
                }
            };
            // The last two characters are exactly '删除', because that suffix was the final append.
            stringBuilder.setSpan(deleteSpan, stringBuilder.length() - 2, stringBuilder.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        }
        // Lets the QMUI text view route touches to the spans; it is applied before setText on
        // every bind.
        holder.tvReply.setMovementMethodDefault();
        holder.tvReply.setText(stringBuilder);
        holder.tvReply.setTextSize(15);
        // The tag stores the display position so onClick can report it without a holder reference.
        holder.tvReply.setTag(position);
        holder.tvReply.setOnClickListener(this);
    }

    public void removeItem(int position) {
        final int i = mData.size() - position - 1;
        mData.remove(position);
        notifyItemRemoved(position);
    }

    @Override
    public int getItemCount() {
        return mData == null ? 0 : mData.size();
    }

    @Override
    public void onClick(View v) {
        if (mOnItemClickListener != null) {
            // The cast relies on the Integer tag set in onBindViewHolder.
            mOnItemClickListener.onItemClick(v, (int) v.getTag());
        }
    }

    /**
     * 将得到的时间戳长整型转换为 刚刚  X分钟前  X天前  直至30天前改为格式化日期
     *
     * @param timeStamp
     * @return 格式化时间
     */
    private String getTime(String timeStamp) {
        long publishTime = Long.parseLong(timeStamp);   //将时间戳转换为Long
        Date date = new Date();
        long myTime = (date.getTime() / 1000);  //系统时间转换为时间戳
        // times is in seconds because the current milliseconds are divided by 1000. Integer
        // division picks the wording: 90 gives '1分钟前', 5400 gives '1小时前', 200000 gives '2天前'. From
        // 2592000 (30 days) on, DateUtil formats the original string. A negative difference, such
        // as a future timestamp, falls into '刚刚'.
        long times = myTime - publishTime;  //两个时间戳相差的时间
        String publish_time = "";
        if (times / 3600 < 1) {  //相差时间小于1小时
            if (times / 60 < 1) {  //相差时间小于60秒
                publish_time = "刚刚";
            } else {  //相差时间大于1分钟，小于1小时
                long minute = times / 60;
                publish_time = minute + "分钟前";
            }
        } else if (times / 3600 < 24) {  //相差时间大于1小时，小于24小时
            long hours = times / 3600;
            publish_time = hours + "小时前";
        } else {  //相差时间大于24小时
            if (times / 3600 / 24 < 30) {   //相差时间小于30天
                long day = (times / 3600 / 24);
                publish_time = day + "天前";
            } else {  //相差时间大于30天，显示格式化日期
                publish_time = DateUtil.getStrTime(timeStamp);
            }
        }
        return publish_time;
    }

    /**
     * Row holder; ButterKnife.bind fills tvReply through the generated binding class when the
     * holder is created.
     */
    class mViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_reply)
        QMUISpanTouchFixTextView tvReply;

        public mViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

    }
}
