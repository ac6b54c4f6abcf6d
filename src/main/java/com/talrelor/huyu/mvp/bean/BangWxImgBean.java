package com.talrelor.huyu.mvp.bean;

/**
 * WeChat binding: the QR image the user scans to bind WeChat for withdrawal.
 */
public class BangWxImgBean {
    /**
     * Null until set, so check it before loading the image.
     */
    private String qr_url;

    public String getQr_url() {
        return qr_url;
    }

    public void setQr_url(String qr_url) {
        this.qr_url = qr_url;
    }
}
