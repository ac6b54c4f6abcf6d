package com.talrelor.huyu.mvp.bean;

/**
 * App settings: the invite rule text and the service page url.
 */
public class SettingBean {
    private String invite_rule;
    /**
     * A web page address that is null until set, so check it before opening.
     */
    private String kefu_h5_url;

    public String getInvite_rule() {
        return invite_rule;
    }

    public void setInvite_rule(String invite_rule) {
        this.invite_rule = invite_rule;
    }

    public String getKefu_h5_url() {
        return kefu_h5_url;
    }

    public void setKefu_h5_url(String kefu_h5_url) {
        this.kefu_h5_url = kefu_h5_url;
    }
}
