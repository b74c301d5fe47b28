package com.garrilio.upti;

import com.garrilio.upti.activity.LoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The app's start on this machine (see README): launches the launcher activity in Robolectric on
 * a phone with a device id, and prints what the screen shows.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

    @Test
    public void start() {
        // Phone.start answers the permission request, so the screen shown is the one after the
        // prompt.
        LoginActivity activity = Phone.start(Phone.IMEI);
        StringBuilder screen = new StringBuilder("Screen: " + activity.getClass().getSimpleName() + "\n");
        // Only views with an id and text appear in the output.
        Phone.describe(activity.getWindow().getDecorView(), screen);
        System.out.println(screen);
    }
}
