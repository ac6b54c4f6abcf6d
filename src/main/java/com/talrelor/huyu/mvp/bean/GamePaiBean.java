/*
 * Defines the game ranking row type, ListBean, which holds a user's rank, avatar, name, money and
 * rewark as plain fields.
 */
package com.talrelor.huyu.mvp.bean;

/**
 * Game ranking.
 */
public class GamePaiBean {

    /**
     * One ranked user; no is the one-based rank.
     */
    public static class ListBean {
        /**
         * An int, so an unset rank reads 0, outside the one-based range where the first row has 1.
         */
        private int no;
        private String headimg;
        private String name;
        private String money;
        /**
         * A text field spelled rewark; the getter and setter keep that spelling.
         */
        private String rewark;

        public int getNo() {
            return no;
        }

        public void setNo(int no) {
            this.no = no;
        }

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

        public String getRewark() {
            return rewark;
        }

        public void setRewark(String rewark) {
            this.rewark = rewark;
        }
    }
}
