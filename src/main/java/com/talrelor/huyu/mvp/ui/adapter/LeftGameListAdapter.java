/*
 * Renders category tabs in which items with isChecked true are highlighted. Taps on an unchecked
 * item report its adapter position to an OnCheckLeftTypeCallBack. This adapter never changes
 * isChecked itself, so the receiver must update the flags and refresh the list for the highlight
 * to move.
 */
package com.talrelor.huyu.mvp.ui.adapter;

import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import com.talrelor.huyu.R;
import com.talrelor.huyu.mvp.bean.LeftGameListBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class LeftGameListAdapter extends BaseQuickAdapter<LeftGameListBean, BaseViewHolder> {

    private OnCheckLeftTypeCallBack onCheckLeftTypeCallBack = null;
    public LeftGameListAdapter(List<LeftGameListBean> data){
        super(R.layout.left_game_list_item, data);
    }

    public void setOnCheckLeftTypeCallBack(OnCheckLeftTypeCallBack onCheckLeftTypeCallBack) {
        this.onCheckLeftTypeCallBack = onCheckLeftTypeCallBack;
    }

    @Override
    protected void convert(BaseViewHolder helper, LeftGameListBean item) {
        TextView icon = helper.getView(R.id.textView124);
        TextView title = helper.getView(R.id.textView);
        title.setText(item.getTitle());

        // Checked rows get a visible icon, a white background and orange text. Unchecked rows get
        // a hidden icon, a cleared background and grey text. Both branches set every property, so
        // a recycled row keeps no earlier styling.
        if (item.isChecked()){
            icon.setVisibility(View.VISIBLE);
            title.setBackgroundColor(Color.parseColor("#FFFFFF"));
            title.setTextColor(Color.parseColor("#fd9055"));
        }else {
            icon.setVisibility(View.GONE);
            title.setBackground(null);
            title.setTextColor(Color.parseColor("#ff999999"));
        }

        title.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (item.isChecked()) return;

                if (null != onCheckLeftTypeCallBack){
                    // The position is read at tap time rather than captured at bind, so it matches
                    // the item's current place.
                    onCheckLeftTypeCallBack.onCheckItem(helper.getAdapterPosition());
                }
            }
        });
    }

    public interface OnCheckLeftTypeCallBack{
        void onCheckItem(int position);
    }
}
