/*
 * Binds a RecyclerView to an AdListAdapter, fetches the list once when the view is created, and
 * replaces the adapter's data with each successful response. Item clicks read back from the
 * adapter's data, so the click handler sees the list that was most recently set.
 */
package com.talrelor.huyu.mvp.ui.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.talrelor.huyu.R;
import com.talrelor.huyu.mvp.bean.AdListBean;
import com.talrelor.huyu.mvp.presenter.AdListPresenter;
import com.talrelor.huyu.mvp.ui.adapter.AdListAdapter;
import com.talrelor.huyu.mvp.view.AdListView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.pceggs.workwall.util.PceggsWallUtils;

import java.util.List;

/**
 * Lists the hot ads (type 4) of platform 3 and opens the detail page for platform 3 items.
 */
public class YingYongFragment extends BaseFragment implements AdListView {

    private AdListPresenter adListPresenter = new AdListPresenter(this);

    private AdListAdapter adListAdapter;

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_ying_yong;
    }

    @Override
    public void finishCreateView(Bundle state) {
        RecyclerView recycleView = parentView.findViewById(R.id.recycleView);
        // Kept in a field because both the click handler and onAdListSuccess work on the same
        // adapter.
        adListAdapter = new AdListAdapter(getActivity());
        adListAdapter.bindToRecyclerView(recycleView);
        adListAdapter.openLoadAnimation(BaseQuickAdapter.ALPHAIN);
        recycleView.setAdapter(adListAdapter);
        recycleView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recycleView.setItemAnimator(new DefaultItemAnimator());
        adListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                List<AdListBean.ListBean> list = adListAdapter.getData();

                // Clicks on an empty list are ignored. Otherwise position indexes the adapter's
                // current data, and items whose platform is not 3 do nothing.
                if (list.size() > 0) {
                    AdListBean.ListBean bean = list.get(position);
                    if (bean.getPlatform() == 3) {
                        PceggsWallUtils.loadDetailAd(getActivity(), bean.getInfourl(), "com.talrelor.huyu.TTFileProvider");
                    }
                }
            }
        });
        adListPresenter.getAdList("4", "0", "3");
    }

    @Override
    public void onAdListSuccess(AdListBean bean) {
        List<AdListBean.ListBean> list = bean.getList();
        // setNewData replaces the whole list, so earlier items are dropped rather than appended.
        adListAdapter.setNewData(list);
    }

    @Override
    public void onAdListFail(int errorCode, String message) {
        // Joins the message and the code with a colon, such as error:404.
        Toast.makeText(getActivity(), message + ":" + errorCode, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showProgress() {

    }

    @Override
    public void dismissProgress() {

    }
}
