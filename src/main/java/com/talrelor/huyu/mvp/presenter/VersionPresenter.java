/*
 * Checks for an app update through SettingInfoModel, the model the settings screen also uses. It
 * passes the VersionBean to VersionView.onCheckVersionSuccess, or the error code and message to
 * onCheckVersionFail. The progress view is shown first and dismissed on either outcome before the
 * view callback.
 */
package com.talrelor.huyu.mvp.presenter;

import com.talrelor.huyu.callback.RequestCallBack;
import com.talrelor.huyu.mvp.bean.VersionBean;
import com.talrelor.huyu.mvp.model.SettingInfoModel;
import com.talrelor.huyu.mvp.view.VersionView;

import io.reactivex.disposables.Disposable;

public class VersionPresenter extends BasePresenterImp<VersionView, VersionBean> {
    private SettingInfoModel settingInfoModel = new SettingInfoModel();

    public VersionPresenter(VersionView baseView) {
        super(baseView);
    }

    //检查更新
    public void checkVersion() {
        baseView.showProgress();
        // No version comparison is done here; the bean reaches the view exactly as received.
        settingInfoModel.checkVersion(new RequestCallBack<VersionBean>() {
            @Override
            protected void onHandleSuccess(VersionBean result) {
                baseView.dismissProgress();
                baseView.onCheckVersionSuccess(result);
            }

            @Override
            protected void onHandleError(int errorCode, String message) {
                baseView.dismissProgress();
                baseView.onCheckVersionFail(errorCode, message);
            }

            @Override
            protected void onDisposable(Disposable disposable) {

            }
        });
    }
}
