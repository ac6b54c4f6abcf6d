/*
 * Lists balance changes with remark, signed amount and time, sharing the layout that
 * MyWithdrawAdapter uses.
 */
package com.talrelor.huyu.mvp.ui.adapter;

import android.text.TextUtils;
import android.widget.TextView;

import com.talrelor.huyu.R;
import com.talrelor.huyu.mvp.bean.MyMoneyDetailBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class MyMoneyListAdapter extends BaseQuickAdapter<MyMoneyDetailBean.ListDTO, BaseViewHolder> {

    public MyMoneyListAdapter() {
        super(R.layout.my_withdraw_list_adapter_layout);
    }

    @Override
    protected void convert(BaseViewHolder holder, MyMoneyDetailBean.ListDTO dto) {
        //标题内容
        TextView textView80 = holder.getView(R.id.textView80);
        //金额
        TextView textView83 = holder.getView(R.id.textView83);
        //时间
        TextView textView84 = holder.getView(R.id.textView84);

        textView80.setText(dto.getRemark());

        // Only a minus value of exactly "1" gives a minus sign. Any other value, including null,
        // which TextUtils.equals accepts, shows a plus, so money 5 reads +5.
        if (TextUtils.equals("1", dto.getMinus())) {
            textView83.setText("-" + dto.getMoney());
        } else {
            textView83.setText("+" + dto.getMoney());
        }

        textView84.setText(dto.getTime());
    }
}
