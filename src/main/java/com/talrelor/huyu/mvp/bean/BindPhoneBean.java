package com.talrelor.huyu.mvp.bean;

/**
 * Phone binding answer; callers only need to know that it succeeded.
 */
public class BindPhoneBean {
}
