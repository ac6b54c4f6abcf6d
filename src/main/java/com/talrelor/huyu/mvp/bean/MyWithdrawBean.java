/*
 * Carries one page of withdrawal history: list holds the withdrawals, and next_page tells which
 * page to ask for next.
 */
package com.talrelor.huyu.mvp.bean;

import java.util.List;

/**
 * Withdrawal history, one page; next_page equals the asked page when no more remain.
 */
public class MyWithdrawBean {
    private List<ListDTO> list;
    /**
     * Asking page 1 and getting 2 means another page follows; getting 1 means the history ends
     * there. Reads 0 if never set.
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
     * One withdrawal; status 1 pending, 2 paid, other refused.
     */
    public static class ListDTO {
        private String remark;
        /**
         * An int that defaults to 0 when unset. Since 0 is neither 1 nor 2, such an entry falls
         * into the refused case.
         */
        private int status;
        private String money;
        private String time;

        public String getRemark() {
            return remark;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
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
