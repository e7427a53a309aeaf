/*
 * Stands alone without BaseViewImpl and declares two method pairs, each splitting a result bean
 * from a Throwable on failure.
 */
package com.veltarel.tianshuai.tianshuai.mine.view;

import com.veltarel.tianshuai.tianshuai.entity.CodeBean;
import com.veltarel.tianshuai.tianshuai.entity.MyInterestVideoBean;

public interface MyInterestContentViewImpl{
    void getMyInterestContentSuccess(MyInterestVideoBean myInterestVideoBean);
    void getMyInterestContentError(Throwable throwable);
    void onDeleteError(Throwable throwable);
    void onDeleteSuccess(CodeBean codeBean);
}
