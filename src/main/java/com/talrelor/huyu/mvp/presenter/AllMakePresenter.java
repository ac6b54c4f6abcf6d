/*
 * Makes two independent requests through AllMakeModel, AllMakeMoney and ZhuanBang, and routes each
 * result to its own pair of AllMakeView methods. The two calls share only the model, so they can
 * be issued in either order or together. Neither call shows or dismisses a progress indicator.
 */
package com.talrelor.huyu.mvp.presenter;

import com.talrelor.huyu.callback.RequestCallBack;
import com.talrelor.huyu.mvp.bean.AllMakeBean;
import com.talrelor.huyu.mvp.bean.ZhuanBangBean;
import com.talrelor.huyu.mvp.model.AllMakeModel;
import com.talrelor.huyu.mvp.view.AllMakeView;

import io.reactivex.disposables.Disposable;

public class AllMakePresenter extends BasePresenterImp<AllMakeView, AllMakeBean> {
    private AllMakeModel allMakeModel;

    public AllMakePresenter(AllMakeView baseView) {
        super(baseView);
        allMakeModel = new AllMakeModel();
    }

    public void getAllMakeMoney() {
        allMakeModel.getAllMakeMoney(new RequestCallBack<AllMakeBean>() {
            @Override
            protected void onHandleSuccess(AllMakeBean allMakeBean) {
                // This runs on the main thread because the model observes there, so the view can
                // update widgets directly.
                baseView.onAllMakeSuccess(allMakeBean);
            }

            @Override
            protected void onHandleError(int code, String msg) {
                baseView.onAllMakeFail(code, msg);
            }

            @Override
            protected void onDisposable(Disposable disposable) {

            }
        });
    }

    public void getZhuanBangBean() {
        allMakeModel.getZhuanBangBean(new RequestCallBack<ZhuanBangBean>() {
            @Override
            protected void onHandleSuccess(ZhuanBangBean zhuanBangBean) {
                baseView.onZhuanBangSuccess(zhuanBangBean);
            }

            @Override
            protected void onHandleError(int code, String msg) {
                // ZhuanBang failures go to onZhuanBangFail, separate from AllMake failures, so the
                // view can tell which request failed.
                baseView.onZhuanBangFail(code, msg);
            }

            @Override
            protected void onDisposable(Disposable disposable) {

            }
        });
    }

}
