/*
 * Lists daily tasks with a serial number, title, description, progress bar and an action button
 * whose label and behaviour follow the task's state. convert derives that state from
 * finish_number, number and isget. Button taps go to an OnDailyListBtnClick set by the caller;
 * without one, taps do nothing.
 */
package com.talrelor.huyu.mvp.ui.adapter;

import android.graphics.Color;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.talrelor.huyu.R;
import com.talrelor.huyu.mvp.bean.DailyListBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

/**
 * 每日任务
 */
public class DailyListAdapter extends BaseQuickAdapter<DailyListBean.TasksBean, BaseViewHolder> {
    public DailyListAdapter() {
        super(R.layout.daily_list_item_layout);
    }

    @Override
    protected void convert(BaseViewHolder holder, DailyListBean.TasksBean dto) {

        // The serial number is the one-based adapter position, so the first task reads 1.
        int position = holder.getAdapterPosition();

        //序号
        TextView textView39 = holder.getView(R.id.textView39);
        //任务标题
        TextView textView41 = holder.getView(R.id.textView41);
        //任务内容
        TextView textView42 = holder.getView(R.id.textView42);
        //进度
        ProgressBar progressBar = holder.getView(R.id.progressBar);
        //进度数量
        TextView textView43 = holder.getView(R.id.textView43);
        //去完成
        TextView textView44 = holder.getView(R.id.textView44);

        textView39.setText((position+1)+"");
        textView41.setText(dto.getTitle());
        textView42.setText(dto.getDesc());
        //进度数量
        textView43.setText(dto.getFinish_number()+"/"+dto.getNumber());

        // A reached target with isget 1 is shown as claimed, grey and not clickable. A reached
        // target with any other isget shows 未领取. A target not yet met shows 去完成.
        if (dto.getFinish_number() >= dto.getNumber()){
            if (dto.getIsget() == 1){
                textView44.setText("已领取");
                textView44.setTextColor(Color.parseColor("#ff999999"));
                textView44.setClickable(false);
            }else {
                textView44.setText("未领取");
                textView44.setTextColor(Color.parseColor("#FFDF112A"));
                textView44.setClickable(true);
            }
        }else {
            textView44.setText("去完成");
            textView44.setTextColor(Color.parseColor("#FFDF112A"));
            textView44.setClickable(true);
        }

        textView44.setOnClickListener(v -> {
            if (null != onDailyListBtnClick){
                // The listener checks the state again: a reached target with isget 0 requests the
                // reward, and an unmet target goes to the game. Other states call neither
                // callback.
                if (dto.getFinish_number() >= dto.getNumber() && dto.getIsget() == 0){
                    onDailyListBtnClick.onFinishClickItem(dto);
                }else if (dto.getFinish_number() < dto.getNumber()){
                    onDailyListBtnClick.onGoToGameClick(dto);
                }
            }
        });

        // Converting to float keeps the fraction: 3 of 4 gives 0.75, times 100 is 75. The int cast
        // then truncates, so 2 of 3 shows 66.
        float finish_number = Float.valueOf(dto.getFinish_number());
        float number = Float.valueOf(dto.getNumber());

        // A zero target shows no progress, which also avoids dividing by zero.
        if (number != 0){
            progressBar.setProgress((int)(finish_number/number*100));
        }else {
            progressBar.setProgress(0);
        }
    }

    /**
     * Null until setOnDailyListBtnClick is called.
     */
    private OnDailyListBtnClick onDailyListBtnClick;
    public void setOnDailyListBtnClick(OnDailyListBtnClick onDailyListBtnClick){
        this.onDailyListBtnClick = onDailyListBtnClick;
    }

    /**
     * onGoToGameClick fires for unfinished tasks, and onFinishClickItem for finished tasks with
     * isget 0.
     */
    public interface OnDailyListBtnClick{
        void onGoToGameClick(DailyListBean.TasksBean dto);
        void onFinishClickItem(DailyListBean.TasksBean dto);
    }
}
