/*
 * Tests the full-screen activity in both modes. After configureInterstitial with a text, the
 * activity shows that text and a close button that finishes it. In ad mode, launches are counted
 * in nUses against adFreq in Host.prefs(). A launch that does not reach adFreq is counted and the
 * screen closes. One that reaches it resets the count to 0 and picks a new frequency between
 * minUses and maxUses. The ad test sets those static fields by reflection to the defaults before
 * launching.
 */
package uk.co.prinodex.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.SharedPreferences;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.amazon.device.ads.AdLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

import uk.co.prinodex.bibleapplib.Host;

/** The full-screen screen (J18): message mode and ad mode. */
@RunWith(RobolectricTestRunner.class)
public class FullScreenAdTest {

    @Test
    public void messageModeShowsTheMessageWithAWorkingCloseButton() {
        // The text lands in messageText, the AdMob view is gone and the close button reads "X" and
        // finishes the activity.
        FullScreenAd.configureInterstitial("Copied!");
        FullScreenAd screen = Robolectric.buildActivity(FullScreenAd.class).setup().get();
        assertEquals("Copied!", ((TextView) screen.findViewById(ResourceIds.messageText)).getText().toString());
        assertEquals(View.GONE, screen.findViewById(ResourceIds.adMobView).getVisibility());
        Button close = (Button) screen.findViewById(ResourceIds.closeButton);
        assertEquals("X", close.getText().toString());
        close.performClick();
        assertTrue(screen.isFinishing());
    }

    @Test
    public void adModeCountsLaunchesAndFallsBackToTheAdMobBanner() {
        // The defaults, as before any configureInterstitial.
        ReflectionHelpers.setStaticField(FullScreenAd.class, "minUses", 3);
        ReflectionHelpers.setStaticField(FullScreenAd.class, "maxUses", 6);
        ReflectionHelpers.setStaticField(FullScreenAd.class, "hasMessage", false);
        SharedPreferences prefs = Host.prefs();

        // Not yet time for an ad: the launch is counted and the screen closes.
        prefs.edit().putInt("adFreq", 5).putInt("nUses", 2).commit();
        assertTrue(Robolectric.buildActivity(FullScreenAd.class).setup().get().isFinishing());
        assertEquals(3, prefs.getInt("nUses", 0));

        // A count of 4 plus this launch reaches 5, so the ad shows and the count resets to 0.
        prefs.edit().putInt("nUses", 4).commit();
        FullScreenAd screen = Robolectric.buildActivity(FullScreenAd.class).setup().get();
        assertFalse(screen.isFinishing());
        assertEquals(0, prefs.getInt("nUses", -1));
        int freq = prefs.getInt("adFreq", 0);
        assertTrue(freq >= 3 && freq <= 6);

        // The Amazon ad view loads; its "no fill" shows the AdMob banner, whose own "no fill"
        // enables the close button.
        Button close = (Button) screen.findViewById(ResourceIds.closeButton);
        // The Amazon AdLayout is found by view id 1; it is hidden once the AdMob banner takes its
        // place.
        assertTrue(screen.findViewById(1) instanceof AdLayout);
        assertEquals(View.GONE, screen.findViewById(1).getVisibility());
        assertEquals(View.VISIBLE, screen.findViewById(ResourceIds.adMobView).getVisibility());
        assertTrue(close.isClickable());
    }
}
