// Stand-in for the chat SDK's result callback (login, message sending): the local chat answers
// through it.
package com.hyphenate;

public interface EMCallBack {

    void onSuccess();

    void onError(int code, String error);

    void onProgress(int progress, String status);
}
