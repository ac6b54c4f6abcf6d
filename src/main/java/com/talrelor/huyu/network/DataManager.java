/*
 * Wraps ApiService behind plain methods. Each forwards its arguments unchanged and returns the
 * Observable Retrofit built, so subscribing, picking threads and checking the envelope code are up
 * to the caller. All instances share one static ApiService, created lazily under a class lock. Its
 * OkHttp interceptor reads the token from preferences on every request, and fastjson converts the
 * bodies. After the first construction, a new DataManager costs one field copy.
 */
package com.talrelor.huyu.network;

import com.alibaba.fastjson.support.retrofit.Retrofit2ConverterFactory;
import com.talrelor.huyu.R;
import com.talrelor.huyu.app.MyApp;
import com.talrelor.huyu.mvp.bean.AdListBean;
import com.talrelor.huyu.mvp.bean.AllMakeBean;
import com.talrelor.huyu.mvp.bean.BangWxImgBean;
import com.talrelor.huyu.mvp.bean.BindPhoneBean;
import com.talrelor.huyu.mvp.bean.DailyListBean;
import com.talrelor.huyu.mvp.bean.DianWoBean;
import com.talrelor.huyu.mvp.bean.InviteInfoBean;
import com.talrelor.huyu.mvp.bean.JoinAdBean;
import com.talrelor.huyu.mvp.bean.LoginBean;
import com.talrelor.huyu.mvp.bean.MyMoneyDetailBean;
import com.talrelor.huyu.mvp.bean.MyWithdrawBean;
import com.talrelor.huyu.mvp.bean.OneRenWuBean;
import com.talrelor.huyu.mvp.bean.PaihangBean;
import com.talrelor.huyu.mvp.bean.SettingBean;
import com.talrelor.huyu.mvp.bean.UserInfo;
import com.talrelor.huyu.mvp.bean.VersionBean;
import com.talrelor.huyu.mvp.bean.WithdrawBean;
import com.talrelor.huyu.mvp.bean.WithdrawConfigBean;
import com.talrelor.huyu.mvp.bean.YaoQingBean;
import com.talrelor.huyu.mvp.bean.YzmBean;
import com.talrelor.huyu.mvp.bean.ZhuanBangBean;
import com.talrelor.huyu.utils.Constants;
import com.talrelor.huyu.utils.PreferenceUtil;

import io.reactivex.Observable;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

/**
 * Entry point of the server calls: one method per request, each returning the Observable of its
 * answer envelope. The Retrofit service is built once, on the base url setting (string resource
 * base_url); every request carries the stored token as header "token".
 */
public class DataManager {
    /**
     * This is built on the first DataManager construction and then reused, so the base url and
     * converters are read only once.
     */
    private static ApiService sApiService;

    /**
     * This is the per-instance reference to the shared service, set in the constructor.
     */
    private ApiService mApiService;

    /**
     * MyApp.app must be set before the first construction, because building the service reads the
     * base url through it.
     */
    public DataManager() {
        mApiService = getApiService();
    }

    /**
     * Synchronizing on the class keeps two threads constructing at once from building two clients.
     */
    private static synchronized ApiService getApiService() {
        if (sApiService == null) {
            OkHttpClient client = new OkHttpClient.Builder()
                    .addInterceptor(chain -> {
                        // The token is read on each request rather than captured at build time, so
                        // a new login takes effect on the next call without rebuilding. header()
                        // replaces any token header already on the request instead of adding a
                        // second one. With nothing stored, the header carries the fallback passed
                        // to getString.
                        Request request = chain.request().newBuilder()
                                .header("token", PreferenceUtil.getString(Constants.TOKEN, ""))
                                .build();
                        return chain.proceed(request);
                    })
                    .build();
            // Retrofit requires the base url to end with a slash, and the api/ paths are resolved
            // against it. RxJava2CallAdapterFactory.create() runs each call synchronously on the
            // subscribing thread, so callers choose the schedulers.
            Retrofit retrofit = new Retrofit.Builder()
                    .baseUrl(MyApp.app.getString(R.string.base_url))
                    .client(client)
                    .addConverterFactory(Retrofit2ConverterFactory.create())
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .build();
            sApiService = retrofit.create(ApiService.class);
        }
        return sApiService;
    }

    public Observable<BaseResponse<AdListBean>> getAdList(String deviceId, String androidVersion,
                                                          String oaid, String adType,
                                                          String adPosition, String adSource) {
        // The six strings pass through in the same order. Swapping two of them here would still
        // compile but would fill the wrong form fields.
        return mApiService.getAdList(deviceId, androidVersion, oaid, adType, adPosition, adSource);
    }

    public Observable<BaseResponse<DianWoBean>> getDianWoConfig(String deviceId,
                                                                String androidVersion,
                                                                String oaid) {
        return mApiService.getDianWoConfig(deviceId, androidVersion, oaid);
    }

    public Observable<BaseResponse<AllMakeBean>> getAllMakeMoney() {
        return mApiService.getAllMakeMoney();
    }

    public Observable<BaseResponse<ZhuanBangBean>> getZhuanBangBean() {
        return mApiService.getZhuanBangBean();
    }

    public Observable<BaseResponse<DailyListBean>> getDailyList() {
        return mApiService.getDailyList();
    }

    /**
     * The payload is Object, so a caller such as DailyActivity learns success only from the code.
     */
    public Observable<BaseResponse<Object>> getDailyMoney(String taskId) {
        return mApiService.getDailyMoney(taskId);
    }

    public Observable<BaseResponse<LoginBean>> loginWx(String code, String imei, String isSim,
                                                       String model, String address) {
        return mApiService.loginWx(code, imei, isSim, model, address);
    }

    public Observable<BaseResponse<YzmBean>> getSmsCode(String mobile) {
        return mApiService.getSmsCode(mobile);
    }

    public Observable<BaseResponse<LoginBean>> loginMobile(String mobile, String code, String imei,
                                                           String isSim, String model,
                                                           String address) {
        return mApiService.loginMobile(mobile, code, imei, isSim, model, address);
    }

    public Observable<BaseResponse<UserInfo>> getUserInfo(String uid) {
        return mApiService.getUserInfo(uid);
    }

    public Observable<BaseResponse<BindPhoneBean>> bindPhone(String mobile, String code,
                                                             String imei) {
        return mApiService.bindPhone(mobile, code, imei);
    }

    public Observable<BaseResponse<OneRenWuBean>> getOneRenWu() {
        return mApiService.getOneRenWu();
    }

    public Observable<BaseResponse<SettingBean>> getSettingInfo() {
        return mApiService.getSettingInfo();
    }

    public Observable<BaseResponse<VersionBean>> checkVersion() {
        return mApiService.checkVersion();
    }

    public Observable<BaseResponse<Object>> closeAccount() {
        return mApiService.closeAccount();
    }

    public Observable<BaseResponse<InviteInfoBean>> getInviteInfo() {
        return mApiService.getInviteInfo();
    }

    /**
     * page is an int here and in the other paged lists, but getJoinAdList below takes it as a
     * String.
     */
    public Observable<BaseResponse<WithdrawBean>> getWithdrawList(int page) {
        return mApiService.getWithdrawList(page);
    }

    public Observable<BaseResponse<MyWithdrawBean>> getMyWithdrawList(int page) {
        return mApiService.getMyWithdrawList(page);
    }

    public Observable<BaseResponse<MyMoneyDetailBean>> getMoneyDetailList(int page) {
        return mApiService.getMoneyDetailList(page);
    }

    public Observable<BaseResponse<JoinAdBean>> getJoinAdList(String deviceId,
                                                              String androidVersion, String oaid,
                                                              String page) {
        // page is passed on as the String given, so any conversion from a page number happens in
        // the caller.
        return mApiService.getJoinAdList(deviceId, androidVersion, oaid, page);
    }

    public Observable<BaseResponse<Object>> bindAliPay(String account, String realName) {
        return mApiService.bindAliPay(account, realName);
    }

    public Observable<BaseResponse<Object>> userWithdraw(String id, String type) {
        return mApiService.userWithdraw(id, type);
    }

    public Observable<BaseResponse<YaoQingBean>> getInviteList(int page) {
        return mApiService.getInviteList(page);
    }

    public Observable<BaseResponse<PaihangBean>> getPaiHangList(int page) {
        return mApiService.getPaiHangList(page);
    }

    public Observable<BaseResponse<WithdrawConfigBean>> getWithdrawConfig() {
        return mApiService.getWithdrawConfig();
    }

    public Observable<BaseResponse<BangWxImgBean>> getBangWxImgBean() {
        // Like the other methods without fields, this sends a POST whose only extra content is the
        // token header.
        return mApiService.getBangWxImgBean();
    }
}
