/*
 * Keeps the view passed at construction in a protected field for subclass callbacks.
 */
package com.talrelor.huyu.mvp.presenter;

import com.talrelor.huyu.mvp.view.BaseView;

public class BasePresenterImp<V extends BaseView, T> {
    protected V baseView = null;

    public BasePresenterImp(V baseView) {
        this.baseView = baseView;
    }

}
