/*
 * Serves withdrawal lists, money details, the JoinAd list, invite and PaiHang lists, bindAliPay,
 * userWithdraw, withdraw config and BangWx image data through DataManager requests. The paged list
 * calls take an int page and forward it as given. bindAliPay and userWithdraw take strings and a
 * raw callback whose success value is an untyped Object. Every method subscribes on the io
 * scheduler and observes on the Android main thread, so the RequestCallBack runs where views can
 * be updated. Several presenters each create their own WithdrawModel, and each one builds a
 * separate DataManager.
 */
package com.talrelor.huyu.mvp.model;

import com.talrelor.huyu.callback.RequestCallBack;
import com.talrelor.huyu.mvp.bean.BangWxImgBean;
import com.talrelor.huyu.mvp.bean.JoinAdBean;
import com.talrelor.huyu.mvp.bean.MyMoneyDetailBean;
import com.talrelor.huyu.mvp.bean.MyWithdrawBean;
import com.talrelor.huyu.mvp.bean.PaihangBean;
import com.talrelor.huyu.mvp.bean.WithdrawBean;
import com.talrelor.huyu.mvp.bean.WithdrawConfigBean;
import com.talrelor.huyu.mvp.bean.YaoQingBean;
import com.talrelor.huyu.network.DataManager;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class WithdrawModel {
    private DataManager mDataManager;

    public WithdrawModel() {
        mDataManager = new DataManager();
    }

    /**
     * page has no bounds check here, so a value of 0 or a negative number is sent as given.
     */
    public void getWithdrawList(int page, RequestCallBack<WithdrawBean> callBack) {
        mDataManager.getWithdrawList(page)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callBack);
    }

    /**
     * Uses the same paging as getWithdrawList but returns a separate result type, MyWithdrawBean.
     */
    public void getMyWithdrawList(int page, RequestCallBack<MyWithdrawBean> callBack) {
        mDataManager.getMyWithdrawList(page)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callBack);
    }

    /**
     * Paged like the withdraw lists, and the int page is not converted to a string, unlike
     * getJoinAdList.
     */
    public void getMoneyDetailList(int page, RequestCallBack<MyMoneyDetailBean> callBack) {
        mDataManager.getMoneyDetailList(page)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callBack);
    }

    /**
     * Unlike the other paged calls, page is a string here, sent after the device fields, and is
     * forwarded unchanged.
     */
    public void getJoinAdList(String deviceId, String androidVersion, String oaid, String page,
                              RequestCallBack<JoinAdBean> callBack) {
        mDataManager.getJoinAdList(deviceId, androidVersion, oaid, page)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callBack);
    }

    /**
     * The account and real name go out as given. Because the callback is raw, callers receive the
     * success payload as an Object, and BindAliPayPresenter ignores it.
     */
    public void bindAliPay(String account, String realName,
                                  RequestCallBack callBack) {
        mDataManager.bindAliPay(account, realName)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callBack);
    }

    /**
     * The amount option's id and the account type are strings and go out unparsed, so any
     * validation happens before this call or on the server.
     */
    public void userWithdraw(String id, String type,
                           RequestCallBack callBack) {
        mDataManager.userWithdraw(id, type)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callBack);
    }

    /**
     * Feeds InvitePresenter.getInviteList, which passes its page parameter straight through.
     */
    public void getInviteList(int page, RequestCallBack<YaoQingBean> callBack) {
        mDataManager.getInviteList(page)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callBack);
    }

    /**
     * Paged like the other lists, and the page value is forwarded without bounds checks.
     */
    public void getPaiHangList(int page, RequestCallBack<PaihangBean> callBack) {
        mDataManager.getPaiHangList(page)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callBack);
    }

    /**
     * Takes no arguments; it differs from getBangWxImgBean only in its callback type.
     */
    public void getWithdrawConfig(RequestCallBack<WithdrawConfigBean> callBack) {
        mDataManager.getWithdrawConfig()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callBack);
    }

    /**
     * Used by BangWxPresenter, which shows progress before the call and dismisses it in both
     * callback paths.
     */
    public void getBangWxImgBean(RequestCallBack<BangWxImgBean> callBack) {
        mDataManager.getBangWxImgBean()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callBack);
    }
}
