/*
 * Declares the empty Presenter and View interfaces that make up this contract.
 */
package com.veltarel.tianshuai.tianshuai.huodong.contract;

/**
 * 活动界面的契约类
 */

public interface HuoDongContract {
    interface Presenter {

    }

    interface View {

    }
}
