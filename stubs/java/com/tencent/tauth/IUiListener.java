// Stand-in for the QQ SDK (Tencent Open SDK): the answer of a login, share or API call.
package com.tencent.tauth;

public interface IUiListener {
    void onComplete(Object response);

    void onError(UiError uiError);

    void onCancel();
}
