/*
 * Holds the joined-ads answer: one sign string for the whole answer and a list of ListDTO rows.
 * Each row carries an ad's fields plus an itemType. Because ListDTO implements MultiItemEntity
 * from BaseRecyclerViewAdapterHelper, a multi-type adapter calls getItemType to choose each row's
 * layout.
 */
package com.talrelor.huyu.mvp.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import java.util.List;

/**
 * Ads the user has joined, with the sign the 聚享玩 links need.
 */
public class JoinAdBean {
    /**
     * One value shared by every row in list rather than stored per row. Code that builds a link
     * for a row reads it from the outer bean.
     */
    private String sign;
    private List<ListDTO> list;

    public String getSign() {
        return sign;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    public List<ListDTO> getList() {
        return list;
    }

    public void setList(List<ListDTO> list) {
        this.list = list;
    }

    /**
     * One joined ad. It is also a row of the home playing strip, whose item type
     * (date header or content) is set by the code, not by the server.
     */
    public static class ListDTO implements MultiItemEntity {
        /**
         * Defaults to 0 until setItemType runs. Since getItemType returns it as is, every row
         * whose type is never set reports 0 to the adapter.
         */
        private int itemType;
        private String adid;
        private String adname;
        private String imgurl;
        private String money;
        private String desc;
        private String stoptime;
        /**
         * The amount already earned on this ad, as text, kept apart from money.
         */
        private String earnmoney;
        private int platform;
        /**
         * Text here, while LeftGameListBean keeps adtype as an int. Comparing the two needs a
         * conversion, e.g. "2" to 2.
         */
        private String adtype;
        private String infourl;

        @Override
        public int getItemType() {
            return itemType;
        }

        public void setItemType(int itemType) {
            this.itemType = itemType;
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

        public String getEarnmoney() {
            return earnmoney;
        }

        public void setEarnmoney(String earnmoney) {
            this.earnmoney = earnmoney;
        }

        public int getPlatform() {
            return platform;
        }

        public void setPlatform(int platform) {
            this.platform = platform;
        }

        public String getAdtype() {
            return adtype;
        }

        public void setAdtype(String adtype) {
            this.adtype = adtype;
        }

        public String getInfourl() {
            return infourl;
        }

        public void setInfourl(String infourl) {
            this.infourl = infourl;
        }
    }
}
