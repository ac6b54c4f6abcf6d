/*
 * Shows one row per AllMakeBean entry: a user's avatar and nickname next to the ad they earned
 * from, with its image, name and plus-prefixed reward.
 */
package com.talrelor.huyu.mvp.ui.adapter;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.talrelor.huyu.R;
import com.talrelor.huyu.mvp.bean.AllMakeBean;
import com.talrelor.huyu.utils.GlideUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class DajiaAdapter extends BaseQuickAdapter<AllMakeBean.ListBean, BaseViewHolder> {

    /**
     * Passed to both GlideUtils loads in convert.
     */
    private Context context;

    public DajiaAdapter(Context context) {
        super(R.layout.dajia_zhuan_adapter_layout);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder holder, AllMakeBean.ListBean dto) {

        ImageView imageView51 = holder.getView(R.id.imageView51);
        TextView textView138 = holder.getView(R.id.textView138);
        ImageView imageView52 = holder.getView(R.id.imageView52);
        TextView textView143 = holder.getView(R.id.textView143);
        TextView textView142 = holder.getView(R.id.textView142);

        // Both image loads pass 0 as the fallback drawable and false as the flag, unlike the
        // adapters that fall back to tt_ad_backup_bk.
        GlideUtils.glideCircleImage(context,imageView51,dto.getHeadimg(),0,false);

        textView138.setText(dto.getNickname());

        GlideUtils.glideImage(context,imageView52,dto.getImgurl(),0,false);

        textView143.setText(dto.getAdname());
        textView142.setText("+"+dto.getMoney());
    }

}
