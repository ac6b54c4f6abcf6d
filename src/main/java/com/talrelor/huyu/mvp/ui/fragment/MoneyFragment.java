/*
 * Lists ads by category, with a category list on the left deciding what the right-hand list loads
 * through AdListPresenter. The adtype field holds the selected category. Tapping a category, or
 * pulling up to load more (which moves the selection to the next category), clears the ad list and
 * requests that category again. The category whose adtype is -1 hides the list and shows three
 * "more" entries, and no request is made for it. Results come back through onAdListSuccess or
 * onAdListFail, which end both refresh animations. Tapping an ad with platform 1 opens its page
 * through XWADPage, and the "more" entries open an XWADPage list or JuXiangYouListActivity.
 */
package com.talrelor.huyu.mvp.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.talrelor.huyu.R;
import com.talrelor.huyu.mvp.bean.AdListBean;
import com.talrelor.huyu.mvp.bean.LeftGameListBean;
import com.talrelor.huyu.mvp.presenter.AdListPresenter;
import com.talrelor.huyu.mvp.ui.activity.JuXiangYouListActivity;
import com.talrelor.huyu.mvp.ui.adapter.AdListAdapter;
import com.talrelor.huyu.mvp.ui.adapter.LeftGameListAdapter;
import com.talrelor.huyu.mvp.view.AdListView;
import com.talrelor.huyu.utils.Constants;
import com.talrelor.huyu.utils.PreferenceUtil;
import com.talrelor.huyu.utils.TelephoneUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.xianwan.sdklibrary.helper.XWADPage;
import com.xianwan.sdklibrary.helper.XWADPageConfig;

import java.util.ArrayList;
import java.util.List;

public class MoneyFragment extends BaseFragment implements AdListView, View.OnClickListener {

    private RecyclerView left_recycle;
    private AdListPresenter adListPresenter;
    private RecyclerView recyclerView;
    private AdListAdapter adListAdapter;
    private SmartRefreshLayout refreshLayout;
    private View more_layout1;
    private View more_layout2;
    private View more_layout3;
    private LeftGameListAdapter leftGameListAdapter;
    /**
     * adtype is 0 until finishCreateView copies the first category's value into it; -1 means the
     * "more" panel is showing.
     */
    private int adtype;

    public MoneyFragment() {
        adListPresenter = new AdListPresenter(this);
        // leftTypeList is filled by the loop in finishCreateView, giving one bean per entry of
        // categoryTitles in the same order.
        leftTypeList = new ArrayList<>();
    }

    private List<LeftGameListBean> leftTypeList;

    /**
     * categoryTitles and categoryAdTypes are parallel arrays: title i belongs to adtype
     * categoryAdTypes[i]. Both must keep the same length, because the loops below index
     * leftTypeList by categoryTitles.length.
     */
    private String[] categoryTitles = {"热门推荐", "超级简单", "游戏益智", "趣味手游", "捕鱼达人", "更多"};
    /**
     * Index 5 (-1) is the "more" entry. For example, index 1 pairs "超级简单" with adtype 5.
     */
    private int[] categoryAdTypes = {4, 5, 1, 2, 3, -1};

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_money;
    }

    @Override
    public void finishCreateView(Bundle state) {
        left_recycle = parentView.findViewById(R.id.left_recycle);

        more_layout1 = parentView.findViewById(R.id.more_layout1);
        more_layout2 = parentView.findViewById(R.id.more_layout2);
        more_layout3 = parentView.findViewById(R.id.more_layout3);

        recyclerView = parentView.findViewById(R.id.recyclerView);
        refreshLayout = parentView.findViewById(R.id.refreshLayout);
        // The list starts visible with the "more" panels hidden, because the first category
        // selected (adtype 4) is a real ad type.
        recyclerView.setVisibility(View.VISIBLE);
        more_layout1.setVisibility(View.GONE);
        more_layout1.setOnClickListener(this);
        more_layout2.setVisibility(View.GONE);
        more_layout2.setOnClickListener(this);
        more_layout3.setVisibility(View.GONE);
        more_layout3.setOnClickListener(this);
        adListAdapter = new AdListAdapter(getActivity());
        // Binding ties the adapter to this RecyclerView, and the load animation fades items in as
        // they appear.
        adListAdapter.bindToRecyclerView(recyclerView);
        adListAdapter.openLoadAnimation(BaseQuickAdapter.ALPHAIN);

        recyclerView.setAdapter(adListAdapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setItemAnimator(new DefaultItemAnimator());


        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // On the "more" entry there is nothing to request, so the load-more animation is
                // ended here directly.
                if(adtype == -1){
                    refreshlayout.finishLoadMore();
                    return;
                }

                // 加载更多时切换到下一个分类
                for (int i = 0; i < categoryTitles.length; i++) {
                    LeftGameListBean bean = leftTypeList.get(i);
                    // The size check keeps i + 1 in range, so when the last entry is checked
                    // nothing changes. The break below stops the selection from advancing more
                    // than once per pull.
                    if(bean.isChecked() && i < (leftTypeList.size() - 1)){
                        bean.setChecked(false);
                        LeftGameListBean nextBean = leftTypeList.get(i + 1);
                        nextBean.setChecked(true);
                        leftGameListAdapter.notifyDataSetChanged();

                        adtype = nextBean.getAdtype();
                        // The old ads are cleared before the request so they are not shown under
                        // the new category while it loads.
                        adListAdapter.getData().clear();
                        adListAdapter.notifyDataSetChanged();
                        if(adtype != -1){
                            refreshlayout.setEnableRefresh(true);
                            recyclerView.setVisibility(View.VISIBLE);

                            more_layout1.setVisibility(View.GONE);
                            more_layout2.setVisibility(View.GONE);
                            more_layout3.setVisibility(View.GONE);

                            // Every request in this class passes the same two trailing arguments;
                            // only the ad type varies.
                            adListPresenter.getAdList("" + adtype, "0", "1");
                        }else {

                            // No request is sent for -1, so nothing will call back. The animation
                            // is ended here, and pull-to-refresh is turned off while the panel
                            // shows.
                            refreshlayout.setEnableRefresh(false);
                            refreshlayout.finishLoadMore();

                            recyclerView.setVisibility(View.GONE);
                            more_layout1.setVisibility(View.VISIBLE);
                            more_layout2.setVisibility(View.VISIBLE);
                            more_layout3.setVisibility(View.VISIBLE);
                        }

                        break;
                    }
                }
            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // A refresh on the "more" category just re-shows the panels and ends the
                // animation. It is handled here even though refresh is normally disabled there.
                if (adtype == -1) {
                    recyclerView.setVisibility(View.GONE);
                    more_layout1.setVisibility(View.VISIBLE);
                    more_layout2.setVisibility(View.VISIBLE);
                    more_layout3.setVisibility(View.VISIBLE);
                    refreshlayout.finishRefresh();
                } else {
                    adListPresenter.getAdList("" + adtype, "0", "1");
                }

            }
        });
        // Pulling up to load more only works once the ads fill the screen, so a short list cannot
        // advance the category.
        refreshLayout.setEnableLoadMoreWhenContentNotFull(false);
        refreshLayout.setEnableLoadMore(true);
        refreshLayout.setEnableRefresh(true);
        adListAdapter.setOnItemClickListener((adapter, view, position) -> {
            List<AdListBean.ListBean> listBeans = adListAdapter.getData();
            // The size check avoids reading from an empty list; the position comes from the
            // adapter's own data.
            if (listBeans.size() > 0) {
                AdListBean.ListBean bean = listBeans.get(position);

                // Only ads with platform 1 react to a tap; ads from any other platform do nothing.
                if (bean.getPlatform() == 1) {
                    // The stored user ID (empty when absent) and the device OAID go to the SDK,
                    // and pageType 1 with advertID targets this single ad.
                    XWADPage.jumpToAD(new XWADPageConfig.Builder(PreferenceUtil.getString(Constants.USER_ID, ""))
                            .pageType(1)
                            .msaOAID(TelephoneUtil.getOaid())
                            .advertID(bean.getAdid())
                            .build());
                }
            }

        });


        for (int i = 0; i < categoryTitles.length; i++) {
            LeftGameListBean leftGameListBean = new LeftGameListBean();
            leftGameListBean.setTitle(categoryTitles[i]);
            leftGameListBean.setAdtype(categoryAdTypes[i]);
            // Checking index 0 matches the adtype read from leftTypeList.get(0) at the end of this
            // method.
            if (i == 0) {
                leftGameListBean.setChecked(true);
            } else {
                leftGameListBean.setChecked(false);
            }

            leftTypeList.add(leftGameListBean);
        }
        leftGameListAdapter = new LeftGameListAdapter(leftTypeList);
        left_recycle.setAdapter(leftGameListAdapter);
        left_recycle.setLayoutManager(new LinearLayoutManager(getActivity()));

        // Tapping a category checks only the tapped row, then goes through the same
        // clear-and-switch steps as onLoadMore, using the refreshLayout field because no layout is
        // passed in.
        leftGameListAdapter.setOnCheckLeftTypeCallBack(position -> {
            for (int i = 0; i < categoryTitles.length; i++) {
                if (i == position) {
                    leftTypeList.get(position).setChecked(true);
                } else {
                    leftTypeList.get(i).setChecked(false);
                }
            }
            leftGameListAdapter.notifyDataSetChanged();

            adtype = leftTypeList.get(position).getAdtype();
            adListAdapter.getData().clear();
            adListAdapter.notifyDataSetChanged();

            if(adtype != -1){
                refreshLayout.setEnableRefresh(true);
                recyclerView.setVisibility(View.VISIBLE);

                more_layout1.setVisibility(View.GONE);
                more_layout2.setVisibility(View.GONE);
                more_layout3.setVisibility(View.GONE);

                adListPresenter.getAdList("" + adtype, "0", "1");
            }else {

                refreshLayout.setEnableRefresh(false);
                // This ends any load-more still running, since no request will follow for the
                // "more" category.
                refreshLayout.finishLoadMore();

                recyclerView.setVisibility(View.GONE);
                more_layout1.setVisibility(View.VISIBLE);
                more_layout2.setVisibility(View.VISIBLE);
                more_layout3.setVisibility(View.VISIBLE);
            }
        });
        // The initial load is for the first category, adtype 4.
        adtype = leftTypeList.get(0).getAdtype();

        adListPresenter.getAdList("" + adtype, "0", "1");

    }

    @Override
    public void onAdListSuccess(AdListBean adListBean) {
        // One response may answer either a refresh or a load-more, so both animations are ended.
        // setNewData then replaces the list rather than appending to it.
        refreshLayout.finishRefresh();
        List<AdListBean.ListBean> recommendBeans = adListBean.getList();
        refreshLayout.finishLoadMore();
        adListAdapter.setNewData(recommendBeans);
    }

    @Override
    public void onAdListFail(int code, String msg) {
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
        // The toast shows the message followed by the code, for example "timeout:500". The list
        // keeps whatever it held, which after a category switch is empty.
        Toast.makeText(getActivity(), msg + ":" + code, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showProgress() {

    }

    @Override
    public void dismissProgress() {

    }

    @Override
    public void onClick(View v) {

        // The intent is built before the switch because two cases share it; the XWADPage case does
        // not use it.
        Intent intent = new Intent(getActivity(), JuXiangYouListActivity.class);
        switch (v.getId()) {
            case R.id.more_layout1:
                // pageType 0 with no advertID opens the SDK's general ad list rather than a single
                // ad.
                XWADPage.jumpToAD(new XWADPageConfig.Builder(PreferenceUtil.getString(Constants.USER_ID, ""))
                        .pageType(0)
                        .msaOAID(TelephoneUtil.getOaid())
                        .build());
                break;
            case R.id.more_layout2:
                // The platform extra is passed as a string: "3" here and "2" for more_layout3.
                intent.putExtra("platform","3");
                startActivity(intent);
                break;
            case R.id.more_layout3:
                intent.putExtra("platform","2");
                startActivity(intent);
                break;
        }
    }
}
