/*
 * Holds the withdrawal setup answer: a ConfigBean with two lists of MoreBean amount options, and
 * the rule text. For each of Alipay and WeChat it also holds a bound flag plus the bound account
 * or nickname. MoreBean's check field keeps the selection on the option objects themselves, so
 * replacing a list with setWechat or setMore drops any selection made on the old one.
 */
package com.talrelor.huyu.mvp.bean;

import java.util.List;

/**
 * Withdrawal setup: the amount options, the rule and the user's bound accounts
 * (bind_* 0 = not bound).
 */
public class WithdrawConfigBean {
    private ConfigBean config;
    private String withdraw_rule;
    /**
     * An int flag that defaults to 0 (not bound) when unset. bind_alipay_account is read alongside
     * it and may be null while the flag is 0.
     */
    private int bind_alipay;
    private String bind_alipay_account;
    /**
     * An int flag that defaults to 0 (not bound) when unset, read together with
     * bind_wechat_nickname.
     */
    private int bind_wechat;
    private String bind_wechat_nickname;

    public ConfigBean getConfig() {
        return config;
    }

    public void setConfig(ConfigBean config) {
        this.config = config;
    }

    public String getWithdraw_rule() {
        return withdraw_rule;
    }

    public void setWithdraw_rule(String withdraw_rule) {
        this.withdraw_rule = withdraw_rule;
    }

    public int getBind_alipay() {
        return bind_alipay;
    }

    public void setBind_alipay(int bind_alipay) {
        this.bind_alipay = bind_alipay;
    }

    public String getBind_alipay_account() {
        return bind_alipay_account;
    }

    public void setBind_alipay_account(String bind_alipay_account) {
        this.bind_alipay_account = bind_alipay_account;
    }

    public int getBind_wechat() {
        return bind_wechat;
    }

    public void setBind_wechat(int bind_wechat) {
        this.bind_wechat = bind_wechat;
    }

    public String getBind_wechat_nickname() {
        return bind_wechat_nickname;
    }

    public void setBind_wechat_nickname(String bind_wechat_nickname) {
        this.bind_wechat_nickname = bind_wechat_nickname;
    }

    /**
     * The amount options: wechat and more.
     */
    public static class ConfigBean {
        /**
         * Both lists share the MoreBean type and each is null until set, so a screen showing one
         * group checks it first.
         */
        private List<MoreBean> wechat;
        private List<MoreBean> more;

        public List<MoreBean> getWechat() {
            return wechat;
        }

        public void setWechat(List<MoreBean> wechat) {
            this.wechat = wechat;
        }

        public List<MoreBean> getMore() {
            return more;
        }

        public void setMore(List<MoreBean> more) {
            this.more = more;
        }

        /**
         * One amount option (money in 元); check is the selection, kept by the code.
         */
        public static class MoreBean {
            private int id;
            /**
             * Whole 元 as an int, so 10 means 10 元 and a fraction such as 0.5 元 cannot be stored
             * here.
             */
            private int money;
            private String remark;
            private String tip;
            /**
             * Defaults to false, so a newly received list has no option selected until the code
             * sets one.
             */
            private boolean check;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public int getMoney() {
                return money;
            }

            public void setMoney(int money) {
                this.money = money;
            }

            public String getRemark() {
                return remark;
            }

            public void setRemark(String remark) {
                this.remark = remark;
            }

            public String getTip() {
                return tip;
            }

            public void setTip(String tip) {
                this.tip = tip;
            }

            public boolean isCheck() {
                return check;
            }

            public void setCheck(boolean check) {
                this.check = check;
            }
        }
    }
}
