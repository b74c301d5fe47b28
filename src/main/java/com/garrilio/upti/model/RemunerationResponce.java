/*
 * Through ReferalResponce and RegisterResponce it carries flag, info and ex, and adds PRID and
 * RechargeAmt, both kept as strings.
 */
package com.garrilio.upti.model;

public class RemunerationResponce extends ReferalResponce {
    private String PRID;
    private String RechargeAmt;

    public String getPRID() {
        return PRID;
    }

    public void setPRID(String PRID) {
        this.PRID = PRID;
    }

    public String getRechargeAmt() {
        return RechargeAmt;
    }

    public void setRechargeAmt(String RechargeAmt) {
        this.RechargeAmt = RechargeAmt;
    }
}
