/*
 * Holds one page of the invite list answer as parsed from the envelope's data field. The outer
 * bean carries the page's entries and the paging cursor, and each nested entry holds one friend's
 * avatar, name and registration time.
 */
package com.talrelor.huyu.mvp.bean;

import java.util.List;

/**
 * Invited friends, one page; next_page equals the asked page when no more remain.
 */
public class YaoQingBean {
    private List<ListBean> list;
    /**
     * This is compared with the page that was sent, so a caller asking page 3 and getting 3 back
     * stops there.
     */
    private int next_page;

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    public int getNext_page() {
        return next_page;
    }

    public void setNext_page(int next_page) {
        this.next_page = next_page;
    }

    /**
     * One invited friend.
     */
    public static class ListBean {
        /**
         * All three values are kept as the strings the server sends, and nothing here parses the
         * image path or the time.
         */
        private String headimg;
        private String name;
        private String reg_time;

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

        public String getReg_time() {
            return reg_time;
        }

        public void setReg_time(String reg_time) {
            this.reg_time = reg_time;
        }
    }
}
