/*
 * Shows the user's withdrawal records in a paged list. initView requests page 1, and pulling up
 * requests the next page; pull-to-refresh is turned off. page holds the next page to fetch and
 * only advances when the response reports more pages, so each success appends one page of results
 * to the adapter.
 */
package com.talrelor.huyu.mvp.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.talrelor.huyu.R;
import com.talrelor.huyu.mvp.bean.MyWithdrawBean;
import com.talrelor.huyu.mvp.presenter.MyWithdrawListPresenter;
import com.talrelor.huyu.mvp.ui.adapter.MyWithdrawAdapter;
import com.talrelor.huyu.mvp.view.MyWithdrawListView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.List;

public class WithdrawListActivity extends BaseActivity implements MyWithdrawListView, View.OnClickListener {
    private MyWithdrawListPresenter myWithdrawListPresenter=new MyWithdrawListPresenter(this);
    private MyWithdrawAdapter myWithdrawAdapter;
    /**
     * The page number the next request will ask for, starting at 1.
     */
    private int page=1;
    SmartRefreshLayout refreshLayout;

    @Override
    public void initView(Bundle savedInstanceState) {
        findViewById(R.id.imageView3).setOnClickListener(this);
        findViewById(R.id.textView3).setOnClickListener(this);
        refreshLayout = findViewById(R.id.refreshLayout);
        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        myWithdrawAdapter = new MyWithdrawAdapter();
        myWithdrawAdapter.bindToRecyclerView(recyclerView);
        myWithdrawAdapter.openLoadAnimation(BaseQuickAdapter.ALPHAIN);
        recyclerView.setAdapter(myWithdrawAdapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Requests the current page value, which onListSuccess has already advanced past
                // the last loaded page.
                myWithdrawListPresenter.getMyWithdrawList(page);
            }

            // Left empty because refresh is turned off below.
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {

            }
        });
        // Load-more does not trigger while the list is shorter than the screen.
        refreshLayout.setEnableLoadMoreWhenContentNotFull(false);
        refreshLayout.setEnableLoadMore(true);
        refreshLayout.setEnableRefresh(false);
        // Initial load; the same call as load-more, so its result is handled by onListSuccess.
        myWithdrawListPresenter.getMyWithdrawList(page);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_withdraw_list;
    }

    @Override
    public void showProgress() {

    }

    @Override
    public void dismissProgress() {

    }

    @Override
    public void onListSuccess(MyWithdrawBean bean) {
        List<MyWithdrawBean.ListDTO> list = bean.getList();
        refreshLayout.finishLoadMore();
        // Example: page=1 with next_page=2 moves page to 2 for the next pull-up; if next_page is 1
        // or less, no further loads are offered.
        if(page>= bean.getNext_page()){
            refreshLayout.finishLoadMoreWithNoMoreData();
        }else{
            page++;
        }
        // Appends, so the earlier pages stay in the list.
        myWithdrawAdapter.addData(list);
    }

    @Override
    public void onListFail(int code, String msg) {
        // Ends the loading indicator; page is unchanged, so the next pull-up retries the same
        // page.
        refreshLayout.finishLoadMore();
        Toast.makeText(this,msg+":"+code,Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onClick(View v) {
        // Both back controls share this listener, so any click closes the screen.
        finish();
    }
}
