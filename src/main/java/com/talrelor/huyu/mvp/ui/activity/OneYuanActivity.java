/*
 * Shows progress toward a three-step task and a featured ad. initView binds the step rows, the
 * action button and the ad card, then asks OneRenWuPresenter for the task state and
 * AdListPresenter for ads. The two results arrive separately through onRenWuSuccess and
 * onAdListSuccess, and each touches only its own views. The task count decides how many rows show
 * as done and where the button leads. The first ad is kept in firstAd for the card's click
 * handler.
 */
package com.talrelor.huyu.mvp.ui.activity;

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
import com.talrelor.huyu.mvp.view.AdListView;
import com.talrelor.huyu.mvp.view.OneRenWuView;
import com.talrelor.huyu.utils.Constants;
import com.talrelor.huyu.utils.GlideUtils;
import com.talrelor.huyu.utils.PreferenceUtil;
import com.talrelor.huyu.utils.TelephoneUtil;
import com.xianwan.sdklibrary.helper.XWADPage;
import com.xianwan.sdklibrary.helper.XWADPageConfig;

public class OneYuanActivity extends BaseActivity implements OneRenWuView, AdListView {
    private OneRenWuPresenter oneRenWuPresenter = new OneRenWuPresenter(this);
    private AdListPresenter adListPresenter = new AdListPresenter(this);

    @Override
    public void showProgress() {

    }

    @Override
    public void dismissProgress() {

    }

    /**
     * Its label and click listener are set only in onRenWuSuccess, so until that result arrives it
     * does nothing when tapped.
     */
    private TextView btnDo;

    @Override
    public int getLayoutId() {
        return R.layout.activity_one_yuan;
    }

    private ImageView oneImg, twoImg, threeImg;
    private TextView oneText, twoText, threeText;
    /**
     * The Gou views of each row are made visible in onRenWuSuccess when that row counts as
     * finished.
     */
    private View oneGouImg, twoGouImg, threeGouImg;

    @Override
    public void initView(Bundle savedInstanceState) {
        findViewById(R.id.imageView17).setOnClickListener(view -> finish());
        btnDo = findViewById(R.id.textView186);
        oneImg = findViewById(R.id.imageView71);
        twoImg = findViewById(R.id.imageView72);
        threeImg = findViewById(R.id.imageView73);
        oneText = findViewById(R.id.textView189);
        twoText = findViewById(R.id.textView199);
        threeText = findViewById(R.id.textView209);
        oneGouImg = findViewById(R.id.imageView74);
        twoGouImg = findViewById(R.id.imageView84);
        threeGouImg = findViewById(R.id.imageView94);

        gameImg = findViewById(R.id.imageView37);
        gameTitle = findViewById(R.id.textView104);
        gameDec = findViewById(R.id.textView105);

        findViewById(R.id.two_layout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The card ignores taps until onAdListSuccess has stored an ad, and afterwards
                // acts only for ads with platform 1.
                if (firstAd == null) {
                    return;
                }
                if (firstAd.getPlatform() == 1) {
                    // open the loaded ad in the XianWan ad page
                    XWADPageConfig adPageConfig = new XWADPageConfig.Builder(PreferenceUtil.getString(Constants.USER_ID, ""))
                            .pageType(1)
                            .msaOAID(TelephoneUtil.getOaid())
                            .advertID(firstAd.getAdid())
                            .build();
                    // The config carries the saved user id, which is an empty string if none is
                    // stored, the OAID and the stored ad's id.
                    XWADPage.jumpToAD(adPageConfig);
                }

            }
        });
        // Neither request waits for the other, so the task rows and the ad card can fill in either
        // order.
        oneRenWuPresenter.getOneRenWu();
        adListPresenter.getAdList("4", "0", "1");
    }

    @Override
    public void onRenWuSuccess(OneRenWuBean bean) {
        // left_num 0, 1 and 2 mark that many rows as done. Any other value, including 3 or more or
        // a negative one, falls to default and marks all three rows done.
        switch (bean.getLeft_num()) {
            case 0:
                oneGouImg.setVisibility(View.GONE);
                twoGouImg.setVisibility(View.GONE);
                threeGouImg.setVisibility(View.GONE);
                oneText.setText("未完成");
                twoText.setText("未完成");
                threeText.setText("未完成");
                btnDo.setText("未满足条件，去做任务");
                // Until every row is done, the button opens HomeActivity with tab_index 1 and
                // closes this screen.
                btnDo.setOnClickListener(view -> {
                    Intent intent = new Intent(OneYuanActivity.this, HomeActivity.class);
                    intent.putExtra("tab_index", 1);
                    startActivity(intent);
                    finish();
                });
                break;
            case 1:
                oneGouImg.setVisibility(View.VISIBLE);
                twoGouImg.setVisibility(View.GONE);
                threeGouImg.setVisibility(View.GONE);
                // Finished rows get the tt_skip_red colour; no branch resets the colour of rows
                // left unfinished.
                oneText.setTextColor(getResources().getColor(R.color.tt_skip_red));
                oneText.setText("已完成");
                twoText.setText("未完成");
                threeText.setText("未完成");
                btnDo.setText("未满足条件，去做任务");
                btnDo.setOnClickListener(view -> {
                    Intent intent = new Intent(OneYuanActivity.this, HomeActivity.class);
                    intent.putExtra("tab_index", 1);
                    startActivity(intent);
                    finish();
                });
                break;
            case 2:
                oneGouImg.setVisibility(View.VISIBLE);
                twoGouImg.setVisibility(View.VISIBLE);
                threeGouImg.setVisibility(View.GONE);
                oneText.setTextColor(getResources().getColor(R.color.tt_skip_red));
                twoText.setTextColor(getResources().getColor(R.color.tt_skip_red));
                oneText.setText("已完成");
                twoText.setText("已完成");
                threeText.setText("未完成");
                btnDo.setText("未满足条件，去做任务");
                btnDo.setOnClickListener(view -> {
                    Intent intent = new Intent(OneYuanActivity.this, HomeActivity.class);
                    intent.putExtra("tab_index", 1);
                    startActivity(intent);
                    finish();
                });
                break;
            default:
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
                // Only the all-done branch leads to WithdrawActivity.
                btnDo.setOnClickListener(view -> {
                    startActivity(new Intent(OneYuanActivity.this, WithdrawActivity.class));
                    finish();
                });
                break;
        }
    }

    @Override
    public void onRenWuFail(int code, String msg) {
        // A failure only shows the message and code; the rows and button keep their layout
        // defaults.
        Toast.makeText(this, msg + ":" + code, Toast.LENGTH_SHORT).show();
    }

    private ImageView gameImg;
    private TextView gameTitle;
    private TextView gameDec;

    @Override
    public void onAdListSuccess(AdListBean data) {
        // A null response or list leaves the card and firstAd unchanged.
        if (data == null || data.getList() == null) {
            return;
        }
        // With an empty list the last featured ad stays in place and firstAd keeps its previous
        // value, which may be null.
        if (data.getList().isEmpty()) {
            return;
        }

        // Only the first entry is shown and kept; later entries are ignored.
        firstAd = data.getList().get(0);
        GlideUtils.glideImage(MyApp.app, gameImg, firstAd.getImgurl(), R.mipmap.ic_launcher, true);
        gameTitle.setText(firstAd.getAdname());
        gameDec.setText(firstAd.getDesc());
    }

    /**
     * Null until a non-empty ad list arrives; read only by the two_layout click handler.
     */
    private AdListBean.ListBean firstAd;

    @Override
    public void onAdListFail(int code, String msg) {
        // The card keeps its layout defaults, or the last ad shown, and firstAd is untouched.
        Toast.makeText(this, msg + ":" + code, Toast.LENGTH_SHORT).show();
    }
}
