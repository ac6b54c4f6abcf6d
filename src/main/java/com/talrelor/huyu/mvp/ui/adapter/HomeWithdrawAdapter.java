/*
 * Shows a feed of withdrawals, where each row holds an avatar loaded through
 * GlideUtils.glideCircleImage, the user's name and the amount as the bean returns it.
 */
package com.talrelor.huyu.mvp.ui.adapter;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.talrelor.huyu.R;
import com.talrelor.huyu.mvp.bean.WithdrawBean;
import com.talrelor.huyu.utils.GlideUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

/**
 * 动态
 */
public class HomeWithdrawAdapter extends BaseQuickAdapter<WithdrawBean.ListBean, BaseViewHolder> {

    private Context context;

    public HomeWithdrawAdapter(Context context) {
        super(R.layout.home_withdraw_adapter_layout);

        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder holder, WithdrawBean.ListBean dto) {

        ImageView imageView = holder.getView(R.id.imageView23);
        TextView textView55 = holder.getView(R.id.textView55);
        TextView textView56 = holder.getView(R.id.textView56);

        GlideUtils.glideCircleImage(context,imageView,dto.getHeadimg(),
                R.drawable.tt_ad_backup_bk,true);
        textView55.setText(dto.getName());
        // The amount is set with no sign or unit added, unlike the plus-prefixed rewards in the ad
        // lists.
        textView56.setText(dto.getMoney());
    }

}
