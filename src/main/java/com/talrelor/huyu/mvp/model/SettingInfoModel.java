/*
 * Groups four account requests that take no parameters: settings, version check, account closing
 * and invite info. They share the one DataManager that each instance creates. Every call
 * subscribes on the io scheduler and observes on the main thread, so callbacks can update views
 * directly.
 */
package com.talrelor.huyu.mvp.model;

import com.talrelor.huyu.callback.RequestCallBack;
import com.talrelor.huyu.mvp.bean.InviteInfoBean;
import com.talrelor.huyu.mvp.bean.SettingBean;
import com.talrelor.huyu.mvp.bean.VersionBean;
import com.talrelor.huyu.network.DataManager;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class SettingInfoModel {
    private DataManager mDataManager;

    public SettingInfoModel() {
        mDataManager = new DataManager();
    }

    public void getSettingInfo(RequestCallBack<SettingBean> callBack) {
        mDataManager.getSettingInfo()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callBack);
    }

    /**
     * Takes no current-version argument, so any comparison the check needs is not done in this
     * method.
     */
    public void checkVersion(RequestCallBack<VersionBean> callBack) {
        mDataManager.checkVersion()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callBack);
    }

    /**
     * The RequestCallBack here is raw, so its success value is typed Object, and
     * CloseAccountPresenter ignores it.
     */
    public void closeAccount(RequestCallBack callBack) {
        mDataManager.closeAccount()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callBack);
    }

    public void getInviteInfo(RequestCallBack<InviteInfoBean> callBack) {
        mDataManager.getInviteInfo()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callBack);
    }

}
