/*
 * Binds one ranking entry's ad items into the horizontal strip, showing an icon, a name and a
 * "+"-prefixed money amount. Tapping the icon opens an XWADPage page for that ad, built from the
 * stored user id, the device OAID and the item's ad id.
 */
package com.talrelor.huyu.mvp.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.talrelor.huyu.R;
import com.talrelor.huyu.app.MyApp;
import com.talrelor.huyu.mvp.bean.PaihangBean;
import com.talrelor.huyu.utils.Constants;
import com.talrelor.huyu.utils.GlideUtils;
import com.talrelor.huyu.utils.PreferenceUtil;
import com.talrelor.huyu.utils.TelephoneUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.xianwan.sdklibrary.helper.XWADPage;
import com.xianwan.sdklibrary.helper.XWADPageConfig;

public class NewPaihangDetailAdapter
        extends BaseQuickAdapter<PaihangBean.ThisWeekBean.ListBean.AdBean, BaseViewHolder> {
    public NewPaihangDetailAdapter() {
        super(R.layout.new_paihang_detail_adapterl_ayout);
    }

    @Override
    protected void convert(BaseViewHolder helper, PaihangBean.ThisWeekBean.ListBean.AdBean item) {
        ImageView imageView45 = helper.getView(R.id.imageView45);
        TextView name = helper.getView(R.id.textView125);
        TextView dami = helper.getView(R.id.textView154);
        // With no Context of its own, the adapter loads the icon through the application-wide
        // MyApp.app and passes the launcher icon resource.
        GlideUtils.glideImage(MyApp.app,imageView45,item.getImgurl(),R.mipmap.ic_launcher,true);
        name.setText(item.getAdname());
        // For example, a money value of 5 shows as "+5".
        dami.setText("+"+item.getMoney());


        imageView45.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The user id falls back to "" when none is stored. pageType(1) together with
                // advertID points the page at this single ad, unlike the list button in
                // PlayingGameAdapter, which uses pageType(0) and sets no ad id.
                XWADPageConfig xwadPageConfig = new XWADPageConfig.Builder(
                        PreferenceUtil.getString(Constants.USER_ID, "")
                )
                        .pageType(1)
                        .msaOAID(TelephoneUtil.getOaid())
                        .advertID(item.getAdid())
                        .build();
                XWADPage.jumpToAD(xwadPageConfig);

            }
        });

    }
}
