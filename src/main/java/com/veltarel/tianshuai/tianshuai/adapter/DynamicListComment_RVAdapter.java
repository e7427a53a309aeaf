/*
 * Feeds a RecyclerView of comment and reply lines, each drawn as one styled text in a
 * QMUISpanTouchFixTextView. onBindViewHolder picks the shape of the text by table_type: "0" or "1"
 * gives "name：content", and "2" or "3" gives "from回复to: content", with tappable spans over the
 * names. Name taps go to OnNameClickListener with whichName 0 for the first name and 1 for the
 * second; a tap elsewhere on the text goes to OnItemClickListener. The list is the caller's, kept
 * by reference.
 */
package com.veltarel.tianshuai.tianshuai.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.veltarel.tianshuai.tianshuai.R;
import com.veltarel.tianshuai.tianshuai.entity.DynamicCommentAndReplyBean;
import com.qmuiteam.qmui.span.QMUITouchableSpan;
import com.qmuiteam.qmui.widget.textview.QMUISpanTouchFixTextView;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.List;

public class DynamicListComment_RVAdapter extends RecyclerView.Adapter<DynamicListComment_RVAdapter.mViewHolder>{

    private List<DynamicCommentAndReplyBean> mData;
    private LayoutInflater layoutInflater;
    private Context context;
    private OnItemClickListener mOnItemClickListener;
    private OnNameClickListener mOnNameClickListener;
    private DynamicCommentAndReplyBean commentAndReplyBean = new DynamicCommentAndReplyBean();

    /**
     * Package-private, like both setters, so only classes in this package create and wire this
     * adapter.
     */
    DynamicListComment_RVAdapter(Context context, List<DynamicCommentAndReplyBean> commentAndReplyBeans) {
        this.context = context;
        mData = commentAndReplyBeans;
        this.layoutInflater = LayoutInflater.from(context);
    }
    //自定义的Item的点击事件，然后提供set方法
    public interface OnItemClickListener {
        void onItemClick(View v, int position, DynamicCommentAndReplyBean commentBean);
    }

    void setOnItemClickListener(OnItemClickListener listener) {
        this.mOnItemClickListener = listener;
    }
    public interface OnNameClickListener{
        void onNameClick(View v, int position, int whichName, DynamicCommentAndReplyBean commentBean);
    }

    void setOnNameClickListener(OnNameClickListener listener) {
        this.mOnNameClickListener = listener;
    }
    @Override
    public DynamicListComment_RVAdapter.mViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the view itself.
        View view = layoutInflater.inflate(R.layout.item_comment_reply, parent, false);
        return new mViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final mViewHolder holder, final int position) {
        // The line is built as plain text first, then wrapped so that spans can be set on it.
        StringBuilder stringBuilder = new StringBuilder();
        SpannableStringBuilder spannableStringBuilder = null;
        // getTable_type() must be non-null, since equals is called on it. Any value other than "0"
        // to "3" sets no text, so the row keeps whatever the view last showed.
        if (mData.get(position).getTable_type().equals("0") || mData.get(position).getTable_type().equals("1")) {
            String name = mData.get(position).getF_name();
            // A null or empty name leaves just the full-width colon before the content, and no
            // name span is added below.
            stringBuilder.append(TextUtils.isEmpty(name) ? "" : name);
            stringBuilder.append("：");
            String Content = null;
            try {
                Content = URLDecoder.decode(mData.get(position).getContent(), "UTF-8");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
            stringBuilder.append(Content);
            spannableStringBuilder = new SpannableStringBuilder(stringBuilder);
            //将position保存在itemView的Tag中
            //设置TextView的点击具体位置，下面是做法
            holder.itemView.setTag(position);
            if (!TextUtils.isEmpty(name)) {
                final int nameLength = name.length();
                QMUITouchableSpan qmuiTouchableSpan = new QMUITouchableSpan(Color.parseColor("#67A0FF"), Color.parseColor("#67A0FF"),
                        Color.parseColor("#00000000"), Color.parseColor("#E0E0E0")) {
                    @Override
                    public void onSpanClick(View widget) {
                        if (mOnNameClickListener != null) {
                            // Passes the bind-time position, unlike the item click below, which
                            // reads the holder's live position.
                            mOnNameClickListener.onNameClick(widget, position, 0,mData.get(position));
                        }
                    }
                };
                // Covers exactly the name characters, from 0 to nameLength, so the colon and the
                // content stay plain.
                spannableStringBuilder.setSpan(qmuiTouchableSpan, 0, nameLength, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            }
            //处理点击事件会拦截的问题
            holder.mTextView.setMovementMethodDefault();
            holder.mTextView.setText(spannableStringBuilder);
        } else if (mData.get(position).getTable_type().equals("2") || mData.get(position).getTable_type().equals("3")) {
            SpannableStringBuilder contentBuilder = new SpannableStringBuilder();
            final String f_name = mData.get(position).getF_name();
            final String t_name = mData.get(position).getT_name();
            // Unlike the first branch, neither name is checked here, so both must be non-null.
            final int f_name_length = f_name.length();
            final int t_name_length = t_name.length();
            contentBuilder.append(f_name);
            contentBuilder.append("回复");
            contentBuilder.append(t_name);
            contentBuilder.append(": ");
            String Content = null;
            try {
                Content = URLDecoder.decode(mData.get(position).getContent(), "UTF-8");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
            contentBuilder.append(Content);
            //对名字的点击处理
            QMUITouchableSpan qmuiTouchableSpan = new QMUITouchableSpan(Color.parseColor("#67A0FF"), Color.parseColor("#67A0FF"),
                    Color.parseColor("#00000000"), Color.parseColor("#E0E0E0")) {
                @Override
                public void onSpanClick(View widget) {
                    if (mOnNameClickListener != null) {
                        mOnNameClickListener.onNameClick(widget,position,0,mData.get(position));
                    }
                }
            };
            //对名字的点击处理
            QMUITouchableSpan qmuiTouchableSpan1 = new QMUITouchableSpan(Color.parseColor("#67A0FF"), Color.parseColor("#67A0FF"),
                    Color.parseColor("#00000000"), Color.parseColor("#E0E0E0")) {
                @Override
                public void onSpanClick(View widget) {
                    if (mOnNameClickListener != null) {
                        mOnNameClickListener.onNameClick(widget,position,1,mData.get(position));
                    }
                }
            };
            contentBuilder.setSpan(qmuiTouchableSpan, 0, f_name_length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            // The second span starts after the two characters of "回复". Example: f_name "Ann" and
            // t_name "Bo" give "Ann回复Bo: ...", with span 0 over [0,3) and span 1 over [5,7).
            contentBuilder.setSpan(qmuiTouchableSpan1, 2 + f_name_length, 2 + f_name_length + t_name_length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            //处理点击事件会拦截的问题
            holder.mTextView.setMovementMethodDefault();
            holder.mTextView.setText(contentBuilder);
        }
        // Registered for every table type. It reports the live adapter position but the bean at
        // the bind-time position.
        holder.mTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onItemClick(v,holder.getAdapterPosition(),mData.get(position));
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return mData == null ? 0 : mData.size();
    }

    /**
     * Its only field is set by ButterKnife.bind before the holder is returned from
     * onCreateViewHolder.
     */
    class mViewHolder extends RecyclerView.ViewHolder {
        //避免在onBindViewHolder的时候调用findViewById()
        @BindView(R.id.tv_reply)
        QMUISpanTouchFixTextView mTextView;

        public mViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
