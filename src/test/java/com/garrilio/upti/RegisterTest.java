/*
 * Drives the registration screen under Robolectric against the API server that ServerTest starts
 * afresh from its data file before each test. Each test reaches RegisterActivity from
 * LoginActivity's register link, fills the form and presses the button, then reads the result from
 * the latest toast or the next started activity. Toasts count up across a whole test, so every
 * wait names the running total.
 */
package com.garrilio.upti;

import android.os.Looper;
import android.widget.EditText;

import com.garrilio.upti.activity.LoginActivity;
import com.garrilio.upti.activity.NewsActivity;
import com.garrilio.upti.activity.RegisterActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class RegisterTest extends ServerTest {
    /**
     * A device that no user in the server's data holds, so sign-up passes the device check and the
     * new user can sign in from it afterwards.
     */
    private static final String NEW_IMEI = "356938035640001";

    /** Opens RegisterActivity from the start through txt_register. */
    private static RegisterActivity open(String imei) {
        LoginActivity login = Phone.start(imei);
        login.findViewById(R.id.txt_register).performClick();
        // Building from the intent that LoginActivity fired hands RegisterActivity whatever that
        // screen put in it.
        return Robolectric.buildActivity(RegisterActivity.class, Phone.awaitStarted(login)).setup().get();
    }

    /**
     * fields needs at least five values, in the order of ids: referral code, name, mobile,
     * password and confirmation; fewer throws ArrayIndexOutOfBoundsException.
     */
    private static void submit(RegisterActivity activity, String... fields) {
        int[] ids = {R.id.ed_referal, R.id.ed_name, R.id.ed_mob, R.id.ed_pass, R.id.ed_cpass};
        for (int i = 0; i < ids.length; i++) {
            ((EditText) activity.findViewById(ids[i])).setText(fields[i]);
        }
        activity.findViewById(R.id.btn_register).performClick();
    }

    private static void expect(String message, int toasts) {
        // Waits for the exact total, so the third message of a test is checked with 3; a lower
        // number could read an older toast.
        Phone.await(() -> ShadowToast.shownToastCount() == toasts);
        assertEquals(message, ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void registerReturnsToLoginAndTheNewUserSignsIn() {
        RegisterActivity activity = open(NEW_IMEI);
        submit(activity, "UP1000", "Meena Devi", "9000000001", "pass1", "pass1");
        assertEquals(LoginActivity.class.getName(), Phone.awaitStarted(activity).getComponent().getClassName());
        expect("Succesfully register!", 1);

        LoginActivity login = signIn(NEW_IMEI, "9000000001", "pass1");
        assertEquals(NewsActivity.class.getName(), Phone.awaitStarted(login).getComponent().getClassName());
    }

    @Test
    public void localChecksStopTheRequest() throws InterruptedException {
        RegisterActivity activity = open(NEW_IMEI);
        // Each submit keeps the other fields valid and breaks one: an empty password, a nine-digit
        // mobile, a digit in the name, then differing passwords.
        submit(activity, "", "Meena Devi", "9000000001", "", "");
        assertEquals("Please enter valid Password.", ShadowToast.getTextOfLatestToast());
        submit(activity, "", "Meena Devi", "900000000", "pass1", "pass1");
        assertEquals("Please enter valid mobile no", ShadowToast.getTextOfLatestToast());
        submit(activity, "", "Meena 2", "9000000001", "pass1", "pass1");
        assertEquals("Please enter valid name", ShadowToast.getTextOfLatestToast());
        submit(activity, "", "Meena Devi", "9000000001", "pass1", "pass2");
        assertEquals("Password not match", ShadowToast.getTextOfLatestToast());
        Thread.sleep(300); // a request, had one gone out, would be answered by now
        shadowOf(Looper.getMainLooper()).idle();
        // Four toasts, one per submit, means no server reply added another.
        assertEquals(4, ShadowToast.shownToastCount());
    }

    @Test
    public void serverRefusalsShowTheirMessages() throws IOException {
        RegisterActivity activity = open(NEW_IMEI);
        // The server checks the device before the mobile, so this number's refusal shows only
        // because NEW_IMEI is unknown to it.
        submit(activity, "", "Meena Devi", "9876543210", "pass1", "pass1");
        expect("Mobile Number Already Registered", 1);
        submit(activity, "NOBODY", "Meena Devi", "9000000001", "pass1", "pass1");
        expect("Invalid Invitational Code", 2);

        // The device is set only when a screen is opened, so a device that is already registered
        // needs a second screen on Phone.IMEI.
        submit(open(Phone.IMEI), "", "Meena Devi", "9000000001", "pass1", "pass1");
        expect("Your Device is Already Registered", 3);

        serveErrors();
        // The first screen is reused; only the server address has changed, to one that answers 500
        // with no body.
        submit(activity, "", "Meena Devi", "9000000001", "pass1", "pass1");
        expect("Server Error", 4);
    }

    @Test
    public void backReturnsToLogin() {
        RegisterActivity activity = open(NEW_IMEI);
        activity.onBackPressed();
        assertEquals(LoginActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
