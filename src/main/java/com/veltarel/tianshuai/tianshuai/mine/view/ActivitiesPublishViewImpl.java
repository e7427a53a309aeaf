/*
 * Adds no methods of its own and only fixes BaseViewImpl's type argument to ActivitiesPublishBean.
 */
package com.veltarel.tianshuai.tianshuai.mine.view;

import com.veltarel.tianshuai.tianshuai.base.BaseViewImpl;
import com.veltarel.tianshuai.tianshuai.entity.ActivitiesPublishBean;

public interface ActivitiesPublishViewImpl extends BaseViewImpl<ActivitiesPublishBean>{
}
