/*
 * Robolectric tests of how the Postpaid and DTH screens hand operators to BottomSheet. tapOperator
 * taps an operator and idles the main looper so the sheet's transaction commits, then finds the
 * sheet by tag. tapChoice taps one payment choice, checks that the sheet closed and returns the
 * link of the VIEW intent that was started. Because the links are static, every check reads the
 * BottomSheet fields only after the tap that assigned them.
 */
package com.lornevan.rechargekaro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;

import androidx.appcompat.app.AppCompatActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class BottomSheetTest {

    private static BottomSheet tapOperator(AppCompatActivity screen, int buttonId) {
        screen.findViewById(buttonId).performClick();
        // Showing a dialog fragment commits asynchronously; without idling, findFragmentByTag
        // below would still return null.
        shadowOf(Looper.getMainLooper()).idle();
        // The tag must match the one the screens show the sheet under; the result is null when no
        // sheet was shown, which the offline test relies on.
        return (BottomSheet) screen.getSupportFragmentManager().findFragmentByTag("exampleBottomSheet");
    }

    /** Taps a choice in the open sheet; returns the link that its Custom Tab opened. */
    private static String tapChoice(AppCompatActivity screen, BottomSheet sheet, int choiceId) {
        sheet.requireView().findViewById(choiceId).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull("the sheet closes", screen.getSupportFragmentManager().findFragmentByTag("exampleBottomSheet"));
        // getNextStartedActivity consumes the intent, so each tap's Custom Tab launch is read
        // exactly once.
        Intent tab = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, tab.getAction());
        return tab.getDataString();
    }

    private static void checkOperators(AppCompatActivity screen, int[] buttons, String[] paytmPages) {
        for (int i = 0; i < buttons.length; i++) {
            BottomSheet sheet = tapOperator(screen, buttons[i]);
            // The link is the failure message so a mismatch shows it; for example, the Airtel
            // postpaid button must leave Paytm_Link ending in "/airtel-postpaid".
            assertTrue(BottomSheet.Paytm_Link, BottomSheet.Paytm_Link.endsWith(paytmPages[i]));
            assertEquals(BottomSheet.Paytm_Link, tapChoice(screen, sheet, R.id.paytm_btn));
        }
    }

    @Test
    public void postpaidOperatorsOpenTheirPaymentSheet() {
        checkOperators(ScreensTest.launch(PostpaidRecharge.class),
                new int[] {R.id.airtel_postpaid_btn, R.id.idea_postpaid_btn, R.id.jio_postpaid_btn, R.id.bsnl_postpaid_btn, R.id.vodafone_postpaid_btn},
                new String[] {"/airtel-postpaid", "/idea-postpaid", "/jio-postpaid", "/bsnl-postpaid", "/vodafone-postpaid"});
    }

    @Test
    public void dthOperatorsOpenTheirPaymentSheet() {
        checkOperators(ScreensTest.launch(DthRecharge.class),
                new int[] {R.id.airtel_btn, R.id.tatasky_btn, R.id.dishTv_btn, R.id.videocon_btn, R.id.sundirect_btn},
                new String[] {"/airtel-digital-tv", "/tata-sky", "/dish-tv", "/d2h", "/sun-direct"});
    }

    @Test
    public void eachChoiceOpensItsCurrentLink() {
        PostpaidRecharge screen = ScreensTest.launch(PostpaidRecharge.class);
        int[] choices = {R.id.googlepay_btn, R.id.paytm_btn, R.id.mobikwik_btn, R.id.freecharge_btn, R.id.official_btn};
        for (int i = 0; i < choices.length; i++) {
            // The sheet is reopened every round because each choice dismisses it.
            BottomSheet sheet = tapOperator(screen, R.id.bsnl_postpaid_btn);
            // Read after the operator tap, since that tap is what assigns the five links.
            String[] links = {BottomSheet.GooglePay_Link, BottomSheet.Paytm_Link, BottomSheet.Mobikwik_Link, BottomSheet.Freecharge_Link, BottomSheet.Official_Link};
            assertEquals(links[i], tapChoice(screen, sheet, choices[i]));
        }
    }

    @Test
    public void withNoNetworkTheScreensAskForInternet() {
        AppCompatActivity[] screens = {ScreensTest.launch(PostpaidRecharge.class), ScreensTest.launch(DthRecharge.class)};
        int[] buttons = {R.id.jio_postpaid_btn, R.id.tatasky_btn};
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network makes the device look offline to the screens' connectivity check.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        for (int i = 0; i < screens.length; i++) {
            // A null sheet means the screen refused to show it; the toast explains why.
            assertNull(tapOperator(screens[i], buttons[i]));
            assertEquals("Internet Required", ShadowToast.getTextOfLatestToast());
        }
    }
}
