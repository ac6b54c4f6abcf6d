/*
 * Shows two row kinds in one list, picked by each ListDTO's item type. A header row carries a
 * button that opens the XWADPage list page. Content rows show one ad's icon, name and "+money"
 * amount, plus a marker shown only when the ad type is "-1". The list passed to the constructor
 * becomes the adapter's data.
 */
package com.talrelor.huyu.mvp.ui.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.talrelor.huyu.R;
import com.talrelor.huyu.app.MyApp;
import com.talrelor.huyu.mvp.bean.JoinAdBean;
import com.talrelor.huyu.utils.Constants;
import com.talrelor.huyu.utils.GlideUtils;
import com.talrelor.huyu.utils.PreferenceUtil;
import com.talrelor.huyu.utils.TelephoneUtil;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.xianwan.sdklibrary.helper.XWADPage;
import com.xianwan.sdklibrary.helper.XWADPageConfig;

import java.util.List;

public class PlayingGameAdapter extends BaseMultiItemQuickAdapter<JoinAdBean.ListDTO, BaseViewHolder> {

    /**
     * These values must match what the beans report as their item type, because only these two
     * layouts are registered.
     */
    public static final int DATE_LAYOUT = 1;
    public static final int CONTENT_LAYOUT = 2;

    public PlayingGameAdapter(List<JoinAdBean.ListDTO> data) {
        super(data);
        // Each addItemType call maps an item type to the layout inflated for rows of that type.
        addItemType(DATE_LAYOUT, R.layout.playing_game_heart_view);
        addItemType(CONTENT_LAYOUT, R.layout.playing_game_item_layout);
    }

    @Override
    protected void convert(BaseViewHolder holder, JoinAdBean.ListDTO bean) {
        // The view type set when the holder was created decides the branch. Any type other than
        // these two binds nothing here.
        switch (holder.getItemViewType()) {
            case DATE_LAYOUT:
                View dianBtn = holder.getView(R.id.dian_btn);
                // The button opens the list page with pageType(0), the stored user id (or "" when
                // none is stored) and the OAID, with no ad id, so it is not tied to this row's
                // bean.
                dianBtn.setOnClickListener(view -> {
                    XWADPageConfig xwadPageConfig = new XWADPageConfig.Builder(
                            PreferenceUtil.getString(Constants.USER_ID, "")
                    )
                            .pageType(0)
                            .msaOAID(TelephoneUtil.getOaid())
                            .build();
                    XWADPage.jumpToAD(xwadPageConfig);
                });
                break;
            case CONTENT_LAYOUT:
                ImageView imageView = holder.getView(R.id.imageView36);
                TextView name = holder.getView(R.id.textView102);
                TextView dami = holder.getView(R.id.textView103);
                View fallbackMark = holder.getView(R.id.textView107);
                GlideUtils.glideImage(MyApp.app, imageView, bean.getImgurl(), R.mipmap.ic_launcher, true);
                name.setText(bean.getAdname());
                // For example, a money value of 8 shows as "+8".
                dami.setText("+" + bean.getMoney() + "");
                String adtype = bean.getAdtype();
                // A null, an empty or any other adtype hides the marker; only the exact string
                // "-1" shows it. Both branches set visibility so a recycled row does not keep the
                // previous ad's marker.
                if (!TextUtils.isEmpty(adtype) && TextUtils.equals(adtype, "-1")) {
                    fallbackMark.setVisibility(View.VISIBLE);
                } else {
                    fallbackMark.setVisibility(View.GONE);
                }
                break;
        }
    }
}
