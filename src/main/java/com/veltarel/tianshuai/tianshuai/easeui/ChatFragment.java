/*
 * Customises the EaseUI chat screen. Avatar taps, and the title bar's right button in single
 * chats, open a person's data card, while in group chats the right button opens group details. A
 * long press on a text bubble offers copying it to the clipboard. When the group is not cached
 * locally, it is fetched from the server on a background thread before opening. The chat screen
 * finishes when the details screen returns the TO_GROUP_DETAILS result, and setUpView adds an
 * extra emoji group to the input menu.
 */
package com.veltarel.tianshuai.tianshuai.easeui;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.Toast;

import com.veltarel.tianshuai.tianshuai.R;
import com.veltarel.tianshuai.tianshuai.app.AppConst;
import com.veltarel.tianshuai.tianshuai.easeui.domain.EmojiconExampleGroupData;
import com.veltarel.tianshuai.tianshuai.message.ui.GroupDetailsActivity;
import com.veltarel.tianshuai.tianshuai.mine.ui.PersonalDataCardActivity;
import com.veltarel.tianshuai.tianshuai.widget.ActionSheet;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMGroup;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMTextMessageBody;
import com.hyphenate.easeui.ui.EaseChatFragment;
import com.hyphenate.easeui.widget.EaseAlertDialog;
import com.hyphenate.easeui.widget.EaseChatMessageList;
import com.hyphenate.easeui.widget.emojicon.EaseEmojiconMenu;
import com.hyphenate.exceptions.HyphenateException;

public class ChatFragment extends EaseChatFragment {
    /**
     * Set to the current activity on each text long press, then used by the sheet's copy handler
     * to reach the clipboard service.
     */
    private FragmentActivity mContext;

    @Override
    protected void setListItemClickListener() {
        messageList.setItemClickListener(new EaseChatMessageList.MessageListItemClickListener() {
            @Override
            public void onUserAvatarClick(String username) {
                // The clicked username is passed as the uid extra, the same key the title bar uses
                // for the single-chat peer.
                Intent intent = new Intent(getActivity(), PersonalDataCardActivity.class);
                intent.putExtra("uid", username);
                startActivity(intent);
            }

            @Override
            public void onUserAvatarLongClick(String username) {
                if (chatFragmentHelper != null) {
                    chatFragmentHelper.onAvatarLongClick(username);
                }
            }

            @Override
            public void onResendClick(final EMMessage message) {
                new EaseAlertDialog(getActivity(), R.string.resend, R.string.confirm_resend, null,
                        new EaseAlertDialog.AlertDialogUser() {
                            @Override
                            public void onResult(boolean confirmed, Bundle bundle) {
                                // Cancelling the dialog leaves the failed message unsent.
                                if (!confirmed) {
                                    return;
                                }
                                resendMessage(message);
                            }
                        }, true).show();
            }

            @Override
            public void onBubbleLongClick(final EMMessage message) {
                // Stored before the type check, so the inherited field holds the last long-pressed
                // message of any type.
                contextMenuMessage = message;
                // 长按文本消息显示弹出按钮
                if (message.getType() == EMMessage.Type.TXT) {
                    mContext = getActivity();
                    ActionSheet sheet = new ActionSheet(mContext);
                    sheet.builder().setCancelable(true).setCanceledOnTouchOutside(true).
                            addSheetItem("复制", ActionSheet.SheetItemColor.Blue, new ActionSheet.OnSheetItemClickListener() {
                                @Override
                                public void onClick(int which) {
                                    // The handler treats which == 1 as the copy item, the only
                                    // item added. Any other value does nothing.
                                    switch (which) {
                                        case 1://复制
                                            ClipboardManager cm = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
                                            // Assumes a TXT message carries an EMTextMessageBody,
                                            // and the type check above guards the cast.
                                            ClipData mClipData = ClipData.newPlainText("content", ((EMTextMessageBody) message.getBody()).getMessage());// 将文本内容放到系统剪贴板里。
                                            cm.setPrimaryClip(mClipData);
                                            break;
                                    }
                                }
                            }).show();
                }
            }

            @Override
            public boolean onBubbleClick(EMMessage message) {
                // Without a helper, the click is reported as not handled (false).
                if (chatFragmentHelper != null) {
                    return chatFragmentHelper.onMessageBubbleClick(message);
                }
                return false;
            }
        });
    }

    @Override
    protected void initTitleBarClickListener() {
        // The left button goes through onBackPressed rather than finishing the activity directly.
        titleBar.setLeftLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        titleBar.setRightLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 1 为单聊
                if (chatType == 1) {
                    // In single chats toChatUsername is the peer's id, passed on as uid.
                    Intent intent = new Intent(getActivity(), PersonalDataCardActivity.class);
                    intent.putExtra("uid", toChatUsername);
                    startActivity(intent);
                } else {
                    toGroupDetails();
                }
            }
        });
    }

    /**
     * 进入群详情
     */
    @Override
    protected void toGroupDetails() {
        // Uses the locally cached group when present, and only a miss leads to the server fetch.
        EMGroup group = EMClient.getInstance().groupManager().getGroup(toChatUsername);
        if (group == null) {
            // The server fetch runs on a new thread, so the click handler does not wait on it.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        EMGroup group = EMClient.getInstance().groupManager().getGroupFromServer(toChatUsername);
                        if (getActivity() == null) {
                            // The user left the chat during the fetch: there is no screen to open
                            // the details or show the toast from.
                            return;
                        }
                        if (group != null) {
                            Intent intent = new Intent(getActivity(), GroupDetailsActivity.class);
                            intent.putExtra("groupId", toChatUsername);
                            startActivityForResult(intent, AppConst.TO_GROUP_DETAILS);
                        } else {
                            // The toast is posted back to the UI thread, since this code runs on
                            // the worker thread.
                            getActivity().runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    Toast.makeText(getActivity(), "此群已不存在", Toast.LENGTH_SHORT).show();
                                }
                            });
                        }

                    } catch (HyphenateException e) {
                        // A failed fetch is only logged: nothing opens and no toast is shown.
                        e.printStackTrace();
                    }
                }
            }).start();
        } else {
            Intent intent = new Intent(getActivity(), GroupDetailsActivity.class);
            intent.putExtra("groupId", toChatUsername);
            startActivityForResult(intent, AppConst.TO_GROUP_DETAILS);
        }
    }

    /**
     * 退出或解散群聊后关闭聊天界面
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both the request code and the result code must equal TO_GROUP_DETAILS, and any other
        // result leaves the chat open.
        if (requestCode == AppConst.TO_GROUP_DETAILS && resultCode == AppConst.TO_GROUP_DETAILS) {
            // Finishes the hosting activity, not only the fragment.
            getActivity().finish();
        }
    }

    @Override
    protected void setUpView() {
        super.setUpView();
        //表情集
        EaseEmojiconMenu emojiconMenu = (EaseEmojiconMenu) inputMenu.getEmojiconMenu();
        emojiconMenu.addEmojiconGroup(EmojiconExampleGroupData.getData());

    }
}
