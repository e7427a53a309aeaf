/*
 * Declares the two requests a HuoDong view makes: tab titles and version info.
 */
package com.veltarel.tianshuai.tianshuai.huodong.presenter;

public interface HuoDongPresenterImpl {

    void getTabTitles();

    void getVersionInfo();

}
