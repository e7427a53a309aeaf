/*
 * Declares two requests that take no arguments, tab titles and version info, with no callback
 * parameter.
 */
package com.veltarel.tianshuai.tianshuai.huodong.model;

public interface HuoDongModelImpl {
    void getTabTitles();
    void getVersionInfo();
}
