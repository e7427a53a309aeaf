/*
 * Shows a preview of a comment's replies in a RecyclerView. The two replies at the end of the list
 * appear as styled lines, position 2 reads '点击查看更多', and later rows are hidden. For reply rows,
 * onBindViewHolder reverses the position into a list index, builds 'sender回复receiver:content
 * time', and adds spans that report that index with a text type to the TextClickListener. Every
 * row, including the more-row, reports its display position to the OnItemClickListener through its
 * tag. The holder keeps the view's original text colours so a recycled more-row can become a reply
 * row again.
 */
package com.veltarel.tianshuai.tianshuai.adapter;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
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
import java.util.Date;
import java.util.List;

public class CommentReply_RVAdapter extends RecyclerView.Adapter<CommentReply_RVAdapter.mViewHolder> implements View.OnClickListener {
    private Context mContext;
    /**
     * Held by reference, so removeItem also shrinks the caller's list; getItemCount treats null as
     * empty.
     */
    private List<DynamicDetailBean.DataBean.CommentBean.ReplyBean> replyBeanList;
    private LayoutInflater layoutInflater;
    private OnItemClickListener mOnItemClickListener;
    private TextClickListener mTextClickListener;

    interface OnItemClickListener {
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

    public CommentReply_RVAdapter(Context context, List<DynamicDetailBean.DataBean.CommentBean.ReplyBean> replyBeanList) {
        this.mContext = context;
        this.replyBeanList = replyBeanList;
        layoutInflater = LayoutInflater.from(this.mContext);
    }

    @Override
    public mViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = layoutInflater.inflate(R.layout.item_comment_reply, parent, false);
        mViewHolder viewHolder = new mViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(mViewHolder holder, int position) {
        holder.tv_reply.setVisibility(View.VISIBLE);
        // Positions 0 and 1 show replies; with 5 replies they read indices 4 and 3, so the last
        // two list elements appear with the last one first.
        if (position < 2) {
            final int i = replyBeanList.size() - position - 1;

            //构造回复内容
            SpannableStringBuilder spannableString = new SpannableStringBuilder();
            String fName = replyBeanList.get(i).getFName();  //回复者姓名
            String tName = replyBeanList.get(i).getTName();  //被回复者姓名
            if (!TextUtils.isEmpty(fName))
                spannableString.append(fName);
            spannableString.append("回复");
            if (!TextUtils.isEmpty(tName)) {
                spannableString.append(tName);
            }
            spannableString.append(":");
            String contentDecode = null;
            try {
                // The decoded length, not the raw encoded one, is what positions the grey span
                // below.
                contentDecode = URLDecoder.decode(replyBeanList.get(i).getContent(), "UTF-8");    //转换为中文
                spannableString.append(contentDecode);
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
            // getCreateTime must hold a decimal seconds value or Long.parseLong throws.
            spannableString.append("  " + getTime(replyBeanList.get(i).getCreateTime()));  //回复时间

            //设置灰色字体
            int fNameLength = TextUtils.isEmpty(fName) ? 0 : fName.length();
            int tNameLength = TextUtils.isEmpty(tName) ? 0 : tName.length();
            int contentLength = contentDecode.length();
            ForegroundColorSpan gColorSpan = new ForegroundColorSpan(Color.parseColor("#9D9D9D"));
            // Grey starts after fName, the 2-char '回复', tName, the 1-char ':' and the content.
            // With 'Ann', 'Bo' and 'hi' that is 10, and it reaches the end, so only the trailing
            // part after the content is grey.
            spannableString.setSpan(gColorSpan, fNameLength + 2 + tNameLength + 1 + contentLength, spannableString.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            //给回复者姓名设置点击事件
            QMUITouchableSpan nameSpan = new QMUITouchableSpan(Color.parseColor("#67A0FF"), Color.parseColor("#67A0FF"), Color.parseColor("#00000000"), Color.parseColor("#E0E0E0")) {
                @Override
                public void onSpanClick(View widget) {
                    if (mTextClickListener != null) {
                        mTextClickListener.onTextClick(widget, i, 1);
                    }
                }
            };
            // Sender span is 0..fNameLength, empty when there is no sender name.
            spannableString.setSpan(nameSpan, 0, fNameLength, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            //给被回复者设置点击事件
            QMUITouchableSpan nameSpan2 = new QMUITouchableSpan(Color.parseColor("#67A0FF"), Color.parseColor("#67A0FF"), Color.parseColor("#00000000"), Color.parseColor("#E0E0E0")) {
                @Override
                public void onSpanClick(View widget) {
                    if (mTextClickListener != null) {
                        mTextClickListener.onTextClick(widget, i, 2);
                    }
                }
            };
            // Receiver span skips the sender and '回复'; 'Ann' and 'Bo' give 5..7.
            spannableString.setSpan(nameSpan2, 0 + fNameLength + 2, 0 + fNameLength + 2 + tNameLength, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            //若为用户自己的回复，删除FB
            ClickableSpan dClickableSpan = new ClickableSpan() {
                @Override
                public void onClick(View v) {
                    if (mTextClickListener != null) {
                        mTextClickListener.onTextClick(v, i, 3);
                    }
                }

                @Override
                public void updateDrawState(TextPaint ds) {
                    ds.setUnderlineText(false);
                }
            };
            // Attached only when the reply's from-uid equals the uid saved under "uid"; the range
            // is the last two characters of the built text.
            if (replyBeanList.get(i).getFormUid().equals(SPUtils.getString(mContext, "uid", null))) {
                spannableString.setSpan(dClickableSpan, spannableString.length() - 2, spannableString.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            }
            holder.tv_reply.setTextColor(holder.defaultTextColors);
            // Lets QMUI's text view route touches to the spans; it is set on every reply bind.
            holder.tv_reply.setMovementMethodDefault();
            holder.tv_reply.setText(spannableString);
        }
        else if (position == 2) {
            holder.tv_reply.setText("点击查看更多");
            // The reply branch restores the default colour, and visibility is reset before
            // each bind.
            holder.tv_reply.setTextColor(Color.parseColor("#67A0FF"));
        }
        else {
            // Rows past the more-row are hidden, although getItemCount still counts them.
            holder.tv_reply.setVisibility(View.GONE);
        }
        // Tag is the display position, so the more-row reports 2 to the item listener.
        holder.tv_reply.setTag(position);
        holder.tv_reply.setOnClickListener(this);
    }

    public void removeItem(int position) {
        // Example: with 5 replies, position 1 maps to index 3.
        final int i = replyBeanList.size() - position - 1;
        // This converts to the data index for removal and notifies with the display
        // position.
        replyBeanList.remove(i);
        notifyItemRemoved(position);
    }

    @Override
    public int getItemCount() {
        return replyBeanList == null ? 0 : replyBeanList.size();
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
        // Difference in seconds; integer division picks the wording: 59 gives '刚刚', 120 '2分钟前',
        // 7200 '2小时前', 86400 '1天前'. From 2592000 (30 days) on, DateUtil formats the original
        // string.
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
     * Row holder; ButterKnife fills tv_reply through the generated binding class before the
     * colours are read.
     */
    class mViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_reply)
        QMUISpanTouchFixTextView tv_reply;
        /**
         * Read once in the constructor, before any bind changes the view, so it holds the layout's
         * own colours.
         */
        ColorStateList defaultTextColors;

        public mViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            defaultTextColors = tv_reply.getTextColors();
        }
    }
}
