/*
 * Progress hooks inherited by each of these view interfaces. An empty implementation shows no
 * indicator.
 */
package com.talrelor.huyu.mvp.view;

public interface BaseView<T> {
    /**
     * 显示进度条
     */
    void showProgress();

    /**
     * 关闭进度条
     */
    void dismissProgress();


}
