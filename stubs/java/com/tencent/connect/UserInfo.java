// Stand-in for the QQ SDK (Tencent Open SDK): the QQ get_user_info call. For the token of the last
// login it answers the signed-in account's nickname and 100x100 avatar (figureurl_qq_2); any other
// token gets QQ's "token invalid" error (100016).
package com.tencent.connect;

import android.content.Context;

import com.tencent.connect.auth.QQToken;
import com.tencent.open.utils.ThreadManager;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

public class UserInfo {
    private final QQToken mToken;

    public UserInfo(Context context, QQToken token) {
        mToken = token;
    }

    /**
     * This stub makes no network request: a valid token gets a fixed reply, unlike the SDK, which
     * asks the QQ server for the user's info.
     */
    public void getUserInfo(final IUiListener listener) {
        if (Tencent.isValid(mToken)) {
            Tencent.answer(listener, "{\"ret\":0,\"nickname\":\"" + Tencent.NICKNAME + "\",\"figureurl_qq_2\":\"" + Tencent.FIGURE_URL + "\"}");
            return;
        }
        ThreadManager.getMainHandler().post(new Runnable() {
            @Override
            public void run() {
                listener.onError(new UiError(100016, "access token is invalid", null));
            }
        });
    }
}
