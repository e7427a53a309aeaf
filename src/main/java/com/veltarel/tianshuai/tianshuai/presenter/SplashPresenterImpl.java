/*
 * Contract for asking for the splash screen's data, with no arguments.
 */
package com.veltarel.tianshuai.tianshuai.presenter;

/**
 * describe: (加载闪屏页的相关接口)
 */

public interface SplashPresenterImpl {
    void getSplashInfo();
}
