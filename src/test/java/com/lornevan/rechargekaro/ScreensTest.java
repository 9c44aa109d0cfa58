/*
 * Starts each screen the way a launcher does and checks its toolbar title, its banner, how long
 * the loading dialog stays up and its interstitial log line. launch is shared with the other test
 * classes, which build their screens with it. checkOpens advances the main looper's clock in
 * one-second steps to time the dialog.
 */
package com.lornevan.rechargekaro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;

import com.facebook.ads.AdView;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

/** Each screen starts from the manifest's launcher entry, as the host starts it. */
@RunWith(RobolectricTestRunner.class)
public class ScreensTest {

    static <T extends Activity> T launch(Class<T> screen) {
        // setPackage limits the query to this app's own launcher entries.
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        boolean listed = false;
        for (ResolveInfo info : RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(launcher, 0)) {
            // ORed across every entry, so the screen only has to appear once among the app's
            // launcher activities.
            listed |= info.activityInfo.name.equals(screen.getName());
        }
        assertTrue(screen.getSimpleName() + " is a launcher activity", listed);
        // setClassName aims the launcher intent at this screen; setup runs create, start,
        // postCreate, resume and visible.
        return Robolectric.buildActivity(screen, launcher.setClassName(RuntimeEnvironment.getApplication(), screen.getName())).setup().get();
    }

    private static void checkOpens(Class<? extends Activity> screen, String title, int bannerId) {
        Activity activity = launch(screen);
        assertEquals(title, ((Toolbar) activity.findViewById(R.id.toolbar)).getTitle().toString());
        LinearLayout banner = activity.findViewById(bannerId);
        // The screen is expected to put the AdView stub first in the banner container.
        assertTrue(banner.getChildAt(0) instanceof AdView);

        // The latest dialog is the loading dialog that setup opened.
        Dialog loading = ShadowDialog.getLatestDialog();
        assertTrue(loading.isShowing());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // Still open after one second and closed after two, so it closes after more than one
        // second and within two.
        assertTrue(loading.isShowing());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertFalse(loading.isShowing());

        // The interstitial was requested; the stand-in's no fill is logged under the screen's own tag.
        boolean logged = false;
        // The screens log under their simple class name, for example "PrepaidRecharge".
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(screen.getSimpleName())) {
            // "No fill" is the message of the stub's AdError, after the screen's own prefix.
            logged |= item.msg.equals("Interstitial ad failed to load: No fill");
        }
        assertTrue(logged);
    }

    @Test
    public void prepaidOpens() {
        checkOpens(PrepaidRecharge.class, "Prepaid Recharge", R.id.prepaid_fb_banner_ad);
    }

    @Test
    public void postpaidOpens() {
        checkOpens(PostpaidRecharge.class, "Postpaid Recharge", R.id.postpaid_fb_banner_ad);
    }

    @Test
    public void dthOpens() {
        checkOpens(DthRecharge.class, "DTH Recharge", R.id.dth_fb_banner_ad);
    }

    @Test
    public void leavingPrepaidBeforeTheDialogClosesTakesTheDialogAlong() {
        // Built without the launcher intent because this test only times the dialog.
        ActivityController<PrepaidRecharge> screen = Robolectric.buildActivity(PrepaidRecharge.class).setup();
        Dialog loading = ShadowDialog.getLatestDialog();
        screen.pause().stop().destroy();
        // Destroying the screen must also close the dialog.
        assertFalse(loading.isShowing());
        // Runs the delayed close after the screen is gone; the test passes only if that throws
        // nothing.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
    }
}
