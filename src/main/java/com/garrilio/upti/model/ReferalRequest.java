/*
 * Adds mUsrReferal to the mUsr and Alter fields inherited from TaskRequest.
 */
package com.garrilio.upti.model;

public class ReferalRequest extends TaskRequest {
    private String mUsrReferal;

    public String getmUsrReferal() {
        return mUsrReferal;
    }

    public void setmUsrReferal(String mUsrReferal) {
        this.mUsrReferal = mUsrReferal;
    }
}
