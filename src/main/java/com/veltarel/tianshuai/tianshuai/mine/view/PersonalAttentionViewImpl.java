/*
 * Parameterizes BaseViewImpl with PersonalAttentionBean and declares no methods of its own.
 */
package com.veltarel.tianshuai.tianshuai.mine.view;

import com.veltarel.tianshuai.tianshuai.base.BaseViewImpl;
import com.veltarel.tianshuai.tianshuai.entity.PersonalAttentionBean;

public interface PersonalAttentionViewImpl extends BaseViewImpl<PersonalAttentionBean>{
}
