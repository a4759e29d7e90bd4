package uk.co.prinodex.bibleapplib;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.util.concurrent.Callable;

import org.robolectric.Robolectric;

/** Test helper: starts the main screen as Android would and waits for the app's own threads. */
public final class Host {
    private Host() {
    }

    /** Runs the main looper until the condition holds (10 s at most). */
    public static void await(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.call()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The main screen, once the proverbs are shown. */
    public static ExpandedActivity startMainScreen() throws Exception {
        final ExpandedActivity activity = Robolectric.buildActivity(ExpandedActivity.class).setup().get();
        await(() -> activity.quoteStore != null && activity.quoteStore.verses.length == 100 && activity.versionLabel.getText().length() > 0);
        return activity;
    }
}
