/*
 * Hosts ChatFragment for one conversation. It reads the peer id, avatar, chat type and nickname
 * from the launching intent, packs them into the fragment's arguments and places the fragment in
 * R.id.container. A new intent to the running activity repeats this with a fresh fragment that
 * replaces the old one. Back presses close an open image preview first; otherwise they go to the
 * fragment, opening MainActivity beforehand when this is the only activity left.
 */
package com.veltarel.tianshuai.tianshuai.easeui;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;

import com.veltarel.tianshuai.tianshuai.R;
import com.veltarel.tianshuai.tianshuai.activity.MainActivity;
import com.veltarel.tianshuai.tianshuai.base.BaseActivity;
import com.veltarel.tianshuai.tianshuai.easeui.runtimepermissions.PermissionsManager;
import com.veltarel.tianshuai.tianshuai.util.SPUtils;
import com.hyphenate.easeui.widget.chatrow.EaseChatRowImage;
import com.hyphenate.util.EasyUtils;

public class EaseChatActivity extends BaseActivity {

    /**
     * Static handle to the live instance, set in init and set back to null in onDestroy.
     */
    public static EaseChatActivity activityInstance;
    private ChatFragment chatFragment;
    String toChatUsername;//聊天对象的id
    String toChatAvatar;//聊天对象头像
    String toChatNickName;//聊天对象昵称
    int chatType;//会话类型，1-个人，2-群聊

    @Override
    protected int getLayoutId() {
        return R.layout.activity_ease_chat;
    }

    @Override
    protected void init() {
        activityInstance = this;

        toChatUsername = getIntent().getStringExtra("userId");
        toChatAvatar = getIntent().getStringExtra("toAvatar");
        // A missing chatType extra defaults to 1, the single-chat case.
        chatType = getIntent().getIntExtra("chatType", 1);
        if (chatType == 1) {
            /*
            个人聊天获取备注名
             */
            toChatNickName = SPUtils.getString(this, "nickname" + toChatUsername, getIntent().getStringExtra("userNickname"));
        } else if (chatType == 2) {
            toChatNickName = getIntent().getStringExtra("userNickname");//群昵称
        }

        chatFragment = new ChatFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("chatType", chatType);
        bundle.putString("userId", toChatUsername);
        bundle.putString("userNickname", toChatNickName);
        bundle.putString("userAvatar", toChatAvatar);
        chatFragment.setArguments(bundle);
        // init adds the fragment while onNewIntent replaces it, so only one ChatFragment sits in
        // the container.
        getSupportFragmentManager().beginTransaction().add(R.id.container, chatFragment).commit();

    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        activityInstance = null;
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes the getIntent calls below read the new extras instead of the launch
        // ones.
        setIntent(intent);

        toChatUsername = getIntent().getStringExtra("userId");
        toChatAvatar = getIntent().getStringExtra("toAvatar");
        chatType = getIntent().getIntExtra("chatType", 1);
        // Unlike init, the fallback for a missing remark name here is the peer id, not the
        // userNickname extra.
        if (chatType == 1) {
            /*
            个人聊天获取备注名
             */
            toChatNickName = SPUtils.getString(this, "nickname" + toChatUsername, toChatUsername);
        } else if (chatType == 2) {
            toChatNickName = getIntent().getStringExtra("userNickname");//群昵称
        }

        chatFragment = new ChatFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("chatType", chatType);
        bundle.putString("userId", toChatUsername);
        bundle.putString("userNickname", toChatNickName);
        bundle.putString("userAvatar", toChatAvatar);
        chatFragment.setArguments(bundle);
        getSupportFragmentManager().beginTransaction().replace(R.id.container, chatFragment).commit();
    }

    @Override
    public void onBackPressed() {
        // An open image preview is closed first, and the back press stops there.
        if (EaseChatRowImage.isImgFragmentShow) {
            EaseChatRowImage.hidePreviewIdCardFragment();
        } else {
            if (EasyUtils.isSingleActivity(this)) {
                // 任务栈中只剩本页面时，先打开主界面
                Intent intent = new Intent(this, MainActivity.class);
                startActivity(intent);
            }

            chatFragment.onBackPressed();
        }
    }

    public String getToChatUsername() {
        return toChatUsername;
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Permission results are forwarded to PermissionsManager whatever the requestCode.
        PermissionsManager.getInstance().notifyPermissionsChange(permissions, grantResults);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

    }
}
