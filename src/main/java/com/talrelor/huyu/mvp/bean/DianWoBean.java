/*
 * Models the 点我 dialog's data as three lists of the same TuijianBean type, one list per group.
 * Each ad carries its id, name, image, reward text, description, unit, platform code and a list of
 * AwardListBean steps. Every level is read and written through getter and setter pairs, and each
 * list getter returns the stored reference itself, so edits through it change the bean.
 */
package com.talrelor.huyu.mvp.bean;

import java.util.List;

/**
 * 点我 dialog: recommended ads in three groups (推荐, 应用, 游戏).
 */
public class DianWoBean {
    /**
     * Each of the three lists is null until its setter runs. An unset group differs from an empty
     * one, so check for null before iterating.
     */
    private List<TuijianBean> tuijian;
    private List<TuijianBean> yingyong;
    private List<TuijianBean> youxi;

    public List<TuijianBean> getTuijian() {
        return tuijian;
    }

    public void setTuijian(List<TuijianBean> tuijian) {
        this.tuijian = tuijian;
    }

    public List<TuijianBean> getYingyong() {
        return yingyong;
    }

    public void setYingyong(List<TuijianBean> yingyong) {
        this.yingyong = yingyong;
    }

    public List<TuijianBean> getYouxi() {
        return youxi;
    }

    public void setYouxi(List<TuijianBean> youxi) {
        this.youxi = youxi;
    }

    /**
     * One recommended ad with its award steps.
     */
    public static class TuijianBean {
        private String adid;
        private String adname;
        private String imgurl;
        private String money;
        private String desc;
        /**
         * Unit text that goes with money. Both are strings and are not parsed here, so a display
         * joins them as given.
         */
        private String unit;
        /**
         * An int that defaults to 0 when unset.
         */
        private int platform;
        /**
         * Null until set. The award steps keep the order of the list the setter received.
         */
        private List<AwardListBean> awardList;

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

        public String getUnit() {
            return unit;
        }

        public void setUnit(String unit) {
            this.unit = unit;
        }

        public int getPlatform() {
            return platform;
        }

        public void setPlatform(int platform) {
            this.platform = platform;
        }

        public List<AwardListBean> getAwardList() {
            return awardList;
        }

        public void setAwardList(List<AwardListBean> awardList) {
            this.awardList = awardList;
        }

        /**
         * One award step: the event and what it pays.
         */
        public static class AwardListBean {
            /**
             * Names the step's event. Its money and unit are text, in the same form as the parent
             * ad's money and unit.
             */
            private String event;
            private String money;
            private String unit;

            public String getEvent() {
                return event;
            }

            public void setEvent(String event) {
                this.event = event;
            }

            public String getMoney() {
                return money;
            }

            public void setMoney(String money) {
                this.money = money;
            }

            public String getUnit() {
                return unit;
            }

            public void setUnit(String unit) {
                this.unit = unit;
            }
        }
    }
}
