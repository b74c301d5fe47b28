/*
 * Base request with mUsr and Alter; GroupRequest, ProfitRequest, RechargeRequest and
 * ReferalRequest all extend it, so each sends both.
 */
package com.garrilio.upti.model;

public class TaskRequest {
    private String mUsr;
    private String Alter;

    public String getmUsr() {
        return mUsr;
    }

    public void setmUsr(String mUsr) {
        this.mUsr = mUsr;
    }

    public String getAlter() {
        return Alter;
    }

    public void setAlter(String Alter) {
        this.Alter = Alter;
    }
}
