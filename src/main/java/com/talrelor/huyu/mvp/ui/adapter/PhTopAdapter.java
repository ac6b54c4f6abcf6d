/*
 * Declares an adapter for weekly ranking entries with its own row layout, but its convert binds
 * nothing, so rows show only the layout's static content.
 */
package com.talrelor.huyu.mvp.ui.adapter;

import com.talrelor.huyu.R;
import com.talrelor.huyu.mvp.bean.PaihangBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class PhTopAdapter extends BaseQuickAdapter<PaihangBean.ThisWeekBean.ListBean, BaseViewHolder> {

    public PhTopAdapter() {
        super(R.layout.ph_top_adapter_layout);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, PaihangBean.ThisWeekBean.ListBean listBean) {

    }

}
