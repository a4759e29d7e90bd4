package uk.co.prinodex.bibleapplib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.amazon.device.ads.AdError;
import com.amazon.device.ads.AdLayout;
import com.amazon.device.ads.AdSize;
import com.amazon.device.ads.InterstitialAd;
import com.google.android.gms.ads.AdView;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class AdsTest {

    @Before
    public void web() {
        FakeWeb.reset();
    }

    private static void idleFor(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    @Test
    public void bannerFallsToTheSmallBannerThenAdMobThenTheHouseAd() throws Exception {
        Host.awaitProverbs();
        Host.prefs().edit().putString("AAT1RemotePref", "Our other app").putString("AAL1RemotePref", "http://apps.example/other")
                .putString("AMDRemotePref", "unit-1").commit();
        ExpandedActivity a = Host.startMainScreen();
        Host.await(() -> a.adListener != null);
        assertTrue(a.showAds);
        assertNotNull(a.findViewById(2));

        // The stand-in answers "no fill": the small banner takes the banner's place and loads two
        // seconds later; its own "no fill" then gets a single retry.
        idleFor(2000 + 4000 + 100);
        assertEquals(1, a.adListener.retryCount);
        assertEquals(1, ((ViewGroup) a.findViewById(R.id.adContainer)).getChildCount());

        // AdMob's fallback banner fails too: the house ad from the remote preferences shows.
        View house = a.findViewById(R.id.houseAd);
        Host.await(() -> house.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, a.findViewById(R.id.ad_fallback).getVisibility());
        assertEquals("Our other app", Host.text(a, R.id.houseAd));
        house.performClick();
        assertEquals("http://apps.example/other", shadowOf(a).getNextStartedActivity().getDataString());
        assertEquals(R.string.Visit, ExpandedActivity.adPauseReason);
        assertNotNull(a.adMobInterstitial);

        // Leaving for the link stops the banner; the first return only clears the reason, the
        // next one resumes it.
        a.onPause();
        assertTrue(a.adListener.stopped);
        a.onResume();
        assertTrue(a.adListener.stopped);
        assertEquals(0, ExpandedActivity.adPauseReason);
        a.onPause();
        a.onResume();
        assertFalse(a.adListener.stopped);
    }

    @Test
    public void adRemoverHidesTheAds() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addActivityIfNotPresent(new ComponentName(
                "uk.co.prinodex.dailybibleadremover", "uk.co.prinodex.dailybibleadremover.DailyBibleAdRemoverActivity"));
        ExpandedActivity a = Host.startMainScreen();
        Host.await(() -> a.storeChooser != null);
        assertEquals(View.INVISIBLE, a.findViewById(R.id.ad).getVisibility());
        assertFalse(a.showAds);
        assertNull(a.findViewById(2));
        assertEquals(1, a.prefs.getInt("AppInfoCheck", 0));
        // The hideAdverts setting that another app sends keeps the ads off too.
        a.prefs.edit().putBoolean("hideAdverts", true).commit();
        a.loadAds();
        assertFalse(a.showAds);
    }

    @Test
    public void amazonBannerRetriesBySwitchingOrWaitingAsTheErrorAsks() throws Exception {
        ExpandedActivity a = Host.startMainScreen();
        AmazonBannerListener listener = new AmazonBannerListener(a);
        ViewGroup container = (ViewGroup) a.findViewById(R.id.adContainer);
        container.removeAllViews();
        AdLayout ad = new AdLayout(a, AdSize.SIZE_AUTO);
        ad.setId(2);
        container.addView(ad);

        // Network errors: up to ten retries, at the wait the message asks for.
        for (int i = 0; i < 12; i++) {
            listener.onAdFailedToLoad(ad, new AdError(AdError.ErrorCode.NETWORK_ERROR, "Please retry in 7 seconds"));
            idleFor(6900);
            assertEquals(Math.min(i, 10), listener.retryCount);
            idleFor(100);
        }
        assertEquals(10, listener.retryCount);

        // The first "no fill" switches to the small banner; the next one retries once.
        listener.onAdFailedToLoad(ad, new AdError(AdError.ErrorCode.NO_FILL, "no fill"));
        AdLayout small = (AdLayout) container.getChildAt(0);
        assertTrue(small != ad);
        assertEquals(0, listener.retryCount);
        listener.onAdFailedToLoad(small, new AdError(AdError.ErrorCode.NO_FILL, "no fill"));
        listener.onAdFailedToLoad(small, new AdError(AdError.ErrorCode.NO_FILL, "no fill"));
        idleFor(10000);
        assertEquals(1, listener.retryCount);
        assertEquals(1, container.getChildCount());

        // Stopped ads do nothing until resumed.
        listener.stopAds(small);
        listener.onAdFailedToLoad(small, new AdError(AdError.ErrorCode.INTERNAL_ERROR, "x"));
        idleFor(5000);
        assertEquals(1, listener.retryCount);
    }

    @Test
    public void interstitialsRetryUpToTheirLimits() throws Exception {
        ExpandedActivity a = Host.startMainScreen();
        AmazonInterstitialListener amazon = new AmazonInterstitialListener(a);
        InterstitialAd ad = new InterstitialAd(a);
        for (int i = 0; i < 6; i++) {
            amazon.onAdFailedToLoad(ad, new AdError(AdError.ErrorCode.NO_FILL, "no fill"));
            idleFor(10000);
        }
        assertEquals(4, amazon.retryCount);
        amazon.onAdFailedToLoad(ad, new AdError(AdError.ErrorCode.NETWORK_TIMEOUT, "retry in 1 second"));
        idleFor(1000);
        assertEquals(5, amazon.retryCount);
        amazon.onAdFailedToLoad(ad, new AdError(AdError.ErrorCode.REQUEST_ERROR, "bad"));
        idleFor(20000);
        assertEquals(5, amazon.retryCount);

        a.adMobInterstitial = new com.google.android.gms.ads.InterstitialAd(a);
        AdMobInterstitialListener adMob = new AdMobInterstitialListener(a);
        for (int i = 0; i < 5; i++) {
            adMob.onAdFailedToLoad(3);
            idleFor(10000);
        }
        assertEquals(3, adMob.retryCount);
        adMob.onAdFailedToLoad(2);
        idleFor(4000);
        assertEquals(4, adMob.retryCount);
        adMob.onAdFailedToLoad(9);
        idleFor(20000);
        assertEquals(4, adMob.retryCount);
    }

    @Test
    public void retryDelayComesFromTheMessage() {
        assertEquals(30000, ExpandedActivity.retryDelayFromMessage("Rate limited, retry in 30 seconds", 4000));
        assertEquals(1000, ExpandedActivity.retryDelayFromMessage("Retry in 1 second.", 4000));
        assertEquals(4000, ExpandedActivity.retryDelayFromMessage("no fill", 4000));
        assertEquals(10000, ExpandedActivity.retryDelayFromMessage(null, 10000));
    }

    /** Records which navigation RemoteNavigationRunnable tries. */
    public static class Recording extends ExpandedActivity {
        final List<String> tried = new ArrayList<>();
        boolean ampShows, ownShows;

        @Override
        boolean tryAmpNavigation() {
            tried.add("AMP");
            return ampShows;
        }

        @Override
        boolean tryOwnNavigation() {
            tried.add("own");
            return ownShows;
        }

        @Override
        void runAlNavigation() {
            tried.add("AL");
        }
    }

    private static List<String> navigate(String amd, String amp, String al, boolean ampShows, boolean ownShows) {
        Recording r = Robolectric.buildActivity(Recording.class).create().get();
        r.prefs.edit().putString("AMDRemotePref", amd).putString("AMPRemotePref", amp).putString("ALRemotePref", al).commit();
        r.ampShows = ampShows;
        r.ownShows = ownShows;
        new RemoteNavigationRunnable(r, 0, 1).run();
        return r.tried;
    }

    @Test
    public void navigationFollowsTheRemoteOrder() {
        assertEquals(List.of("AMP"), navigate("unit", "1", "1", true, false));
        assertEquals(List.of("AMP", "own", "AL"), navigate("unit", "1", "1", false, false));
        assertEquals(List.of("own", "AMP", "AL"), navigate("unit", "0", "1", false, false));
        assertEquals(List.of("own"), navigate("unit", "0", "1", false, true));
        assertEquals(List.of("own"), navigate("default", "1", "0", false, false));
    }

    @Test
    public void ownInterstitialShowsTheConfiguredTextAndOpensItsLink() throws Exception {
        ExpandedActivity a = Host.startMainScreen();
        assertFalse(a.tryOwnNavigation());
        a.prefs.edit().putString("AALT2RemotePref", "Visit our site").putString("AALL2RemotePref", "http://apps.example/").commit();
        assertTrue(a.tryOwnNavigation());
        View text = shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getView();
        text.performClick();
        Intent link = shadowOf(a).getNextStartedActivity();
        assertEquals("http://apps.example/", link.getDataString());
    }
}
