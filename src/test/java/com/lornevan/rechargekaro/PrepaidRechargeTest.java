/*
 * Checks that PrepaidRecharge opens each operator page directly in a styled Custom Tab, with no
 * sheet, and that the tab's one custom menu item is routed through CopyURL to the clipboard. tap
 * reads the started intent right after the click. menuItem takes the bundle of the first custom
 * menu item.
 */
package com.lornevan.rechargekaro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.PendingIntent;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;

import androidx.browser.customtabs.CustomTabsIntent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class PrepaidRechargeTest {
    /**
     * JUnit builds a new test instance for every test method, so each test gets a freshly launched
     * screen.
     */
    private final PrepaidRecharge screen = ScreensTest.launch(PrepaidRecharge.class);

    private Intent tap(int buttonId) {
        screen.findViewById(buttonId).performClick();
        // Read with no looper idle, so the screen must start the tab synchronously inside its
        // click handler; null if nothing was started.
        return shadowOf(screen).getNextStartedActivity();
    }

    private static Bundle menuItem(Intent tab) {
        // Index 0: "URL kopieren" is expected to be the first custom menu item.
        return tab.<Bundle>getParcelableArrayListExtra(CustomTabsIntent.EXTRA_MENU_ITEMS).get(0);
    }

    @Test
    public void eachOperatorOpensItsPageInACustomTab() {
        int[] buttons = {R.id.airtel_prepaid_btn, R.id.idea_prepaid_btn, R.id.jio_prepaid_btn, R.id.bsnl_prepaid_btn, R.id.vodafone_prepaid_btn};
        String[] hosts = {"airtel.in", "ideacellular.com", "jio.com", "bsnl.in", "vodafone.in"};
        for (int i = 0; i < buttons.length; i++) {
            Intent tab = tap(buttons[i]);
            assertEquals(Intent.ACTION_VIEW, tab.getAction());
            assertTrue(tab.getDataString(), tab.getData().getHost().endsWith(hosts[i]));
            // The default of 0 makes a tab with no toolbar colour fail.
            assertEquals(Color.parseColor("#3d4c51"), tab.getIntExtra(CustomTabsIntent.EXTRA_TOOLBAR_COLOR, 0));
            // The default of -1 is not a visibility state, so a missing extra fails.
            assertEquals(CustomTabsIntent.SHOW_PAGE_TITLE, tab.getIntExtra(CustomTabsIntent.EXTRA_TITLE_VISIBILITY_STATE, -1));
            assertEquals("URL kopieren", menuItem(tab).getString(CustomTabsIntent.KEY_MENU_ITEM_TITLE));
        }
    }

    @Test
    public void urlKopierenCopiesThePageUrl() throws Exception {
        Intent tab = tap(R.id.jio_prepaid_btn);
        // The PendingIntent the tab fires when the user picks the item.
        PendingIntent copy = menuItem(tab).getParcelable(CustomTabsIntent.KEY_PENDING_INTENT);
        // The tab fills in the page it shows as the intent's data.
        copy.send(screen, 0, new Intent().setData(Uri.parse("https://www.jio.com/en-in/4g-plans?page=2")));
        // Idling delivers the broadcast to CopyURL, which sets the clipboard and posts the toast
        // checked below.
        shadowOf(Looper.getMainLooper()).idle();

        ClipboardManager clipboard = (ClipboardManager) screen.getSystemService(Context.CLIPBOARD_SERVICE);
        // The whole URL, query included, must come back unchanged.
        assertEquals("https://www.jio.com/en-in/4g-plans?page=2", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("URL kopiert", ShadowToast.getTextOfLatestToast());
    }
}
