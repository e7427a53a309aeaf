// Stand-in for EaseUI's chat fragment: a title bar, the message list of one chat or group and the
// input menu, over the local chat of EMClient. Arguments: chatType (1 single, 2 group), userId,
// userNickname (the title; for a group its name), userAvatar (the peer's avatar, URL or file name).
// Sent text carries my avatar and name (preferences "photo"/"name") as message attributes.
package com.hyphenate.easeui.ui;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.hyphenate.EMCallBack;
import com.hyphenate.EMMessageListener;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeui.R;
import com.hyphenate.easeui.model.EaseSingleChatUserInfo;
import com.hyphenate.easeui.utils.EaseSPUtils;
import com.hyphenate.easeui.widget.EaseChatInputMenu;
import com.hyphenate.easeui.widget.EaseChatMessageList;
import com.hyphenate.easeui.widget.EaseTitleBar;

import java.util.List;

public class EaseChatFragment extends Fragment {
    private static final int CHATTYPE_GROUP = 2;

    public interface EaseChatFragmentHelper {
        void onAvatarLongClick(String username);

        boolean onMessageBubbleClick(EMMessage message);
    }

    protected int chatType;
    protected String toChatUsername;
    protected EaseChatMessageList messageList;
    protected EaseChatInputMenu inputMenu;
    protected EaseTitleBar titleBar;
    protected EMMessage contextMenuMessage;
    protected EaseChatFragmentHelper chatFragmentHelper;
    private String toChatNickname;
    private String toChatAvatar;

    private final EMMessageListener messageListener = new EMMessageListener() {
        @Override
        public void onMessageReceived(List<EMMessage> messages) {
            // Any received message refreshes the list, and messages that arrive while the chat is
            // open stay unread until the next onResume; EaseUI's fragment refreshes only for
            // messages of this chat and marks them read.
            refreshOnUiThread();
        }

        @Override
        public void onCmdMessageReceived(List<EMMessage> messages) {
        }

        @Override
        public void onMessageRead(List<EMMessage> messages) {
        }

        @Override
        public void onMessageDelivered(List<EMMessage> messages) {
            refreshOnUiThread();
        }

        @Override
        public void onMessageRecalled(List<EMMessage> messages) {
        }

        @Override
        public void onMessageChanged(EMMessage message, Object change) {
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.ease_fragment_chat, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Bundle args = getArguments();
        chatType = args.getInt("chatType", 1);
        toChatUsername = args.getString("userId");
        toChatNickname = args.getString("userNickname");
        toChatAvatar = args.getString("userAvatar");
        titleBar = (EaseTitleBar) view.findViewById(R.id.ease_title_bar);
        messageList = (EaseChatMessageList) view.findViewById(R.id.ease_message_list);
        inputMenu = (EaseChatInputMenu) view.findViewById(R.id.ease_input_menu);
        setUpView();
    }

    protected void setUpView() {
        titleBar.setTitle(TextUtils.isEmpty(toChatNickname) ? toChatUsername : toChatNickname);
        if (chatType != CHATTYPE_GROUP) {
            EaseSingleChatUserInfo.setAvatar(toChatAvatar);
        }
        messageList.init(toChatUsername);
        setListItemClickListener();
        initTitleBarClickListener();
        inputMenu.setChatInputMenuListener(new EaseChatInputMenu.ChatInputMenuListener() {
            @Override
            public void onSendMessage(String content) {
                sendTextMessage(content);
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        EMClient.getInstance().chatManager().addMessageListener(messageListener);
        EMConversation conversation = EMClient.getInstance().chatManager().getConversation(toChatUsername);
        if (conversation != null) {
            conversation.markAllMessagesAsRead();
        }
        messageList.refresh();
    }

    @Override
    public void onPause() {
        super.onPause();
        EMClient.getInstance().chatManager().removeMessageListener(messageListener);
    }

    /**
     * 设置消息列表的点击事件，默认不处理
     */
    protected void setListItemClickListener() {
    }

    /**
     * 标题栏点击事件，默认左侧按钮返回
     */
    protected void initTitleBarClickListener() {
        // Only the left button is wired here; EaseUI's fragment also uses the right button, which
        // opens group details in a group or clears the history of a single chat.
        titleBar.setLeftLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    /**
     * 进入群详情，默认不处理
     */
    protected void toGroupDetails() {
    }

    protected void resendMessage(EMMessage message) {
        sendMessage(message);
    }

    public void onBackPressed() {
        getActivity().finish();
    }

    private void sendTextMessage(String content) {
        EMMessage message = EMMessage.createTxtSendMessage(content, toChatUsername);
        if (chatType == CHATTYPE_GROUP) {
            message.setChatType(EMMessage.ChatType.GroupChat);
        }
        message.setAttribute("avatar", EaseSPUtils.getString(getActivity(), "photo", "1.jpg"));
        message.setAttribute("nickname", EaseSPUtils.getString(getActivity(), "name", "..."));
        sendMessage(message);
    }

    private void sendMessage(EMMessage message) {
        message.setMessageStatusCallback(new EMCallBack() {
            @Override
            public void onSuccess() {
            }

            @Override
            public void onError(int code, String error) {
                Toast.makeText(getActivity(), "消息发送失败", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onProgress(int progress, String status) {
            }
        });
        // 发送成功后由消息监听刷新列表
        EMClient.getInstance().chatManager().sendMessage(message);
    }

    private void refreshOnUiThread() {
        messageList.post(new Runnable() {
            @Override
            public void run() {
                messageList.refresh();
            }
        });
    }
}
