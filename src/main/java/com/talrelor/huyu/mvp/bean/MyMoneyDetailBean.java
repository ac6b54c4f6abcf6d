/*
 * Carries one page of money detail: list holds the entries, and next_page tells which page to ask
 * for next.
 */
package com.talrelor.huyu.mvp.bean;

import java.util.List;

/**
 * Money detail, one page; next_page equals the asked page when no more remain.
 */
public class MyMoneyDetailBean {
    private List<ListDTO> list;
    /**
     * Paging stops when this equals the page just asked for. Asking page 2 and getting 3 means
     * page 3 comes next; getting 2 means none remain. Reads 0 if never set.
     */
    private int next_page;

    public List<ListDTO> getList() {
        return list;
    }

    public void setList(List<ListDTO> list) {
        this.list = list;
    }

    public int getNext_page() {
        return next_page;
    }

    public void setNext_page(int next_page) {
        this.next_page = next_page;
    }

    /**
     * One entry; minus "1" marks a deduction.
     */
    public static class ListDTO {
        private String remark;
        /**
         * Text, so the deduction test is a string comparison with "1". Any other value, including
         * null, marks no deduction.
         */
        private String minus;
        private String money;
        private String time;

        public String getRemark() {
            return remark;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        public String getMinus() {
            return minus;
        }

        public void setMinus(String minus) {
            this.minus = minus;
        }

        public String getMoney() {
            return money;
        }

        public void setMoney(String money) {
            this.money = money;
        }

        public String getTime() {
            return time;
        }

        public void setTime(String time) {
            this.time = time;
        }
    }
}
