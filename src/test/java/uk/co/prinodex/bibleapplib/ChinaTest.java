/*
 * Starts the main screen under Robolectric with a last-known GPS position near Beijing and checks
 * that the app sets its China flags. One test gets the country from a geocoded address with
 * country code CN, and another gets it from the IP country page served by FakeWeb, without the
 * FixedGeocoder shadow. The file also checks that a daily remote-preferences alarm is scheduled,
 * and that the zh-rCN locale loads the Chinese proverbs, shows no agreement dialog and searches
 * another site. FixedGeocoder.answer, FakeWeb.pages and the QuoteStore instance are static. So the
 * @Before method empties the first two, and the @After method drops a Chinese QuoteStore.
 */
package uk.co.prinodex.bibleapplib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.DialogInterface;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.util.ReflectionHelpers;

/** China detection (J15) and the Chinese locale (J19). */
@RunWith(RobolectricTestRunner.class)
public class ChinaTest {

    /** A geocoder that answers every location with the addresses a test set. */
    @Implements(Geocoder.class)
    public static class FixedGeocoder {
        /**
         * Static, because Robolectric creates its own shadow instance and reads the list a test
         * filled. It is cleared before each test, so by default no address comes back.
         */
        static final List<Address> answer = new ArrayList<>();

        @Implementation
        protected List<Address> getFromLocation(double latitude, double longitude, int maxResults) {
            // Returns the shared list itself for any coordinates and any maxResults.
            return answer;
        }
    }

    @Before
    public void reset() {
        // Installs the URL handler on first use and forgets pages from earlier tests, so any URL
        // not registered here fails as with no network.
        FakeWeb.reset();
        FixedGeocoder.answer.clear();
    }

    /**
     * Enables the GPS provider and stores 39.9, 116.4 as its last-known location. Each test calls
     * it before starting the activity so that the country check can find it.
     */
    private static void lastKnownLocation() {
        LocationManager lm = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        Location beijing = new Location(LocationManager.GPS_PROVIDER);
        beijing.setLatitude(39.9);
        beijing.setLongitude(116.4);
        shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        shadowOf(lm).setLastKnownLocation(LocationManager.GPS_PROVIDER, beijing);
    }

    @Test
    @Config(shadows = FixedGeocoder.class)
    public void geocodedAddressInChinaSwitchesStoreAndSearchSites() throws Exception {
        Address address = new Address(Locale.CHINA);
        address.setCountryCode("CN");
        FixedGeocoder.answer.add(address);
        lastKnownLocation();
        ExpandedActivity a = Host.startMainScreen();
        // Waits for the app's background country check. storeChooser is awaited as well, because a
        // flag on it is asserted below.
        Host.await(() -> a.chinaMarket && a.storeChooser != null);
        assertTrue(a.countryCheckDone);
        assertEquals(39.9, a.location.getLatitude(), 0.001);
        assertTrue(a.useChineseSearch);
        // Calling onChinaDetected directly must leave the store chooser on its China site.
        a.onChinaDetected();
        assertTrue(a.storeChooser.useChinaSite);

        // Menu item 3 is search. The positive button confirms an empty query, so the URL carries
        // keywords= with nothing after it and version hgb.
        Host.menu(a, 3);
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Host.await(() -> shadowOf(a).peekNextStartedActivityForResult() != null);
        assertTrue(shadowOf(a).getNextStartedActivityForResult().intent.getDataString().startsWith("http://www.o-bible.com/cgibin/ob.cgi?search=Search&keywords=&method=m&version=hgb"));
    }

    @Test
    public void geocoderWithoutAnswerFallsToTheIpCountryService() throws Exception {
        // Pages match by prefix, so a query string added to this address still gets the body CN.
        FakeWeb.pages.put("http://api.hostip.info/country.php", "CN");
        lastKnownLocation();
        ExpandedActivity a = Host.startMainScreen();
        Host.await(() -> a.chinaMarket);
        assertTrue(a.useChineseSearch);
    }

    @Test
    public void remotePreferencesAreFetchedDaily() throws Exception {
        ExpandedActivity a = Host.startMainScreen();
        boolean scheduled = false;
        // Looks for an alarm repeating once a day whose saved intent names the prefs alarm
        // receiver; any other scheduled alarm leaves the flag as it is.
        for (org.robolectric.shadows.ShadowAlarmManager.ScheduledAlarm alarm
                : shadowOf((android.app.AlarmManager) a.getSystemService(Context.ALARM_SERVICE)).getScheduledAlarms()) {
            scheduled |= alarm.interval == android.app.AlarmManager.INTERVAL_DAY
                    && DailyQuoteWidget.RepeatingPrefsAlarmReceiver.class.getName().equals(
                            shadowOf(alarm.operation).getSavedIntent().getComponent().getClassName());
        }
        assertTrue(scheduled);
    }

    @Test
    @Config(qualifiers = "zh-rCN")
    public void chineseLocaleShowsChineseTextsAndNoEula() throws Exception {
        // QuoteStore loads at application start, so the test waits for it before starting the
        // screen. The first text equal to the Chinese proverb shows that the zh-rCN set was loaded
        // rather than the English one.
        Host.await(() -> QuoteStore.getInstance() != null && QuoteStore.getInstance().verses != null
                && QuoteStore.getInstance().verses.length == 100 && QuoteStore.getInstance().verses[0].getText().equals("骄者必败"));
        ExpandedActivity a = Host.startMainScreen();
        assertEquals("骄者必败", Host.text(a, R.id.quoteTitle));
        assertEquals("Proverbs 16:18 - HGB", Host.text(a, R.id.quoteReference));
        assertEquals(a.getString(R.string.StdTransString), a.versionLabel.getText().toString());
        // The test expects no dialog at all, together with a stored acceptance flag of true under
        // this locale.
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        assertTrue(a.getSharedPreferences("dashboardassist_eula", Context.MODE_PRIVATE).getBoolean("eula.accepted", false));

        Host.menu(a, 3);
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Host.await(() -> shadowOf(a).peekNextStartedActivityForResult() != null);
        assertTrue(shadowOf(a).getNextStartedActivityForResult().intent.getDataString().startsWith("http://www.o-bible.com/"));
    }

    @After
    public void forgetChineseProverbs() {
        // QuoteStore keeps a static instance, and it is cleared only after a Chinese-locale run.
        // The next test then loads the English proverbs instead of reusing the Chinese ones.
        if (QuoteStore.chineseLocale) {
            ReflectionHelpers.setStaticField(QuoteStore.class, "instance", null);
            QuoteStore.hasQuotes = false;
        }
    }
}
