/*
 * Drives the home screen. It shows a horizontally auto-scrolling ad list, a "playing" list, a
 * self-rotating feed and a two-day ranking, and each of these is filled by a presenter calling
 * back into this fragment. finishCreateView wires the views and starts three requests: the ad
 * list, the feed and the ranking. The joined-list request is chained from onAdListSuccess, so the
 * ad list always loads first; its data is the fallback when nothing has been joined. Two handlers
 * run self-reposting loops: handler scrolls the ad list, and allMakeHandler rotates the feed. The
 * feed loop stops on pause, restarts on resume and is cleared with the other loop in onDestroy.
 */
package com.talrelor.huyu.mvp.ui.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.alibaba.fastjson.JSON;
import com.talrelor.huyu.R;
import com.talrelor.huyu.app.MyApp;
import com.talrelor.huyu.mvp.bean.AdListBean;
import com.talrelor.huyu.mvp.bean.AllMakeBean;
import com.talrelor.huyu.mvp.bean.DianWoBean;
import com.talrelor.huyu.mvp.bean.JoinAdBean;
import com.talrelor.huyu.mvp.bean.UserInfo;
import com.talrelor.huyu.mvp.bean.ZhuanBangBean;
import com.talrelor.huyu.mvp.presenter.AdListPresenter;
import com.talrelor.huyu.mvp.presenter.AllMakePresenter;
import com.talrelor.huyu.mvp.presenter.DianWoPresenter;
import com.talrelor.huyu.mvp.presenter.JoinAdPresenter;
import com.talrelor.huyu.mvp.ui.activity.DailyActivity;
import com.talrelor.huyu.mvp.ui.activity.OneYuanActivity;
import com.talrelor.huyu.mvp.ui.activity.PaiHangActivity;
import com.talrelor.huyu.mvp.ui.adapter.BangdanAdapter;
import com.talrelor.huyu.mvp.ui.adapter.DajiaAdapter;
import com.talrelor.huyu.mvp.ui.adapter.JingXuanAdapter;
import com.talrelor.huyu.mvp.ui.adapter.PlayingGameAdapter;
import com.talrelor.huyu.mvp.view.AdListView;
import com.talrelor.huyu.mvp.view.AllMakeView;
import com.talrelor.huyu.mvp.view.DianWoView;
import com.talrelor.huyu.mvp.view.JoinAdView;
import com.talrelor.huyu.utils.Constants;
import com.talrelor.huyu.utils.PreferenceUtil;
import com.talrelor.huyu.utils.TelephoneUtil;
import com.talrelor.huyu.widget.dialog.DianWoDialog;
import com.talrelor.huyu.widget.view.DajiaLinearLayoutManager;
import com.talrelor.huyu.widget.view.MoveImageView;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.pceggs.workwall.util.PceggsWallUtils;
import com.toomee.mengplus.manager.TooMeeManager;
import com.xianwan.sdklibrary.helper.XWADPage;
import com.xianwan.sdklibrary.helper.XWADPageConfig;

import java.util.ArrayList;
import java.util.List;

import jp.wasabeef.recyclerview.animators.SlideInLeftAnimator;

import org.greenrobot.eventbus.EventBus;

public class HomeFragment extends BaseFragment implements AdListView, JoinAdView, DianWoView, AllMakeView{

    /**
     * Each presenter gets this fragment as its view and reports back through the matching success
     * and fail callbacks below.
     */
    private AdListPresenter adListPresenter = new AdListPresenter(this);
    private JoinAdPresenter joinAdPresenter = new JoinAdPresenter(this);
    private DianWoPresenter dianWoPresenter = new DianWoPresenter(this);

    private AllMakePresenter allMakePresenter = new AllMakePresenter(this);

    private SwipeRefreshLayout main_refresh;

    private RecyclerView recycle_jingxuan;
    private JingXuanAdapter jingXuanAdapter;
    private LinearLayoutManager jingXuanLayoutManager;

    private RecyclerView recycle_playing;
    private PlayingGameAdapter playingGameAdapter;
    private List<JoinAdBean.ListDTO> playingList = new ArrayList<>();
    /**
     * Sign taken from the last joined-list response and placed into the platform 2 URL; it stays
     * null until onJoinListSuccess has run once.
     */
    private String joinSign;


    private RecyclerView dajia_recyclerView;
    private DajiaAdapter dajiaAdapter;

    private BangdanAdapter bangdanAdapter;

    private TextView todayText;
    private TextView yesterdayText;

    /**
     * Holds the last ranking response, so the today and yesterday toggles can swap lists without a
     * new request; while it is null those toggles only recolor.
     */
    private ZhuanBangBean zhuanBangBean;

    /**
     * Bound to the main looper and used only for jingXuanRun. Because it is cleared with
     * removeCallbacksAndMessages(null), anything else posted here would be dropped too.
     */
    private Handler handler = new Handler(Looper.getMainLooper());

    //定义任务
    private Runnable jingXuanRun = new Runnable() {
        // Moves the view two items past the last fully visible one every two seconds. For example,
        // if item 3 is the last fully visible, the target is 5: with 8 items it smooth-scrolls
        // there, with 5 items it jumps back to 0. With no items, -1 + 2 = 1 is at least the size
        // of 0, so it also jumps to 0.
        @Override
        public void run() {
            List<AdListBean.ListBean> list = jingXuanAdapter.getData();
            int position = jingXuanLayoutManager.findLastCompletelyVisibleItemPosition() + 2;
            if(position >= list.size()){
                recycle_jingxuan.scrollToPosition(0);
            }else{
                recycle_jingxuan.smoothScrollToPosition(position);
            }

            // Reposts itself, so the loop runs until onAdListSuccess or onDestroy clears the
            // handler.
            handler.postDelayed(this, 2000);
        }
    };

    //滚动
    private List<AllMakeBean.ListBean> allMakeList = new ArrayList<>();
    private AllMakeBean allMakeBean;

    /**
     * Stays null until the first non-empty feed response, so the pause and resume hooks do nothing
     * before data arrives.
     */
    private Handler allMakeHandler = null;
    /**
     * Index in allMakeBean's list of the entry most recently placed at the top; it wraps to 0 at
     * the end.
     */
    private int addIndex;

    //定义任务
    private Runnable allMakeRun = new Runnable() {
        // Keeps the feed short and makes it look live: every two seconds it may drop one row, then
        // prepends the next source entry at the top.
        @Override
        public void run() {
            Log.e("allMakeHandler","size:"+allMakeList.size());
            // The list grows by one per run until it holds 6 entries: at 5 nothing is removed, so
            // it reaches 6. From then on each run removes one and adds one, so it stays at 6.
            if(allMakeList.size() > 5){
                // The entry at index 4 is dropped by its position, since the same entry can stand
                // earlier in the list too, and the adapter is told of the removal.
                allMakeList.remove(4);
                dajiaAdapter.notifyItemRemoved(4);
            }

            // onAllMakeSuccess already shows source entry 0, so the first prepended entry is 1.
            // With 3 source entries the order is 1, 2, 0, 1 and so on. With a single entry, 1
            // wraps to 0 and that entry repeats.
            addIndex= addIndex + 1;

            List<AllMakeBean.ListBean> list = allMakeBean.getList();
            if(addIndex >= list.size()){
                addIndex = 0;
            }
            Log.e("allMakeHandler","addIndex:"+addIndex);
            allMakeList.add(0, list.get(addIndex));
            dajiaAdapter.notifyItemInserted(0);
            // Keeps the newly inserted row 0 in view, since the layout manager below refuses user
            // scrolling.
            dajia_recyclerView.getLayoutManager().scrollToPosition(0);
            // Reschedules itself, and only onFragmentPause, onFragmentResume or onDestroy clear
            // it.
            allMakeHandler.postDelayed(this, 2000);
        }
    };


    @Override
    public int getLayoutResId() {
        return R.layout.fragment_home;
    }

    @Override
    public void finishCreateView(Bundle state) {

        // Reads the cached user JSON. The result may be null, so the two money labels are filled
        // only when it is present.
        UserInfo userInfo = JSON.parseObject(PreferenceUtil.getString(Constants.USER_INFO,""), UserInfo.class);

        View textView106 = parentView.findViewById(R.id.textView106);
        // Only requests the config; the dialog itself opens in onSuccessDianWo once the response
        // arrives.
        textView106.setOnClickListener(view -> dianWoPresenter.getDianWoConfig());

        ImageView dianWoImage = parentView.findViewById(R.id.imageView46);
        Glide.with(getActivity()).asGif().load(R.mipmap.gif_home_dianwo).into(dianWoImage);

        main_refresh = parentView.findViewById(R.id.main_refresh);
        // Pull-to-refresh reruns only the ad-list request. The joined list follows through
        // onAdListSuccess, but the feed and the ranking are not reloaded.
        main_refresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                adListPresenter.getAdList("4","0","1");
            }
        });

        TextView textView12 = parentView.findViewById(R.id.textView12);
        TextView textView13 = parentView.findViewById(R.id.textView13);

        if(userInfo != null){
            textView12.setText(userInfo.getTotal_money()+"");
            textView13.setText(userInfo.getToday_money()+"");
        }

        // One animation object is started on both images below, so they sway in step, 500 ms each
        // way.
        Animation anim = new TranslateAnimation(-30, 30, 0, 0);
        anim.setDuration(500);
        anim.setRepeatCount(Animation.INFINITE);
        anim.setRepeatMode(TranslateAnimation.REVERSE);
        anim.setFillAfter(true);

        MoveImageView imageView16 = parentView.findViewById(R.id.imageView16);
        imageView16.startAnimation(anim);
        imageView16.setOnViewClickCallBack(() -> {
            startActivity(new Intent(getActivity(), DailyActivity.class));
        });

        MoveImageView imageView17 = parentView.findViewById(R.id.imageView17);
        imageView17.startAnimation(anim);
        imageView17.setOnViewClickCallBack(() -> {
            startActivity(new Intent(getActivity(), OneYuanActivity.class));
        });

        recycle_jingxuan = parentView.findViewById(R.id.recycle_jingxuan);
        jingXuanAdapter = new JingXuanAdapter();
        jingXuanLayoutManager = new LinearLayoutManager(getActivity());
        jingXuanLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recycle_jingxuan.setLayoutManager(jingXuanLayoutManager);
        recycle_jingxuan.setAdapter(jingXuanAdapter);

        // First ad-list load. Its success fills jingXuanAdapter, starts the scroll loop and chains
        // the joined-list request.
        adListPresenter.getAdList("4","0","1");

        // Only platform 1 opens an ad page, built from the stored user id, the device OAID and the
        // row's ad id; any other platform value does nothing.
        jingXuanAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                AdListBean.ListBean listBean = (AdListBean.ListBean) adapter.getData().get(position);
                int platform = listBean.getPlatform();
                switch (platform){
                    case 1:

                        XWADPageConfig config = new XWADPageConfig.Builder(PreferenceUtil.getString(Constants.USER_ID,""))
                                .pageType(1)
                                .msaOAID(TelephoneUtil.getOaid())
                                .advertID(listBean.getAdid())
                                .build();
                        XWADPage.jumpToAD(config);

                        break;
                }
            }
        });

        recycle_playing = parentView.findViewById(R.id.recycle_playing);
        // The adapter is built on playingList itself, and onJoinListSuccess clears and refills
        // that same list object instead of replacing it.
        playingGameAdapter = new PlayingGameAdapter(playingList);

        LinearLayoutManager playingLayoutManager = new LinearLayoutManager(getActivity());
        playingLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recycle_playing.setLayoutManager(playingLayoutManager);
        recycle_playing.setAdapter(playingGameAdapter);

        playingGameAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                JoinAdBean.ListDTO dto=(JoinAdBean.ListDTO) adapter.getData().get(position);
                // Only content rows open an ad. The date header row at position 0 is ignored.
                // Each platform value goes to a different ad SDK.
                if(dto.getItemType()==PlayingGameAdapter.CONTENT_LAYOUT && dto.getPlatform()==1){
                    XWADPageConfig config = new XWADPageConfig.Builder(PreferenceUtil.getString(Constants.USER_ID,""))
                            .pageType(1)
                            .msaOAID(TelephoneUtil.getOaid())
                            .advertID(dto.getAdid())
                            .build();
                    XWADPage.jumpToAD(config);
                }else
                if(dto.getItemType()==PlayingGameAdapter.CONTENT_LAYOUT &&  dto.getPlatform()==2){
                    // The Android version is reduced to 10 for Q (API 29) and later and to 9 for
                    // anything earlier; that value goes into the sysver parameter.
                    int sdkVersion = TelephoneUtil.getSystemVersion();
                    String oaid = PreferenceUtil.getString("oaid","");
                    String imei = TelephoneUtil.getDeviceId(MyApp.app);
                    if(sdkVersion >= Build.VERSION_CODES.Q){
                        sdkVersion = 10;
                    }else{
                        sdkVersion = 9;
                    }
                    //参加广告
                    String url = "http://m.juxiangwan.com/game/"+dto.getAdid()+"?mid=YOUR_MEDIA_ID&resource_id="+PreferenceUtil.getString(Constants.USER_ID,"")+"&sign="+joinSign+"&sysver="+sdkVersion+"&device="+imei+"&oaid="+oaid;
                    TooMeeManager.start(getActivity(),url);
                }else
                if(dto.getItemType()==PlayingGameAdapter.CONTENT_LAYOUT &&  dto.getPlatform()==3){
                    // Platform 3 opens the row's detail URL through the wall SDK and passes the
                    // app's FileProvider authority.
                    PceggsWallUtils.loadDetailAd(getActivity(),dto.getInfourl(),"com.talrelor.huyu.TTFileProvider");
                }
            }
        });

        View wztzs_layout = parentView.findViewById(R.id.wztzs_layout);
        wztzs_layout.setOnClickListener(view -> startActivity(new Intent(getActivity(), PaiHangActivity.class)));

        View yaoqing_layout = parentView.findViewById(R.id.yaoqing_layout);
        yaoqing_layout.setOnClickListener(view -> {
            // Posts a plain String event on the default EventBus instead of switching screens
            // here, so receivers must match this exact text.
            EventBus.getDefault().post("startInviteFragment");
        });

        dajia_recyclerView = parentView.findViewById(R.id.dajia_recyclerView);

        dajiaAdapter = new DajiaAdapter(getActivity());
        dajiaAdapter.bindToRecyclerView(dajia_recyclerView);
        dajiaAdapter.openLoadAnimation(BaseQuickAdapter.ALPHAIN);
        dajia_recyclerView.setAdapter(dajiaAdapter);
        // Overriding canScrollVertically to false blocks user scrolling, so rows move only when
        // allMakeRun inserts and removes them.
        DajiaLinearLayoutManager dajiaLinearLayoutManager = new DajiaLinearLayoutManager(getActivity()) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        dajia_recyclerView.setLayoutManager(dajiaLinearLayoutManager);

        dajiaAdapter.setOnItemClickListener((adapter, view, position) -> {
            AllMakeBean.ListBean listBean = dajiaAdapter.getData().get(position);
            int platform = listBean.getPlatform();
            switch (platform){
                case 1:

                    XWADPageConfig config = new XWADPageConfig.Builder(PreferenceUtil.getString(Constants.USER_ID,""))
                            .pageType(1)
                            .msaOAID(TelephoneUtil.getOaid())
                            .advertID(listBean.getAdid())
                            .build();
                    XWADPage.jumpToAD(config);

                    break;
            }
        });

        // The feed rotation starts only after this request returns a non-empty list in
        // onAllMakeSuccess.
        allMakePresenter.getAllMakeMoney();

        // Animates the inserts and removals made by allMakeRun. The 2000 ms setting applies to
        // change animations only.
        dajia_recyclerView.setItemAnimator(new SlideInLeftAnimator());
        dajia_recyclerView.getItemAnimator().setChangeDuration(2000);


        todayText = parentView.findViewById(R.id.today_text);
        yesterdayText = parentView.findViewById(R.id.yesterday_text);

        // Highlights the chosen tab in white and the other in light blue. The list swaps only
        // after the first ranking response has been stored.
        todayText.setOnClickListener(view -> {

            todayText.setBackgroundColor(Color.parseColor("#ffffff"));
            yesterdayText.setBackgroundColor(Color.parseColor("#eef4ff"));
            if(zhuanBangBean != null){
                List<ZhuanBangBean.TodayBean> todayList = zhuanBangBean.getToday();
                bangdanAdapter.setNewData(todayList);
            }

        });

        yesterdayText.setOnClickListener(view -> {

            todayText.setBackgroundColor(Color.parseColor("#eef4ff"));
            yesterdayText.setBackgroundColor(Color.parseColor("#ffffff"));
            if(zhuanBangBean != null){
                List<ZhuanBangBean.TodayBean> yesterdayList = zhuanBangBean.getYesterday();
                bangdanAdapter.setNewData(yesterdayList);
            }

        });

        RecyclerView bangdan_recyclerView = parentView.findViewById(R.id.bangdan_recyclerView);

        bangdanAdapter = new BangdanAdapter(getActivity());
        bangdanAdapter.bindToRecyclerView(bangdan_recyclerView);
        bangdanAdapter.openLoadAnimation(BaseQuickAdapter.ALPHAIN);
        bangdan_recyclerView.setAdapter(bangdanAdapter);
        // Unlike the feed, this list keeps the layout manager's normal scrolling.
        DajiaLinearLayoutManager bangdanLinearLayoutManager = new DajiaLinearLayoutManager(getActivity());
        bangdan_recyclerView.setLayoutManager(bangdanLinearLayoutManager);
        // Reloads the ranking; onZhuanBangSuccess then resets the selection to today whichever tab
        // was chosen.
        parentView.findViewById(R.id.refresh_bangdan_layout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                allMakePresenter.getZhuanBangBean();
            }
        });

        allMakePresenter.getZhuanBangBean();
    }

    /**
     * Ends the refresh spinner, replaces the ad list and restarts the scroll loop. After that it
     * asks for the joined list, which must come after setNewData because its fallback reads
     * jingXuanAdapter's data.
     */
    @Override
    public void onAdListSuccess(AdListBean adListBean) {
        main_refresh.setRefreshing(false);
        List<AdListBean.ListBean> list = adListBean.getList();
        jingXuanAdapter.setNewData(list);

        // Clears any pending run first, so repeated refreshes never leave two scroll loops posting
        // at once.
        handler.removeCallbacksAndMessages(null);
        handler.postDelayed(jingXuanRun, 2000);

        joinAdPresenter.getJoinAdList("0");

    }

    /**
     * On failure the joined list is not requested, so the playing list keeps its earlier rows.
     */
    @Override
    public void onAdListFail(int errCode, String errMsg) {
        main_refresh.setRefreshing(false);
        Toast.makeText(getActivity(),errMsg + ":"+ errCode,Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showProgress() {
        showProgressDialog("请求中...");
    }

    @Override
    public void dismissProgress() {
        hideProgressDialog();
    }


    /**
     * Clears both handlers so the self-reposting runnables stop touching adapters once the
     * fragment is gone.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        handler.removeCallbacksAndMessages(null);
        if(allMakeHandler != null){
            allMakeHandler.removeCallbacksAndMessages(null);
        }
    }

    /**
     * Stops only the feed rotation; the ad-list scroll loop on handler keeps running until
     * onDestroy.
     */
    @Override
    protected void onFragmentPause() {
        super.onFragmentPause();
        if(allMakeHandler != null){
            allMakeHandler.removeCallbacksAndMessages(null);
        }
    }

    /**
     * Clears before posting, so a resume never starts a second feed loop; nothing happens before
     * the first feed data arrives.
     */
    @Override
    protected void onFragmentResume(boolean first, boolean isFragmentVisible) {
        super.onFragmentResume(first, isFragmentVisible);
        if(allMakeHandler != null){
            allMakeHandler.removeCallbacksAndMessages(null);
            allMakeHandler.postDelayed(allMakeRun, 2000);
        }
    }

    /**
     * Rebuilds playingList as one header row followed by either the joined ads or, when none came
     * back, rows copied from the ad list.
     */
    @Override
    public void onJoinListSuccess(JoinAdBean joinAdBean) {

        main_refresh.setRefreshing(false);

        playingList.clear();

        joinSign = joinAdBean.getSign();

        // Date header row, always at index 0.
        JoinAdBean.ListDTO title = new JoinAdBean.ListDTO();
        title.setItemType(PlayingGameAdapter.DATE_LAYOUT);
        playingList.add(title);

        List<JoinAdBean.ListDTO> listDTOS = joinAdBean.getList();
        if(listDTOS != null && listDTOS.size() > 0){
            for (JoinAdBean.ListDTO listDTO : listDTOS) {
                listDTO.setItemType(PlayingGameAdapter.CONTENT_LAYOUT);
                playingList.add(listDTO);
            }
        }else{

            List<AdListBean.ListBean> list = jingXuanAdapter.getData();
            if(list.size() > 0){
                // Copies up to the last 7 ad-list items in reverse order. With 10 items, i runs
                // from 9 down to 3, giving 7 rows. With 4 items, i reaches -1 and breaks, giving 4
                // rows.
                for (int i = list.size() - 1; i >= list.size() - 7; i--) {
                    if(i < 0){
                        break;
                    }
                    AdListBean.ListBean item = list.get(i);
                    JoinAdBean.ListDTO listDTO = new JoinAdBean.ListDTO();
                    listDTO.setAdid(item.getAdid());
                    listDTO.setAdname(item.getAdname());
                    listDTO.setDesc(item.getDesc());
                    // The money value is turned into text by string concatenation to fit the
                    // joined-row type.
                    listDTO.setMoney(item.getMoney()+"");
                    listDTO.setImgurl(item.getImgurl());
                    listDTO.setItemType(PlayingGameAdapter.CONTENT_LAYOUT);
                    listDTO.setPlatform(item.getPlatform());
                    // Fallback rows get adtype "-1" and are content rows, so they respond to
                    // clicks like joined rows.
                    listDTO.setAdtype("-1");
                    listDTO.setInfourl(item.getInfourl());
                    playingList.add(listDTO);
                }
            }
        }

        // Hands the same list instance back to the adapter, which then redraws every row.
        playingGameAdapter.setNewData(playingList);

    }

    @Override
    public void onJoinListFail(int errCode, String errMsg) {
        main_refresh.setRefreshing(false);

        Toast.makeText(getActivity(),errMsg + ":"+ errCode,Toast.LENGTH_SHORT).show();
    }

    /**
     * Builds a new dialog from each response, so each tap opens its own dialog.
     */
    @Override
    public void onSuccessDianWo(DianWoBean dianWoBean) {
        DianWoDialog dianWoDialog = new DianWoDialog(getActivity(),dianWoBean);
        dianWoDialog.show();
    }

    @Override
    public void onFailDianWo(int code, String message) {
        Toast.makeText(getActivity(), message+":"+code, Toast.LENGTH_SHORT).show();
    }

    /**
     * Null or empty responses return early, so allMakeHandler is never created and the resume hook
     * stays idle. Otherwise the first entry seeds the feed and the rotation starts two seconds
     * later.
     */
    @Override
    public void onAllMakeSuccess(AllMakeBean allMakeBean) {

        if(allMakeBean == null || allMakeBean.getList() == null || allMakeBean.getList().size() <= 0){
            return;
        }

        this.allMakeBean = allMakeBean;
        List<AllMakeBean.ListBean> list = allMakeBean.getList();

        addIndex = 0;
        allMakeList.add(list.get(0));

        dajiaAdapter.setNewData(allMakeList);

        // The no-argument Handler binds to the looper of the thread that delivers this callback.
        allMakeHandler = new Handler();

        allMakeHandler.postDelayed(allMakeRun,2000);

    }

    /**
     * A feed failure is ignored, so the feed stays as it was, or empty with no rotation.
     */
    @Override
    public void onAllMakeFail(int code, String message) {
    }

    /**
     * Stores the response, resets the highlight to today and shows today's list; a null response
     * leaves the earlier ranking in place.
     */
    @Override
    public void onZhuanBangSuccess(ZhuanBangBean zhuanBangBean) {

        if(zhuanBangBean != null){
            this.zhuanBangBean = zhuanBangBean;

            todayText.setBackgroundColor(Color.parseColor("#ffffff"));
            yesterdayText.setBackgroundColor(Color.parseColor("#eef4ff"));

            List<ZhuanBangBean.TodayBean> todayList = zhuanBangBean.getToday();
            bangdanAdapter.setNewData(todayList);
        }
    }

    /**
     * A ranking failure is ignored, and the earlier ranking stays on screen.
     */
    @Override
    public void onZhuanBangFail(int code, String message) {
    }
}
