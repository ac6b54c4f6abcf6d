/*
 * Lists tasks the user has joined, showing each ad's icon, name and description with its deadline,
 * total reward and amount already earned under their Chinese labels. convert only reads
 * JoinAdBean.ListDTO and sets text and images; it attaches no click handlers.
 */
package com.talrelor.huyu.mvp.ui.adapter;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.talrelor.huyu.R;
import com.talrelor.huyu.mvp.bean.JoinAdBean;
import com.talrelor.huyu.utils.GlideUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

/**
 * 已赚任务/剩余任务  处理
 */
public class JoinAdAdapter extends BaseQuickAdapter<JoinAdBean.ListDTO, BaseViewHolder> {

    private Context context;

    public JoinAdAdapter(Context context) {
        super(R.layout.join_ad_adapter_layout);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder holder, JoinAdBean.ListDTO dto) {
        ImageView imageView = holder.getView(R.id.imageView24);
        TextView textView70 = holder.getView(R.id.textView70);
        //截止时间
        TextView textView71 = holder.getView(R.id.textView71);
        TextView textView72 = holder.getView(R.id.textView72);
        //总奖励
        TextView textView38 = holder.getView(R.id.textView38);
        //已经获得
        TextView textView73 = holder.getView(R.id.textView73);

        GlideUtils.glideCircleImage(context,imageView,
                dto.getImgurl(),
                R.drawable.tt_ad_backup_bk,true);
        textView70.setText(dto.getAdname());

        // The stop time is prefixed as is, so a value T shows 截止时间:T, unlike AdListAdapter, which
        // turns it into days left.
        textView71.setText("截止时间:"+dto.getStoptime());

        textView72.setText(dto.getDesc());

        // The total comes from getMoney and the earned part from getEarnmoney, so a task worth 10
        // with 4 earned shows 总奖励:10 and 已经获得:4.
        textView38.setText("总奖励:"+dto.getMoney());
        textView73.setText("已经获得:"+dto.getEarnmoney());

    }

}
