// Stand-in for the QQ SDK (Tencent Open SDK): the QQ user-info call. Without QQ there is no
// token to ask with, so it answers the same "QQ is not installed" error as Tencent.
package com.tencent.connect;

import android.content.Context;

import com.tencent.connect.auth.QQToken;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;

public class UserInfo {

    public UserInfo(Context context, QQToken token) {
    }

    public void getUserInfo(IUiListener listener) {
        Tencent.answerNotInstalled(listener);
    }
}
