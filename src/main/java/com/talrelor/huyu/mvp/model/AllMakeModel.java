/*
 * Wraps two DataManager requests, AllMakeMoney and ZhuanBang, neither of which takes parameters.
 * Each request is subscribed on the io scheduler, and the given callback observes the outcome on
 * the Android main thread.
 */
package com.talrelor.huyu.mvp.model;

import com.talrelor.huyu.callback.RequestCallBack;
import com.talrelor.huyu.mvp.bean.AllMakeBean;
import com.talrelor.huyu.mvp.bean.ZhuanBangBean;
import com.talrelor.huyu.network.DataManager;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class AllMakeModel {
    private DataManager mDataManager;

    public AllMakeModel() {
        // Each model instance builds its own DataManager, so none is shared between the models
        // shown here.
        mDataManager = new DataManager();
    }

    public void getAllMakeMoney(RequestCallBack<AllMakeBean> callBack) {
        mDataManager.getAllMakeMoney()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callBack);
    }

    public void getZhuanBangBean(RequestCallBack<ZhuanBangBean> callBack) {
        mDataManager.getZhuanBangBean()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callBack);
    }
}
