/*
 * Lets the user pick a withdrawal amount from two three-column grids filled by a config request,
 * choose a payout channel with two radio buttons, and submit the request. onResume asks for the
 * config every time the screen shows. onWithdrawConfigSuccess fills the grids only on the first
 * usable response, but refreshes the rules text, balance and both binding states on every
 * response. The selected option lives in currentBean and in the check flags of both adapters'
 * items, which setOnDataClick keeps in step. When WeChat is unbound, the QR image data is fetched
 * through BangWxPresenter and shown in a WxCodeDialog when the label is tapped.
 */
package com.talrelor.huyu.mvp.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.talrelor.huyu.R;
import com.talrelor.huyu.mvp.bean.BangWxImgBean;
import com.talrelor.huyu.mvp.bean.UserInfo;
import com.talrelor.huyu.mvp.bean.WithdrawConfigBean;
import com.talrelor.huyu.mvp.presenter.BangWxPresenter;
import com.talrelor.huyu.mvp.presenter.UserWithdrawPresenter;
import com.talrelor.huyu.mvp.presenter.WithdrawConfigPresenter;
import com.talrelor.huyu.mvp.ui.adapter.WithdrawMoneyAdapter;
import com.talrelor.huyu.mvp.view.BangWxImgView;
import com.talrelor.huyu.mvp.view.UserWithdrawView;
import com.talrelor.huyu.mvp.view.WithdrawConfigView;
import com.talrelor.huyu.utils.Constants;
import com.talrelor.huyu.utils.PreferenceUtil;
import com.talrelor.huyu.widget.dialog.WxCodeDialog;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.List;

public class WithdrawActivity extends BaseActivity implements View.OnClickListener, UserWithdrawView, WithdrawConfigView, BangWxImgView {
    /**
     * Each presenter gets this activity as its view, so results come back through the
     * UserWithdrawView, WithdrawConfigView and BangWxImgView callbacks below.
     */
    private UserWithdrawPresenter userWithdrawPresenter = new UserWithdrawPresenter(this);
    private WithdrawConfigPresenter withdrawConfigPresenter = new WithdrawConfigPresenter(this);
    private BangWxPresenter bangWxPresenter = new BangWxPresenter(this);
    private WithdrawMoneyAdapter wxWithdrawMoneyAdapter;
    private WithdrawMoneyAdapter moreWithdrawMoneyAdapter;
    /**
     * Stops later onResume reloads from rebuilding the grids, which would reset the user's
     * selection to the first WeChat item.
     */
    private boolean isFirstLoadConfig=true;
    /**
     * Null until the first config load preselects an item or the user taps one; onClick refuses to
     * submit while it is null.
     */
    private WithdrawConfigBean.ConfigBean.MoreBean currentBean;
    private TextView yueText,bangText,bangWxText,ruleText;
    /**
     * "1" is checked against bind_alipay and "2" against bind_wx in onClick; the default "1"
     * matches zfbRadioButton being checked at start.
     */
    private String type="1";
    /**
     * 0 means not bound; both stay 0 until a config response arrives, so submitting is blocked
     * before then.
     */
    private int  bind_alipay,bind_wx;

    private RadioButton wxRadioButton;
    private RadioButton zfbRadioButton;
    @Override
    public void initView(Bundle savedInstanceState) {
        findViewById(R.id.imageView3).setOnClickListener(this);
        findViewById(R.id.textView3).setOnClickListener(this);
        findViewById(R.id.button4).setOnClickListener(this);
        yueText = findViewById(R.id.textView57);
        bangText = findViewById(R.id.textView59);
        bangWxText = findViewById(R.id.textView111);
        ruleText = findViewById(R.id.textView182);
        RecyclerView wxRecyclerView = findViewById(R.id.wxRecyclerView);
        wxWithdrawMoneyAdapter = new WithdrawMoneyAdapter();
        wxWithdrawMoneyAdapter.bindToRecyclerView(wxRecyclerView);
        wxWithdrawMoneyAdapter.openLoadAnimation(BaseQuickAdapter.ALPHAIN);
        wxRecyclerView.setLayoutManager(new GridLayoutManager(this,3));
        wxRecyclerView.setAdapter(wxWithdrawMoneyAdapter);
        wxWithdrawMoneyAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // listType 0 selects from the wx grid, 1 from the more grid.
                setOnDataClick(0,position);
            }
        });
        RecyclerView moreRecyclerView = findViewById(R.id.recyclerView);
        moreWithdrawMoneyAdapter = new WithdrawMoneyAdapter();
        moreWithdrawMoneyAdapter.bindToRecyclerView(moreRecyclerView);
        moreWithdrawMoneyAdapter.openLoadAnimation(BaseQuickAdapter.ALPHAIN);
        moreRecyclerView.setLayoutManager(new GridLayoutManager(this,3));
        moreRecyclerView.setAdapter(moreWithdrawMoneyAdapter);
        moreWithdrawMoneyAdapter.setOnItemClickListener((adapter, view, position) -> setOnDataClick(1,position));
        zfbRadioButton = findViewById(R.id.textView58);
        // Each click handler sets both buttons and type together, so the checked button always
        // matches the channel sent on submit.
        zfbRadioButton.setChecked(true);
        zfbRadioButton.setOnClickListener(view -> {
            zfbRadioButton.setChecked(true);
            wxRadioButton.setChecked(false);
            type="1";
        });
        wxRadioButton = findViewById(R.id.textView110);
        wxRadioButton.setChecked(false);
        wxRadioButton.setOnClickListener(view -> {
            zfbRadioButton.setChecked(false);
            wxRadioButton.setChecked(true);
            type="2";
        });
    }
    /**
     * Makes one grid's choice replace any choice in the other. Example: tapping position 2 in the
     * wx grid sets currentBean to that item, unchecks every item in the more grid, then checks
     * each wx item whose money equals the chosen money (compared with ==), so duplicate amounts in
     * the same grid all show as checked.
     */
    private void setOnDataClick(int listType,int position){
        if(listType==0){
            List<WithdrawConfigBean.ConfigBean.MoreBean> data = wxWithdrawMoneyAdapter.getData();
            currentBean = data.get(position);
            List<WithdrawConfigBean.ConfigBean.MoreBean> otherData = moreWithdrawMoneyAdapter.getData();
            for (WithdrawConfigBean.ConfigBean.MoreBean moreBean : otherData) {
                moreBean.setCheck(false);
            }
            moreWithdrawMoneyAdapter.notifyDataSetChanged();
            for (WithdrawConfigBean.ConfigBean.MoreBean moreBean : data) {
                moreBean.setCheck(currentBean.getMoney()==moreBean.getMoney());
            }
            wxWithdrawMoneyAdapter.notifyDataSetChanged();
        }else{
            List<WithdrawConfigBean.ConfigBean.MoreBean> data = moreWithdrawMoneyAdapter.getData();
            currentBean = data.get(position);
            List<WithdrawConfigBean.ConfigBean.MoreBean> otherData = wxWithdrawMoneyAdapter.getData();
            for (WithdrawConfigBean.ConfigBean.MoreBean moreBean : otherData) {
                moreBean.setCheck(false);
            }
            wxWithdrawMoneyAdapter.notifyDataSetChanged();
            for (WithdrawConfigBean.ConfigBean.MoreBean moreBean : data) {
                moreBean.setCheck(currentBean.getMoney()==moreBean.getMoney());
            }
            moreWithdrawMoneyAdapter.notifyDataSetChanged();
        }


    }
    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so returning from BindAliPayActivity or from binding WeChat
        // refreshes the binding state.
        withdrawConfigPresenter.getWithdrawConfig();



    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_withdraw;
    }
    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Checks in order: an amount is chosen, then the chosen channel is bound; the first
        // failure shows a toast and stops.
        if (id == R.id.button4) {
            if(null==currentBean){
                Toast.makeText(this,"请选择金额",Toast.LENGTH_SHORT).show();
                return;
            }
            if(TextUtils.equals("1",type)&&bind_alipay==0){
                Toast.makeText(this,"未绑定支付宝",Toast.LENGTH_SHORT).show();
                return;
            }
            if(TextUtils.equals("2",type)&&bind_wx==0){
                Toast.makeText(this,"未绑定微信",Toast.LENGTH_SHORT).show();
                return;
            }
            // The option id is sent as a string, together with the channel type.
            userWithdrawPresenter.userWithdraw(currentBean.getId()+"",type);
        } else if (id == R.id.imageView3||id==R.id.textView3) {
            finish();
        }
    }

    @Override
    public void onUserWithdrawSuccess() {
        Toast.makeText(this,"提交成功,审核中",Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onUserWithdrawFail(int code, String msg) {
        Toast.makeText(this,"提交失败:"+msg,Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showProgress() {
        showProgressDialog();
    }

    @Override
    public void dismissProgress() {
        hideProgressDialog();
    }

    @Override
    public void onWithdrawConfigSuccess(WithdrawConfigBean bean) {
        if(null!=bean) {
            if (null != bean.getConfig() && isFirstLoadConfig) {
                WithdrawConfigBean.ConfigBean configBean = bean.getConfig();
                List<WithdrawConfigBean.ConfigBean.MoreBean> more = configBean.getMore();
                List<WithdrawConfigBean.ConfigBean.MoreBean> wechat = configBean.getWechat();
                // Returning here also skips the rules, binding and balance updates below, and
                // leaves isFirstLoadConfig true, so the next resume tries again.
                if(more==null||wechat==null){
                    return;
                }
                isFirstLoadConfig=false;
                for(int i=0;i<more.size();i++){
                    WithdrawConfigBean.ConfigBean.MoreBean moreBean = more.get(i);
                    moreBean.setCheck(false);
                }
                // The more grid starts with nothing checked; the first wechat item is preselected
                // and becomes currentBean. If wechat is empty, currentBean is left as it was.
                moreWithdrawMoneyAdapter.setNewData(more);
                for(int i=0;i<wechat.size();i++){
                    WithdrawConfigBean.ConfigBean.MoreBean moreBean = wechat.get(i);
                    if(i==0){
                        currentBean=moreBean;
                        moreBean.setCheck(true);
                    }else{
                        moreBean.setCheck(false);
                    }

                }
                wxWithdrawMoneyAdapter.setNewData(wechat);
            }
            // Runs for every non-null response, not only the first.
            if(null!=bean){
                String withdraw_rule = bean.getWithdraw_rule();
                if (!TextUtils.isEmpty(withdraw_rule)) {
                    // The rule text marks line breaks with "@@".
                    withdraw_rule=withdraw_rule.replace("@@","\n");
                    ruleText.setText("提现规则：\n"+withdraw_rule);
                }
                bind_wx=bean.getBind_wechat();
                if(bind_wx==0){
                     // Requests the QR data on each unbound response, and the click listener is
                     // replaced each time.
                     bangWxPresenter.getBangWxImgBean();
                    bangWxText.setText("未绑定");
                    bangWxText.setClickable(true);
                    bangWxText.setOnClickListener(view -> {
                        // If the QR data has not arrived yet, a tap only requests it again.
                        // Otherwise a new dialog is created on each tap.
                        if(wxImgBean==null){
                            bangWxPresenter.getBangWxImgBean();
                        }else{
                            wxCodeDialog = new WxCodeDialog(this);
                            wxCodeDialog.setImageUrl(wxImgBean.getQr_url());
                            wxCodeDialog.show();
                        }

                    });
                }else{
                    // Once the config reports WeChat as bound, for example on the resume after
                    // binding, any QR dialog still open is closed.
                    if(wxCodeDialog!=null&&wxCodeDialog.isShowing()){
                        wxCodeDialog.dismiss();
                    }
                    bangWxText.setText(bean.getBind_wechat_nickname());
                    bangWxText.setTextColor(getResources().getColor(R.color.black_txt));
                    bangWxText.setClickable(false);
                    bangWxText.setBackground(null);
                    bangWxText.setOnClickListener(null);
                }
                // The balance comes from the cached user info JSON in preferences, not from the
                // config response.
                String userInfoStr = PreferenceUtil.getString(Constants.USER_INFO, "");
                UserInfo userInfo = JSON.parseObject(userInfoStr, UserInfo.class);
                bind_alipay = bean.getBind_alipay();
                yueText.setText("余额: "+userInfo.getBalance());
                if(bind_alipay==0){
                    bangText.setText("未绑定");
                    bangText.setClickable(true);
                    // Alipay binding is done in BindAliPayActivity; onResume reloads the config on
                    // return so the label updates.
                    bangText.setOnClickListener(view -> {
                        Intent intent = new Intent(WithdrawActivity.this,BindAliPayActivity.class);
                        startActivity(intent);
                    });
                }else{
                    bangText.setText(bean.getBind_alipay_account());
                    bangText.setTextColor(getResources().getColor(R.color.black_txt));
                    bangText.setClickable(false);
                    bangText.setBackground(null);
                    bangText.setOnClickListener(null);

                }

            }
        }
    }

    @Override
    public void onWithdrawConfigFail(int code, String msg) {
        // Shows the server message followed directly by the code.
        Toast.makeText(this,"获取金额列表:"+msg+code,Toast.LENGTH_SHORT).show();
    }
    /**
     * Null until onWxCodeSuccess; the label's click handler uses that to decide between fetching
     * again and showing the dialog.
     */
    private BangWxImgBean wxImgBean;

    @Override
    public void onWxCodeSuccess(BangWxImgBean bean) {
        // Only stores the data; the dialog opens on the user's next tap of the label.
        wxImgBean=bean;

    }

    @Override
    public void onWxCodeFail(int code, String msg) {
        Toast.makeText(this,"获取微信二维码失败:"+msg+code,Toast.LENGTH_SHORT).show();
    }
    /**
     * Kept so a later config response that reports WeChat as bound can dismiss a dialog that is
     * still showing.
     */
    private WxCodeDialog wxCodeDialog;
}
