/*
 * Holds the two strings needed to share an invite, the link and the poster image, each null until
 * its setter runs.
 */
package com.talrelor.huyu.mvp.bean;

/**
 * Invite sharing: the link and the poster image.
 */
public class InviteInfoBean {
    private String invite_url;
    private String invite_image;

    public String getInvite_url() {
        return invite_url;
    }

    public void setInvite_url(String invite_url) {
        this.invite_url = invite_url;
    }

    public String getInvite_image() {
        return invite_image;
    }

    public void setInvite_image(String invite_image) {
        this.invite_image = invite_image;
    }
}
