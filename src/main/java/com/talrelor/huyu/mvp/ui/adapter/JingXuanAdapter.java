/*
 * Shows featured ads from AdListBean.ListBean, the same bean AdListAdapter uses, as image, name
 * and plus-prefixed reward, with no click handling here.
 */
package com.talrelor.huyu.mvp.ui.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import com.talrelor.huyu.R;
import com.talrelor.huyu.app.MyApp;
import com.talrelor.huyu.mvp.bean.AdListBean;
import com.talrelor.huyu.utils.GlideUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

/**
 * 精选
 */
public class JingXuanAdapter extends BaseQuickAdapter<AdListBean.ListBean, BaseViewHolder> {

    /**
     * Needs no context because image loading goes through MyApp.app with ic_launcher as the
     * fallback.
     */
    public JingXuanAdapter() {
        super(R.layout.jingxuan_adapter_layout);
    }

    @Override
    protected void convert(BaseViewHolder holder, AdListBean.ListBean dto) {

        ImageView imageView = holder.getView(R.id.imageView37);
        TextView textView104 = holder.getView(R.id.textView104);
        TextView textView105 = holder.getView(R.id.textView105);

        GlideUtils.glideImage(MyApp.app,imageView,dto.getImgurl(),R.mipmap.ic_launcher,true);
        textView104.setText(dto.getAdname());
        // A money value of 10 reads +10.
        textView105.setText("+"+dto.getMoney());

    }

}
