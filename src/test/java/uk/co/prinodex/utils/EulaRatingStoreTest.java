/*
 * Tests the terms dialog shown on start, the rating prompt with its use thresholds, store
 * detection and store links, and error toasts. The app and tests share state through
 * SharedPreferences. The "dashboardassist_eula" file holds eula.accepted, and Host.prefs() holds
 * numberOfAppUses and shownRatingNag. Dialogs are read through ShadowAlertDialog, and buttons are
 * clicked through press(), which idles the main looper so work posted by a click handler has
 * finished. The installer package name set on the shadow PackageManager decides which store the
 * chooser detects.
 */
package uk.co.prinodex.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.Looper;
import android.widget.Toast;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowNotificationManager;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import uk.co.prinodex.bibleapplib.Host;

/** The EULA (J16), the rating prompt and the store chooser (J17), and their rules. */
@RunWith(RobolectricTestRunner.class)
public class EulaRatingStoreTest {
    /**
     * The package the installer name is set for; the expected store links end with it.
     */
    private static final String PACKAGE = "uk.co.prinodex.wiseproverbs";

    /**
     * Opens the file that holds eula.accepted, so tests can read, preset or clear the acceptance.
     */
    private static SharedPreferences eula() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("dashboardassist_eula", Context.MODE_PRIVATE);
    }

    /**
     * Returns null when no dialog has been shown since the last reset, which is how the tests
     * prove a dialog did not appear.
     */
    private static AlertDialog latest() {
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    /**
     * Clicks, then idles the main looper so anything the click handler posted has run before the
     * assertions.
     */
    private static void press(int button) {
        latest().getButton(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void eulaShowsOnTheFirstStartOnlyAndTheProverbIsNotifiedOnceAccepted() throws Exception {
        ShadowNotificationManager notifications = shadowOf((NotificationManager)
                RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE));
        // First start with nothing accepted shows the terms dialog, and no notification exists
        // until it is accepted.
        Activity first = Host.startMainScreen();
        assertEquals("Wise Proverbs", shadowOf(latest()).getTitle().toString());
        assertEquals("By using this app you accept its terms of use.\n", shadowOf(latest()).getMessage().toString());
        assertEquals(0, notifications.size());
        press(DialogInterface.BUTTON_POSITIVE);
        assertTrue(eula().getBoolean("eula.accepted", false));
        assertFalse(first.isFinishing());
        // Resetting first means a null latest() on the second start proves the dialog was not
        // shown again.
        ShadowAlertDialog.reset();
        Host.startMainScreen();
        assertNull(latest());
        // Once accepted, the next start posts notification id 1 with the proverb as its title.
        Notification n = notifications.getNotification(1);
        assertEquals("'Pride comes before a fall!'", n.extras.getString(Notification.EXTRA_TITLE));
        assertEquals(Notification.PRIORITY_DEFAULT, n.priority);

        // Clearing acceptance and switching to the en-rGB locale brings back the dialog with the
        // privacy title and extra privacy text.
        eula().edit().clear().commit();
        RuntimeEnvironment.setQualifiers("en-rGB");
        Activity declined = Host.startMainScreen();
        assertEquals("Wise Proverbs and Privacy", shadowOf(latest()).getTitle().toString());
        assertTrue(shadowOf(latest()).getMessage().toString().contains("Additional Privacy information"));
        // Declining and cancelling both finish the activity and leave eula.accepted false.
        press(DialogInterface.BUTTON_NEGATIVE);
        assertTrue(declined.isFinishing());
        Activity cancelled = Host.startMainScreen();
        latest().cancel();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(cancelled.isFinishing());
        assertFalse(eula().getBoolean("eula.accepted", false));
    }

    @Test
    public void ratingPromptAtTheEighthUseOpensTheDetectedStore() throws Exception {
        // Terms are pre-accepted so the first dialog is the rating prompt; with seven uses stored,
        // this start is the eighth use.
        eula().edit().putBoolean("eula.accepted", true).commit();
        SharedPreferences prefs = Host.prefs();
        prefs.edit().putInt("numberOfAppUses", 7).commit();
        RuntimeEnvironment.getApplication().getPackageManager().setInstallerPackageName(PACKAGE, "com.android.vending");
        Activity a = Host.startMainScreen();
        assertEquals("Thank you!", shadowOf(latest()).getTitle().toString());
        assertEquals(a.getString(StringResources.ratingMessage), shadowOf(latest()).getMessage().toString());
        press(DialogInterface.BUTTON_POSITIVE);
        assertEquals("market://details?id=" + PACKAGE, shadowOf(a).getNextStartedActivity().getDataString());
        // Yes leaves shownRatingNag at 4, the same value Later gives below, and the {500, 4, 0}
        // row shows that at 4 no further prompt appears.
        assertEquals(4, prefs.getInt("shownRatingNag", 0));
    }

    private static Activity activity() {
        return Robolectric.buildActivity(Activity.class).setup().get();
    }

    @Test
    public void ratingThresholdsAndAnswers() {
        Activity a = activity();
        SharedPreferences prefs = Host.prefs();
        // Rows are uses, prompts already shown, prompt expected. With shownRatingNag at 2, 39 uses
        // stay below 40 and show nothing, while 40 shows the prompt and raises the count to 3.
        // Each shown prompt adds one, as the check on the next line confirms.
        int[][] usesNagShown = {{7, 0, 0}, {8, 0, 1}, {14, 1, 0}, {15, 1, 1}, {39, 2, 0}, {40, 2, 1}, {100, 3, 1}, {500, 4, 0}};
        for (int[] c : usesNagShown) {
            prefs.edit().putInt("numberOfAppUses", c[0]).putInt("shownRatingNag", c[1]).commit();
            ShadowAlertDialog.reset();
            AppRatingHelper.showRatingDialog(a, false);
            assertEquals(c[0] + " uses", c[2] == 1, latest() != null);
            assertEquals(c[1] + c[2], prefs.getInt("shownRatingNag", 0));
        }
        // recordAppUse adds one to the stored count, here 500 to 501.
        AppRatingHelper.recordAppUse(a);
        assertEquals(501, prefs.getInt("numberOfAppUses", 0));

        // No leaves the next threshold to prompt again; Later stops the prompts.
        prefs.edit().putInt("numberOfAppUses", 8).putInt("shownRatingNag", 0).commit();
        AppRatingHelper.showRatingDialog(a, false);
        // No raises shownRatingNag by one, from 0 to 1, so the next threshold of 15 uses still
        // prompts.
        press(DialogInterface.BUTTON_NEGATIVE);
        assertEquals(1, prefs.getInt("shownRatingNag", 0));
        prefs.edit().putInt("numberOfAppUses", 15).commit();
        AppRatingHelper.showRatingDialog(a, false);
        // Later jumps shownRatingNag straight to 4 instead of 2.
        press(DialogInterface.BUTTON_NEUTRAL);
        assertEquals(4, prefs.getInt("shownRatingNag", 0));
    }

    @Test
    public void storePagesFollowTheDetectedStore() {
        Activity a = activity();
        // Installed by Amazon: its app store's own link.
        a.getPackageManager().setInstallerPackageName(PACKAGE, "com.amazon.venezia");
        new StoreChooser(a, false).showFindApp(null);
        shadowOf(latest()).clickOnItem(0);
        assertEquals("amzn://apps/android?p=" + PACKAGE, shadowOf(a).getNextStartedActivity().getDataString());

        // No store known: Amazon's web site, the China site when asked for.
        a.getPackageManager().setInstallerPackageName(PACKAGE, null);
        // With no installer known, Amazon Appstore is the first item, and true selects the
        // amazon.cn site for the given package.
        new StoreChooser(a, true).showFindApp("other.app");
        assertEquals("Amazon Appstore", shadowOf(latest()).getItems()[0].toString());
        shadowOf(latest()).clickOnItem(0);
        assertEquals("http://www.amazon.cn/gp/mas/dl/android?p=other.app", shadowOf(a).getNextStartedActivity().getDataString());

        // Google Play installed: more apps opens its search.
        a.getPackageManager().setInstallerPackageName(PACKAGE, "com.android.vending");
        // With Google Play detected, showOurApps starts the search at once, with no list to click.
        new StoreChooser(a).showOurApps();
        assertEquals("market://search?q=pub:App Studio", shadowOf(a).getNextStartedActivity().getDataString());
    }

    @Test
    public void storeDetectionOrderAndLabels() {
        Activity a = activity();
        Host.installViewer("com.android.vending", "market");
        StoreChooser chooser = new StoreChooser(a);
        // With only the com.android.vending viewer installed, Amazon is not detected.
        assertFalse(chooser.isAmazonStore());
        // Samsung comes before Google Play.
        Host.installViewer("com.sec.android.app.samsungapps", "samsungapps");
        assertTrue(new StoreChooser(a).isSamsungStore());
        // The China site comes before both.
        assertTrue(new StoreChooser(a, true).isAmazonStore());

        // setStore matches labels with extra text after the store name; choosing a new label
        // clears the previous store's flag, and "Other" clears them all.
        chooser.setStore("Google Play (谷歌)");
        assertTrue(chooser.isGooglePlay);
        chooser.setStore("Amazon Appstore (亚马逊)");
        assertTrue(chooser.isAmazon && !chooser.isGooglePlay);
        chooser.setStore("APP.MI.COM");
        assertTrue(chooser.isMiStore && !chooser.isAmazon);
        chooser.setStore("View all stores");
        // isViewAll is not visible to the test, so it is read by reflection.
        assertTrue((Boolean) ReflectionHelpers.getField(chooser, "isViewAll"));
        chooser.setStore("Other");
        assertFalse(chooser.isMiStore || chooser.isAmazon || chooser.isSamsung || chooser.isGooglePlay);
    }

    @Test
    public void errorMessagesPreferTheCause() {
        Context c = RuntimeEnvironment.getApplication();
        // The toast is the message, a blank line, then a detail. The detail is the exception's own
        // message when there is no cause, and the cause's toString (class and message) when there
        // is one. When the message is null, only the message is shown. The toast is long.
        ErrorToaster.showError(c, "Failed", new Exception("boom"));
        assertEquals("Failed\n\nboom", ShadowToast.getTextOfLatestToast());
        ErrorToaster.showError(c, "Failed", new Exception("outer", new IllegalStateException("inner")));
        assertEquals("Failed\n\njava.lang.IllegalStateException: inner", ShadowToast.getTextOfLatestToast());
        ErrorToaster.showError(c, "Failed", new Exception());
        assertEquals("Failed", ShadowToast.getTextOfLatestToast());
        assertEquals(Toast.LENGTH_LONG, ShadowToast.getLatestToast().getDuration());
    }
}
