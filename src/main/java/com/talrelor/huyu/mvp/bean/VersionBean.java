/*
 * Wraps the version check answer in one AndroidBean that holds the newest build's version code,
 * notes and download url, all as strings.
 */
package com.talrelor.huyu.mvp.bean;

/**
 * Version check answer.
 */
public class VersionBean {
    private AndroidBean android;

    public AndroidBean getAndroid() {
        return android;
    }

    public void setAndroid(AndroidBean android) {
        this.android = android;
    }

    /**
     * The newest Android build: its version code (a number as text), notes and
     * download url.
     */
    public static class AndroidBean {
        /**
         * Compare this as a number, not as text. As strings, "9".compareTo("12") is positive,
         * ranking 9 above 12, while Integer.parseInt gives 9 < 12.
         */
        private String code;
        private String remark;
        private String app_url;

        public String getCode() {
            return code;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public String getRemark() {
            return remark;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        public String getApp_url() {
            return app_url;
        }

        public void setApp_url(String app_url) {
            this.app_url = app_url;
        }
    }
}
