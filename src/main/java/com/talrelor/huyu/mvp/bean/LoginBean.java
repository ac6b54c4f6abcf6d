package com.talrelor.huyu.mvp.bean;

/**
 * Login answer: the token, the user id and whether a mobile is bound (0 = not).
 */
public class LoginBean {
    private String token;
    /**
     * uid is text, not a number.
     */
    private String uid;
    /**
     * Defaults to 0, which reads as not bound, until set.
     */
    private int bind_mobile;

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public int getBind_mobile() {
        return bind_mobile;
    }

    public void setBind_mobile(int bind_mobile) {
        this.bind_mobile = bind_mobile;
    }
}
