/*
 * Callbacks a single-post detail screen implements so a presenter can drive it: progress display,
 * the post itself, its comment list, like and like-state results, a comment reload, follow
 * results, and errors reported as an integer code.
 */
package com.veltarel.tianshuai.tianshuai.freshnews.view;

import com.veltarel.tianshuai.tianshuai.entity.DiscoveryCommentListBean;
import com.veltarel.tianshuai.tianshuai.entity.DiscoveryDetailsBean;
import com.veltarel.tianshuai.tianshuai.entity.DiscoveryIsPraiseBean;
import com.veltarel.tianshuai.tianshuai.entity.DiscoveryPraiseBean;
import com.veltarel.tianshuai.tianshuai.entity.FollowBean;

public interface DiscoveryDetailViewImpl {
    void showProgress();
    void hideProgress();
    void showDiscoveryDetail(DiscoveryDetailsBean freshDetailBean);
    void showDiscoveryCommentList(DiscoveryCommentListBean discoveryCommentListBean);
    void showPraisedResult(DiscoveryPraiseBean discoveryPraiseBean);
    void showIsPraiseOrNot(DiscoveryIsPraiseBean isPraiseBean);
    void refreshComment();
    void showError(int errorCode);
    void showFollowed(FollowBean followBean);
}
