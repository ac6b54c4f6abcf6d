/*
 * Models the weekly ranking answer as two periods of the same ThisWeekBean type, this_week and
 * lase_week. Each period holds its number and its start and end dates as text, a list of ranked
 * ListBean users, and a MyBean with the user's own standing. Each ranked user in turn lists the
 * AdBean ads they played. Every getter returns the stored object or list itself, so edits through
 * it change the bean.
 */
package com.talrelor.huyu.mvp.bean;

import java.util.List;

/**
 * Weekly ranking: this period and the last one.
 */
public class PaihangBean {
    private ThisWeekBean this_week;
    /**
     * Spelled lase_week, and its getter and setter keep that spelling. It has the same type as
     * this_week, so one piece of code can read either period.
     */
    private ThisWeekBean lase_week;

    public ThisWeekBean getThis_week() {
        return this_week;
    }

    public void setThis_week(ThisWeekBean this_week) {
        this.this_week = this_week;
    }

    public ThisWeekBean getLase_week() {
        return lase_week;
    }

    public void setLase_week(ThisWeekBean lase_week) {
        this.lase_week = lase_week;
    }

    /**
     * One period: its number and dates, the ranked users and the user's own rank.
     */
    public static class ThisWeekBean {
        /**
         * The period number and both dates are strings and nothing here parses them. Ordering
         * periods by date or number needs parsing first, e.g. "10" sorts before "9" as text.
         */
        private String number;
        private String start_date;
        private String end_date;
        /**
         * Null until set. The rows keep the order of the list the setter received; nothing here
         * sorts them.
         */
        private List<ListBean> list;
        /**
         * Set on its own, apart from list, so it can be null while list holds rows, or the
         * reverse.
         */
        private MyBean my;

        public String getNumber() {
            return number;
        }

        public void setNumber(String number) {
            this.number = number;
        }

        public String getStart_date() {
            return start_date;
        }

        public void setStart_date(String start_date) {
            this.start_date = start_date;
        }

        public String getEnd_date() {
            return end_date;
        }

        public void setEnd_date(String end_date) {
            this.end_date = end_date;
        }

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        public MyBean getMy() {
            return my;
        }

        public void setMy(MyBean my) {
            this.my = my;
        }

        /**
         * One ranked user: money earned, rewark the period reward, list the ads played.
         */
        public static class ListBean {
            private String headimg;
            private String name;
            private String money;
            /**
             * Text, like money. rewark is the field's own spelling.
             */
            private String rewark;
            /**
             * The ads this ranked user played. It is null if unset and empty only when the setter
             * received an empty list.
             */
            private List<AdBean> list;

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

            public List<AdBean> getList() {
                return list;
            }

            public void setList(List<AdBean> list) {
                this.list = list;
            }

            /**
             * One ad the ranked user played.
             */
            public static class AdBean {
                private String adid;
                private String adname;
                private String imgurl;
                /**
                 * The money this user earned from this one ad, as text.
                 */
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

        /**
         * The user's own rank in the period.
         */
        public static class MyBean {
            /**
             * Text here, while GamePaiBean.ListBean.no is an int. Comparing them needs a
             * conversion, e.g. "3" to 3.
             */
            private String no;
            private String headimg;
            private String money;
            /**
             * The user's own period reward as text, spelled rewark like the ranked rows.
             */
            private String rewark;

            public String getNo() {
                return no;
            }

            public void setNo(String no) {
                this.no = no;
            }

            public String getHeadimg() {
                return headimg;
            }

            public void setHeadimg(String headimg) {
                this.headimg = headimg;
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
}
