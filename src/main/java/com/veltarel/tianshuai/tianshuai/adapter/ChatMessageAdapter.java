/*
 * Shows a chat conversation in a RecyclerView, with one row per message in the given list.
 * getItemViewType picks the send layout for messages whose uid equals the current user's uid, and
 * the receive layout for all other messages and for marked ones. onBindViewHolder fills the row by
 * message type, showing either text or an image. It then loads the sender's avatar from a file
 * name read through SPUtils under "avatar" plus the uid. Taps on the image or the avatar call the
 * OnItemClickListener, so setListener has to be called before the first tap.
 */
package com.veltarel.tianshuai.tianshuai.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.bingoogolapple.bgabanner.BGAOnNoDoubleClickListener;

import com.veltarel.tianshuai.tianshuai.R;
import com.veltarel.tianshuai.tianshuai.entity.ChatMessageBean;
import com.veltarel.tianshuai.tianshuai.entity.UserInfoBean;
import com.veltarel.tianshuai.tianshuai.util.SPUtils;
import com.veltarel.tianshuai.tianshuai.widget.CircleImageView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;

import java.util.List;

public class ChatMessageAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * View type ids that getItemViewType returns and onCreateViewHolder switches on.
     */
    private static final int MESSAGE_RECEIVE = 0;
    private static final int MESSAGE_SEND = 1;
    private static final int MESSAGE_GOOD = 2;

    /**
     * The list is held by reference, so the caller's later changes show once the adapter is
     * notified.
     */
    private List<ChatMessageBean> mList;
    private Context mContext;

    private OnItemClickListener mListener;

    public void setListener(OnItemClickListener listener) {
        mListener = listener;
    }

    public ChatMessageAdapter(List<ChatMessageBean> list, Context context) {
        this.mList = list;
        this.mContext = context;
    }

    /**
     * 告诉RecyclerView，在行号为position的位置，要显示的是哪一个布局
     * @param position
     * @return
     */
    @Override
    public int getItemViewType(int position) {
        ChatMessageBean chatMessage = mList.get(position);
        // A message starting with this marker gets MESSAGE_GOOD, which onCreateViewHolder shows
        // with the receive layout.
        if (!TextUtils.isEmpty(chatMessage.getMessage()) && chatMessage.getMessage().startsWith("#3A2B1C#"))
            return MESSAGE_GOOD;
        // Every message needs a non-null uid, because equals is called on it; for example, message
        // uid "12" with current uid "12" gives MESSAGE_SEND.
        return chatMessage.getUid().equals(UserInfoBean.getUid(mContext)) ? MESSAGE_SEND : MESSAGE_RECEIVE;
    }

    /**
     * 根据RecyclerView传过来的type来显示ViewHolder的类型
     * @param parent
     * @param viewType
     * @return
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ViewHolder holder = null;
        switch (viewType) {
            case MESSAGE_GOOD:
            case MESSAGE_RECEIVE:
                View viewReceive = LayoutInflater.from(mContext).inflate(R.layout.item_message_receive, parent, false);
                holder = new ViewHolder(viewReceive);
                break;
            case MESSAGE_SEND:
                View viewSend = LayoutInflater.from(mContext).inflate(R.layout.item_message_send, parent, false);
                holder = new ViewHolder(viewSend);
                break;
            default:
                break;
        }
        return holder;
    }

    /**
     * 绑定RecyclerView的布局，根据ViewHolder绑定数据或其他设置
     * @param holder
     * @param position
     */

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ViewHolder) {

            final ChatMessageBean bean = mList.get(position);

            // Only IMAGE shows the image view, while TXT, VOICE, VIDEO and LOCATION all show the
            // message string as text. Any other type matches no case and keeps whatever visibility
            // the recycled row had.
            switch (bean.getType()) {
                case "TXT":
                    ((ViewHolder) holder).message.setText(mList.get(position).getMessage());
                    ((ViewHolder) holder).message.setVisibility(View.VISIBLE);
                    ((ViewHolder) holder).img.setVisibility(View.GONE);
                    break;
                case "VOICE":
                    ((ViewHolder) holder).message.setText(mList.get(position).getMessage());
                    ((ViewHolder) holder).message.setVisibility(View.VISIBLE);
                    ((ViewHolder) holder).img.setVisibility(View.GONE);
                    break;
                case "IMAGE":
                    // For image messages the message string itself is the image source passed to
                    // Glide, cropped to 350 by 350; an empty string loads the default avatar.
                    final RequestOptions requestOptions =
                            new RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL)
                                    .centerCrop().override(350, 350);
                    Glide.with(mContext.getApplicationContext())
                            .load(TextUtils.isEmpty(bean.getMessage()) ?
                                    R.mipmap.default_avatar : bean.getMessage())
                            .apply(requestOptions).into(((ViewHolder) holder).img);
                    ((ViewHolder) holder).message.setVisibility(View.GONE);
                    ((ViewHolder) holder).img.setVisibility(View.VISIBLE);
                    break;
                case "VIDEO":
                    ((ViewHolder) holder).message.setText(mList.get(position).getMessage());
                    ((ViewHolder) holder).message.setVisibility(View.VISIBLE);
                    ((ViewHolder) holder).img.setVisibility(View.GONE);
                    break;
                case "LOCATION":
                    ((ViewHolder) holder).message.setText(mList.get(position).getMessage());
                    ((ViewHolder) holder).message.setVisibility(View.VISIBLE);
                    ((ViewHolder) holder).img.setVisibility(View.GONE);
                    break;
            }

            ((ViewHolder) holder).img.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Hands the listener the same message string that was loaded into the image
                    // above.
                    mListener.previewImage(bean.getMessage());
                }
            });

            // The avatar file name is read under the key "avatar" plus the uid, with the uid also
            // passed as the third argument; for example, uid 42 reads key "avatar42".
            String avatar = SPUtils.getString(mContext, "avatar" + bean.getUid(), bean.getUid());
            //头像
            RequestOptions requestOptions = new RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL).centerCrop()
                    .override(150, 150);
            // An empty name loads the default avatar; any other name is appended to the fixed
            // user-upload path and cropped to 150 by 150.
            Glide.with(mContext.getApplicationContext())
                    .load(TextUtils.isEmpty(avatar) ? R.mipmap.default_avatar : "http://media.example/Public/Home/Uploads/user/" + avatar)
                    .apply(requestOptions)
                    .into((((ViewHolder) holder).avatar));

            ((ViewHolder) holder).avatar.setOnClickListener(new BGAOnNoDoubleClickListener() {
                @Override
                public void onNoDoubleClick(View v) {
                    // Avatar taps go through BGAOnNoDoubleClickListener and pass the sender's uid
                    // to the listener.
                    mListener.userInfo(bean.getUid());
                }
            });
        }
    }

    /**
     * 根据数据源mList来显示元素的数量
     * @return
     */
    @Override
    public int getItemCount() {
        // A null list gives zero rows instead of throwing, and no footer row is added.
        return (mList != null && mList.size() > 0) ? mList.size() : 0;
    }

    /**
     * Looks up the three views once per holder; both row layouts must contain all three ids,
     * because binding uses each view without a null check.
     */
    class ViewHolder extends RecyclerView.ViewHolder {

        public CircleImageView avatar;
        public TextView message;
        public ImageView img;

        public ViewHolder(View view) {
            super(view);
            avatar = (CircleImageView) view.findViewById(R.id.avatar);
            message = (TextView) view.findViewById(R.id.message);
            img = (ImageView) view.findViewById(R.id.img_message);
        }
    }

    /**
     * Avatar taps receive the sender's uid, and image taps receive the message string.
     */
    public interface OnItemClickListener {
        void userInfo(String uid);
        void previewImage(String url);
    }
}
