/*
 * Sign-up payload of seven string fields. LastName and mUserEmail have setters but no getters,
 * while the other five can be read back. No field is checked for empty or null. When Gson
 * serializes this with its defaults, it omits any field left null, so an unset field is absent
 * from the JSON rather than sent as null.
 */
package com.garrilio.upti.model;

public class RegisterRequest {
    private String mUsrReferal;
    private String FirstName;
    private String LastName;
    private String SigninPwd;
    private String mUsrImei;
    private String mUserEmail;
    private String SigninId;

    public String getmUsrReferal() {
        return mUsrReferal;
    }

    public void setmUsrReferal(String mUsrReferal) {
        this.mUsrReferal = mUsrReferal;
    }

    public String getFirstName() {
        return FirstName;
    }

    public void setFirstName(String FirstName) {
        this.FirstName = FirstName;
    }

    public void setLastName(String LastName) {
        this.LastName = LastName;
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

    public void setmUserEmail(String mUserEmail) {
        this.mUserEmail = mUserEmail;
    }

    public String getSigninId() {
        return SigninId;
    }

    public void setSigninId(String SigninId) {
        this.SigninId = SigninId;
    }
}
