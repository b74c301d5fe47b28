/*
 * Opens a private preferences file named TokenPrefe and offers no methods to read or write it.
 */
package com.garrilio.upti.Helper;

import android.content.Context;
import android.content.SharedPreferences;

public class TokenPrefe {
    private final SharedPreferences pref;

    public TokenPrefe(Context context) {
        pref = context.getSharedPreferences("TokenPrefe", Context.MODE_PRIVATE);
    }
}
