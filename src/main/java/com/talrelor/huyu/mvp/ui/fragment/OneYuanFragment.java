/*
 * Shows a three-step task progress card and one featured ad, with two presenters reporting back
 * into this fragment as their view. finishCreateView binds the views and asks AdListPresenter once
 * for ads. onAdListSuccess keeps the first item in firstAd and fills the game card, which the
 * two_layout click handler then reads. Each resume asks OneRenWuPresenter again, and
 * onRenWuSuccess turns left_num into check marks, labels and the action button's target. Both
 * failure callbacks only show a toast.
 */
package com.talrelor.huyu.mvp.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.talrelor.huyu.R;
import com.talrelor.huyu.app.MyApp;
import com.talrelor.huyu.mvp.bean.AdListBean;
import com.talrelor.huyu.mvp.bean.OneRenWuBean;
import com.talrelor.huyu.mvp.presenter.AdListPresenter;
import com.talrelor.huyu.mvp.presenter.OneRenWuPresenter;
import com.talrelor.huyu.mvp.ui.activity.HomeActivity;
import com.talrelor.huyu.mvp.ui.activity.WithdrawActivity;
import com.talrelor.huyu.mvp.view.AdListView;
import com.talrelor.huyu.mvp.view.OneRenWuView;
import com.talrelor.huyu.utils.Constants;
import com.talrelor.huyu.utils.GlideUtils;
import com.talrelor.huyu.utils.PreferenceUtil;
import com.talrelor.huyu.utils.TelephoneUtil;
import com.xianwan.sdklibrary.helper.XWADPage;
import com.xianwan.sdklibrary.helper.XWADPageConfig;

public class OneYuanFragment extends BaseFragment implements OneRenWuView, AdListView {

    /**
     * Both presenters are built with this fragment as their view, so their results and errors come
     * back through the callbacks below.
     */
    private OneRenWuPresenter oneRenWuPresenter = new OneRenWuPresenter(this);
    private AdListPresenter adListPresenter = new AdListPresenter(this);

    private TextView btnDo;
    private ImageView oneImg;
    private ImageView twoImg;
    private ImageView threeImg;

    private TextView oneText;
    private TextView twoText;
    private TextView threeText;

    private View oneGouImg;
    private View twoGouImg;
    private View threeGouImg;

    private ImageView gameImg;
    private TextView gameTitle;
    private TextView gameDec;

    @Override
    public int getLayoutResId() {
        return R.layout.activity_one_yuan;
    }

    @Override
    public void finishCreateView(Bundle state) {
        // imageView17 is hidden unconditionally on this screen, before any data arrives.
        parentView.findViewById(R.id.imageView17).setVisibility(View.GONE);

        btnDo = parentView.findViewById(R.id.textView186);
        oneImg = parentView.findViewById(R.id.imageView71);
        twoImg = parentView.findViewById(R.id.imageView72);
        threeImg = parentView.findViewById(R.id.imageView73);

        oneText = parentView.findViewById(R.id.textView189);
        twoText = parentView.findViewById(R.id.textView199);
        threeText = parentView.findViewById(R.id.textView209);

        oneGouImg = parentView.findViewById(R.id.imageView74);
        twoGouImg = parentView.findViewById(R.id.imageView84);
        threeGouImg = parentView.findViewById(R.id.imageView94);

        // Clicks before the ad list arrives do nothing, because firstAd stays null until
        // onAdListSuccess. Only platform 1 ads open the XWADPage; other platforms are ignored.
        parentView.findViewById(R.id.two_layout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (firstAd != null) {
                    if (firstAd.getPlatform() == 1) {
                        XWADPage.jumpToAD(new XWADPageConfig.Builder(PreferenceUtil.getString(Constants.USER_ID, "")).pageType(1).msaOAID(TelephoneUtil.getOaid()).advertID(firstAd.getAdid()).build());
                    }
                }
            }
        });

        gameImg = parentView.findViewById(R.id.imageView37);
        gameTitle = parentView.findViewById(R.id.textView104);
        gameDec = parentView.findViewById(R.id.textView105);

        // Requested only once per view creation, unlike task progress, which reloads on each
        // resume. Until it succeeds, firstAd stays null and the game card keeps its layout
        // defaults.
        adListPresenter.getAdList("4", "0", "1");
    }


    @Override
    protected void onFragmentResume(boolean first, boolean isFragmentVisible) {
        super.onFragmentResume(first, isFragmentVisible);
        oneRenWuPresenter.getOneRenWu();
    }

    @Override
    public void onRenWuSuccess(OneRenWuBean data) {
        // left_num picks how many steps show as done: 0 means none, 1 the first, 2 the first two,
        // and any other value all three. For example, 2 shows oneGouImg and twoGouImg, hides
        // threeGouImg, colors the first two labels red and keeps the button sending to
        // HomeActivity.
        switch (data.getLeft_num()) {
            case 0:
                //未完成
                oneGouImg.setVisibility(View.GONE);
                twoGouImg.setVisibility(View.GONE);
                threeGouImg.setVisibility(View.GONE);

                oneText.setText("未完成");
                twoText.setText("未完成");
                threeText.setText("未完成");

                btnDo.setText("未满足条件，去做任务");
                // The listener is replaced on every response, so the button follows the latest
                // progress. tab_index 1 is passed to HomeActivity as an int extra.
                btnDo.setOnClickListener(v -> {
                    Intent intent = new Intent(getActivity(), HomeActivity.class);
                    intent.putExtra("tab_index", 1);
                    startActivity(intent);
                });
                break;
            case 1:
                //已完成1
                oneGouImg.setVisibility(View.VISIBLE);
                twoGouImg.setVisibility(View.GONE);
                threeGouImg.setVisibility(View.GONE);

                oneText.setTextColor(getResources().getColor(R.color.tt_skip_red));
                oneText.setText("已完成");
                twoText.setText("未完成");
                threeText.setText("未完成");

                btnDo.setText("未满足条件，去做任务");
                btnDo.setOnClickListener(v -> {
                    Intent intent = new Intent(getActivity(), HomeActivity.class);
                    intent.putExtra("tab_index", 1);
                    startActivity(intent);
                });
                break;
            case 2:
                //已完成2
                oneGouImg.setVisibility(View.VISIBLE);
                twoGouImg.setVisibility(View.VISIBLE);
                threeGouImg.setVisibility(View.GONE);

                oneText.setTextColor(getResources().getColor(R.color.tt_skip_red));
                twoText.setTextColor(getResources().getColor(R.color.tt_skip_red));
                oneText.setText("已完成");
                twoText.setText("已完成");
                threeText.setText("未完成");

                btnDo.setText("未满足条件，去做任务");
                btnDo.setOnClickListener(v -> {
                    Intent intent = new Intent(getActivity(), HomeActivity.class);
                    intent.putExtra("tab_index", 1);
                    startActivity(intent);
                });
                break;
            // Only this branch points the button at WithdrawActivity. It is reached by any
            // left_num other than 0, 1 or 2.
            default:
                //全部已完成
                oneGouImg.setVisibility(View.VISIBLE);
                twoGouImg.setVisibility(View.VISIBLE);
                threeGouImg.setVisibility(View.VISIBLE);

                oneText.setTextColor(getResources().getColor(R.color.tt_skip_red));
                twoText.setTextColor(getResources().getColor(R.color.tt_skip_red));
                threeText.setTextColor(getResources().getColor(R.color.tt_skip_red));
                oneText.setText("已完成");
                twoText.setText("已完成");
                threeText.setText("已完成");

                btnDo.setText("任务完成，去提现");
                btnDo.setOnClickListener(v -> {
                    startActivity(new Intent(getActivity(), WithdrawActivity.class));
                });
                break;
        }
    }

    @Override
    public void onRenWuFail(int errorCode, String message) {
        // Joins the message and the code with a colon, so code 500 with message timeout shows
        // timeout:500.
        Toast.makeText(getActivity(), message + ":" + errorCode, Toast.LENGTH_SHORT).show();
    }

    /**
     * Null until an ad list with at least one item arrives. A later non-empty list replaces it,
     * while null or empty responses leave the previous ad in place.
     */
    private AdListBean.ListBean firstAd;

    @Override
    public void onAdListSuccess(AdListBean bean) {
        // A null bean, a null list or an empty list changes nothing, so the card and the click
        // target stay as they were.
        if (bean != null) {
            if (bean.getList() != null && !bean.getList().isEmpty()) {
                firstAd = bean.getList().get(0);
                // The image is loaded through GlideUtils with the application context MyApp.app
                // rather than the fragment's Activity.
                GlideUtils.glideImage(MyApp.app, gameImg, firstAd.getImgurl(), R.mipmap.ic_launcher, true);
                gameTitle.setText(firstAd.getAdname());
                gameDec.setText(firstAd.getDesc());
            }
        }
    }

    @Override
    public void onAdListFail(int errorCode, String message) {
        Toast.makeText(getActivity(), message + ":" + errorCode, Toast.LENGTH_SHORT).show();
    }

    /**
     * Left empty, so nothing is shown while requests run.
     */
    @Override
    public void showProgress() {

    }

    @Override
    public void dismissProgress() {

    }
}
