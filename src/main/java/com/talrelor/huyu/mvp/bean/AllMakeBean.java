/*
 * Carries the everyone-earns feed as a list of ListBean rows. Each row pairs a user's avatar and
 * nickname with the ad's id, name, image, the money earned and a platform code.
 */
package com.talrelor.huyu.mvp.bean;

import java.util.List;

/**
 * Everyone-earns feed: recent rewards of other users.
 */
public class AllMakeBean {
    /**
     * Null until setList runs. The getter returns the stored list itself, so edits through it show
     * in the bean.
     */
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    /**
     * One reward: who earned it and from which ad.
     */
    public static class ListBean {
        private String headimg;
        private String nickname;
        private String adid;
        private String adname;
        private String imgurl;
        /**
         * The amount earned is text and is not parsed here. Adding two rows needs a conversion,
         * e.g. "0.30" and "1.20" give 1.5.
         */
        private String money;
        /**
         * An int, so a row that never had it set reads 0.
         */
        private int platform;

        public String getHeadimg() {
            return headimg;
        }

        public void setHeadimg(String headimg) {
            this.headimg = headimg;
        }

        public String getNickname() {
            return nickname;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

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

        public int getPlatform() {
            return platform;
        }

        public void setPlatform(int platform) {
            this.platform = platform;
        }
    }
}
