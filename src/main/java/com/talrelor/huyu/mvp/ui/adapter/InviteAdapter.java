/*
 * Lists invited users with avatar, name and registration time, all read straight from
 * YaoQingBean.ListBean.
 */
package com.talrelor.huyu.mvp.ui.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import com.talrelor.huyu.R;
import com.talrelor.huyu.app.MyApp;
import com.talrelor.huyu.mvp.bean.YaoQingBean;
import com.talrelor.huyu.utils.GlideUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

/**
 * 邀请
 */
public class InviteAdapter extends BaseQuickAdapter<YaoQingBean.ListBean, BaseViewHolder> {

    /**
     * Takes no context; avatar loading uses MyApp.app with tt_ad_backup_bk as the fallback.
     */
    public InviteAdapter() {
        super(R.layout.invite_list_item_layout);
    }

    @Override
    protected void convert(BaseViewHolder holder,  YaoQingBean.ListBean dto) {

        ImageView imageView25 = holder.getView(R.id.imageView25);
        TextView textView86 = holder.getView(R.id.textView86);
        TextView textView87 = holder.getView(R.id.textView87);

        GlideUtils.glideImage(MyApp.app,imageView25,dto.getHeadimg(),R.drawable.tt_ad_backup_bk,true);
        textView86.setText(dto.getName());
        // Registration time is shown as the bean returns it; no formatting happens here.
        textView87.setText(dto.getReg_time());
    }

}
