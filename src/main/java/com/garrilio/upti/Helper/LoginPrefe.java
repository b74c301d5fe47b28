/*
 * Keeps the signed-in session in a private preferences file: a login flag, user id, mobile,
 * password hash, device id and referral code. Each setter commits at once, so the value is on disk
 * when the call returns, and each getter defaults to false or an empty string. clearSession wipes
 * every key, which also resets the login flag to false.
 */
package com.garrilio.upti.Helper;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

import java.security.GeneralSecurityException;
import java.security.SecureRandom;

import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.PBEKeySpec;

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

    /** Keeps a salted PBKDF2 hash of the password, as "salt:hash" in Base64, never the password. */
    public void setKey_Pass(String pass) {
        // A new random 16-byte salt on each call makes two saves of the same password store
        // different strings.
        byte[] salt = new byte[16];
        new SecureRandom().nextBytes(salt);
        try {
            // 10000 iterations yield a 256-bit key, that is 32 bytes before Base64 encoding.
            byte[] hash = SecretKeyFactory.getInstance("PBKDF2WithHmacSHA1")
                    .generateSecret(new PBEKeySpec(pass.toCharArray(), salt, 10000, 256)).getEncoded();
            // Base64 never produces ':', and NO_WRAP adds no line breaks, so the single ':'
            // cleanly splits salt from hash.
            pref.edit().putString(Key_Pass, Base64.encodeToString(salt, Base64.NO_WRAP) + ":"
                    + Base64.encodeToString(hash, Base64.NO_WRAP)).commit();
        } catch (GeneralSecurityException e) {
            // A missing PBKDF2 algorithm becomes an unchecked exception and nothing is stored.
            throw new IllegalStateException(e);
        }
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
