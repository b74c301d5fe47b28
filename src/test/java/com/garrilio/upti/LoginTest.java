/*
 * Checks sign in through LoginActivity in Robolectric: the first screen shown, what a successful
 * sign in stores and where it leads, and the messages for a wrong password, an unregistered device
 * and no network.
 */
package com.garrilio.upti;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.widget.Button;

import com.garrilio.upti.Helper.AppUtils;
import com.garrilio.upti.Helper.KeyPrefe;
import com.garrilio.upti.Helper.LoginPrefe;
import com.garrilio.upti.activity.LoginActivity;
import com.garrilio.upti.activity.NewsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class LoginTest extends ServerTest {

    @Test
    public void startShowsTheLoginScreen() {
        LoginActivity activity = Phone.start(Phone.IMEI);
        StringBuilder screen = new StringBuilder();
        Phone.describe(activity.getWindow().getDecorView(), screen);
        // Phone.start set this device id, and the app must copy it into AppUtils.imei.
        assertEquals(Phone.IMEI, AppUtils.imei);
        // Entries follow Phone.describe's "id: text" form, so btn_login must read Login, while the
        // others match by id alone.
        for (String view : new String[]{"ed_mob", "ed_pass", "btn_login: Login", "txt_register"}) {
            assertTrue(screen.toString(), screen.toString().contains(view));
        }
    }

    @Test
    public void signInStoresTheLoginAndOpensNews() {
        LoginActivity activity = signIn(Phone.IMEI, "9876543210", "secret");
        Intent next = Phone.awaitStarted(activity);
        assertEquals(NewsActivity.class.getName(), next.getComponent().getClassName());
        LoginPrefe login = new LoginPrefe(activity);
        assertTrue(login.islogin());
        assertEquals("1", login.getKEY_UId());
        assertEquals("UP1000", login.getKEY_Referral());
        assertEquals("9876543210", login.getKey_MOb());
        // "secret" must not appear among the stored values, because setKey_Pass keeps only a
        // salted hash.
        assertFalse(activity.getSharedPreferences("LoginPrefe", Context.MODE_PRIVATE).getAll().containsValue("secret"));
        // Sign in must also leave a non-empty unique key in KeyPrefe.
        assertFalse(new KeyPrefe(activity).getKey_UNIQ().isEmpty());

        // A second start, with the login flag still set, goes straight to the news screen.
        LoginActivity again = Phone.start(Phone.IMEI);
        assertEquals(NewsActivity.class.getName(), Phone.awaitStarted(again).getComponent().getClassName());
    }

    @Test
    public void signInRefusalsShowTheirMessages() {
        signIn(Phone.IMEI, "9876543210", "wrong");
        Phone.await(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("You have Enter Wrong UserName And Password", ShadowToast.getTextOfLatestToast());

        LoginActivity activity = signIn("356938035649999", "9876543210", "secret");
        // A device id other than the registered one is refused; the count of 2 confirms this is a
        // second toast and not the first one still showing.
        Phone.await(() -> ShadowToast.shownToastCount() == 2);
        assertEquals("Please Sign with registerd device", ShadowToast.getTextOfLatestToast());
        // A refused sign in leaves the login flag false.
        assertFalse(new LoginPrefe(activity).islogin());

        // With no active network isConnAvailable returns false, so the click shows its toast at
        // once and needs no wait.
        shadowOf(activity.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        ((Button) activity.findViewById(R.id.btn_login)).performClick();
        assertEquals("No internet connection", ShadowToast.getTextOfLatestToast());
    }
}
