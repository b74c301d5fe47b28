/*
 * Recharge payload: adds SigninId, Enamt, PRID and OpId, all strings, to the mUsr and Alter
 * inherited from TaskRequest; SigninId and OpId have setters but no getters.
 */
package com.garrilio.upti.model;

public class RechargeRequest extends TaskRequest {
    private String SigninId;
    private String Enamt;
    private String PRID;
    private String OpId;

    public void setSigninId(String SigninId) {
        this.SigninId = SigninId;
    }

    public String getEnamt() {
        return Enamt;
    }

    public void setEnamt(String Enamt) {
        this.Enamt = Enamt;
    }

    public String getPRID() {
        return PRID;
    }

    public void setPRID(String PRID) {
        this.PRID = PRID;
    }

    public void setOpId(String OpId) {
        this.OpId = OpId;
    }
}
