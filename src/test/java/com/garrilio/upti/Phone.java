package com.garrilio.upti;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.garrilio.upti.activity.LoginActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.util.function.BooleanSupplier;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Plays the phone's part around the app in Robolectric: it gives the device id, grants
 * READ_PHONE_STATE when the app asks, and delivers the server's replies on the main thread.
 */
public class Phone {
    /** The device that the data file's first user registered with. */
    public static final String IMEI = "356938035643809";

    /**
     * The device id is set before the activity is created, so everything it reads comes from this
     * id.
     */
    public static LoginActivity start(String imei) {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app.getSystemService(TelephonyManager.class)).setDeviceId(imei);
        LoginActivity activity = Robolectric.setupActivity(LoginActivity.class);
        ShadowActivity.PermissionsRequest asked = shadowOf(activity).getLastRequestedPermission();
        // Null when the activity requested no permission, so there is nothing to answer.
        if (asked != null) {
            shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
            activity.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions,
                    new int[]{PackageManager.PERMISSION_GRANTED});
        }
        return activity;
    }

    /** Lets the main thread run until the condition holds, as replies come in. */
    public static void await(BooleanSupplier condition) {
        // At most 1000 passes of 10 ms sleep, about 10 seconds plus the time spent idling.
        for (int i = 0; i < 1000 && !condition.getAsBoolean(); i++) {
            // Runs the tasks posted to the main thread, which is where the server's replies are
            // delivered.
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        // Checked once more, so a condition met on the last pass still passes.
        assertTrue("timed out", condition.getAsBoolean());
    }

    /** The next screen of the app that the given activity starts, once it starts one. */
    public static Intent awaitStarted(Activity activity) {
        await(() -> {
            Intent next = shadowOf(activity).peekNextStartedActivity();
            if (next != null && next.getComponent() == null) {
                // Removing it lets the next peek see the activity's following intent.
                shadowOf(activity).getNextStartedActivity(); // the system's permission request
            }
            return next != null && next.getComponent() != null;
        });
        // Taking the intent consumes it, so a later call waits for a new one.
        return shadowOf(activity).getNextStartedActivity();
    }

    /** What the screen shows: each field and button with its id and text. */
    public static void describe(View view, StringBuilder out) {
        // Buttons and edit texts are TextViews too. An empty text shows the hint in brackets
        // instead.
        if (view instanceof TextView && view.getId() != View.NO_ID) {
            TextView text = (TextView) view;
            out.append(view.getClass().getSimpleName()).append(' ')
                    .append(view.getResources().getResourceEntryName(view.getId())).append(": ")
                    .append(text.getText().length() > 0 ? text.getText() : "[" + text.getHint() + "]")
                    .append('\n');
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                describe(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }
}
