/*
 * Fetches ad lists and the DianWo configuration through a DataManager that each instance creates
 * for itself. Each method passes its arguments unchanged to the matching DataManager call and runs
 * the subscription on the RxJava io scheduler. Results are delivered on the Android main thread to
 * the RequestCallBack, which is subscribed as the observer.
 */
package com.talrelor.huyu.mvp.model;

import com.talrelor.huyu.callback.RequestCallBack;
import com.talrelor.huyu.mvp.bean.AdListBean;
import com.talrelor.huyu.mvp.bean.DianWoBean;
import com.talrelor.huyu.network.DataManager;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class AdModel {
    private DataManager mDataManager;

    public AdModel() {
        mDataManager = new DataManager();
    }

    public void getAdList(String deviceId, String systemVersion, String oaid, String adType,
                          String adPosition, String adSource, RequestCallBack<AdListBean> callBack) {
        mDataManager.getAdList(deviceId, systemVersion, oaid, adType, adPosition, adSource)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callBack);
    }

    public void getDianWoConfig(String deviceId, String systemVersion, String oaid,
                                RequestCallBack<DianWoBean> callBack) {
        // Takes only the three device fields, with no ad type, position or source.
        mDataManager.getDianWoConfig(deviceId, systemVersion, oaid)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callBack);
    }
}
