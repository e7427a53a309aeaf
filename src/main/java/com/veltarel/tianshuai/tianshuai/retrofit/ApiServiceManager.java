/*
 * Wraps each endpoint in a static method that takes a base URL. The method builds a fresh OkHttp
 * client and Retrofit instance for that base, creates the service proxy and returns the Observable
 * for that one request. Nothing is cached between calls, so two calls with different base URLs
 * never share settings. Responses are parsed with Gson, and the RxJava2 adapter turns each call
 * into an Observable that sends the request only when subscribed.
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
import com.veltarel.tianshuai.tianshuai.util.LogUtils;
import com.jakewharton.retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

import io.reactivex.Observable;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * describe: (使用RestFulHttp进行网络请求的封装类)
 */

public class ApiServiceManager {

    /**
     * Each client gets 6-second connect, read and write timeouts, so a stalled request fails
     * through the Observable's error path. Retrofit requires the base URL to end in a slash,
     * otherwise build() throws. No scheduler is given to the adapter factory, so the request runs
     * on the thread that subscribes.
     */
    private static Retrofit createRetrofit(String baseUrl) {
        //设置超时时间
        OkHttpClient okHttpClient = new OkHttpClient.Builder()
                .connectTimeout(6, TimeUnit.SECONDS)
                .readTimeout(6, TimeUnit.SECONDS)
                .writeTimeout(6, TimeUnit.SECONDS)
                .build();
        //通过baseUrl创建retrofit
        return new Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(okHttpClient)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
    }

    /**
     * 用户注册
     */
    public static Observable<CommonBean> getSignUpResult(String baseUrl,
                                                     String code, String email, String name, String password, String addTime) {
        // A new Retrofit and OkHttpClient is created on every call and the service proxy comes
        // from it, so the base URL can differ per request.
        Retrofit retrofit = createRetrofit(baseUrl);
        ApiService apiService = retrofit.create(ApiService.class);

        // Logs the code, email, name and add time on separate lines under the getSignUpResult tag;
        // the password is not part of the logged text.
        LogUtils.i(code + "\n" + email + "\n" + name + "\n" + addTime,"getSignUpResult");

        // The fields go into a SignUpBody that the Gson converter serializes as the JSON request
        // body; addTime is passed as given, not computed here.
        SignUpBody signUpBody = new SignUpBody();
        signUpBody.setApp("YOUR_APP_ID");
        signUpBody.setCode(code);
        signUpBody.setEmail(email);
        signUpBody.setPass(password);
        signUpBody.setName(name);
        signUpBody.setAddtime(addTime);

        return apiService.getSignUpResult(signUpBody);
    }

    /**
     * 得到注册的验证码
     */
    public static Observable<CommonBean> getSignUpCode(String baseUrl, String userName) {
        Retrofit retrofit = createRetrofit(baseUrl);
        ApiService apiService = retrofit.create(ApiService.class);
        return apiService.getSignUpCode(userName);
    }

    /**
     * 用户登录
     */
    public static Observable<LoginBean> getLoginResult(String baseUrl,String userName, String password) {
        Retrofit retrofit = createRetrofit(baseUrl);
        ApiService apiService = retrofit.create(ApiService.class);
        return apiService.getLoginResult(userName, password);
    }

    /**
     * 我的关注
     */
    public static Observable<MyAttentionBean> getMyAttentionResult(String baseUrl,String id) {
        Retrofit retrofit = createRetrofit(baseUrl);
        ApiService apiService = retrofit.create(ApiService.class);
        return apiService.getMyAttentionResult(id);
    }

    /**
     * 我的粉丝
     */
    public static Observable<MyAttentionBean> getMyFansResult(String baseUrl, String id) {
        Retrofit retrofit = createRetrofit(baseUrl);
        ApiService apiService = retrofit.create(ApiService.class);
        return apiService.getMyFansResult(id);
    }

    /**
     * 我的收藏信息
     */
    public static Observable<MyCollectionBean> getMyCollectionResult(String baseUrl, String id) {
        Retrofit retrofit = createRetrofit(baseUrl);
        ApiService apiService = retrofit.create(ApiService.class);
        return apiService.getMyCollectionResult(id);
    }

    /**
     * 发现动态
     */
    public static Observable<DynamicBean> getDynamicsResult(String baseUrl, String id, int firstRow, int listRows) {
        // The id becomes the userid query parameter alongside firstRow and listRows; with id 7,
        // firstRow 0 and listRows 10 the query is userid=7&firstRow=0&listRows=10.
        Retrofit retrofit = createRetrofit(baseUrl);
        ApiService apiService = retrofit.create(ApiService.class);
        return apiService.getDynamicsResult(id, firstRow, listRows);
    }

    /**
     * 个人动态
     */
    public static Observable<PersonalDynamicBean> getPersonalDynamicsResult(String baseUrl, String uid, String id, int firstRow, int listRows) {
        // Unlike the public feed, this sends uid, userid, firstRow and listRows as form fields in
        // a POST body, with uid and id in that order.
        Retrofit retrofit = createRetrofit(baseUrl);
        ApiService apiService = retrofit.create(ApiService.class);
        return apiService.getPersonalDynamicsResult(uid, id, firstRow, listRows);
    }

    /**
     * 个人活动
     */
    public static Observable<PersonalActivityBean> getPersonalActivityResult(String baseUrl, String id) {
        Retrofit retrofit = createRetrofit(baseUrl);
        ApiService apiService = retrofit.create(ApiService.class);
        return apiService.getPersonalActivityResult(id);
    }

    /**
     * 请求推荐标题状态
     */
    public static Observable<RecommendActivityInfoBean> getRecommendActivityInfo(String baseUrl) {
        // Takes no parameters beyond the base URL; the request is a GET on the fixed relative path
        // tianshuai.
        Retrofit retrofit = createRetrofit(baseUrl);
        ApiService apiService = retrofit.create(ApiService.class);
        return apiService.getRecommendActivityInfo();
    }
}
