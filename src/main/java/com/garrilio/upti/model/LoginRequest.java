/*
 * Sign-in payload carrying SigninId, SigninPwd, mUsrImei and Alter, each with a plain getter and
 * setter; under Gson's default naming the field names, capitals included, become the JSON keys.
 */
package com.garrilio.upti.model;

public class LoginRequest {
    private String SigninId;
    private String SigninPwd;
    private String mUsrImei;
    private String Alter;

    public String getSigninId() {
        return SigninId;
    }

    public void setSigninId(String SigninId) {
        this.SigninId = SigninId;
    }

    public String getSigninPwd() {
        return SigninPwd;
    }

    public void setSigninPwd(String SigninPwd) {
        this.SigninPwd = SigninPwd;
    }

    public String getmUsrImei() {
        return mUsrImei;
    }

    public void setmUsrImei(String mUsrImei) {
        this.mUsrImei = mUsrImei;
    }

    public String getAlter() {
        return Alter;
    }

    public void setAlter(String Alter) {
        this.Alter = Alter;
    }
}
