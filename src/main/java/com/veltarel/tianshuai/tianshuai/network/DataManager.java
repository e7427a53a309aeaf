/*
 * Gives the rest of the app one static entry point for its server calls (activities, fresh news,
 * dynamics and relays, friends, groups, account, orders and interest videos), each returned as an
 * RxJava Observable. A DataManager instance must be built once with a Context, because that
 * constructor is the one place that fills the shared static service field that every static method
 * reads. Apart from two methods, each call just forwards its arguments, in the same order, to the
 * matching method on that service and returns its Observable unchanged. This class adds no
 * threading, caching, retry or error handling, so callers subscribe, choose schedulers and handle
 * failures themselves. getDelFriendRequestResult also deletes the contact through the Hyphenate
 * client, and getPersonalInfoResult adds a fixed third argument.
 */
package com.veltarel.tianshuai.tianshuai.network;

import android.content.Context;

import com.veltarel.tianshuai.tianshuai.entity.ActiveReplyBean;
import com.veltarel.tianshuai.tianshuai.entity.ActivitiesPublishBean;
import com.veltarel.tianshuai.tianshuai.entity.AddFriendsBean;
import com.veltarel.tianshuai.tianshuai.entity.CodeBean;
import com.veltarel.tianshuai.tianshuai.entity.CommonBean;
import com.veltarel.tianshuai.tianshuai.entity.ConsumeMarksBean;
import com.veltarel.tianshuai.tianshuai.entity.CreateGroupBean;
import com.veltarel.tianshuai.tianshuai.entity.DiscoveryCommentBean;
import com.veltarel.tianshuai.tianshuai.entity.DiscoveryCommentListBean;
import com.veltarel.tianshuai.tianshuai.entity.DiscoveryDetailsBean;
import com.veltarel.tianshuai.tianshuai.entity.DiscoveryIsPraiseBean;
import com.veltarel.tianshuai.tianshuai.entity.DiscoveryPraiseBean;
import com.veltarel.tianshuai.tianshuai.entity.DynamicAddRelayCommentBean;
import com.veltarel.tianshuai.tianshuai.entity.DynamicAddReplyBean;
import com.veltarel.tianshuai.tianshuai.entity.DynamicAllMessageBean;
import com.veltarel.tianshuai.tianshuai.entity.DynamicBean;
import com.veltarel.tianshuai.tianshuai.entity.DynamicCollectBean;
import com.veltarel.tianshuai.tianshuai.entity.DynamicCommentBean;
import com.veltarel.tianshuai.tianshuai.entity.DynamicCommentNoticeBean;
import com.veltarel.tianshuai.tianshuai.entity.DynamicDeleteBean;
import com.veltarel.tianshuai.tianshuai.entity.DynamicDetailBean;
import com.veltarel.tianshuai.tianshuai.entity.DynamicForwardBean;
import com.veltarel.tianshuai.tianshuai.entity.DynamicPraiseBean;
import com.veltarel.tianshuai.tianshuai.entity.DynamicPraiseNoticeBean;
import com.veltarel.tianshuai.tianshuai.entity.DynamicPublishBean;
import com.veltarel.tianshuai.tianshuai.entity.DynamicRelayDetailBean;
import com.veltarel.tianshuai.tianshuai.entity.DynamicShieldBean;
import com.veltarel.tianshuai.tianshuai.entity.ETicketBean;
import com.veltarel.tianshuai.tianshuai.entity.FeedBackBean;
import com.veltarel.tianshuai.tianshuai.entity.FollowBean;
import com.veltarel.tianshuai.tianshuai.entity.FollowResultBean;
import com.veltarel.tianshuai.tianshuai.entity.FreshNewsListBean;
import com.veltarel.tianshuai.tianshuai.entity.GroupDetailsBean;
import com.veltarel.tianshuai.tianshuai.entity.HomeBean;
import com.veltarel.tianshuai.tianshuai.entity.HuoDongCollectBean;
import com.veltarel.tianshuai.tianshuai.entity.HuoDongCommentBean;
import com.veltarel.tianshuai.tianshuai.entity.HuoDongDetailBean;
import com.veltarel.tianshuai.tianshuai.entity.HuoDongItemBean;
import com.veltarel.tianshuai.tianshuai.entity.HuoDongOrderBean;
import com.veltarel.tianshuai.tianshuai.entity.HuoDongPraiseBean;
import com.veltarel.tianshuai.tianshuai.entity.HuoDongTypeBean;
import com.veltarel.tianshuai.tianshuai.entity.IdentificationInfoBean;
import com.veltarel.tianshuai.tianshuai.entity.IsBindingBean;
import com.veltarel.tianshuai.tianshuai.entity.ListUserBean;
import com.veltarel.tianshuai.tianshuai.entity.LoginBean;
import com.veltarel.tianshuai.tianshuai.entity.MyAttentionBean;
import com.veltarel.tianshuai.tianshuai.entity.MyCollectionBean;
import com.veltarel.tianshuai.tianshuai.entity.MyDiscoveryBean;
import com.veltarel.tianshuai.tianshuai.entity.MyFriendListBean;
import com.veltarel.tianshuai.tianshuai.entity.MyGroupsBean;
import com.veltarel.tianshuai.tianshuai.entity.MyInterestVideoBean;
import com.veltarel.tianshuai.tianshuai.entity.MyOrderBean;
import com.veltarel.tianshuai.tianshuai.entity.NewFriendMessageBean;
import com.veltarel.tianshuai.tianshuai.entity.NoticeMarksBean;
import com.veltarel.tianshuai.tianshuai.entity.PersonalAttentionBean;
import com.veltarel.tianshuai.tianshuai.entity.PersonalAuditBean;
import com.veltarel.tianshuai.tianshuai.entity.PersonalDataCardBean;
import com.veltarel.tianshuai.tianshuai.entity.PersonalInfoBean;
import com.veltarel.tianshuai.tianshuai.entity.PersonalPublishBean;
import com.veltarel.tianshuai.tianshuai.entity.SearchFriendBean;
import com.veltarel.tianshuai.tianshuai.entity.SearchResultBean;
import com.veltarel.tianshuai.tianshuai.entity.SplashBean;
import com.veltarel.tianshuai.tianshuai.entity.UpdatePersonalInfoBean;
import com.veltarel.tianshuai.tianshuai.entity.VersionInfoBean;
import com.veltarel.tianshuai.tianshuai.interest.entity.InterestBean;
import com.veltarel.tianshuai.tianshuai.interest.entity.InterestCategoriesBean;
import com.veltarel.tianshuai.tianshuai.interest.entity.InterestVideoDetailBean;
import com.veltarel.tianshuai.tianshuai.wxapi.bean.WeChatBean;
import com.veltarel.tianshuai.tianshuai.wxapi.bean.WeChatUserInfoBean;
import com.hyphenate.chat.EMClient;
import com.hyphenate.exceptions.HyphenateException;

import io.reactivex.Observable;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

public class DataManager {

    /**
     * Static, yet written only by the constructor, so it is shared by every caller and by all
     * static methods. Until some DataManager has been constructed it is null, and any static
     * method called before then throws a NullPointerException.
     */
    private static RetrofitService mRetrofitService;

    /**
     * Building a second instance reassigns the shared static field to whatever the helper returns
     * for the new Context, which changes the service seen by all static methods, including those
     * used elsewhere.
     */
    public DataManager(Context context) {
        // The service is fetched from the helper once, here, rather than per call, so the static
        // methods cost one field read plus the service call.
        mRetrofitService = RetrofitHelper.getInstance(context).getService();
    }

    //活动类型
    public static Observable<HuoDongTypeBean> getHuoDongType(int id) {
        // Takes the id as an int, while getHuoDongItem takes its id as a String, so callers must
        // convert when chaining the two.
        return mRetrofitService.getHuoDongType(id);
    }

    //各种类型活动列表
    public static Observable<HuoDongItemBean> getHuoDongItem(String id, int firstRow, int listRows) {
        // firstRow and listRows pass through untouched: a call with firstRow 20 and listRows 10
        // sends exactly 20 and 10, so any page-number-to-row arithmetic belongs in the caller.
        return mRetrofitService.getHuoDongItem(id, firstRow, listRows);
    }

    //全部活动列表
    public static Observable<HuoDongItemBean> getAllHuoDong(
            int firstRow, int listRow) {
        // Same paging pair as getHuoDongItem but with no type id, and it returns the same
        // HuoDongItemBean, so one list adapter can render both.
        return mRetrofitService.getAllHuoDong(firstRow, listRow);
    }

    //获取活动详情内容
    public static Observable<HuoDongDetailBean> getHuoDongDetail(String uid, String id) {
        // The user id comes before the activity id here; the service receives them in this order,
        // and swapping two Strings would still compile.
        return mRetrofitService.getHuoDongDetail(uid, id);
    }

    //活动详情--评论
    public static Observable<HuoDongCommentBean> getHuoDongCommentResult(String aid, String uid,
                                                                         String content, String add_time) {
        // add_time is whatever String the caller supplies; no timestamp is generated or formatted
        // here.
        return mRetrofitService.getHuoDongCommentResult(aid, uid, content, add_time);
    }

    //删除活动评论
    public static Observable<CodeBean> getActiveCommentDelResult(String id) {

        // Deletes by comment id alone, with no user id sent, and reports the outcome as a
        // CodeBean.
        return mRetrofitService.getActiveCommentDelResult(id);

    }

    //活动-回复评论
    public static Observable<ActiveReplyBean> getActiveReplyResult(String aid, String cid, String form_uid, String to_uid, String content,
                                                                   String comment, int type, String rid) {
        // Eight arguments go straight through, including the int type and the rid;
        // getDiscoveryReplyResult has the same shape and result type, so changes to
        // ActiveReplyBean affect both reply flows.
        return mRetrofitService.getActiveReplyResult(aid, cid, form_uid, to_uid, content, comment, type, rid);
    }

    //删除回复
    public static Observable<DynamicDeleteBean> getActiveReplyDeleteResult(String aid, String id, String uid) {
        // Shares DynamicDeleteBean with the dynamic, relay and fresh-news delete calls, so that
        // bean's fields must suit every one of those responses.
        return mRetrofitService.getActiveReplyDeleteResult(aid, id, uid);
    }

    //活动-点赞回复
    public static Observable<HuoDongPraiseBean> getActiveReplyPraiseResult(String uid, String aid, String cid, String rid, String to_uid) {

        // Five String ids in a fixed order (uid, aid, cid, rid, to_uid); the compiler cannot catch
        // a swap, so keep this order matched to the service method.
        return mRetrofitService.getActiveReplyPraiseResult(uid, aid, cid, rid, to_uid);
    }

    //活动收藏
    public static Observable<HuoDongCollectBean> getHuoDongCollectResult(String uid, String aid) {
        // Sends the user id first and the activity id second, the reverse of getHuoDongDetail's
        // naming pattern only in name, not in position.
        return mRetrofitService.getHuoDongCollectResult(uid, aid);
    }

    //活动点赞
    public static Observable<HuoDongPraiseBean> getHuoDongPraiseResult(String userid, String aid) {
        // The activity praise, comment praise and reply praise calls all return HuoDongPraiseBean,
        // so one handler shape covers the three.
        return mRetrofitService.getHuoDongPraiseResult(userid, aid);
    }

    //活动-评论-点赞
    public static Observable<HuoDongPraiseBean> getActiveCommentPraiseResult(String uid,
                                                                             String cid) {
        // Needs only the user and comment ids; unlike getActiveReplyPraiseResult, no activity id
        // or target user is sent.
        return mRetrofitService.getActiveCommentPraiseResult(uid, cid);
    }

    //订单
    public static Observable<HuoDongOrderBean> getHuoDongOrderResult(String uid, String aid, String aname, String uname,
                                                                     String rname, String activity, String tel, String count, String active_count) {
        // The nine order fields are all Strings, including count and active_count, so numeric
        // formatting is the caller's job before calling.
        return mRetrofitService.getHuoDongOrderResult(uid, aid, aname, uname, rname, activity, tel, count, active_count);
    }

    //新鲜事列表
    public static Observable<FreshNewsListBean> getFreshNewsList(String uid, int page, int num,
                                                                 int picnum) {
        // Paging here is by page and num rather than firstRow and listRows, plus a picnum that is
        // forwarded as given.
        return mRetrofitService.getFreshNewsList(uid, page, num, picnum);
    }

    //新鲜事详情
    public static Observable<DiscoveryDetailsBean> getDiscoveryDetails(String f_id) {
        // Takes only the fresh-news id; whether the current user liked it comes from the separate
        // getDiscoveryIsPraiseResult call.
        return mRetrofitService.getDiscoveryDetails(f_id);
    }

    //是否点赞
    public static Observable<DiscoveryIsPraiseBean> getDiscoveryIsPraiseResult(String u_id,
                                                                               String f_id) {
        // Read-only check that pairs with getDiscoveryPraiseResult below, which uses the same
        // u_id, f_id argument order.
        return mRetrofitService.getDiscoveryIsPraiseResult(u_id, f_id);
    }

    //点赞
    public static Observable<DiscoveryPraiseBean> getDiscoveryPraiseResult(String u_id, String f_id) {
        // Same argument order as the check above, so a screen can reuse one pair of ids for both
        // calls.
        return mRetrofitService.getDiscoveryPraiseResult(u_id, f_id);
    }

    //发表评论
    public static Observable<DiscoveryCommentBean> getDiscoveryCommentResult(String u_id,
                                                                             String f_id, String review) {
        // The comment text travels as the review argument, third after the two ids.
        return mRetrofitService.getDiscoveryCommentResult(u_id, f_id, review);
    }

    //删除新鲜事评论
    public static Observable<CodeBean> getDiscoveryCommentDelResult(String id) {
        // Mirrors getActiveCommentDelResult: one comment id in, a CodeBean out.
        return mRetrofitService.getDiscoveryCommentDelResult(id);

    }

    //新鲜事-评论-回复
    public static Observable<ActiveReplyBean> getDiscoveryReplyResult(String fid, String cid,
                                                                      String form_uid, String to_uid, String content, String comment,
                                                                      int type, String rid) {
        // The fresh-news counterpart of getActiveReplyResult, with fid in place of aid; type and
        // rid pass through untouched.
        return mRetrofitService.getDiscoveryReplyResult(fid, cid, form_uid, to_uid,
                content, comment, type, rid);
    }


    //新鲜事删除回复
    public static Observable<DynamicDeleteBean> getDiscoveryReplyDeleteResult(String fid, String id, String uid) {
        // Argument order is fid, id, uid, matching the activity version's aid, id, uid.
        return mRetrofitService.getDiscoveryReplyDeleteResult(fid, id, uid);
    }


    //新鲜事回复点赞
    public static Observable<DiscoveryPraiseBean> getDiscoveryReplyPraiseResult(String fid, String cid,
                                                                                String rid, String uid, String to_uid) {
        // Unlike the activity reply praise, the user id comes fourth here, after fid, cid and rid;
        // keep this order in mind when copying calls between the two.
        return mRetrofitService.getDiscoveryReplyPraiseResult(fid, cid, rid, uid, to_uid);
    }

    //评论列表
    public static Observable<DiscoveryCommentListBean> getDiscoveryCommentList(String f_id, int page,
                                                                               int num) {
        // Paging uses page and num, like getFreshNewsList, forwarded without change.
        return mRetrofitService.getDiscoveryCommentList(f_id, page, num);
    }

    //评论点赞
    public static Observable<DiscoveryPraiseBean> getDiscoveryCommentPraiseResult(String f_id, String u_id,
                                                                                  String c_id) {
        // Takes the fresh-news id before the user id, the reverse of getDiscoveryPraiseResult's
        // u_id, f_id order.
        return mRetrofitService.getDiscoveryCommentPraiseResult(f_id, u_id, c_id);
    }

    //获得动态发布id
    public static Observable<DynamicPublishBean> getDynamicPublishId(String uid, String content, String registration_id,
                                                                     String type) {
        // Returns a DynamicPublishBean rather than a plain status, and its name says it yields a
        // publish id; any image upload through getDynamicPublishResult relies on the caller to use
        // that result.
        return mRetrofitService.getDynamicPublishId(uid, content, registration_id, type);
    }

    //发布图片
    public static Observable<ResponseBody> getDynamicPublishResult(RequestBody body) {
        // The multipart or form body is built by the caller; the raw ResponseBody comes back
        // unparsed, so the caller must read and close it.
        return mRetrofitService.getDynamicPublishResult(body);
    }

    //动态内容列表点赞
    public static Observable<DynamicPraiseBean> getDynamicPraiseResult(String userid, String aid,
                                                                       String to_uid) {
        // Sends the acting user, the dynamic id and the owner as to_uid; the relay and comment
        // praise calls all return the same DynamicPraiseBean.
        return mRetrofitService.getDynamicPraiseResult(userid, aid, to_uid);
    }

    //中转站点赞
    public static Observable<DynamicPraiseBean> getRelayPraiseResult(String uid, String rid,
                                                                     String did, String to_uid) {
        // Relay praise carries both the relay id (rid) and the dynamic id (did), in that order.
        return mRetrofitService.getRelayPraiseResult(uid, rid, did, to_uid);
    }

    //屏蔽
    public static Observable<DynamicShieldBean> getShieldResult(String uid, String did) {
        // Takes the user and dynamic id, the same pair that getDynamicCollectResult and
        // getDynamicDeleteResult use.
        return mRetrofitService.getShieldResult(uid, did);
    }

    //收藏
    public static Observable<DynamicCollectBean> getDynamicCollectResult(String uid, String did) {
        return mRetrofitService.getDynamicCollectResult(uid, did);
    }

    //动态删除
    public static Observable<CommonBean> getDynamicDeleteResult(String uid, String did) {
        // Dynamic and relay deletion both return CommonBean, unlike comment deletion, which
        // returns DynamicDeleteBean.
        return mRetrofitService.getDynamicDeleteResult(uid, did);
    }

    //中转站删除
    public static Observable<CommonBean> getRelayDelResult(String uid, String rid) {
        return mRetrofitService.getRelayDelResult(uid, rid);
    }

    //转发
    public static Observable<DynamicForwardBean> getForwardResult(String form_uid, String to_uid,
                                                                  String r_id, String content) {
        // form_uid is the sender and to_uid the receiver; content is the text added when
        // forwarding.
        return mRetrofitService.getForwardResult(form_uid, to_uid, r_id, content);
    }

    //动态详情
    public static Observable<DynamicDetailBean> getDynamicDetail(String uid, String id) {
        // Same uid, id order as getHuoDongDetail; note that getDynamicRelayDetail takes the two in
        // the opposite order.
        return mRetrofitService.getDynamicDetail(uid, id);
    }

    //动态发布评论
    public static Observable<DynamicCommentBean> getDynamicCommentResult(String uid, String to_uid, String aid,
                                                                         String content, String register_id, String create_time) {
        // create_time is supplied by the caller as a String, like add_time in the activity comment
        // call.
        return mRetrofitService.getDynamicCommentResult(uid, to_uid, aid, content, register_id, create_time);
    }

    //动态评论删除
    public static Observable<DynamicDeleteBean> getCommentDeleteResult(String uid, String id, String did) {
        // Needs the dynamic id (did) besides the comment id, while getReplyDeleteResult needs only
        // uid and reply id.
        return mRetrofitService.getCommentDeleteResult(uid, id, did);
    }

    //动态删除回复
    public static Observable<DynamicDeleteBean> getReplyDeleteResult(String uid, String id) {
        return mRetrofitService.getReplyDeleteResult(uid, id);
    }

    //中转站评论删除
    public static Observable<DynamicDeleteBean> getRelayCommentDeleteResult(String uid, String id, String rid) {
        // The relay version of comment deletion swaps did for rid as its third argument.
        return mRetrofitService.getRelayCommentDeleteResult(uid, id, rid);
    }

    //中转站删除回复
    public static Observable<DynamicDeleteBean> getRelayReplyDeleteResult(String uid, String id) {
        return mRetrofitService.getRelayReplyDeleteResult(uid, id);
    }

    //动态评论回复
    public static Observable<DynamicAddReplyBean> getDynamicAddReplyResult(String did, String cid,
                                                                           String form_uid, String to_uid, String content, String registration_id) {
        // registration_id is forwarded as given, alongside the dynamic and comment ids.
        return mRetrofitService.getDynamicAddReplyResult(did, cid, form_uid, to_uid, content, registration_id);
    }

    //中转列表详情
    public static Observable<DynamicRelayDetailBean> getDynamicRelayDetail(String id, String uid) {
        // The id comes first and uid second here, the opposite of getDynamicDetail; swapping them
        // still compiles, so check this order when calling.
        return mRetrofitService.getDynamicRelayDetail(id, uid);
    }

    //中转站评论
    public static Observable<DynamicAddRelayCommentBean> getAddRelayCommentResult(String rid, String uid,
                                                                                  String did, String to_uid, String content) {
        // Carries both rid and did together with the target user, so the relay comment is tied to
        // its relay and its dynamic.
        return mRetrofitService.getAddRelayCommentResult(rid, uid, did, to_uid, content);
    }

    //中转站回复
    public static Observable<DynamicAddReplyBean> getAddRelayReplyResult(String rid, String cid, String form_uid,
                                                                         String to_uid, String content, String registration_id) {
        // Same argument shape and result type as getDynamicAddReplyResult, with rid in place of
        // did.
        return mRetrofitService.getAddRelayReplyResult(rid, cid, form_uid, to_uid, content, registration_id);
    }

    //动态评论点赞
    public static Observable<DynamicPraiseBean> getDynamicCommentPraiseResult(String uid,
                                                                              String cid, String to_uid, String did) {
        // did is the last argument here but the third in getRelayCommentPraiseResult; check the
        // order when reusing call sites.
        return mRetrofitService.getDynamicCommentPraiseResult(uid, cid, to_uid, did);
    }

    //中转站评论点赞
    public static Observable<DynamicPraiseBean> getRelayCommentPraiseResult(String uid, String cid,
                                                                            String did, String to_uid, String rid) {
        return mRetrofitService.getRelayCommentPraiseResult(uid, cid, did, to_uid, rid);
    }

    //动态点赞消息
    public static Observable<DynamicPraiseNoticeBean> getDynamicPraiseNoticeResult(String uid, int firstRow,
                                                                                   int listRows) {
        // Paged with firstRow and listRows, forwarded as given; the comment notice call below uses
        // the same scheme.
        return mRetrofitService.getDynamicPraiseNoticeResult(uid, firstRow, listRows);
    }

    //评论回复消息
    public static Observable<DynamicCommentNoticeBean> getDynamicCommentNoticeResult(String uid, int firstRow,
                                                                                     int listRows) {
        return mRetrofitService.getDynamicCommentNoticeResult(uid, firstRow, listRows);
    }

    //消息提醒
    public static Observable<NoticeMarksBean> getNoticeMarksResult(String uid) {
        // Fetches the notice marks; the three consume calls below share ConsumeMarksBean and each
        // take just the user id.
        return mRetrofitService.getNoticeMarksResult(uid);
    }

    //点赞消费
    public static Observable<ConsumeMarksBean> getConsumeThingMarksResult(String uid) {
        return mRetrofitService.getConsumeThingMarksResult(uid);
    }

    //评论消息
    public static Observable<ConsumeMarksBean> getConsumeCommentMarksResult(String uid) {
        return mRetrofitService.getConsumeCommentMarksResult(uid);
    }

    //新朋友消息
    public static Observable<ConsumeMarksBean> getConsumeNewFriendMarksResult(String uid) {
        return mRetrofitService.getConsumeNewFriendMarksResult(uid);
    }


    //注册
    public static Observable<CodeBean> getSignUpResult(RequestBody body) {
        // Registration goes through a caller-built RequestBody; the code and phone checks are
        // separate calls (getSignUpCode, isAlreadySignUp).
        return mRetrofitService.getSignUpResult(body);
    }

    //注册验证码
    public static Observable<CommonBean> getSignUpCode(String number) {
        return mRetrofitService.getSignUpCode(number);
    }

    //登录
    public static Observable<LoginBean> getLoginResult(String tel, String pass) {
        // The password is forwarded exactly as given; no hashing or trimming happens here.
        return mRetrofitService.getLoginResult(tel, pass);
    }

    //编辑资料-我的关注
    public static Observable<MyAttentionBean> getMyAttentionResult(String id) {
        return mRetrofitService.getMyAttentionResult(id);
    }

    //我的粉丝
    public static Observable<MyAttentionBean> getMyFansResult(String id) {
        // Returns the same MyAttentionBean as getMyAttentionResult, so the following and fan lists
        // share one response model.
        return mRetrofitService.getMyFansResult(id);
    }

    //编辑资料-个人收藏
    public static Observable<MyCollectionBean> getMyCollectionResult(String id) {
        return mRetrofitService.getMyCollectionResult(id);
    }

    //编辑资料-我的动态
    public static Observable<DynamicBean> getDynamicsResult(String id, int start, int num) {
        // Paged by start and num, forwarded unchanged.
        return mRetrofitService.getDynamicsResult(id, start, num);
    }

    //我的-反馈意见
    public static Observable<FeedBackBean> getFeedbackResult(RequestBody body) {
        return mRetrofitService.getFeedbackResult(body);
    }

    //无图
    public static Observable<FeedBackBean> getFeedBackWithoutPicResult(String uid, String content,
                                                                       String name, String sType) {
        // The no-image feedback variant sends plain fields, while getFeedbackResult takes a full
        // RequestBody; both return FeedBackBean.
        return mRetrofitService.getFeedBackWithoutPicResult(uid, content, name, sType);
    }

    //编辑资料-个人信息
    public static Observable<PersonalInfoBean> getPersonalInfoResult(String uid, String toUid) {
        // The only call that adds an argument of its own: a fixed String literal goes as the third
        // parameter, so callers pass just the two user ids.
        return mRetrofitService.getPersonalInfoResult(uid, toUid, "YOUR_API_KEY");
    }

    //个人资料卡片
    public static Observable<PersonalDataCardBean> getPersonalCardInfoResult(String uid) {
        return mRetrofitService.getPersonalCardInfoResult(uid);
    }

    //个人资料保存
    public static Observable<UpdatePersonalInfoBean> getUpdatePersonalInfoResult(RequestBody requestBody) {
        // Both the profile save and the avatar upload take caller-built bodies and return
        // UpdatePersonalInfoBean.
        return mRetrofitService.getUpdatePersonalInfoResult(requestBody);
    }

    //头像上传
    public static Observable<UpdatePersonalInfoBean> getUpdateAvatarResult(RequestBody body) {
        return mRetrofitService.getUpdateAvatarResult(body);
    }

    //个人中心 我的订单
    public static Observable<MyOrderBean> getMyOrderInfoResult(String uid, int type) {
        // type is an int passed through unchanged to choose the order listing.
        return mRetrofitService.getMyOrderInfoResult(uid, type);
    }

    //我的活动
    public static Observable<ActivitiesPublishBean> getActivitiesPublishResult(String uid, String type,
                                                                               int star, int num) {
        // The parameter named star is forwarded as the third argument, with num after it.
        return mRetrofitService.getActivitiesPublishResult(uid, type, star, num);
    }

    //好友设置--关注列表
    public static Observable<PersonalAttentionBean> getPersonalAttention(String uid) {
        return mRetrofitService.getPersonalAttention(uid);
    }

    //好友列表
    public static Observable<MyFriendListBean> getMyFriendList(String uid) {
        return mRetrofitService.getMyFriendList(uid);
    }

    //确认新密码
    public static Observable<CommonBean> getEditPasswordResult(String email, String pass,
                                                               String safeCode) {
        // The safe code sent here is the one obtained through getSafeCodeResult for the same
        // email.
        return mRetrofitService.getEditPasswordResult(email, pass, safeCode);
    }

    //验证码
    public static Observable<CommonBean> getSafeCodeResult(String email) {
        return mRetrofitService.getSafeCodeResult(email);
    }

    /**
     * 用户组
     *
     * @param users  用户组
     * @param groups 群id
     * @return 用户组的所有信息
     */
    public static Observable<ListUserBean> getMessageListUsersInfo(String users, String groups) {
        // Both ids are single Strings; any joining of several user ids into one value is up to the
        // caller.
        return mRetrofitService.getMessageListUsersInfo(users, groups);
    }

    public static Observable<NewFriendMessageBean> getNewFriendMessage(String uid) {
        return mRetrofitService.getNewFriendMessage(uid);
    }

    public static Observable<AddFriendsBean> getAddFriendResult(String fromId, String toId,
                                                                String message) {
        // The request message goes third, after the sender and receiver ids.
        return mRetrofitService.getAddFriendResult(fromId, toId, message);
    }

    public static Observable<SplashBean> getSplashInfo() {
        // Takes no arguments, like getVersionInfo and getInterestCategories, yet it still needs
        // the service field to be set.
        return mRetrofitService.getSplashInfo();
    }

    /**
     * 拒绝申请
     *
     * @param id     申请记录id
     * @param fromId 申请方id
     * @param toId   接收方id
     * @return 状态码
     */
    public static Observable<CommonBean> getRefuseResult(String id, String fromId,
                                                         String toId) {
        // getRefuseResult and getAgreeRequest take the same three ids in the same order and both
        // return CommonBean.
        return mRetrofitService.getRefuseResult(id, fromId, toId);
    }

    /**
     * 同意加好友
     *
     * @param id     申请记录id
     * @param fromId 申请方id
     * @param toId   接收方id
     * @return 状态信息
     */
    public static Observable<CommonBean> getAgreeRequest(String id, String fromId,
                                                         String toId) {
        return mRetrofitService.getAgreeRequest(id, fromId, toId);
    }

    /**
     * 判断是否已经关注了
     *
     * @param fromUid 自己的id
     * @param toUid   对方的id
     * @return 关注状态
     */
    public static Observable<FollowBean> isFollowed(String fromUid, String toUid) {
        // A read-only check; getFollowResult below toggles the state using the same pair of ids.
        return mRetrofitService.isFollowed(fromUid, toUid);
    }

    /**
     * 关注/取消关注
     *
     * @param fromUid 自己的id
     * @param toUid   对方的id
     * @return 关注结果
     */
    public static Observable<FollowResultBean> getFollowResult(String fromUid, String toUid) {
        return mRetrofitService.getFollowResult(fromUid, toUid);
    }

    /**
     * 查找好友
     *
     * @param uid      自己的id
     * @param keyWords 关键字
     * @return 返回想要查找的好友
     */
    public static Observable<SearchFriendBean> getSearchFriendResult(String uid, String keyWords) {
        return mRetrofitService.getSearchFriendResult(uid, keyWords);
    }

    /**
     * 判断手机是否已经注册
     *
     * @param number User input
     * @return Whether user with phone number was registered.
     */
    public static Observable<CommonBean> isAlreadySignUp(String number) {
        // Despite its boolean-style name it returns an Observable of CommonBean, so the answer
        // must be read from that bean.
        return mRetrofitService.isAlreadySignUp(number);
    }

    /**
     * 提交实名认证(App)
     *
     * @param requestBody RequestBody
     * @return 提交状态
     */
    public static Observable<ResponseBody> getSubmitIdentificationResult(RequestBody requestBody) {
        return mRetrofitService.getSubmitIdentificationResult(requestBody);
    }

    //提交身份证
    public static Observable<ResponseBody> requestIdentificationWithBody(String url, RequestBody requestBody) {
        // The caller supplies the full target url, so the endpoint used is chosen per call rather
        // than fixed by the service.
        return mRetrofitService.requestIdentificationWithBody(url, requestBody);
    }

    //微信登陆
    public static Observable<WeChatBean> getWeChatRequestResult(String get_access_token) {
        return mRetrofitService.getWeChatRequestResult(get_access_token);
    }

    //微信获得用户信息
    public static Observable<WeChatUserInfoBean> getWeChatUserInfo(String url) {
        // Like requestIdentificationWithBody, the request address comes from the caller's url
        // argument.
        return mRetrofitService.getWeChatUserInfo(url);
    }

    //获得电子票信息
    public static Observable<ETicketBean> getETicketInformation(String oid) {
        return mRetrofitService.getETicketInformation(oid);
    }

    //是否已绑定账号
    public static Observable<IsBindingBean> isBinding(String unionId, String type) {
        // type is forwarded with the unionId to say which account kind is being checked.
        return mRetrofitService.isBinding(unionId, type);
    }

    //获得认证信息
    public static Observable<IdentificationInfoBean> getIdentificationInfo(String uid, String type) {
        return mRetrofitService.getIdentificationInfo(uid, type);
    }

    public static Observable<ResponseBody> getBindingResult(RequestBody body) {
        return mRetrofitService.getBindingResult(body);
    }

    //删除个人收藏数据
    public static Observable<CommonBean> getMyCollectionDelResult(String uid, String id) {
        // The personal-collection delete needs the user id as well as the item id.
        return mRetrofitService.getMyCollectionDelResult(uid, id);
    }

    //取消订单
    public static Observable<CommonBean> getCancelRequestResult(String oid) {
        // Order cancellation and deletion each take only the order id and return CommonBean.
        return mRetrofitService.getCancelRequestResult(oid);
    }

    //删除订单
    public static Observable<CommonBean> getDelRequestResult(String oid) {
        return mRetrofitService.getDelRequestResult(oid);
    }

    //判断好友之间的关系
    public static Observable<CommonBean> isFriend(String fUid, String tUid) {
        // Returns CommonBean, so the relationship comes back as a status in that bean, not as a
        // boolean.
        return mRetrofitService.isFriend(fUid, tUid);
    }

    //删除好友
    public static Observable<CommonBean> getDelFriendRequestResult(String fUid, String tUid) {
        // Runs on the calling thread as soon as this method is invoked, before anyone subscribes,
        // so the chat contact is removed even if the returned Observable is never subscribed.
        try {
            EMClient.getInstance().contactManager().deleteContact(tUid);
        } catch (HyphenateException e) {
            // A HyphenateException is only printed; the server request below is still built, so a
            // failed local contact removal does not stop the server-side unfriend.
            e.printStackTrace();
        }
        // Only the server request is deferred to subscription; the contact removal above has
        // already happened by the time this Observable is returned.
        return mRetrofitService.getDelFriendRequestResult(fUid, tUid);
    }

    //发表世界页的 新鲜事
    public static Observable<CodeBean> getDiscoveryPublishResult(String content, String uid,
                                                                 String title, String freshCover) {
        // The four fields go in the order content, uid, title, freshCover; cover images are
        // uploaded separately through getUploadImgResult.
        return mRetrofitService.getDiscoveryPublishResult(content, uid, title, freshCover);
    }

    //上传图片--新鲜事
    public static Observable<ResponseBody> getUploadImgResult(RequestBody body) {
        return mRetrofitService.getUploadImgResult(body);
    }

    //活动发布
    public static Observable<CodeBean> getActivePublishResult(String strech, int tid, int uid,
                                                              String sponsor, String action_time, String exit_time, String location, String lessons, String cover,
                                                              String content, String contact, String tel, float much, int count,
                                                              String create_time, int is_three, String three_url) {

        // Seventeen arguments of mixed types (String, int, float) go through in this exact order;
        // many neighbouring Strings could be swapped without a compile error.
        return mRetrofitService.getActivePublishResult(strech, tid, uid, sponsor, action_time, exit_time, location, lessons,
                cover, content, contact, tel, much, count, create_time,
                is_three, three_url);
    }

    //上传图片--活动
    public static Observable<ResponseBody> getUploadActiveImgResult(RequestBody body) {
        return mRetrofitService.getUploadActiveImgResult(body);
    }


    //创建群组
    public static Observable<CreateGroupBean> getCreateGroupRequestResponse(String uid, String groupName, String groupDesc, String groupNotice) {
        // The result comes back as a CreateGroupBean, which callers can use for the later invite
        // and edit calls.
        return mRetrofitService.getCreateGroupRequestResponse(uid, groupName, groupDesc, groupNotice);
    }


    //邀请成员加入群组
    public static Observable<CodeBean> getInviteMembersRequestResponse(String uid, StringBuilder members, String id, String groupId) {
        // members is handed on as the StringBuilder itself, not converted to a String here.
        return mRetrofitService.getInviteMembersRequestResponse(uid, members, id, groupId);
    }

    //查看我的群组
    public static Observable<MyGroupsBean> getMyGroupsRequestResponse(String uid) {
        return mRetrofitService.getMyGroupsRequestResponse(uid);
    }

    //获得群组详情
    public static Observable<GroupDetailsBean> getGroupDetailsRequestResponse(String uid, String gid) {
        return mRetrofitService.getGroupDetailsRequestResponse(uid, gid);
    }

    //编辑群组详情
    public static Observable<CommonBean> getEditGroupInfoRequestResponse(String uid, String gid, String groupId,
                                                                         String groupName, String groupDesc, String groupNotice) {
        // Passes both gid and groupId together with the three editable text fields.
        return mRetrofitService.getEditGroupInfoRequestResponse(uid, gid, groupId, groupName, groupDesc, groupNotice);
    }

    //加入群聊
    public static Observable<CodeBean> getGroupAddMembersRequestResponse(String gid, String easeGid, String fId,
                                                                         String tId, String isOwner) {
        // isOwner is forwarded as a String, not a boolean.
        return mRetrofitService.getGroupAddMembersRequestResponse(gid, easeGid, fId, tId, isOwner);
    }

    //删除群成员
    public static Observable<CodeBean> getGroupDelMembersRequestResponse(String uid, String toUid, String gid,
                                                                         String groupId) {
        return mRetrofitService.getGroupDelMembersRequestResponse(uid, toUid, gid, groupId);
    }

    //解散群
    public static Observable<CodeBean> getDismissGroupResult(String uid, String id, String groupId) {
        // Dismissing and quitting a group take the same uid, id, groupId triple and both return
        // CodeBean.
        return mRetrofitService.getDismissGroupResult(uid, id, groupId);
    }

    //退群
    public static Observable<CodeBean> getQuitGroupResult(String uid, String id, String groupId) {
        return mRetrofitService.getQuitGroupResult(uid, id, groupId);
    }

    //修改群邀请权限
    public static Observable<CodeBean> getEditInvitedRootResult(String uid, String gid) {
        return mRetrofitService.getEditInvitedRootResult(uid, gid);
    }

    //群头像上传
    public static Observable<CodeBean> getUpdateGroupAvatarResult(RequestBody requestBody) {
        // The group avatar goes up as a caller-built body, the same approach as the personal
        // avatar upload.
        return mRetrofitService.getUpdateGroupAvatarResult(requestBody);
    }

    /**
     * 获取版本信息
     */
    public static Observable<VersionInfoBean> getVersionInfo() {
        // No arguments; it still depends on the constructor having set the service field.
        return mRetrofitService.getVersionInfo();
    }

    // 获取我的发现
    public static Observable<MyDiscoveryBean> getMyDiscoveriesRequestResponse(String uid) {
        return mRetrofitService.getMyDiscoveriesRequestResponse(uid);
    }

    // 删除发现
    public static Observable<CodeBean> getDelMyDiscoveriesRequestResponse(String id) {
        return mRetrofitService.getDelMyDiscoveriesRequestResponse(id);
    }

    //获取首页内容
    public static Observable<HomeBean> getHomeContent(String id) {
        // getHomeContent takes an id while getHomeList takes a page number, yet both return
        // HomeBean.
        return mRetrofitService.getHomeContent(id);
    }

    //获取首页内容--List
    public static Observable<HomeBean> getHomeList(int page) {
        return mRetrofitService.getHomeList(page);
    }

    //搜索功能
    public static Observable<SearchResultBean> getSearchResult(String title, int pageSize, int page) {
        // The page size comes before the page number in the argument list.
        return mRetrofitService.getSearchResult(title, pageSize, page);
    }


    /**
     * 刷新视频数据
     *
     * @param body 请求参数
     */
    public static Observable<InterestBean> getInterestInfo(RequestBody body) {
        // Most interest-video calls from here on take a prebuilt RequestBody, so their field names
        // and encoding live wholly in the callers.
        return mRetrofitService.getInterestInfo(body);
    }

    /**
     * 点赞数据
     *
     * @param body 请求参数
     */
    public static Observable<CodeBean> getPriseResult(RequestBody body) {
        return mRetrofitService.getPriseResult(body);
    }

    /**
     * 举报数据
     *
     * @param body 请求参数
     */
    public static Observable<CodeBean> getReportResult(RequestBody body) {
        return mRetrofitService.getReportResult(body);
    }

    /**
     * 视频、活动、世界、中转站评论总数
     *
     * @param uid      用户id
     * @param firstRow 起始行
     * @param listRows 行数
     */
    public static Observable<DynamicAllMessageBean> getDynamicAllMessage(String uid, int firstRow, int listRows) {
        // Reuses the firstRow and listRows paging used by the notice calls.
        return mRetrofitService.getDynamicAllMessage(uid, firstRow, listRows);
    }

    /**
     * 视频提交返回
     *
     * @param body 请求参数
     */
    public static Observable<CodeBean> getInterestSubmitResult(RequestBody body) {
        return mRetrofitService.getInterestSubmitResult(body);
    }

    /**
     * 视频分类
     */
    public static Observable<InterestCategoriesBean> getInterestCategories() {
        return mRetrofitService.getInterestCategories();
    }

    /**
     * 视频详情内容
     *
     * @param body 请求参数
     */
    public static Observable<InterestVideoDetailBean> getInterestDetail(RequestBody body) {
        return mRetrofitService.getInterestDetail(body);
    }

    //添加回复视频
    public static Observable<CodeBean> getAddVideoReplyResult(RequestBody body) {
        return mRetrofitService.getAddVideoReplyResult(body);
    }

    //回复点赞
    public static Observable<CodeBean> getReplyPriseResult(RequestBody body) {
        return mRetrofitService.getReplyPriseResult(body);
    }

    //判断是否登录
    public static Observable<CodeBean> getLoginState(String uid) {
        // Sends only the uid and returns a CodeBean describing the login state.
        return mRetrofitService.getLoginState(uid);
    }

    //我的视频详情
    public static Observable<MyInterestVideoBean> getMyVideoContent(RequestBody body) {
        return mRetrofitService.getMyVideoContent(body);
    }

    //我的视频删除
    public static Observable<CodeBean> getMyVideoDeleteResult(RequestBody body) {
        return mRetrofitService.getMyVideoDeleteResult(body);
    }

    //我的视频删除回复
    public static Observable<CodeBean> deleteVideoReplyResult(RequestBody body) {
        // Reply deletion, like the other video calls, goes through a caller-built body.
        return mRetrofitService.deleteVideoReplyResult(body);
    }

    //个人发布动态
    public static Observable<PersonalPublishBean> getPersonalPublish(RequestBody body) {
        return mRetrofitService.getPersonalPublish(body);
    }

    //删除我的活动
    public static Observable<CodeBean> getDelMyActivityRequestResponse(String id) {
        // Activity deletion takes just the activity id, like the discovery delete call.
        return mRetrofitService.getDelMyActivityRequestResponse(id);
    }

    //新版活动评论回复
    public static Observable<CodeBean> addCommentReply(RequestBody body) {
        return mRetrofitService.addCommentReply(body);
    }

    //新版活动评论回复点赞
    public static Observable<CodeBean> getCommentReplyPriseResult(RequestBody body) {
        return mRetrofitService.getCommentReplyPriseResult(body);
    }

    //实名认证过程中获取信息
    public static Observable<PersonalAuditBean> getPersonalAuditData(RequestBody body) {
        // The real-name audit data is requested with a caller-built body and parsed into
        // PersonalAuditBean.
        return mRetrofitService.getPersonalAuditData(body);
    }
}
