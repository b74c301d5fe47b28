package com.garrilio.upti.Helper;

import android.content.Context;
import android.content.SharedPreferences;

public class LoginPrefe {
    private static final String KEY_LOGIN = "islogin";
    private static final String KEY_UId = "uid";
    private static final String Key_MOb = "mobile";
    private static final String Key_Pass = "pass";
    private static final String Key_IMEI = "imei";
    private static final String KEY_Referral = "referral";

    private final SharedPreferences pref;

    public LoginPrefe(Context context) {
        pref = context.getSharedPreferences("LoginPrefe", Context.MODE_PRIVATE);
    }

    public boolean islogin() {
        return pref.getBoolean(KEY_LOGIN, false);
    }

    public void setUserlogin(boolean login) {
        pref.edit().putBoolean(KEY_LOGIN, login).commit();
    }

    public String getKEY_UId() {
        return pref.getString(KEY_UId, "");
    }

    public void setKEY_UId(String uid) {
        pref.edit().putString(KEY_UId, uid).commit();
    }

    public String getKey_MOb() {
        return pref.getString(Key_MOb, "");
    }

    public void setKey_MOb(String mobile) {
        pref.edit().putString(Key_MOb, mobile).commit();
    }

    public void setKey_Pass(String pass) {
        pref.edit().putString(Key_Pass, pass).commit();
    }

    public void setKey_IMEI(String imei) {
        pref.edit().putString(Key_IMEI, imei).commit();
    }

    public String getKEY_Referral() {
        return pref.getString(KEY_Referral, "");
    }

    public void setKEY_Referral(String referral) {
        pref.edit().putString(KEY_Referral, referral).commit();
    }

    public void clearSession() {
        pref.edit().clear().commit();
    }
}
