package com.garrilio.upti;

import android.widget.EditText;

import com.garrilio.upti.Helper.AppUtils;
import com.garrilio.upti.activity.LoginActivity;

import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;

import apiserver.ApiServer;

/**
 * Starts the stand-in API server on a free port for each test and points the app at it.
 */
public abstract class ServerTest {
    private ApiServer server;
    private HttpServer errors;

    @Before
    public void startServer() throws Exception {
        // A fresh store per test, so users registered in one test are gone in the next.
        server = new ApiServer("stubs/server/data.json");
        // Port 0 takes a free port; appurl is static, so it is set before each test's first
        // request.
        AppUtils.appurl = "http://localhost:" + server.start(0) + "/";
    }

    @After
    public void stopServer() {
        server.stop();
        // JUnit makes a new instance per test, so this is null unless that test called
        // serveErrors.
        if (errors != null) {
            errors.stop(0);
        }
    }

    /** Points the app at a server that answers every request with an error status and no body. */
    protected void serveErrors() throws IOException {
        errors = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        errors.createContext("/", exchange -> {
            // Length -1 sends no body.
            exchange.sendResponseHeaders(500, -1);
            exchange.close();
        });
        errors.start();
        AppUtils.appurl = "http://localhost:" + errors.getAddress().getPort() + "/";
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
