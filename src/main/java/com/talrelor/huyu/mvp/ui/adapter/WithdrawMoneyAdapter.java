/*
 * Binds withdrawal amount options. Each row's background reflects the bean's isCheck flag, so
 * selection lives in the data. Changing which option looks selected means updating the flags and
 * rebinding the rows.
 */
package com.talrelor.huyu.mvp.ui.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.talrelor.huyu.R;
import com.talrelor.huyu.mvp.bean.WithdrawConfigBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class WithdrawMoneyAdapter extends BaseQuickAdapter<WithdrawConfigBean.ConfigBean.MoreBean, BaseViewHolder> {

    public WithdrawMoneyAdapter() {
        super(R.layout.withdraw_money_list_item_layout);
    }

    @Override
    protected void convert(BaseViewHolder holder, WithdrawConfigBean.ConfigBean.MoreBean bean) {
        View bg_layout=holder.getView(R.id.bg_layout);
        // Both branches set a drawable, so a recycled row never shows the previous option's
        // selected state.
        if (bean.isCheck()){
            bg_layout.setBackgroundResource(R.drawable.withdraw_money_item_pre);
        }else{
            bg_layout.setBackgroundResource(R.drawable.withdraw_money_item_nor);
        }


        TextView jiangli=holder.getView(R.id.textView60);
        // The amount is followed by the 元 suffix; a money value of 10 shows as "10元".
        jiangli.setText(""+bean.getMoney()+"元");

        TextView remarkText=holder.getView(R.id.textView61);
        remarkText.setText(bean.getRemark());

        TextView rate=holder.getView(R.id.textView148);
        // A null or empty tip hides the view, and any other tip shows it. Visibility is set in
        // both cases because holders are reused.
        if (TextUtils.isEmpty(bean.getTip())){
            rate.setVisibility(View.GONE);
        }else{
            rate.setVisibility(View.VISIBLE);
            rate.setText(bean.getTip());
        }

    }
}
