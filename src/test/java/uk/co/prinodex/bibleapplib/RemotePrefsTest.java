/*
 * Calls DailyQuoteWidget.fetchRemotePreferences against a properties page served by FakeWeb at
 * URL, then checks the default preferences it leaves. The tests expect the following. Each key on
 * the page is stored with a RemotePref suffix, and keys missing from the page get defaults.
 * PrefsFailCount goes back to 0 on success and rises by one on failure. The page's Last-Modified
 * is recorded, and an unchanged page is skipped unless the previous download failed.
 */
package uk.co.prinodex.bibleapplib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.SharedPreferences;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The remote preferences (J13): fetched with the Last-Modified check and a failure count. */
@RunWith(RobolectricTestRunner.class)
public class RemotePrefsTest {
    /**
     * The address that is fetched; FakeWeb matches it by prefix.
     */
    private static final String URL = "https://www.prefs-host.example/uk-co-prinodex-wiseproverbs-preferences";
    private Context context;
    private SharedPreferences prefs;

    @Before
    public void web() {
        FakeWeb.reset();
        context = RuntimeEnvironment.getApplication();
        prefs = Host.prefs();
    }

    @Test
    public void fetchStoresEachKeyWithDefaultsForTheOthers() {
        FakeWeb.pages.put(URL, "AMD=unit-1\nAAT1=Our app\nAAL1=http\\://apps.example/\n");
        prefs.edit().putInt("PrefsFailCount", 2).putString("AAT2RemotePref", "old").commit();
        assertTrue(DailyQuoteWidget.fetchRemotePreferences(context));
        assertEquals("unit-1", prefs.getString("AMDRemotePref", null));
        assertEquals("http://apps.example/", prefs.getString("AAL1RemotePref", null));
        assertEquals("", prefs.getString("AAT2RemotePref", null));
        assertEquals("1", prefs.getString("ALRemotePref", null));
        assertEquals(0, prefs.getInt("PrefsFailCount", -1));
    }

    @Test
    public void failuresAreCountedWithNoNetwork() {
        // No page is registered, so each fetch fails and adds one to the count.
        assertFalse(DailyQuoteWidget.fetchRemotePreferences(context));
        assertFalse(DailyQuoteWidget.fetchRemotePreferences(context));
        assertEquals(2, prefs.getInt("PrefsFailCount", 0));
    }

    @Test
    public void unchangedFileIsNotFetchedAgainUnlessTheLastFetchFailed() {
        FakeWeb.pages.put(URL, "AMD=unit-1\n");
        FakeWeb.lastModified = 1000;
        assertTrue(DailyQuoteWidget.fetchRemotePreferences(context));
        assertEquals(1000, prefs.getLong("prefsLastModified", 0));
        FakeWeb.pages.put(URL, "AMD=unit-2\n");
        // With Last-Modified still 1000, the fetch returns true without reading the new body. So
        // unit-1 stays, and the count set to 3 is left as it is.
        prefs.edit().putInt("PrefsFailCount", 3).commit();
        assertTrue(DailyQuoteWidget.fetchRemotePreferences(context));
        assertEquals("unit-1", prefs.getString("AMDRemotePref", null));
        assertEquals(3, prefs.getInt("PrefsFailCount", 0));
        // A newer time of 2000 makes the fetch read the page again and store unit-2.
        FakeWeb.lastModified = 2000;
        DailyQuoteWidget.fetchRemotePreferences(context);
        assertEquals("unit-2", prefs.getString("AMDRemotePref", null));

        // A changed file that fails to download is fetched on the next check.
        FakeWeb.lastModified = 3000;
        FakeWeb.pages.clear();
        // The failed download must not record 3000. Otherwise the next check would see an
        // unchanged file and keep unit-2.
        assertFalse(DailyQuoteWidget.fetchRemotePreferences(context));
        FakeWeb.pages.put(URL, "AMD=unit-3\n");
        assertTrue(DailyQuoteWidget.fetchRemotePreferences(context));
        assertEquals("unit-3", prefs.getString("AMDRemotePref", null));
    }
}
