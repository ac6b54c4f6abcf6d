/*
 * Requests task center data through OneRenWuModel with no parameters. It passes the OneRenWuBean
 * to OneRenWuView.onRenWuSuccess, or the error code and message to onRenWuFail. No progress view
 * is shown.
 */
package com.talrelor.huyu.mvp.presenter;

import com.talrelor.huyu.callback.RequestCallBack;
import com.talrelor.huyu.mvp.bean.OneRenWuBean;
import com.talrelor.huyu.mvp.model.OneRenWuModel;
import com.talrelor.huyu.mvp.view.OneRenWuView;

import io.reactivex.disposables.Disposable;

public class OneRenWuPresenter extends BasePresenterImp<OneRenWuView, OneRenWuBean> {
    private OneRenWuModel oneRenWuModel = new OneRenWuModel();

    public OneRenWuPresenter(OneRenWuView baseView) {
        super(baseView);
    }

    //任务中心
    public void getOneRenWu() {
        // Each call starts a separate request, and the presenter keeps no state between calls.
        oneRenWuModel.getOneRenWu(new RequestCallBack<OneRenWuBean>() {
            @Override
            protected void onHandleSuccess(OneRenWuBean result) {
                baseView.onRenWuSuccess(result);
            }

            @Override
            protected void onHandleError(int errorCode, String message) {
                baseView.onRenWuFail(errorCode, message);
            }

            @Override
            protected void onDisposable(Disposable disposable) {

            }
        });
    }
}
