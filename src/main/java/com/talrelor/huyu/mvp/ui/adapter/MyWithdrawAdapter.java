/*
 * Lists the user's withdrawals with remark, status text, amount and time, mapping the numeric
 * status to a label.
 */
package com.talrelor.huyu.mvp.ui.adapter;

import android.widget.TextView;

import com.talrelor.huyu.R;
import com.talrelor.huyu.mvp.bean.MyWithdrawBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

/**
 * 我的提现
 */
public class MyWithdrawAdapter extends BaseQuickAdapter<MyWithdrawBean.ListDTO, BaseViewHolder> {

    public MyWithdrawAdapter() {
        super(R.layout.my_withdraw_list_adapter_layout);
    }

    @Override
    protected void convert(BaseViewHolder holder, MyWithdrawBean.ListDTO dto) {
        //标题内容
        TextView textView80 = holder.getView(R.id.textView80);
        //提现状态
        TextView textView82 = holder.getView(R.id.textView82);
        //提现金额
        TextView textView83 = holder.getView(R.id.textView83);
        //提现时间
        TextView textView84 = holder.getView(R.id.textView84);

        textView80.setText(dto.getRemark());

        // Status 1 is pending (申请中) and 2 succeeded (提现成功). Any other value reads as rejected with
        // a note to contact support. Every branch prefixes the amount with a minus sign, so 20
        // shows -20.
        if (dto.getStatus() == 1){
            textView82.setText("申请中");
            textView83.setText("-"+dto.getMoney());
        }else if (dto.getStatus() == 2){
            textView82.setText("提现成功");
            textView83.setText("-"+dto.getMoney());
        }else {
            textView82.setText("提现拒绝(请联系客服)");
            textView83.setText("-"+dto.getMoney());
        }
        textView84.setText(dto.getTime());

    }

}
