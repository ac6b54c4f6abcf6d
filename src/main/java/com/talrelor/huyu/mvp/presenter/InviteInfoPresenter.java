/*
 * Fetches invite info through SettingInfoModel and forwards either the bean or the error code and
 * message to the InviteInfoView. No progress indicator is shown or dismissed here.
 */
package com.talrelor.huyu.mvp.presenter;

import com.talrelor.huyu.callback.RequestCallBack;
import com.talrelor.huyu.mvp.bean.InviteInfoBean;
import com.talrelor.huyu.mvp.model.SettingInfoModel;
import com.talrelor.huyu.mvp.view.InviteInfoView;

import io.reactivex.disposables.Disposable;

public class InviteInfoPresenter extends BasePresenterImp<InviteInfoView, InviteInfoBean> {
    private SettingInfoModel settingInfoModel;

    public InviteInfoPresenter(InviteInfoView baseView) {
        super(baseView);
        settingInfoModel = new SettingInfoModel();
    }

    public void getInviteInfo() {
        // Results arrive on the main thread because the model observes there, so the view methods
        // can update widgets directly.
        settingInfoModel.getInviteInfo(new RequestCallBack<InviteInfoBean>() {
            @Override
            protected void onHandleSuccess(InviteInfoBean bean) {
                baseView.onInviteInfoSuccess(bean);
            }

            @Override
            protected void onHandleError(int code, String msg) {
                baseView.onInviteInfoFail(code, msg);
            }

            @Override
            protected void onDisposable(Disposable disposable) {

            }
        });
    }
}
