/*
 * Binds each ad list entry to one row of the adlist item layout. BaseQuickAdapter inflates the
 * layout given to its constructor and calls convert for every item, which fills the name, image,
 * days left, description and reward from the bean.
 */
package com.talrelor.huyu.mvp.ui.adapter;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.talrelor.huyu.R;
import com.talrelor.huyu.mvp.bean.AdListBean;
import com.talrelor.huyu.utils.GlideUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

/**
 * 广告列表
 */
public class AdListAdapter extends BaseQuickAdapter<AdListBean.ListBean, BaseViewHolder> {

    /**
     * Context handed to GlideUtils when convert loads the ad image.
     */
    private Context context;

    public AdListAdapter(Context context) {
        super(R.layout.adlist_item_adapter_layout);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder holder, AdListBean.ListBean dto) {

        ImageView imageView = holder.getView(R.id.imageView24);
        TextView textView70 = holder.getView(R.id.textView70);
        TextView textView71 = holder.getView(R.id.textView71);
        TextView textView72 = holder.getView(R.id.textView72);
        TextView textView73 = holder.getView(R.id.textView73);

        textView70.setText(dto.getAdname());

        GlideUtils.glideCircleImage(context,imageView,
                dto.getImgurl(),
                R.drawable.tt_ad_backup_bk,true);
        // Wraps the stop time as a days-left label, so a value of 3 reads as 剩余3天.
        textView71.setText("剩余" + dto.getStoptime() + "天");
        textView72.setText(dto.getDesc());
        textView73.setText("+" + dto.getMoney());
    }

}
