/*
 * Shows the entries of a DianWoBean one at a time, grouped in up to three lists (tuijian,
 * yingyong, youxi), each with a tab only when it is non-null and non-empty. onCreate builds the
 * tabs and renders a first entry through setUiInfo; afterwards tab selection, the next button
 * (textView116) and the action button (textView118) all use selectedList to find the visible list.
 * Each list keeps its own position index, so switching tabs shows the entry last reached in that
 * list. The action button opens an XWADPage offer page for platform-1 entries and then closes the
 * dialog.
 */
package com.talrelor.huyu.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.talrelor.huyu.R;
import com.talrelor.huyu.mvp.bean.DianWoBean;
import com.talrelor.huyu.mvp.ui.adapter.DianWoDialogAdapter;
import com.talrelor.huyu.utils.Constants;
import com.talrelor.huyu.utils.GlideUtils;
import com.talrelor.huyu.utils.PreferenceUtil;
import com.talrelor.huyu.utils.TelephoneUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.android.material.tabs.TabLayout;
import com.xianwan.sdklibrary.helper.XWADPage;
import com.xianwan.sdklibrary.helper.XWADPageConfig;

import java.util.Arrays;
import java.util.List;

public class DianWoDialog extends Dialog implements View.OnClickListener {

    /**
     * Kept for the image loader in setUiInfo and for building the RecyclerView layout manager.
     */
    private Context context;
    /**
     * Must be supplied at construction, because onCreate reads its three lists as soon as the
     * dialog is first shown.
     */
    private DianWoBean dianWoBean;
    private TabLayout tab_layout;
    private ImageView gameImg;
    private TextView gameTitle, gameDecs, gameMoney;
    private RecyclerView recycle_view;

    /**
     * Any of these lists may be null or empty; such a list gets no tab, so the code only indexes
     * lists that are reachable through a tab.
     */
    private List<DianWoBean.TuijianBean> tuijian;
    private List<DianWoBean.TuijianBean> yingyong;
    private List<DianWoBean.TuijianBean> youxi;
    /**
     * Current position in each list, starting at 0; the next button advances only the selected
     * list's index and wraps it to 0. Indexes are never reset on tab change.
     */
    private int tuijianIndex = 0;
    private int yingyongIndex = 0;
    private int youxiIndex = 0;

    public DianWoDialog(Context context, DianWoBean dianWoBean) {
        super(context, R.style.protect_transparent);
        this.context = context;
        this.dianWoBean = dianWoBean;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Every view id looked up below has to exist in this layout, or findViewById returns null
        // and the calls that follow fail.
        setContentView(R.layout.dian_wo_dialog_layout);

        tab_layout = findViewById(R.id.tab_layout);
        gameImg = findViewById(R.id.imageView43);
        gameTitle = findViewById(R.id.textView112);
        gameDecs = findViewById(R.id.textView113);
        gameMoney = findViewById(R.id.textView114);
        recycle_view = findViewById(R.id.recycle_view);

        findViewById(R.id.textView115).setOnClickListener(this);
        findViewById(R.id.textView116).setOnClickListener(this);
        findViewById(R.id.textView118).setOnClickListener(this);

        // Hides the selection indicator line by giving it zero height; the tabs still switch
        // normally.
        tab_layout.setSelectedTabIndicatorHeight(0);

        tuijian = dianWoBean.getTuijian();
        yingyong = dianWoBean.getYingyong();
        youxi = dianWoBean.getYouxi();
        // Tabs are added only for non-empty lists, so tab position 0 is the first non-empty list,
        // not always tuijian; selectedList maps the selected tab to its list by its title.
        if (tuijian != null && tuijian.size() > 0) {
            TabLayout.Tab tui = tab_layout.newTab();
            tui.setText("推荐");
            tab_layout.addTab(tui);
            // The listener is attached only after all tabs are added, so the automatic selection
            // of the first added tab fires no callback; the first entry is therefore rendered
            // directly here.
            setUiInfo(tuijian.get(tuijianIndex));
        }
        if (yingyong != null && yingyong.size() > 0) {
            TabLayout.Tab ying = tab_layout.newTab();
            ying.setText("应用");
            tab_layout.addTab(ying);
            // A later list fills the view only while the title is still empty. Example: tuijian is
            // empty, so its block is skipped; yingyong's first entry is shown and youxi's block
            // then sees a non-empty title and leaves it.
            if (TextUtils.isEmpty(gameTitle.getText().toString())) {
                setUiInfo(yingyong.get(yingyongIndex));
            }
        }
        if (youxi != null && youxi.size() > 0) {
            TabLayout.Tab you = tab_layout.newTab();
            you.setText("游戏");
            tab_layout.addTab(you);
            if (TextUtils.isEmpty(gameTitle.getText().toString())) {
                setUiInfo(youxi.get(youxiIndex));
            }
        }

        // Re-renders on every tab change, showing the entry at that list's stored index, so a list
        // left at its third entry reopens at that entry.
        tab_layout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {

                int index = selectedList();
                DianWoBean.TuijianBean bean = null;
                if (index == 0) {
                    bean = tuijian.get(tuijianIndex);
                }
                if (index == 1) {
                    bean = yingyong.get(yingyongIndex);
                }
                if (index == 2) {
                    bean = youxi.get(youxiIndex);
                }

                setUiInfo(bean);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    /** The list of the selected tab: 0 tuijian, 1 yingyong, 2 youxi, -1 none. */
    private int selectedList() {
        // getSelectedTabPosition gives -1 when nothing is selected, and getTabAt returns null for
        // that, which becomes -1 here. Because the match is on tab text, these titles must stay
        // identical to the ones set in onCreate.
        TabLayout.Tab tab = tab_layout.getTabAt(tab_layout.getSelectedTabPosition());
        return tab == null ? -1 : Arrays.asList("推荐", "应用", "游戏").indexOf(String.valueOf(tab.getText()));
    }

    /**
     * Replaces everything shown with one entry: image, title, description, a money line built as
     * "+" then money then unit (money 5 with unit "x" gives "+5x"), and the award list.
     */
    private void setUiInfo(DianWoBean.TuijianBean bean) {
        GlideUtils.glideImage(context, gameImg, bean.getImgurl(), 0, false);
        gameTitle.setText(bean.getAdname());
        gameDecs.setText(bean.getDesc());
        gameMoney.setText("+" + bean.getMoney() + bean.getUnit());
        // A fresh adapter and layout manager are created on each call, so the previous award list
        // is discarded rather than updated.
        DianWoDialogAdapter adapter = new DianWoDialogAdapter(bean.getAwardList());
        adapter.bindToRecyclerView(recycle_view);
        adapter.openLoadAnimation(BaseQuickAdapter.ALPHAIN);
        //设置布局管理器
        recycle_view.setLayoutManager(new LinearLayoutManager(context));
        recycle_view.setItemAnimator(new DefaultItemAnimator());
        //设置Adapter
        recycle_view.setAdapter(adapter);
    }

    @Override
    public void onClick(View v) {
        DianWoBean.TuijianBean bean = null;
        // Resolved once before the switch; the close button ignores it.
        int index = selectedList();

        switch (v.getId()) {
            case R.id.textView115:
                dismiss();
                break;
            // Next entry: with a list of 3 at index 2, the index becomes 3, which is not below the
            // size, so it wraps to 0 and the first entry is shown again.
            case R.id.textView116:

                if (index == 0) {
                    tuijianIndex++;
                    if (tuijianIndex >= tuijian.size()) {
                        tuijianIndex = 0;
                    }
                    bean = tuijian.get(tuijianIndex);
                }
                if (index == 1) {
                    yingyongIndex++;
                    if (yingyongIndex >= yingyong.size()) {
                        yingyongIndex = 0;
                    }
                    bean = yingyong.get(yingyongIndex);
                }
                if (index == 2) {
                    youxiIndex++;
                    if (youxiIndex >= youxi.size()) {
                        youxiIndex = 0;
                    }
                    bean = youxi.get(youxiIndex);
                }

                // With no tab at all there is no entry to show.
                if (bean != null) {
                    setUiInfo(bean);
                }
                break;
            // Uses the entry already on screen for the selected list; its index is not advanced
            // here.
            case R.id.textView118:
                if (index == 0) {
                    bean = tuijian.get(tuijianIndex);
                }
                if (index == 1) {
                    bean = yingyong.get(yingyongIndex);
                }
                if (index == 2) {
                    bean = youxi.get(youxiIndex);
                }
                // Only platform 1 opens the offer page; any other platform, or no entry when there
                // is no tab, just closes the dialog.
                if (bean != null && bean.getPlatform()==1) {
                    // The page is configured with the stored user id (empty string when none is
                    // saved), the device OAID, page type 1 and the entry's ad id.
                    XWADPageConfig config = new XWADPageConfig.Builder(PreferenceUtil.getString(Constants.USER_ID, ""))
                            .pageType(1).msaOAID(TelephoneUtil.getOaid()).advertID(bean.getAdid()).build();// 设置点我赚页面参数
                    XWADPage.jumpToAD(config);
                }
                dismiss();
                break;
        }
    }
}
