/*
 * View callbacks typed on GroupDetailsBean through BaseViewImpl. It adds three separate CodeBean
 * callbacks for the avatar update, dismissal and quit results.
 */
package com.veltarel.tianshuai.tianshuai.message.view;

import com.veltarel.tianshuai.tianshuai.base.BaseViewImpl;
import com.veltarel.tianshuai.tianshuai.entity.CodeBean;
import com.veltarel.tianshuai.tianshuai.entity.GroupDetailsBean;

public interface GroupDetailsViewImpl extends BaseViewImpl<GroupDetailsBean> {

    void onUpdateAvatarSuccess(CodeBean codeBean);

    void onDismissGroupSuccess(CodeBean codeBean);

    void onQuitGroupSuccess(CodeBean codeBean);
}
