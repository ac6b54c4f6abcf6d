/*
 * Loads the daily list and sends the money request for one task through a single DailyModel,
 * reporting each result to the DailyListView. Both methods show progress before their request and
 * dismiss it in both the success and error paths.
 */
package com.talrelor.huyu.mvp.presenter;

import com.talrelor.huyu.callback.RequestCallBack;
import com.talrelor.huyu.mvp.bean.DailyListBean;
import com.talrelor.huyu.mvp.model.DailyModel;
import com.talrelor.huyu.mvp.view.DailyListView;

import io.reactivex.disposables.Disposable;

public class DailyPresenter extends BasePresenterImp<DailyListView, DailyListBean> {
    private DailyModel dailyModel;

    public DailyPresenter(DailyListView baseView) {
        super(baseView);
        dailyModel = new DailyModel();
    }

    public void getDailyList() {
        // Shown before the model call, and dismissProgress runs in both callback methods, so each
        // completion clears it.
        baseView.showProgress();
        dailyModel.getDailyList(new RequestCallBack<DailyListBean>() {
            @Override
            protected void onHandleSuccess(DailyListBean bean) {
                baseView.dismissProgress();
                baseView.onDailyListSuccess(bean);
            }

            @Override
            protected void onHandleError(int code, String msg) {
                baseView.dismissProgress();
                baseView.onDailyListFail(code, msg);
            }

            @Override
            protected void onDisposable(Disposable disposable) {
            }
        });
    }

    /**
     * taskId goes to DailyModel unchanged. The raw callback's success payload is dropped, since
     * onGetMoneySuccess takes no argument.
     */
    public void getDailyMoney(String taskId) {
        baseView.showProgress();
        dailyModel.getDailyMoney(taskId, new RequestCallBack() {
            @Override
            protected void onHandleSuccess(Object data) {
                baseView.dismissProgress();
                baseView.onGetMoneySuccess();
            }

            @Override
            protected void onHandleError(int code, String msg) {
                baseView.dismissProgress();
                // The code and message from the failed request go to the view as received.
                baseView.onGetMoneyFail(code, msg);
            }

            @Override
            protected void onDisposable(Disposable disposable) {
            }
        });
    }
}
