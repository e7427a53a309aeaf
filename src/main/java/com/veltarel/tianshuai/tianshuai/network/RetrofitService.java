/*
 * Declares the client side of the app's HTTP backend API for Retrofit, which builds an
 * implementation of such an interface at runtime. Each method describes one request through its
 * annotations: its verb, its path, and where each argument goes. Each method returns an RxJava
 * Observable of a response bean, and with the RxJava2 call adapter no request is sent until that
 * Observable is subscribed. Relative paths resolve against the base URL set on the Retrofit
 * instance. An absolute URL in an annotation, or a @Url argument, replaces that base URL for that
 * one call.
 */
package com.veltarel.tianshuai.tianshuai.network;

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
import com.veltarel.tianshuai.tianshuai.entity.FreshBannerImgBean;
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
import com.veltarel.tianshuai.tianshuai.entity.RecommendActivityInfoBean;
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

import io.reactivex.Observable;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.Url;

interface RetrofitService {
    //登陆
    @FormUrlEncoded
    @POST("Sms/insert")
    Observable<LoginBean> getLoginResult(
            @Field("tel") String tel,
            @Field("pass") String pwd);

    //判断用户是否登录过
    @FormUrlEncoded
    @POST("UserApp/isLogin")
    Observable<CodeBean> getLoginState(
            @Field("uid") String uid);

    //获取安全码
    @FormUrlEncoded
    @POST("Sms/sendSms")
    Observable<CommonBean> getSafeCodeResult(@Field("tel") String tel);

    //获取注册验证码
    @FormUrlEncoded
    @POST("Sms/sendSms")
    Observable<CommonBean> getSignUpCode(@Field("tel") String tel);

    //判断该手机号是否被注册过
    @FormUrlEncoded
    @POST("Sms/isTelLogin")
    Observable<CommonBean> isAlreadySignUp(@Field("tel") String tel);

    //注册
    @POST("Sms/app_insert")
    Observable<CodeBean> getSignUpResult(@Body RequestBody accountInfo);

    //提交验证码
    @FormUrlEncoded
    @POST("Login/app_pass?app=APP_KEY")
    Observable<CommonBean> getConfirmCodeResult(
            @Query("code") String safeCode,
            @Field("email") String email);

    //修改密码(根据手机号)
    @FormUrlEncoded
    @POST("Sms/app_save_pass")
    Observable<CommonBean> getEditPasswordResult(
            @Field("tel") String tel,
            @Field("pass") String password,
            @Query("code") String code);

    //获取启动图
    @GET("Startpic/index")
    Observable<SplashBean> getSplashInfo();

    //获取首页分类列表
    @GET("VideoType/index")
    Observable<InterestCategoriesBean> getInterestCategories();

    //获取首页分类下的视频信息
    @POST("Video/show_video")
    Observable<InterestBean> getInterestInfo(@Body RequestBody jsonArray);

    //获取视频详情信息
    @POST("Video/videoDetail")
    Observable<InterestVideoDetailBean> getInterestDetail(@Body RequestBody requestBody);

    //提交分类投稿
    @POST("Video/add_video")
    Observable<CodeBean> getInterestSubmitResult(@Body RequestBody requestBody);

    //上传并修改头像
    @POST("UserApp/updatePhoto")
    Observable<UpdatePersonalInfoBean> getUpdateAvatarResult(@Body RequestBody body);

    //上传群头像
    @POST("GroupApp/SaveGroupPhoto")
    Observable<CodeBean> getUpdateGroupAvatarResult(@Body RequestBody body);

    //获取活动标签类型
    @GET("ActiveApp/type/id/{id}")
    Observable<HuoDongTypeBean> getHuoDongType(
            @Path("id") int id
    );

    //发布活动
    @FormUrlEncoded
    @POST("ActiveApp/add")
    Observable<CodeBean> getActivePublishResult(
            @Field("strech") String type,//类型
            @Field("tid") int labelId,//标签id
            @Field("uid") int uid,//用户id
            @Field("sponsor") String sponsor,//主办方
            @Field("action_time") String enterStartTime,//报名开始时间
            @Field("exit_time") String enterEndTime,//报名截止时间
            @Field("location") String place,//地点
            @Field("lessons") String title,//活动标题
            @Field("cover") String img,//封面图
            @Field("content") String content,//活动简介
            @Field("contact") String name,//联系人
            @Field("tel") String tel,//联系电话
            @Field("much") float price,//费用
            @Field("count") int upperLimitCount,//人数上限
            @Field("create_time") String createTime,//活动开始时间
            @Field("is_three") int is_three,//是否是第三方链接
            @Field("three_url") String three_url//第三方链接地址
    );

    //上传活动图片
    @POST("ActiveApp/add_active")
    Observable<ResponseBody> getUploadActiveImgResult(@Body RequestBody requestBody);

    //获取用户发布的活动
    @GET("Like/app_open")
    Observable<ActivitiesPublishBean> getActivitiesPublishResult(
            @Query("uid") String uid,
            @Query("type") String type,
            @Query("firstRow") int page,
            @Query("listRows") int size
    );

    //获取全部活动内容列表
    @GET("ActiveApp/wholeActive")
    Observable<HuoDongItemBean> getAllHuoDong(
            @Query("firstRow") int page,
            @Query("listRows") int size
    );

    //活动评论点赞
    @FormUrlEncoded
    @POST("ActiveApp/addCommentThing")
    Observable<HuoDongPraiseBean> getActiveCommentPraiseResult(
            @Field("uid") String uid,//评论用户id
            @Field("cid") String cid//评论id
    );

    //活动评论回复点赞
    @FormUrlEncoded
    @POST("ActiveApp/addCommentReplyThing")
    Observable<HuoDongPraiseBean> getActiveReplyPraiseResult(
            @Field("uid") String uid,//点赞用户id
            @Field("aid") String aid,//活动id
            @Field("cid") String cid,//评论的id
            @Field("rid") String rid,//回复id
            @Field("to_uid") String toUid//被点赞的用户id
    );

    //活动评论回复
    @FormUrlEncoded
    @POST("Comment/addReply")
    Observable<ActiveReplyBean> getActiveReplyResult(
            @Field("aid") String aid,//活动id
            @Field("cid") String cid,//评论的id
            @Field("form_uid") String uid,//用户id
            @Field("to_uid") String toUid,//回复人id
            @Field("content") String content,//回复内容
            @Field("comment") String comment,//级别
            @Field("type") int type,//类型
            @Field("rid") String rid//回复id
    );

    //活动评论回复删除
    @FormUrlEncoded
    @POST("Comment/ReplyDel")
    Observable<DynamicDeleteBean> getActiveReplyDeleteResult(
            @Field("aid") String aid,//活动id
            @Field("id") String id,//回复id
            @Field("uid") String uid //用户id
    );

    //活动评论删除
    @FormUrlEncoded
    @POST("ActiveApp/activeCommentDel")
    Observable<CodeBean> getActiveCommentDelResult(@Field("id") String id);

    //活动详情
    @FormUrlEncoded
    @POST("Active/part/app/APP_KEY")
    Observable<HuoDongDetailBean> getHuoDongDetail(
            @Field("userid") String userid,
            @Field("id") String id
    );

    //获取分类下的活动列表
    @POST("Active/app_type/app/APP_KEY")
    Observable<HuoDongItemBean> getHuoDongItem(
            @Query("id") String id,
            @Query("firstRow") int page,
            @Query("listRows") int size
    );

    //活动报名
    @FormUrlEncoded
    @POST("Active/app_orders/app/APP_KEY")
    Observable<HuoDongOrderBean> getHuoDongOrderResult(@Field("uid") String userId,
                                                       @Field("aid") String huoDongId,
                                                       @Field("aname") String activityName,
                                                       @Field("uname") String userName,
                                                       @Field("rname") String realName,
                                                       @Field("activity") String school,
                                                       @Field("tel") String phoneNum,
                                                       @Field("count") String count,
                                                       @Field("active_count") String activeCount);

    //收藏活动
    @FormUrlEncoded
    @POST("CollectApp/add_active")
    Observable<HuoDongCollectBean> getHuoDongCollectResult(
            @Field("uid") String uid,
            @Field("aid") String aid);

    //点赞活动
    @FormUrlEncoded
    @POST("Thing/thing/app/APP_KEY")
    Observable<HuoDongPraiseBean> getHuoDongPraiseResult(@Field("userid") String userid,
                                                         @Field("aid") String aid);


    //活动评论
    @FormUrlEncoded
    @POST("Comment/add_comment/app/APP_KEY")
    Observable<HuoDongCommentBean> getHuoDongCommentResult(
            @Field("aid") String aid,
            @Field("uid") String uid,
            @Field("content") String content,
            @Field("add_time") String add_time
    );


    //获取精彩动态列表
    @FormUrlEncoded
    @POST("FreshApp/freshapp_list")
    Observable<FreshNewsListBean> getFreshNewsList(
            @Query("userid") String uid,
            @Field("page") int page,
            @Field("num") int num,
            @Field("picnum") int picnum
    );

    //获取精彩动态 Banner图片
    @GET("FreshApp/picture")
    Observable<FreshBannerImgBean> getFreshBannerImg(
            @Query("num") int num
    );

    //发布精彩动态
    @FormUrlEncoded
    @POST("FreshApp/Issued")
    Observable<CodeBean> getDiscoveryPublishResult(
            @Field("article") String content,
            @Field("u_id") String fUid,
            @Field("title") String title,
            @Field("cover") String coverUrl
    );

    //上传图片API
    @POST("FreshApp/img_upload")
    Observable<ResponseBody> getUploadImgResult(@Body RequestBody requestBody);

    //获取精彩动态详情
    @FormUrlEncoded
    @POST("FreshApp/freshapp_details")
    Observable<DiscoveryDetailsBean> getDiscoveryDetails(
            @Field("f_id") String fid
    );

    //关注的人
    @FormUrlEncoded
    @POST("FreshApp/follow")
    Observable<FollowResultBean> getFollowResult(@Field("form_uid") String uid, @Field("to_uid") String toUid);

    //判断是否关注
    @FormUrlEncoded
    @POST("FreshApp/is_follow")
    Observable<FollowBean> isFollowed(@Field("form_uid") String uid, @Field("to_uid") String toUid);

    //点赞精彩动态
    @FormUrlEncoded
    @POST("FreshApp/praise")
    Observable<DiscoveryPraiseBean> getDiscoveryPraiseResult(@Field("u_id") String uid,
                                                             @Field("f_id") String fid);

    //判断是否点赞
    @FormUrlEncoded
    @POST("FreshApp/is_praise")
    Observable<DiscoveryIsPraiseBean> getDiscoveryIsPraiseResult(@Field("u_id") String uid,
                                                                 @Field("f_id") String fId);

    //获取评论列表
    @FormUrlEncoded
    @POST("FreshApp/show_review")
    Observable<DiscoveryCommentListBean> getDiscoveryCommentList(
            @Field("f_id") String fid,
            @Field("page") int page,
            @Field("num") int num
    );

    //发表评论
    @FormUrlEncoded
    @POST("FreshApp/review")
    Observable<DiscoveryCommentBean> getDiscoveryCommentResult(
            @Field("u_id") String uid,
            @Field("f_id") String fid,
            @Field("review") String content
    );

    //发布动态接口
    @FormUrlEncoded
    @POST("DynamicsApp/add_dynamics")
    Observable<DynamicPublishBean> getDynamicPublishId(
            @Field("uid") String uid,
            @Field("content") String content,
            @Field("registration_id") String registrationId,
            @Field("type") String type
    );

    //上传动态接口
    @POST("DynamicsApp/add_pic")
    Observable<ResponseBody> getDynamicPublishResult(@Body RequestBody requestBody);

    //获取动态列表
    @GET("DynamicsApp/index")
    Observable<DynamicBean> getDynamicsResult(
            @Query("userid") String uid,
            @Query("firstRow") int page,
            @Query("listRows") int size
    );

    //获取动态详情
    @FormUrlEncoded
    @POST("DynamicsApp/dynamics_use")
    Observable<DynamicDetailBean> getDynamicDetail(@Field("uid") String uid,
                                                   @Field("id") String did);

    //获取动态转发详情
    @FormUrlEncoded
    @POST("DynamicsApp/dynamicsRelayUse")
    Observable<DynamicRelayDetailBean> getDynamicRelayDetail(@Field("id") String did,
                                                             @Field("uid") String uid);

    //删除动态
    @FormUrlEncoded
    @POST("DynamicsApp/dynamicsDel")
    Observable<CommonBean> getDynamicDeleteResult(@Field("uid") String uid,
                                                  @Field("did") String did);

    //删除动态评论
    @GET("DynamicsApp/CommentDel")
    Observable<DynamicDeleteBean> getCommentDeleteResult(@Query("uid") String uid,
                                                         @Query("id") String id,
                                                         @Query("did") String did);


    //动态评论
    @FormUrlEncoded
    @POST("DynamicsApp/add_comment")
    Observable<DynamicCommentBean> getDynamicCommentResult(@Field("uid") String uid,
                                                           @Field("to_uid") String toUid,
                                                           @Field("aid") String aid,
                                                           @Field("content") String content,
                                                           @Field("registration_id") String registrationId,
                                                           @Field("create_time") String create_time);

    //动态点赞
    @FormUrlEncoded
    @POST("DynamicsApp/thing")
    Observable<DynamicPraiseBean> getDynamicPraiseResult(@Field("userid") String uid,
                                                         @Field("aid") String did,
                                                         @Field("to_uid") String toUid);

    //动态评论点赞
    @FormUrlEncoded
    @POST("DynamicsApp/addCommentThing")
    Observable<DynamicPraiseBean> getDynamicCommentPraiseResult(@Field("uid") String uid,
                                                                @Field("cid") String cid,
                                                                @Field("to_uid") String toUid,
                                                                @Field("did") String did);

    //转发评论点赞
    @FormUrlEncoded
    @POST("RelayApp/addReplyCommentThing")
    Observable<DynamicPraiseBean> getRelayCommentPraiseResult(@Field("uid") String uid,
                                                              @Field("cid") String cid,
                                                              @Field("did") String did,
                                                              @Field("to_uid") String toUid,
                                                              @Field("rid") String rid);

    //添加回复
    @FormUrlEncoded
    @POST("DynamicsApp/addReply")
    Observable<DynamicAddReplyBean> getDynamicAddReplyResult(@Field("did") String did,
                                                             @Field("cid") String cid,
                                                             @Field("form_uid") String fromUid,
                                                             @Field("to_uid") String toUid,
                                                             @Field("content") String content,
                                                             @Field("registration_id") String registration_id);

    //删除回复
    @GET("DynamicsApp/ReplyDel")
    Observable<DynamicDeleteBean> getReplyDeleteResult(@Query("uid") String uid,
                                                       @Query("id") String id);

    //获取全部消息
    @GET("Notice/showNoticeAll")
    Observable<DynamicAllMessageBean> getDynamicAllMessage(@Query("uid") String uid,
                                                           @Query("firstRow") int page,
                                                           @Query("listRows") int size);

    //获取评论消息
    @GET("Notice/showCommentNoticeRecord")
    Observable<DynamicCommentNoticeBean> getDynamicCommentNoticeResult(@Query("uid") String uid,
                                                                       @Query("firstRow") int page,
                                                                       @Query("listRows") int size);

    //获取点赞消息
    @GET("Notice/showNoticeRecord")
    Observable<DynamicPraiseNoticeBean> getDynamicPraiseNoticeResult(@Query("uid") String uid,
                                                                     @Query("firstRow") int page,
                                                                     @Query("listRows") int size);

    //删除转发评论
    @GET("RelayApp/CommentDel")
    Observable<DynamicDeleteBean> getRelayCommentDeleteResult(@Query("uid") String uid,
                                                              @Query("id") String id,
                                                              @Query("rid") String rid);

    //转发点赞
    @FormUrlEncoded
    @POST("RelayApp/addRelayThing")
    Observable<DynamicPraiseBean> getRelayPraiseResult(@Field("uid") String uid,
                                                       @Field("rid") String rid,
                                                       @Field("did") String did,
                                                       @Field("to_uid") String toUid);

    //删除转发
    @FormUrlEncoded
    @POST("RelayApp/relayDel")
    Observable<CommonBean> getRelayDelResult(@Field("uid") String uid,
                                             @Field("rid") String rid);

    //删除回复
    @GET("RelayApp/ReplyDel")
    Observable<DynamicDeleteBean> getRelayReplyDeleteResult(@Query("uid") String uid,
                                                            @Query("id") String id);

    //动态转发
    @FormUrlEncoded
    @POST("RelayApp/addRelay")
    Observable<DynamicForwardBean> getForwardResult(@Field("form_uid") String uid,
                                                    @Field("to_uid") String to_uid,
                                                    @Field("r_id") String rid,
                                                    @Field("content") String content);

    //转发评论
    @FormUrlEncoded
    @POST("RelayApp/addRelayComment")
    Observable<DynamicAddRelayCommentBean> getAddRelayCommentResult(@Field("rid") String rid,
                                                                    @Field("uid") String uid,
                                                                    @Field("did") String did,
                                                                    @Field("to_uid") String toUid,
                                                                    @Field("content") String content);

    //转发回复
    @FormUrlEncoded
    @POST("RelayApp/addReply")
    Observable<DynamicAddReplyBean> getAddRelayReplyResult(@Field("rid") String rid,
                                                           @Field("cid") String cid,
                                                           @Field("form_uid") String fromUid,
                                                           @Field("to_uid") String toUid,
                                                           @Field("content") String content,
                                                           @Field("registration_id") String registration_id);

    //精彩动态评论删除
    @FormUrlEncoded
    @POST("FreshApp/freshCommentDel")
    Observable<CodeBean> getDiscoveryCommentDelResult(@Field("id") String id);

    //收藏动态
    @FormUrlEncoded
    @POST("CollectApp/add_dynamics")
    Observable<DynamicCollectBean> getDynamicCollectResult(@Field("uid") String uid,
                                                           @Field("did") String did);

    //精彩动态回复点赞
    @FormUrlEncoded
    @POST("FreshApp/addFreshPraise")
    Observable<DiscoveryPraiseBean> getDiscoveryReplyPraiseResult(@Field("fid") String fid,
                                                                  @Field("cid") String cid,
                                                                  @Field("rid") String rid,
                                                                  @Field("uid") String uid,
                                                                  @Field("to_uid") String toUid);

    //精彩动态回复
    @FormUrlEncoded
    @POST("FreshApp/addReply")
    Observable<ActiveReplyBean> getDiscoveryReplyResult(
            @Field("fid") String fid,//精彩动态id
            @Field("cid") String cid,//评论的id
            @Field("form_uid") String uid,//用户id
            @Field("to_uid") String toUid,//回复人id
            @Field("content") String content,//回复内容
            @Field("comment") String comment,//级别
            @Field("type") int type,//类型
            @Field("rid") String rid//回复id
    );

    //精彩动态回复删除
    @FormUrlEncoded
    @POST("FreshApp/ReplyDel")
    Observable<DynamicDeleteBean> getDiscoveryReplyDeleteResult(
            @Field("fid") String fid,//精彩动态id
            @Field("id") String id,//回复id
            @Field("uid") String uid //用户id
    );

    //精彩动态评论点赞
    @FormUrlEncoded
    @POST("FreshApp/commentPraise")
    Observable<DiscoveryPraiseBean> getDiscoveryCommentPraiseResult(@Field("f_id") String fid,
                                                                    @Field("u_id") String uid,
                                                                    @Field("c_id") String cid);

    //我的收藏
    @FormUrlEncoded
    @POST("CollectApp/show_active")
    Observable<MyCollectionBean> getMyCollectionResult(@Field("uid") String uid);

    //取消收藏
    @FormUrlEncoded
    @POST("CollectApp/del_active")
    Observable<CommonBean> getMyCollectionDelResult(@Field("uid") String uid,
                                                    @Field("aid") String aid);


    //获取新朋友消息
    @FormUrlEncoded
    @POST("Friends/requestList")
    Observable<NewFriendMessageBean> getNewFriendMessage(@Field("uid") String uid);

    //发送好友请求
    @FormUrlEncoded
    @POST("Friends/requestAddFriends")
    Observable<AddFriendsBean> getAddFriendResult(@Field("form_uid") String uid,
                                                  @Field("to_uid") String addFriendId,
                                                  @Field("content") String content);

    //删除好友
    @FormUrlEncoded
    @POST("Friends/delFriends")
    Observable<CommonBean> getDelFriendRequestResult(@Field("form_uid") String uid,
                                                     @Field("to_uid") String delFriendId);

    //同意好友请求
    @FormUrlEncoded
    @POST("Friends/agreeFriends")
    Observable<CommonBean> getAgreeRequest(@Field("fid") String fid,
                                           @Field("form_uid") String uid,
                                           @Field("to_uid") String toUid);

    //拒绝好友请求
    @FormUrlEncoded
    @POST("Friends/refuseAdd")
    Observable<CommonBean> getRefuseResult(@Field("fid") String fid,
                                           @Field("form_uid") String uid,
                                           @Field("to_uid") String toUid);

    //搜索好友
    @FormUrlEncoded
    @POST("Friends/like")
    Observable<SearchFriendBean> getSearchFriendResult(@Field("uid") String uid,
                                                       @Field("identity") String identity);

    //获取我的好友列表
    @FormUrlEncoded
    @POST("Friends/listFriends")
    Observable<MyFriendListBean> getMyFriendList(@Field("uid") String uid);

    //判断是否是我的好友
    @FormUrlEncoded
    @POST("Friends/isFriends")
    Observable<CommonBean> isFriend(@Field("form_uid") String fromUid, @Field("to_uid") String toId);

    //群列表
    @FormUrlEncoded
    @POST("GroupApp/myGroup")
    Observable<MyGroupsBean> getMyGroupsRequestResponse(@Field("uid") String uid);

    //群详情基本信息
    @FormUrlEncoded
    @POST("GroupApp/showGroupData")
    Observable<GroupDetailsBean> getGroupDetailsRequestResponse(@Field("uid") String uid,
                                                                @Field("gid") String gid);

    //获取群成员头像
    @FormUrlEncoded
    @POST("UserApp/userPhoto")
    Observable<ListUserBean> getMessageListUsersInfo(@Field("uid") String uid,
                                                     @Field("gid") String gid);


    //添加群成员
    @FormUrlEncoded
    @POST("GroupApp/addGroupUser")
    Observable<CodeBean> getGroupAddMembersRequestResponse(@Field("gid") String gid,
                                                           @Field("easemobGid") String easemob,
                                                           @Field("form_uid") String fromUid,
                                                           @Field("to_uid") String toUid,
                                                           @Field("isOwner") String isOwner);

    //创建群聊
    @FormUrlEncoded
    @POST("GroupApp/createGroup")
    Observable<CreateGroupBean> getCreateGroupRequestResponse(@Field("uid") String uid,
                                                              @Field("groupName") String groupName,
                                                              @Field("groupDesc") String groupDesc,
                                                              @Field("groupNotice") String groupNotice);

    //群内邀请好友
    @FormUrlEncoded
    @POST("GroupApp/addGroupUser")
    Observable<CodeBean> getInviteMembersRequestResponse(@Field("form_uid") String fromUid,
                                                         @Field("to_uid") StringBuilder toUid,
                                                         @Field("gid") String gid,
                                                         @Field("easemobGid") String easemobGid);

    //设置群成员邀请权限
    @FormUrlEncoded
    @POST("GroupApp/setGroupUser")
    Observable<CodeBean> getEditInvitedRootResult(@Field("uid") String uid,
                                                  @Field("gid") String gid);

    //退群
    @FormUrlEncoded
    @POST("GroupApp/userQuitGroup")
    Observable<CodeBean> getQuitGroupResult(@Field("uid") String uid,
                                            @Field("gid") String gid,
                                            @Field("groupId") String easeMobGId);

    //删除群成员
    @FormUrlEncoded
    @POST("GroupApp/cleanGroupUser")
    Observable<CodeBean> getGroupDelMembersRequestResponse(@Field("uid") String uid,
                                                           @Field("to_uid") String toUid,
                                                           @Field("gid") String gid,
                                                           @Field("groupId") String groupId);

    //编辑群资料
    @FormUrlEncoded
    @POST("GroupApp/saveGroupData")
    Observable<CommonBean> getEditGroupInfoRequestResponse(@Field("uid") String uid,
                                                           @Field("gid") String gid,
                                                           @Field("groupId") String easemobGId,
                                                           @Field("groupName") String groupName,
                                                           @Field("groupDesc") String groupDesc,
                                                           @Field("groupNotice") String groupNotice);

    //视频审核内容
    @POST("VideoThing/checkReplyThing")
    Observable<PersonalAuditBean> getPersonalAuditData(@Body RequestBody param);

    //视频审核点赞、踩
    @POST("VideoThing/checkCommentThing")
    Observable<CodeBean> getReplyPriseResult(@Body RequestBody body);

    //视频回复点赞、踩
    @POST("VideoThing/checkReplyThing")
    Observable<CodeBean> getCommentReplyPriseResult(@Body RequestBody body);

    //视频审核添加评论
    @POST("VideoComment/addVideoComment")
    Observable<CodeBean> getAddVideoReplyResult(@Body RequestBody body);

    //视频审核添加评论回复
    @POST("VideoReply/addCommentReply")
    Observable<CodeBean> addCommentReply(@Body RequestBody body);


    //我的投稿
    @POST("ContributeApp/showContribute")
    Observable<PersonalPublishBean> getPersonalPublish(@Body RequestBody param);

    //视频点赞 踩
    @POST("Video/checkVideoThing")
    Observable<CodeBean> getPriseResult(@Body RequestBody body);

    //视频评论删除
    @POST("VideoComment/delVideoComment")
    Observable<CodeBean> deleteVideoReplyResult(@Body RequestBody body);

    //审核直接删除
    @POST("Video/userDelVideo")
    Observable<CodeBean> getMyVideoDeleteResult(@Body RequestBody param);

    //查看我的视频接口
    @POST("Video/myVideo")
    Observable<MyInterestVideoBean> getMyVideoContent(@Body RequestBody param);

    //提交举报
    @POST("VideoReport/addVideoReport")
    Observable<CodeBean> getReportResult(@Body RequestBody param);

    //微信登录请求
    @POST
    Observable<WeChatBean> getWeChatRequestResult(@Url String url);

    //获取微信用户信息接口
    @POST
    Observable<WeChatUserInfoBean> getWeChatUserInfo(@Url String url);

    //判断手机号是否绑定过第三方账号
    @FormUrlEncoded
    @POST("Login/isBinding")
    Observable<IsBindingBean> isBinding(@Field("identy") String phoneNum, @Field("type") String type);

    //用户意见反馈带图片
    @POST("SuggestApp/add")
    Observable<FeedBackBean> getFeedbackResult(@Body RequestBody param);

    //用户意见反馈不带图片
    @FormUrlEncoded
    @POST("SuggestApp/add")
    Observable<FeedBackBean> getFeedBackWithoutPicResult(@Field("uid") String uid,
                                                         @Field("content") String param,
                                                         @Field("name") String name,
                                                         @Field("s_type") String s_type);

    //绑定
    @POST("Qlogin/app_login")
    Observable<ResponseBody> getBindingResult(@Body RequestBody param);

    //我的关注
    @GET("Like/show_concern/id/{id}")
    Observable<MyAttentionBean> getMyAttentionResult(@Path("id") String id);

    //我的粉丝
    @GET("Like/show_fans/id/{id}")
    Observable<MyAttentionBean> getMyFansResult(@Path("id") String id);

    //清除点赞消息标记
    @FormUrlEncoded
    @POST("Notice/saveThingMarks")
    Observable<ConsumeMarksBean> getConsumeThingMarksResult(@Field("uid") String uid);

    //清除评论消息标记
    @FormUrlEncoded
    @POST("Notice/saveCommentMarks")
    Observable<ConsumeMarksBean> getConsumeCommentMarksResult(@Field("uid") String uid);

    //清除新朋友消息标记
    @FormUrlEncoded
    @POST("Notice/saveFriendsMarks")
    Observable<ConsumeMarksBean> getConsumeNewFriendMarksResult(@Field("uid") String uid);

    //获取消息标记
    @FormUrlEncoded
    @POST("Notice/showMarks")
    Observable<NoticeMarksBean> getNoticeMarksResult(@Field("uid") String uid);

    //我的认证信息详情接口
    @FormUrlEncoded
    @POST("Attestation/showAttestation")
    Observable<IdentificationInfoBean> getIdentificationInfo(@Field("uid") String uid,
                                                             @Field("type") String type);

    //更新用户信息
    @POST("UserApp/update_info")
    Observable<UpdatePersonalInfoBean> getUpdatePersonalInfoResult(@Body RequestBody param);

    //推荐活动详情接口
    @GET("http://events.example/Home/Index/tianshuai")
    Observable<RecommendActivityInfoBean> getRecommendActivityInfo();


    //获取用户个人资料
    @GET("Like/personal/id/{id}")
    Observable<PersonalInfoBean> getPersonalInfoResult(@Path("id") String id,
                                                       @Query("uid") String uid,
                                                       @Query("app") String app);

    //用户个人信息卡片
    @FormUrlEncoded
    @POST("UserApp/personal")
    Observable<PersonalDataCardBean> getPersonalCardInfoResult(@Field("id") String id);

    //提交编辑后的身份认证信息
    @POST("Attestation/addPersonal")
    Observable<ResponseBody> getSubmitIdentificationResult(@Body RequestBody body);

    //请求参数中指定的URL
    @POST
    Observable<ResponseBody> requestIdentificationWithBody(@Url String url, @Body RequestBody body);

    //个人关注列表
    @FormUrlEncoded
    @POST("Concern/roomConcern")
    Observable<PersonalAttentionBean> getPersonalAttention(@Field("uid") String uid);

    //活动模块下的订单详情
    @FormUrlEncoded
    @POST("OrdersApp/shoCordOrders")
    Observable<ETicketBean> getETicketInformation(@Field("id") String orderID);

    //删除我的动态
    @FormUrlEncoded
    @POST("FreshApp/freshDel")
    Observable<CodeBean> getDelMyDiscoveriesRequestResponse(@Field("id") String id);

    //查看我的动态
    @FormUrlEncoded
    @POST("FreshApp/freshMy")
    Observable<MyDiscoveryBean> getMyDiscoveriesRequestResponse(@Field("uid") String uid);

    //删除我的活动
    @FormUrlEncoded
    @POST("ActiveApp/activeDel")
    Observable<CodeBean> getDelMyActivityRequestResponse(@Field("id") String id);

    //查看我的订单
    @FormUrlEncoded
    @POST("OrdersApp/order_show/stage/{type}")
    Observable<MyOrderBean> getMyOrderInfoResult(@Field("uid") String uid, @Path("type") int type);

    //解散群
    @FormUrlEncoded
    @POST("GroupApp/RootGroupQuit")
    Observable<CodeBean> getDismissGroupResult(@Field("uid") String uid, @Field("gid") String gid, @Field("groupId") String groupId);

    //判断是否有版本更新
    @POST("http://app-server.example/index.php/Home/AndoridApp/isAndorid")
    Observable<VersionInfoBean> getVersionInfo();

    //取消订单
    @FormUrlEncoded
    @POST("OrdersApp/order_del")
    Observable<CommonBean> getCancelRequestResult(@Field("order_id") String orderId);


    //删除订单
    @FormUrlEncoded
    @POST("OrdersApp/order_delete")
    Observable<CommonBean> getDelRequestResult(@Field("order_id") String orderId);

    //获取首页内容
    @FormUrlEncoded
    @POST("IndexApp/showIndex")
    Observable<HomeBean> getHomeContent(@Field("id") String id);

    //获取首页列表
    @FormUrlEncoded
    @POST("IndexApp/pullIndexList")
    Observable<HomeBean> getHomeList(@Field("page") int page);

    //搜索接口
    @FormUrlEncoded
    @POST("IndexApp/searchTitle")
    Observable<SearchResultBean> getSearchResult(@Field("title") String searchTitle,
                                                 @Field("pageSize") int pageSize,
                                                 @Field("page") int page);

    //屏蔽动态
    @FormUrlEncoded
    @POST("Shield/addShield")
    Observable<DynamicShieldBean> getShieldResult(@Field("uid") String uid,
                                                  @Field("did") String did);
}
