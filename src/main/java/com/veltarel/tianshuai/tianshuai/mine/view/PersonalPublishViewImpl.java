/*
 * Extends BaseViewImpl over PersonalPublishBean and adds an onDeleteSuccess/onDeleteError pair,
 * where the success side also carries a list position.
 */
package com.veltarel.tianshuai.tianshuai.mine.view;

import com.veltarel.tianshuai.tianshuai.base.BaseViewImpl;
import com.veltarel.tianshuai.tianshuai.entity.CodeBean;
import com.veltarel.tianshuai.tianshuai.entity.PersonalPublishBean;

public interface PersonalPublishViewImpl extends BaseViewImpl<PersonalPublishBean> {
    void onDeleteSuccess(CodeBean codeBean, int position);

    void onDeleteError(Throwable throwable);
}
