/*
 * Recharge reply: ex can only be set, while info can be both read and set.
 */
package com.garrilio.upti.model;

public class RechargeResponce {
    private String ex;
    private String info;

    public void setEx(String ex) {
        this.ex = ex;
    }

    public String getInfo() {
        return info;
    }

    public void setInfo(String info) {
        this.info = info;
    }
}
