// Stand-in for EaseUI's message list: the messages of one conversation, oldest first. A row shows
// the sender's avatar and name (the message attributes "avatar"/"nickname") and the text; a text
// starting with "[#Notice]" is shown centred as a system notice. My own rows sit on the right.
package com.hyphenate.easeui.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMTextMessageBody;
import com.hyphenate.easeui.R;
import com.hyphenate.easeui.model.EaseSingleChatUserInfo;
import com.hyphenate.easeui.utils.EaseSPUtils;
import com.hyphenate.easeui.utils.EaseSmileUtils;

import java.util.ArrayList;
import java.util.List;

public class EaseChatMessageList extends FrameLayout {
    private static final String NOTICE_PREFIX = "[#Notice]";
    private static final String AVATAR_URL = "http://www.host.example/Public/Home/Uploads/user/";

    public interface MessageListItemClickListener {
        void onUserAvatarClick(String username);

        void onUserAvatarLongClick(String username);

        void onResendClick(EMMessage message);

        void onBubbleLongClick(EMMessage message);

        boolean onBubbleClick(EMMessage message);
    }

    private final ListView listView;
    private final MessageAdapter adapter = new MessageAdapter();
    private final List<EMMessage> messages = new ArrayList<>();
    private String conversationId;
    private MessageListItemClickListener itemClickListener;

    public EaseChatMessageList(Context context, AttributeSet attrs) {
        super(context, attrs);
        // This stub uses a bare ListView, while EaseUI's list also wraps it in a pull-to-refresh
        // layout for loading older messages.
        listView = new ListView(context);
        listView.setDivider(null);
        listView.setTranscriptMode(AbsListView.TRANSCRIPT_MODE_ALWAYS_SCROLL);
        listView.setAdapter(adapter);
        addView(listView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /**
     * 显示该会话（用户 id 或群 id）的消息
     */
    public void init(String conversationId) {
        // This stub takes one id only, while EaseUI's init also takes the chat type and a custom
        // row provider.
        this.conversationId = conversationId;
        refresh();
    }

    /**
     * 重新读取会话中的消息，须在主线程调用
     */
    public void refresh() {
        messages.clear();
        EMConversation conversation = EMClient.getInstance().chatManager().getConversation(conversationId);
        if (conversation != null) {
            messages.addAll(conversation.getAllMessages());
        }
        adapter.notifyDataSetChanged();
    }

    public void setItemClickListener(MessageListItemClickListener listener) {
        this.itemClickListener = listener;
    }

    private class MessageAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return messages.size();
        }

        @Override
        public EMMessage getItem(int position) {
            return messages.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                convertView = inflate(getContext(), R.layout.ease_row_message, null);
            }
            final EMMessage message = getItem(position);
            TextView notice = (TextView) convertView.findViewById(R.id.ease_row_notice);
            View row = convertView.findViewById(R.id.ease_row_content);
            // 本地聊天只有文本消息
            String text = ((EMTextMessageBody) message.getBody()).getMessage();
            if (text.startsWith(NOTICE_PREFIX)) {
                notice.setVisibility(VISIBLE);
                row.setVisibility(GONE);
                notice.setText(EaseSmileUtils.getSmiledText(getContext(), text.substring(NOTICE_PREFIX.length())));
                return convertView;
            }
            notice.setVisibility(GONE);
            row.setVisibility(VISIBLE);
            // 自己的消息靠右，头像在右侧
            boolean mine = message.getFrom().equals(EMClient.getInstance().getCurrentUser());
            ((LinearLayout) convertView.findViewById(R.id.ease_row_column)).setGravity(mine ? Gravity.END : Gravity.START);
            ImageView leftAvatar = (ImageView) convertView.findViewById(R.id.ease_row_avatar_left);
            ImageView rightAvatar = (ImageView) convertView.findViewById(R.id.ease_row_avatar_right);
            leftAvatar.setVisibility(mine ? GONE : VISIBLE);
            rightAvatar.setVisibility(mine ? VISIBLE : GONE);
            ImageView avatarView = mine ? rightAvatar : leftAvatar;
            String avatar = message.getStringAttribute("avatar",
                    mine ? EaseSPUtils.getString(getContext(), "photo", null) : EaseSingleChatUserInfo.getAvatar());
            if (TextUtils.isEmpty(avatar)) {
                avatarView.setImageResource(R.drawable.ease_default_avatar);
            } else {
                // 头像可能是完整地址，也可能只是文件名
                Glide.with(getContext()).load(avatar.startsWith("http") ? avatar : AVATAR_URL + avatar)
                        .apply(RequestOptions.placeholderOf(R.drawable.ease_default_avatar).circleCrop())
                        .into(avatarView);
            }
            ((TextView) convertView.findViewById(R.id.ease_row_name))
                    .setText(message.getStringAttribute("nickname", message.getFrom()));
            TextView bubble = (TextView) convertView.findViewById(R.id.ease_row_text);
            bubble.setText(EaseSmileUtils.getSmiledText(getContext(), text));

            // onResendClick is never called in this stub, which shows no send status or resend
            // icon, unlike EaseUI's rows.
            avatarView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (itemClickListener != null) {
                        itemClickListener.onUserAvatarClick(message.getFrom());
                    }
                }
            });
            avatarView.setOnLongClickListener(new OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    if (itemClickListener != null) {
                        itemClickListener.onUserAvatarLongClick(message.getFrom());
                    }
                    return true;
                }
            });
            bubble.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (itemClickListener != null) {
                        // The boolean result is ignored here, while in EaseUI false lets the row's
                        // own bubble handling run.
                        itemClickListener.onBubbleClick(message);
                    }
                }
            });
            bubble.setOnLongClickListener(new OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    if (itemClickListener != null) {
                        itemClickListener.onBubbleLongClick(message);
                    }
                    return true;
                }
            });
            return convertView;
        }
    }
}
