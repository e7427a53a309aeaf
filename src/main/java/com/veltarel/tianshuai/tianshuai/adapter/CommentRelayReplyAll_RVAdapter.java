/*
 * Lists every reply to a comment in reverse list order and renders each as one styled line: sender
 * name, 回复, receiver name, a colon, the URL-decoded content, a relative time and, for the current
 * user's own replies, a trailing 删除. Blue clickable spans on the two names and on 删除 send taps to
 * the TextClickListener with a data index and a type. A tap elsewhere on the row goes through
 * onClick to the OnItemClickListener with the adapter position stored in the view's tag. getTime
 * turns the reply's seconds timestamp into the relative text.
 */
package com.veltarel.tianshuai.tianshuai.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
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
import com.veltarel.tianshuai.tianshuai.widget.CommentTextView;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class CommentRelayReplyAll_RVAdapter extends RecyclerView.Adapter<CommentRelayReplyAll_RVAdapter.mViewHolder> implements View.OnClickListener{

    private Context mContext;
    private LayoutInflater layoutInflater;
    /**
     * The constructor replaces this empty list with its argument, so the adapter reads from and
     * removes from the caller's own list.
     */
    private List<DynamicRelayDetailBean.DataBean.CommentBean.ReplyBean> mData = new ArrayList<>();

    private OnItemClickListener mOnItemClickListener;
    private TextClickListener mTextClickListener;

    public CommentRelayReplyAll_RVAdapter(Context context, List<DynamicRelayDetailBean.DataBean.CommentBean.ReplyBean> data) {
        this.mContext = context;
        this.mData = data;
        layoutInflater = LayoutInflater.from(context);
    }

    @Override
    public mViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = layoutInflater.inflate(R.layout.item_comment_reply, parent, false);
        mViewHolder mHolder = new mViewHolder(view);

        return mHolder;
    }

    @Override
    public void onBindViewHolder(mViewHolder holder, int position) {
        // Rows run from the end of the list backwards: with 3 replies, position 0 shows index 2
        // and position 2 shows index 0. The span callbacks pass on this index, not the position.
        final int index = mData.size() - position - 1;

        SpannableStringBuilder stringBuilder = new SpannableStringBuilder();
        stringBuilder.append(mData.get(index).getFName());
        stringBuilder.append("回复");
        stringBuilder.append(mData.get(index).getTName());
        stringBuilder.append(":");
        String s = null;
        try {
            s = URLDecoder.decode(mData.get(index).getContent(), "UTF-8");
            stringBuilder.append(s);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        stringBuilder.append("  " + getTime(mData.get(index).getCreateTime()) );
        // The current user's uid is read from SPUtils under the key uid. The same comparison at
        // the delete span decides whether the last two characters, 删除, get a span.
        if (mData.get(index).getFormUid().equals(SPUtils.getString(mContext, "uid", null))) {
            stringBuilder.append("  删除");
        }

        // The span offsets below count 2 characters for 回复 and 1 for the colon, so changing those
        // literals means changing the offsets too.
        int fNameLength = mData.get(index).getFName().length();
        int tNameLength = mData.get(index).getTName().length();
        // The gray range starts right after the content. For names Li and Wu and content hi, it
        // starts at 2+2+2+1+2 = 9, so the time and any 删除 are gray.
        int contentLength = s.length();

        //创建一个 ForegroundColorSpan 对象，并且设置它的颜色属性
        ForegroundColorSpan grayColorSpan = new ForegroundColorSpan(Color.parseColor("#9D9D9D"));

        //将创建的 ForegroundColorSpan 对象添加到 stringBuilder 中，并指定它的作用范围
        stringBuilder.setSpan(grayColorSpan,
                fNameLength + 2 + tNameLength + 1 + contentLength,
                stringBuilder.length(),
                Spannable.SPAN_INCLUSIVE_EXCLUSIVE);


        // 文字点击事件
        ClickableSpan fClickableSpan = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                if (mTextClickListener != null) {
                    // Type 1 marks the sender name, 2 the receiver name and 3 the delete text.
                    mTextClickListener.onTextClick(widget, index, 1);
                }
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                // super is not called, so only the color is set here.
                ds.setColor(Color.parseColor("#67A0FF")); //设置超链接字体颜色
            }
        };

        // The sender span covers characters 0 to fNameLength. The receiver span below starts two
        // characters after it, past 回复.
        stringBuilder.setSpan(fClickableSpan, 0, fNameLength,
                Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        // 文字点击事件
        ClickableSpan tClickableSpan = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                if (mTextClickListener != null) {
                    mTextClickListener.onTextClick(widget, index, 2);
                }
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setColor(Color.parseColor("#67A0FF")); //设置超链接字体颜色
            }
        };

        stringBuilder.setSpan(tClickableSpan, fNameLength + 2, fNameLength + 2+ tNameLength,
                Spannable.SPAN_INCLUSIVE_EXCLUSIVE);


        ClickableSpan dClickableSpan = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                if (mTextClickListener != null) {
                    mTextClickListener.onTextClick(widget, index, 3);
                }
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                // Only the underline is changed, so this span does not override the gray color of
                // the trailing range.
                ds.setUnderlineText(false);    // 去掉下划线
            }
        };

        if (mData.get(index).getFormUid().equals(SPUtils.getString(mContext, "uid", null))) {
            // This span is attached only when 删除 was appended, which the identical uid check
            // guarantees, and it covers exactly those two characters.
            stringBuilder.setSpan(dClickableSpan, stringBuilder.length() - 2, stringBuilder.length(),
                    Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        }



        // A movement method is set on every bind so the clickable spans can receive touches.
        holder.tvReply.setMovementMethod(CustomLinkMovementMethod.getInstance());
        holder.tvReply.setText(stringBuilder);
        holder.tvReply.setTextSize(15);

        // The tag holds the adapter position, and onClick reads it back.
        holder.tvReply.setTag(position);
        holder.tvReply.setOnClickListener(this);
    }

    public void removeItem(int position) {
        // The entry is removed before notifyItemRemoved, so the RecyclerView reads the reduced
        // count afterwards.
        mData.remove(position);
        notifyItemRemoved(position);
    }

    @Override
    public int getItemCount() {
        return mData == null ? 0 : mData.size();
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
        CommentTextView tvReply;

        public mViewHolder(View itemView) {
            super(itemView);
            // Binding fills tvReply, which onBindViewHolder uses on every bind.
            ButterKnife.bind(this, itemView);
        }
    }

    private String getTime(String timeStamp) {

        // timeStamp is in seconds, which matches currentTime (milliseconds divided by 1000).
        // Long.parseLong throws on a non-numeric value.
        long timeString = Long.parseLong(timeStamp);

        Date date = new Date();
        long currentTime = date.getTime() / 1000;

        long time = currentTime - timeString;

        long hour = time / 3600;
        long minute = time / 60;

        // 30 s gives 刚刚. 5400 s gives minute 90 and hour 1, so 1小时前. 90000 s gives hour 25, so
        // 1天前. From 720 hours (30 days) on, DateUtil formats the timestamp instead. A timestamp
        // ahead of the clock gives a negative difference and also returns 刚刚.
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


    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mOnItemClickListener = listener;
    }

    public interface OnItemClickListener {
        /**
         * position is the adapter position taken from the view tag, unlike the data index passed
         * to onTextClick.
         */
        void onItemClick(View v, int position);
    }

    public void setTextClickListener(TextClickListener listener) {
        this.mTextClickListener = listener;
    }

    public interface TextClickListener {
        /**
         * position is the reversed data index, and type is 1, 2 or 3, as set by the spans in
         * onBindViewHolder.
         */
        void onTextClick(View v, int position, int type);
    }
}
