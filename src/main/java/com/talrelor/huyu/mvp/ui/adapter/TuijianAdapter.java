/*
 * Binds recommended ad entries into rows that show only the ad icon and name. No click handling is
 * attached here, so any tap behavior has to come from whatever owns the adapter.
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

public class TuijianAdapter extends BaseQuickAdapter<AdListBean.ListBean, BaseViewHolder> {


    public TuijianAdapter() {
        super(R.layout.tuijian_adaptr_layout);
    }

    @Override
    protected void convert(BaseViewHolder helper, AdListBean.ListBean item) {
        ImageView imageView45 = helper.getView(R.id.imageView45);
        TextView name = helper.getView(R.id.textView125);
        // The icon is loaded through MyApp.app with the launcher icon resource passed, as in the
        // other ad adapters.
        GlideUtils.glideImage(MyApp.app,imageView45,item.getImgurl(),R.mipmap.ic_launcher,true);
        name.setText(item.getAdname());
    }
}
