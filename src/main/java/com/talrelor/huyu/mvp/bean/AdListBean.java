/*
 * Holds one ad list answer as a list of ListBean rows. Each row carries the ad's id, name, image,
 * reward, description, stop time, platform code and info url as plain fields behind getter and
 * setter pairs.
 */
package com.talrelor.huyu.mvp.bean;

import java.util.List;

/**
 * Ad list answer: the ads of one type and source.
 */
public class AdListBean {
    /**
     * Null until setList runs. getList hands back this same list rather than a copy, so rows added
     * or removed through it change the bean.
     */
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    /**
     * One ad; platform 1 opens in the XWAD SDK, 2 and 3 hand its infourl to the
     * other ad walls.
     */
    public static class ListBean {
        private String adid;
        private String adname;
        private String imgurl;
        /**
         * The reward is text. Code that sums or compares rewards must parse it first, e.g. "1.50"
         * to 1.5.
         */
        private String money;
        private String desc;
        private String stoptime;
        /**
         * An int that defaults to 0 when never set, which is none of 1, 2 or 3, so a row without
         * it names none of the platforms.
         */
        private int platform;
        private String infourl;

        public String getAdid() {
            return adid;
        }

        public void setAdid(String adid) {
            this.adid = adid;
        }

        public String getAdname() {
            return adname;
        }

        public void setAdname(String adname) {
            this.adname = adname;
        }

        public String getImgurl() {
            return imgurl;
        }

        public void setImgurl(String imgurl) {
            this.imgurl = imgurl;
        }

        public String getMoney() {
            return money;
        }

        public void setMoney(String money) {
            this.money = money;
        }

        public String getDesc() {
            return desc;
        }

        public void setDesc(String desc) {
            this.desc = desc;
        }

        public String getStoptime() {
            return stoptime;
        }

        public void setStoptime(String stoptime) {
            this.stoptime = stoptime;
        }

        public int getPlatform() {
            return platform;
        }

        public void setPlatform(int platform) {
            this.platform = platform;
        }

        public String getInfourl() {
            return infourl;
        }

        public void setInfourl(String infourl) {
            this.infourl = infourl;
        }
    }
}
