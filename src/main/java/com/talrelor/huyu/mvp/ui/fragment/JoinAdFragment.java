/*
 * Shows a paged list of partner tasks and, when one is tapped, opens it through the SDK or web
 * page for that item's platform value. The page field counts the pages loaded so far. Refresh and
 * every resume reset it to 0, clear the adapter and request page 0. Each successful response
 * appends its items and adds one, so load-more asks for the next page. The sign from the latest
 * response is kept for building platform 2 links.
 */
package com.talrelor.huyu.mvp.ui.fragment;

import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.talrelor.huyu.R;
import com.talrelor.huyu.app.MyApp;
import com.talrelor.huyu.mvp.bean.JoinAdBean;
import com.talrelor.huyu.mvp.presenter.JoinAdPresenter;
import com.talrelor.huyu.mvp.ui.adapter.JoinAdAdapter;
import com.talrelor.huyu.mvp.view.JoinAdView;
import com.talrelor.huyu.utils.Constants;
import com.talrelor.huyu.utils.PreferenceUtil;
import com.talrelor.huyu.utils.TelephoneUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.pceggs.workwall.util.PceggsWallUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.toomee.mengplus.manager.TooMeeManager;
import com.xianwan.sdklibrary.helper.XWADPage;
import com.xianwan.sdklibrary.helper.XWADPageConfig;

import java.util.List;

/**
 * 合作平台的任务列表，点击后跳转到对应平台的详情页
 */
public class JoinAdFragment extends BaseFragment implements JoinAdView {
    private RecyclerView recyclerView;
    private JoinAdPresenter joinAdPresenter = new JoinAdPresenter(this);
    private JoinAdAdapter joinAdAdapter;
    /**
     * Index of the next page to request. It starts at 0 and only moves forward in
     * onJoinListSuccess, so after a failed load the same page is requested again.
     */
    private int page;
    private View emptyText;
    /**
     * Signature from the most recent list response. It is null until a request succeeds.
     */
    private String joinSign;
    private SmartRefreshLayout refreshLayout;

    @Override
    public void finishCreateView(Bundle state) {
        emptyText = parentView.findViewById(R.id.textView130);
        refreshLayout = parentView.findViewById(R.id.refreshLayout);
        recyclerView = parentView.findViewById(R.id.recyclerView);
        joinAdAdapter = new JoinAdAdapter(getActivity());
        joinAdAdapter.bindToRecyclerView(recyclerView);
        joinAdAdapter.openLoadAnimation(BaseQuickAdapter.ALPHAIN);
        recyclerView.setAdapter(joinAdAdapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                joinAdPresenter.getJoinAdList(page + "");
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // The old rows are cleared before the request, so page 0 is not appended after
                // them.
                page = 0;
                joinAdAdapter.getData().clear();
                joinAdAdapter.notifyDataSetChanged();
                joinAdPresenter.getJoinAdList(page + "");
            }
        });

        // Load-more stays off while the rows don't fill the screen, so a short first page does not
        // immediately trigger another request.
        refreshLayout.setEnableLoadMoreWhenContentNotFull(false);
        refreshLayout.setEnableLoadMore(true);
        refreshLayout.setEnableRefresh(true);
        joinAdAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Items whose platform is not 1, 2 or 3 do nothing when tapped.
                JoinAdBean.ListDTO item = joinAdAdapter.getData().get(position);
                if(item.getPlatform()==1){//闲玩
                    // Platform 1 opens the advert in its SDK page, keyed by the stored user id,
                    // the OAID and the advert id.
                    XWADPageConfig pageConfig = new XWADPageConfig.Builder(PreferenceUtil.getString(Constants.USER_ID, ""))
                            .pageType(1)
                            .msaOAID(TelephoneUtil.getOaid())
                            .advertID(item.getAdid())
                            .build();
                    XWADPage.jumpToAD(pageConfig);
                }else if(item.getPlatform()==2){//聚享玩
                    int version = TelephoneUtil.getSystemVersion();
                    String oaid = PreferenceUtil.getString("oaid", "");
                    String imei = TelephoneUtil.getDeviceId(MyApp.app);
                    // The sysver parameter is "10" for Android Q and above, and "9" for anything
                    // lower.
                    String mSysVer = version >= Build.VERSION_CODES.Q ? "10" : "9";
                    // The query joins the advert id, the user id, the sign from the last list
                    // response, the system version ("10" for API 29 and above, otherwise "9"), the
                    // device id and the stored OAID. TooMeeManager then opens the resulting URL.
                    String url = "https://m.juxiangwan.com/game/" + item.getAdid() + "?mid=YOUR_MEDIA_ID" + "&resource_id=" + PreferenceUtil.getString(Constants.USER_ID, "") + "&sign=" + joinSign + "&sysver=" + mSysVer + "&device=" + imei + "&oaid=" + oaid;
                    TooMeeManager.start(getActivity(), url);
                }else if(item.getPlatform()==3){//PC蛋蛋
                    // Platform 3 passes the item's detail URL and the app's file provider
                    // authority to the SDK.
                    PceggsWallUtils.loadDetailAd(getActivity(), item.getInfourl(),"com.talrelor.huyu.TTFileProvider");
                }

            }
        });

    }

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_join_ad;
    }

    @Override
    public void onJoinListSuccess(JoinAdBean joinAdBean) {
        // Each response replaces the sign, so platform 2 links always use the newest one.
        joinSign = joinAdBean.getSign();
        List<JoinAdBean.ListDTO> data= joinAdBean.getList();
        joinAdAdapter.addData(data);
        refreshLayout.finishLoadMore();
        refreshLayout.finishRefresh();
        // The empty view shows only when the first page has no items. Page 0 with 0 items shows
        // it, while an empty later page, or any page with items, hides it.
        if(page==0 && data.size()==0){
            emptyText.setVisibility(View.VISIBLE);
        }else{
            emptyText.setVisibility(View.GONE);
        }
        // Advances even after an empty page, so the next load-more asks for the page after it.
        page++;
    }

    @Override
    public void onJoinListFail(int code, String msg) {
        refreshLayout.finishLoadMore();
        refreshLayout.finishRefresh();
        // Shows the message followed by the code. For example, the message "error" with code 500
        // shows as "error:500".
        Toast.makeText(getActivity(), msg + ":" + code, Toast.LENGTH_SHORT).show();
    }

    /**
     * No progress dialog on this page; the refresh layout's own indicators show loading.
     */
    @Override
    public void showProgress() { }

    @Override
    public void dismissProgress() { }

    @Override
    protected void onFragmentResume(boolean isFirstVisible, boolean isFragmentVisible) {
        super.onFragmentResume(isFirstVisible, isFragmentVisible);
        // Every resume restarts the list from page 0, dropping the pages already loaded before
        // requesting the first one again.
        page=0;
        joinAdAdapter.getData().clear();
        joinAdAdapter.notifyDataSetChanged();
        joinAdPresenter.getJoinAdList(page + "");
    }

}
