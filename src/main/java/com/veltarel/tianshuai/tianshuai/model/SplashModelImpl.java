/*
 * Contract for fetching splash screen data with no arguments.
 */
package com.veltarel.tianshuai.tianshuai.model;

public interface SplashModelImpl {

    void getSplashInfo();


}
