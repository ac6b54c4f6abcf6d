/*
 * Issues the single OneRenWu request through its own DataManager, runs the subscription on the io
 * scheduler and hands the result to the callback on the Android main thread.
 */
package com.talrelor.huyu.mvp.model;

import com.talrelor.huyu.callback.RequestCallBack;
import com.talrelor.huyu.mvp.bean.OneRenWuBean;
import com.talrelor.huyu.network.DataManager;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class OneRenWuModel {
    private DataManager mDataManager;

    public OneRenWuModel() {
        mDataManager = new DataManager();
    }

    public void getOneRenWu(RequestCallBack<OneRenWuBean> callBack) {
        mDataManager.getOneRenWu()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callBack);
    }
}
