package com.talrelor.huyu.mvp.bean;

/**
 * One-yuan activity progress: left_num is the number of its three steps done.
 */
public class OneRenWuBean {
    /**
     * Runs from 0 to 3; 3 means every step is done.
     */
    private int left_num;

    public int getLeft_num() {
        return left_num;
    }

    public void setLeft_num(int left_num) {
        this.left_num = left_num;
    }
}
