/*
 * Fetches the DianWo configuration through AdModel with the device id, Android system version and
 * OAID attached. Progress shows on the DianWoView until the request returns.
 */
package com.talrelor.huyu.mvp.presenter;

import com.talrelor.huyu.app.MyApp;
import com.talrelor.huyu.callback.RequestCallBack;
import com.talrelor.huyu.mvp.bean.DianWoBean;
import com.talrelor.huyu.mvp.model.AdModel;
import com.talrelor.huyu.mvp.view.DianWoView;
import com.talrelor.huyu.utils.TelephoneUtil;

import io.reactivex.disposables.Disposable;

public class DianWoPresenter extends BasePresenterImp<DianWoView, DianWoBean> {
    private AdModel adModel;

    public DianWoPresenter(DianWoView baseView) {
        super(baseView);
        adModel = new AdModel();
    }

    public void getDianWoConfig() {
        // Progress goes up before the device fields are read and is dismissed in both callback
        // paths below.
        baseView.showProgress();
        String deviceId = TelephoneUtil.getDeviceId(MyApp.app);
        String oaid = TelephoneUtil.getOaid();
        int systemVersion = TelephoneUtil.getSystemVersion();
        // The system version is passed as text: an int of 30 becomes "30" through concatenation,
        // the same way as in AdListPresenter's ad request.
        adModel.getDianWoConfig(deviceId, systemVersion + "", oaid,
                new RequestCallBack<DianWoBean>() {
                    @Override
                    protected void onHandleSuccess(DianWoBean bean) {
                        baseView.dismissProgress();
                        baseView.onSuccessDianWo(bean);
                    }

                    @Override
                    protected void onHandleError(int code, String msg) {
                        baseView.dismissProgress();
                        // The failure is forwarded after progress is dismissed, with the code and
                        // message unchanged.
                        baseView.onFailDianWo(code, msg);
                    }

                    @Override
                    protected void onDisposable(Disposable disposable) {
                    }
                });
    }
}
