/*
 * Lists award events in a dialog, each with its event text and the amount followed by its unit.
 */
package com.talrelor.huyu.mvp.ui.adapter;

import android.widget.TextView;

import com.talrelor.huyu.R;
import com.talrelor.huyu.mvp.bean.DianWoBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * 点我奖励
 */
public class DianWoDialogAdapter extends BaseQuickAdapter<DianWoBean.TuijianBean.AwardListBean, BaseViewHolder> {

    /**
     * The list is handed to BaseQuickAdapter at construction, so rows appear without a later
     * setNewData call.
     */
    public DianWoDialogAdapter(List<DianWoBean.TuijianBean.AwardListBean> data) {
        super(R.layout.dian_wo_dialog_adapter_layout, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, DianWoBean.TuijianBean.AwardListBean dto) {
        TextView textView121 = holder.getView(R.id.textView121);
        TextView textView122 = holder.getView(R.id.textView122);

        textView121.setText(dto.getEvent());
        // Money and unit are joined directly, so money 5 with unit text U reads +5U.
        textView122.setText("+"+dto.getMoney() + dto.getUnit());
    }
}
