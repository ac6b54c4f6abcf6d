/*
 * Shows one ad per cell inside an expanded ranking row, with its image, name and plus-prefixed
 * reward, and opens that ad through the XWADPage SDK when the image is tapped. The tap builds an
 * XWADPageConfig from the stored user id, page type 1, the OAID from TelephoneUtil and the ad id,
 * then hands it to XWADPage.jumpToAD.
 */
package com.talrelor.huyu.mvp.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.talrelor.huyu.R;
import com.talrelor.huyu.app.MyApp;
import com.talrelor.huyu.mvp.bean.ZhuanBangBean;
import com.talrelor.huyu.utils.Constants;
import com.talrelor.huyu.utils.GlideUtils;
import com.talrelor.huyu.utils.PreferenceUtil;
import com.talrelor.huyu.utils.TelephoneUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.xianwan.sdklibrary.helper.XWADPage;
import com.xianwan.sdklibrary.helper.XWADPageConfig;

public class BangdanDetailAdapter extends BaseQuickAdapter<ZhuanBangBean.TodayBean.ListBean, BaseViewHolder> {

    /**
     * Takes no context; image loading uses the application instance MyApp.app with ic_launcher as
     * the fallback.
     */
    public BangdanDetailAdapter() {
        super(R.layout.bangdan_detail_adaptr_layout);
    }

    @Override
    protected void convert(BaseViewHolder holder, ZhuanBangBean.TodayBean.ListBean dto) {

        ImageView imageView = holder.getView(R.id.imageView45);
        TextView textView125 = holder.getView(R.id.textView125);
        TextView textView154 = holder.getView(R.id.textView154);

        GlideUtils.glideImage(MyApp.app,imageView,dto.getImgurl(),R.mipmap.ic_launcher,true);
        textView125.setText(dto.getAdname());
        textView154.setText("+"+dto.getMoney());

        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The config is built at tap time, so the user id and OAID are read then, not when
                // the row was bound.
                XWADPageConfig config = new XWADPageConfig.Builder(PreferenceUtil.getString(Constants.USER_ID, "") )
                        .pageType(1)
                        .msaOAID(TelephoneUtil.getOaid())
                        .advertID(dto.getAdid())
                        .build();
                XWADPage.jumpToAD(config);
            }
        });
    }

}
