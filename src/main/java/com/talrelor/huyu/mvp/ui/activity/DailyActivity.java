/*
 * Loads the daily task list through DailyPresenter into DailyListAdapter and routes the adapter's
 * two button callbacks. Claiming sends the task id to the presenter, and going to play opens
 * HomeActivity on tab 1 and closes this screen. Each successful claim is followed by a fresh list
 * request. Failures only show the server message with its code.
 */
package com.talrelor.huyu.mvp.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.talrelor.huyu.R;
import com.talrelor.huyu.mvp.bean.DailyListBean;
import com.talrelor.huyu.mvp.presenter.DailyPresenter;
import com.talrelor.huyu.mvp.ui.adapter.DailyListAdapter;
import com.talrelor.huyu.mvp.view.DailyListView;

/**
 * 每日任务: lists the day's tasks; a finished task's reward is claimed here, an unfinished one sends
 * the user to the earn tab of HomeActivity.
 */
public class DailyActivity extends BaseActivity implements DailyListView {
    private DailyPresenter dailyPresenter = new DailyPresenter(this);
    private DailyListAdapter dailyListAdapter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_daily;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        findViewById(R.id.imageView3).setOnClickListener(view -> finish());
        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        dailyListAdapter = new DailyListAdapter();
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(dailyListAdapter);
        dailyListAdapter.setOnDailyListBtnClick(new DailyListAdapter.OnDailyListBtnClick() {
            @Override
            public void onGoToGameClick(DailyListBean.TasksBean dto) {
                Intent intent = new Intent(DailyActivity.this, HomeActivity.class);
                // Index 1 selects the earn tab, and HomeActivity reads this extra both when it is
                // created and when it is given a new intent.
                intent.putExtra("tab_index", 1);
                startActivity(intent);
                // Finishing keeps this screen off the back stack, so going back from the earn tab
                // does not return here.
                finish();
            }

            @Override
            public void onFinishClickItem(DailyListBean.TasksBean dto) {
                dailyPresenter.getDailyMoney(dto.getId());
            }
        });
        // The list is requested only after the adapter and listener are in place, so the answer
        // has somewhere to go.
        dailyPresenter.getDailyList();
    }

    @Override
    public void onDailyListSuccess(DailyListBean data) {
        // A null payload leaves the rows already shown as they are.
        if (data != null) {
            dailyListAdapter.setNewData(data.getTasks());
        }
    }

    @Override
    public void onDailyListFail(int errorCode, String message) {
        // The text reads message:code, so a message "x" with code 500 shows as "x:500".
        Toast.makeText(this, message + ":" + errorCode, Toast.LENGTH_SHORT).show();
    }

    /**
     * The claim answer carries no task state, so the list is loaded again to show "已领取".
     */
    @Override
    public void onGetMoneySuccess() {
        Toast.makeText(this, "领取成功", Toast.LENGTH_SHORT).show();
        dailyPresenter.getDailyList();
    }

    @Override
    public void onGetMoneyFail(int errorCode, String message) {
        Toast.makeText(this, message + ":" + errorCode, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showProgress() {
        showProgressDialog();
    }

    @Override
    public void dismissProgress() {
        hideProgressDialog();
    }
}
