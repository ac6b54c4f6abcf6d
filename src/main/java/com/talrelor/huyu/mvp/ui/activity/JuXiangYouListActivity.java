/*
 * Reads the platform extra, titles the screen from it, and asks AdListPresenter for ads with
 * ad_type "4", ad_position "0" and that platform as ad_source. The answer fills AdListAdapter. A
 * tap dispatches on the item's own platform field, not on the extra, to the matching SDK entry
 * point.
 */
package com.talrelor.huyu.mvp.ui.activity;

import android.os.Bundle;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.talrelor.huyu.R;
import com.talrelor.huyu.mvp.bean.AdListBean;
import com.talrelor.huyu.mvp.presenter.AdListPresenter;
import com.talrelor.huyu.mvp.ui.adapter.AdListAdapter;
import com.talrelor.huyu.mvp.view.AdListView;
import com.pceggs.workwall.util.PceggsWallUtils;
import com.toomee.mengplus.manager.TooMeeManager;

/**
 * The hot ads of one partner platform, given as the string extra "platform": "2" 聚享玩 or
 * "3" PC蛋蛋. A tap hands the ad's infourl to that platform's SDK.
 */
public class JuXiangYouListActivity extends BaseActivity implements AdListView {
    private AdListPresenter adListPresenter = new AdListPresenter(this);
    private AdListAdapter adListAdapter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_ju_xiang_you_list;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        String platform = getIntent().getStringExtra("platform");
        findViewById(R.id.imageView3).setOnClickListener(view -> finish());
        TextView title = findViewById(R.id.textView3);
        // Any value other than "3", null included, gets the 聚享玩 title.
        title.setText("3".equals(platform) ? "PC蛋蛋" : "聚享玩");

        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        adListAdapter = new AdListAdapter(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adListAdapter);
        adListAdapter.setOnItemClickListener((adapter, view, position) -> {
            AdListBean.ListBean bean = adListAdapter.getData().get(position);
            // Items whose platform is neither 2 nor 3 do nothing when tapped.
            if (bean.getPlatform() == 2) {
                TooMeeManager.start(this, bean.getInfourl());
            } else if (bean.getPlatform() == 3) {
                PceggsWallUtils.loadDetailAd(this, bean.getInfourl(), "com.talrelor.huyu.TTFileProvider");
            }
        });
        // The extra is sent as ad_source. When it is missing the value is null, and Retrofit
        // leaves a null field out of the form.
        adListPresenter.getAdList("4", "0", platform);
    }

    @Override
    public void onAdListSuccess(AdListBean data) {
        // Each answer replaces the rows rather than appending, since this list is requested only
        // once.
        adListAdapter.setNewData(data.getList());
    }

    @Override
    public void onAdListFail(int errorCode, String message) {
        Toast.makeText(this, message + ":" + errorCode, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showProgress() {

    }

    @Override
    public void dismissProgress() {

    }
}
