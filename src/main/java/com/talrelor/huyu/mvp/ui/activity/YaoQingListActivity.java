/*
 * Shows the user's invite records in a paged list. initView fetches page 1 through
 * InvitePresenter, and each pull-up fetches the next one; refresh is disabled. page is the next
 * page to request and only grows when the response's next_page is ahead of it, and each successful
 * page is appended to the adapter.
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
import com.talrelor.huyu.mvp.bean.YaoQingBean;
import com.talrelor.huyu.mvp.presenter.InvitePresenter;
import com.talrelor.huyu.mvp.ui.adapter.InviteAdapter;
import com.talrelor.huyu.mvp.view.InviteListView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.List;

public class YaoQingListActivity extends BaseActivity implements InviteListView, View.OnClickListener {
    private InvitePresenter invitePresenter=new InvitePresenter(this);
    private InviteAdapter inviteAdapter;
    /**
     * The next page to request, starting at 1.
     */
    private int page=1;
    private SmartRefreshLayout refreshLayout;

    @Override
    public void initView(Bundle savedInstanceState) {
        findViewById(R.id.imageView3).setOnClickListener(this);
        findViewById(R.id.textView3).setOnClickListener(this);
        refreshLayout = findViewById(R.id.refreshLayout);
        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        inviteAdapter = new InviteAdapter();
        inviteAdapter.bindToRecyclerView(recyclerView);
        inviteAdapter.openLoadAnimation(BaseQuickAdapter.ALPHAIN);
        recyclerView.setAdapter(inviteAdapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Uses page as advanced by the previous onListSuccess.
                invitePresenter.getInviteList(page);
            }

            // Empty because refresh is disabled below.
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {

            }
        });
        // Keeps load-more from triggering while the list does not fill the screen.
        refreshLayout.setEnableLoadMoreWhenContentNotFull(false);
        refreshLayout.setEnableLoadMore(true);
        refreshLayout.setEnableRefresh(false);
        // First load; its result arrives in onListSuccess like any load-more result.
        invitePresenter.getInviteList(page);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_yao_qing_list;
    }

    @Override
    public void showProgress() {

    }

    @Override
    public void dismissProgress() {

    }

    @Override
    public void onListSuccess(YaoQingBean bean) {
        List<YaoQingBean.ListBean> list = bean.getList();
        refreshLayout.finishLoadMore();
        // Example: page=2 with next_page=3 makes page 3; next_page of 2 or lower ends loading with
        // the no-more-data state.
        if(page>=bean.getNext_page()){
            refreshLayout.finishLoadMoreWithNoMoreData();
        }else{
            page++;
        }
        // New rows are added after the existing ones.
        inviteAdapter.addData(list);
    }

    @Override
    public void onListFail(int code, String msg) {
        // Stops the loading indicator and leaves page as it is, so the next pull-up asks for the
        // same page.
        refreshLayout.finishLoadMore();
        Toast.makeText(this,msg+":"+code,Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onClick(View v) {
        // Only the two back controls register this listener.
        finish();
    }
}
