/*
 * Shows a paged list of money detail entries with load-more only. initView asks
 * MyMoneyListPresenter for the first page. Each load-more requests the current page again, and
 * onListSuccess appends the entries and advances page only while the server's next_page is ahead
 * of it. Both back views just finish the activity.
 */
package com.talrelor.huyu.mvp.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.talrelor.huyu.R;
import com.talrelor.huyu.mvp.bean.MyMoneyDetailBean;
import com.talrelor.huyu.mvp.presenter.MyMoneyListPresenter;
import com.talrelor.huyu.mvp.ui.adapter.MyMoneyListAdapter;
import com.talrelor.huyu.mvp.view.MyMoneyDetailView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.List;

public class MyMoneyListActivity extends BaseActivity implements View.OnClickListener, MyMoneyDetailView {
    private MyMoneyListAdapter myMoneyListAdapter;
    private MyMoneyListPresenter myMoneyListPresenter = new MyMoneyListPresenter(this);

    @Override
    public void showProgress() {

    }

    @Override
    public void dismissProgress() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_money_list;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        findViewById(R.id.imageView3).setOnClickListener(this);

        findViewById(R.id.textView3).setOnClickListener(this);

        refreshLayout = findViewById(R.id.refreshLayout);

        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        myMoneyListAdapter = new MyMoneyListAdapter();
        myMoneyListAdapter.bindToRecyclerView(recyclerView);
        myMoneyListAdapter.openLoadAnimation(BaseQuickAdapter.ALPHAIN);
        recyclerView.setAdapter(myMoneyListAdapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setItemAnimator(new DefaultItemAnimator());

        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {

            }

            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Requests the value of page as it stands; onListSuccess has already advanced it
                // when more data exists.
                myMoneyListPresenter.getMoneyDetailList(page);
            }
        });
        // Load-more does not fire while the list is shorter than the screen, and pull-to-refresh
        // is off, so the empty onRefresh is never reached by a user gesture.
        refreshLayout.setEnableLoadMoreWhenContentNotFull(false);
        refreshLayout.setEnableLoadMore(true);
        refreshLayout.setEnableRefresh(false);

        myMoneyListPresenter.getMoneyDetailList(page);
    }

    /**
     * Starts at 1 and only onListSuccess changes it.
     */
    private int page = 1;
    SmartRefreshLayout refreshLayout;

    @Override
    public void onClick(View view) {
        finish();
    }

    @Override
    public void onListSuccess(MyMoneyDetailBean bean) {
        List<MyMoneyDetailBean.ListDTO> list = bean.getList();
        refreshLayout.finishLoadMore();

        // Example: page 1 with next_page 3 moves page to 2, and page 2 with next_page 3 moves it
        // to 3. The response for page 3 with next_page 3 marks no more data and leaves page at 3.
        if (page >= bean.getNext_page()) {
            refreshLayout.finishLoadMoreWithNoMoreData();
        } else {
            page++;
        }

        // Appended even on the last page, so the final page's entries are still shown.
        myMoneyListAdapter.addData(list);
    }

    @Override
    public void onListFail(int code, String msg) {
        // page is left unchanged on failure, so the next load-more retries the same page.
        refreshLayout.finishLoadMore();
        Toast.makeText(this, msg + ":" + code, Toast.LENGTH_SHORT).show();
    }
}
