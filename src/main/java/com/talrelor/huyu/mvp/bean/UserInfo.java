/*
 * Holds the signed-in user's profile and totals as thirteen String fields, read and written
 * through getter and setter pairs with no logic between them. Each field is null until set.
 */
package com.talrelor.huyu.mvp.bean;

/**
 * The signed-in user, as shown on the home, invite and me tabs (stored as JSON
 * under Constants.USER_INFO).
 */
public class UserInfo {
    private String id;
    private String pid;
    private String nickname;
    /**
     * The avatar address as text, null until set.
     */
    private String headimg;
    /**
     * The invite code is plain text with no format check here.
     */
    private String invite_code;
    /**
     * balance pairs with balance_rmb, as income does with income_rmb. Both halves are text, so
     * code that compares or adds them parses each one, e.g. "12.50" to 12.5.
     */
    private String balance;
    private String balance_rmb;
    private String income;
    private String income_rmb;
    /**
     * Today's and total money are separate fields. The bean never checks that today's figure is at
     * most the total.
     */
    private String today_money;
    private String total_money;
    /**
     * The invite counts are strings too. Adding one invite to "4" gives "5" only after converting
     * to a number and back.
     */
    private String today_invite;
    private String total_invite;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getPid() {
        return pid;
    }

    public void setPid(String pid) {
        this.pid = pid;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getHeadimg() {
        return headimg;
    }

    public void setHeadimg(String headimg) {
        this.headimg = headimg;
    }

    public String getInvite_code() {
        return invite_code;
    }

    public void setInvite_code(String invite_code) {
        this.invite_code = invite_code;
    }

    public String getBalance() {
        return balance;
    }

    public void setBalance(String balance) {
        this.balance = balance;
    }

    public String getBalance_rmb() {
        return balance_rmb;
    }

    public void setBalance_rmb(String balance_rmb) {
        this.balance_rmb = balance_rmb;
    }

    public String getIncome() {
        return income;
    }

    public void setIncome(String income) {
        this.income = income;
    }

    public String getIncome_rmb() {
        return income_rmb;
    }

    public void setIncome_rmb(String income_rmb) {
        this.income_rmb = income_rmb;
    }

    public String getToday_money() {
        return today_money;
    }

    public void setToday_money(String today_money) {
        this.today_money = today_money;
    }

    public String getTotal_money() {
        return total_money;
    }

    public void setTotal_money(String total_money) {
        this.total_money = total_money;
    }

    public String getToday_invite() {
        return today_invite;
    }

    public void setToday_invite(String today_invite) {
        this.today_invite = today_invite;
    }

    public String getTotal_invite() {
        return total_invite;
    }

    public void setTotal_invite(String total_invite) {
        this.total_invite = total_invite;
    }
}
