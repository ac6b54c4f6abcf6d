/*
 * Binds game ranking rows with the rank, avatar, name, money and reward. The rank and its color
 * come from the bean's getNo() value rather than the row position, so the number shown does not
 * depend on list order.
 */
package com.talrelor.huyu.mvp.ui.adapter;

import android.graphics.Color;
import android.widget.ImageView;
import android.widget.TextView;

import com.talrelor.huyu.R;
import com.talrelor.huyu.app.MyApp;
import com.talrelor.huyu.mvp.bean.GamePaiBean;
import com.talrelor.huyu.utils.GlideUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class PaihangAdapter extends BaseQuickAdapter<GamePaiBean.ListBean, BaseViewHolder>{


    public PaihangAdapter() {
        super(R.layout.paihang_list_item_layout);
    }


    @Override
    protected void convert(BaseViewHolder holder, GamePaiBean.ListBean bean) {
        TextView textView91 = holder.getView(R.id.textView91);
        ImageView imageView25 = holder.getView(R.id.imageView25);
        TextView textView86 = holder.getView(R.id.textView86);
        TextView textView96 = holder.getView(R.id.textView96);
        TextView textView87 = holder.getView(R.id.textView87);
        // Ranks 1, 2 and 3 each get their own text color. Any other value, including 0 or a
        // negative one, gets "#FFFFFF". Every branch sets a color, so a recycled row never keeps a
        // top-three color.
        int rank =bean.getNo();
        if (rank ==1){
            textView91.setTextColor(Color.parseColor("#FF4081"));
        }else if (rank ==2){
            textView91.setTextColor(Color.parseColor("#ab6efb"));
        }else if (rank ==3){
            textView91.setTextColor(Color.parseColor("#ffd09f"));
        }else{
            textView91.setTextColor(Color.parseColor("#FFFFFF"));
        }
        // Appending "" makes the rank a String, so the text shows the number itself.
        textView91.setText(rank+"");

        GlideUtils.glideImage(MyApp.app,imageView25,bean.getHeadimg(),R.mipmap.ic_launcher,true);
        textView86.setText(bean.getName());
        textView96.setText(bean.getMoney()+"");
        // Unlike the other adapters, the reward uses "+ " with a space, so a reward of 3 shows as
        // "+ 3".
        textView87.setText("+ "+bean.getRewark());
    }
}
