/*
 * Declares the Retrofit interface that DataManager turns into calls. Each method maps to one POST
 * path, its parameters become form fields with the names given, and the return type wraps the
 * typed payload in BaseResponse inside an RxJava Observable, so nothing is sent until it is
 * subscribed. Methods without parameters carry no @FormUrlEncoded, because Retrofit rejects a
 * form-encoded method that has no @Field. Endpoints whose payload isn't read declare Object.
 */
package com.talrelor.huyu.network;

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

import io.reactivex.Observable;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * The server's api: every call is a form POST to api/&lt;name&gt; answered by the
 * {code, msg, data} envelope. Calls without fields are plain POSTs.
 */
public interface ApiService {

    /**
     * ad_type, ad_position and ad_source are strings the caller chooses. JuXiangYouListActivity,
     * for example, sends "4", "0" and its platform extra.
     */
    @FormUrlEncoded
    @POST("api/getAdList")
    Observable<BaseResponse<AdListBean>> getAdList(@Field("device_id") String deviceId,
                                                   @Field("android_version") String androidVersion,
                                                   @Field("oaid") String oaid,
                                                   @Field("ad_type") String adType,
                                                   @Field("ad_position") String adPosition,
                                                   @Field("ad_source") String adSource);

    /**
     * This sends the same three device fields as getAdList: the device id, the Android version and
     * oaid.
     */
    @FormUrlEncoded
    @POST("api/getDianWoConfig")
    Observable<BaseResponse<DianWoBean>> getDianWoConfig(@Field("device_id") String deviceId,
                                                         @Field("android_version") String androidVersion,
                                                         @Field("oaid") String oaid);

    /**
     * A plain POST like this sends no form body, so the request is told apart only by its path and
     * the token header.
     */
    @POST("api/getAllMakeMoney")
    Observable<BaseResponse<AllMakeBean>> getAllMakeMoney();

    @POST("api/getZhuanBangBean")
    Observable<BaseResponse<ZhuanBangBean>> getZhuanBangBean();

    @POST("api/getDailyList")
    Observable<BaseResponse<DailyListBean>> getDailyList();

    /**
     * task_id is a task id taken from a getDailyList entry. The payload is untyped, so success is
     * known only from the envelope's code.
     */
    @FormUrlEncoded
    @POST("api/getDailyMoney")
    Observable<BaseResponse<Object>> getDailyMoney(@Field("task_id") String taskId);

    /**
     * The login code goes together with the device details imei, is_sim, model and address, each
     * sent exactly as given.
     */
    @FormUrlEncoded
    @POST("api/loginWx")
    Observable<BaseResponse<LoginBean>> loginWx(@Field("code") String code,
                                                @Field("imei") String imei,
                                                @Field("is_sim") String isSim,
                                                @Field("model") String model,
                                                @Field("address") String address);

    /**
     * YzmBean has no fields, so only the envelope's code and msg carry information.
     */
    @FormUrlEncoded
    @POST("api/getSmsCode")
    Observable<BaseResponse<YzmBean>> getSmsCode(@Field("mobile") String mobile);

    /**
     * This takes the same device fields as loginWx, with the mobile number and the code it
     * received in front.
     */
    @FormUrlEncoded
    @POST("api/loginMobile")
    Observable<BaseResponse<LoginBean>> loginMobile(@Field("mobile") String mobile,
                                                    @Field("code") String code,
                                                    @Field("imei") String imei,
                                                    @Field("is_sim") String isSim,
                                                    @Field("model") String model,
                                                    @Field("address") String address);

    @FormUrlEncoded
    @POST("api/getUserInfo")
    Observable<BaseResponse<UserInfo>> getUserInfo(@Field("uid") String uid);

    /**
     * Binding a phone sends the same mobile and code pair as loginMobile, plus imei.
     */
    @FormUrlEncoded
    @POST("api/bindPhone")
    Observable<BaseResponse<BindPhoneBean>> bindPhone(@Field("mobile") String mobile,
                                                      @Field("code") String code,
                                                      @Field("imei") String imei);

    @POST("api/getOneRenWu")
    Observable<BaseResponse<OneRenWuBean>> getOneRenWu();

    @POST("api/getSettingInfo")
    Observable<BaseResponse<SettingBean>> getSettingInfo();

    @POST("api/checkVersion")
    Observable<BaseResponse<VersionBean>> checkVersion();

    /**
     * This takes no fields, so only the token header added by DataManager goes with it.
     */
    @POST("api/closeAccount")
    Observable<BaseResponse<Object>> closeAccount();

    @POST("api/getInviteInfo")
    Observable<BaseResponse<InviteInfoBean>> getInviteInfo();

    /**
     * Paged lists take page as an int, which Retrofit sends as its decimal text.
     */
    @FormUrlEncoded
    @POST("api/getWithdrawList")
    Observable<BaseResponse<WithdrawBean>> getWithdrawList(@Field("page") int page);

    @FormUrlEncoded
    @POST("api/getMyWithdrawList")
    Observable<BaseResponse<MyWithdrawBean>> getMyWithdrawList(@Field("page") int page);

    @FormUrlEncoded
    @POST("api/getMoneyDetailList")
    Observable<BaseResponse<MyMoneyDetailBean>> getMoneyDetailList(@Field("page") int page);

    /**
     * Unlike the other paged lists, this one takes page as a String, after the three device
     * fields.
     */
    @FormUrlEncoded
    @POST("api/getJoinAdList")
    Observable<BaseResponse<JoinAdBean>> getJoinAdList(@Field("device_id") String deviceId,
                                                       @Field("android_version") String androidVersion,
                                                       @Field("oaid") String oaid,
                                                       @Field("page") String page);

    /**
     * Both values go out as given, and BindAliPayActivity trims them before calling.
     */
    @FormUrlEncoded
    @POST("api/bindAliPay")
    Observable<BaseResponse<Object>> bindAliPay(@Field("account") String account,
                                                @Field("real_name") String realName);

    /**
     * The payload is untyped, so callers learn the outcome only from code and msg.
     */
    @FormUrlEncoded
    @POST("api/userWithdraw")
    Observable<BaseResponse<Object>> userWithdraw(@Field("id") String id,
                                                  @Field("type") String type);

    /**
     * The page sent here is what YaoQingBean's next_page is compared against.
     */
    @FormUrlEncoded
    @POST("api/getInviteList")
    Observable<BaseResponse<YaoQingBean>> getInviteList(@Field("page") int page);

    @FormUrlEncoded
    @POST("api/getPaiHangList")
    Observable<BaseResponse<PaihangBean>> getPaiHangList(@Field("page") int page);

    @POST("api/getWithdrawConfig")
    Observable<BaseResponse<WithdrawConfigBean>> getWithdrawConfig();

    @POST("api/getBangWxImgBean")
    Observable<BaseResponse<BangWxImgBean>> getBangWxImgBean();
}
