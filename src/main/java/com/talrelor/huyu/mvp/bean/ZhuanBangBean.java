/*
 * Maps the earning board payload into getter and setter beans. Two lists of earners, one for today
 * and one for yesterday, share the TodayBean type, and each earner nests the ads it played as
 * ListBean entries. Every value, money included, stays a string as received, so any sum or
 * comparison has to parse it first.
 */
package com.talrelor.huyu.mvp.bean;

import java.util.List;

/**
 * Earning board: today's and yesterday's top earners.
 */
public class ZhuanBangBean {
    private List<TodayBean> today;
    /**
     * This list uses the same entry type as today, so both days are read through the same getters.
     */
    private List<TodayBean> yesterday;

    public List<TodayBean> getToday() {
        return today;
    }

    public void setToday(List<TodayBean> today) {
        this.today = today;
    }

    public List<TodayBean> getYesterday() {
        return yesterday;
    }

    public void setYesterday(List<TodayBean> yesterday) {
        this.yesterday = yesterday;
    }

    /**
     * One earner: money earned that day, total_money overall, list the ads played.
     */
    public static class TodayBean {
        private String headimg;
        private String nickname;
        /**
         * Nothing here sums the ads' money into money, or money into total_money. Each value
         * arrives from the server on its own.
         */
        private String money;
        private String total_money;
        /**
         * This holds whatever the parser set, and no empty list is put in its place when the field
         * is absent.
         */
        private List<ListBean> list;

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

        public String getMoney() {
            return money;
        }

        public void setMoney(String money) {
            this.money = money;
        }

        public String getTotal_money() {
            return total_money;
        }

        public void setTotal_money(String total_money) {
            this.total_money = total_money;
        }

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        /**
         * One ad the earner played.
         */
        public static class ListBean {
            /**
             * YaoQingBean also declares a nested class named ListBean, so code that uses both must
             * name this one as ZhuanBangBean.TodayBean.ListBean.
             */
            private String adid;
            private String adname;
            private String imgurl;
            private String money;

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
        }
    }
}
