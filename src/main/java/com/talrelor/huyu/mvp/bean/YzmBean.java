package com.talrelor.huyu.mvp.bean;

/**
 * SMS code answer; callers only need to know that the code was sent.
 */
public class YzmBean {
}
