package com.talrelor.huyu.mvp.bean;

/**
 * A category of the earn tab's left list; filled by the code, not by the server.
 */
public class LeftGameListBean {
    private String title;
    /**
     * An int here but text in JoinAdBean.ListDTO.
     */
    private int adtype;
    /**
     * Local selection state that defaults to false.
     */
    private boolean checked;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getAdtype() {
        return adtype;
    }

    public void setAdtype(int adtype) {
        this.adtype = adtype;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
