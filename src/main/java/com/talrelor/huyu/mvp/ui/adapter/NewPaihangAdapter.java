/*
 * Binds weekly ranking entries into rows. The first three positions show a rank icon drawable, and
 * every later position shows its 1-based rank number as text. Each row's top area toggles a
 * horizontal nested list of that entry's ad items, which NewPaihangDetailAdapter renders. The
 * nested adapter and layout manager are built anew each time the strip is expanded. The Context
 * passed in is used for the avatar load and for the nested layout manager.
 */
package com.talrelor.huyu.mvp.ui.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.talrelor.huyu.R;
import com.talrelor.huyu.mvp.bean.PaihangBean;
import com.talrelor.huyu.utils.GlideUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class NewPaihangAdapter extends BaseQuickAdapter<PaihangBean.ThisWeekBean.ListBean, BaseViewHolder> {
    /**
     * Held only for the avatar image load and the nested LinearLayoutManager.
     */
    private Context context;
    public NewPaihangAdapter(Context context) {
        super(R.layout.new_paihang_adapter_layout);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, PaihangBean.ThisWeekBean.ListBean item) {
        ImageView headImage = helper.getView(R.id.imageView55);
        ImageView icon = helper.getView(R.id.imageView56);

        ImageView num = helper.getView(R.id.textView146);
        TextView numText = helper.getView(R.id.textView147);
        TextView name = helper.getView(R.id.textView153);
        TextView dami = helper.getView(R.id.textView152);
        TextView rewardText = helper.getView(R.id.textView151);
        // The rank comes from the row's layout position, not from the item, so it follows list
        // order. For example, position 0 shows ic_home_bangdan1, and position 5 shows the text
        // "6".
        int pos=helper.getLayoutPosition();

        // Each branch sets the visibility of the icon and of both number views, so a recycled
        // holder never keeps the previous row's mix.
        if (pos ==0){
            num.setVisibility(View.GONE);
            numText.setVisibility(View.GONE);
            icon.setVisibility(View.VISIBLE);
            icon.setBackgroundResource(R.mipmap.ic_home_bangdan1);
        }else if (pos ==1){
            num.setVisibility(View.GONE);
            numText.setVisibility(View.GONE);
            icon.setVisibility(View.VISIBLE);
            icon.setBackgroundResource(R.mipmap.ic_home_bangdan2);
        }else if (pos ==2){
            num.setVisibility(View.GONE);
            numText.setVisibility(View.GONE);
            icon.setVisibility(View.VISIBLE);
            icon.setBackgroundResource(R.mipmap.ic_home_bangdan3);
        }else {
            // Positions 3 and beyond must show the number views again, because the holder may last
            // have been bound as a top-three row that hid them.
            icon.setVisibility(View.GONE);
            num.setVisibility(View.VISIBLE);
            numText.setVisibility(View.VISIBLE);
            numText.setText((pos+1)+"");
        }

        GlideUtils.glideCircleImage(context,headImage,item.getHeadimg(),0,false);
        name.setText(item.getName());
        // Appending "" turns both values into Strings for display.
        dami.setText(item.getMoney()+"");
        rewardText.setText(item.getRewark()+"");

        RecyclerView recycleView = helper.getView(R.id.recycleView);
        // Each bind starts collapsed, so a recycled row never shows another entry's strip.
        recycleView.setVisibility(View.GONE);
        // The listener captures this bind's recycleView and item, and it is replaced on every
        // bind, so a tap always acts on the entry the row currently shows.
        helper.getView(R.id.top_layout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap on a visible strip only hides it; the nested adapter is left as it was.
                if (recycleView.getVisibility() ==View.VISIBLE){
                    recycleView.setVisibility(View.GONE);
                }else{
                    recycleView.setVisibility(View.VISIBLE);
                    // Expanding builds a new adapter, attaches it with a fade-in load animation
                    // and a horizontal layout, then loads the entry's ad list.
                    NewPaihangDetailAdapter adapter=new NewPaihangDetailAdapter();
                    adapter.bindToRecyclerView(recycleView);
                    adapter.openLoadAnimation(BaseQuickAdapter.ALPHAIN);
                    recycleView.setAdapter(adapter);
                    LinearLayoutManager layoutManager = new LinearLayoutManager(context);
                    layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
                    recycleView.setLayoutManager(layoutManager);
                    adapter.setNewData(item.getList());
                }


            }
        });
    }
}
