/*
 * Shows the conversations that match a contact search, one item_search_contact row for each
 * ConversationListInfo in the base adapter's list. onCreateViewHolder inflates a row, and
 * ViewHolder finds its six views once. onBindViewHolder then fills the row: the last message, a
 * time label, an unread badge, and an avatar and nickname read from SPUtils under keys built from
 * the uid. A tap on the row hands the uid to the OnItemClickListener given through setListener.
 */
package com.veltarel.tianshuai.tianshuai.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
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

import java.text.MessageFormat;
import java.text.ParseException;

public class SearchContactListAdapter extends BaseRecyclerViewAdapter<ConversationListInfo> {

    private Context mContext;
    /**
     * Callback for row taps. onClick calls it directly, so setListener must run before a row can
     * be tapped.
     */
    private OnItemClickListener mListener;

    public void setListener(OnItemClickListener listener) {
        mListener = listener;
    }

    public SearchContactListAdapter(Context context) {
        this.mContext = context;
    }

    @Override
    public int getItemCount() {
        // mList belongs to the base class, and a null list counts as zero rows.
        return mList != null ? mList.size() : 0;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View convertView = View.inflate(mContext, R.layout.item_search_contact, null);
        ViewHolder viewHolder = new ViewHolder(convertView);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // info is final so this row's click handler keeps this entry. Each bind replaces the
        // handler on a recycled row.
        final ConversationListInfo info = mList.get(position);
        ((ViewHolder) holder).mMessage.setText(info.getLastMessage());
        ((ViewHolder) holder).mUserName.setText(info.getUid());
        ((ViewHolder) holder).mItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mListener.onItemClickListener(info.getUid());
            }
        });

        try {
            // The time is turned into a full timestamp string only so TimeUtils.isToday can test
            // it. A ParseException from that test is caught below.
            boolean today = TimeUtils.isToday(TimeUtils.longToString(Long.parseLong(String.valueOf(info.getTime())), "yyyy-MM-dd HH:mm:ss"));
            // Today's messages show the clock time as HH:mm, and older ones show month and day in
            // the MM月dd日 pattern.
            if (today){
                ((ViewHolder) holder).mLastTime.setText(MessageFormat.format("{0}",
                        TimeUtils.longToString(Long.parseLong(String.valueOf(info.getTime())), "HH:mm")));
            } else {
                ((ViewHolder) holder).mLastTime.setText(MessageFormat.format("{0}",
                        TimeUtils.longToString(Long.parseLong(String.valueOf(info.getTime())), "MM月dd日")));
            }
        } catch (ParseException e){
            // On a ParseException the time label is not set for this bind, and binding carries on
            // with the badge and avatar.
            e.printStackTrace();
        }


        // Badge rule: a count of 0 or less hides the badge, 1 to 99 shows the number, and above 99
        // shows 99+. For example, 150 becomes 99+ and 7 stays 7.
        if (info.getUnreadMessageCount() > 0) {
            ((ViewHolder) holder).mUnreadNum.setVisibility(View.VISIBLE);
            ((ViewHolder) holder).mUnreadNum.setText(info.getUnreadMessageCount() > 99 ? "99+" : String.valueOf(info.getUnreadMessageCount()));
        } else {
            ((ViewHolder) holder).mUnreadNum.setVisibility(View.GONE);
        }

        //获取头像和昵称
        String avatar = SPUtils.getString(mContext, "avatar" + info.getUid(), null);
        // The nickname falls back to the uid when none is stored, and it replaces the uid written
        // into mUserName earlier in this method. The avatar has no fallback and may be null.
        String nickname = SPUtils.getString(mContext, "nickname" + info.getUid(), info.getUid());

        // Avatars are cached on disk in every form, center-cropped and decoded at 350 by 350
        // pixels.
        RequestOptions requestOptions = new RequestOptions()
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .centerCrop()
                .override(350, 350);
        // A null or empty avatar name loads the bundled default_avatar; otherwise the name is
        // appended to the server upload path. The application context ties the request to the
        // application's lifecycle, not the screen's.
        Glide.with(mContext.getApplicationContext()).load(TextUtils.isEmpty(avatar) ? R.mipmap.default_avatar : "http://www.appserver.example/Public/Home/Uploads/user/" + avatar)
                .apply(requestOptions)
                .into(((ViewHolder) holder).mUserAvatar);

        ((ViewHolder) holder).mUserName.setText(nickname);
    }

    /**
     * Returns the entry straight from mList, so a position out of range throws as List.get does.
     */
    public ConversationListInfo getListinfo(int position) {
        return mList.get(position);
    }

    /**
     * Holds the row views found once for each inflated row, so a bind does not search the layout
     * again.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        public RelativeLayout mItem;
        public CircleImageView mUserAvatar;
        public TextView mUnreadNum;
        public TextView mUserName;
        public TextView mMessage;
        public TextView mLastTime;

        public ViewHolder(View convertView) {
            super(convertView);
            mItem = (RelativeLayout) convertView.findViewById(R.id.user_item);
            mUserAvatar = (CircleImageView) convertView.findViewById(R.id.civ_user_avatar);
            mUnreadNum = (TextView) convertView.findViewById(R.id.unread_count_point);
            mUserName = (TextView) convertView.findViewById(R.id.tv_user_nickname);
            mMessage = (TextView) convertView.findViewById(R.id.last_message_content);
            mLastTime = (TextView) convertView.findViewById(R.id.tv_last_time);
        }
    }

    /* 点击回调接口*/
    public interface OnItemClickListener {
        /**
         * Receives the uid of the tapped conversation.
         */
        void onItemClickListener(String uid);

    }
}
