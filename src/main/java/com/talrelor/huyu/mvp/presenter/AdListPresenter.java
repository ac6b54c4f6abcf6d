/*
 * Reads device identifiers, requests an ad list through AdModel and reports the outcome to the
 * AdListView. Success and failure are forwarded unchanged. Unlike several other presenters, it
 * shows no progress indicator.
 */
package com.talrelor.huyu.mvp.presenter;

import com.talrelor.huyu.app.MyApp;
import com.talrelor.huyu.callback.RequestCallBack;
import com.talrelor.huyu.mvp.bean.AdListBean;
import com.talrelor.huyu.mvp.model.AdModel;
import com.talrelor.huyu.mvp.view.AdListView;
import com.talrelor.huyu.utils.TelephoneUtil;

import io.reactivex.disposables.Disposable;

public class AdListPresenter extends BasePresenterImp<AdListView, AdListBean> {

    private AdModel adModel;

    public AdListPresenter(AdListView baseView) {
        super(baseView);
        adModel = new AdModel();
    }

    public void getAdList(String adType, String adPosition, String adSource) {
        // The device id comes from the application context held in MyApp.app, not from the view.
        String deviceId = TelephoneUtil.getDeviceId(MyApp.app);
        String oaid = TelephoneUtil.getOaid();
        // The int version becomes a string through concatenation, so 29 turns into "29" before it
        // reaches AdModel.
        int systemVersion = TelephoneUtil.getSystemVersion();
        adModel.getAdList(deviceId, systemVersion + "", oaid, adType, adPosition, adSource,
                new RequestCallBack<AdListBean>() {
                    @Override
                    protected void onHandleSuccess(AdListBean adListBean) {
                        baseView.onAdListSuccess(adListBean);
                    }

                    @Override
                    protected void onHandleError(int code, String msg) {
                        baseView.onAdListFail(code, msg);
                    }

                    @Override
                    protected void onDisposable(Disposable disposable) {
                    }
                });
    }
}
