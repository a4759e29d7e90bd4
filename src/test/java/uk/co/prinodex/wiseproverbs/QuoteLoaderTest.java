package uk.co.prinodex.wiseproverbs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import uk.co.prinodex.bibleapplib.Host;
import uk.co.prinodex.bibleapplib.QuoteStore;
import uk.co.prinodex.bibleapplib.Verse;

@RunWith(RobolectricTestRunner.class)
public class QuoteLoaderTest {

    /**
     * Drops the singleton and its flag so the next step starts as a new process would, with the
     * saved file kept. The field is set by name, so renaming it breaks this only at run time.
     */
    private static void forgetStore() {
        ReflectionHelpers.setStaticField(QuoteStore.class, "instance", null);
        QuoteStore.hasQuotes = false;
    }

    @Test
    public void loadsHundredProverbsSavesThemAndReadsThemBackOnTheNextStart() throws Exception {
        // The manifest's Application must be this class, or the cast throws.
        AppQuotesContainer app = (AppQuotesContainer) RuntimeEnvironment.getApplication();
        // The app start (Robolectric creates the Application from the manifest) loads them.
        Host.awaitProverbs();

        // A first start with no saved file: the loader fills the store and saves it.
        forgetStore();
        new QuoteLoader(app).run();
        Verse[] loaded = QuoteStore.getInstance().verses;
        assertEquals(100, loaded.length);
        assertEquals("God's plans stand", loaded[99].getText());
        // Plain string joining with no separator, so the file lies beside the files folder, not
        // inside it. The loader must write to exactly this path.
        assertTrue(new File(app.getFilesDir() + app.getApplicationInfo().name + "Quotes").length() > 0);

        // The next start reads them from the file.
        forgetStore();
        QuoteStore store = QuoteStore.initialize(app, "Std", "ESV", "Old", "KJV", "Chinese", "HGB");
        assertTrue(QuoteStore.hasQuotes);
        // A different array proves the verses were read back from the file rather than kept from
        // the loader.
        assertNotSame(loaded, store.verses);
        assertEquals(100, store.verses.length);
        assertEquals("God's plans stand", store.verses[99].getText());
        // Of the arguments above, only "KJV" is the value this getter returns.
        assertEquals("KJV", store.getWeVersion());
    }
}
