/*
 * Drives the signed-in screens in Robolectric as a user would. Each test signs in with the
 * inherited signIn, follows the started intents through Phone.awaitStarted into NewsActivity and
 * then CustumDrawerActivity, and taps views. Because replies arrive asynchronously, it polls with
 * Phone.await until the expected text, toast or dialog appears. The drawer field holds the
 * activity that open or a test last built, and choose and awaitText act on it.
 */
package com.garrilio.upti;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.garrilio.upti.Helper.KeyPrefe;
import com.garrilio.upti.Helper.LoginPrefe;
import com.garrilio.upti.activity.CustumDrawerActivity;
import com.garrilio.upti.activity.LoginActivity;
import com.garrilio.upti.activity.NewsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The screens after sign in, reached as a user reaches them: NewsActivity, its btn_start, and the
 * drawer's four screens.
 */
@RunWith(RobolectricTestRunner.class)
public class DrawerTest extends ServerTest {
    /**
     * Device id of the second user, who signs in with mobile 9123456780 and, by the assertions
     * below, has no children and no balance.
     */
    private static final String CHILD_IMEI = "356938035643810";
    private CustumDrawerActivity drawer;

    private static NewsActivity news(String imei, String mobile) {
        // The password is always "secret"; awaitStarted skips the permission-request intent and
        // returns the next one that names a component.
        LoginActivity login = signIn(imei, mobile, "secret");
        return Robolectric.buildActivity(NewsActivity.class, Phone.awaitStarted(login)).setup().get();
    }

    /** Signs in, opens the drawer from the news and chooses the screen at that position. */
    private void open(String imei, String mobile, int screen) {
        NewsActivity news = news(imei, mobile);
        // btn_start must be clicked before the drawer is built, because the drawer is launched
        // with the intent this click starts.
        news.findViewById(R.id.btn_start).performClick();
        drawer = Robolectric.buildActivity(CustumDrawerActivity.class, Phone.awaitStarted(news)).setup().get();
        choose(screen);
    }

    /**
     * Position and id are passed as the same number with no view; the drawer's listener reads only
     * the position.
     */
    private void choose(int screen) {
        ((ListView) drawer.findViewById(R.id.list_drawer)).performItemClick(null, screen, screen);
    }

    private void awaitText(int id, String text) {
        // The view may not exist until the chosen fragment attaches, so the null check comes
        // first; contentEquals compares the CharSequence from getText without converting it.
        Phone.await(() -> drawer.findViewById(id) != null
                && text.contentEquals(((TextView) drawer.findViewById(id)).getText()));
    }

    private static void awaitToast(String text) {
        // Only the latest toast counts, so a match is missed if another toast replaces it before
        // the check.
        Phone.await(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    private static String rowText(ListView list, int row, int id) {
        // getView is called with no recycled row, so the adapter inflates a fresh one; this reads
        // a row without the list laying itself out.
        return ((TextView) list.getAdapter().getView(row, null, list).findViewById(id)).getText().toString();
    }

    @Test
    public void newsListsTheNotificationsAndAsksBeforeExit() {
        NewsActivity news = news(Phone.IMEI, "9876543210");
        ListView list = news.findViewById(R.id.list_news);
        // Waits for exactly three rows; the second row, at index 1, must be titled Recharge.
        Phone.await(() -> list.getAdapter() != null && list.getAdapter().getCount() == 3);
        assertEquals("Recharge", rowText(list, 1, R.id.txt_title));
        // One banner is expected in each of the top and bottom ad containers.
        assertEquals(1, ((LinearLayout) news.findViewById(R.id.adtp)).getChildCount());
        assertEquals(1, ((LinearLayout) news.findViewById(R.id.adbm)).getChildCount());

        news.onBackPressed();
        AlertDialog exit = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Do you really want to Exit ?", shadowOf(exit).getMessage());
        // The negative button must close the exit question and leave the activity running.
        exit.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        assertFalse(news.isFinishing());
    }

    @Test
    public void drawerShowsEachOfItsFourScreens() {
        open(Phone.IMEI, "9876543210", 0);
        ListView list = drawer.findViewById(R.id.list_drawer);
        assertEquals(4, list.getAdapter().getCount());
        // Each index is a drawer position, paired with a view that only that screen's layout
        // contains.
        int[] views = {R.id.total_txt, R.id.list_group, R.id.edt_referal, R.id.edt_amount};
        for (int screen = 0; screen < 4; screen++) {
            choose(screen);
            int view = views[screen];
            Phone.await(() -> drawer.findViewById(view) != null);
        }
    }

    @Test
    public void earningsShowTheUsersTotals() {
        open(Phone.IMEI, "9876543210", 0);
        // 300 remaining plus 200 used makes the 500 total; the recharge test moves 100 from the
        // first to the second.
        awaitText(R.id.total_txt, "500");
        awaitText(R.id.remain_txt, "300");
        awaitText(R.id.use_txt, "200");
    }

    @Test
    public void groupListsTheChildrenOrSaysThereAreNone() {
        open(Phone.IMEI, "9876543210", 1);
        Phone.await(() -> drawer.findViewById(R.id.list_group) != null
                && ((ListView) drawer.findViewById(R.id.list_group)).getAdapter() != null);
        ListView list = drawer.findViewById(R.id.list_group);
        // The first user has one child, whose name appears in row 0.
        assertEquals(1, list.getAdapter().getCount());
        assertEquals("Ravi Kumar", rowText(list, 0, R.id.txt_name));

        // Signing in as the second user, who has no children, yields a toast instead of rows.
        open(CHILD_IMEI, "9123456780", 1);
        awaitToast("No child available yet");
    }

    @Test
    public void referralStoresOnlyACodeTheServerAccepts() {
        open(Phone.IMEI, "9876543210", 2);
        awaitText(R.id.edt_referal, "UP1000");
        EditText field = drawer.findViewById(R.id.edt_referal);
        Button update = drawer.findViewById(R.id.btn_update);
        LoginPrefe login = new LoginPrefe(drawer);

        field.setText("");
        update.performClick();
        // An empty field is refused at once, so the toast is read without waiting.
        assertEquals("Please enter referral code", ShadowToast.getTextOfLatestToast());
        field.setText(" ");
        update.performClick();
        // A lone space draws a different message from the empty case, and the test waits for it.
        awaitToast("Please Enter ReferralCode");
        field.setText("UP1001");
        update.performClick();
        awaitToast("Please enter another referralcode");
        // A refused code leaves the stored referral at UP1000, the code saved at sign in.
        assertEquals("UP1000", login.getKEY_Referral());

        field.setText("ASHA");
        update.performClick();
        awaitToast("Referral code successfully updated");
        // Only an accepted code replaces the stored one.
        assertEquals("ASHA", login.getKEY_Referral());
    }

    @Test
    public void rechargeSpendsTheBalanceAndReloadsItsStatus() {
        open(Phone.IMEI, "9876543210", 3);
        awaitText(R.id.edt_amount, "300");
        Button recharge = drawer.findViewById(R.id.btn_recahrge);
        // The amount field starts at the 300 balance, and with a balance the button is enabled.
        assertTrue(recharge.isEnabled());
        ((EditText) drawer.findViewById(R.id.edt_amount)).setText("");
        recharge.performClick();
        // An empty amount is refused at once, so the toast is read without waiting.
        assertEquals("Enter Amount", ShadowToast.getTextOfLatestToast());

        ((EditText) drawer.findViewById(R.id.edt_amount)).setText("100");
        recharge.performClick();
        // Requiring the confirm button to exist makes this wait for the result dialog rather than
        // the progress dialog.
        Phone.await(() -> ShadowAlertDialog.getLatestDialog() != null && ShadowAlertDialog.getLatestDialog().isShowing()
                && ShadowAlertDialog.getLatestDialog().findViewById(R.id.btnconfirm) != null);
        AlertDialog result = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        assertEquals("Recharge of 100 is successful",
                ((TextView) result.findViewById(R.id.responcetext)).getText().toString());
        result.findViewById(R.id.btnconfirm).performClick();
        // Confirming reloads the status: 300 minus 100 leaves 200.
        awaitText(R.id.edt_amount, "200");

        choose(0);
        // Earnings shift by the same 100: remaining falls from 300 to 200 and used rises from 200
        // to 300.
        awaitText(R.id.remain_txt, "200");
        awaitText(R.id.use_txt, "300");
    }

    @Test
    public void rechargeIsOffWithoutBalance() {
        open(CHILD_IMEI, "9123456780", 3);
        // With no balance the amount field shows a message instead of a number, and the button is
        // disabled.
        awaitText(R.id.edt_amount, "No balance to recharge");
        assertFalse(drawer.findViewById(R.id.btn_recahrge).isEnabled());
    }

    /** The reply is told as a server error, and no progress dialog is left over the screen. */
    private static void awaitServerError(int toasts) {
        // Waiting for an exact count means each error must add exactly one toast; some dialog must
        // already have been shown, since getLatestDialog is dereferenced.
        Phone.await(() -> ShadowToast.shownToastCount() == toasts);
        assertEquals("Server Error", ShadowToast.getTextOfLatestToast());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void anErrorStatusIsAServerErrorOnEachScreen() throws IOException {
        open(Phone.IMEI, "9876543210", 3);
        awaitText(R.id.edt_amount, "300");
        int toasts = ShadowToast.shownToastCount();
        serveErrors();
        drawer.findViewById(R.id.btn_recahrge).performClick();
        // Every step after serveErrors must add exactly one toast, so the count rises by one each
        // time.
        awaitServerError(++toasts);
        // Reloading recharge, earnings and group each ends in an error on load.
        for (int screen : new int[]{3, 0, 1}) {
            choose(screen);
            awaitServerError(++toasts);
        }
        // The referral screen's load must show no toast of its own here, or the count after the
        // update click would not match.
        choose(2);
        Phone.await(() -> drawer.findViewById(R.id.btn_update) != null);
        drawer.findViewById(R.id.btn_update).performClick();
        awaitServerError(++toasts);

        // A fresh NewsActivity, built without an intent, fails on its load as well.
        Robolectric.buildActivity(NewsActivity.class).setup();
        awaitServerError(++toasts);
    }

    @Test
    public void anotherSessionKeyEndsTheSession() {
        NewsActivity news = news(Phone.IMEI, "9876543210");
        // Replaces the stored unique key with a different value before the drawer screen loads.
        new KeyPrefe(news).setKey_UNIQ("another device's key");
        news.findViewById(R.id.btn_start).performClick();
        drawer = Robolectric.buildActivity(CustumDrawerActivity.class, Phone.awaitStarted(news)).setup().get();
        choose(0);
        // With the mismatched key, loading earnings must send the user to the login screen, clear
        // the login flag and finish the drawer.
        assertEquals(LoginActivity.class.getName(), Phone.awaitStarted(drawer).getComponent().getClassName());
        assertFalse(new LoginPrefe(drawer).islogin());
        assertTrue(drawer.isFinishing());
    }
}
