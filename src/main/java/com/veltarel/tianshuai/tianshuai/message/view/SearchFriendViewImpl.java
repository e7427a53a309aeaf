/*
 * A view callback contract typed on SearchFriendBean through BaseViewImpl, with no methods added.
 */
package com.veltarel.tianshuai.tianshuai.message.view;

import com.veltarel.tianshuai.tianshuai.base.BaseViewImpl;
import com.veltarel.tianshuai.tianshuai.entity.SearchFriendBean;

public interface SearchFriendViewImpl extends BaseViewImpl<SearchFriendBean> {
}
