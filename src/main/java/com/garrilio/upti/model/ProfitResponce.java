/*
 * Earnings reply: a status in ex plus three amounts, EnAll, EnCrntBal and EnUsed. All are kept as
 * strings, so any arithmetic on them needs parsing first.
 */
package com.garrilio.upti.model;

public class ProfitResponce {
    private String ex;
    private String EnAll;
    private String EnCrntBal;
    private String EnUsed;

    public String getEx() {
        return ex;
    }

    public void setEx(String ex) {
        this.ex = ex;
    }

    public String getEnAll() {
        return EnAll;
    }

    public void setEnAll(String EnAll) {
        this.EnAll = EnAll;
    }

    public String getEnCrntBal() {
        return EnCrntBal;
    }

    public void setEnCrntBal(String EnCrntBal) {
        this.EnCrntBal = EnCrntBal;
    }

    public String getEnUsed() {
        return EnUsed;
    }

    public void setEnUsed(String EnUsed) {
        this.EnUsed = EnUsed;
    }
}
