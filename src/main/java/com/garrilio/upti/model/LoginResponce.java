/*
 * Adds mUsr and mUsrReferal to the flag and info inherited from RegisterResponce, so a single
 * reply gives both a status and session values.
 */
package com.garrilio.upti.model;

public class LoginResponce extends RegisterResponce {
    private String mUsr;
    private String mUsrReferal;

    public String getmUsr() {
        return mUsr;
    }

    public void setmUsr(String mUsr) {
        this.mUsr = mUsr;
    }

    public String getmUsrReferal() {
        return mUsrReferal;
    }

    public void setmUsrReferal(String mUsrReferal) {
        this.mUsrReferal = mUsrReferal;
    }
}
