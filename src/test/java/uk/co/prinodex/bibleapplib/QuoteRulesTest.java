/*
 * Checks the index rules of QuoteStore on the default preferences. There, currentIdx holds the
 * shown proverb and nextNewIdx the newest one reached, over 100 proverbs numbered 0 to 99. Each
 * test writes both keys with store, calls one QuoteStore method and reads the keys back with
 * assertIndexes, where a missing key reads as -1. The last test checks how a Verse turns numbered
 * verse text into HTML and a passage URL.
 */
package uk.co.prinodex.bibleapplib;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The rules the moves between proverbs rest on, and the verse text conversion. */
@RunWith(RobolectricTestRunner.class)
public class QuoteRulesTest {
    private Context context;
    private SharedPreferences prefs;

    @Before
    public void loaded() throws Exception {
        context = RuntimeEnvironment.getApplication();
        prefs = PreferenceManager.getDefaultSharedPreferences(context);
        // The rules wrap at the proverb count, so all 100 proverbs must be loaded first.
        Host.awaitProverbs();
    }

    private void store(int current, int nextNew) {
        prefs.edit().putInt("currentIdx", current).putInt("nextNewIdx", nextNew).commit();
    }

    private void assertIndexes(int current, int nextNew) {
        assertEquals(current, prefs.getInt("currentIdx", -1));
        assertEquals(nextNew, prefs.getInt("nextNewIdx", -1));
    }

    @Test
    public void advanceIndexWrapsAndRaisesOnlyPastTheNewest() {
        // With current 5 below newest 9, advancing gives 6 and leaves the newest at 9. With newest
        // 3 below current 5, the newest follows to 6. From 99 the index wraps to 0, and the newest
        // becomes 0 too.
        store(5, 9);
        assertEquals(6, QuoteStore.advanceIndex(context));
        assertIndexes(6, 9);
        store(5, 3);
        QuoteStore.advanceIndex(context);
        assertIndexes(6, 6);
        store(99, 99);
        assertEquals(0, QuoteStore.advanceIndex(context));
        assertIndexes(0, 0);
    }

    @Test
    public void advanceNewIndexMovesFromTheNewestAndWraps() {
        // Advancing the newest starts from the newest, not the current: 7 goes to 8 and both keys
        // are set. From 99 it wraps to 0.
        store(2, 7);
        assertEquals(8, QuoteStore.advanceNewIndex(context));
        assertIndexes(8, 8);
        store(2, 99);
        assertEquals(0, QuoteStore.advanceNewIndex(context));
        // Without a stored newest index the current one stands for it.
        prefs.edit().clear().putInt("currentIdx", 4).commit();
        assertEquals(5, QuoteStore.advanceNewIndex(context));
    }

    @Test
    public void retreatIndexWrapsAndLeavesTheNewest() {
        store(0, 7);
        // Retreating from 0 wraps to 99, and the newest stays at 7.
        assertEquals(99, QuoteStore.retreatIndex(context));
        assertIndexes(99, 7);
    }

    @Test
    public void indexesOutOfRangeAreResetOrIgnored() {
        // A current of 150 is out of range and resets both keys to 0. A newest of 120 alone also
        // resets both. setCurrentIndex ignores 100 and takes 5 without touching the newest, while
        // 0 resets the newest to 0 as well.
        store(150, 120);
        assertEquals(0, QuoteStore.getCurrentIndex(context));
        assertIndexes(0, 0);
        store(3, 120);
        assertEquals(0, QuoteStore.getNextNewIndex(context));
        assertIndexes(0, 0);
        store(3, 9);
        QuoteStore.setCurrentIndex(context, 100);
        assertIndexes(3, 9);
        QuoteStore.setCurrentIndex(context, 5);
        assertIndexes(5, 9);
        QuoteStore.setCurrentIndex(context, 0);
        assertIndexes(0, 0);
    }

    @Test
    public void verseTextBecomesHtmlOnce() {
        // A number starts each verse. Square-bracketed text is dropped and parenthesised text is
        // kept, and each number after the first begins a new line. The double space is where [y]
        // was removed.
        Verse v = new Verse("Title", "Proverbs 1 : 1", "1 Hi (x 2) [y] there 2Go", "3 Old", "", "");
        String html = "<!-- HTML --><b><small>1</small></b> Hi (x 2)  there <br><b><small>2</small></b> Go";
        assertEquals(html, v.getStandardHtml());
        assertEquals("<!-- HTML --><b><small>3</small></b> Old", v.getModernHtml());
        // Formatting twice yields the same HTML, so text already converted is not converted again.
        v.formatFields();
        v.formatFields();
        assertEquals(html, v.getStandardHtml());
        // The reference goes URL-encoded into the passage URL, with version ESV.
        assertEquals("http://mobile.biblegateway.com/passage/?search=Proverbs%201%20%3A%201&version=ESV", v.getUrl());
        // Without a modern text the standard text stays as it is.
        assertEquals("1 plain", new Verse("T", "", "1 plain", "", "", "").getStandardHtml());
    }
}
