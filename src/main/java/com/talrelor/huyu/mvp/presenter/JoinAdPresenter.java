/*
 * Fetches one page of the ad activity list through WithdrawModel and hands the result to
 * JoinAdView. Each call collects the device id, OAID and Android version from TelephoneUtil and
 * sends them with the page. Success goes to onJoinListSuccess, and failure goes to onJoinListFail
 * with the error code and message. No progress view is shown for this request.
 */
package com.talrelor.huyu.mvp.presenter;

import com.talrelor.huyu.app.MyApp;
import com.talrelor.huyu.callback.RequestCallBack;
import com.talrelor.huyu.mvp.bean.JoinAdBean;
import com.talrelor.huyu.mvp.model.WithdrawModel;
import com.talrelor.huyu.mvp.view.JoinAdView;
import com.talrelor.huyu.utils.TelephoneUtil;

import io.reactivex.disposables.Disposable;

public class JoinAdPresenter extends BasePresenterImp<JoinAdView, JoinAdBean> {
    /**
     * One model instance per presenter; every request this presenter makes goes through it.
     */
    private WithdrawModel withdrawModel = new WithdrawModel();

    public JoinAdPresenter(JoinAdView baseView) {
        super(baseView);
    }

    //获取活动列表
    public void getJoinAdList(String page) {
        // Device id, OAID and OS version are read fresh on each call and sent along with the page.
        String device_id = TelephoneUtil.getDeviceId(MyApp.app);
        String oaid = TelephoneUtil.getOaid();
        int android_version = TelephoneUtil.getSystemVersion();
        // android_version + "" turns an int such as 29 into "29"; page stays a String here, while
        // the other paged presenters take an int.
        withdrawModel.getJoinAdList(device_id, android_version + "", oaid, page, new RequestCallBack<JoinAdBean>() {
            @Override
            protected void onHandleSuccess(JoinAdBean result) {
                baseView.onJoinListSuccess(result);
            }

            @Override
            protected void onHandleError(int errorCode, String message) {
                baseView.onJoinListFail(errorCode, message);
            }

            @Override
            protected void onDisposable(Disposable disposable) {

            }
        });
    }
}
