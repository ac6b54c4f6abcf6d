/*
 * Loads the settings screen data through SettingInfoModel and passes the SettingBean to
 * SettingInfoView. The progress view is shown before the request and dismissed on both outcomes.
 * Dismissal always happens before the view's result method runs.
 */
package com.talrelor.huyu.mvp.presenter;

import com.talrelor.huyu.callback.RequestCallBack;
import com.talrelor.huyu.mvp.bean.SettingBean;
import com.talrelor.huyu.mvp.model.SettingInfoModel;
import com.talrelor.huyu.mvp.view.SettingInfoView;

import io.reactivex.disposables.Disposable;

public class SettingInfoPresenter extends BasePresenterImp<SettingInfoView, SettingBean> {
    private SettingInfoModel settingInfoModel = new SettingInfoModel();

    public SettingInfoPresenter(SettingInfoView baseView) {
        super(baseView);
    }

    /**
     * Calling this again while a request is pending calls showProgress twice, and each response
     * then calls dismissProgress once.
     */
    public void getSettingInfo() {
        baseView.showProgress();
        settingInfoModel.getSettingInfo(new RequestCallBack<SettingBean>() {
            @Override
            protected void onHandleSuccess(SettingBean result) {
                baseView.dismissProgress();
                baseView.onSettingInfoSuccess(result);
            }

            @Override
            protected void onHandleError(int errorCode, String message) {
                baseView.dismissProgress();
                baseView.onSettingInfoFail(errorCode, message);
            }

            @Override
            protected void onDisposable(Disposable disposable) {

            }
        });
    }
}
