/*
 * Static helpers shared across screens: one blocking progress dialog, a network check, banner
 * creation and error logging, plus the API base URL, banner unit id and device id held in static
 * fields.
 */
package com.garrilio.upti.Helper;

import android.app.ProgressDialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Log;
import android.widget.LinearLayout;

import com.google.android.gms.ads.AdView;

public class AppUtils {

    /**
     * Base URL of the API server. It points at the stand-in server on this machine; change it to
     * reach another one.
     */
    public static String appurl = "http://127.0.0.1:8080/";
    public static String bannerid = "banner";
    public static String imei;

    /**
     * Only one dialog is tracked, so a second progressDialog call replaces this reference and the
     * earlier dialog can no longer be dismissed here.
     */
    private static ProgressDialog progressDialog;

    public static void progressDialog(Context context) {
        progressDialog = new ProgressDialog(context);
        progressDialog.setMessage("Please wait...");
        progressDialog.setCancelable(false);
        progressDialog.show();
    }

    public static void dismissProgressDialog() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        // Clearing the reference lets the next progressDialog call start fresh and stops holding
        // the Context the dialog was built with.
        progressDialog = null;
    }

    public static boolean isConnAvailable(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager.getActiveNetworkInfo();
        // False both when there is no active network and when one exists but is not connected.
        return info != null && info.isConnected();
    }

    public static void displayBannerAds(Context context, LinearLayout layout, String bannerid) {
        AdView adView = new AdView(context);
        adView.setAdUnitId(bannerid);
        layout.addView(adView);
    }

    public static void GetException(Context context, Exception e, String tag) {
        // String.valueOf turns a null message into the text "null"; the stack trace is logged with
        // it.
        Log.e(tag, String.valueOf(e.getMessage()), e);
    }

    public static void GetException1(Context context, Exception e, String tag, String mobile) {
        Log.e(tag, mobile + ": " + e.getMessage(), e);
    }
}
