/*
 * Background service that listens to the chat SDK for friend invitations and incoming messages,
 * turns each into a system notification and refreshes the unread markers in the message screens.
 * Listeners are registered in onCreate and removed in onDestroy, so callbacks arrive only while
 * the service is alive. Both kinds of notification use id 100, so a newer one replaces whatever is
 * showing. Tapping a friend-request notification opens the new-friend list, and tapping a message
 * notification opens the chat for the message's sender or group.
 */
package com.veltarel.tianshuai.tianshuai.service;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.IBinder;
import android.support.v4.app.NotificationCompat;

import com.veltarel.tianshuai.tianshuai.R;
import com.veltarel.tianshuai.tianshuai.activity.MainActivity;
import com.veltarel.tianshuai.tianshuai.easeui.EaseChatActivity;
import com.veltarel.tianshuai.tianshuai.entity.UserInfoBean;
import com.veltarel.tianshuai.tianshuai.message.ui.MessageFragment;
import com.veltarel.tianshuai.tianshuai.message.ui.NewFriendMessageActivity;
import com.veltarel.tianshuai.tianshuai.util.LogUtils;
import com.veltarel.tianshuai.tianshuai.util.SPUtils;
import com.hyphenate.EMContactListener;
import com.hyphenate.EMMessageListener;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMTextMessageBody;
import com.hyphenate.easeui.utils.EaseSmileUtils;

import java.io.InputStream;
import java.util.List;

public class EasemobService extends Service implements EMContactListener, EMMessageListener {

    private static final String TAG = "EasemobService";

    /**
     * Running count of friend invitations. It is static, so every instance of the service shares
     * it, and it starts again at 0 only in a new process.
     */
    public static int newFriendNum = 0;
    /**
     * Overwritten with the latest sender on each call to the message overload of getDefaultIntent.
     */
    private String mUserName;//消息发送者用户名

    @Override
    public IBinder onBind(Intent intent) {
        // The service is only started, never bound, so any bind attempt throws.
        throw new UnsupportedOperationException("Not yet implemented");
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Both registrations are undone in onDestroy, so the SDK stops calling into the service
        // once it is destroyed.
        EMClient.getInstance().contactManager().setContactListener(this);
        LogUtils.i("onMessageReceived: =================== 开启联系人监听 ==================", TAG);
        EMClient.getInstance().chatManager().addMessageListener(this);// 注册消息监听
        LogUtils.i("onMessageReceived: =================== 开启联系人监听 ==================", TAG);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EMClient.getInstance().contactManager().removeContactListener(this);
        EMClient.getInstance().chatManager().removeMessageListener(this);
    }

    @Override
    public void onContactInvited(final String username, final String reason) {//收到好友邀请

        createContactNotificationMessage(username, reason);

        //存储新好友请求条数，供小红点使用
        newFriendNum ++;
        // Persists the in-memory total after each invitation, before the red dot is refreshed. For
        // example, three invitations in one process store 3.
        SPUtils.put(getApplicationContext(), "newFriendCount", newFriendNum);

        //更新小红点
        MessageFragment.updateNewFriendPoint();
        LogUtils.i("=========================== 收到好友请求 ==============================", TAG);
    }

    @Override
    public void onFriendRequestAccepted(String username) {

    }

    @Override
    public void onFriendRequestDeclined(String username) {

    }

    @Override
    public void onContactDeleted(final String username) {//被删除时回调此方法

    }

    @Override
    public void onContactAdded(String username) {//增加了联系人时回调此方法

    }


    /**
     * 创建好友请求通知消息
     * @param username
     * @param reason
     */
    private void createContactNotificationMessage(String username, String reason) {

        // 获取通知服务
        NotificationManager notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(
                this);
        // 设置通知提示方式为系统默认的提示方式，例如默认提示音，默认振动，默认呼吸灯等
        mBuilder.setDefaults(-1);
        // The large icon is decoded from the raw logo resource each time a notification is built,
        // and the same resource is also used as the small icon. The -1 passed to setDefaults above
        // is the all-defaults value, which turns on the default sound, vibration and lights.
        Resources r = getResources();
        InputStream inputStream = r.openRawResource(R.raw.logo);
        BitmapDrawable bmpDraw = new BitmapDrawable(inputStream);
        Bitmap bmp = bmpDraw.getBitmap();

        // 设置通知点击后自动消失
        mBuilder.setAutoCancel(true);
        mBuilder.setLargeIcon(bmp);
        // 设置通知的小icon
        mBuilder.setSmallIcon(R.raw.logo);
        // The invitation reason becomes the body text and the inviter's name becomes the ticker.
        mBuilder.setContentText(reason);
        mBuilder.setContentTitle("收到一条好友请求").setTicker(username);
        mBuilder.setContentIntent(getDefaultIntent(Notification.FLAG_AUTO_CANCEL));
        // 创建并发送通知
        notificationManager.notify(100,
                mBuilder.build());
    }

    /**
     * Builds a PendingIntent that opens the new-friend list with request code 1, using the flags
     * the caller passes.
     */
    public PendingIntent getDefaultIntent(int flags){
        Intent intent=new Intent(getApplicationContext(), NewFriendMessageActivity.class);
        PendingIntent pendingIntent= PendingIntent.getActivity(this, 1, intent, flags);
        return pendingIntent;
    }

    /**
     * Builds the chat-opening PendingIntent. For a single chat, userId is the sender, chatType is
     * 1 and the title comes from the stored key "nickname"+sender, falling back to the sender id.
     * For a group chat, userId is the group id from getTo, chatType is 2 and the title comes from
     * "nickname"+groupId. Both cases pass the sender's avatar, and other chat types get no extras.
     * Because the request code and target stay the same, FLAG_UPDATE_CURRENT replaces the extras
     * of an earlier pending intent with this message's extras.
     */
    public PendingIntent getDefaultIntent(int flags, EMMessage message){

        Intent intent = new Intent(getApplicationContext(), EaseChatActivity.class);
        mUserName = message.getFrom();
        if (message.getChatType() == EMMessage.ChatType.Chat){
            intent.putExtra("userId", mUserName);// 设置用户账号
            intent.putExtra("chatType", 1);//设置聊天类型
            intent.putExtra("userNickname",
                    SPUtils.getString(getApplicationContext() ,"nickname"+mUserName , mUserName));//设置用户昵称
            intent.putExtra("toAvatar", UserInfoBean.getOtherAvatar(getApplicationContext(), mUserName));//设置发送者头像

        }else if (message.getChatType() == EMMessage.ChatType.GroupChat){
            intent.putExtra("userId", message.getTo());// 设置群账号
            intent.putExtra("chatType", 2);//设置聊天类型
            intent.putExtra("userNickname",
                    SPUtils.getString(getApplicationContext() ,"nickname"+message.getTo() , message.getTo()));//设置群名
            intent.putExtra("toAvatar", UserInfoBean.getOtherAvatar(getApplicationContext(), mUserName));//设置发送者头像

        }

        PendingIntent pendingIntent= PendingIntent.getActivity(this, 1, intent, flags);
        return pendingIntent;
    }

    @Override
    public void onMessageReceived(List<EMMessage> messages) {//收到新消息
        // Only the last message of a batch is notified. For example, three messages arriving
        // together give one notification, for the third message.
        createNewMessageNotification(messages.get(messages.size() - 1));

        // 刷新界面
        MessageFragment.updateChatList();
        // After notifying, the chat list and the main screen's unread dot are both refreshed.
        MainActivity.updatePointUI();
        LogUtils.i("=========================== 收到新消息 ==============================", TAG);
    }

    /**
     * 创建新消息通知，内容按消息类型显示
     */
    private void createNewMessageNotification(EMMessage message) {

        // 获取通知服务
        NotificationManager notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(
                this);
        // 设置通知提示方式为系统默认的提示方式，例如默认提示音，默认振动，默认呼吸灯等
        mBuilder.setDefaults(-1);
        Resources r = getResources();
        InputStream inputStream = r.openRawResource(R.raw.logo);
        BitmapDrawable bmpDraw = new BitmapDrawable(inputStream);
        Bitmap bmp = bmpDraw.getBitmap();

        // 设置通知点击后自动消失
        mBuilder.setAutoCancel(true);
        mBuilder.setLargeIcon(bmp);
        // 设置通知的小icon
        mBuilder.setSmallIcon(R.raw.logo);

        // The body text depends on the message type. Text shows its content, the other listed
        // types show a bracketed label, and a type not listed leaves the body text unset.
        switch (message.getType()){

            case TXT:
                String content = ((EMTextMessageBody)message.getBody()).getMessage();
                // For text that begins with the "[#Notice]" marker, every occurrence of the marker
                // is stripped. For example, "[#Notice]Meeting moved" is shown as "Meeting moved".
                if (!content.startsWith("[#Notice]")) {
                    EaseSmileUtils.getSmiledText(getApplicationContext(), content);
                    mBuilder.setContentText(content);
                } else {
                    // 去掉特殊标志字符，不显示这些字符
                    String replace = content.replace("[#Notice]", "");
                    mBuilder.setContentText(replace);
                }
                break;
            case IMAGE:
                mBuilder.setContentText("[图片]");
                break;
            case VIDEO:
                mBuilder.setContentText("[视频]");
                break;
            case LOCATION:
                mBuilder.setContentText("[地点]");
                break;
            case VOICE:
                mBuilder.setContentText("[语音]");
                break;
            case FILE:
                mBuilder.setContentText("[文件]");
                break;
        }

        mBuilder.setContentTitle("收到一条新消息").setTicker("收到一条新消息");
        // With FLAG_UPDATE_CURRENT, tapping the notification opens the chat of the most recent
        // message.
        mBuilder.setContentIntent(getDefaultIntent(PendingIntent.FLAG_UPDATE_CURRENT, message));
        // 创建并发送通知
        notificationManager.notify(100,
                mBuilder.build());
    }


    @Override
    public void onCmdMessageReceived(List<EMMessage> messages) {//收到透传消息

    }

    @Override
    public void onMessageRead(List<EMMessage> messages) {//收到已读回执

    }

    @Override
    public void onMessageDelivered(List<EMMessage> messages) {//收到已送达回执

    }

    @Override
    public void onMessageRecalled(List<EMMessage> list) {

    }

    @Override
    public void onMessageChanged(EMMessage emMessage, Object change) {

    }
}
