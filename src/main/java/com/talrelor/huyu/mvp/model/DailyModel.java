/*
 * Loads the daily list and sends one task's money request through a private DataManager. Both
 * calls subscribe on the io scheduler and observe on the main thread.
 */
package com.talrelor.huyu.mvp.model;

import com.talrelor.huyu.callback.RequestCallBack;
import com.talrelor.huyu.mvp.bean.DailyListBean;
import com.talrelor.huyu.network.DataManager;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class DailyModel {
    private DataManager mDataManager;

    public DailyModel(){
        mDataManager = new DataManager();
    }

    public void getDailyList(RequestCallBack<DailyListBean> callBack){
        mDataManager.getDailyList()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callBack);
    }

    /**
     * The callback is raw-typed, so its success payload arrives as an untyped Object. taskId is
     * forwarded without any check.
     */
    public void getDailyMoney(String taskId, RequestCallBack callBack){
        mDataManager.getDailyMoney(taskId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callBack);
    }
}
