package com.garrilio.upti;

import android.widget.EditText;

import com.garrilio.upti.Helper.AppUtils;
import com.garrilio.upti.activity.LoginActivity;

import org.junit.After;
import org.junit.Before;

import apiserver.ApiServer;

/**
 * Starts the stand-in API server on a free port for each test and points the app at it.
 */
public abstract class ServerTest {
    private ApiServer server;

    @Before
    public void startServer() throws Exception {
        server = new ApiServer("stubs/server/data.json");
        AppUtils.appurl = "http://localhost:" + server.start(0) + "/";
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /** Starts the app on the given device, types the login and presses btn_login. */
    protected static LoginActivity signIn(String imei, String mobile, String pass) {
        LoginActivity activity = Phone.start(imei);
        ((EditText) activity.findViewById(R.id.ed_mob)).setText(mobile);
        ((EditText) activity.findViewById(R.id.ed_pass)).setText(pass);
        activity.findViewById(R.id.btn_login).performClick();
        return activity;
    }
}
