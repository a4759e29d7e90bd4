package uk.co.prinodex.bibleapplib;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.MenuItem;
import android.widget.TextView;

import java.time.Duration;
import java.util.concurrent.Callable;

import org.robolectric.Robolectric;
import org.robolectric.fakes.RoboMenuItem;

/** Test helper: starts the main screen as Android would and waits for the app's own threads. */
public final class Host {
    private Host() {
    }

    /** Runs the main looper, its clock going with real time, until the condition holds (10 s at most). */
    public static void await(Callable<Boolean> condition) throws Exception {
        // The 10-second limit is on wall-clock time, not the looper's clock.
        long end = System.currentTimeMillis() + 10000;
        while (!condition.call()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            // Moves the paused main looper on 20 ms and sleeps 20 ms, so the app's background
            // threads run and their posts reach the main thread while both clocks advance
            // together.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            Thread.sleep(20);
        }
        // A last idle runs anything posted between the final check and the condition holding.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Waits until the app's start has loaded the 100 proverbs. */
    public static void awaitProverbs() throws Exception {
        await(() -> QuoteStore.getInstance() != null && QuoteStore.getInstance().verses != null
                && QuoteStore.getInstance().verses.length == 100);
    }

    /** The main screen, once the proverbs are shown. */
    public static ExpandedActivity startMainScreen() throws Exception {
        return startMainScreen(new Intent());
    }

    public static ExpandedActivity startMainScreen(Intent intent) throws Exception {
        // Names the component explicitly in the app's package, as a launch from outside would.
        intent.setClassName("uk.co.prinodex.wiseproverbs", ExpandedActivity.class.getName());
        final ExpandedActivity activity = Robolectric.buildActivity(ExpandedActivity.class, intent).setup().get();
        // The screen counts as ready once 100 proverbs are loaded and the version label has text.
        await(() -> activity.quoteStore != null && activity.quoteStore.verses.length == 100 && activity.versionLabel.getText().length() > 0);
        return activity;
    }

    /** Text of a view of the activity. */
    public static String text(android.app.Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Chooses an item of the main screen's menu (1 Share ... 8 Rate). */
    public static void menu(ExpandedActivity activity, int item) {
        // The number is used as the menu item's id.
        MenuItem menuItem = new RoboMenuItem(item);
        activity.onOptionsItemSelected(menuItem);
        // Idles so any dialog or post from the menu handler exists before the caller looks.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The app's default preferences. */
    public static android.content.SharedPreferences prefs() {
        return android.preference.PreferenceManager.getDefaultSharedPreferences(org.robolectric.RuntimeEnvironment.getApplication());
    }

    /** Installs an app whose activity views URLs of the scheme. */
    public static void installViewer(String packageName, String scheme) {
        android.content.pm.PackageManager pm = org.robolectric.RuntimeEnvironment.getApplication().getPackageManager();
        // The activity is named packageName + ".Viewer".
        android.content.ComponentName viewer = new android.content.ComponentName(packageName, packageName + ".Viewer");
        shadowOf(pm).addActivityIfNotPresent(viewer);
        android.content.IntentFilter filter = new android.content.IntentFilter(Intent.ACTION_VIEW);
        filter.addDataScheme(scheme);
        // Implicit VIEW intents resolve only to activities whose filter has CATEGORY_DEFAULT.
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        shadowOf(pm).addIntentFilterForActivity(viewer, filter);
    }
}
