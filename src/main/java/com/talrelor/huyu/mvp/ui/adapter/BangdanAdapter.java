/*
 * Renders ranking rows for ZhuanBangBean.TodayBean entries and lets each row expand into a
 * horizontal list of that entry's ads. convert marks the top three positions with medal images and
 * the rest with a rank number, then loads the avatar and the amounts. It also wires the header tap
 * to toggle a nested RecyclerView. Each expansion builds a fresh BangdanDetailAdapter over
 * dto.getList(), so the nested list shows the entry bound at that moment.
 */
package com.talrelor.huyu.mvp.ui.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.talrelor.huyu.R;
import com.talrelor.huyu.mvp.bean.ZhuanBangBean;
import com.talrelor.huyu.utils.GlideUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

/**
 * 榜单
 */
public class BangdanAdapter extends BaseQuickAdapter<ZhuanBangBean.TodayBean, BaseViewHolder> {

    /**
     * Used both for avatar loading and for the nested list's LinearLayoutManager.
     */
    private Context context;

    public BangdanAdapter(Context context) {
        super(R.layout.bangdan_adapter_layout);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder holder, ZhuanBangBean.TodayBean dto) {

        ImageView headImage = holder.getView(R.id.imageView55);
        ImageView icon = holder.getView(R.id.imageView56);
        ImageView num = holder.getView(R.id.textView146);
        TextView numText = holder.getView(R.id.textView147);
        TextView textView153 = holder.getView(R.id.textView153);
        TextView textView152 = holder.getView(R.id.textView152);
        TextView textView151 = holder.getView(R.id.textView151);

        // Read on every bind because recycled holders move between positions, and the badge
        // depends on it.
        int currentPosition = holder.getLayoutPosition();

        // Positions 0, 1 and 2 show the ic_home_bangdan1 to 3 icons and hide the numeric rank
        // views.
        if (currentPosition == 0){
            num.setVisibility(View.GONE);
            numText.setVisibility(View.GONE);
            icon.setVisibility(View.VISIBLE);
            icon.setBackgroundResource(R.mipmap.ic_home_bangdan1);
        }else if (currentPosition == 1){
            num.setVisibility(View.GONE);
            numText.setVisibility(View.GONE);
            icon.setVisibility(View.VISIBLE);
            icon.setBackgroundResource(R.mipmap.ic_home_bangdan2);
        }else if (currentPosition == 2){
            num.setVisibility(View.GONE);
            numText.setVisibility(View.GONE);
            icon.setVisibility(View.VISIBLE);
            icon.setBackgroundResource(R.mipmap.ic_home_bangdan3);
        }else {
            // From position 3 onward the icon is hidden and the one-based rank is shown instead,
            // so position 3 displays 4.
            icon.setVisibility(View.GONE);
            num.setVisibility(View.VISIBLE);
            numText.setVisibility(View.VISIBLE);
            numText.setText(currentPosition+1+"");
        }

        GlideUtils.glideCircleImage(context,headImage,dto.getHeadimg(),0,false);

        textView153.setText(dto.getNickname());
        // The numbers are appended to an empty string so they reach setText as text; a bare int
        // would be taken as a resource id.
        textView152.setText(dto.getTotal_money()+"");
        textView151.setText(dto.getMoney()+"");

        // Each row holds its own nested list of that entry's ads, hidden on every bind until the
        // header is tapped, so a recycled row never shows another entry's ads.
        RecyclerView recycleView = holder.getView(R.id.recycleView);
        recycleView.setVisibility(View.GONE);
        holder.getView(R.id.top_layout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // An open list collapses; otherwise the list is shown and its adapter and layout
                // manager are rebuilt from scratch.
                if (recycleView.getVisibility() == View.VISIBLE){
                    recycleView.setVisibility(View.GONE);
                }else {
                    recycleView.setVisibility(View.VISIBLE);

                    BangdanDetailAdapter bangdanDetailAdapter = new BangdanDetailAdapter();
                    bangdanDetailAdapter.bindToRecyclerView(recycleView);
                    bangdanDetailAdapter.openLoadAnimation(BaseQuickAdapter.ALPHAIN);
                    recycleView.setAdapter(bangdanDetailAdapter);

                    LinearLayoutManager horizontalLayoutManager = new LinearLayoutManager(context);
                    // Horizontal orientation lays the entry's ads side by side in one scrolling
                    // row.
                    horizontalLayoutManager.setOrientation(RecyclerView.HORIZONTAL);
                    recycleView.setLayoutManager(horizontalLayoutManager);

                    // Data is set last, after the adapter and layout manager are attached.
                    bangdanDetailAdapter.setNewData(dto.getList());
                }
            }
        });
    }
}
