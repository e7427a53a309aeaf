/*
 * Lists chat conversations in a RecyclerView, one row per ConversationListInfo in the base
 * adapter's mList. Each bind fills in the message preview with emoji spans, a short time, an
 * unread badge, a display name and an avatar. Names and avatar file names come from SPUtils keys
 * built from the conversation uid, and group names come from the EMClient group manager. Delete
 * and row taps call the OnClickListener with the info and the holder's current adapter position.
 */
package com.veltarel.tianshuai.tianshuai.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.veltarel.tianshuai.tianshuai.R;
import com.veltarel.tianshuai.tianshuai.base.BaseRecyclerViewAdapter;
import com.veltarel.tianshuai.tianshuai.entity.ConversationListInfo;
import com.veltarel.tianshuai.tianshuai.util.SPUtils;
import com.veltarel.tianshuai.tianshuai.util.TimeUtils;
import com.veltarel.tianshuai.tianshuai.widget.CircleImageView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMGroup;
import com.hyphenate.easeui.utils.EaseSmileUtils;

import java.text.MessageFormat;
import java.text.ParseException;

public class ContactListAdapter extends BaseRecyclerViewAdapter<ConversationListInfo> {

    private Context mContext;

    public void setListener(OnClickListener listener) {
        this.mListener = listener;
    }

    //回调
    public interface OnClickListener {
        void onDelete(ConversationListInfo info, int index);
        void onItemClickListener(ConversationListInfo info, int index);
    }

    private OnClickListener mListener;

    public ContactListAdapter(Context context) {
        this.mContext = context;
    }

    @Override
    public int getItemCount() {
        // mList belongs to BaseRecyclerViewAdapter; a null list counts as empty.
        return mList != null ? mList.size() : 0;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with a null parent, so the root's XML layout params are not resolved against
        // the RecyclerView.
        View convertView = View.inflate(mContext, R.layout.item_contact_list, null);
        ViewHolder holder = new ViewHolder(convertView);
        return holder;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        final ConversationListInfo info = mList.get(position);
        // EaseSmileUtils turns emoji codes in the last message into image spans;
        // BufferType.SPANNABLE keeps them.
        Spannable span = EaseSmileUtils.getSmiledText(mContext, info.getLastMessage());
        //设置内容
        ((ViewHolder)holder).mMessage.setText(span, TextView.BufferType.SPANNABLE);
        //设置标题
        ((ViewHolder)holder).mUserName.setText(info.getUid());
        //设置时间
        try {
            // The time passes through String.valueOf and Long.parseLong before formatting: a
            // conversation from today shows 'HH:mm', any other day 'MM月dd日'. If a ParseException
            // is thrown, the time text keeps whatever a recycled row showed last.
            if (TimeUtils.isToday(TimeUtils.longToString(Long.parseLong(String.valueOf(info.getTime())), "yyyy-MM-dd HH:mm:ss")))
                ((ViewHolder)holder).mLastTime.setText(MessageFormat.format("{0}", TimeUtils.longToString(Long.parseLong(String.valueOf(info.getTime())), "HH:mm")));
            else
                ((ViewHolder)holder).mLastTime.setText(MessageFormat.format("{0}", TimeUtils.longToString(Long.parseLong(String.valueOf(info.getTime())), "MM月dd日")));
        } catch (ParseException e) {
            e.printStackTrace();
        }

        //设置未读消息数
        if (info.getUnreadMessageCount() > 0) {
            ((ViewHolder)holder).mUnreadNum.setVisibility(View.VISIBLE);
            ((ViewHolder)holder).mUnreadNum.setText(info.getUnreadMessageCount() > 99 ? "99+" : String.valueOf(info.getUnreadMessageCount()));
        } else {
            ((ViewHolder)holder).mUnreadNum.setVisibility(View.GONE);
        }

        //消息头像及昵称
        String avatar = SPUtils.getString(mContext, "avatar" + info.getUid(), null);
        EMGroup group;
        String username = null;
        int chatType = info.getChatType();
        // Type 1 uses the saved nickname, defaulting to the uid; type 2 prefers the group's name
        // when the SDK has the group. Any other type leaves username null, and that null later
        // replaces the uid shown as the title.
        switch (chatType) {
            case 1: //单聊
                username = SPUtils.getString(mContext, "nickname" + info.getUid(), info.getUid());
                break;
            case 2: //群组
                group = EMClient.getInstance().groupManager().getGroup(info.getUid());
                if (group != null) {
                    username = group.getGroupName();
                } else {
                    username = SPUtils.getString(mContext, "nickname" + info.getUid(), info.getUid());
                }
                break;
            default:
                break;
        }
        RequestOptions options = new RequestOptions();
        // Caches on disk with DiskCacheStrategy.ALL and requests a 350 by 350 centre-cropped
        // image.
        options.diskCacheStrategy(DiskCacheStrategy.ALL).centerCrop().override(350, 350);
        String u = null;
        // The avatar path prefix depends on the chat type: user uploads for type 1, group photos
        // for type 2.
        switch (chatType) {
            case 1: //单聊
                u = "http://www.appserver.example/Public/Home/Uploads/user/";
                break;
            case 2: //群组
                u = "http://www.appserver.example/Public/Home/Uploads/groupPhoto/";
                break;
        }

        // Loads with the application context, so the request is not tied to an Activity's
        // lifecycle.
        Glide.with(mContext.getApplicationContext()).load(TextUtils.isEmpty(avatar) ? R.mipmap.default_avatar : (u + avatar))
                .apply(options).into(((ViewHolder)holder).mUserAvatar);
        ((ViewHolder)holder).mUserName.setText(username);

        //删除
        ((ViewHolder)holder).mBtnDel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null){
                    // getAdapterPosition is read at click time, so it reflects removals made after
                    // binding; it can be RecyclerView.NO_POSITION while the layout is updating.
                    mListener.onDelete(info, holder.getAdapterPosition());
                }
            }
        });

        ((ViewHolder)holder).mItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null){
                    mListener.onItemClickListener(info, holder.getAdapterPosition());
                }
            }
        });

    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        RelativeLayout mItem;
        CircleImageView mUserAvatar;
        TextView mUnreadNum;
        TextView mUserName;
        TextView mMessage;
        TextView mLastTime;
        Button mBtnDel;

        /**
         * Looks up each row view by id once per holder; the casts must match the view types in
         * item_contact_list.
         */
        public ViewHolder(View convertView) {
            super(convertView);
            mItem = (RelativeLayout)convertView.findViewById(R.id.user_item);
            mUserAvatar = (CircleImageView) convertView.findViewById(R.id.civ_user_avatar);
            mUnreadNum = (TextView) convertView.findViewById(R.id.unread_count_point);
            mUserName = (TextView) convertView.findViewById(R.id.tv_user_nickname);
            mMessage = (TextView) convertView.findViewById(R.id.last_message_content);
            mLastTime = (TextView) convertView.findViewById(R.id.tv_last_time);
            mBtnDel = (Button) convertView.findViewById(R.id.btn_delete);
        }
    }
}
