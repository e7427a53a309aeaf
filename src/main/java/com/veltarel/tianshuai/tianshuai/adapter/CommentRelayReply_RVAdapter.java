/*
 * Shows a short preview of a comment's replies. The first two rows render the last two list
 * entries, highest index first, as styled lines with touchable name spans; the third row is a blue
 * 点击查看更多 prompt; and every later row is hidden. Span taps go to the TextClickListener with the
 * data index and a type. Row taps go through onClick to the OnItemClickListener with the adapter
 * position from the tag, so position 2 identifies the prompt. getTime renders the reply's seconds
 * timestamp as relative text.
 */
package com.veltarel.tianshuai.tianshuai.adapter;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.veltarel.tianshuai.tianshuai.R;
import com.veltarel.tianshuai.tianshuai.entity.DynamicRelayDetailBean;
import com.veltarel.tianshuai.tianshuai.util.DateUtil;
import com.veltarel.tianshuai.tianshuai.util.SPUtils;
import com.qmuiteam.qmui.span.QMUITouchableSpan;
import com.qmuiteam.qmui.widget.textview.QMUISpanTouchFixTextView;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.Date;
import java.util.List;

public class CommentRelayReply_RVAdapter extends RecyclerView.Adapter<CommentRelayReply_RVAdapter.mViewHolder> implements View.OnClickListener {

    /**
     * The list is kept by reference, so removeItem changes the caller's list and getItemCount
     * follows it; a null list gives zero rows.
     */
    private List<DynamicRelayDetailBean.DataBean.CommentBean.ReplyBean> replyBeanList;

    private LayoutInflater layoutInflater;

    private Context mContext;
    private OnItemClickListener mOnItemClickListener;
    private TextClickListener mTextClickListener;

    public CommentRelayReply_RVAdapter(Context context, List<DynamicRelayDetailBean.DataBean.CommentBean.ReplyBean> replyBeanList) {
        this.mContext = context;
        this.replyBeanList = replyBeanList;
        layoutInflater = LayoutInflater.from(context);
    }


    @Override
    public mViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = layoutInflater.inflate(R.layout.item_comment_reply, parent, false);

        mViewHolder mHolder = new mViewHolder(view);
        return mHolder;
    }

    @Override
    public void onBindViewHolder(mViewHolder holder, final int position) {
        // 如有多于两条评论, 显示两条评论
        if (position < 2) {
            // With 5 replies, position 0 shows index 4 and position 1 shows index 3. With 3
            // replies, index 0 is never shown, because position 2 becomes the prompt.
            int index = replyBeanList.size() - position - 1;

            SpannableStringBuilder spannableString = new SpannableStringBuilder();
            spannableString.append(replyBeanList.get(index).getFName());
            spannableString.append("回复");
            spannableString.append(replyBeanList.get(index).getTName());
            spannableString.append(":");
            String s = null;
            try {
                s = URLDecoder.decode(replyBeanList.get(index).getContent(), "UTF-8");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
            spannableString.append(s);
            spannableString.append("  " + getTime(replyBeanList.get(index).getCreateTime()) );


            int fNameLength = replyBeanList.get(index).getFName().length();
            int tNameLength = replyBeanList.get(index).getTName().length();
            // The offsets below count 2 for 回复 and 1 for the colon. For names of 3 and 4
            // characters and 10 characters of content, the gray time range starts at 3+2+4+1+10 =
            // 20.
            int contentLength = s.length();

            //创建一个 ForegroundColorSpan 对象，并且设置它的颜色属性
            ForegroundColorSpan grayColorSpan = new ForegroundColorSpan(Color.parseColor("#9D9D9D"));

            //将创建的 ForegroundColorSpan 对象添加到 spannableString 中，并指定它的作用范围
            spannableString.setSpan(grayColorSpan,
                    fNameLength + 2 + tNameLength + 1 + contentLength,
                    spannableString.length(),
                    Spannable.SPAN_INCLUSIVE_EXCLUSIVE);


            // Both text colors are the same blue, so a press shows only through the background
            // turning from transparent to light gray.
            QMUITouchableSpan qmuiTouchableSpan = new QMUITouchableSpan(
                    Color.parseColor("#67A0FF"), //mNormalTextColor 正常状态下的字体颜色
                    Color.parseColor("#67A0FF"), //mPressedTextColor 已点击下的字体颜色
                    Color.parseColor("#00000000"), //mNormalBackgroundColor 正常状态下的背景颜色
                    Color.parseColor("#E0E0E0")  //mPressedBackgroundColor 已点击下的背景颜色
            ) {
                @Override
                public void onSpanClick(View widget) {
                    // 处理span的点击回调
                    if (mTextClickListener != null) {
                        // Type 1 is the sender name, 2 the receiver name and 3 the final span.
                        // index is the data index captured for this row.
                        mTextClickListener.onTextClick(widget, index, 1);
                    }
                }
            };
            spannableString.setSpan(qmuiTouchableSpan, 0, fNameLength,
                    Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

            QMUITouchableSpan qmuiTouchableSpan2 = new QMUITouchableSpan(
                    Color.parseColor("#67A0FF"), //mNormalTextColor 正常状态下的字体颜色
                    Color.parseColor("#67A0FF"), //mPressedTextColor 已点击下的字体颜色
                    Color.parseColor("#00000000"), //mNormalBackgroundColor 正常状态下的背景颜色
                    Color.parseColor("#E0E0E0")  //mPressedBackgroundColor 已点击下的背景颜色
            ) {
                @Override
                public void onSpanClick(View widget) {
                    // 处理span的点击回调
                    if (mTextClickListener != null) {
                        mTextClickListener.onTextClick(widget, index, 2);
                    }
                }
            };
            // The receiver range begins two characters after the sender name, skipping 回复.
            spannableString.setSpan(qmuiTouchableSpan2, fNameLength + 2, fNameLength + 2 + tNameLength,
                    Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            // Only replies whose sender uid equals the uid saved in SPUtils get a third span. It
            // covers the last two characters of the built text, which here end with the relative
            // time.
            if (replyBeanList.get(index).getFormUid().equals(SPUtils.getString(mContext, "uid", null))) {
                QMUITouchableSpan qmuiTouchableSpan3 = new QMUITouchableSpan(
                        Color.parseColor("#67A0FF"), //mNormalTextColor 正常状态下的字体颜色
                        Color.parseColor("#67A0FF"), //mPressedTextColor 已点击下的字体颜色
                        Color.parseColor("#00000000"), //mNormalBackgroundColor 正常状态下的背景颜色
                        Color.parseColor("#E0E0E0")  //mPressedBackgroundColor 已点击下的背景颜色
                ) {
                    @Override
                    public void onSpanClick(View widget) {
                        // 处理span的点击回调
                        if (mTextClickListener != null) {
                            mTextClickListener.onTextClick(widget, index, 3);
                        }
                    }
                };
                spannableString.setSpan(qmuiTouchableSpan3, spannableString.length() - 2, spannableString.length(),
                        Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            }

            holder.tv_reply.setMovementMethodDefault();
            holder.tv_reply.setVisibility(View.VISIBLE);
            // defaultTextColors is the view's original color list, captured in the holder
            // constructor.
            holder.tv_reply.setTextColor(holder.defaultTextColors);
            holder.tv_reply.setText(spannableString);

        } else if (position == 2){
            // Text and color set here are reset in the reply branch, together with visibility, so
            // a recycled holder does not carry them into a reply row.
            holder.tv_reply.setVisibility(View.VISIBLE);
            holder.tv_reply.setText("点击查看更多");
            holder.tv_reply.setTextColor(Color.parseColor("#67A0FF"));
        } else {
            // Rows from position 3 on still count in getItemCount but are hidden, and they still
            // get a tag and a click listener below.
            holder.tv_reply.setVisibility(View.GONE);
        }


        // Every branch, hidden rows included, tags the view with its adapter position for onClick.
        holder.tv_reply.setTag(position);
        holder.tv_reply.setOnClickListener(this);
    }


    /**
     * The given display position is mapped to the reversed data index for removal, and the
     * notification uses the display position.
     */
    public void removeItem(int position) {
        // For example, with 4 replies, display position 0 removes index 3.
        int index = replyBeanList.size() - position - 1;
        replyBeanList.remove(index);
        // The removal happens before the notification, so the RecyclerView reads the reduced
        // count.
        notifyItemRemoved(position);
    }

    @Override
    public int getItemCount() {
        return replyBeanList == null ? 0 : replyBeanList.size();
    }

    /**
     * 实现OnClickListener接口重写的方法
     */
    @Override
    public void onClick(View v) {

        if (mOnItemClickListener != null) {
            //注意这里使用getTag方法获取position
            mOnItemClickListener.onItemClick(v,(int)v.getTag());
        }
    }


    class mViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_reply)
        QMUISpanTouchFixTextView tv_reply;

        ColorStateList defaultTextColors;

        public mViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // The colors are captured once, before any bind changes them, so a reply bind can
            // restore the layout's color after the prompt row turned the view blue.
            defaultTextColors = tv_reply.getTextColors();

        }
    }

    private String getTime(String timeStamp) {

        // 3600 s gives 1小时前, 86400 s gives 1天前, and 30 days or more falls through to DateUtil. A
        // timestamp ahead of the clock yields 刚刚.
        long timeString = Long.parseLong(timeStamp);

        Date date = new Date();
        long currentTime = date.getTime() / 1000;

        long time = currentTime - timeString;

        long hour = time / 3600;
        long minute = time / 60;

        if (minute < 1) {
            return "刚刚";
        } else if (hour < 1) {
            return minute + "分钟前";
        } else if (hour < 24) {
            return  hour + "小时前";
        } else if (hour / 24 < 30) {
            return hour / 24 + "天前";
        } else {
            return DateUtil.getStrTime(timeStamp);
        }

    }


    /**
     * The position passed in is the adapter position from the tag; 2 means the 点击查看更多 prompt
     * whenever the list has more than two replies.
     */
    interface OnItemClickListener {
        void onItemClick(View v, int position);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mOnItemClickListener = listener;
    }


    public interface TextClickListener {
        /**
         * position is the reversed data index, not the adapter position, and type is 1, 2 or 3, as
         * set by the spans.
         */
        void onTextClick(View v, int position, int type);
    }

    public void setTextClickListener(TextClickListener listener) {
        this.mTextClickListener = listener;
    }

}
