/*
 * Requests account closing through SettingInfoModel, shows a progress indicator around the call
 * and reports the result to the CloseAccount view.
 */
package com.talrelor.huyu.mvp.presenter;

import com.talrelor.huyu.callback.RequestCallBack;
import com.talrelor.huyu.mvp.model.SettingInfoModel;
import com.talrelor.huyu.mvp.view.CloseAccount;

import io.reactivex.disposables.Disposable;

public class CloseAccountPresenter extends BasePresenterImp<CloseAccount, Object> {
    private SettingInfoModel settingInfoModel;

    public CloseAccountPresenter(CloseAccount baseView) {
        super(baseView);
        settingInfoModel = new SettingInfoModel();
    }

    public void closeAccount() {
        baseView.showProgress();
        // With this raw callback, whatever the server returns on success is ignored, and the view
        // learns only that closing succeeded.
        settingInfoModel.closeAccount(new RequestCallBack() {
            @Override
            protected void onHandleSuccess(Object data) {
                baseView.dismissProgress();
                baseView.onCloseAccountSuccess();
            }

            @Override
            protected void onHandleError(int code, String msg) {
                // Progress is dismissed on failure too, so it does not stay visible after an
                // error.
                baseView.dismissProgress();
                baseView.onCloseAccountFail(code, msg);
            }

            @Override
            protected void onDisposable(Disposable disposable) {

            }
        });
    }
}
