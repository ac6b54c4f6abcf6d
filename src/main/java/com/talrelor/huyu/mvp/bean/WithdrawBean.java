/*
 * Defines ListBean, one row of the recent withdrawals feed, with a user's avatar, name and amount.
 */
package com.talrelor.huyu.mvp.bean;

/**
 * Recent withdrawals of users.
 */
public class WithdrawBean {

    /**
     * One withdrawal: who and how much (shown as sent).
     */
    public static class ListBean {
        private String headimg;
        private String name;
        /**
         * The amount is text and is shown as given; nothing here parses or formats it.
         */
        private String money;

        public String getHeadimg() {
            return headimg;
        }

        public void setHeadimg(String headimg) {
            this.headimg = headimg;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getMoney() {
            return money;
        }

        public void setMoney(String money) {
            this.money = money;
        }
    }
}
