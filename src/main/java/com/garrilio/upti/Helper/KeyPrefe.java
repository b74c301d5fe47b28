/*
 * Stores one string, the unique key, in its own private preferences file; the getter returns an
 * empty string until it is set, and commit writes it synchronously.
 */
package com.garrilio.upti.Helper;

import android.content.Context;
import android.content.SharedPreferences;

public class KeyPrefe {
    private static final String Key_UNIQ = "uniq";

    private final SharedPreferences pref;

    public KeyPrefe(Context context) {
        pref = context.getSharedPreferences("KeyPrefe", Context.MODE_PRIVATE);
    }

    public String getKey_UNIQ() {
        return pref.getString(Key_UNIQ, "");
    }

    public void setKey_UNIQ(String uniq) {
        pref.edit().putString(Key_UNIQ, uniq).commit();
    }
}
