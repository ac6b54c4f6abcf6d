/*
 * Loads the BangWx image data through WithdrawModel while a progress indicator is shown on the
 * BangWxImgView.
 */
package com.talrelor.huyu.mvp.presenter;

import com.talrelor.huyu.callback.RequestCallBack;
import com.talrelor.huyu.mvp.bean.BangWxImgBean;
import com.talrelor.huyu.mvp.model.WithdrawModel;
import com.talrelor.huyu.mvp.view.BangWxImgView;

import io.reactivex.disposables.Disposable;

public class BangWxPresenter extends BasePresenterImp<BangWxImgView, BangWxImgBean> {

    private WithdrawModel withdrawModel;

    public BangWxPresenter(BangWxImgView baseView) {
        super(baseView);
        withdrawModel = new WithdrawModel();
    }


    public void getBangWxImgBean() {
        // Progress is shown before the request starts, and both callback paths dismiss it, so it
        // stays up until the model answers.
        baseView.showProgress();
        withdrawModel.getBangWxImgBean(new RequestCallBack<BangWxImgBean>() {
            @Override
            protected void onHandleSuccess(BangWxImgBean bangWxImgBean) {
                // Dismissal comes first in each path, so the view handles the result with progress
                // already hidden.
                baseView.dismissProgress();
                baseView.onWxCodeSuccess(bangWxImgBean);
            }

            @Override
            protected void onHandleError(int code, String msg) {
                baseView.dismissProgress();
                baseView.onWxCodeFail(code, msg);
            }

            @Override
            protected void onDisposable(Disposable disposable) {

            }
        });
    }
}
