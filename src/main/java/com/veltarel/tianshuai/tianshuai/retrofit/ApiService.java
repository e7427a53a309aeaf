/*
 * Declares the HTTP endpoints the app calls as a Retrofit interface, where each method returns an
 * RxJava Observable of the parsed response bean. Paths are relative, so Retrofit resolves them
 * against the base URL the caller supplies; with a base ending in api/, getMyFansResult with id 42
 * requests api/Like/show_fans/id/42. Form-encoded methods send their @Field values as a form body.
 * The sign-up call sends SignUpBody as the body through the Retrofit instance's converter. The
 * public dynamics feed sends its values as query parameters, for example
 * userid=7&firstRow=0&listRows=10.
 */
package com.veltarel.tianshuai.tianshuai.retrofit;

import com.veltarel.tianshuai.tianshuai.entity.CommonBean;
import com.veltarel.tianshuai.tianshuai.entity.DynamicBean;
import com.veltarel.tianshuai.tianshuai.entity.LoginBean;
import com.veltarel.tianshuai.tianshuai.entity.MyAttentionBean;
import com.veltarel.tianshuai.tianshuai.entity.MyCollectionBean;
import com.veltarel.tianshuai.tianshuai.entity.PersonalActivityBean;
import com.veltarel.tianshuai.tianshuai.entity.PersonalDynamicBean;
import com.veltarel.tianshuai.tianshuai.entity.RecommendActivityInfoBean;
import com.veltarel.tianshuai.tianshuai.entity.SignUpBody;

import io.reactivex.Observable;

import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

interface ApiService {
    /**
     * 注册
     */
    @POST("Sms/app_insert")
    Observable<CommonBean> getSignUpResult(@Body SignUpBody signUpBody);

    /**
     * 获取注册的验证码
     */
    @FormUrlEncoded
    @POST("Sms/sendSms")
    Observable<CommonBean> getSignUpCode(@Field("email") String userName);

    /**
     * 登录
     */
    @FormUrlEncoded
    @POST("Sms/insert")
    Observable<LoginBean> getLoginResult(@Field("email") String userName,
                                         @Field("pass") String password);

    /**
     * 获取粉丝列表
     */
    @GET("Like/show_fans/id/{id}")
    Observable<MyAttentionBean> getMyFansResult(@Path("id") String id);

    /**
     * 获取关注列表
     */
    @GET("Like/show_concern/id/{id}")
    Observable<MyAttentionBean> getMyAttentionResult(@Path("id") String id);

    /**
     * 获取我的收藏相关信息
     */
    @FormUrlEncoded
    @POST("CollectApp/show_active")
    Observable<MyCollectionBean> getMyCollectionResult(@Field("uid") String uid);

    /**
     * 发现动态
     */
    @GET("DynamicsApp/index")
    Observable<DynamicBean> getDynamicsResult(@Query("userid") String uid,
                                              @Query("firstRow") int firstRow,
                                              @Query("listRows") int listRows);

    /**
     * 个人动态
     */
    @FormUrlEncoded
    @POST("DynamicsApp/show_dynamics")
    Observable<PersonalDynamicBean> getPersonalDynamicsResult(@Field("uid") String uid,
                                                              @Field("userid") String userid,
                                                              @Field("firstRow") int firstRow,
                                                              @Field("listRows") int listRows);

    /**
     * 个人活动
     */
    @FormUrlEncoded
    @POST("ActiveApp/show_active")
    Observable<PersonalActivityBean> getPersonalActivityResult(@Field("uid") String uid);

    /**
     * 获取推荐页热门活动URL
     */
    @GET("tianshuai")
    Observable<RecommendActivityInfoBean> getRecommendActivityInfo();
}
