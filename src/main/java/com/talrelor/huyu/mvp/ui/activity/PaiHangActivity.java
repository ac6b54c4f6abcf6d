/*
 * Shows a weekly ranking contest. The screen has a header with the period number and dates, the
 * top entries' rewards and avatars, the current user's own rank, a full ranking list, and a
 * horizontal strip of recommended ads that scrolls itself. initView wires the views and fires two
 * requests: the ranking list through PaiHangPresenter and the ad list through AdListPresenter.
 * Their results come back through onListSuccess/onListFail and onAdListSuccess/onAdListFail. The
 * ranking response is cached in paihangBean, so the current and previous period tabs can redraw
 * through setPaihangView without another request. A main-looper Handler drives the strip's
 * auto-scroll, which onAdListSuccess starts and onDestroy stops.
 */
package com.talrelor.huyu.mvp.ui.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.talrelor.huyu.R;
import com.talrelor.huyu.mvp.bean.AdListBean;
import com.talrelor.huyu.mvp.bean.PaihangBean;
import com.talrelor.huyu.mvp.presenter.AdListPresenter;
import com.talrelor.huyu.mvp.presenter.PaiHangPresenter;
import com.talrelor.huyu.mvp.ui.adapter.NewPaihangAdapter;
import com.talrelor.huyu.mvp.ui.adapter.PaihangAdapter;
import com.talrelor.huyu.mvp.ui.adapter.TuijianAdapter;
import com.talrelor.huyu.mvp.view.AdListView;
import com.talrelor.huyu.mvp.view.PaiHangListView;
import com.talrelor.huyu.utils.Constants;
import com.talrelor.huyu.utils.DensityUtil;
import com.talrelor.huyu.utils.GlideUtils;
import com.talrelor.huyu.utils.PreferenceUtil;
import com.talrelor.huyu.utils.TelephoneUtil;
import com.talrelor.huyu.widget.view.DajiaLinearLayoutManager;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.xianwan.sdklibrary.helper.XWADPage;
import com.xianwan.sdklibrary.helper.XWADPageConfig;

import java.util.List;

/**
 * 排行
 */
public class PaiHangActivity extends BaseActivity implements PaiHangListView, View.OnClickListener, AdListView {

    private TextView title,riqiText,saiqiText,top1moneyText, top2moneyText,top3moneyText;
    private TextView benqiText, shangqiText;
    private ImageView top1Img, top2Img, top3Img, meImg;
    private TextView meNumberText;
    private TextView meRemarkText;
    private TextView meLeijiText;
    private SwipeRefreshLayout main_refresh;
    private PaihangAdapter paihangAdapter;
    /**
     * Last ranking response, read again by both tab listeners so switching tabs only re-renders
     * cached data; null until the first response arrives.
     */
    private PaihangBean paihangBean;
    private RecyclerView paihangRecycleView;
    /**
     * Never assigned in this class, so every ranking request passes 0, both the first one and each
     * pull-to-refresh.
     */
    private int page;
    private RecyclerView tuijian_recyclerView;
    private TuijianAdapter tuijianAdapter;
    private NewPaihangAdapter newPaihangAdapter;
    private LinearLayoutManager tuijianLayoutManager;
    private TextView top4moneyText,top5moneyText,top6moneyText;
    private PaiHangPresenter paiHangPresenter = new PaiHangPresenter(this);
    private AdListPresenter adListPresenter = new AdListPresenter(this);
    /**
     * Bound to the main looper and used only for tuijianRun, so clearing all of its callbacks and
     * messages affects nothing else.
     */
    private Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Auto-scrolls the recommendation strip every 2000 ms; it reposts itself each run, so it keeps
     * going until the handler's callbacks are removed, at the latest in onDestroy.
     */
    private Runnable tuijianRun = new Runnable() {
        @Override
        public void run() {
            List<AdListBean.ListBean> tuijianList = tuijianAdapter.getData();
            // Moves about four items ahead of the last fully visible one on each tick. Example:
            // last visible 3 in a 10-item list gives 7, which is smoothly scrolled to; in a 6-item
            // list 7 >= 6, so the strip jumps back to 0. With no completely visible item the call
            // gives -1, so position is 3.
            int position = tuijianLayoutManager.findLastCompletelyVisibleItemPosition() + 4;
            if (position >= tuijianList.size()) {
                tuijian_recyclerView.scrollToPosition(0);
            } else {
                tuijian_recyclerView.smoothScrollToPosition(position);
            }
            handler.postDelayed(tuijianRun, 2000);
        }
    };
    private SmartRefreshLayout refreshLayout;

    @Override
    public int getLayoutId() {
        return R.layout.activity_pai_hang;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        getWindow().setStatusBarColor(Color.parseColor("#a2efda"));
        findViewById(R.id.imageView3).setOnClickListener(this);
        title = findViewById(R.id.textView3);
        title.setOnClickListener(this);
        main_refresh = findViewById(R.id.main_refresh);
        // Pull-to-refresh reruns the same request; onListSuccess and onListFail both stop the
        // spinner.
        main_refresh.setOnRefreshListener(() -> {
            paiHangPresenter.getPaiHangList(page);
        });
        riqiText = findViewById(R.id.textView181);
        saiqiText = findViewById(R.id.textView150);
        int screenWidth = DensityUtil.getScreenWidth(this);
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) saiqiText.getLayoutParams();
        // Places the period label at 53% of the screen width; the cast truncates, so a 1080 px
        // screen gives 572.4, which becomes a 572 px left margin.
        layoutParams.leftMargin = (int) (screenWidth * 0.53);
        saiqiText.setLayoutParams(layoutParams);

        top1moneyText = findViewById(R.id.textView167);
        top2moneyText = findViewById(R.id.textView168);
        top3moneyText = findViewById(R.id.textView169);
        top4moneyText = findViewById(R.id.textView170);
        top5moneyText = findViewById(R.id.textView171);
        top6moneyText = findViewById(R.id.textView172);

        top1Img = findViewById(R.id.imageView63);
        top2Img = findViewById(R.id.imageView64);
        top3Img = findViewById(R.id.imageView65);
        meNumberText = findViewById(R.id.textView176);
        meImg = findViewById(R.id.imageView67);
        meRemarkText = findViewById(R.id.textView177);
        meLeijiText = findViewById(R.id.textView178);
        benqiText = findViewById(R.id.textView173);
        shangqiText = findViewById(R.id.textView174);
        // Tab 0 shows the current period and tab 1 the previous one; both only redraw from
        // paihangBean.
        benqiText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setPaihangView(0);
            }
        });
        shangqiText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setPaihangView(1);
            }
        });
        findViewById(R.id.imageView68).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the ad SDK page of type 0 for the stored user id, which is "" when none is
                // saved, together with the device OAID.
                XWADPage.jumpToAD(new XWADPageConfig.Builder(PreferenceUtil.getString(Constants.USER_ID, ""))
                        .pageType(0)
                        .msaOAID(TelephoneUtil.getOaid())
                        .build());
            }
        });
        //排行列表
        paihangRecycleView = findViewById(R.id.recyclerView);
        newPaihangAdapter = new NewPaihangAdapter(this);
        newPaihangAdapter.bindToRecyclerView(paihangRecycleView);
        newPaihangAdapter.openLoadAnimation(BaseQuickAdapter.ALPHAIN);
        paihangRecycleView.setAdapter(newPaihangAdapter);
        paihangRecycleView.setLayoutManager(new DajiaLinearLayoutManager(this));
        paiHangPresenter.getPaiHangList(page);
        tuijian_recyclerView = findViewById(R.id.tuijian_recyclerView);
        tuijianAdapter = new TuijianAdapter();
        // Kept in a field because tuijianRun asks it for the last completely visible position on
        // every tick.
        tuijianLayoutManager = new LinearLayoutManager(this);
        tuijianLayoutManager.setOrientation(RecyclerView.HORIZONTAL);
        tuijian_recyclerView.setLayoutManager(tuijianLayoutManager);
        tuijian_recyclerView.setAdapter(tuijianAdapter);
        tuijianAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                AdListBean.ListBean item = (AdListBean.ListBean) adapter.getData().get(position);
                // Only items with platform 1 open a page, of type 1 with the item's ad id; taps on
                // any other item do nothing.
                if (item.getPlatform() == 1) {
                    XWADPage.jumpToAD(new XWADPageConfig.Builder(PreferenceUtil.getString(Constants.USER_ID, ""))
                            .pageType(1)
                            .msaOAID(TelephoneUtil.getOaid())
                            .advertID(item.getAdid())
                            .build());
                }

            }
        });
        adListPresenter.getAdList("4", "0", "1");
        ScrollView scrollView = findViewById(R.id.scrollView);
        // Half a second after setup the ScrollView is set back to its top, undoing whatever scroll
        // offset it has reached by then. This uses its own Handler rather than the handler field,
        // so onDestroy does not cancel it.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                scrollView.scrollTo(0, 0);
            }
        }, 500);
    }

    @Override
    public void showProgress() {
    }

    @Override
    public void dismissProgress() {

    }

    @Override
    public void onListSuccess(PaihangBean paihangBean) {
        // Stops the spinner first, so refreshing ends even when the response is null.
        main_refresh.setRefreshing(false);
        // Stored even when null, in which case later tab taps also draw nothing.
        this.paihangBean = paihangBean;
        if (paihangBean != null) {
            if (paihangBean.getThis_week() != null) {
                PaihangBean.ThisWeekBean thisWeekBean = paihangBean.getThis_week();
                title.setText("王者挑战赛(当前第" + thisWeekBean.getNumber() + "期)");
                saiqiText.setText("第"+thisWeekBean.getNumber()+"期");
                riqiText.setText(thisWeekBean.getStart_date()+"-"+thisWeekBean.getEnd_date());
                if (thisWeekBean.getList() != null) {
                    List<PaihangBean.ThisWeekBean.ListBean> list = thisWeekBean.getList();
                    if (list != null) {
                        // Header slots map to list indexes. Indexes 0-2 fill the top three slots
                        // with reward and avatar, index 3 fills the fourth text, and indexes 6 and
                        // 10 fill the last two. A list of 8 entries fills every slot but the last,
                        // which keeps whatever text it had before.
                        if (list.size() >= 1) {
                            PaihangBean.ThisWeekBean.ListBean listBean = list.get(0);
                            top1moneyText.setText("+"+listBean.getRewark());
                            GlideUtils.glideCircleImage(this, top1Img, listBean.getHeadimg(), 0, false);
                        }
                        if (list.size() >= 2) {
                            PaihangBean.ThisWeekBean.ListBean listBean = list.get(1);
                            top2moneyText.setText("+"+listBean.getRewark());
                            GlideUtils.glideCircleImage(this, top2Img, listBean.getHeadimg(), 0, false);
                        }
                        if (list.size() >= 3) {
                            PaihangBean.ThisWeekBean.ListBean listBean = list.get(2);
                            top3moneyText.setText("+"+listBean.getRewark());
                            GlideUtils.glideCircleImage(this, top3Img, listBean.getHeadimg(), 0, false);
                        }
                        if (list.size() >= 4) {
                            PaihangBean.ThisWeekBean.ListBean listBean = list.get(3);
                            top4moneyText.setText("+"+listBean.getRewark());
                        }
                        if (list.size() >= 7) {
                            PaihangBean.ThisWeekBean.ListBean listBean = list.get(6);
                            top5moneyText.setText("+"+listBean.getRewark());
                        }
                        if (list.size() >= 11) {
                            PaihangBean.ThisWeekBean.ListBean listBean = list.get(10);
                            top6moneyText.setText("+"+listBean.getRewark());
                        }
                    }
                }
            }

        }
        // Always redraws the current-period tab after a response, even a null one; setPaihangView
        // does nothing while paihangBean is null.
        setPaihangView(0);
    }

    /**
     * @param type 0 本期   1 上期
     */
    private void setPaihangView(int type) {
        // Does nothing until a ranking response has been stored.
        if (paihangBean != null) {
            PaihangBean.ThisWeekBean weekBean = null;
            // Any type other than 0 selects the previous period (getLase_week). The chosen tab
            // gets the #04ceae background and the other tab gets #00a388.
            if (type == 0) {
                benqiText.setBackgroundColor(Color.parseColor("#04ceae"));
                shangqiText.setBackgroundColor(Color.parseColor("#00a388"));
                weekBean = paihangBean.getThis_week();
            } else {
                benqiText.setBackgroundColor(Color.parseColor("#00a388"));
                shangqiText.setBackgroundColor(Color.parseColor("#04ceae"));
                weekBean = paihangBean.getLase_week();
            }
            if (weekBean != null) {
                // When the chosen period has no entry for the current user, the four "me" views
                // become INVISIBLE rather than GONE, so they keep their layout space.
                if (weekBean.getMy() != null) {
                    PaihangBean.ThisWeekBean.MyBean my = weekBean.getMy();
                    meNumberText.setVisibility(View.VISIBLE);
                    meImg.setVisibility(View.VISIBLE);
                    meRemarkText.setVisibility(View.VISIBLE);
                    meLeijiText.setVisibility(View.VISIBLE);
                    meNumberText.setText(my.getNo());
                    GlideUtils.glideCircleImage(this, meImg, my.getHeadimg(), 0, false);
                    meRemarkText.setText("+" + my.getRewark());
                    meLeijiText.setText(my.getMoney());
                } else {
                    meNumberText.setVisibility(View.INVISIBLE);
                    meImg.setVisibility(View.INVISIBLE);
                    meRemarkText.setVisibility(View.INVISIBLE);
                    meLeijiText.setVisibility(View.INVISIBLE);
                }
                List<PaihangBean.ThisWeekBean.ListBean> list = weekBean.getList();
                // Replaces the list with the chosen period's entries. When weekBean is null this
                // step is skipped, so the list keeps whatever it showed before.
                newPaihangAdapter.setNewData(list);
            } else {
                meNumberText.setVisibility(View.INVISIBLE);
                meImg.setVisibility(View.INVISIBLE);
                meRemarkText.setVisibility(View.INVISIBLE);
                meLeijiText.setVisibility(View.INVISIBLE);
            }

        }
    }

    @Override
    public void onListFail(int code, String message) {
        main_refresh.setRefreshing(false);
        // Shows the message and the numeric code joined by a colon.
        Toast.makeText(this, message + ":" + code, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onClick(View view) {
        // Only the back icon and the title use this listener, so any click here closes the screen.
        finish();
    }

    @Override
    public void onAdListSuccess(AdListBean bean) {
        List<AdListBean.ListBean> list = bean.getList();
        // addData appends, so each success adds to the strip rather than replacing its contents.
        tuijianAdapter.addData(list);
        // Clears any pending tick before posting a new one, so a second success does not start a
        // second scroll loop.
        handler.removeCallbacksAndMessages(null);
        handler.postDelayed(tuijianRun, 2000);
    }

    @Override
    public void onAdListFail(int code, String message) {
        Toast.makeText(this, message + ":" + code, Toast.LENGTH_SHORT).show();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Ends the strip's auto-scroll, which would otherwise repost itself for good.
        handler.removeCallbacksAndMessages(null);
    }
}
